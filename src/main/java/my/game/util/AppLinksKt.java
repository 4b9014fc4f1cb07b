package my.game.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import my.game.dialog.InfoDialog;

public final class AppLinksKt {
    
    /**
     * startActivity throws ActivityNotFoundException when no app handles the URI; openStorePage
     * relies on that to fall back.
     */
    public static final void openUrl(final Activity activity, final String url) {
        final String action = "android.intent.action.VIEW";
        activity.startActivity(new Intent(action).setData(Uri.parse(url)));
    }
    
    public static final void rateApp(final Activity activity) {
        final String packageName = activity.getPackageName();
        openStorePage(activity, packageName);
    }
    
    /**
     * Tries the store app's market: scheme first. If no app takes it, it opens the web store page
     * for the same package id.
     */
    public static final void openStorePage(final Activity activity, final String appPackageName) {
        try {
            final StringBuilder sb = new StringBuilder();
            openUrl(activity, sb.append("market://details?id=").append(appPackageName).toString());
        }
        catch (ActivityNotFoundException e) {
            Log.e("rateView", e.getLocalizedMessage());
            final StringBuilder sb2 = new StringBuilder();
            openUrl(activity, sb2.append("https://play.google.com/store/apps/details?id=").append(appPackageName).toString());
        }
    }
    
    /**
     * setPackage limits the share to the one app named by pkg. If that app is missing, an
     * InfoDialog is shown instead. appName is sent as both the text and the subject.
     */
    public static final void shareText(final Activity activity, final String pkg, final String caption, final String appName) {
        final Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.setPackage(pkg);
        intent.putExtra("android.intent.extra.TITLE", caption);
        intent.putExtra("android.intent.extra.TEXT", appName);
        intent.putExtra("android.intent.extra.SUBJECT", appName);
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
