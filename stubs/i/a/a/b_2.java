// Stand-in for the Anko library under the short name the Java views call: text and plain view factories.
package i.a.a;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;

public final class b_2 {
    public static final b_2 Y = new b_2();

    public Function1<Context, TextView> a() {
        return TextView::new;
    }

    public Function1<Context, View> b() {
        return View::new;
    }
}
