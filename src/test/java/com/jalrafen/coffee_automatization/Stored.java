/*
 * Test helper that writes string pairs into the Robolectric application's default shared
 * preferences. It also holds sample values for the cache classes to parse: eight theme colours and
 * a two-venue JSON list.
 */
package com.jalrafen.coffee_automatization;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

/**
 * Stores data on the device as the backend's answers leave it, for the cache classes to read.
 */
public final class Stored {

    /**
     * Laid out as key, value pairs, so it can be passed straight to put.
     */
    public static final String[] COLORS = {"status_bar_color", "#BF360C",
            "navigation_bar_color", "#3E2723", "toolbar_text_color", "#FFFFFF",
            "toolbar_color", "#E65100", "base_color", "#E65101", "base_text_color", "#212121",
            "error_color", "#D32F2F", "additional_text_color", "#757575"};

    public static final String VENUES = "[{\"title\":\"Nevsky\",\"address\":\"Nevsky 20\","
            + "\"schedule\":\"8-22\",\"lat\":59.9356,\"lon\":30.3256},{\"title\":\"River\","
            + "\"address\":\"Embankment 4\",\"schedule\":\"9-21\",\"lat\":59.9398,\"lon\":30.3146}]";

    public static void put(String... keysAndValues) {
        SharedPreferences.Editor editor = PreferenceManager
                .getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
        // Arguments alternate key and value: ("a","1","b","2") stores two entries, and an odd
        // count throws before commit, storing nothing.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            editor.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        editor.commit();
    }
}
