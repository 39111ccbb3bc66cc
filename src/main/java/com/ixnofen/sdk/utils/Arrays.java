/*
 * contain compares with equals; java.util.Arrays is fully qualified because this class shares its
 * simple name.
 */
package com.ixnofen.sdk.utils;

public class Arrays {
    public static boolean contain(String[] array, String value) {
        return java.util.Arrays.asList(array).contains(value);
    }
}
