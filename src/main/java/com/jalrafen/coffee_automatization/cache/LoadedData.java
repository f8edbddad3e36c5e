/*
 * Turns the venue list cached in shared preferences into Venue objects: getVenues reads the stored
 * string and hands the parsed array to parseVenues, which AppConfigData also uses for its own
 * venue array.
 */
package com.jalrafen.coffee_automatization.cache;

import android.content.Context;
import android.preference.PreferenceManager;

import com.jalrafen.coffee_automatization.model.Venue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The venues the app loaded and stored, as a JSON array under "venues" in the default shared
 * preferences.
 */
public class LoadedData {

    /**
     * @return the stored venues, or an empty list when none are stored
     */
    public static List<Venue> getVenues(Context context) {
        // With nothing stored, the empty default fails to parse and becomes an empty list rather
        // than an error.
        try {
            return parseVenues(new JSONArray(PreferenceManager.getDefaultSharedPreferences(context)
                    .getString("venues", "")));
        } catch (JSONException e) {
            return new ArrayList<>();
        }
    }

    /**
     * All or nothing: a venue lacking title, address, schedule, lat or lon throws JSONException,
     * and no partial list is returned.
     */
    static List<Venue> parseVenues(JSONArray array) throws JSONException {
        List<Venue> venues = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject venue = array.getJSONObject(i);
            venues.add(new Venue(venue.getString("title"), venue.getString("address"),
                    venue.getString("schedule"), venue.getDouble("lat"), venue.getDouble("lon")));
        }
        return venues;
    }
}
