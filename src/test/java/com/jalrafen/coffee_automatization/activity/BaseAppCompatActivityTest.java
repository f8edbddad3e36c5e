/*
 * Checks the colouring helpers that BaseAppCompatActivity offers to screens, using the company
 * screen as a concrete subclass. With all colours stored, the window bars, text, hint, button tint
 * and image button filter take the stored values. With none stored, views keep their own colour or
 * get a fixed fallback. The permission retry re-requests with the caller's code.
 */
package com.jalrafen.coffee_automatization.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatButton;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jalrafen.coffee_automatization.Stored;
import com.jalrafen.coffee_automatization.util.Helper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class BaseAppCompatActivityTest {

    private static BaseAppCompatActivity open() {
        // AboutCompanyActivity supplies a real screen that extends BaseAppCompatActivity, whose
        // helpers are under test.
        return Robolectric.buildActivity(AboutCompanyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AboutCompanyActivity.class)).setup().get();
    }

    @Test
    public void barsAndViewsTakeTheStoredColours() {
        Stored.put(Stored.COLORS);
        // The action colour is a separate company key, stored apart from the eight theme colours,
        // and the button tint reads it.
        Stored.put("company_action_color", "#00796B");
        BaseAppCompatActivity activity = open();
        assertEquals(Color.parseColor("#BF360C"), activity.getWindow().getStatusBarColor());
        assertEquals(Color.parseColor("#3E2723"), activity.getWindow().getNavigationBarColor());

        TextView text = new TextView(activity);
        BaseAppCompatActivity.coloringText(activity, text);
        BaseAppCompatActivity.coloringTextHint(activity, text);
        assertEquals(Color.parseColor("#212121"), text.getCurrentTextColor());
        assertEquals(Color.parseColor("#757575"), text.getCurrentHintTextColor());

        AppCompatButton button = new AppCompatButton(activity);
        BaseAppCompatActivity.coloringButtonBackground(activity, button);
        // The tint list maps the enabled state to the action colour, and every other state, such
        // as disabled, to the additional text colour.
        assertEquals(Color.parseColor("#00796B"), ViewCompat.getBackgroundTintList(button)
                .getColorForState(new int[]{android.R.attr.state_enabled}, 0));
        assertEquals(Color.parseColor("#757575"), ViewCompat.getBackgroundTintList(button)
                .getColorForState(new int[]{}, 0));

        ImageButton imageButton = new ImageButton(activity);
        BaseAppCompatActivity.coloringImageButtonBackround(activity, imageButton);
        // The base colour is applied with SRC_ATOP, so it replaces the icon's visible pixels while
        // keeping its transparency.
        assertEquals(new PorterDuffColorFilter(Color.parseColor("#E65101"), PorterDuff.Mode.SRC_ATOP),
                imageButton.getColorFilter());
    }

    @Test
    public void withoutStoredColoursViewsKeepTheirsOrTakeMain() {
        Context context = RuntimeEnvironment.getApplication();
        // Nothing is stored in this test, so hasColors reports false and the Helper fields are not
        // filled.
        assertFalse(Helper.hasColors(context));

        TextView text = new TextView(context);
        text.setTextColor(Color.BLACK);
        BaseAppCompatActivity.coloringText(context, text);
        assertEquals(Color.BLACK, text.getCurrentTextColor());

        ImageButton imageButton = new ImageButton(context);
        BaseAppCompatActivity.coloringImageButtonBackround(context, imageButton);
        // The image button still gets a filter, in a fixed fallback colour rather than none.
        assertEquals(new PorterDuffColorFilter(Color.parseColor("#3F51B5"), PorterDuff.Mode.SRC_ATOP),
                imageButton.getColorFilter());
    }

    @Test
    public void retryAskPermissionRequestsThePermissionsAgain() {
        BaseAppCompatActivity activity = open();
        activity.retryAskPermission(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 7);

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The permissions and request code pass through unchanged, so the result callback can
        // match them by code.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        assertEquals(7, request.requestCode);
    }
}
