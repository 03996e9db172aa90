package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.face.secret.faceapp.R;

public class FeedbackUtils {
    /** Opens a mail app with a feedback mail to the app's address. */
    public static void feedback(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.feedback_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.feedback_subject, activity.getString(R.string.app_name)));
        activity.startActivity(intent);
    }
}
