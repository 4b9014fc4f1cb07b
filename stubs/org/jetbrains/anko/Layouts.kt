// Stand-in for the Anko library, which no registry serves: only the members this app calls,
// written from its callers.
package org.jetbrains.anko

import android.content.Context
import android.widget.FrameLayout
import android.widget.LinearLayout

/** The LinearLayout that the layout factories build. */
open class _LinearLayout(context: Context) : LinearLayout(context)

/** The FrameLayout that the layout factories build. */
open class _FrameLayout(context: Context) : FrameLayout(context)
