/*
 * Loads rewarded ads on demand and gives the caller a presenter once an ad is ready. The
 * constructor initialises the Mobile Ads SDK with a default request configuration. load() then
 * requests an ad for videoId and reports failure to onFailed and success to onReward; each
 * listener is read only when its result arrives. The loaded ad lives in the loader's rewardedAd
 * field, which every RewardedAdPresenter reads, so presenters from one loader share a single ad.
 * Showing the ad clears that field, so another load() is needed before the next show.
 */
package my.game.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RewardedAdLoader {
    public static final Companion companion = new Companion(null);
    private final Activity activity;
    private Function1<? super LoadAdError, Unit> onFailed;
    /**
     * Called when an ad finishes loading, with a fresh presenter, not when a reward is earned;
     * earned rewards go to that presenter's own listener.
     */
    private Function1<? super RewardedAdPresenter, Unit> onReward;
    private RewardedAd rewardedAd;
    private final String videoId;

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    public RewardedAdLoader(Activity activity, String videoId) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(videoId, "videoId");
        this.activity = activity;
        this.videoId = videoId;
        // Runs on every construction; the request configuration built next carries no custom
        // settings.
        MobileAds.initialize(activity);
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().build());
    }

    public final RewardedAdLoader setOnReward(Function1<? super RewardedAdPresenter, Unit> function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.onReward = function;
        return this;
    }

    public final RewardedAdLoader setOnFailed(Function1<? super LoadAdError, Unit> function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.onFailed = function;
        return this;
    }

    public final Activity getActivity() {
        return this.activity;
    }

    /**
     * Each call issues a new request, and a success replaces any ad still stored from an earlier
     * load.
     */
    public final void load() {
        RewardedAd.load(this.activity, this.videoId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Intrinsics.checkNotNullParameter(adError, "adError");
                super.onAdFailedToLoad(adError);
                Log.d("LoadAdError", adError.getMessage());
                Function1 onFailed = RewardedAdLoader.this.onFailed;
                if (onFailed != null) {
                    onFailed.invoke(adError);
                }
            }

            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                Intrinsics.checkNotNullParameter(rewardedAd, "rewardedAd");
                super.onAdLoaded(rewardedAd);
                RewardedAdLoader.this.rewardedAd = rewardedAd;
                Function1 onReward = RewardedAdLoader.this.onReward;
                if (onReward != null) {
                    // A new presenter is created for each successful load, yet all of them act on
                    // the shared rewardedAd field.
                    onReward.invoke(new RewardedAdPresenter());
                }
            }
        });
    }

    public final class RewardedAdPresenter {
        /**
         * Set per presenter, so a reward reaches only the listener of the presenter whose show()
         * displayed the ad.
         */
        private Function1<? super RewardItem, Unit> onRewardEarned;

        /**
         * Registered with the SDK as the earned-reward handler; when no listener is set, the
         * reward item is dropped.
         */
        private static final void onUserEarnedReward(RewardedAdPresenter this$0, RewardItem rewardItem) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Function1 rewardListener = this$0.onRewardEarned;
            if (rewardListener != null) {
                Intrinsics.checkNotNullExpressionValue(rewardItem, "rewardItem");
                rewardListener.invoke(rewardItem);
            }
        }

        public final boolean isLoaded() {
            // Reflects the loader's current ad rather than the one present when this presenter was
            // made, so it turns false after any presenter shows the ad.
            return RewardedAdLoader.this.rewardedAd != null;
        }

        public RewardedAdPresenter() {
            Intrinsics.checkNotNullParameter(RewardedAdLoader.this, "this$0");
        }

        public final RewardedAdPresenter setOnRewardEarned(Function1<? super RewardItem, Unit> function) {
            Intrinsics.checkNotNullParameter(function, "function");
            this.onRewardEarned = function;
            return this;
        }

        public final void show() {
            RewardedAd ad = RewardedAdLoader.this.rewardedAd;
            if (ad != null) {
                ad.show(RewardedAdLoader.this.getActivity(), rewardItem -> onUserEarnedReward(this, rewardItem));
                // A rewarded ad shows once.
                RewardedAdLoader.this.rewardedAd = null;
            }
        }
    }
}
