/*
 * Holds the JPUSH_MESSAGE permission name as a compile-time string constant.
 */
package com.bridador.tmpt_app;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.bridador.tmpt_app.permission.JPUSH_MESSAGE";
  }
}
