/*
 * Drives the company screen through Robolectric, with company details stored before each test. It
 * checks the texts shown, the intents that the call, write and site buttons start, the toasts
 * shown when no app can handle them, and how back and up close the screen. Intents are read back
 * from the shadow activity instead of being launched, so nothing leaves the test.
 */
package com.jalrafen.coffee_automatization.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.jalrafen.coffee_automatization.R;
import com.jalrafen.coffee_automatization.Stored;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutCompanyActivityTest {

    @Before
    public void storeTheCompany() {
        // Every test starts from these details. The phone is stored without a plus and the site
        // without a scheme, and the call and site tests depend on that.
        Stored.put("company_app_name", "Obscura", "company_description", "Coffee to go",
                "company_site", "obscura.example", "company_phone", "79001234567",
                "company_emails", "[\"a@obscura.example\",\"b@obscura.example\"]");
    }

    private static AboutCompanyActivity open() {
        return Robolectric.buildActivity(AboutCompanyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AboutCompanyActivity.class)).setup().get();
    }

    /**
     * getNextStartedActivity consumes the intent, so each click should be followed by one read; it
     * returns null when the click started nothing.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsTheCompanyUnderAColouredToolbarWithUp() {
        // Stores all eight colour keys, which Helper.hasColors requires before any colour is read.
        Stored.put(Stored.COLORS);
        AboutCompanyActivity activity = open();

        assertEquals("Obscura", ((TextView) activity.findViewById(R.id.textViewCompanyName)).getText().toString());
        TextView description = activity.findViewById(R.id.textViewText);
        assertEquals("Coffee to go", description.getText().toString());
        assertTrue(description.getMovementMethod() instanceof ScrollingMovementMethod);
        assertEquals("obscura.example", ((TextView) activity.findViewById(R.id.footer)).getText().toString());

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(Color.parseColor("#E65100"), ((ColorDrawable) toolbar.getBackground()).getColor());
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    @Test
    public void callOpensTheDialerWithAPlusInFront() {
        Intent dial = click(open(), R.id.call);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+79001234567", dial.getDataString());

        // A stored number that already has a plus is dialled unchanged, so the plus is never
        // doubled.
        Stored.put("company_phone", "+79001234567");
        assertEquals("tel:+79001234567", click(open(), R.id.call).getDataString());
    }

    @Test
    public void callWithoutADialerToastsTheNumber() {
        // With checkActivities on, starting an intent that no activity resolves throws
        // ActivityNotFoundException, which the screen turns into this toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        open().findViewById(R.id.call).performClick();
        assertEquals("Can't call 79001234567", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void writeMailsTheBackendsSupportWithTheCompanyInCopy() {
        // An analytics key is stored so the tracker exists and the click's event reaches the log.
        Stored.put("google_analytics_key", "UA-1-1");
        Intent mail = click(open(), R.id.write);

        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getScheme());
        assertEquals("support+backend@mail.example", mail.getData().getSchemeSpecificPart());
        // The company addresses go in copy, in stored order.
        assertArrayEquals(new String[]{"a@obscura.example", "b@obscura.example"},
                mail.getStringArrayExtra(Intent.EXTRA_CC));
        assertEquals("Message to the company", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(ShadowLog.getLogsForTag("Tracker").get(0).msg.contains("&ea=write_to_company_show"));
    }

    @Test
    public void writeWithoutAMailAppSaysSo() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        open().findViewById(R.id.write).performClick();
        assertEquals("No mail app is installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void siteOpensInABrowserWithHttpWhenItHasNoScheme() {
        Intent site = click(open(), R.id.site);
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://obscura.example", site.getDataString());

        // A site that has a scheme passes through as is, so only scheme-less values get the http
        // prefix.
        Stored.put("company_site", "https://obscura.example/menu");
        assertEquals("https://obscura.example/menu", click(open(), R.id.site).getDataString());
    }

    @Test
    public void backAndUpCloseWithTheStayRightAnimation() {
        AboutCompanyActivity back = open();
        back.onBackPressed();
        AboutCompanyActivity up = open();
        // Up is delivered as the home menu item, the same path a tap on the toolbar arrow takes.
        shadowOf(up).clickMenuItem(android.R.id.home);

        // Back and up must end alike: the screen finishes with no result set and with the stay and
        // right transition resources.
        for (AboutCompanyActivity activity : new AboutCompanyActivity[]{back, up}) {
            ShadowActivity shadow = shadowOf(activity);
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
            assertEquals(R.anim.stay, shadow.getPendingTransitionEnterAnimationResourceId());
            assertEquals(R.anim.right, shadow.getPendingTransitionExitAnimationResourceId());
        }
    }

    @Test
    public void asusDevicesCloseWithoutAnimation() {
        // With the manufacturer set here, the screen closes with no pending transition; the shadow
        // reports -1 when none was set.
        ShadowBuild.setManufacturer("ASUSTeK");
        AboutCompanyActivity activity = open();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(-1, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }
}
