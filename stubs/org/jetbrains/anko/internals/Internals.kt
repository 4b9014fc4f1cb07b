// Stand-in for the Anko library, which no registry serves: only the members this app calls,
// written from its callers.
package org.jetbrains.anko.internals

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup

/** What the view factories need: the context a child is built with, and adding it to its parent. */
object AnkoInternals {
    fun getContext(parent: ViewGroup): Context = parent.context

    fun wrapContextIfNeeded(context: Context, theme: Int): Context =
        if (theme == 0) context else ContextThemeWrapper(context, theme)

    fun addView(parent: ViewGroup, child: View) = parent.addView(child)
}
