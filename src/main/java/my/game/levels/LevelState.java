/*
 * Holds the current board as two shared static arrays, letters (the pickable InputState objects)
 * and slots (InputSlot objects that point at those letters), and persists it in Prefs as a JSON
 * LetterGrid tagged with the level count. restoreLevel has to run before the arrays are used,
 * since both start empty; LevelController calls it from bindLayouts. saveCurrentLevel writes the
 * arrays back, while resetLevel or advanceLevel make the next restore start from the puzzle's
 * defaults.
 */
package my.game.levels;

import android.util.Log;

import app.data.prefs.Prefs;
import com.google.gson.Gson;
import kotlin.collections.ArraysKt;

import my.game.input.InputSlot;
import my.game.input.InputState;
import my.game.input.LetterGrid;
import my.game.util.JsonKt;

/**
 * Singleton class that manages and serializes the state of the game.
 */
public final class LevelState {
    public static final LevelState INSTANCE = new LevelState();

    /**
     * Both start empty, so the getters return zero-length arrays until restoreLevel replaces them;
     * the click handlers index into these same arrays.
     */
    private static InputSlot[] slots = new InputSlot[0];
    private static InputState [] letters = new InputState[0];

    private LevelState() {
    }

    public final InputState [] getLetters() {
        return letters;
    }


    public final InputSlot[] getSlots() {
        return slots;
    }
    /**
     * Loads the saved state of the game from the storage.
     * @return The loaded [LetterGrid] object, or an empty one for the current level if none is stored
     * or the stored one belongs to another level.
     */
    private LetterGrid loadSavedLevel() {
        LetterGrid loadedLetterGrid = null;

        try {
            String json = Prefs.Companion.getString("currentLevel2", "");
            Gson gson = new Gson();
            LetterGrid letterGrid = null;
            try {
            // A parse failure is only logged and leaves letterGrid null, which then falls through
            // to the fresh grid below.
            letterGrid = gson.fromJson(json, LetterGrid.class);
            } catch (Exception e) {
                Log.e("GSON", e.getLocalizedMessage());
            }
            if( letterGrid != null) {
                // A grid saved under a different level count is thrown away, so advancing the
                // level discards the old board.
                if (getLevelCount() == letterGrid.getSize()) {
                    loadedLetterGrid = letterGrid;
                } else {
                    throw new Exception();
                }
            }
            if (loadedLetterGrid == null) {
                throw new Exception();
            }
        } catch (Exception e) {
            // Every failure path ends here with empty arrays, which restoreLevel treats as a
            // request to build the board from the puzzle.
            loadedLetterGrid = new LetterGrid(getLevelCount(), new Boolean[0], new Character[0],new Boolean[0], new Integer[0]);
        }

        return loadedLetterGrid;
    }

    private void writeLevelState(LetterGrid grid) {
        Prefs.Companion.putString("currentLevel2", JsonKt.toJson(grid));

  Log.d("currentLevel2", Prefs.Companion.getString("currentLevel2", "" ) );
    }

    public final void resetLevel() {
        // Only the stored grid is emptied; the in-memory arrays stay as they are until the next
        // restoreLevel.
        writeLevelState(new LetterGrid (getLevelCount() , new Boolean[0], new Character[0],new Boolean[0] ,new Integer[0]));
    }

    /**
     * Restores the state of the game from the storage.
     */
    public final void restoreLevel() {
        LetterGrid loadedLetterGrid = loadSavedLevel();
        Boolean[] initLetterEnabled = loadedLetterGrid.getInputsEnabled();
        Character[] initLetterHolding = loadedLetterGrid.getInputsChar();
        Boolean[] initSlotEnabled = loadedLetterGrid.getLettersEnabled();
        Integer[] initSlotHoldingLetter = loadedLetterGrid.getLettersInputIndex();

        //validation
        if (loadedLetterGrid.getSize() != getLevelCount()) {
            initLetterEnabled = new Boolean[0] ;
            initLetterHolding = new Character[0];
            initSlotEnabled = new Boolean[0];
            initSlotHoldingLetter = new Integer[0];
        }

        // Each empty array gets a default: every letter enabled, letter characters taken from the
        // puzzle's answer characters, every slot enabled, and every slot index -1 for empty; the
        // two slot arrays are sized by the word length.
        if (initLetterEnabled.length == 0) {
            Boolean[] newLetterEnabled = new Boolean[WordPuzzle.instance.getAnswerChars().length];
            int i = 0;
            int length = newLetterEnabled.length;
            while (i < length)
                newLetterEnabled[i++] = true;
            initLetterEnabled = newLetterEnabled;
        }

        if (initLetterHolding.length == 0) {
            initLetterHolding = ArraysKt.toTypedArray(WordPuzzle.instance.getAnswerChars());
        }

        if (initSlotEnabled.length == 0) {
            Boolean[] newSlotEnabled = new Boolean[WordPuzzle.instance.getWordChars().length];            int i2 = 0;
            int length2 = newSlotEnabled.length;
            while (i2 < length2)
                newSlotEnabled[i2++] = true;
            initSlotEnabled = newSlotEnabled;
        }

        if (initSlotHoldingLetter.length == 0) {
            Integer[] newSlotHoldingLetter = new Integer[WordPuzzle.instance.getWordChars().length];
            int i3 = 0;
            int length3 = newSlotHoldingLetter.length;
            while (i3 < length3)
                newSlotHoldingLetter[i3++] = -1;
            initSlotHoldingLetter = newSlotHoldingLetter;
        }

        // The two letter arrays must have equal lengths and every slot index must be -1 or a valid
        // letter index, or the loops below throw ArrayIndexOutOfBoundsException.
        int length4 = initLetterHolding.length;
        int i4 = 0;
        InputState[] newLetters = new InputState[length4];

        while (i4 < length4) {
            int int1 = i4;
            newLetters[int1] = new InputState(initLetterEnabled[int1], initLetterHolding[int1]);
            i4++;
        }
        // letters is assigned before the slot loop because each slot's stored index is looked up
        // in this new array, so index 2 binds the slot to the same InputState object as
        // letters[2].
        letters = newLetters;

        int length5 = initSlotEnabled.length;
        InputSlot[] newSlots = new InputSlot[length5];
        int i5 = 0;

        while (i5 < length5) {
            int int2 = i5;
            newSlots[int2] = (new InputSlot(initSlotEnabled[int2], initSlotHoldingLetter[int2] > -1 ? letters[initSlotHoldingLetter[int2]] : null));
            i5++;
        }
        slots = newSlots;
    }

    /**
     * Returns the current level count.
     */
    public final int getLevelCount() {
        // Defaults to 0 when nothing is stored.
        return Prefs.Companion.getInt("level count",  0);
    }
    public final void setLevelCount(int level) {
        Prefs.Companion.putInt("level count", level);
    }

    /**
     * Advances the current level to the next level.
     */
    public final void advanceLevel() {
        setLevelCount (getLevelCount() + 1);
    }

    /**
     * Saves the current state of the Level to the storage.
     *
     * This method stores the state of the letters and their corresponding slots.
     */
    public final void saveCurrentLevel() {
        //Save slots states and corresponding indexes from letters
        Boolean[] slotsEnabled = new Boolean[slots.length];
        {
            // The for-each only counts positions; its null elements are ignored and the index
            // fills each entry.
            int i = 0;
            for (Boolean bool : slotsEnabled) {
                slotsEnabled[i] = slots[i].isEnabled();
                i++;
            }
        }

        Integer[] slotsHoldIndex = new Integer[slots.length];
        {
            int i = 0;
            for (Integer index : slotsHoldIndex) {
                // indexOf finds no letter for an empty slot and yields -1, matching restoreLevel's
                // empty marker; slots holding letters[3] and nothing are saved as [3, -1].
                slotsHoldIndex[i] =  ArraysKt.indexOf(letters, slots[i].getState());   ;
                i++;
            }
        }

        //Save letter states and corresponding character values
        Boolean[] lettersEnabled = new Boolean[letters.length];
        {
            int i = 0;
            for (Boolean bool : lettersEnabled) {
                lettersEnabled[i] = letters[i].isEnabled();
                i++;
            }
        }
        Character[] lettersChar  = new Character[letters.length];
        {
            int i = 0;
            for (Character character : lettersChar) {
                lettersChar[i] = letters[i].getCharacter();
                i++;
            }
        }

        // The current level count is stored with the arrays so loadSavedLevel can reject the grid
        // once the level changes.
        writeLevelState( new LetterGrid(getLevelCount(), lettersEnabled, lettersChar, slotsEnabled, slotsHoldIndex));
    }

}
