/*
 * Fills Prefs with the application context before any activity starts.
 */
package my.game

import android.app.Application
import app.data.prefs.Prefs

class GameApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        Prefs.init(this)
    }
}
