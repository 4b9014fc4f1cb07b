// Stand-in for the Anko library under the short name the Java views call: the vertical layout factory.
package i.a.a;

import android.content.Context;
import android.widget.LinearLayout;

import kotlin.jvm.functions.Function1;

public final class a {
    public static final a d = new a();

    public Function1<Context, t> a() {
        return context -> {
            t layout = new t(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            return layout;
        };
    }
}
