/*
 * A lazily created process-wide singleton that holds the session in memory only, so it is empty
 * again after the process restarts.
 */
package com.zennono.vehicledispatchterminal.utils;

/**
 * The session: the token from login and the device code that the push registration confirmed.
 */
public class LocalUser {
    private static LocalUser instance;
    private String token;
    private String deviceCode;

    /**
     * Synchronized so that concurrent first calls create just one instance.
     */
    public static synchronized LocalUser getInstance() {
        if (instance == null) {
            instance = new LocalUser();
        }
        return instance;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Clears the token but keeps the device code, unlike removeCurrentUserInfo.
     */
    public void removeToken() {
        token = null;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void removeCurrentUserInfo() {
        token = null;
        deviceCode = null;
    }
}
