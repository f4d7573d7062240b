/*
 * Wraps one process-wide SharedPreferences file behind static write and read helpers for string,
 * boolean and int values. init must run before any write or read, because every helper uses
 * mSharedPref directly and it stays null until then. Each write opens its own editor and commits
 * it at once.
 */
package com.quaroren.eidmubarakphotoeditorframes.appadstake;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;

@Keep
public final class SharedPref {
    public static final SharedPref INSTANCE= new SharedPref();
    
    public static final String INVENTORY_DATA_SET= "INVENTORY_DATA_SET";
    
    public static final String NAME= "NAME";
    
    public static final String AGE= "AGE";
    
    /**
     * Shared by all six helpers; null until the first init call binds it.
     */
    private static SharedPreferences mSharedPref;
    
    private SharedPref() {
    }
    
    /**
     * Only the first call binds the file. Later calls with other contexts are ignored. The file is
     * named after the package and private.
     */
    public static final void init(Context context) {
        if (mSharedPref == null) {
            mSharedPref= context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        }
        
    }
    
    /**
     * commit is synchronous, so this blocks until the value is stored; its success flag is
     * ignored.
     */
    public static final void write(String key, String value) {
        SharedPreferences prefs= mSharedPref;
        SharedPreferences.Editor editor= prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }
    
    public static final void write(String key, boolean value) {
        SharedPreferences prefs= mSharedPref;
        SharedPreferences.Editor editor= prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }
    
    /**
     * Unboxes the value, so a null Integer throws NullPointerException before anything is written.
     */
    public static final void write(String key, Integer value) {
        SharedPreferences prefs= mSharedPref;
        SharedPreferences.Editor editor= prefs.edit();
        editor.putInt(key, value.intValue()).commit();
    }
    
    /**
     * Returns defValue when the key is absent; a key stored under another type makes the getter
     * throw ClassCastException.
     */
    public static final boolean read(String key, boolean defValue) {
        SharedPreferences prefs= mSharedPref;
        return prefs.getBoolean(key, defValue);
    }
    
    public static final int read(String key, int defValue) {
        SharedPreferences prefs= mSharedPref;
        return prefs.getInt(key, defValue);
    }
    
    public static final String read(String key, String defValue) {
        SharedPreferences prefs= mSharedPref;
        return prefs.getString(key, defValue);
    }
}
