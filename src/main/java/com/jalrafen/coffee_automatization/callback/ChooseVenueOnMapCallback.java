/*
 * Lets a map screen hand the venue the user picked to its listener.
 */
package com.jalrafen.coffee_automatization.callback;

import com.jalrafen.coffee_automatization.model.Venue;

public interface ChooseVenueOnMapCallback {
    void chooseVenue(Venue venue);
}
