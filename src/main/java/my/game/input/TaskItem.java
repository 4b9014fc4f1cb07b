/*
 * Immutable value that pairs a word with a path; equality, hashing and text form are all based on
 * those two strings.
 */
package my.game.input;

import kotlin.jvm.internal.Intrinsics;

public final class TaskItem {
    private final String path;
    private final String word;

    /**
     * Takes the word first and the path second; both must be non-null, or the checks throw.
     */
    public TaskItem(String word, String path) {
        Intrinsics.checkNotNullParameter(word, "word");
        Intrinsics.checkNotNullParameter(path, "path");
        this.word = word;
        this.path = path;
    }

    public final String getPath() {
        return this.path;
    }

    public final String getWord() {
        return this.word;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TaskItem)) {
            return false;
        }
        TaskItem taskItem = (TaskItem) other;
        // Compares the words first and only then the paths, so two items are equal only when both
        // strings match.
        if (!Intrinsics.areEqual(this.word, taskItem.word)) {
            return false;
        }
        if (Intrinsics.areEqual(this.path, taskItem.path)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the two hashes as the word's hash times 31 plus the path's hash, so items that
        // are equal hash alike.
        return (this.word.hashCode() * 31) + this.path.hashCode();
    }

    @Override
    public String toString() {
        return "TaskItem(word=" + this.word + ", path=" + this.path + ')';
    }
}
