package my.game.dialog;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;

/**
 * An abstract class that represents a window that can be shown on top of other windows.
 */
public abstract class OverlayWindow {
    private final Context context;
    private WindowManager windowManager;
    private boolean attached;
    private View view;

    public OverlayWindow(Context context) {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

    }

    public final Context getContext() {
        return context;
    }

    // Method to create the view for the window
    public abstract View createView();

    // Method to be called when the view is attached to the window
    public void onViewAttached(View view) {
    }

    // Method to get the view of the window
    public View getView() {
        return view;
    }

    // Method to show the window
    public void show() {
        try {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
                    WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
            // createView runs on every show, so each show builds a fresh view; getView returns the
            // latest one, or null before the first show.
            view = createView();
            if (windowManager != null) {
                windowManager.addView(view, params);
            }
            // The hook and the attached flag are reached only if nothing above threw; any
            // exception skips both and leaves attached as it was.
            onViewAttached(view);
            attached = true;
        } catch (Exception e) {
        }
    }

    // Method to hide the window
    public void hide() {
        try {
            if (windowManager != null) {
                // Removes the view from the most recent show; any exception is swallowed and
                // attached keeps its old value.
                windowManager.removeView(view);
            }
            attached = false;
        } catch (Exception e) {
        }
    }

}
