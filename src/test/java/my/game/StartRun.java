/*
 * Starts StartActivity, idles 2 s, draws every window the app has on screen onto one bitmap sized
 * to the activity's decor view, and saves it as a PNG at the path given by the start.png system
 * property or a default. Each window's visible, non-blank texts are printed as it is drawn. Native
 * graphics mode is needed for the drawing to produce real pixels.
 */
package my.game;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inspector.WindowInspector;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import my.game.activity.StartActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: launches StartActivity as the manifest declares it, lets its start-up run (the rating
 * dialog comes after 500 ms), writes the screen to a PNG and prints the texts shown.
 * mvn test -Pstart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {
    @Test
    public void start() throws Exception {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Idles long enough for the dialog posted after 500 ms to be showing when the windows are
        // drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor's size, so any larger window is clipped to it.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Every window is drawn at the canvas origin onto the same bitmap, overlay dialogs
        // included.
        for (View window : WindowInspector.getGlobalWindowViews()) {
            window.draw(canvas);
            printTexts(window);
        }
        File out = new File(System.getProperty("start.png", "target/screenshots/start.png"));
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("START wrote " + out.getAbsolutePath() + " " + bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    private static void printTexts(View view) {
        // A view that is not visible is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            System.out.println("START text: " + ((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
