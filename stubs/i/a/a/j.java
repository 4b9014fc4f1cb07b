// Stand-in for the Anko library under the short name the Java views call: background and text colours.
package i.a.a;

import android.view.View;
import android.widget.TextView;

import org.jetbrains.anko.AnkoKt;

public final class j {
    public static void a(View view, int color) {
        AnkoKt.setBackgroundColor(view, color);
    }

    public static void b(View view, int resource) {
        view.setBackgroundResource(resource);
    }

    public static void d(TextView view, int color) {
        view.setTextColor(color);
    }
}
