/*
 * An ImageView that is measured as a square and can load its image from a URL through Glide.
 */
package my.game.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

import my.game.util.MeasureSpecKt;

public class SquareImageView
        extends AppCompatImageView {
    public SquareImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures both sides with the spec of the smaller size so the view stays square
        widthMeasureSpec = MeasureSpecKt.squareSpec(widthMeasureSpec, heightMeasureSpec);
        // The same spec is passed for both dimensions, so the superclass measures width and height
        // from one constraint.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public final void setUrl(String str) {
        // Glide fetches asynchronously and sets the image on this view when the load completes.
        Glide.with(this).load(str).into(this);
    }
}
