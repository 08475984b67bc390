/*
 * Holds the full string name of the app's JPush message permission as a constant.
 */
package com.obdavex.business;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.obdavex.business.permission.JPUSH_MESSAGE";
  }
}
