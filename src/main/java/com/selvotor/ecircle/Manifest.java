/*
 * Exposes the app's JPUSH_MESSAGE permission name as a compile-time string constant.
 */
package com.selvotor.ecircle;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.selvotor.ecircle.permission.JPUSH_MESSAGE";
    }
}
