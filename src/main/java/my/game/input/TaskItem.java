package my.game.input;

import f.t.c.h_2;

public final class TaskItem {
    private final String path;
    private final String word;

    public TaskItem(String word, String path) {
        h_2.e(word, "word");
        h_2.e(path, "path");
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
        if (!h_2.a(this.word, taskItem.word)) {
            return false;
        }
        if (h_2.a(this.path, taskItem.path)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return (this.word.hashCode() * 31) + this.path.hashCode();
    }

    @Override
    public String toString() {
        return "TaskItem(word=" + this.word + ", path=" + this.path + ')';
    }
}
