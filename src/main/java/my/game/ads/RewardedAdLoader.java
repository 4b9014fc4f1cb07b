package my.game.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.f_2;
import com.google.android.gms.ads.g0.a;
import com.google.android.gms.ads.g0.b_2;
import com.google.android.gms.ads.g0.c_2;
import com.google.android.gms.ads.m;
import com.google.android.gms.ads.o;
import com.google.android.gms.ads.t;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RewardedAdLoader {
    public static final Companion companion = new Companion(null);
    private final Activity activity;
    private Function1<? super m, Unit> onFailed;
    private Function1<? super RewardedAdPresenter, Unit> onReward;
    private b_2 rewardedAd;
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
        o.a(activity);
        o.b(new t.a().a());
    }

    public final RewardedAdLoader setOnReward(Function1<? super RewardedAdPresenter, Unit> function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.onReward = function;
        return this;
    }

    public final RewardedAdLoader setOnFailed(Function1<? super m, Unit> function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.onFailed = function;
        return this;
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public final void load() {
        b_2.a(this.activity, this.videoId, new f_2.a().c(), new c_2() {
            @Override
            public void a(m adError) {
                Intrinsics.checkNotNullParameter(adError, "adError");
                super.a(adError);
                Log.d("LoadAdError", adError.c());
                Function1 onFailed = RewardedAdLoader.this.onFailed;
                if (onFailed != null) {
                    onFailed.invoke(adError);
                }
            }

            @Override
            public void b(b_2 rewardedAd) {
                Intrinsics.checkNotNullParameter(rewardedAd, "rewardedAd");
                super.b(rewardedAd);
                RewardedAdLoader.this.rewardedAd = rewardedAd;
                Function1 onReward = RewardedAdLoader.this.onReward;
                if (onReward != null) {
                    onReward.invoke(new RewardedAdPresenter());
                }
            }
        });
    }

    public final class RewardedAdPresenter {
        private Function1<? super a, Unit> onRewardEarned;

        private static final void onUserEarnedReward(RewardedAdPresenter this$0, a rewardItem) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Function1 rewardListener = this$0.onRewardEarned;
            if (rewardListener != null) {
                Intrinsics.checkNotNullExpressionValue(rewardItem, "rewardItem");
                rewardListener.invoke(rewardItem);
            }
        }

        public final boolean isLoaded() {
            return RewardedAdLoader.this.rewardedAd != null;
        }

        public RewardedAdPresenter() {
            Intrinsics.checkNotNullParameter(RewardedAdLoader.this, "this$0");
        }

        public final RewardedAdPresenter setOnRewardEarned(Function1<? super a, Unit> function) {
            Intrinsics.checkNotNullParameter(function, "function");
            this.onRewardEarned = function;
            return this;
        }

        public final void show() {
            b_2 ad = RewardedAdLoader.this.rewardedAd;
            if (ad != null) {
                ad.b(RewardedAdLoader.this.getActivity(), rewardItem -> onUserEarnedReward(this, rewardItem));
                // A rewarded ad shows once.
                RewardedAdLoader.this.rewardedAd = null;
            }
        }
    }
}
