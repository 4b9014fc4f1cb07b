package my.game.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;

import forepictures.oneword.R;

import i.a.a.f_2;
import i.a.a.g_2;
import i.a.a.j;
import i.a.a.n;
import i.a.a.t;

import my.game.input.GameItem;
import my.game.util.FontStyle;
import my.game.util.TextStyleKt;

/**
 * Card with a header row of cover and title above a gradient line; setData fills in the item.
 */
@SuppressLint("CustomViewStyleable")
public final class InfoCardView extends FrameLayout {
    private SquareImageView coverView;
    private TextView nameView;

    public InfoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Function1<Context, t> rootFactory = i.a.a.a.d.a();
        i.a.a.d0.a ankoInternals = i.a.a.d0.a.a;
        View rootView = rootFactory.invoke(ankoInternals.g(ankoInternals.d(this), 0));
        t rootLayout = (t) rootView;

        // Header row: framed cover image followed by the title
        i.a.a.c_2 layoutFactories = i.a.a.c_2.t;
        View headerView = (View) layoutFactories.b().invoke(ankoInternals.g(ankoInternals.d(rootLayout), 0));
        t headerLayout = (t) headerView;
        // Alpha 0x1A is 26 of 255, about 10% white over whatever lies behind.
        j.a(headerLayout, Color.parseColor("#1AFFFFFF"));
        g_2.b(headerLayout, i.a.a.h_2.a(headerLayout.getContext(), 12));
        g_2.a(headerLayout, i.a.a.h_2.a(headerLayout.getContext(), 24));

        View coverFrameView = (View) layoutFactories.a().invoke(ankoInternals.g(ankoInternals.d(headerLayout), 0));
        n coverFrame = (n) coverFrameView;
        // Equal sides keep the frame square, which matches the square cover inside it.
        int size = i.a.a.h_2.a(coverFrame.getContext(), 80);
        int size2 = i.a.a.h_2.a(coverFrame.getContext(), 80);
        coverFrame.setLayoutParams(new FrameLayout.LayoutParams(size, size2));
        // Equal padding on every side shows the frame color as an even border around the cover.
        int padding = i.a.a.h_2.a(coverFrame.getContext(), 2);
        coverFrame.setPadding(padding, padding, padding, padding);
        // Alpha 0x33 is 51 of 255, about 20% white, brighter than the header tint.
        j.a(coverFrame, Color.parseColor("#33FFFFFF"));
        // The only place coverView is assigned; setData relies on it being set here.
        this.coverView = new SquareImageView(context, null);
        coverFrame.addView(this.coverView, new FrameLayout.LayoutParams(f_2.a(), f_2.a()));
        ankoInternals.a(headerLayout, coverFrameView);

        i.a.a.b_2 viewFactories = i.a.a.b_2.Y;
        View titleView = (View) viewFactories.a().invoke(ankoInternals.g(ankoInternals.d(headerLayout), 0));
        this.nameView = (TextView) titleView;
        // Placeholder title, kept until setData receives a non-null name.
        this.nameView.setText("Информация");
        j.d(this.nameView, -1);
        // TextView.setTextSize(float) uses sp, so the title follows the user's font scale.
        this.nameView.setTextSize(22f);
        TextStyleKt.setFontStyle(this.nameView, FontStyle.BOLD);
        this.nameView.setShadowLayer(4.0f, 2.0F, 2.0F, Color.BLACK);
        ankoInternals.a(headerLayout, titleView);
        int titleWidth = f_2.a();
        int titleHeight = f_2.b();
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(titleWidth, titleHeight);
        f_2.c(titleParams, i.a.a.h_2.a(headerLayout.getContext(), 24));
        // 16 is Gravity.CENTER_VERTICAL, centering the title against the taller cover.
        titleParams.gravity = 16;
        this.nameView.setLayoutParams(titleParams);
        ankoInternals.a(rootLayout, headerView);

        // Gradient separator line under the header
        View lineView = (View) viewFactories.b().invoke(ankoInternals.g(ankoInternals.d(rootLayout), 0));
        j.b(lineView, R.drawable.draw_gradient_line);
        ankoInternals.a(rootLayout, lineView);
        int lineWidth = f_2.a();
        int lineHeight = i.a.a.h_2.a(rootLayout.getContext(), 1);
        lineView.setLayoutParams(new LinearLayout.LayoutParams(lineWidth, lineHeight));
        ankoInternals.a(this, rootView);
    }

    public final void setData(GameItem item) {
        // Null fields are skipped, so the previous image or name stays; nothing is cleared.
        if (item.getApplicationCover() != null) {
            SquareImageView bg = this.coverView;
            bg.setUrl(item.getApplicationCover());
        }
        if (item.getApplicationName() != null) {
            TextView name = this.nameView;
            name.setText(item.getApplicationName());
        }
    }
}
