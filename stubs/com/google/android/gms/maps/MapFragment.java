// Stand-in for Google Maps' MapFragment (play-services-maps), which draws in Google Play services,
// which no machine here has. Its view is a plain list that GoogleMap fills: the camera's target
// and zoom, one button per marker and, with my-location on, a my-location button.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class MapFragment extends Fragment {

    private GoogleMap map;
    private OnMapReadyCallback pendingCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = new LinearLayout(getActivity());
        view.setOrientation(LinearLayout.VERTICAL);
        map = new GoogleMap(view);
        if (pendingCallback != null) {
            getMapAsync(pendingCallback);
            pendingCallback = null;
        }
        return view;
    }

    /**
     * Hands the map to the callback on the main thread, once the fragment's view exists.
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        if (map == null) {
            // Only the latest callback waits for the view here, so an earlier one is dropped,
            // while the real fragment calls every one.
            pendingCallback = callback;
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }
}
