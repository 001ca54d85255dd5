package com.vk.core.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/**
 * Named SharedPreferences storages of the app: init once with a context, then read and write
 * values by storage name and key.
 */
public final class Preference {

    public static final Preference INSTANCE = new Preference();

    public enum Type {
        Boolean,
        String
    }

    public interface Entry {
        Object get();
    }

    public interface MutableEntry extends Entry {
        void set(Object value);
    }

    private volatile Context context;

    /** Milliseconds a write waits before it is applied; 0 applies it at once. */
    private volatile long writeDelay;

    private Handler handler;

    private Preference() {
    }

    public void init(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    /** Sets the write delay and returns the one set before. */
    public long exchangeDelay(long delay) {
        long previous = this.writeDelay;
        this.writeDelay = delay;
        return previous;
    }

    public static SharedPreferences getStorage(String name) {
        Context ctx = INSTANCE.context;
        if (ctx == null) {
            throw new IllegalStateException("Preference.init was not called");
        }
        return ctx.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** An entry of the given type under key in storage (named name); defaultValue is read when the key is absent. */
    public MutableEntry getEntry(SharedPreferences storage, Type type, String name, String key, Object defaultValue) {
        return new MutableEntry() {
            @Override
            public Object get() {
                if (type == Type.Boolean) {
                    return storage.getBoolean(key, defaultValue != null && (Boolean) defaultValue);
                }
                return storage.getString(key, (String) defaultValue);
            }

            @Override
            public void set(Object value) {
                SharedPreferences.Editor editor = storage.edit();
                if (value == null) {
                    editor.remove(key);
                } else if (type == Type.Boolean) {
                    editor.putBoolean(key, (Boolean) value);
                } else {
                    editor.putString(key, (String) value);
                }
                write(editor);
            }
        };
    }

    private void write(SharedPreferences.Editor editor) {
        long delay = this.writeDelay;
        if (delay <= 0) {
            editor.apply();
            return;
        }
        synchronized (this) {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
        }
        handler.postDelayed(editor::apply, delay);
    }

    /** The string under key in the storage name, or "" when none is stored. */
    public static String getString(String name, String key) {
        String value = (String) INSTANCE.getEntry(getStorage(name), Type.String, name, key, "").get();
        return value != null ? value : "";
    }

    public static void setString(String name, String key, String value) {
        INSTANCE.getEntry(getStorage(name), Type.String, name, key, null).set(value);
    }

    /** The storage of the identity card's choices (IdentityContextAdapter reads e.value), opened on first use. */
    public static final kotlin.Lazy<SharedPreferences> e = kotlin.LazyKt.lazy(() -> getStorage("vk_identity"));
}
