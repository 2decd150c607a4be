/*
 * Holds the package's C2D_MESSAGE permission name as a string constant.
 */
package com.belvatra.belvatra;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.belvatra.belvatra.permission.C2D_MESSAGE";
    }
}
