// Stand-in for the Anko library under the short name the Java views call: its internals that
// pick the context a child is built with and add the child to its parent.
package i.a.a.d0;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;

public final class a {
    public static final a a = new a();

    public Context d(View parent) {
        return parent.getContext();
    }

    public Context g(Context context, int theme) {
        return theme == 0 ? context : new ContextThemeWrapper(context, theme);
    }

    public void a(ViewGroup parent, View child) {
        parent.addView(child);
    }
}
