/*
 * Adapts a Kotlin lambda into a View.OnClickListener, passing each clicked view, possibly null,
 * straight to it.
 */
package androidapp.jallevo.com.workmodel.fragment.function

import android.view.View

internal class ClickFunctionListener(private val function: (v: View?) -> Unit) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        function(v)
    }
}
