/*
 * Permission name strings, each starting with the same value as BuildConfig.APPLICATION_ID.
 */
package com.jalrafen.coffee_automatization;

public final class Manifest {

  public final static class permission {
    public final static String C2D_MESSAGE = "com.jalrafen.cameraobscura.permission.C2D_MESSAGE";
    public final static String MAPS_RECEIVE = "com.jalrafen.cameraobscura.permission.MAPS_RECEIVE";
  }
}
