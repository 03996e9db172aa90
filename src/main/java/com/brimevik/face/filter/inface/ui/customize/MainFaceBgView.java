/*
 * Holds one bitmap and, on each draw, scales it into a rectangle covering the whole view without
 * keeping its aspect ratio; with no bitmap only the background is drawn.
 */
package com.brimevik.face.filter.inface.ui.customize;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the face outline bitmap given by setLineBitmap, stretched over the whole view.
 */
public class MainFaceBgView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Rect mDst = new Rect();
    private Bitmap mLineBitmap;

    public MainFaceBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLineBitmap(Bitmap bitmap) {
        mLineBitmap = bitmap;
        // Redraws at once so a new outline shows; passing null clears it.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mLineBitmap != null) {
            mDst.set(0, 0, getWidth(), getHeight());
            // A null source rect takes the whole bitmap.
            canvas.drawBitmap(mLineBitmap, null, mDst, mPaint);
        }
    }
}
