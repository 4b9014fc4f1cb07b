/*
 * Mutable pair of an enabled flag and an InputState; the flag can be changed after construction,
 * and the state object can be swapped for another.
 */
package my.game.input;

public final class InputSlot {
    private boolean enabled;
    private InputState state;

    public InputSlot(boolean enabled, InputState state) {
        this.enabled = enabled;
        this.state = state;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final InputState getState() {
        return this.state;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setState(InputState inputState) {
        this.state = inputState;
    }
}
