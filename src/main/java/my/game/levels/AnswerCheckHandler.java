/*
 * Compares the letters placed in the slots with the puzzle word and reports the result, as a
 * no-argument Kotlin function that LevelController registers as the letters layout's on-filled
 * callback; the shared INSTANCE reads LevelState's slots and calls LevelController's answer
 * listener.
 */
package my.game.levels;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

final class AnswerCheckHandler extends Lambda implements Function0 {
    public static final AnswerCheckHandler INSTANCE = new AnswerCheckHandler();

    AnswerCheckHandler() {
        super(0);
    }

    @Override
    public Object invoke() {
        checkAnswer();
        return Unit.INSTANCE;
    }

    /**
     * Checks the answer against the expected answer.
     * If the answer is correct, the [LevelController.answerListener] is invoked with true.
     * If the answer is incorrect, the [LevelController.answerListener] is invoked with false.
     */
    public final void checkAnswer() {
        // Empty slots become '_', so slots holding C, nothing and T give "C_T".
        Character[] slots = new Character[LevelState.INSTANCE.getSlots().length];
        int length = 0;
        while (length < slots.length) {
            int i = length++;
            slots[i] = (Character) (LevelState.INSTANCE.getSlots()[i].getState() != null ?  LevelState.INSTANCE.getSlots()[i].getState().getCharacter() : '_');
        }
        String userAnswerString = new String(ArraysKt.toCharArray(slots));

        // While any slot is empty the listener is never called; otherwise it gets true only for an
        // exact match with the word text.
        if (!StringsKt.contains(userAnswerString, "_", false)) {
            String expectedAnswerString  = WordPuzzle.instance.getWordText();
            Function1 function = LevelController.getAnswerListener();
            if (function != null) {
                function.invoke(Intrinsics.areEqual(userAnswerString, expectedAnswerString) );
            }

        }
    }
}
