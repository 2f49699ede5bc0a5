package com.evvirel.suitevent.utils;

import java.text.Normalizer;

/**
 * Strips accents and other combining marks, e.g. "Émile" gives "Emile".
 */
public class DiacriticsUtil {

    public static String removeAccents(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
    }
}
