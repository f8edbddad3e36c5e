// Stand-in for Google Maps' Marker: a marker added to the map with its options.
package com.google.android.gms.maps.model;

public final class Marker {

    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    /**
     * MarkerOptions here offers no title, so a marker has none.
     */
    public String getTitle() {
        return null;
    }

    public String getSnippet() {
        return options.getSnippet();
    }

    public LatLng getPosition() {
        return options.getPosition();
    }
}
