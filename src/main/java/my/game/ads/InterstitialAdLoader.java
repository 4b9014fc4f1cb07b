/*
 * Loads one interstitial ad as soon as the loader is constructed and shows it on request. The
 * constructor starts the load. The load callback stores the ad in interstitialAd, attaches a
 * full-screen callback and then invokes the callback given to setCallback. show() displays the
 * stored ad, and the field is cleared once the ad has shown. Because the only load happens in the
 * constructor, each instance shows at most one ad.
 */
package my.game.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import my.game.levels.LevelState;

public final class InterstitialAdLoader {
    /**
     * Holds the static shouldShowAd rule, which reads the global level state rather than any
     * loader's fields.
     */
    public static final Companion companion = new Companion(null);
    private final Activity activity;
    private InterstitialAd interstitialAd;
    /**
     * Read when the load completes rather than when it is set, so only a callback installed before
     * then is invoked; it receives this loader.
     */
    private Function1<? super InterstitialAdLoader, Unit> callback;

    public static final class Companion {
        private Companion() {}

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        // An ad is due on every third level once the count has reached 10.
        public final boolean shouldShowAd() {
            LevelState levelState = LevelState.INSTANCE;
            if (levelState.getLevelCount() < 10) {
                return false;
            }
            // With the count at 12 or 15 this returns true, while 13 and 14 return false; a count
            // below 10, such as 9, was already rejected above.
            return levelState.getLevelCount() % 3 == 0;
        }
    }

    public InterstitialAdLoader(Activity activity, String bannerId) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bannerId, "bannerId");
        this.activity = activity;
        // The load is asynchronous, so the constructor returns before either callback runs;
        // nothing here retries after a failure.
        InterstitialAd.load(activity, bannerId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Intrinsics.checkNotNullParameter(adError, "adError");
                Log.d("TAG", adError.getMessage());
                InterstitialAdLoader.this.interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd loadedAd) {
                Intrinsics.checkNotNullParameter(loadedAd, "interstitialAd");
                Log.d("TAG", "Ad was loaded.");
                InterstitialAdLoader.this.interstitialAd = loadedAd;
                // The full-screen callback can be set only on a loaded ad.
                loadedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d("TAG", "Ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.d("TAG", "Ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("TAG", "Ad showed fullscreen content.");
                        // Clearing the field here makes later show() calls do nothing, so the same
                        // ad is never shown twice.
                        InterstitialAdLoader.this.interstitialAd = null;
                    }
                });
                // Runs after the ad and its full-screen callback are in place, so a callback that
                // calls show() finds a ready ad.
                Function1 loaderCallback = InterstitialAdLoader.this.callback;
                if (loaderCallback != null) {
                    loaderCallback.invoke(InterstitialAdLoader.this);
                }
            }
        });
    }

    public final InterstitialAdLoader setCallback(Function1<? super InterstitialAdLoader, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callback = callback;
        return this;
    }

    public final void show() {
        InterstitialAd ad = this.interstitialAd;
        // Does nothing while the load is pending, after it failed, or after the ad has shown.
        if (ad != null) {
            ad.show(this.activity);
        }
    }
}
