// Stand-in for the Anko library, which no registry serves: only the members this app calls,
// written from its callers.
package org.jetbrains.anko

import android.view.View

/** Write-only: the same padding on all four sides. */
var View.padding: Int
    get() = throw UnsupportedOperationException("padding can only be set")
    set(value) = setPadding(value, value, value, value)

/** Write-only: the same left and right padding; top and bottom stay. */
var View.horizontalPadding: Int
    get() = throw UnsupportedOperationException("horizontalPadding can only be set")
    set(value) = setPadding(value, paddingTop, value, paddingBottom)
