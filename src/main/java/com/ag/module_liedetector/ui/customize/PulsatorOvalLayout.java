/*
 * Animates progress from 0 to 1 every 3 s for as long as it runs, and in onDraw paints three ovals
 * a third of a cycle apart, each growing from the centre out to the view's edges while fading. A
 * FrameLayout's onDraw runs before its children are drawn, so the ovals sit behind them.
 */
package com.ag.module_liedetector.ui.customize;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

/**
 * While started, ovals grow from the centre and fade out behind the children.
 */
public class PulsatorOvalLayout extends FrameLayout {

    private static final int COUNT = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;
    private ValueAnimator animator;

    public PulsatorOvalLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips onDraw unless this flag is cleared.
        setWillNotDraw(false);
        paint.setColor(0xFF4A90E2);
    }

    public void start() {
        // A second start keeps the single running animator.
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(3000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        invalidate();
    }

    public void reset() {
        stop();
        progress = 0f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn once stopped, which is how stop hides the ovals.
        if (animator == null) {
            return;
        }
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        for (int i = 0; i < COUNT; i++) {
            // Example: progress 0.8 gives f of 0.8, 0.133 and 0.467; alpha falls linearly to 0 as
            // an oval reaches the view's edges, then it restarts small and opaque.
            float f = (progress + (float) i / COUNT) % 1f;
            paint.setAlpha((int) (255 * (1 - f)));
            oval.set(cx - f * cx, cy - f * cy, cx + f * cx, cy + f * cy);
            canvas.drawOval(oval, paint);
        }
    }
}
