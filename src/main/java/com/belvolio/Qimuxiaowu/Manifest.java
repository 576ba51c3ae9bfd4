/*
 * Holds one custom permission name as a string constant under Manifest.permission.
 */
package com.belvolio.Qimuxiaowu;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE ="com.belvolio.Qimuxiaowu.permission.JPUSH_MESSAGE";
    }
}
