/*
 * Keeps int and boolean values by key in one private preferences store named by sharedName. Each
 * setter writes through the single editor made in the constructor and saves with apply, which
 * writes in the background. Each getter returns 0 or false when the key has never been set.
 */
package com.selnelin.proxyvpn.Other;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPref {
    /**
     * Made once in the constructor and reused by every setter, so the edits from all set calls go
     * through this one editor.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences pref;
    private static String sharedName = "proxyShared";
    private Context context;

    public SharedPref(Context context) {
        this.context = context;
        pref = context.getSharedPreferences(sharedName, Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    public void set_integer_value(String key_name, int value) {
        editor.putInt(key_name, value);
        editor.apply();
    }

    public int get_integer_value(String key_name) {
        return pref.getInt(key_name, 0);
    }

    public void set_boolean_value(String key_name, boolean value) {
        editor.putBoolean(key_name, value);
        editor.apply();
    }

    public boolean get_boolean_value(String key_name) {
        return pref.getBoolean(key_name, false);
    }

}
