/*
 * Holds notification settings: an icon id, a progress scale of 100 with a fixed midpoint of 50, a
 * channel name and description, a tag and an intent action string. It also has an entry point that
 * posts nothing.
 */
package app.resources5;

import android.content.Context;

import app.jobs.model.DeviceEvent;

public class NotificationUtil {
    private static final String TAG = "NotificationUtil";

    private static final int NOTIFICATION_ICON = DrawableIds.icon_device;
    private static final int NOTIFICATION_MAX_PROGRESS = 100;
    private static final int NOTIFICATION_DUMMY_PROGRESS_AT_50 = 50;
    private static final CharSequence NOTIFICATION_NAME = "acme_4_business_channel_";
    private static final String NOTIFICATION_DESCRIPTION = "Acme Mobile Experience";

    private static final String TAG_JOB_NOTIFICATION = "JOB_NOTIFICATION";
    private static final String JOB_NOTIFICATION_ACTION = "com.dranotia.mobile.JOB_NOTIFICATION_ACTION";

    /**
     * Does nothing; no notification is posted.
     *
     * @param context generic Android context
     * @param event   the device event
     */
    public static void postNotification(Context context, DeviceEvent event) {
    }
}
