/*
 * End-of-animation callback that slides a view back to zero horizontal translation over 50 ms;
 * ViewAnimKt.bounce uses it as its last leg.
 */
package my.game.util;

import android.animation.Animator;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class ResetTranslationAction implements Function1<Animator, Unit> {
    final View view;
    
    ResetTranslationAction(final View view) {
        this.view = view;
    }
    
    public final void resetTranslation(final Animator it) {
        this.view.animate().translationX(0.0f).setDuration(50L).start();
    }
    
    @Override
    public Unit invoke(final Animator animation) {
        this.resetTranslation(animation);
        // Returning Unit meets the Function1 contract; the animator argument is ignored.
        return Unit.INSTANCE;
    }
}
