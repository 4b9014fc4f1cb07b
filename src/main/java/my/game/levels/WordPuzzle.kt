/*
 * Supplies the current puzzle's data by combining the level counter in LevelState with the entries
 * in WordBank. currentLevel picks the entry, and the word, the letter set, the pack id and the
 * four image URLs are all derived from it. Every property is a getter that recomputes on each
 * read, so callers always see the state of the current level.
 */
package my.game.levels

import my.game.input.TaskItem
import my.game.input.WordBank
import my.game.util.StringReverseKt.reverse

object WordPuzzle {
    /**
     * Exposes the object as a static field for Java callers.
     */
    @JvmField
    val instance: WordPuzzle = this

    /**
     * Once the counter reaches the end, this stays on the last entry (index wordCount - 1) instead
     * of reading past the list.
     */
    val currentLevel: TaskItem get() = if (isCompleted) WordBank.getEntry(wordCount - 1) else WordBank.getEntry(LevelState.INSTANCE.levelCount)

    val answerChars: CharArray get() = answer.toCharArray()

    // The word followed by filler letters, cut to 14 characters
    val answer: String get() = reverse((wordText + reverse("\u0430\u0431\u0432\u0433\u0434\u0435\u044d\u0436\u0437\u0438\u0439\u043a\u043b\u043c\u043d\u043e\u043f\u0440\u0441\u0442\u0443\u0444\u0445\u0446\u0447\u0448\u0449\u044c\u044a\u044e\u044f\u0451")).substring(0, 14))

    val wordText: String get() = currentLevel.word

    val wordChars: CharArray get() = wordText.toCharArray()

    val packId: String get() = currentLevel.path

    /**
     * Four URLs, one for each cell that ImageGridView reads by index 0 to 3.
     */
    val imageUrls: Array<String> get() = arrayOf("file:///android_asset/data/$packId/1.jpg", "file:///android_asset/data/$packId/2.jpg", "file:///android_asset/data/$packId/3.jpg", "file:///android_asset/data/$packId/4.jpg")

    val isCompleted: Boolean get() = LevelState.INSTANCE.levelCount >= wordCount

    val wordCount: Int get() = WordBank.words.size
}
