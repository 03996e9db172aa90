package com.brimevik.face.filter.inface.ui.customize;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that shows the picked picture under the face frame.
 */
public class FreeImageView extends AppCompatImageView {

    public FreeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
