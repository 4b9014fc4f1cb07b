/*
 * Builds an info card entirely in code with Anko view factories and hosts it inside this
 * FrameLayout. A vertical root holds a header row and a thin separator line below it. The header
 * row holds a bordered cover image and a title. The constructor builds the whole tree and keeps
 * the cover image and title views in fields. setData later fills them from a GameItem, so the card
 * shows its default title and an empty cover until then.
 */
package my.game.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;

import forepictures.oneword.R;

import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko.$$Anko$Factories$Sdk27View;
import org.jetbrains.anko.$$Anko$Factories$Sdk27ViewGroup;
import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko.Sdk27PropertiesKt;
import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko._LinearLayout;
import org.jetbrains.anko.internals.AnkoInternals;

import my.game.input.GameItem;
import my.game.util.FontStyle;
import my.game.util.TextStyleKt;

@SuppressLint("CustomViewStyleable")
public final class InfoCardView extends FrameLayout {
    private SquareImageView coverView;
    private TextView nameView;

    public InfoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every child is made the same way: an Anko factory is invoked with the parent's context,
        // passed through wrapContextIfNeeded with theme 0, and the result is cast to the concrete
        // Anko type so properties can be set on it.
        Function1<Context, _LinearLayout> rootFactory = $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY();
        AnkoInternals ankoInternals = AnkoInternals.INSTANCE;
        // The root stays detached until the constructor's last step, so all children are added to
        // it before it is shown.
        View rootView = rootFactory.invoke(ankoInternals.wrapContextIfNeeded(ankoInternals.getContext(this), 0));
        _LinearLayout rootLayout = (_LinearLayout) rootView;

        // Header row: framed cover image followed by the title
        $$Anko$Factories$Sdk27ViewGroup layoutFactories = $$Anko$Factories$Sdk27ViewGroup.INSTANCE;
        View headerView = layoutFactories.getLINEAR_LAYOUT().invoke(ankoInternals.wrapContextIfNeeded(ankoInternals.getContext(rootLayout), 0));
        _LinearLayout headerLayout = (_LinearLayout) headerView;
        Sdk27PropertiesKt.setBackgroundColor(headerLayout, Color.parseColor("#1AFFFFFF"));
        // setPadding sets all four sides to 12dp, and the next line overrides left and right to
        // 24dp, leaving 12dp top and bottom; reversing the two calls would lose the 24dp sides.
        CustomViewPropertiesKt.setPadding(headerLayout, DimensionsKt.dip(headerLayout.getContext(), 12));
        CustomViewPropertiesKt.setHorizontalPadding(headerLayout, DimensionsKt.dip(headerLayout.getContext(), 24));

        View coverFrameView = layoutFactories.getFRAME_LAYOUT().invoke(ankoInternals.wrapContextIfNeeded(ankoInternals.getContext(headerLayout), 0));
        _FrameLayout coverFrame = (_FrameLayout) coverFrameView;
        // The cover frame is fixed at 80 by 80 dp; with 2dp padding on every side the image inside
        // gets 76 by 76 dp.
        int size = DimensionsKt.dip(coverFrame.getContext(), 80);
        int size2 = DimensionsKt.dip(coverFrame.getContext(), 80);
        coverFrame.setLayoutParams(new FrameLayout.LayoutParams(size, size2));
        int padding = DimensionsKt.dip(coverFrame.getContext(), 2);
        coverFrame.setPadding(padding, padding, padding, padding);
        // The frame's background shows only in its 2dp padding, which draws a border around the
        // image.
        Sdk27PropertiesKt.setBackgroundColor(coverFrame, Color.parseColor("#33FFFFFF"));
        // Created directly with null attributes rather than through a factory; kept in a field so
        // setData can load into it.
        this.coverView = new SquareImageView(context, null);
        coverFrame.addView(this.coverView, new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent()));
        ankoInternals.addView(headerLayout, coverFrameView);

        $$Anko$Factories$Sdk27View viewFactories = $$Anko$Factories$Sdk27View.INSTANCE;
        View titleView = viewFactories.getTEXT_VIEW().invoke(ankoInternals.wrapContextIfNeeded(ankoInternals.getContext(headerLayout), 0));
        // Kept in a field so setData can replace the default title.
        this.nameView = (TextView) titleView;
        this.nameView.setText("Информация");
        Sdk27PropertiesKt.setTextColor(this.nameView, Color.WHITE);
        this.nameView.setTextSize(22f);
        TextStyleKt.setFontStyle(this.nameView, FontStyle.BOLD);
        this.nameView.setShadowLayer(4.0f, 2.0F, 2.0F, Color.BLACK);
        // The title is attached first, and its LinearLayout params are assigned afterwards;
        // setLayoutParams replaces whatever params it was added with.
        ankoInternals.addView(headerLayout, titleView);
        // Match-parent width lets the title take the space left in the header after the cover and
        // its 24dp left margin.
        int titleWidth = CustomLayoutPropertiesKt.getMatchParent();
        int titleHeight = CustomLayoutPropertiesKt.getWrapContent();
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(titleWidth, titleHeight);
        titleParams.leftMargin = DimensionsKt.dip(headerLayout.getContext(), 24);
        // Centres the title against the taller cover.
        titleParams.gravity = Gravity.CENTER_VERTICAL;
        this.nameView.setLayoutParams(titleParams);
        // The header joins the root only after its cover and title are complete.
        ankoInternals.addView(rootLayout, headerView);

        // Gradient separator line under the header
        View lineView = viewFactories.getVIEW().invoke(ankoInternals.wrapContextIfNeeded(ankoInternals.getContext(rootLayout), 0));
        Sdk27PropertiesKt.setBackgroundResource(lineView, R.drawable.draw_gradient_line);
        ankoInternals.addView(rootLayout, lineView);
        int lineWidth = CustomLayoutPropertiesKt.getMatchParent();
        // The separator spans the full width at 1dp tall.
        int lineHeight = DimensionsKt.dip(rootLayout.getContext(), 1);
        lineView.setLayoutParams(new LinearLayout.LayoutParams(lineWidth, lineHeight));
        ankoInternals.addView(this, rootView);
    }

    /**
     * Each field is applied only when it is non-null, so a null cover keeps the previous image and
     * a null name keeps the previous or default title. The item itself must be non-null, or the
     * first getter call throws NullPointerException.
     */
    public final void setData(GameItem item) {
        if (item.getApplicationCover() != null) {
            SquareImageView bg = this.coverView;
            // The image loads asynchronously through SquareImageView.setUrl.
            bg.setUrl(item.getApplicationCover());
        }
        if (item.getApplicationName() != null) {
            TextView name = this.nameView;
            name.setText(item.getApplicationName());
        }
    }
}
