/*
 * Wraps one SharedPreferences file, named prefs, in static get and put calls. init must run before
 * any of them, and GameApplication.onCreate does that when the process starts.
 */
package app.data.prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's stored values, in its SharedPreferences; GameApplication hands it the context when the
 * process starts.
 */
class Prefs {
    companion object {
        /**
         * Unset until init; any get or put before it throws UninitializedPropertyAccessException.
         */
        private lateinit var preferences: SharedPreferences

        fun init(context: Context) {
            preferences = context.getSharedPreferences("prefs", Context.MODE_PRIVATE)
        }

        fun getInt(key: String, default: Int): Int = preferences.getInt(key, default)

        /**
         * apply changes the in-memory values at once and writes to disk in the background.
         */
        fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

        fun getString(key: String, default: String): String = preferences.getString(key, default) ?: default

        fun putString(key: String, value: String) = preferences.edit().putString(key, value).apply()

        fun getBoolean(key: String, default: Boolean): Boolean = preferences.getBoolean(key, default)

        fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()
    }
}
