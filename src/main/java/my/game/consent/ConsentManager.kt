package my.game.consent

import app.data.prefs.Prefs

/**
 * Keeps the answer to the start screen's rating dialog, so it is asked until answered once.
 */
object ConsentManager {
    private const val KEY = "consent answer"

    fun shouldShowDialog(): Boolean = Prefs.getString(KEY, "").isEmpty()

    fun accept() = Prefs.putString(KEY, "accepted")

    fun decline() = Prefs.putString(KEY, "declined")
}
