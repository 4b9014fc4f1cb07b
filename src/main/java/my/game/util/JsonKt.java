/*
 * Serializes any object to JSON with a new Gson; on any exception it logs and returns an empty
 * string instead of throwing.
 */
package my.game.util;

import android.util.Log;

import com.google.gson.Gson;

public final class JsonKt {
    
    public static final String toJson(final Object value) {
        try {
            return new Gson().toJson(value);
        }
        catch (Exception e) {
            Log.e("GSON", e.getLocalizedMessage());
            return "";
        }
    }
}
