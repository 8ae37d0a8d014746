/*
 * Declares the app's custom permission name, equal to its package.
 */
package com.garnodor.mwmv43;

public final class Manifest {
    public static final class permission {
        public static final String mwmv43="com.garnodor.mwmv43";
    }

}
