/*
 * Runs one word-puzzle screen: it binds the current level's letter and input layouts through
 * LevelController, then reacts to its answer, hint and coin-shortage callbacks. A correct answer
 * credits coins, advances LevelState, then swaps in the next level behind a letters-out/letters-in
 * animation. Leaving the screen, whether by back press or by opening billing from the coins view,
 * first plays animateOut and acts about 800 ms later. Billing returns through onActivityResult,
 * which plays the entrance animation again. Once WordPuzzle reports completion, the binding and
 * advancing paths show the final dialog and skip binding.
 */
package my.game.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import forepictures.oneword.R
import my.game.ViewIds
import my.game.ads.InterstitialAdLoader
import my.game.dialog.FinalDialog
import my.game.dialog.FullScreenImage
import my.game.dialog.InfoDialog
import my.game.dialog.ResultDialog
import my.game.levels.CoinWallet
import my.game.levels.LevelController
import my.game.levels.LevelState
import my.game.levels.WordPuzzle
import my.game.util.animateTranslationX
import my.game.util.animateTranslationY
import my.game.util.bounce
import my.game.util.fadeIn
import my.game.util.fadeOut
import my.game.util.fadeTo
import my.game.util.runDelayed
import my.game.util.vibrate
import my.game.util.vibrateFeedbackLong
import my.game.util.vibrateFeedbackShort
import my.game.view.CoinsView
import my.game.view.HelpButton
import my.game.view.ImageGridView
import my.game.view.InputsLayout
import my.game.view.LettersLayout
import my.game.view.LevelsView
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

class TaskActivity : AppCompatActivity() {

    /**
     * Returns true after showing the final dialog when the whole puzzle is done, so callers can
     * return early instead of binding a level that does not exist.
     */
    private fun showExitPromptIfNeeded(): Boolean {
        return if (WordPuzzle.isCompleted) {
            FinalDialog(this)
            .setOnMoreGamesAction {
                startActivity<MoreGamesActivity>()
                finish()
            }
            .setOnExitAction {
                finish()
            }
            .show()
            true
        }
        else false
    }

    private fun animateIn() {

        // Each view's slide or fade here is reversed in animateOut, which swaps the start and end
        // values.
        val backView = findViewById<ImageButton>(ViewIds.backView)
        backView.animateTranslationX(-300f, 0f, 100, 400)

        val coinsView = findViewById<CoinsView>(ViewIds.coinsView)
        coinsView.animateTranslationY(-500f, 0f, 100, 400)

        val levelView = findViewById<LevelsView>(ViewIds.levelView)
        levelView.fadeTo(0f, 1f, 300, 400)

        val imageGrid = findViewById<ImageGridView>(ViewIds.imageGridView)
        imageGrid.fadeIn(100, 400)

        animateLettersIn()
    }

    private fun animateLettersIn() {
        val lettersLayout = findViewById<LettersLayout>(ViewIds.lettersLayout)
        lettersLayout.fadeTo(0f, 1f, 100, 400)

        val inputsLayout = findViewById<InputsLayout>(ViewIds.inputsLayout)
        inputsLayout.fadeTo(0f, 1f, 100, 400)

        val helpView = findViewById<HelpButton>(ViewIds.helpView)
        // Alpha and scale are reset before animating because animateLettersOut only shrinks the
        // button, so after one cycle it would still be at scale 0.
        helpView.alpha = 0f
        helpView.scaleX = 0f
        helpView.scaleY = 0f
        helpView.animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .setStartDelay(300)
                .setDuration(300)
                .start()
    }

    private fun animateOut() {
        // animate out
        val backView = findViewById<ImageButton>(ViewIds.backView)
        backView.animateTranslationX(0f, -300f, 100, 400)

        val coinsView = findViewById<CoinsView>(ViewIds.coinsView)
        coinsView.animateTranslationY(0f, -500f, 100, 400)

        val levelView = findViewById<LevelsView>(ViewIds.levelView)
        levelView.fadeTo(1f, 0f, 300, 400)

        val imageGrid = findViewById<ImageGridView>(ViewIds.imageGridView)
        imageGrid.fadeOut(100, 400)

        animateLettersOut()
    }

    private fun animateLettersOut() {
        val lettersLayout = findViewById<LettersLayout>(ViewIds.lettersLayout)
        lettersLayout.fadeTo(1f, 0f, 100, 400)

        val inputsLayout = findViewById<InputsLayout>(ViewIds.inputsLayout)
        inputsLayout.fadeTo(1f, 0f, 100, 400)

        val helpView = findViewById<HelpButton>(ViewIds.helpView)
        // Only the scale is animated and alpha stays at 1; animateLettersIn resets alpha itself,
        // so this pair must stay in step.
        helpView.animate()
                .scaleX(0f)
                .scaleY(0f)
                .setStartDelay(0)
                .setDuration(300)
                .start()
    }

    private fun onLevelCompleted() {
        // The level is advanced before the completion check so that finishing the last level leads
        // straight to the final dialog.
        LevelState.INSTANCE.advanceLevel()
        if (showExitPromptIfNeeded())
            return
        animateLettersOut()
        // The 700 ms delay lets the letters finish fading out before the layouts are rebound, so
        // the new level's letters are not seen changing.
        runDelayed(700) {
            bindLevel()

            val levelView = findViewById<LevelsView>(ViewIds.levelView)
            levelView.refreshCounter()

            val imageGrid = findViewById<ImageGridView>(ViewIds.imageGridView)
            imageGrid.refreshImages()

            animateLettersIn()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindLevel() {
        // This check also guards the first bind from onCreate, when the saved state is already
        // complete.
        if (showExitPromptIfNeeded())
            return

        val lettersLayout = findViewById<LettersLayout>(ViewIds.lettersLayout)
        val inputsLayout = findViewById<InputsLayout>(ViewIds.inputsLayout)
        // Both layouts are handed to LevelController, which fills them for the current level.
        LevelController.INSTANCE.bindLayouts(lettersLayout, inputsLayout)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // This request code matches the one passed to startActivityForResult from the coins
            // view click.
            111 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Coins are refreshed only after a successful purchase and with a delay, so
                    // the change shows once the views are back on screen.
                    runDelayed(1000) {
                        findViewById<CoinsView>(ViewIds.coinsView).refresh()
                    }
                }
                // This runs whatever the result, because the screen was animated out before
                // billing opened.
                animateIn()
            }
        }
    }

    /**
     * super is not called; the activity finishes itself once the exit animation has played.
     */
    override fun onBackPressed() {
        animateOut()
        runDelayed(800) {
            finish()
            // Passing 0, 0 turns off the system transition, so only the custom animation is seen;
            // onCreate does the same on entry.
            overridePendingTransition(0, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_task)
        overridePendingTransition(0, 0)

        // Back button
        findViewById<ImageButton>(ViewIds.backView).onClick {
            onBackPressed()
        }

        // Coins view
        findViewById<CoinsView>(ViewIds.coinsView).onClick {
            // Animating out before billing opens, and animating in on return, keeps the two
            // screens' transitions in step.
            animateOut()
            runDelayed(800) {
                startActivityForResult<BillingActivity>(111)
            }
        }

        // Image grid
        val imageGrid = findViewById<ImageGridView>(ViewIds.imageGridView)
        imageGrid.setClickCallback {
            FullScreenImage(this, it).show()
        }

        // Gives a short vibration, then a dialog whose confirm button opens the same billing path
        // as the coins view.
        LevelController.INSTANCE.setOnInsufficientCoinsListener {
            vibrate(this, 20)
            InfoDialog(this,
                    "недостаточно \n монет",
                    "пополнить")
                    .addOnConfirmCallback {
                        // The "пополнить" button reuses the coins click path: animate out, then
                        // open billing.
                        findViewById<CoinsView>(ViewIds.coinsView).performClick()
                    }
                    .show()
        }

        LevelController.INSTANCE.setOnHintUsedListener {
            findViewById<CoinsView>(ViewIds.coinsView).refresh()
        }

        // The listener receives true for a correct answer and false for a wrong one.
        LevelController.INSTANCE.setAnswerListener {
            if (it) {
                // ad
                if (InterstitialAdLoader.companion.shouldShowAd()) {
                    // The loader is created only when shouldShowAd allows it, and its callback
                    // shows the ad it delivers.
                    InterstitialAdLoader(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
                            .setCallback { ad ->
                                ad.show()
                            }
                }

                vibrateFeedbackLong(this)

                // Inside callbacks, it is the dialog's own value, the coin amount to credit, not
                // the answer flag. The coins view is refreshed after a delay, while the move to
                // the next level starts at once.
                ResultDialog(this,
                        callbacks = {
                            CoinWallet.INSTANCE.earn(it)
                            runDelayed(600) {
                                findViewById<CoinsView>(ViewIds.coinsView).refresh()
                            }
                            onLevelCompleted()
                        })
                        .show()
            } else {
                // A wrong answer only vibrates briefly and bounces the letters, and the level
                // stays as it is.
                vibrateFeedbackShort(this)

                val lettersLayout = findViewById<LettersLayout>(ViewIds.lettersLayout)
                lettersLayout.bounce()
            }
        }

        // Input layout
        val inputsLayout = findViewById<InputsLayout>(ViewIds.inputsLayout)
        // The pen places a correct letter and the eraser removes a wrong one; both go through
        // LevelController, which calls back through the hint and insufficient-coins listeners.
        inputsLayout.setPenAction {
            LevelController.INSTANCE.onPlaceRightLetterClicked()
            vibrate(this, 10)
        }
        inputsLayout.setEraserAction {
            LevelController.INSTANCE.onRemoveWrongLetterClicked()
            vibrate(this, 10)
        }

        // Help button
        val helpButton = findViewById<HelpButton>(ViewIds.helpView)
        helpButton.onClick {
            startActivity<HelpActivity>()
        }

        (findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)?.run {
            // The first level is bound and animated only after the first layout pass, when the
            // views have their sizes; the listener removes itself first so this happens once.
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    bindLevel()
                    animateIn()
                }
            })
        }
    }

    override fun onPause() {
        super.onPause()
        // Progress is saved each time the screen is paused, whether it is leaving the foreground
        // or finishing.
        LevelController.INSTANCE.saveProgress()

    }
}
