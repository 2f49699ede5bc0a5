package com.evvirel.android_utils.join;

import java.util.Arrays;
import java.util.Iterator;

/**
 * This class provides join functionality for objects of any type.
 *
 */
public class Joiner<T> {

    private final String _separator;
    private final Joinator<T> _joinator;

    /**
     * @param separator The separator we'll interspersed with
     * @param joinator The joinator to use.
     */
    public Joiner(String separator, Joinator<T> joinator) {
        _separator = separator;
        _joinator = joinator;
    }

    String toString(T part) {
        return _joinator.getString(part);
    }

    /**
     * Parts that are null, or whose joinator returns null, are skipped, so they never leave a
     * doubled or leading separator. With separator ",", the parts "a", null, "b" give "a,b". If no
     * part gets appended, the result is "".
     */
    private StringBuilder appendTo(StringBuilder builder, Iterator<? extends T> parts) {
        // Skip leading parts until the first one that gets appended
        while(parts.hasNext()) {
            T part = parts.next();
            if(part == null) {
                continue;
            }
            String partStr = toString(part);
            if(partStr != null) {
                builder.append(partStr);
                break;
            }
        }

        // Append separator & part for each remaining non-null part
        while (parts.hasNext()) {
            T part = parts.next();
            if(part == null) {
                continue;
            }
            String partStr = toString(part);
            if(partStr != null) {
                builder.append(_separator);
                builder.append(partStr);
            }
        }
        return builder;
    }

    /**
     * Returns a string containing the string representation of each of {@code parts}, using the
     * previously configured separator between each.
     */
    public final String join(Iterable<? extends T> parts) {
        return join(parts.iterator());
    }

    /**
     * Returns a string containing the string representation of each of {@code parts}, using the
     * previously configured separator between each.
     */
    public final String join(Iterator<? extends T> parts) {
        return appendTo(new StringBuilder(), parts).toString();
    }

    /**
     * Returns a string containing the string representation of each of {@code parts}, using the
     * previously configured separator between each.
     */
    public final String join(T[] parts) {
        // A null array throws NullPointerException from Arrays.asList.
        return join(Arrays.asList(parts));
    }

}
