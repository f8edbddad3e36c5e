/*
 * Holds the app's theme colours in static fields shared by every caller; only hasColors fills
 * them, from the stored hex strings, and the rest are thin wrappers over Log and Toast. Callers
 * must run hasColors and check its result before relying on the fields, since otherwise the fields
 * keep zero or earlier values.
 */
package com.jalrafen.coffee_automatization.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

public class Helper {

    public static int statusBarColor;
    public static int navigationBarColor;
    public static int toolbarTextColor;
    public static int toolbarColor;
    public static int baseColor;
    public static int baseTextColor;
    public static int errorColor;
    public static int additionalTextColor;

    /**
     * The index of each key matches the field it fills below, so adding a colour means extending
     * both in the same order.
     */
    private static final String[] COLOR_KEYS = {"status_bar_color", "navigation_bar_color",
            "toolbar_text_color", "toolbar_color", "base_color", "base_text_color", "error_color",
            "additional_text_color"};

    /**
     * Reads the stored colours ("#RRGGBB" strings in the default shared preferences) into the
     * colour fields.
     *
     * @return true when all of them are stored; the fields are left as they were otherwise
     */
    public static boolean hasColors(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        int[] colors = new int[COLOR_KEYS.length];
        // Parsing into a local array first keeps the fields untouched when a later key is empty.
        // Color.parseColor throws IllegalArgumentException on malformed text, and that exception
        // propagates to the caller.
        for (int i = 0; i < COLOR_KEYS.length; i++) {
            String color = preferences.getString(COLOR_KEYS[i], "");
            // The first empty key returns false at once, so with seven of the eight colours
            // stored, nothing is assigned.
            if (TextUtils.isEmpty(color)) {
                return false;
            }
            colors[i] = Color.parseColor(color);
        }
        statusBarColor = colors[0];
        navigationBarColor = colors[1];
        toolbarTextColor = colors[2];
        toolbarColor = colors[3];
        baseColor = colors[4];
        baseTextColor = colors[5];
        errorColor = colors[6];
        additionalTextColor = colors[7];
        return true;
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }

    public static void toast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
