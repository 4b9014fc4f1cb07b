// Stand-in for the Anko library under the short name the Java views call: the FrameLayout its factories build.
package i.a.a;

import android.content.Context;
import android.widget.FrameLayout;

public class n extends FrameLayout {
    public n(Context context) {
        super(context);
    }
}
