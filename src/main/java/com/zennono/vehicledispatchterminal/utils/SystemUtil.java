package com.zennono.vehicledispatchterminal.utils;

import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class SystemUtil {

    /**
     * This device's id, derived from its build fields: the same on every call and every restart.
     */
    public static String getUUID() {
        String device = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER
                + Build.MODEL + Build.PRODUCT + Build.FINGERPRINT;
        return UUID.nameUUIDFromBytes(device.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
