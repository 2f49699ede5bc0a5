package com.evvirel.android_utils.join;

/**
 * Handles conversion to string for an object of a type. Usually not necessary to use with String elements.
 * @param <T>
 */
public interface Joinator<T> {

    /**
     * Method used to convert an object to a String
     * @param object Object we want to convert to a String
     * @return The string, or null if object should be omitted
     */
    public String getString(T object);

}
