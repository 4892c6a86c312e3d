/*
 * Exposes one permission name as a compile-time string constant.
 */
package com.lantetix.giant.hunter.archery;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.lantetix.giant.hunter.archery.permission.C2D_MESSAGE";
    }
}
