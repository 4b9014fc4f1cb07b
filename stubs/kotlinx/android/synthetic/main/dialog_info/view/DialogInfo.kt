// Stand-in for the view properties that the Kotlin Android Extensions plugin (not available to
// this build) generated from layout/dialog_info.xml: each looks its view up by id.
package kotlinx.android.synthetic.main.dialog_info.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import forepictures.oneword.R
import my.game.view.OutlineButton
import my.game.view.OutlineTextView

val View.mainView: FrameLayout get() = findViewById(R.id.mainView)
val View.backgroundView: View get() = findViewById(R.id.backgroundView)
val View.confirm: OutlineButton get() = findViewById(R.id.confirm)
val View.close: ImageButton get() = findViewById(R.id.close)
val View.messageView: OutlineTextView get() = findViewById(R.id.messageView)
