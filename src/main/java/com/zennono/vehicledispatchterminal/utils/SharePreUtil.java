/*
 * Decodes the Base64 text under a key in share_object and deserializes it; the caller casts the
 * result to the type it expects.
 */
package com.zennono.vehicledispatchterminal.utils;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;

/**
 * Reads objects kept Base64-encoded in its own preferences file; null when none is kept.
 */
public class SharePreUtil {
    private static final String FILE_NAME = "share_object";

    public static Object getObject(Context context, String key) {
        String text = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, null);
        if (text == null || text.isEmpty()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }
}
