/*
 * Stores any Serializable under a string key in a private SharedPreferences file opened through
 * of. put serializes and encodes; get decodes and deserializes, and the caller casts the result.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import timber.log.Timber;

/**
 * Keeps Serializable values in a named SharedPreferences file, each as the Base64 of its Java
 * serialization.
 */
public final class PreferenceStore {
    private final SharedPreferences preferences;

    private PreferenceStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static PreferenceStore of(Context context, String name) {
        return new PreferenceStore(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    /** The stored value, or null when nothing is stored or it can no longer be read. */
    public Object get(String key) {
        String encoded = preferences.getString(key, null);
        if (encoded == null) {
            return null;
        }
        // Bad Base64 throws IllegalArgumentException, so that case also ends as null.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(encoded, Base64.NO_WRAP)))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            Timber.e(e, "PreferenceStore: unreadable %s", key);
            return null;
        }
    }

    /**
     * A null value is stored and read back as null, which get cannot tell apart from a missing
     * key.
     */
    public void put(String key, Serializable value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            throw new IllegalArgumentException("not serializable: " + key, e);
        }
        // Runs after the try has closed the stream, which flushes its buffer into bytes. apply
        // updates the in-memory map at once and writes to disk later.
        preferences.edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
    }
}
