/*
 * Starts a chooser for mail apps, with the feedback address and a subject built from the app name
 * and version name.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.facescan.old.scanner.funny.R;

/** Opens a mail to the feedback address. */
public class FeedbackHelper {

    public static void sendFeedback(Context context) {
        // A mailto URI with ACTION_SENDTO offers only apps that handle email addresses.
        Intent intent = new Intent(Intent.ACTION_SENDTO,
                Uri.parse("mailto:" + context.getString(R.string.feedback_email)));
        // feedback_subject is a format string filled with the app name and the version name. The
        // chooser title is built the same way.
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.feedback_subject,
                context.getString(R.string.app_name), AppUtils.getVersionName(context)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.feedback_subject,
                context.getString(R.string.app_name), AppUtils.getVersionName(context))));
    }
}
