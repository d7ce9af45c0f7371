/*
 * Builds intents that open app screens from notifications and pushes, and checks whether an intent
 * has a handler. getNotificationIntent reopens the activity named in LastActivityStore and falls
 * back to the package's launch intent. The push and plain builders add the same three flags, and
 * the push builder also sets a distinguishing action.
 */
package com.torvalio.util2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.torvalio.activity.MainActivity;
import com.torvalio.settings.LastActivityStore;
import com.bravidor.core.proto.FormatUtils;

import java.util.List;

public class IntentHelper {

    public static Intent getNotificationIntent(Context context) {
        Intent intent = null;
        String name = LastActivityStore.getLastActivity(context);
        Log.e("name", String.valueOf(name));
        if (FormatUtils.isBlank(name)) {
            // No screen has run yet (e.g. after boot): the app's launch intent.
            return context.getPackageManager().getLaunchIntentForPackage(
                    context.getPackageName());
        }

        try {
            // The stored name must be a fully qualified class name, or Class.forName throws and
            // the fallback below is used.
            intent = createIntent(context, Class.forName(name));
            // setFlags replaces the three flags createIntent added and keeps only NEW_TASK; the
            // action marks the launch as coming from a notification.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("intent_from_notification");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            // The stored screen is gone (e.g. after an update): the app's launch intent.
            intent = context.getPackageManager().getLaunchIntentForPackage(
                    context.getPackageName());
        }

        return intent;
    }

    public static Intent createIntent(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // NEW_TASK lets a non-activity context start the screen; NO_HISTORY and
        // EXCLUDE_FROM_RECENTS keep it out of the back stack and the recents list.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        return intent;
    }

    public static Intent createPushIntent(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.setAction("intent_from_push");
        return intent;
    }

    public static void startMainActivity(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public static boolean isIntentResolvable(Intent intent, Context context) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(
                intent, PackageManager.MATCH_DEFAULT_ONLY);
        // True when at least one activity that accepts the default category matches.
        return activities.size() > 0;
    }
}
