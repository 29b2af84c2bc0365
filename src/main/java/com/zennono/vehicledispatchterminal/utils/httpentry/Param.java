/*
 * OkHttpManager.post reads key and value directly as package-private fields.
 */
package com.zennono.vehicledispatchterminal.utils.httpentry;

/**
 * One form field.
 */
public class Param {
    String key;
    String value;

    public Param(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
