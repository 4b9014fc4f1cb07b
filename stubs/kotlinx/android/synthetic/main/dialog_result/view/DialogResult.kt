// Stand-in for the view properties that the Kotlin Android Extensions plugin (not available to
// this build) generated from layout/dialog_result.xml: each looks its view up by id.
package kotlinx.android.synthetic.main.dialog_result.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import forepictures.oneword.R
import my.game.view.LettersLayout
import my.game.view.OutlineButton
import my.game.view.OutlineTextView

val View.titleView: OutlineTextView get() = findViewById(R.id.titleView)
val View.lettersLayout: LettersLayout get() = findViewById(R.id.lettersLayout)
val View.coinsImage: ImageView get() = findViewById(R.id.coinsImage)
val View.coinsView: OutlineTextView get() = findViewById(R.id.coinsView)
val View.getX2Container: LinearLayout get() = findViewById(R.id.getX2Container)
val View.getCoins: OutlineButton get() = findViewById(R.id.getCoins)
val View.getX2Coins: OutlineButton get() = findViewById(R.id.getX2Coins)
