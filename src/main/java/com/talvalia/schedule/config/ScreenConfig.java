package com.talvalia.schedule.config;

/**
 * Screen measures the schedule view draws with, filled in once at app start: the screen size in
 * pixels, its scale against the design size, and the system bar heights.
 */
public class ScreenConfig {
    public static int screenWidth;
    public static int screenHeight;
    public static float widthScale = 1f;
    public static float heightScale = 1f;
    public static int statusBarHeight;
    public static int navigationBarHeight;
}
