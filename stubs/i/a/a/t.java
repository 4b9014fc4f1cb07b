// Stand-in for the Anko library under the short name the Java views call: the LinearLayout its factories build.
package i.a.a;

import android.content.Context;
import android.widget.LinearLayout;

public class t extends LinearLayout {
    public t(Context context) {
        super(context);
    }
}
