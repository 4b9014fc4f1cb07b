/*
 * Moves a clicked letter into the first empty slot, as a one-argument Kotlin function that
 * LevelController registers as the inputs layout's index callback; invoke unboxes the index, and
 * every click ends by redrawing both layouts through LevelController.refresh.
 */
package my.game.levels;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import my.game.input.InputSlot;

/**
 * This class is responsible for handling clicks on the letters of the inputs layout:
 * the clicked letter is placed into the first free slot.
 *
 */
final class InputClickHandler extends Lambda implements Function1 {
    public static final InputClickHandler INSTANCE = new InputClickHandler();

    InputClickHandler() {
        super(1);
    }

    public final void placeLetter(int clickedLetterIndex) {
        // Stays -1 when every slot is occupied; otherwise slots A, empty, B give index 1, since
        // the counter only advances past filled slots.
        int firstFreeIndex = -1;
        int length = 0;
        for (InputSlot slot : LevelState.INSTANCE.getSlots()) {
            if (slot.getState() == null) {
                firstFreeIndex = length;
                break;
            } else {
                length++;
            }
        }

        if (firstFreeIndex > -1) {
            LevelState levelState = LevelState.INSTANCE;
            levelState.getSlots()[firstFreeIndex].setState(levelState.getLetters()[clickedLetterIndex]);
            levelState.getLetters()[clickedLetterIndex].setEnabled(false);
        }

        LevelController.refresh(LevelController.INSTANCE);
    }

    @Override
    public Object invoke(Object o) {
        Number it = (Number) o;
        placeLetter(it.intValue());
        return Unit.INSTANCE;
    }
}
