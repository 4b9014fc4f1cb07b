package my.game.levels;

import app.data.prefs.Prefs;

/**
 * A class that manages the settings for the vibration effect.
 *
 */
public final class VibrationSettings {
    public static final VibrationSettings INSTANCE = new VibrationSettings();
    /**
     * Key under which the choice is stored; changing it loses saved settings.
     */
    private static final String vibrationKey = "vibro kay";

    /**
     * Sets whether vibration is enabled.
     *
     * @param enabled True if vibration is enabled, false otherwise.
     */
    public final void setVibrationEnabled(boolean enabled) {
        Prefs.Companion.putBoolean(vibrationKey, enabled);
    }

    /**
     * Checks if vibration is enabled.
     *
     * @return True if vibration is enabled, false otherwise.
     */
    public final boolean isVibrationEnabled() {
        // Vibration stays on until the player turns it off.
        return Prefs.Companion.getBoolean(vibrationKey, true);
    }

    private VibrationSettings() {
    }
}
