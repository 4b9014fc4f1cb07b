/*
 * Holds one character together with an enabled flag; the flag can be toggled later, while the
 * character stays fixed once constructed.
 */
package my.game.input;

public final class InputState {
    private boolean enabled;
    private char character;

    public InputState(boolean enabled, char character) {
        this.enabled = enabled;
        this.character = character;
    }

    public final char getCharacter() {
        return this.character;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
