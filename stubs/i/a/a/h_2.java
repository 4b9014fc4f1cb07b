// Stand-in for the Anko library under the short name the Java views call: dip to pixels.
package i.a.a;

import android.content.Context;

import org.jetbrains.anko.AnkoKt;

public final class h_2 {
    public static int a(Context context, int value) {
        return AnkoKt.dip(context, value);
    }
}
