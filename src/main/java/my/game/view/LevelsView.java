/*
 * Shows a fixed caption above the current level number, as two OutlineTextViews in a vertical
 * LinearLayout built in code with Anko. The number is LevelState's level count plus one, read in
 * the constructor and again by refreshCounter. refreshCounter fades the view out, swaps the number
 * once it is invisible, then fades it back in.
 */
package my.game.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko.Sdk27PropertiesKt;
import org.jetbrains.anko._LinearLayout;
import org.jetbrains.anko.internals.AnkoInternals;

import my.game.levels.LevelState;
import my.game.util.DelayKt;
import my.game.util.FontStyle;
import my.game.util.TextStyleKt;
import my.game.util.ViewAnimKt;

public final class LevelsView extends FrameLayout
{
    private TextView counterView;

    public LevelsView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        final Function1<Context, _LinearLayout> factory = $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY();
        final AnkoInternals internals = AnkoInternals.INSTANCE;
        // wrapContextIfNeeded is given theme 0, and the vertical layout factory builds the
        // LinearLayout with the result.
        final View view = factory.invoke(internals.wrapContextIfNeeded(internals.getContext(this), 0));
        final LinearLayout layout = (LinearLayout) view;

        final OutlineTextView titleView = new OutlineTextView(context, null);
        final int width = CustomLayoutPropertiesKt.getMatchParent();
        final int height = CustomLayoutPropertiesKt.getWrapContent();
        titleView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        titleView.setText("Уровень");
        Sdk27PropertiesKt.setTextColor(titleView, Color.BLACK);
        titleView.setTextSize(16.0f);
        TextStyleKt.setFontStyle(titleView, FontStyle.NORMAL);
        // Both labels get a 2 dp white stroke over black text, converted to pixels with the
        // display density.
        titleView.setStrokeWidth(DimensionsKt.dip(titleView.getContext(), 2));
        titleView.setStrokeColor(Color.WHITE);
        layout.addView(titleView);

        this.counterView = new OutlineTextView(context, null);
        final int counterWidth = CustomLayoutPropertiesKt.getMatchParent();
        final int counterHeight = CustomLayoutPropertiesKt.getWrapContent();
        this.counterView.setLayoutParams(new LinearLayout.LayoutParams(counterWidth, counterHeight));
        this.counterView.setGravity(Gravity.CENTER_HORIZONTAL);
        // Shows levelCount + 1, so a count of 0 displays 1.
        this.counterView.setText(String.valueOf(LevelState.INSTANCE.getLevelCount() + 1));
        Sdk27PropertiesKt.setTextColor(this.counterView, Color.BLACK);
        this.counterView.setTextSize(24.0f);
        TextStyleKt.setFontStyle(this.counterView, FontStyle.BOLD);
        // Stretches the number 10% horizontally when drawn; the scale does not change the width it
        // takes in layout.
        this.counterView.setScaleX(1.1f);
        ((OutlineTextView) this.counterView).setStrokeWidth(DimensionsKt.dip(this.counterView.getContext(), 2));
        ((OutlineTextView) this.counterView).setStrokeColor(Color.WHITE);
        layout.addView(this.counterView);

        // AnkoInternals.addView attaches the built layout as this frame's child, which completes
        // the view tree.
        internals.addView(this, view);
    }

    public final void refreshCounter() {
        // fadeOut snaps alpha to 1, waits 200 ms and fades over 200 ms, ending at 400 ms. The text
        // swap at 500 ms therefore happens while the view is fully transparent, and fadeIn brings
        // it back by 700 ms.
        ViewAnimKt.fadeOut(this, 200L, 200L);
        DelayKt.runDelayed(500L, new Function0<Unit>() {

            public final void refresh() {
                // The level is read again at swap time, so a change made during the fade-out still
                // shows.
                final TextView counter = LevelsView.this.counterView;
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
