package my.game.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.c0.a;
import com.google.android.gms.ads.f_2;
import com.google.android.gms.ads.m;

import f.n;
import f.t.b.l;
import f.t.c.h_2;

import my.game.levels.LevelState;

public final class InterstitialAdLoader {
    public static final Companion companion = new Companion(null);
    private final Activity activity;
    private a interstitialAd;
    private l<? super InterstitialAdLoader, n> callback;

    public static final class Companion {
        private Companion() {}

        public Companion(f.t.c.f_2 marker) {
            this();
        }

        // An ad is due on every third level once the count has reached 10.
        public final boolean shouldShowAd() {
            LevelState levelState = LevelState.INSTANCE;
            if (levelState.getLevelCount() < 10) {
                return false;
            }
            return levelState.getLevelCount() % 3 == 0;
        }
    }

    public InterstitialAdLoader(Activity activity, String bannerId) {
        h_2.e(activity, "activity");
        h_2.e(bannerId, "bannerId");
        this.activity = activity;
        a.a(activity, bannerId, new f_2.a().c(), new com.google.android.gms.ads.c0.b_2() {
            @Override
            public void a(m adError) {
                h_2.e(adError, "adError");
                Log.d("TAG", adError.c());
                InterstitialAdLoader.this.interstitialAd = null;
            }

            @Override
            public void b(a loadedAd) {
                h_2.e(loadedAd, "interstitialAd");
                Log.d("TAG", "Ad was loaded.");
                InterstitialAdLoader.this.interstitialAd = loadedAd;
                l loaderCallback = InterstitialAdLoader.this.callback;
                if (loaderCallback != null) {
                    loaderCallback.h(InterstitialAdLoader.this);
                }
            }
        });
        a ad = this.interstitialAd;
        if (ad != null) {
            ad.b(new com.google.android.gms.ads.l() {
                @Override
                public void b() {
                    Log.d("TAG", "Ad was dismissed.");
                }

                @Override
                public void c(com.google.android.gms.ads.a adError) {
                    Log.d("TAG", "Ad failed to show.");
                }

                @Override
                public void e() {
                    Log.d("TAG", "Ad showed fullscreen content.");
                    InterstitialAdLoader.this.interstitialAd = null;
                }
            });
        }
    }

    public final InterstitialAdLoader setCallback(l<? super InterstitialAdLoader, n> callback) {
        h_2.e(callback, "callback");
        this.callback = callback;
        return this;
    }

    public final void show() {
        a ad = this.interstitialAd;
        if (ad != null) {
            ad.d(this.activity);
        }
    }
}
