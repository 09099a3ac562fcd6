/*
 * Holds the app's custom JPUSH_MESSAGE permission name as a constant.
 */
package com.fenneno.andorid;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.fenneno.andorid.permission.JPUSH_MESSAGE";
  }
}
