/*
 * Wraps the EasyPrefs static store with typed getters and setters for the app's settings and
 * state: floating button position, screen size, tour progress, appearance, behavior toggles and
 * first-launch time. Every accessor reads or writes through the static Prefs API that init
 * configures. Getters supply a default when a key is absent. The float-location getters rescale a
 * stored position with the saved screen size when the current orientation differs from the one it
 * was saved in.
 */
package com.quanobex.anywhere.utils;

import android.content.Context;
import android.content.res.Configuration;

import com.pixplicity.easyprefs.library.Prefs;
import com.quanobex.anywhere.App;

public class Pref {

    /**
     * Keys reached only through this class's methods; the circle-tour key is written as a literal
     * inside its two methods rather than declared here.
     */
    private static final String PREFS_NAME = "anywhere";
    private static final String FLOAT_X = "locationX";
    private static final String FLOAT_Y = "locationY";
    private static final String SCREEN_WIDTH = "screenWidth";
    private static final String SCREEN_HEIGHT = "screenHeight";
    private static final String ORIENTATION = "orientation";
    private static final String TOUR_DONE = "tourDone";
    private static final String ENABLE_BUTTON = "enableButton";
    private static final String TITLE = "title";
    private static final String THEME = "theme";
    private static final String MARGIN_ENABLED = "marginEnabled";
    private static final String LARGE_BUTTON = "largeButton";
    private static final String MAGNETIZE_BUTTON = "magnetizeButton";
    private static final String RATED = "rated";
    private static final String COLOR_DARK = "colorDark";
    private static final String ALPHA = "alpha";
    private static final String DELETE_THRESHOLD = "deleteThreshold";
    private static final String FIRST_LAUNCH = "firstLaunch";
    private static final String VIBRATE_ON_DRAG = "vibrateOnDrag";

    /**
     * These keys are public, so code outside this class can use them with Prefs directly; CIRCLE_X
     * and CIRCLE_Y have a setter here but no getter.
     */
    public static final String CIRCLE_X = "circleX";
    public static final String CIRCLE_Y = "circleY";
    public static final String IS_IN_TOUR = "isInTour";
    public static final String SHADOW_ENABLED = "shadowEnabled";
    public static final String SHOW_ON_LOCK_SCREEN = "showOnLockScreen";


    /**
     * Sets up the static Prefs store with the application context in private mode, then records
     * the first launch time.
     */
    public static void init(App app) {
        new Prefs.Builder()
                .setContext(app)
                .setUseDefaultSharedPreference(true)
                .setPrefsName(PREFS_NAME)
                .setMode(Context.MODE_PRIVATE)
                .build();

        // 0 stands for never set, so the timestamp is written only on the first init and later
        // calls keep the original value.
        if (Prefs.getLong(FIRST_LAUNCH, 0L) == 0L) {
            Prefs.putLong(FIRST_LAUNCH, System.currentTimeMillis());
        }
    }

    /**
     * Stores the position together with the orientation it was measured in; the getters compare
     * that orientation with the current one to decide whether to rescale.
     */
    public static void saveFloatLocation(int orientation, int x, int y) {
        Prefs.putInt(ORIENTATION, orientation);
        Prefs.putInt(FLOAT_X, x);
        Prefs.putInt(FLOAT_Y, y);
    }

    /**
     * Reads the stored x, falling back to defaultValue when none is saved, and carries it across
     * an orientation change by keeping its fraction of the screen extent.
     */
    public static int getFloatLocationX(int currentOrientation, int defaultValue) {
        int screen_width = Prefs.getInt(SCREEN_WIDTH, 0);
        int screen_height = Prefs.getInt(SCREEN_HEIGHT, 0);
        int locationX = Prefs.getInt(FLOAT_X, defaultValue);
        int orientation = Prefs.getInt(ORIENTATION, Configuration.ORIENTATION_PORTRAIT);
        // Scale the saved position when the orientation has changed since it was stored
        if (orientation != currentOrientation) {
            // The math treats the stored width and height as portrait dimensions: on 1080 by 1920,
            // an x of 960 saved in landscape gives 960/1920 = 0.5, then 0.5 * 1080 = 540 in
            // portrait; the else branch reverses this, and the int cast drops any fraction.
            if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                float ratio_x = (float) locationX / screen_height;
                locationX = (int) (ratio_x * screen_width);
            } else {
                float ratio_x = (float) locationX / screen_width;
                locationX = (int) (ratio_x * screen_height);
            }
        }
        return locationX;
    }

    public static int getFloatLocationY(int currentOrientation, int defaultValue) {
        int screen_width = Prefs.getInt(SCREEN_WIDTH, 0);
        int screen_height = Prefs.getInt(SCREEN_HEIGHT, 0);
        int locationY = Prefs.getInt(FLOAT_Y, defaultValue);
        int orientation = Prefs.getInt(ORIENTATION, Configuration.ORIENTATION_PORTRAIT);
        // Same mapping for y with the axes swapped: a y of 540 saved in landscape on 1080 by 1920
        // gives 540/1080 = 0.5, then 0.5 * 1920 = 960 in portrait.
        if (orientation != currentOrientation) {
            if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                float ratio_y = (float) locationY / screen_width;
                locationY = (int) (ratio_y * screen_height);
            } else {
                float ratio_y = (float) locationY / screen_height;
                locationY = (int) (ratio_y * screen_width);
            }
        }
        return locationY;
    }

    public static boolean isTourDone() {
        return Prefs.getBoolean(TOUR_DONE, false);
    }

    public static void setTourDone() {
        Prefs.putBoolean(TOUR_DONE, true);
    }

    /**
     * Uses its own literal key, separate from TOUR_DONE, so the circle step of the tour is tracked
     * on its own.
     */
    public static void setTourDoneCircle() {
        Prefs.putBoolean("tourDoneCircle", true);
    }

    public static boolean isTourCircleDone() {
        return Prefs.getBoolean("tourDoneCircle", false);
    }

    /**
     * Returns 0 until resetDeleteThreshold has stored 500, the only value this class writes to the
     * key.
     */
    public static long getDeleteThreshold() {
        return Prefs.getLong(DELETE_THRESHOLD, 0);
    }

    public static void resetDeleteThreshold() {
        Prefs.putLong(DELETE_THRESHOLD, 500);
    }

    /**
     * False until enableButton runs; no method in this class sets it back to false.
     */
    public static boolean isButtonEnabled() {
        return Prefs.getBoolean(ENABLE_BUTTON, false);
    }

    public static void enableButton() {
        Prefs.putBoolean(ENABLE_BUTTON, true);
    }

    public static void setTitle(String s) {
        Prefs.putString(TITLE, s);
    }

    public static String getTitle() {
        return Prefs.getString(TITLE, "ANYWHERE");
    }

    public static void setTheme(boolean darkTheme) {
        Prefs.putBoolean(THEME, darkTheme);
    }

    public static boolean isDarkTheme() {
        return Prefs.getBoolean(THEME, false);
    }

    public static boolean isMarginEnabled() {
        return Prefs.getBoolean(MARGIN_ENABLED, false);
    }

    public static void setButtonMargin(boolean isMarginEnabled) {
        Prefs.putBoolean(MARGIN_ENABLED, isMarginEnabled);
    }

    public static void setButtonSize(boolean isLarge) {
        Prefs.putBoolean(LARGE_BUTTON, isLarge);
    }

    /**
     * Large is the default when no size has been saved, as with the shadow flag, while the other
     * toggles here default to false.
     */
    public static boolean isLargeButton() {
        return Prefs.getBoolean(LARGE_BUTTON, true);
    }

    public static void setMagnetize(boolean magnetize) {
        Prefs.putBoolean(MAGNETIZE_BUTTON, magnetize);
    }

    public static boolean shouldMagnetize() {
        return Prefs.getBoolean(MAGNETIZE_BUTTON, false);
    }

    public static void setVibrateOnDrag(boolean vibrateOnDrag) {
        Prefs.putBoolean(VIBRATE_ON_DRAG, vibrateOnDrag);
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
     * Stored under the COLOR_DARK key; the caller supplies the fallback, so the default color is
     * chosen outside this class.
     */
    public static int getButtonColor(int defaultColor) {
        return Prefs.getInt(COLOR_DARK, defaultColor);
    }

    /**
     * Defaults to 1, full opacity, until setAlpha stores another value.
     */
    public static float getAlpha() {
        return Prefs.getFloat(ALPHA, 1f);
    }

    public static void setAlpha(float alphaValue) {
        Prefs.putFloat(ALPHA, alphaValue);
    }

    /**
     * The float-location getters divide by and multiply with these two values when they rescale a
     * position after an orientation change.
     */
    public static void setScreenSize(int width, int height) {
        Prefs.putInt(SCREEN_WIDTH, width);
        Prefs.putInt(SCREEN_HEIGHT, height);
    }

    public static void setShadowEnabled(boolean value) {
        Prefs.putBoolean(SHADOW_ENABLED, value);
    }

    public static boolean isShadowEnabled() {
        return Prefs.getBoolean(SHADOW_ENABLED, true);
    }

    public static void setCircleLocation(float x, float y) {
        Prefs.putFloat(CIRCLE_X, x);
        Prefs.putFloat(CIRCLE_Y, y);
    }

    public static boolean isInTour() {
        return Prefs.getBoolean(IS_IN_TOUR, false);
    }

    public static void setIsInTour(boolean isInTour) {
        Prefs.putBoolean(IS_IN_TOUR, isInTour);
    }

    /**
     * The notification builder reads this flag to give the floating notification HIGH instead of
     * MIN priority.
     */
    public static boolean showOnLockScreenAlways() {
        return Prefs.getBoolean(SHOW_ON_LOCK_SCREEN, false);
    }

    public static void setShowOnLockScreenAlways(boolean value) {
        Prefs.putBoolean(SHOW_ON_LOCK_SCREEN, value);
    }
}
