/*
 * Holds the custom broadcast permission name as a string constant.
 */
package com.brivonex.hmbb;

public final class Manifest {
    public static final class permission {
        public static final String KW_SDK_BROADCAST = "com.huoyi.jjhmbb.permission.KW_SDK_BROADCAST";
    }
}
