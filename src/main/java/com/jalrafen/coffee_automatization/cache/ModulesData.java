/*
 * Answers whether a module number appears in the JSON array stored under modules, reading and
 * scanning the array again on every call.
 */
package com.jalrafen.coffee_automatization.cache;

import android.content.Context;
import android.preference.PreferenceManager;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The company's modules, stored as a JSON array of module numbers under "modules" in the default
 * shared preferences.
 */
public class ModulesData {

    /**
     * The scan stops at the first match, so duplicates are harmless. An empty store, unparsable
     * text or an element that getInt cannot read all end in false.
     */
    public static boolean hasModule(Context context, int module) {
        try {
            JSONArray modules = new JSONArray(PreferenceManager.getDefaultSharedPreferences(context)
                    .getString("modules", ""));
            for (int i = 0; i < modules.length(); i++) {
                if (modules.getInt(i) == module) {
                    return true;
                }
            }
        } catch (JSONException e) {
            // Nothing or no list is stored: no modules.
        }
        return false;
    }
}
