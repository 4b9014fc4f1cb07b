// Stand-in for the Anko library under the short name the Java views call: paddings.
package i.a.a;

import android.view.View;

public final class g_2 {
    public static void b(View view, int padding) {
        view.setPadding(padding, padding, padding, padding);
    }

    public static void a(View view, int padding) {
        view.setPadding(padding, view.getPaddingTop(), padding, view.getPaddingBottom());
    }
}
