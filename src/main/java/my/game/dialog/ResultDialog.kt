/*
 * Shows the level reward screen and awards 50 coins, or 100 coins when the next level number is a
 * multiple of 10. Collecting the coins hides the dialog and passes the amount to callbacks. At the
 * same time a rewarded ad loads; if it succeeds, the dialog offers doubled coins for watching it.
 * hide plays the exit animations and removes the overlay after 700 ms.
 */
package my.game.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.drawable.Animatable
import android.view.View
import forepictures.oneword.R
import kotlinx.android.synthetic.main.dialog_result.view.*
import my.game.ads.RewardedAdLoader
import my.game.levels.LevelState
import my.game.util.animateTranslationY
import my.game.util.fadeIn
import my.game.util.fadeOut
import my.game.util.popIn
import my.game.util.popOut
import my.game.util.runDelayed
import my.game.util.scaleIn
import my.game.util.scaleOut
import org.jetbrains.anko.sdk27.coroutines.onClick

class ResultDialog(
	val activity: Activity,
	private val callbacks: (coins: Int) -> Unit
) : OverlayWindow(activity) {

	override fun hide() {
		view.run {
			animateOut()
			// The 700 ms delay is longer than the slowest exit step, which is the 300 ms delay
			// plus the 200 ms fade.
			runDelayed(700) { super.hide() }
		}
	}

	private fun View.animateIn() {
		fadeIn(0, 200)

		titleView.animateTranslationY(-1_000f, 0f, 100, 200)
		lettersLayout.popIn()

		// The coin image stays transparent until its drawable starts animating at 600 ms. The cast
		// requires the drawable to implement Animatable.
		coinsImage.alpha = 0f
		runDelayed(600) {
			coinsImage.alpha = 1f
			(coinsImage.drawable as Animatable).start()
		}

		// The parts appear in stages: the coin label at 1.8 s, the doubling offer at 2.5 s and the
		// collect button at 3 s.
		coinsView.scaleIn(1800, 300)
		getX2Container.scaleIn(2_500, 300)
		getCoins.scaleIn(3_000, 300)
	}

	private fun View.animateOut() {
		fadeOut(300, 200)

		titleView.animateTranslationY(0f, -1_000f, 0, 200)
		lettersLayout.popOut()

		coinsImage.scaleOut(100, 200)
		coinsView.scaleOut(100, 200)
		getX2Container.scaleOut(100, 200)
		getCoins.scaleOut(100, 200)
	}

	@SuppressLint("SetTextI18n")
	override fun onViewAttached(view: View) {
		super.onViewAttached(view)
		view.run {

			lettersLayout.updateLetters()

			// For example, a levelCount of 9 gives 10 % 10 == 0, so 100 coins, while a levelCount
			// of 10 gives 11, so 50 coins.
			val coins = if ((LevelState.INSTANCE.levelCount + 1) % 10 == 0) 100 else 50

			coinsView.text = "+ $coins"

			getCoins.onClick {
				// The button is disabled on the first tap, so callbacks receives the coins only
				// once from this button.
				getCoins.isEnabled = false
				hide()
				callbacks(coins)
			}

			getCoins.isEnabled = false

			runDelayed(1000) {
				getCoins.isEnabled = true
			}

			animateIn()

			// On success the doubling container becomes visible. Earning the reward hides the
			// dialog 800 ms later and passes coins * 2. On failure the container is hidden and an
			// InfoDialog shows an error message.
			RewardedAdLoader(activity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
				.setOnReward { ad ->

					getX2Container.visibility = View.VISIBLE

					ad.setOnRewardEarned {
						runDelayed(800) {
							hide()
							callbacks(coins * 2)
						}
					}

					getX2Coins.isEnabled = false
					runDelayed(500) {
						getX2Coins.isEnabled = true
					}
					getX2Coins.onClick {
						getX2Coins.isEnabled = false

						// show is called only when the ad reports that it is loaded.
						if (!ad.isLoaded) {
							return@onClick
						}
						ad.show()
					}
				}
				.setOnFailed {
					getX2Container.visibility = View.INVISIBLE
					InfoDialog(activity, "произошла ошибка").show()
				}
				.load()
		}
	}

	override fun createView(): View = View.inflate(context, R.layout.dialog_result, null)
}
