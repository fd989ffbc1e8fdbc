// Stand-in for Anko (org.jetbrains.anko, not served by any registry): only the members this app calls.
package org.jetbrains.anko

import android.view.View

/** Sets the view's background from a resource id. Write-only: a View does not keep the id it was given. */
var View.backgroundResource: Int
    @Deprecated("backgroundResource is write-only", level = DeprecationLevel.ERROR)
    get() = throw UnsupportedOperationException("backgroundResource is write-only")
    set(value) = setBackgroundResource(value)
