package my.game.util;

import android.util.Log;

import com.google.gson.Gson;

public final class JsonKt {
    
    /**
     * Serialises with a fresh Gson. On any exception it logs and returns an empty string instead
     * of throwing.
     */
    public static final String toJson2(final Object value) {
        try {
            final Gson gson = new Gson();
            final String json = gson.toJson(value);
            return json;
        }
        catch (Exception e) {
            Log.e("GSON", e.getLocalizedMessage());
            return "";
        }
    }
}
