// Stand-in for the Anko library, which no registry serves: only the members this app calls,
// written from its callers.
package org.jetbrains.anko

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

object `$$Anko$Factories$Sdk27View` {
    val TEXT_VIEW: (Context) -> TextView = { context -> TextView(context) }
    val VIEW: (Context) -> View = { context -> View(context) }
}

object `$$Anko$Factories$Sdk27ViewGroup` {
    val FRAME_LAYOUT: (Context) -> _FrameLayout = { context -> _FrameLayout(context) }
    val LINEAR_LAYOUT: (Context) -> _LinearLayout = { context -> _LinearLayout(context) }
}

/** A horizontal LinearLayout, set up by init and added to this group. */
inline fun ViewGroup.linearLayout(init: _LinearLayout.() -> Unit): LinearLayout =
    ankoView(`$$Anko$Factories$Sdk27ViewGroup`.LINEAR_LAYOUT, init)
