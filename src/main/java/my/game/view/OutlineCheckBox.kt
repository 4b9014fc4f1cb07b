/*
 * Turns an outline text view into a toggle: each click flips isChecked. Its setter swaps the end
 * drawable between the two check-box icons and then calls the change callback.
 */
package my.game.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import forepictures.oneword.R
import org.jetbrains.anko.sdk27.coroutines.onClick

@SuppressLint("ResourceType", "AppCompatCustomView")
class OutlineCheckBox(context: Context, attrs: AttributeSet?) : OutlineTextView(context, attrs) {

    private var checked = false

    /**
     * A no-op by default; setOnCheckedChange replaces it rather than adding to it.
     */
    private var onCheckedChange: (OutlineCheckBox, Boolean) -> Unit = { _, _ -> }

    init {
        onClick { isChecked = !isChecked }
    }

    private fun updateDrawable(checked: Boolean) {
        setCompoundDrawablesWithIntrinsicBounds(0, 0, if (checked) R.drawable.ic_check_box else R.drawable.ic_check_box_blink, 0)
        onCheckedChange(this, checked)
    }

    /**
     * The setter fires the callback on every assignment, including unchanged values and sets made
     * from code, not only on clicks.
     */
    var isChecked: Boolean
        get() = checked
        set(value) {
            checked = value
            updateDrawable(value)
        }

    fun setOnCheckedChange(function: (OutlineCheckBox, Boolean) -> Unit) {
        onCheckedChange = function
    }
}
