package my.game.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.c0.a;
import com.google.android.gms.ads.f_2;
import com.google.android.gms.ads.m;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import my.game.levels.LevelState;

public final class InterstitialAdLoader {
    public static final Companion companion = new Companion(null);
    private final Activity activity;
    private a interstitialAd;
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
            return levelState.getLevelCount() % 3 == 0;
        }
    }

    public InterstitialAdLoader(Activity activity, String bannerId) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bannerId, "bannerId");
        this.activity = activity;
        a.a(activity, bannerId, new f_2.a().c(), new com.google.android.gms.ads.c0.b_2() {
            @Override
            public void a(m adError) {
                Intrinsics.checkNotNullParameter(adError, "adError");
                Log.d("TAG", adError.c());
                InterstitialAdLoader.this.interstitialAd = null;
            }

            @Override
            public void b(a loadedAd) {
                Intrinsics.checkNotNullParameter(loadedAd, "interstitialAd");
                Log.d("TAG", "Ad was loaded.");
                InterstitialAdLoader.this.interstitialAd = loadedAd;
                // The full-screen callback can be set only on a loaded ad.
                loadedAd.b(new com.google.android.gms.ads.l() {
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
        a ad = this.interstitialAd;
        if (ad != null) {
            ad.d(this.activity);
        }
    }
}
