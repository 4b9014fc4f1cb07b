/*
 * View animation helpers built on each view's single ViewPropertyAnimator. Most set a start value
 * directly, then animate to a target after a start delay. The multi-stage effects bounce, popOut
 * and popIn chain their legs through withEndListener, where each end callback starts the next leg
 * on the same animator. pulse instead times its second leg with DelayKt.runDelayed. Duration,
 * start delay and listener persist on the shared animator, so a leg that sets none of them
 * inherits them from the previous call on that view.
 */
package my.game.util;

import android.animation.Animator;
import android.view.View;
import android.view.ViewPropertyAnimator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ViewAnimKt {
    
    public static final void fadeTo(final View view, final float alphaFrom, final float alphaTo, final long delay, final long durationMillis) {
        // The start alpha is set without animation, so the fade always begins from alphaFrom, even
        // if the view was mid-fade.
        view.setAlpha(alphaFrom);
        view.animate().alpha(alphaTo).setStartDelay(delay).setDuration(durationMillis).start();
    }
    
    public static final void fadeOut(final View view, final long delay, final long durationMillis) {
        // Example: fadeOut(v, 200, 200) shows v fully at once, waits 200 ms, and reaches alpha 0
        // at 400 ms; the view keeps its layout space and is only transparent.
        fadeTo(view, 1.0f, 0.0f, delay, durationMillis);
    }
    
    public static final void fadeIn(final View view, final long delay, final long durationMillis) {
        fadeTo(view, 0.0f, 1.0f, delay, durationMillis);
    }
    
    /**
     * Shakes the view sideways in three legs: 50 ms to -20 px, then 100 ms to +20 px, then 50 ms
     * back to 0. Each leg starts from the previous leg's end callback, so the legs never overlap.
     */
    public static final void bounce(final View view) {
        final ViewPropertyAnimator animator = view.animate();
        // The start delay is set to 0 here and the later legs set none, so they inherit this 0
        // rather than a delay left over from an earlier animation on the view.
        final ViewPropertyAnimator startDelay = animator.translationX(-20.0f).setStartDelay(0L);
        final ViewPropertyAnimator setDuration = startDelay.setDuration(50L);
        final Function1<Animator, Unit> onEnd = new Function1<Animator, Unit>() {
            
            public final void bounceBack(final Animator it) {
                final ViewPropertyAnimator animate = view.animate();
                final ViewPropertyAnimator animator = animate.translationX(20.0f).setDuration(100L);
                // ResetTranslationAction is the third leg, attached as a fresh one-shot end
                // listener on the same animator.
                withEndListener(animator, new ResetTranslationAction(view)).start();
            }
            
            @Override
            public Unit invoke(final Animator animation) {
                this.bounceBack(animation);
                return Unit.INSTANCE;
            }
        };
        // The listener is attached before start, so the end of this first leg triggers bounceBack.
        withEndListener(setDuration, onEnd).start();
    }
    
    public static final void scaleTo(final View view, final float scaleFrom, final float scaleTo, final long delay, final long durationMillis) {
        // Both axes are set to scaleFrom at once, so scaleIn, for example, makes the view size 0
        // for the whole start delay.
        view.setScaleX(scaleFrom);
        view.setScaleY(scaleFrom);
        view.animate().scaleX(scaleTo).scaleY(scaleTo).setStartDelay(delay).setDuration(durationMillis).start();
    }
    
    public static final void scaleOut(final View view, final long delay, final long durationMillis) {
        scaleTo(view, 1.0f, 0.0f, delay, durationMillis);
    }
    
    /**
     * durationMillis is split into thirds: grow to 1.2 over the first third, hold, then shrink
     * back over the last third. With delay 0 and duration 300, it grows from 0 to 100 ms,
     * runDelayed fires at 200 ms, and it shrinks from 200 to 300 ms. Integer division drops
     * remainders, so a duration of 100 gives 33 ms legs.
     */
    public static final void pulse(final View view, final long delay, final long durationMillis) {
        final long inDuration = durationMillis / 3L;
        scaleTo(view, 1.0f, 1.2f, delay, inDuration);
        // This leg's start depends only on elapsed time. scaleTo first snaps the scale to 1.2, so
        // the shrink starts from there even if the grow leg was cut short.
        DelayKt.runDelayed(delay + inDuration * 2L, new Function0<Unit>() {
            
            public final void scaleBack() {
                scaleTo(view, 1.2f, 1.0f, 0L, durationMillis / 3L);
            }
            
            @Override
            public Unit invoke() {
                this.scaleBack();
                return Unit.INSTANCE;
            }
        });
    }
    
    /**
     * Grows the view from its current scale to 1.2, after a 100 ms delay, over 100 ms. The end
     * callback then shrinks it to 0 over 200 ms after a further 50 ms. The view ends at scale 0
     * but its visibility flag is untouched.
     */
    public static final void popOut(final View view) {
        final ViewPropertyAnimator animator = view.animate();
        final ViewPropertyAnimator animator2 = animator.scaleX(1.2f);
        final ViewPropertyAnimator animator3 = animator2.scaleY(1.2f);
        final ViewPropertyAnimator startDelay = animator3.setStartDelay(100L);
        final ViewPropertyAnimator setDuration = startDelay.setDuration(100L);
        final Function1<Animator, Unit> onEnd = new Function1<Animator, Unit>() {
            
            public final void scaleToZero(final Animator it) {
                final ViewPropertyAnimator animate = view.animate();
                final ViewPropertyAnimator animator = animate.scaleX(0.0f);
                final ViewPropertyAnimator animator2 = animator.scaleY(0.0f);
                final ViewPropertyAnimator animator3 = animator2.setStartDelay(50L);
                final ViewPropertyAnimator animator4 = animator3.setDuration(200L);
                animator4.start();
            }
            
            @Override
            public Unit invoke(final Animator animation) {
                this.scaleToZero(animation);
                return Unit.INSTANCE;
            }
        };
        withEndListener(setDuration, onEnd).start();
    }
    
    /**
     * Snaps the view to scale 0, waits 400 ms, overshoots to 1.2 over 300 ms, then settles to 1.0
     * over 100 ms after 50 ms, so it reaches full size 850 ms after the call.
     */
    public static final void popIn(final View view) {
        view.setScaleX(0.0f);
        view.setScaleY(0.0f);
        final ViewPropertyAnimator animator = view.animate();
        final ViewPropertyAnimator animator2 = animator.scaleX(1.2f);
        final ViewPropertyAnimator animator3 = animator2.scaleY(1.2f);
        final ViewPropertyAnimator startDelay = animator3.setStartDelay(400L);
        final ViewPropertyAnimator setDuration = startDelay.setDuration(300L);
        final Function1<Animator, Unit> onEnd = new Function1<Animator, Unit>() {
            
            public final void settle(final Animator it) {
                final ViewPropertyAnimator animate = view.animate();
                final ViewPropertyAnimator animator = animate.scaleX(1.0f);
                final ViewPropertyAnimator animator2 = animator.scaleY(1.0f);
                final ViewPropertyAnimator animator3 = animator2.setStartDelay(50L);
                final ViewPropertyAnimator animator4 = animator3.setDuration(100L);
                animator4.start();
            }
            
            @Override
            public Unit invoke(final Animator animation) {
                this.settle(animation);
                return Unit.INSTANCE;
            }
        };
        withEndListener(setDuration, onEnd).start();
    }
    
    public static final void scaleIn(final View view, final long delay, final long durationMillis) {
        scaleTo(view, 0.0f, 1.0f, delay, durationMillis);
    }
    
    /**
     * Same as scaleTo but on one axis; the other axis keeps its current value and is not animated.
     */
    public static final void animateScaleX(final View view, final float scaleFrom, final float scaleTo, final long delay, final long durationMillis) {
        view.setScaleX(scaleFrom);
        final ViewPropertyAnimator animator = view.animate();
        final ViewPropertyAnimator scaleX = animator.scaleX(scaleTo);
        final ViewPropertyAnimator startDelay = scaleX.setStartDelay(delay);
        final ViewPropertyAnimator setDuration = startDelay.setDuration(durationMillis);
        setDuration.start();
    }
    
    public static final void animateScaleY(final View view, final float scaleFrom, final float scaleTo, final long delay, final long durationMillis) {
        view.setScaleY(scaleFrom);
        final ViewPropertyAnimator animator = view.animate();
        final ViewPropertyAnimator scaleY = animator.scaleY(scaleTo);
        final ViewPropertyAnimator startDelay = scaleY.setStartDelay(delay);
        final ViewPropertyAnimator setDuration = startDelay.setDuration(durationMillis);
        setDuration.start();
    }
    
    /**
     * Translation is an offset in pixels from the laid-out position. from is applied at once, so
     * the view jumps there before the delay passes; animateTranslationY does the same vertically.
     */
    public static final void animateTranslationX(final View view, final float from, final float to, final long delay, final long durationMillis) {
        view.setTranslationX(from);
        final ViewPropertyAnimator animator = view.animate();
        final ViewPropertyAnimator translationX = animator.translationX(to);
        final ViewPropertyAnimator startDelay = translationX.setStartDelay(delay);
        final ViewPropertyAnimator setDuration = startDelay.setDuration(durationMillis);
        setDuration.start();
    }
    
    public static final void animateTranslationY(final View view, final float from, final float to, final long delay, final long durationMillis) {
        view.setTranslationY(from);
        final ViewPropertyAnimator animator = view.animate();
        final ViewPropertyAnimator translationY = animator.translationY(to);
        final ViewPropertyAnimator startDelay = translationY.setStartDelay(delay);
        final ViewPropertyAnimator setDuration = startDelay.setDuration(durationMillis);
        setDuration.start();
    }
    
    /**
     * The callback runs only in onAnimationEnd; cancel, repeat and start are ignored. setListener
     * replaces any listener already on this animator. The same animator is returned so calls can
     * be chained.
     */
    public static final ViewPropertyAnimator withEndListener(final ViewPropertyAnimator animator, final Function1<? super Animator, Unit> onEnd) {
        final ViewPropertyAnimator listener = animator.setListener(new Animator.AnimatorListener() {
            
            @Override
            public void onAnimationCancel(final Animator animation) {
            }
            
            @Override
            public void onAnimationEnd(final Animator animation) {
                // The view's single animator runs every later animation too: the listener comes
                // off first, so it runs once and not again at the end of the next leg.
                animator.setListener(null);
                // The callback runs after the listener is removed, so it can attach its own
                // listener for the next leg, as bounce, popOut and popIn do.
                onEnd.invoke(animation);
            }
            
            @Override
            public void onAnimationRepeat(final Animator animation) {
            }
            
            @Override
            public void onAnimationStart(final Animator animation) {
            }
        });
        return listener;
    }
}
