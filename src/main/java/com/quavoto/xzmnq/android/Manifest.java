/*
 * Holds the app's custom permission name as a string constant.
 */
package com.quavoto.xzmnq.android;

public final class Manifest {
  public static final class permission {
    public static final String TT_PANGOLIN = "com.haozhe.xzmnq.vivo.openadsdk.permission.TT_PANGOLIN";
  }
}
