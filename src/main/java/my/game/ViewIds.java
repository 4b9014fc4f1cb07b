/*
 * Copies layout view ids from the generated R.id class into public static final int constants, one
 * per id, listed alphabetically. Each field holds the same int as its R.id entry, so
 * findViewById(ViewIds.x) and findViewById(R.id.x) find the same view. The values are fixed by
 * resource generation, not by this class.
 */
package my.game;

import forepictures.oneword.R;

/**
 * The view ids the code looks up, from the layouts.
 */
public final class ViewIds {
    /**
     * The fields are set from R.id when ViewIds is first used and cannot be reassigned afterwards.
     */
    public static final int adView = R.id.adView;
    public static final int backView = R.id.backView;
    public static final int backgroundView = R.id.backgroundView;
    public static final int billingImage = R.id.billingImage;
    public static final int billingPrice = R.id.billingPrice;
    public static final int billingTitle = R.id.billingTitle;
    /**
     * billingView1 to billingView3 are three separate ids, not an index range; R.id values follow
     * no order the code can count on, and the same holds for hint1 and hint2.
     */
    public static final int billingView1 = R.id.billingView1;
    public static final int billingView2 = R.id.billingView2;
    public static final int billingView3 = R.id.billingView3;
    public static final int clearCasheView = R.id.clearCasheView;
    public static final int close = R.id.close;
    public static final int coinsCounterView = R.id.coinsCounterView;
    public static final int coinsView = R.id.coinsView;
    public static final int descriptionView = R.id.descriptionView;
    public static final int emptyView = R.id.emptyView;
    public static final int exitButton = R.id.exitButton;
    public static final int fireworkView = R.id.fireworkView;
    public static final int goTo = R.id.goTo;
    public static final int goToFacebookView = R.id.goToFacebookView;
    public static final int goToTelegramView = R.id.goToTelegramView;
    public static final int goToViberView = R.id.goToViberView;
    public static final int headerLayout = R.id.headerLayout;
    public static final int helpView = R.id.helpView;
    public static final int hint1 = R.id.hint1;
    public static final int hint2 = R.id.hint2;
    public static final int imageGridView = R.id.imageGridView;
    public static final int informationView = R.id.informationView;
    public static final int inputsLayout = R.id.inputsLayout;
    public static final int lettersLayout = R.id.lettersLayout;
    public static final int levelView = R.id.levelView;
    public static final int mainView = R.id.mainView;
    public static final int moreGameView = R.id.moreGameView;
    public static final int moreGamesButton = R.id.moreGamesButton;
    public static final int never = R.id.never;
    public static final int rateView = R.id.rateView;
    public static final int recyclerView = R.id.recyclerView;
    public static final int settingsView = R.id.settingsView;
    public static final int shared = R.id.shared;
    public static final int sharedFB = R.id.sharedFB;
    public static final int sharedTW = R.id.sharedTW;
    public static final int sharedView = R.id.sharedView;
    public static final int socialView = R.id.socialView;
    public static final int startButton = R.id.startButton;
    public static final int titleView = R.id.titleView;
    public static final int vibrationView = R.id.vibrationView;

    /**
     * The private constructor leaves the class as a holder of constants only, with no instances.
     */
    private ViewIds() {
    }
}
