/*
 * Reads and writes typed values in the private preferences file share_data, choosing the
 * SharedPreferences getter or putter by the value's runtime type. saveObject stores whole objects
 * there as Base64 text.
 */
package com.zennono.vehicledispatchterminal.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * Values kept across restarts, in one preferences file.
 */
public class PreUtils {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns the stored value, of the default's type.
     */
    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = preferences(context);
        // A value stored under another type makes SharedPreferences throw ClassCastException, e.g.
        // reading an int key with the default 0L.
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // Any other default must be a String or null, otherwise this cast throws.
        return sp.getString(key, (String) defaultObject);
    }

    public static void setParam(Context context, String key, Object object) {
        SharedPreferences.Editor editor = preferences(context).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Types not listed, such as Double, are stored as their toString text and must be read
            // back with a String default.
            editor.putString(key, object == null ? null : object.toString());
        }
        // apply writes to disk in the background and reports no error.
        editor.apply();
    }

    /**
     * Keeps a Serializable object, Base64-encoded.
     */
    public static void saveObject(Context context, String key, Object object) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        } catch (IOException e) {
            // A non-Serializable object makes writeObject throw NotSerializableException, which
            // surfaces here as an unchecked exception.
            throw new IllegalArgumentException(e);
        }
        preferences(context).edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).apply();
    }

    /**
     * Removes what is cached under that name.
     */
    public static void delCacheFile(Context context, String name) {
        // The boolean result is ignored, so a missing file or a non-empty directory fails
        // silently.
        new File(context.getCacheDir(), name).delete();
    }
}
