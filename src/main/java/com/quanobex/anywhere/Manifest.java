/*
 * Holds one permission name string, reached as Manifest.permission.C2D_MESSAGE.
 */
package com.quanobex.anywhere;

/**
 * Permission definitions for the <code>com.quanobex.anywhere</code> app.
 */
public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.quanobex.anywhere.permission.C2D_MESSAGE";
  }
}
