// Stand-in for Google Maps' GoogleMap: draws no map. It shows the camera's target and zoom as
// text, each marker as a button whose tap calls the marker listener, and, with my-location on, a
// button that calls the my-location listener.
package com.google.android.gms.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    private final LinearLayout view;
    private final TextView camera;
    private Button myLocationButton;
    private OnMarkerClickListener markerClickListener;
    private OnMyLocationButtonClickListener myLocationButtonClickListener;
    private float zoom = 2;

    GoogleMap(LinearLayout view) {
        this.view = view;
        camera = new TextView(view.getContext());
        camera.setText("Camera not moved");
        view.addView(camera);
    }

    public Marker addMarker(MarkerOptions options) {
        final Marker marker = new Marker(options);
        Button button = new Button(view.getContext());
        button.setText("Marker at " + describe(options.getPosition()));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unless the listener consumes the tap, the camera centres on the marker.
                if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
                    moveCamera(marker.getPosition(), zoom);
                }
            }
        });
        view.addView(button);
        return marker;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /**
     * There is no permission check here; the real map throws SecurityException when location
     * permission is missing.
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (myLocationButton == null) {
            myLocationButton = new Button(view.getContext());
            myLocationButton.setText("My location");
            myLocationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myLocationButtonClickListener == null
                            || !myLocationButtonClickListener.onMyLocationButtonClick()) {
                        Location location = getMyLocation();
                        if (location != null) {
                            moveCamera(new LatLng(location.getLatitude(), location.getLongitude()), zoom);
                        }
                    }
                }
            });
            view.addView(myLocationButton);
        }
        myLocationButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        myLocationButtonClickListener = listener;
    }

    /**
     * @return the device's last known location, or null when there is none
     */
    public Location getMyLocation() {
        // This reads the location manager even while my-location is off, where the real map throws
        // IllegalStateException.
        LocationManager manager =
                (LocationManager) view.getContext().getSystemService(Context.LOCATION_SERVICE);
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null) {
                return location;
            }
        }
        return null;
    }

    /**
     * The camera jumps at once here, with none of the animation the real map runs.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update.target, update.zoom);
    }

    private void moveCamera(LatLng target, float zoom) {
        this.zoom = zoom;
        camera.setText("Camera at " + describe(target) + ", zoom " + zoom);
    }

    private static String describe(LatLng position) {
        return position.latitude + ", " + position.longitude;
    }
}
