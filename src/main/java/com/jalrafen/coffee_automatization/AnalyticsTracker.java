/*
 * Wraps the tracker that ApplicationClass hands out, so callers pass only a context and string
 * resource ids. Both methods turn the resource into text through the given context and return
 * silently when getTracker() yields null, which the tests expect while no analytics key is stored.
 */
package com.jalrafen.coffee_automatization;

import android.content.Context;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Sends screen views and events through the app's tracker. The screen name is a string resource
 * and doubles as the event category. Nothing is sent while the app has no tracker.
 */
public class AnalyticsTracker {

    public static void sendScreen(Context context, int screenName) {
        Tracker tracker = ApplicationClass.getInstance().getTracker();
        if (tracker == null) {
            return;
        }
        // The screen name stays set on the tracker, so later event hits also carry this screen as
        // &cd.
        tracker.setScreenName(context.getString(screenName));
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public static void sendEvent(Context context, int category, String action, String label) {
        Tracker tracker = ApplicationClass.getInstance().getTracker();
        if (tracker == null) {
            return;
        }
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(context.getString(category))
                .setAction(action)
                .setLabel(label)
                .build());
    }
}
