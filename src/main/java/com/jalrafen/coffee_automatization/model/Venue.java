/*
 * An immutable venue record that the cache parsers build from stored JSON. It holds the title,
 * address and schedule text, plus the latitude and longitude where map markers are placed. Nothing
 * is validated, so values arrive exactly as parsed.
 */
package com.jalrafen.coffee_automatization.model;

public class Venue {

    private final String title;
    private final String address;
    private final String schedule;
    private final double lat;
    private final double lon;

    public Venue(String title, String address, String schedule, double lat, double lon) {
        this.title = title;
        this.address = address;
        this.schedule = schedule;
        this.lat = lat;
        this.lon = lon;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getSchedule() {
        return schedule;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}
