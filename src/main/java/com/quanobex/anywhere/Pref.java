/*
 * A static wrapper over the EasyPrefs Prefs store that keeps the floating button's settings,
 * one-time flags and saved position. init must run before any other method, because it builds the
 * store that every getter and setter reads. Each setting is a key constant paired with a getter
 * that supplies the default used while nothing is stored. The button position is saved together
 * with the orientation it was taken in. Its getters rescale the coordinate against the size stored
 * by setScreenSize whenever the requested orientation differs.
 */
package com.quanobex.anywhere;

import android.content.Context;
import android.content.res.Configuration;

import com.pixplicity.easyprefs.library.Prefs;
import com.quanobex.anywhere.utils.StringUtils;

public class Pref {
    private static final String PREFS_NAME = "anywhere";

    private static final String FIRST_LAUNCH = "firstLaunch";
    private static final String RATED = "rated";
    private static final String DELETE_THRESHOLD = "deleteThreshold";
    private static final String ENABLE_BUTTON = "enableButton";
    private static final String TOUR_DONE = "tourDone";

    /**
     * FLOAT_X, FLOAT_Y and ORIENTATION make up one saved location, and saveFloatLocation always
     * writes all three together.
     */
    private static final String FLOAT_X = "locationX";
    private static final String FLOAT_Y = "locationY";
    private static final String TITLE = "title";
    private static final String THEME = "theme";
    private static final String SCREEN_WIDTH = "screenWidth";
    private static final String SCREEN_HEIGHT = "screenHeight";
    private static final String COLOR_DARK = "colorDark";
    private static final String ORIENTATION = "orientation";
    private static final String ALPHA = "alpha";
    private static final String VIBRATE_ON_DRAG = "vibrateOnDrag";
    private static final String LARGE_BUTTON = "largeButton";
    private static final String MAGNETIZE_BUTTON = "magnetizeButton";
    private static final String MARGIN_ENABLED = "marginEnabled";

    public static void init(App app) {
        new Prefs.Builder()
                .setContext(app)
                .setUseDefaultSharedPreference(true)
                .setPrefsName(PREFS_NAME)
                .setMode(Context.MODE_PRIVATE)
                .build();
        // A stored value of 0 means no launch has been recorded yet, so the first init stores the
        // current time in milliseconds and later inits leave it unchanged.
        if (Prefs.getLong(FIRST_LAUNCH, 0L) == 0L) {
            Prefs.putLong(FIRST_LAUNCH, System.currentTimeMillis());
        }
    }

    public static void saveFloatLocation(int orientation, int x, int y) {
        Prefs.putInt(ORIENTATION, orientation);
        Prefs.putInt(FLOAT_X, x);
        Prefs.putInt(FLOAT_Y, y);
    }

    /**
     * Rescales only when the saved orientation differs from the requested one; with nothing saved,
     * the orientation counts as portrait. For example, with width 1080 and height 1920, an x of
     * 1500 saved in landscape and read for portrait gives 1500/1920 = 0.78125, times 1080 =
     * 843.75, truncated to 843.
     */
    public static int getFloatLocationX(int screenOrientation, int defValue) {
        int screenWidth = Prefs.getInt(SCREEN_WIDTH, 0);
        int screenHeight = Prefs.getInt(SCREEN_HEIGHT, 0);

        int x = Prefs.getInt(FLOAT_X, defValue);
        final int savedOrientation = Prefs.getInt(ORIENTATION, Configuration.ORIENTATION_PORTRAIT);

        if (savedOrientation != screenOrientation) {
            final float perc;
            final float newX;

            // Any orientation that is not portrait takes the landscape branch. Both divisors come
            // from setScreenSize, which must have run before this, or the float division is by 0.
            if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                perc = (float) x / screenHeight;
                newX = perc * screenWidth;
                x = (int) newX;
            } else {
                perc = (float) x / screenWidth;
                newX = perc * screenHeight;
                x = (int) newX;
            }
        }
        return x;
    }

    /**
     * This mirrors the X getter with the axes swapped. A y of 1600 saved in portrait and read for
     * landscape gives 1600/1920 times 1080 = 900.
     */
    public static int getFloatLocationY(int screenOrientation, int defValue) {
        int screenWidth = Prefs.getInt(SCREEN_WIDTH, 0);
        int screenHeight = Prefs.getInt(SCREEN_HEIGHT, 0);

        int y = Prefs.getInt(FLOAT_Y, defValue);
        final int savedOrientation = Prefs.getInt(ORIENTATION, Configuration.ORIENTATION_PORTRAIT);

        if (savedOrientation != screenOrientation) {
            final float perc;
            final float newY;

            if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                perc = (float) y / screenWidth;
                newY = perc * screenHeight;
                y = (int) newY;
            } else {
                perc = (float) y / screenHeight;
                newY = perc * screenWidth;
                y = (int) newY;
            }
        }
        return y;
    }

    public static boolean isTourDone() {
        return Prefs.getBoolean(TOUR_DONE, false);
    }

    public static void setTourDone() {
        Prefs.putBoolean(TOUR_DONE, true);
    }

    public static long getDeleteThreshold() {
        // Reads 0 until resetDeleteThreshold has stored 500.
        return Prefs.getLong(DELETE_THRESHOLD, 0L);
    }

    public static void resetDeleteThreshold() {
        Prefs.putLong(Pref.DELETE_THRESHOLD, 500L);
    }

    public static boolean isButtonEnabled() {
        return Prefs.getBoolean(ENABLE_BUTTON, false);
    }

    public static void enableButton() {
        Prefs.putBoolean(ENABLE_BUTTON, true);
    }

    public static void setTitle(String title) {
        // An empty title is stored as the same "ANYWHERE" that getTitle returns by default, so
        // clearing the title and never setting one read back alike.
        if (StringUtils.isEmpty(title)) {
            Prefs.putString(TITLE, "ANYWHERE");
        } else {
            Prefs.putString(TITLE, title);
        }
    }

    public static String getTitle() {
        return Prefs.getString(TITLE, "ANYWHERE");
    }

    public static void setTheme(boolean dark) {
        Prefs.putBoolean(THEME, dark);
    }

    public static boolean isDarkTheme() {
        return Prefs.getBoolean(THEME, false);
    }

    public static boolean isMarginEnabled() {
        return Prefs.getBoolean(MARGIN_ENABLED, false);
    }

    public static void setButtonMargin(boolean enabled) {
        Prefs.putBoolean(MARGIN_ENABLED, enabled);
    }

    public static void setButtonSize(boolean isLarge) {
        Prefs.putBoolean(LARGE_BUTTON, isLarge);
    }

    public static boolean isLargeButton() {
        // This defaults to true, unlike the other boolean flags here, which default to false apart
        // from the shadow setting.
        return Prefs.getBoolean(LARGE_BUTTON, true);
    }

    public static void setMagnetize(boolean enabled) {
        Prefs.putBoolean(MAGNETIZE_BUTTON, enabled);
    }

    public static boolean shouldMagnetize() {
        return Prefs.getBoolean(MAGNETIZE_BUTTON, false);
    }

    public static void setVibrateOnDrag(boolean enabled) {
        Prefs.putBoolean(VIBRATE_ON_DRAG, enabled);
    }

    public static boolean shouldVibrateOnDrag() {
        return Prefs.getBoolean(VIBRATE_ON_DRAG, false);
    }

    public static void setOnRated() {
        Prefs.putBoolean(RATED, true);
    }

    public static boolean hasRatedOnStore() {
        return Prefs.getBoolean(RATED, false);
    }

    public static long getFirstLaunch() {
        return Prefs.getLong(FIRST_LAUNCH, 0L);
    }

    public static void setButtonColor(int color) {
        Prefs.putInt(COLOR_DARK, color);
    }

    /**
     * The caller supplies the default colour, which is returned until setButtonColor has stored
     * one.
     */
    public static int getButtonColor(int color) {
        return Prefs.getInt(COLOR_DARK, color);
    }

    public static float getAlpha() {
        return Prefs.getFloat(ALPHA, 1f);
    }

    public static void setAlpha(float alpha) {
        Prefs.putFloat(ALPHA, alpha);
    }

    /**
     * Stores the width and height that the location getters use as divisors when converting a
     * coordinate between orientations.
     */
    public static void setScreenSize(int pixelWidth, int pixelHeight) {
        Prefs.putInt(SCREEN_WIDTH, pixelWidth);
        Prefs.putInt(SCREEN_HEIGHT, pixelHeight);
    }

    public static void setShadowEnabled(boolean enabled) {
        // The shadow key is written as a literal in both methods, so the two strings must stay
        // identical.
        Prefs.putBoolean("shadowEnabled", enabled);
    }

    public static boolean isShadowEnabled() {
        return Prefs.getBoolean("shadowEnabled", true);
    }
}
