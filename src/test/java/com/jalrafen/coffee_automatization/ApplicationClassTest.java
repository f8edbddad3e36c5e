/*
 * Checks how ApplicationClass wires Firebase and the analytics tracker from keys in shared
 * preferences. Stored writes the keys, and ShadowLog captures what the tracker dispatches under
 * the Tracker tag.
 */
package com.jalrafen.coffee_automatization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.analytics.Tracker;
import com.google.firebase.FirebaseApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApplicationClassTest {

    private final ApplicationClass app = (ApplicationClass) RuntimeEnvironment.getApplication();

    /**
     * The initialized flag and Firebase's app list are static and outlive a test, so both are
     * reset here; otherwise the once-only start would carry into the next test.
     */
    @After
    public void forgetFirebase() {
        ApplicationClass.initialized = false;
        FirebaseApp.clearInstancesForTest();
    }

    @Test
    public void hostStartsTheAppWithoutFirebaseWhileTheKeyIsEmpty() {
        assertSame(app, ApplicationClass.getInstance());
        assertFalse(ApplicationClass.initialized);
        assertTrue(FirebaseApp.getApps(app).isEmpty());
    }

    @Test
    public void firebaseStartsOnceFromTheStoredKeys() {
        Stored.put("firebase_api_key", "key-1", "firebase_google_app_id", "1:1:android:1",
                "firebase_gcm_sender_id", "100");
        // The second call finds Firebase already started and ignores the changed key, so the
        // options still hold the first values.
        ApplicationClass.initializeFirebase(app);
        Stored.put("firebase_api_key", "key-2");
        ApplicationClass.initializeFirebase(app);

        assertEquals("key-1", FirebaseApp.getInstance().getOptions().getApiKey());
        assertEquals("1:1:android:1", FirebaseApp.getInstance().getOptions().getApplicationId());
        assertEquals("100", FirebaseApp.getInstance().getOptions().getGcmSenderId());
    }

    @Test
    public void nothingIsSentWhileTheAnalyticsKeyIsEmpty() {
        // With no key stored, getTracker returns null, and both send methods then return before
        // any hit is built.
        assertNull(app.getTracker());
        AnalyticsTracker.sendScreen(app, R.string.allVenuesScreen);
        AnalyticsTracker.sendEvent(app, R.string.allVenuesScreen, "back_pressed", "");
        assertTrue(ShadowLog.getLogsForTag("Tracker").isEmpty());
    }

    @Test
    public void screensAndEventsAreSentThroughOneTrackerOfTheStoredKey() {
        Stored.put("google_analytics_key", "UA-1-1");
        Tracker tracker = app.getTracker();
        // The tracker is created once and the same instance is handed out again.
        assertSame(tracker, app.getTracker());

        AnalyticsTracker.sendScreen(app, R.string.allVenuesScreen);
        AnalyticsTracker.sendEvent(app, R.string.settingsScreen, "write_to_company_show", "x");

        List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("Tracker");
        // The screen name stays on the tracker, so the event hit still carries the earlier screen
        // as &cd, while its own category comes from the settings string resource.
        assertEquals("dispatch {&cd=All venues screen, &t=screenview, &tid=UA-1-1}", hits.get(0).msg);
        assertEquals("dispatch {&cd=All venues screen, &ea=write_to_company_show, "
                + "&ec=About company screen, &el=x, &t=event, &tid=UA-1-1}", hits.get(1).msg);
    }
}
