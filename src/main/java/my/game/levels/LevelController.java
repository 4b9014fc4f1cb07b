package my.game.levels;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

import java.util.ArrayList;
import java.util.Collection;

import my.game.input.InputSlot;
import my.game.input.InputState;
import my.game.view.InputsLayout;
import my.game.view.LettersLayout;

/**
 * This class is responsible for controlling the level of the game.
 * It handles user input, updates the UI layouts, and manages the answer checking
 *
 */
public final class LevelController {

    /**
     * Callbacks and layouts are static and shared through INSTANCE; bindLayouts must run before
     * any refresh, because refreshLayouts dereferences both layouts.
     */
    private static Function0<Unit> onInsufficientCoins;
    private static Function0<Unit> onHintUsed;
    private static Function1<? super Boolean, Unit> answerListener;
    public static final LevelController INSTANCE = new LevelController();
   private static LettersLayout lettersLayout;
   private static  InputsLayout inputsLayout;

    /**
     * Private constructor to prevent instantiation.
     */
    private LevelController() {
    }
    public static final Function1 getAnswerListener() {
        return answerListener;
    }



    /**
     * Takes a random enabled letter that does not occur in the word out of play.
     */
    private void removeWrongLetter() {
        // Determine the enabled letters that are not part of the word
        Collection wrongLetters = new ArrayList<>();
        for (InputState inputState1 : LevelState.INSTANCE.getLetters()) {
            // The indexed lookup reads the same element again, so a letter qualifies when its
            // character is absent from the word and it is still enabled.
            if (!ArraysKt.contains(WordPuzzle.instance.getWordChars(), inputState1.getCharacter()) && LevelState.INSTANCE.getLetters()[ArraysKt.indexOf(LevelState.INSTANCE.getLetters(), inputState1)].isEnabled()) {
                wrongLetters.add(inputState1);
            }
        }

        // No letter to remove: return before any coins are charged.
        if (wrongLetters.isEmpty()) {
            return;
        }

        InputState wrongLetter = (InputState) CollectionsKt.random(wrongLetters, Random.Default);
        InputSlot holdingSlot = null;
        InputSlot[] arr2 = LevelState.INSTANCE.getSlots();
        int size2 = arr2.length;

        int i2 = 0;
        // If a slot holds the chosen letter, that slot is emptied and reopened.
        while (i2 < size2) {
            InputSlot element2 = arr2[i2++];
            if (Intrinsics.areEqual(element2.getState(), wrongLetter)) {
                holdingSlot = element2;
                break;
            }
        }

        if (holdingSlot != null) {
            holdingSlot.setState(null);
            holdingSlot.setEnabled(true);
        }

        wrongLetter.setEnabled(false);

        refreshLayouts();
        // The cost must match the canAfford(100) check in onRemoveWrongLetterClicked; coins are
        // taken only after the board has changed.
        CoinWallet.INSTANCE.spend(100);
        Function0<Unit> onHintUsed = LevelController.onHintUsed;
        if (onHintUsed != null) {
            onHintUsed.invoke();
        }

    }


    /**
     * Puts a right letter into a random open slot.
     */
    private void placeRightLetter() {
        // Only enabled slots are picked, and a slot filled by this hint is disabled below. With no
        // enabled slot, random throws before anything changes.
        InputSlot[] allSlots = LevelState.INSTANCE.getSlots();
        final Collection filtered = new ArrayList();
        for (InputSlot s : allSlots) {
            if (s.isEnabled()) {
                filtered.add(s);
            }
        }
        InputSlot correctSlot = (InputSlot) CollectionsKt.random(filtered, Random.Default);
        // A letter already in the picked slot goes back to the pool before the slot is
        // overwritten.
        if (correctSlot.getState() != null) {
            correctSlot.setEnabled(true);
            InputState slotInputState = correctSlot.getState();
            Intrinsics.checkNotNull(slotInputState);
            slotInputState.setEnabled(true);
        }
        // Slot index equals position in the word, so the slots array must be as long as
        // getWordChars().
        int correctSlotIndex = ArraysKt.indexOf(LevelState.INSTANCE.getSlots(), correctSlot);
        char correctChar = WordPuzzle.instance.getWordChars()[correctSlotIndex];
        InputState[] allLetters = LevelState.INSTANCE.getLetters();
        Collection filterCandidates = new ArrayList();
        for (InputState inputState : allLetters) {
            boolean isOnProperPlace = false;
            if (inputState.getCharacter() == correctChar) {
                boolean isOnProperPlace2 = false;
                InputSlot[] allSlots2 = LevelState.INSTANCE.getSlots();
                int length = allSlots2.length;
                int i = 0;
                while (true) {
                    if (i < length) {
                        InputSlot element = allSlots2[i];
                        // A letter counts as used only when it sits in a disabled slot; a letter
                        // in an enabled slot can still be picked, and leaves that slot below.
                        if (Intrinsics.areEqual(element.getState(), inputState)  &&  !element.isEnabled()){
                            isOnProperPlace2 = true;
                        }
                        if (isOnProperPlace2) {
                            isOnProperPlace = true;
                            break;
                        } else i++;
                    } else break;
                }
                if (!isOnProperPlace) {
                    filterCandidates.add(inputState);
                }

            }
        }
        // With no candidate, random throws here, after the old letter was released but before the
        // slot is set or coins are spent.
        InputState correctLetter = (InputState) CollectionsKt.random(filterCandidates, Random.Default);
        correctLetter.setEnabled(false);
        for (InputSlot slot : LevelState.INSTANCE.getSlots()) {
            if (Intrinsics.areEqual(slot.getState(), correctLetter)) {
                slot.setState(null);
            }
        }
        correctSlot.setState(correctLetter);
        correctSlot.setEnabled(false);
        refreshLayouts();
        // The cost must match the canAfford(150) check in onPlaceRightLetterClicked.
        CoinWallet.INSTANCE.spend(150);
        Function0<Unit> onHintUsed = LevelController.onHintUsed;
        if (onHintUsed != null) {
            onHintUsed.invoke();
        }
    }

    /**
     * Refreshes the layouts.
     */
    private void refreshLayouts() {
        // Update the layouts of the game
        lettersLayout.updateLetters();
        inputsLayout.updateChars();

    }

    /**
     * Handles clicks on the eraser button.
     */
    public final void onRemoveWrongLetterClicked() {
        if(CoinWallet.INSTANCE.canAfford(100)){
        // Exceptions from the hint are swallowed; a failure before spend charges nothing.
        try {
            removeWrongLetter();
        } catch (Exception e) {
        }
    } else {
        Function0<Unit> onInsufficientMoney = LevelController.onInsufficientCoins;
        if (onInsufficientMoney != null) {
            onInsufficientMoney.invoke();
        }
    }
    }
    public final void onPlaceRightLetterClicked() {
        if(CoinWallet.INSTANCE.canAfford(150)){
        try {
            placeRightLetter();
        } catch (Exception e) {
        }
    } else {
        Function0<Unit> onInsufficientMoney = LevelController.onInsufficientCoins;
        if (onInsufficientMoney != null) {
            onInsufficientMoney.invoke();
        }
    }
    }

    /**
     * Sets the callback that will be invoked when a hint is used.
     * @param function The callback to invoke when a hint is used.
     */
    public final void setOnHintUsedListener( Function0<Unit> function) {
        onHintUsed = function;
    }

    public final void setAnswerListener(Function1<? super Boolean, Unit> function) {
        answerListener = function;
    }


    /**
     * Sets the callback that will be invoked when the user does not have enough coins to use a hint.
     * @param function The callback to invoke when the user does not have enough coins to use a hint.
     */
    public final void setOnInsufficientCoinsListener(Function0<Unit> function) {
        onInsufficientCoins = function;
    }

    /**
     * This method binds the lettersLayout and inputsLayout properties to the passed in values
     * and restores the current level. It then sets the onInputClickListener for the inputsLayout
     * and the onLetterClickListener for the lettersLayout, and finally refreshes the layouts.
     */
    public final void bindLayouts(LettersLayout _lettersLayout, InputsLayout _inputsLayout) {
        lettersLayout = _lettersLayout;
        inputsLayout = _inputsLayout;
        // Restore must come before the listeners and the refresh, so the layouts draw the saved
        // state.
        LevelState.INSTANCE.restoreLevel();
        inputsLayout.setIndexCallback(InputClickHandler.INSTANCE);
        lettersLayout.setOnLetterClick(LetterClickHandler.INSTANCE);
        // The answer is checked whenever lettersLayout reports that it is filled.
        lettersLayout.setOnFilled(AnswerCheckHandler.INSTANCE);
        refreshLayouts();
    }

    /**
     * Saves the current progress of the game.
     */
    public final void saveProgress() {
        LevelState.INSTANCE.saveCurrentLevel();
    }

    /**
     * Static bridge that lets the click handlers in this package call the private refreshLayouts.
     */
    public static final void refresh( LevelController controller) {
        controller.refreshLayouts();
    }

}
