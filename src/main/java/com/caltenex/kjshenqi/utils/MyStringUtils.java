/*
 * Joins the elements of a string array or list with a separator, following the same rules for
 * both.
 */
package com.caltenex.kjshenqi.utils;

import java.util.List;

public class MyStringUtils {
    /**
     * Null input returns null and an empty array an empty string; null elements add nothing but
     * still get a separator, so a, null, b joined with a comma gives a,,b.
     */
    public static String join(String[] strArray, String divStr) {
        if (strArray == null) {
            return null;
        }
        int strLen = strArray.length;

        int divStrLen = 0;
        if (divStr != null && ! divStr.equals("")) {
            divStrLen = divStr.length();
        }
        // Only a capacity guess: count times the first element's length (16 if it is null) plus
        // the separator length, so ab, c, d with a comma reserves 3 × (2 + 1) = 9 for ab,c,d.
        int bufLen = strLen == 0 ? 0 : (
                strLen *
                        ((strArray[0] == null ?
                                16 :
                                strArray[0].length()) + divStrLen));

        StringBuilder buf = new StringBuilder(bufLen);

        for (int i = 0; i < strLen; i++) {
            if (i > 0) {
                buf.append(divStr);
            }
            if (strArray[i] != null) {
                buf.append(strArray[i]);
            }
        }
        return buf.toString();
    }

    /**
     * List form of the array join, with the same null, empty and capacity rules.
     */
    public static String join(List<String> strArray, String divStr) {
        if (strArray == null) {
            return null;
        }
        int strLen = strArray.size();

        int divStrLen = 0;
        if (divStr != null && ! divStr.equals("")) {
            divStrLen = divStr.length();
        }
        int bufLen = strLen == 0 ? 0 : (
                strLen *
                        ((strArray.get(0) == null ?
                                16 :
                                strArray.get(0).length()) + divStrLen));

        StringBuilder buf = new StringBuilder(bufLen);

        for (int i = 0; i < strLen; i++) {
            if (i > 0) {
                buf.append(divStr);
            }
            if (strArray.get(i) != null) {
                buf.append(strArray.get(i));
            }
        }
        return buf.toString();
    }
}
