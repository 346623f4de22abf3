/*
 * Rounds a float to the nearest int, halves upward: 2.5 gives 3 and -2.5 gives -2.
 */
package com.lanvivia.usaidapp.utils;

public class MathUtil {

    static int round(float f){
        return Math.round(f);
    }
}
