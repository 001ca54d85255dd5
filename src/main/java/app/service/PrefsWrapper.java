/*
 * Presents a private-mode SharedPreferences file, opened under the given name, through the
 * SharedPreferences interface, forwarding every read straight to it. Edits go through
 * EditorWrapper, which forwards each change to a real editor and returns itself so that chained
 * calls stay on the wrapper. commit and apply on that editor both write through apply.
 */
package app.service;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public class PrefsWrapper implements SharedPreferences
{
    public SharedPreferences prefs;


    public PrefsWrapper(Context context, String prefsName)
    {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }


    @Override
    public Map<String, ?> getAll()
    {
        return prefs.getAll();
    }


    @Override
    public String getString(String key, String defValue)
    {
        return prefs.getString(key, defValue);
    }


    @Override
    public int getInt(String key, int defValue)
    {
        return prefs.getInt(key, defValue);
    }


    @Override
    public long getLong(String key, long defValue)
    {
        return prefs.getLong(key, defValue);
    }


    @Override
    public float getFloat(String key, float defValue)
    {
        return prefs.getFloat(key, defValue);
    }


    @Override
    public boolean getBoolean(String key, boolean defValue)
    {
        return prefs.getBoolean(key, defValue);
    }


    @Override
    public boolean contains(String key)
    {
        return prefs.contains(key);
    }


    /**
     * Each call creates a new EditorWrapper around its own underlying editor, so changes staged on
     * one are not seen by another until applied.
     */
    @Override
    public Editor edit()
    {
        return new EditorWrapper(prefs);
    }


    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener)
    {

    }


    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener)
    {

    }


    @Override
    public Set<String> getStringSet(String key, Set<String> defValues)
    {
        return prefs.getStringSet(key, defValues);
    }


    /**
     * Holds the editor obtained when it is constructed. Every put, remove and clear returns this
     * wrapper rather than the inner editor.
     */
    public static class EditorWrapper implements Editor
    {
        public final Editor editor;


        public EditorWrapper(SharedPreferences prefs)
        {
            editor = prefs.edit();
        }


        @Override
        public Editor putString(String key, String value)
        {
            editor.putString(key, value);

            return this;
        }


        @Override
        public Editor putStringSet(String s, Set<String> set)
        {
            editor.putStringSet(s, set);
            return this;
        }


        @Override
        public Editor putInt(String key, int value)
        {
            editor.putInt(key, value);

            return this;
        }


        @Override
        public Editor putLong(String key, long value)
        {
            editor.putLong(key, value);

            return this;
        }


        @Override
        public Editor putFloat(String key, float value)
        {
            editor.putFloat(key, value);

            return this;
        }


        @Override
        public Editor putBoolean(String key, boolean value)
        {
            editor.putBoolean(key, value);

            return this;
        }


        @Override
        public Editor remove(String key)
        {
            editor.remove(key);

            return this;
        }


        @Override
        public Editor clear()
        {
            editor.clear();

            return this;
        }


        /**
         * Hands the changes to the asynchronous apply and returns true without waiting for the
         * write to finish or reporting its result.
         */
        @Override
        public boolean commit()
        {
            editor.apply();

            return true;
        }


        @Override
        public void apply()
        {
            editor.apply();
        }
    }
}
