package my.game.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import i.a.a.f_2;
import i.a.a.j;
import i.a.a.t;

import my.game.levels.LevelState;
import my.game.util.DelayKt;
import my.game.util.FontStyle;
import my.game.util.TextStyleKt;
import my.game.util.ViewAnimKt;

/**
 * Two stacked outlined labels: a title and the level number. The number shown is getLevelCount() +
 * 1, so a count of 0 displays as 1.
 */
public final class LevelsView extends FrameLayout
{
    private TextView counterView;

    public LevelsView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        final Function1<Context, t> factory = i.a.a.a.d.a();
        final i.a.a.d0.a internals = i.a.a.d0.a.a;
        final View view = factory.invoke(internals.g(internals.d(this), 0));
        final LinearLayout layout = (t) view;

        final OutlineTextView titleView = new OutlineTextView(context, null);
        final int width = f_2.a();
        final int height = f_2.b();
        titleView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        // Gravity 1 is CENTER_HORIZONTAL. -16777216 is opaque black (0xFF000000) and -1 is white.
        titleView.setGravity(1);
        titleView.setText("Уровень");
        j.d(titleView, -16777216);
        titleView.setTextSize(16.0f);
        TextStyleKt.setFontStyle(titleView, FontStyle.NORMAL);
        titleView.setStrokeWidth(i.a.a.h_2.a(titleView.getContext(), 2));
        titleView.setStrokeColor(-1);
        layout.addView(titleView);

        this.counterView = new OutlineTextView(context, null);
        final int counterWidth = f_2.a();
        final int counterHeight = f_2.b();
        this.counterView.setLayoutParams(new LinearLayout.LayoutParams(counterWidth, counterHeight));
        this.counterView.setGravity(1);
        this.counterView.setText(String.valueOf(LevelState.INSTANCE.getLevelCount() + 1));
        j.d(this.counterView, -16777216);
        this.counterView.setTextSize(24.0f);
        TextStyleKt.setFontStyle(this.counterView, FontStyle.BOLD);
        // Stretches the number 10% wider than it is tall.
        this.counterView.setScaleX(1.1f);
        ((OutlineTextView) this.counterView).setStrokeWidth(i.a.a.h_2.a(this.counterView.getContext(), 2));
        ((OutlineTextView) this.counterView).setStrokeColor(-1);
        layout.addView(this.counterView);

        internals.a(this, view);
    }

    public static final TextView access$getCounterView$p(final LevelsView view) {
        return view.counterView;
    }

    /**
     * The fade-out runs from 200 to 400 ms, and the text changes at 500 ms while the view is
     * transparent. It then fades back in, ending at 700 ms. The swap is scheduled by time and does
     * not wait for the fade to end.
     */
    public final void refreshCounter() {
        ViewAnimKt.fadeOut(this, 200L, 200L);
        DelayKt.runDelayed(500L, new Function0<Unit>() {

            public final void refresh() {
                final TextView counter = LevelsView.access$getCounterView$p(LevelsView.this);
                counter.setText(String.valueOf(LevelState.INSTANCE.getLevelCount() + 1));
                ViewAnimKt.fadeIn(LevelsView.this, 0L, 200L);
            }

            @Override
            public Unit invoke() {
                this.refresh();
                return Unit.INSTANCE;
            }
        });
    }

}
