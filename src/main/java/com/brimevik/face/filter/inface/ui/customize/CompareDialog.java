package com.brimevik.face.filter.inface.ui.customize;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.face.secret.faceapp.R;

/**
 * Shows the aging result beside the base photo, the result labelled with the seek bar progress
 * (years added) it was made for.
 */
public class CompareDialog extends Dialog {

    public CompareDialog(Context context, int progress) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_compare);
        ((TextView) findViewById(R.id.compareResultText)).setText(context.getString(R.string.compare_after, progress));
    }

    public void fillContent(Bitmap result, Bitmap base) {
        ((ImageView) findViewById(R.id.compareResultImage)).setImageBitmap(result);
        ((ImageView) findViewById(R.id.compareBaseImage)).setImageBitmap(base);
    }
}
