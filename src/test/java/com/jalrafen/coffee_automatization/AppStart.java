/*
 * Loads key/value pairs from a sample properties file into the default shared preferences, builds
 * two activities through their lifecycle, and walks each window's view tree depth first to print
 * the visible text.
 */
package com.jalrafen.coffee_automatization;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrafen.coffee_automatization.activity.AboutCompanyActivity;
import com.jalrafen.coffee_automatization.activity.AllVenuesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The README's start command, not a test: it asserts nothing. The host, Robolectric, has created
 * ApplicationClass from the manifest; this stores the sample data of stubs/ on the device, opens
 * both screens by intent as a launcher would, and prints what each one shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Properties sample = new Properties();
        // Reading through a UTF-8 Reader matters: Properties.load on a raw stream would decode as
        // ISO-8859-1 and garble non-Latin text.
        try (Reader in = new InputStreamReader(
                new FileInputStream("stubs/sample-data.properties"), StandardCharsets.UTF_8)) {
            sample.load(in);
        }
        SharedPreferences.Editor editor = PreferenceManager
                .getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
        for (String key : sample.stringPropertyNames()) {
            editor.putString(key, sample.getProperty(key));
        }
        // commit writes synchronously, so the values are in place before the activities below are
        // built and read them.
        editor.commit();

        // setup runs create, start and resume, so the printed views are those the screen shows
        // once it is resumed.
        show(Robolectric.buildActivity(AboutCompanyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AboutCompanyActivity.class)).setup().get());
        show(Robolectric.buildActivity(AllVenuesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AllVenuesActivity.class)).setup().get());
    }

    private static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // An invisible or gone view is skipped with its whole subtree, so hidden panels print
        // nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their labels print; empty texts are left
        // out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
