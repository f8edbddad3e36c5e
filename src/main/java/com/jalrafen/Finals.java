/*
 * Holds the server root that every endpoint URL in Constants is built from.
 */
package com.jalrafen;

public class Finals {

  public static String BASE_URL = "https://backend.example";
}
