/*
 * Returns each string unchanged, so Joiner can join strings without conversion.
 */
package com.evvirel.android_utils.join;

public class StringJoinator implements Joinator<String> {

    @Override
    public String getString(String object) {
        return object;
    }

}
