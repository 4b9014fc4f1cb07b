/*
 * Runs a Kotlin callback after a delay by posting it to a Handler on the main Looper, so it always
 * runs on the UI thread.
 */
package my.game.util;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DelayKt {
    
    public static final void runDelayed(final long delayMillis, final Function0<Unit> function) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> invokeFunction(function), delayMillis);
    }
    
    private static final void invokeFunction(final Function0<Unit> function) {
        function.invoke();
    }
}
