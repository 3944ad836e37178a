package com.caltenex.kjshenqi.utils;

/**
 * Values shared by the old preview screens.
 */
public class Constant {
    /** A pet is on the screen. */
    public static boolean isShown = false;
    /** Broadcast that takes the shown pet off the screen. */
    public static final String STOP_ANIMAL_SCREEN = "com.caltenex.kjshenqi.STOP_ANIMAL_SCREEN";
}
