/*
 * Takes a letter back out of a clicked slot, as a one-argument Kotlin function that
 * LevelController registers as the letters layout's click callback, then redraws both layouts
 * through LevelController.refresh.
 */
package my.game.levels;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import my.game.input.InputState;

/**
 * This class is responsible for handling clicks on the letter slots.
 *
 */
final class LetterClickHandler extends Lambda implements Function1 {
    public static final LetterClickHandler INSTANCE = new LetterClickHandler();

    LetterClickHandler() {
        super(1);
    }

    public final void removeLetter(int clickedLetterIndex) {
        LevelState levelState = LevelState.INSTANCE;
        // Clicking an empty slot changes nothing; otherwise the held letter is re-enabled before
        // the slot is cleared, so it can be placed again.
        if (levelState.getSlots()[clickedLetterIndex].getState() != null) {
            InputState input = levelState.getSlots()[clickedLetterIndex].getState();
            Intrinsics.checkNotNull(input);
            input.setEnabled(true);
            levelState.getSlots()[clickedLetterIndex].setState(null);
        }

        LevelController.refresh(LevelController.INSTANCE);
    }

    @Override
    public Object invoke(Object o) {
        Number it = (Number) o;
        removeLetter(it.intValue());
        return Unit.INSTANCE;
    }
}
