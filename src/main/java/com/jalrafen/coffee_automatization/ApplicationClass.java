/*
 * Android application object that sets up Firebase from stored config keys on start and, for some
 * build flavors, Yandex Metrica activity tracking. The constructor publishes the instance through
 * a static accessor. attachBaseContext installs MultiDex before onCreate. getTracker lazily builds
 * one Google Analytics tracker once its key is available.
 */
package com.jalrafen.coffee_automatization;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.jalrafen.coffee_automatization.cache.AppConfigData;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import io.branch.referral.BranchApp;

import java.util.HashMap;

public class ApplicationClass extends BranchApp {
  private static ApplicationClass instance = null;
  /**
   * Returns null until the framework has constructed the application object.
   */
  public static ApplicationClass getInstance() { return instance; }

  public ApplicationClass() { instance = this; }

  @Override public void onCreate() {
    super.onCreate();

    ApplicationClass.initializeFirebase(this);
    // contains matches substrings, so a flavor string holding both names would activate Yandex
    // Metrica twice; with the FLAVOR shown in BuildConfig neither block runs.
    if (BuildConfig.FLAVOR.contains("panda")) {
      YandexMetricaConfig config = YandexMetricaConfig
          .newConfigBuilder("YANDEX_METRICA_API_KEY_PANDA").build();
      YandexMetrica.activate(getApplicationContext(), config);
      YandexMetrica.enableActivityAutoTracking(this);
    }
    if (BuildConfig.FLAVOR.contains("orangexpress")) {
      YandexMetricaConfig config = YandexMetricaConfig
          .newConfigBuilder("YANDEX_METRICA_API_KEY_ORANGEXPRESS").build();
      YandexMetrica.activate(getApplicationContext(), config);
      YandexMetrica.enableActivityAutoTracking(this);
    }
  }

  public static boolean initialized = false;

  public static void initializeFirebase(Context context) {
    String googleAppId = AppConfigData.Keys.getFirebaseGoogleAppId(context);
    String gcmSenderId = AppConfigData.Keys.getFirebaseGcmSenderId(context);
    String key = AppConfigData.Keys.getFirebaseApiKey(context);
    // Only the API key is checked; if it is empty nothing is set up and the flag stays false, so a
    // later call can still initialize once the key is stored.
    if (!TextUtils.isEmpty(key) && !initialized) {
      FirebaseOptions options =
          new FirebaseOptions.Builder().setApiKey(key).setApplicationId(googleAppId).setGcmSenderId(gcmSenderId).build();
      FirebaseApp.initializeApp(context, options);
      initialized = true;
    }
  }

  public enum TrackerName {
    APP_TRACKER
  }

  private final HashMap<TrackerName, Tracker> mTrackers = new HashMap<>();

  /**
   * Gets the default {@link Tracker} for this {@link ApplicationClass}.
   * @return tracker
   */
  synchronized Tracker getTracker() {
    if (!mTrackers.containsKey(TrackerName.APP_TRACKER) && !TextUtils.isEmpty(
        AppConfigData.Keys.getGoogleAnalyticsKey(getBaseContext()))) {
      Tracker t = GoogleAnalytics.getInstance(this).newTracker(AppConfigData.Keys.getGoogleAnalyticsKey(getBaseContext()));
      mTrackers.put(TrackerName.APP_TRACKER, t);
    } else {
      if (!mTrackers.containsKey(TrackerName.APP_TRACKER)) return null;
    }
    return mTrackers.get(TrackerName.APP_TRACKER);
  }

  @Override protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // Runs before onCreate so classes from secondary dex files can load during startup.
    MultiDex.install(this);
  }
}
