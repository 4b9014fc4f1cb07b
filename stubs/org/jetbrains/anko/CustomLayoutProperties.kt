// Stand-in for the Anko library, which no registry serves: only the members this app calls,
// written from its callers.
package org.jetbrains.anko

import android.view.ViewGroup

val matchParent: Int = ViewGroup.LayoutParams.MATCH_PARENT
val wrapContent: Int = ViewGroup.LayoutParams.WRAP_CONTENT
