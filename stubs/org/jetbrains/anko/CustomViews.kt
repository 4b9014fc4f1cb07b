// Stand-in for the Anko library, which no registry serves: only the members this app calls,
// written from its callers.
package org.jetbrains.anko

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import org.jetbrains.anko.internals.AnkoInternals

object `$$Anko$Factories$CustomViews` {
    val VERTICAL_LAYOUT_FACTORY: (Context) -> _LinearLayout = { context ->
        _LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    }
}

/** A vertical LinearLayout, set up by init and added to this group. */
inline fun ViewGroup.verticalLayout(init: _LinearLayout.() -> Unit): LinearLayout =
    ankoView(`$$Anko$Factories$CustomViews`.VERTICAL_LAYOUT_FACTORY, init)

/** Builds a view with the factory in this group's context, sets it up by init and adds it to the group. */
inline fun <T : View> ViewGroup.ankoView(factory: (Context) -> T, init: T.() -> Unit): T {
    val view = factory(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), 0))
    view.init()
    AnkoInternals.addView(this, view)
    return view
}
