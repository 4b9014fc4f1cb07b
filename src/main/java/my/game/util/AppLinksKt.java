/*
 * Opens outside apps from an Activity: a URL in whichever app handles a view intent, this app's
 * store listing, or a plain-text share aimed at one named app. rateApp passes the running package
 * name to openStorePage. openStorePage tries the store scheme first; on ActivityNotFoundException
 * it logs and retries with the web store address. Every entry point calls startActivity directly,
 * so it must run where an Activity can start another.
 */
package my.game.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import my.game.dialog.InfoDialog;

public final class AppLinksKt {
    
    public static final void openUrl(final Activity activity, final String url) {
        // There is no catch here, so ActivityNotFoundException reaches the caller; openStorePage
        // relies on that to choose its web fallback.
        activity.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)));
    }
    
    public static final void rateApp(final Activity activity) {
        final String packageName = activity.getPackageName();
        openStorePage(activity, packageName);
    }
    
    public static final void openStorePage(final Activity activity, final String appPackageName) {
        try {
            openUrl(activity, "market://details?id=" + appPackageName);
        }
        catch (ActivityNotFoundException e) {
            Log.e("rateView", e.getLocalizedMessage());
            openUrl(activity, "https://play.google.com/store/apps/details?id=" + appPackageName);
        }
    }
    
    /**
     * setPackage limits the share to the one app named by pkg. If that app is missing, an
     * InfoDialog is shown instead. text is sent as both the text and the subject.
     */
    public static final void shareText(final Activity activity, final String pkg, final String title, final String text) {
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setPackage(pkg);
        intent.putExtra(Intent.EXTRA_TITLE, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putExtra(Intent.EXTRA_SUBJECT, text);
        intent.setType("text/plain");
        try {
            activity.startActivity(intent);
        }
        catch (ActivityNotFoundException e) {
            final InfoDialog dialog = new InfoDialog(activity, "Сперва установи приложение", "Закрыть");
            dialog.show();
        }
    }
}
