// Stand-in for the Anko library under the short name the Java views call: layout sizes and margins.
package i.a.a;

import android.view.ViewGroup;

import org.jetbrains.anko.AnkoKt;

public final class f_2 {
    public static int a() {
        return AnkoKt.matchParent;
    }

    public static int b() {
        return AnkoKt.wrapContent;
    }

    public static void c(ViewGroup.MarginLayoutParams params, int margin) {
        params.leftMargin = margin;
    }
}
