// Stand-in for the Anko library under the short name the Java views call: frame and horizontal layout factories.
package i.a.a;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class c_2 {
    public static final c_2 t = new c_2();

    public Function1<Context, n> a() {
        return n::new;
    }

    public Function1<Context, t> b() {
        return t::new;
    }
}
