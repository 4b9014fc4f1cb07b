/*
 * Shows the wallet's coin count from an inflated layout. The constructor reads CoinWallet once,
 * and later changes appear only when a caller invokes refresh. refresh rereads the count and
 * pulses the whole view over 300 ms.
 */
package my.game.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import forepictures.oneword.R;
import my.game.ViewIds;
import my.game.levels.CoinWallet;
import my.game.util.ViewAnimKt;

public final class CoinsView extends FrameLayout
{
    private final TextView coinsCounter;

    public CoinsView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Inflated with no parent and then added, so the child gets FrameLayout's default layout
        // params instead of those on the XML root.
        final View viewCoins = inflate(context, R.layout.coins_view, null);
        final View viewById = viewCoins.findViewById(ViewIds.coinsCounterView);
        (this.coinsCounter = (TextView) viewById).setText(String.valueOf(CoinWallet.INSTANCE.getCoins()));
        this.addView(viewCoins);
    }

    public final void refresh() {
        this.coinsCounter.setText(String.valueOf(CoinWallet.INSTANCE.getCoins()));
        ViewAnimKt.pulse(this, 0L, 300L);
    }
}
