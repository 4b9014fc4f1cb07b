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

import f.n;
import f.t.b.l;
import f.t.c.h_2;

public final class RewardedAdLoader {
    public static final Companion companion = new Companion(null);
    private final Activity activity;
    private l<? super m, n> onFailed;
    private l<? super RewardedAdPresenter, n> onReward;
    private b_2 rewardedAd;
    private final String videoId;

    public static final class Companion {
        private Companion() {
        }

        public Companion(f.t.c.f_2 marker) {
            this();
        }
    }

    public RewardedAdLoader(Activity activity, String videoId) {
        h_2.e(activity, "activity");
        h_2.e(videoId, "videoId");
        this.activity = activity;
        this.videoId = videoId;
        o.a(activity);
        o.b(new t.a().a());
    }

    public final RewardedAdLoader setOnReward(l<? super RewardedAdPresenter, n> function) {
        h_2.e(function, "function");
        this.onReward = function;
        return this;
    }

    public final RewardedAdLoader setOnFailed(l<? super m, n> function) {
        h_2.e(function, "function");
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
                h_2.e(adError, "adError");
                super.a(adError);
                Log.d("LoadAdError", adError.c());
                l onFailed = RewardedAdLoader.this.onFailed;
                if (onFailed != null) {
                    onFailed.h(adError);
                }
            }

            @Override
            public void b(b_2 rewardedAd) {
                h_2.e(rewardedAd, "rewardedAd");
                super.b(rewardedAd);
                RewardedAdLoader.this.rewardedAd = rewardedAd;
                l onReward = RewardedAdLoader.this.onReward;
                if (onReward != null) {
                    onReward.h(new RewardedAdPresenter());
                }
            }
        });
    }

    public final class RewardedAdPresenter {
        private l<? super a, n> onRewardEarned;

        private static final void onUserEarnedReward(RewardedAdPresenter this$0, a rewardItem) {
            h_2.e(this$0, "this$0");
            l rewardListener = this$0.onRewardEarned;
            if (rewardListener != null) {
                h_2.d(rewardItem, "rewardItem");
                rewardListener.h(rewardItem);
            }
        }

        public final boolean isLoaded() {
            return RewardedAdLoader.this.rewardedAd != null;
        }

        public RewardedAdPresenter() {
            h_2.e(RewardedAdLoader.this, "this$0");
        }

        public final RewardedAdPresenter setOnRewardEarned(l<? super a, n> function) {
            h_2.e(function, "function");
            this.onRewardEarned = function;
            return this;
        }

        public final void show() {
            b_2 ad = RewardedAdLoader.this.rewardedAd;
            if (ad != null) {
                ad.b(RewardedAdLoader.this.getActivity(), rewardItem -> onUserEarnedReward(this, rewardItem));
            }
        }
    }
}
