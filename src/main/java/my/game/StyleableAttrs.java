package my.game;

import forepictures.oneword.R;

/**
 * The custom attributes the views read, from res/values/attrs.xml.
 */
public final class StyleableAttrs {
    // 0 stroke colour, 1 stroke width
    public static final int[] OutlineTextView = R.styleable.OutlineTextView;
    // 0 image, 1 price, 2 coins label
    public static final int[] BillingItemView = R.styleable.BillingItemView;

    private StyleableAttrs() {
    }
}
