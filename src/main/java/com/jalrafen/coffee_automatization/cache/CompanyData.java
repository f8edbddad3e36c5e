/*
 * Gives screens the company's stored name, description, site, phone, action colour and e-mail
 * list, all read from the default shared preferences through one private get that turns a missing
 * key into an empty string.
 */
package com.jalrafen.coffee_automatization.cache;

import android.content.Context;
import android.preference.PreferenceManager;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The company's details as the app stored them on the device: plain strings in the default
 * shared preferences, the e-mails as a JSON array. Each is empty while nothing is stored.
 */
public class CompanyData {

    public static String getAppName(Context context) {
        return get(context, "company_app_name");
    }

    public static String getDescription(Context context) {
        return get(context, "company_description");
    }

    public static String getSite(Context context) {
        return get(context, "company_site");
    }

    public static String getPhone(Context context) {
        return get(context, "company_phone");
    }

    /**
     * A "#RRGGBB" string.
     */
    public static String getActionColor(Context context) {
        // The stored text is returned without checks, so parsing it as a colour is left to the
        // caller.
        return get(context, "company_action_color");
    }

    public static List<String> getEmails(Context context) {
        List<String> emails = new ArrayList<>();
        // An empty string is not valid JSON, so the constructor throws and the empty list is
        // returned; a stored ["a","b"] yields two entries in array order.
        try {
            JSONArray array = new JSONArray(get(context, "company_emails"));
            for (int i = 0; i < array.length(); i++) {
                emails.add(array.getString(i));
            }
        } catch (JSONException e) {
            // Nothing or no list is stored: no e-mails.
        }
        return emails;
    }

    private static String get(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }
}
