/*
 * Builds one tappable icon per entry in links, in the row's default horizontal order. A tap sends
 * an ACTION_VIEW intent with that entry's URI, which any app that handles it may open.
 */
package my.game.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import forepictures.oneword.R
import org.jetbrains.anko.dip
import org.jetbrains.anko.sdk27.coroutines.onClick

@SuppressLint("QueryPermissionsNeeded")
class SocialView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private class Link(val iconRes: Int, val link: String)

    private val links = arrayOf(
            Link(R.drawable.ic_app_telegram, "https://t.me/joinchat/EXAMPLEGROUP"),
            Link(R.drawable.ic_app_viber, "https://invite.viber.com/?g2=EXAMPLEGROUP")
    )

    init {
        links.forEach { link ->
            ImageView(context).apply {
                layoutParams = LayoutParams(dip(36), dip(36))
                // Each icon box is 36 dp with 3 dp of padding on the top, right and bottom and
                // none on the left.
                setPadding(0, dip(3), dip(3), dip(3))
                setImageResource(link.iconRes)
                onClick {
                    context.startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(link.link)))
                }
                addView(this)
            }
        }
    }
}
