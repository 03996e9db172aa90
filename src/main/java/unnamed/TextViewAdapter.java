package unnamed;

import android.widget.TextView;

/**
 * Text binding used by the generated binding classes.
 */
public class TextViewAdapter {
    public static void setText(TextView view, CharSequence text) {
        if (!android.text.TextUtils.equals(view.getText(), text)) {
            view.setText(text);
        }
    }
}
