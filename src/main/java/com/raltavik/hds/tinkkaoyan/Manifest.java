/*
 * Holds the app's custom permission name as a string constant for code to reference.
 */
package com.raltavik.hds.tinkkaoyan;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.raltavik.hds.tinkkaoyan.permission.JPUSH_MESSAGE";
  }
}
