/*
 * Opens the venue map screen with two cached venues, a one-venue settings object and an analytics
 * key stored. It then reads the map fragment's child views to see the camera, markers and
 * my-location button the screen created. Clicking those children drives marker and my-location
 * taps, and the tests check the venue card, the result returned and the tracker hits that follow.
 */
package com.jalrafen.coffee_automatization.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jalrafen.coffee_automatization.R;
import com.jalrafen.coffee_automatization.Stored;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AllVenuesActivityTest {

    private static final String IIKO_CARD_SETTINGS = "{\"venues\":[{\"title\":\"Kiosk\","
            + "\"address\":\"Station 1\",\"schedule\":\"7-23\",\"lat\":59.9311,\"lon\":30.3609}]}";

    @Before
    public void storeTheVenues() {
        // The analytics key lets screen and event hits reach the log that logged scans. The
        // settings object's venue is shown only once a module list is stored, as the modules test
        // does.
        Stored.put("venues", Stored.VENUES, "iiko_card_settings", IIKO_CARD_SETTINGS,
                "google_analytics_key", "UA-1-1");
    }

    /**
     * SHOW_CHOOSE_BUTTON decides whether the venue card offers its choose button; when the flag is
     * false, that button is hidden.
     */
    private static AllVenuesActivity open(boolean showChooseButton) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllVenuesActivity.class)
                .putExtra(AllVenuesActivity.SHOW_CHOOSE_BUTTON, showChooseButton);
        return Robolectric.buildActivity(AllVenuesActivity.class, intent).setup().get();
    }

    /** The map's view: the camera's text, then a button per marker, then my-location's. */
    private static List<TextView> map(Activity activity) {
        // The map fragment is looked up through the platform fragment manager. Only visible
        // children are kept, and each is cast to TextView, so any other child type would throw
        // ClassCastException.
        ViewGroup view = (ViewGroup) activity.getFragmentManager().findFragmentById(R.id.mapview).getView();
        List<TextView> children = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i).getVisibility() == View.VISIBLE) {
                children.add((TextView) view.getChildAt(i));
            }
        }
        return children;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Scans every Tracker log line, so a field matches whichever hit carries it.
     */
    private static boolean logged(String field) {
        for (ShadowLog.LogItem hit : ShadowLog.getLogsForTag("Tracker")) {
            if (hit.msg.contains(field)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void mapShowsAMarkerPerVenueAndTheFirstAtZoom12() {
        // The camera starts on the first venue at zoom 12, and the markers follow in stored order.
        List<TextView> map = map(open(false));

        // The camera and two markers; without a location permission no my-location button.
        assertEquals(3, map.size());
        assertEquals("Camera at 59.9356, 30.3256, zoom 12.0", map.get(0).getText().toString());
        assertEquals("Marker at 59.9356, 30.3256", map.get(1).getText().toString());
        assertEquals("Marker at 59.9398, 30.3146", map.get(2).getText().toString());
        assertTrue(logged("&cd=All venues screen, &t=screenview"));
    }

    @Test
    public void noVenuesNoMarkers() {
        // An empty string fails to parse, so the venue list is empty and the camera is never
        // moved.
        Stored.put("venues", "");
        List<TextView> map = map(open(false));
        assertEquals(1, map.size());
        assertEquals("Camera not moved", map.get(0).getText().toString());
    }

    @Test
    public void theIikoCardModuleTakesItsVenuesUnlessTheyCannotBeRead() {
        // With this module list, the map shows the settings object's venue instead of the cached
        // ones. Once that object is emptied and cannot be read, the two cached venues come back:
        // the camera plus two markers.
        Stored.put("modules", "[5,23]");
        assertEquals("Marker at 59.9311, 30.3609", map(open(false)).get(1).getText().toString());

        Stored.put("iiko_card_settings", "");
        assertEquals(3, map(open(false)).size());
    }

    @Test
    public void tappingAMarkerShowsItsVenueCardUntilClosed() {
        AllVenuesActivity activity = open(false);
        // Child 2 is the second marker, since child 0 is the camera.
        map(activity).get(2).performClick();

        View card = activity.findViewById(R.id.info_view);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("River", text(activity, R.id.distanceTextView));
        assertEquals("Embankment 4", text(activity, R.id.venueTitle));
        assertEquals("9-21", text(activity, R.id.clockTitle));
        // Opened without the choose flag, the card hides its choose button.
        assertEquals(View.GONE, activity.findViewById(R.id.chooseVenue).getVisibility());

        activity.findViewById(R.id.closeImage).performClick();
        assertEquals(View.GONE, card.getVisibility());
    }

    @Test
    public void choosingAVenueReturnsItsIndex() {
        AllVenuesActivity activity = open(true);
        // Tapping the second marker and choosing it returns venue index 1 with RESULT_OK: map
        // child 2 minus the camera child.
        map(activity).get(2).performClick();
        Button choose = activity.findViewById(R.id.chooseVenue);
        assertEquals(View.VISIBLE, choose.getVisibility());
        choose.performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra(AllVenuesActivity.SELECTED_VENUE, -1));
    }

    @Test
    public void myLocationMovesTheCameraToTheFixAtZoom17() {
        // Coarse location is enough for the my-location button to appear as the fourth child, and
        // the camera moves to the last known GPS fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(59.95);
        fix.setLongitude(30.31);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        List<TextView> map = map(open(false));

        assertEquals("My location", map.get(3).getText().toString());
        map.get(3).performClick();
        assertEquals("Camera at 59.95, 30.31, zoom 17.0", map.get(0).getText().toString());
        assertTrue(logged("&ea=map_my_location_pressed"));
    }

    @Test
    public void myLocationWithoutAFixLeavesTheCamera() {
        // Here the fine permission is granted but no fix is set, so the tap leaves the camera
        // where the first venue put it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        List<TextView> map = map(open(false));
        map.get(3).performClick();
        assertEquals("Camera at 59.9356, 30.3256, zoom 12.0", map.get(0).getText().toString());
    }

    @Test
    public void backClosesWithTheStayRightAnimationAndAnEvent() {
        AllVenuesActivity back = open(false);
        back.onBackPressed();
        AllVenuesActivity up = open(false);
        shadowOf(up).clickMenuItem(android.R.id.home);

        for (AllVenuesActivity activity : new AllVenuesActivity[]{back, up}) {
            assertTrue(activity.isFinishing());
            assertEquals(R.anim.right, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
        }
        assertTrue(logged("&ea=back_pressed"));
        // Back closes without setting a result intent, unlike choosing a venue.
        assertNull(shadowOf(back).getResultIntent());
    }
}
