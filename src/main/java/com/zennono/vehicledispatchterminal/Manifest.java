package com.zennono.vehicledispatchterminal;

/**
 * 对 JPush Service 所需要的 permission 等一些 Manifest 元素的定义
 */

@SuppressWarnings("unused")
public final class Manifest {


    /**
     * Must stay identical to the permission name declared in the app manifest.
     */
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.zennono.vehicledispatchterminal.permission.JPUSH_MESSAGE";

    }


}
