/*
 * Runs short haptic pulses that are gated by the user's vibration setting, plus two fixed
 * multi-pulse patterns built by chaining runDelayed calls.
 */
package my.game.util

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import my.game.levels.VibrationSettings

fun vibrate(context: Context, millis: Long) {
    // Every pattern below goes through here, so turning the setting off silences all of them.
    if (VibrationSettings.INSTANCE.isVibrationEnabled.not()) return

    // VibrationEffect exists only from API 26; older devices fall back to the deprecated duration
    // overload.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        @Suppress("DEPRECATION")
        (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(millis)
    }
}

/**
 * Three pulses of 20, 20 and 200 ms. Each runDelayed(50) is nested in the previous callback, so
 * each pulse starts 50 after the one before it.
 */
fun vibrateFeedbackLong(context: Context) {
    vibrate(context, 20)
    runDelayed(50) {
        vibrate(context, 20)
        runDelayed(50) { vibrate(context, 200) }
    }
}

/**
 * Two pulses, 10 then 20, with the second scheduled 50 after the first.
 */
fun vibrateFeedbackShort(context: Context) {
    vibrate(context, 10)
    runDelayed(50) { vibrate(context, 20) }
}
