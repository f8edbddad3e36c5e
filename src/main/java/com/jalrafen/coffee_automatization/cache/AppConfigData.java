/*
 * Reads configuration strings that the app stored in the default shared preferences: service keys
 * as plain strings, and a settings JSON object whose venues array is parsed by the same reader as
 * the cached venue list. Every lookup goes through get, so a missing key reads as an empty string.
 */
package com.jalrafen.coffee_automatization.cache;

import android.content.Context;
import android.preference.PreferenceManager;

import com.jalrafen.coffee_automatization.model.Venue;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;

/**
 * The app's configuration as stored in the default shared preferences.
 */
public class AppConfigData {

    /**
     * The service keys; each is empty while nothing is stored.
     */
    public static class Keys {

        public static String getFirebaseGoogleAppId(Context context) {
            return get(context, "firebase_google_app_id");
        }

        public static String getFirebaseGcmSenderId(Context context) {
            return get(context, "firebase_gcm_sender_id");
        }

        public static String getFirebaseApiKey(Context context) {
            return get(context, "firebase_api_key");
        }

        public static String getGoogleAnalyticsKey(Context context) {
            return get(context, "google_analytics_key");
        }
    }

    /**
     * The IikoCard settings, a JSON object stored under "iiko_card_settings".
     */
    public static class IikoCardSettings {

        /**
         * @throws IOException when no settings are stored or they cannot be read
         */
        public static List<Venue> getVenues(Context context) throws IOException {
            // An empty or missing value makes the JSONObject constructor throw, as does a missing
            // venues array or a venue lacking a field in parseVenues. All of these surface as one
            // IOException, so callers can fall back, as the AllVenuesActivity tests show with the
            // cached list.
            try {
                return LoadedData.parseVenues(
                        new JSONObject(get(context, "iiko_card_settings")).getJSONArray("venues"));
            } catch (JSONException e) {
                throw new IOException("IikoCard settings cannot be read", e);
            }
        }
    }

    private static String get(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }
}
