/*
 * Carries a grid size and four arrays that are only stored and returned, with no logic of its own.
 */
package my.game.input;

import kotlin.jvm.internal.Intrinsics;

public final class LetterGrid {
    private Character[] inputsChar;
    private Boolean[] inputsEnabled;
    private Boolean[] lettersEnabled;
    /**
     * Boxed element types allow entries to be null; the constructor checks only the arrays
     * themselves for null.
     */
    private Integer[] lettersInputIndex;
    /**
     * Stored as given and never compared with the lengths of the arrays.
     */
    private final int size;

    public LetterGrid(int size, Boolean[] inputsEnabled, Character[] inputsChar, Boolean[] lettersEnabled, Integer[] lettersInputIndex) {
        Intrinsics.checkNotNullParameter(inputsEnabled, "inputsEnabled");
        Intrinsics.checkNotNullParameter(inputsChar, "inputsChar");
        Intrinsics.checkNotNullParameter(lettersEnabled, "lettersEnabled");
        Intrinsics.checkNotNullParameter(lettersInputIndex, "lettersInputIndex");
        this.size = size;
        this.inputsEnabled = inputsEnabled;
        this.inputsChar = inputsChar;
        this.lettersEnabled = lettersEnabled;
        this.lettersInputIndex = lettersInputIndex;
    }

    /**
     * Returns the stored array itself, as every getter here does, so writing to its elements
     * changes this grid for everyone holding it.
     */
    public final Character[] getInputsChar() {
        return this.inputsChar;
    }

    public final Boolean[] getInputsEnabled() {
        return this.inputsEnabled;
    }

    public final Boolean[] getLettersEnabled() {
        return this.lettersEnabled;
    }

    public final Integer[] getLettersInputIndex() {
        return this.lettersInputIndex;
    }

    public final int getSize() {
        return this.size;
    }
}
