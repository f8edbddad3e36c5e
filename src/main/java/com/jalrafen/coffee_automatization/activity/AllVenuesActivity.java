/*
 * Shows every venue as a marker on a Google map and fills a hint panel when a marker is tapped.
 * The hint panel can return the chosen venue's list index to the caller. onCreate reads the
 * SHOW_CHOOSE_BUTTON extra, inflates the layout, asks for the map asynchronously and binds the
 * hint views. Later, onMapReady adds the markers and, if location permission was granted, turns on
 * the my-location layer. Each marker's snippet holds the venue's index in shopsList. The click
 * listener parses that index back out, so the list and the snippets must stay in step. The caller
 * reads SELECTED_VENUE from the RESULT_OK intent to know which venue was chosen.
 */
package com.jalrafen.coffee_automatization.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.jalrafen.coffee_automatization.AnalyticsTracker;
import com.jalrafen.coffee_automatization.R;
import com.jalrafen.coffee_automatization.cache.AppConfigData;
import com.jalrafen.coffee_automatization.cache.CompanyData;
import com.jalrafen.coffee_automatization.cache.LoadedData;
import com.jalrafen.coffee_automatization.cache.ModulesData;
import com.jalrafen.coffee_automatization.callback.ChooseVenueOnMapCallback;
import com.jalrafen.coffee_automatization.model.Venue;
import com.jalrafen.coffee_automatization.util.Helper;

import java.io.IOException;
import java.util.List;

public class AllVenuesActivity extends BaseAppCompatActivity implements ChooseVenueOnMapCallback, OnMapReadyCallback {

    /**
     * Intent extra key for a boolean that says whether the hint panel shows a button for choosing
     * the venue; when the extra is missing, it counts as false.
     */
    public static final String SHOW_CHOOSE_BUTTON = "show_button";
    /**
     * Result extra key under which the chosen venue's index in shopsList is returned.
     */
    public static final String SELECTED_VENUE = "selected_venue";

    private View mainHintView;
    private ImageView closeImage;
    private Button chooseButton;
    private TextView workingHoursTextView;
    private TextView titleTextView;
    private TextView addressTextView;
    /**
     * Kept as a field so the anonymous map listeners can send analytics with it; it is reset in
     * onResume.
     */
    private Context mContext;
    /**
     * Filled by addMarkers. The marker click listener reads this field when a marker is tapped, so
     * the index it parses refers to whichever list was loaded last.
     */
    List<Venue> shopsList;

    private boolean showChooseButton;


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AnalyticsTracker.sendScreen(mContext, R.string.allVenuesScreen);

        // Configures the action bar that the theme supplies, before the content view is set.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Under this brand check, the action bar gets the company action color layered over
        // transparent, and on Lollipop and later the status bar is tinted with the same color.
        if ("samplebrand".equalsIgnoreCase("demo")) {
            int color = Color.parseColor(CompanyData.getActionColor(mContext));
            ColorDrawable mBackground = new ColorDrawable(color);
            ColorDrawable mTransparent = new ColorDrawable(getResources().getColor(android.R.color.transparent));
            Drawable[] mDrawableArray = {mBackground, mTransparent};
            LayerDrawable mLayer = new LayerDrawable(mDrawableArray);
            getSupportActionBar().setBackgroundDrawable(mLayer);

            Window window = getWindow();
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(color);
            }
        }
        // The flag is read before any marker can be tapped, and showInfoDialog uses it to show or
        // hide the choose button.
        showChooseButton = getIntent().getBooleanExtra(SHOW_CHOOSE_BUTTON, false);
        setContentView(R.layout.activity_all_venues);
        setUpMap();
        setUpHintView();
    }

    private void setUpHintView() {
        mainHintView = findViewById(R.id.info_view);
        titleTextView = (TextView) findViewById(R.id.distanceTextView);
        // The venue title is shown in the view with id distanceTextView, the address in venueTitle
        // and the schedule in clockTitle.
        addressTextView = (TextView) findViewById(R.id.venueTitle);
        workingHoursTextView = (TextView) findViewById(R.id.clockTitle);
        closeImage = (ImageView) findViewById(R.id.closeImage);
        chooseButton = (Button) findViewById(R.id.chooseVenue);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AnalyticsTracker.sendEvent(mContext, R.string.allVenuesScreen, "back_pressed", "");
        overridePendingTransition(R.anim.stay, R.anim.right);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-points the shared context at this activity each time it comes back to the foreground.
        mContext = this;
    }

    private void setUpMap() {
        // The map is a framework MapFragment, so it is found through getFragmentManager and not
        // through the support manager. If the layout lacks it, no map callback ever comes.
        MapFragment mapView = (MapFragment) getFragmentManager().findFragmentById(R.id.mapview);
        if (mapView != null) {
            mapView.getMapAsync(this);
        }
    }

    @Override
    public void onMapReady(final GoogleMap map) {
        if (map != null) {
            // Markers are added before the permission check, so venues still appear when location
            // permission is denied and the method returns early.
            addMarkers(map);

            // The my-location layer needs either fine or coarse location; only when both are
            // missing does the method stop here.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            map.setMyLocationEnabled(true);
            map.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
                                                       @Override
                                                       public boolean onMyLocationButtonClick() {

                                                           AnalyticsTracker.sendEvent(mContext, R.string.allVenuesScreen, "map_my_location_pressed", "");
                                                           // getMyLocation can be null before the first fix,
                                                           // and the exception that follows is caught here and
                                                           // only printed. With a fix, the camera animates to
                                                           // zoom 17, closer than the zoom 12 used for the
                                                           // first venue.
                                                           try {
                                                               Location myLocation = map.getMyLocation();
                                                               CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                                                                       new LatLng(myLocation.getLatitude(), myLocation.getLongitude()),
                                                                       17);
                                                               map.animateCamera(cameraUpdate);
                                                           } catch (Exception e) {
                                                               e.printStackTrace();
                                                           }
                                                           // Returning true consumes the click, so the map's
                                                           // own centering is replaced by the animation above.
                                                           return true;
                                                       }
                                                   }

            );
        }
    }

    private void addMarkers(GoogleMap map) {

        // Venues from LoadedData are the default. When module 23 is enabled they are replaced by
        // the IikoCard venues, and if reading those throws IOException the default list is kept.
        shopsList = LoadedData.getVenues(this.mContext);

        if (ModulesData.hasModule(this, 23)) {
            try {
                shopsList = AppConfigData.IikoCardSettings.getVenues(this);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Only the first venue moves the camera, to zoom 12. With an empty list no marker is added
        // and the camera stays where it was.
        if (shopsList.size() > 0) {
            Venue venue = shopsList.get(0);
            LatLng latLng = new LatLng(venue.getLat(), venue.getLon());
            // The snippet stores the list index as text, so the first venue gets "0" and the third
            // gets "2"; the click listener turns it back into a position in shopsList.
            map.addMarker(new MarkerOptions().position(latLng).snippet("0"));
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    latLng, 12));
        }
        for (int i = 1; i < shopsList.size(); i++) {
            Venue venue = shopsList.get(i);
            LatLng latLng = new LatLng(venue.getLat(), venue.getLon());
            map.addMarker(new MarkerOptions().position(latLng).snippet(i + ""));
        }
        map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                Helper.logError("click", "chooseVenue: " + marker.getTitle());
                // Parses the snippet index and fills the hint panel with that venue. Returning
                // false lets the map also run its default marker behaviour.
                showInfoDialog(shopsList.get(Integer.parseInt(marker.getSnippet())), Integer.parseInt(marker.getSnippet()));
                return false;
            }
        });
    }

    @Override
    public void chooseVenue(Venue venue) {
        // Only logs the venue title; choosing a venue here goes through the choose button in
        // showInfoDialog instead.
        Helper.logError("click", "chooseVenue: " + venue.getTitle());

    }

    /**
     * Fills the hint panel for one venue. Each call replaces the earlier button listeners, so the
     * choose button always returns the last tapped venue.
     */
    private void showInfoDialog(final Venue venue, final int venueIndex) {

        titleTextView.setText(venue.getTitle());
        addressTextView.setText(venue.getAddress());
        workingHoursTextView.setText(venue.getSchedule());
        chooseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Only the index is returned, so the caller must look it up in the same venue list
                // this activity loaded.
                intent.putExtra(SELECTED_VENUE, venueIndex);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mainHintView.setVisibility(View.VISIBLE);
        // The panel is shown either way; only the choose button depends on the flag read in
        // onCreate.
        if (showChooseButton)
            chooseButton.setVisibility(View.VISIBLE);
        else
            chooseButton.setVisibility(View.GONE);

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hiding the panel keeps its text and listeners; the next marker tap overwrites
                // them.
                mainHintView.setVisibility(View.GONE);
            }
        });

    }

}
