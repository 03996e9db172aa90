/*
 * Draws a red heart from two cubic curves and makes it beat by animating its scale. startAnimate
 * runs a ValueAnimator from 1 to 1.3 and back in each 600 ms beat, repeated to the requested
 * count, storing each value in scale and redrawing, and tells the listener when the run ends.
 * stopAnimate cancels a run early and resets the scale; startAnimate also calls it to discard any
 * run already going.
 */
package com.ag.module_liedetector.ui.customize;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A heart that beats (grows and shrinks) the given number of times, then tells its listener.
 */
public class HeartBeatView extends View {

    public interface AnimationFinishedListener {
        void onAnimationFinished();
    }

    private static final long BEAT_MS = 600;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float scale = 1f;
    private ValueAnimator animator;
    private AnimationFinishedListener listener;

    public HeartBeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFE32F45);
    }

    public void setAnimationFinishedListener(AnimationFinishedListener listener) {
        this.listener = listener;
    }

    public void startAnimate(int beats) {
        // Drops any earlier run without notifying, so two animators never drive scale at once.
        stopAnimate(false);
        animator = ValueAnimator.ofFloat(1f, 1.3f, 1f);
        animator.setDuration(BEAT_MS);
        // The repeat count is extra runs: beats 3 gives 2 repeats, 3 × 600 = 1800 ms in all; beats
        // 0 gives -1, which ValueAnimator treats as INFINITE.
        animator.setRepeatCount(beats - 1);
        animator.addUpdateListener(a -> {
            scale = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared before notifying, so a later stopAnimate sees no run and does nothing.
                animator = null;
                if (listener != null) {
                    listener.onAnimationFinished();
                }
            }
        });
        animator.start();
    }

    /**
     * Stops the beats before their end; the listener hears of it only when notify is true.
     */
    public void stopAnimate(boolean notify) {
        if (animator == null) {
            return;
        }
        ValueAnimator running = animator;
        animator = null;
        // Listeners go before cancel, because cancel also fires onAnimationEnd, which would
        // otherwise tell the listener whatever notify says.
        running.removeAllListeners();
        running.cancel();
        scale = 1f;
        invalidate();
        if (notify && listener != null) {
            listener.onAnimationFinished();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        path.reset();
        path.moveTo(w / 2, h * 0.3f);
        path.cubicTo(w * 0.1f, -h * 0.1f, -w * 0.2f, h * 0.55f, w / 2, h * 0.9f);
        path.cubicTo(w * 1.2f, h * 0.55f, w * 0.9f, -h * 0.1f, w / 2, h * 0.3f);
        canvas.save();
        // Dividing by 1.3 makes the peak of a beat fill the view; at rest the heart is drawn at
        // 1/1.3, about 0.77, of full size around the centre.
        canvas.scale(scale / 1.3f, scale / 1.3f, w / 2, h / 2);
        canvas.drawPath(path, paint);
        canvas.restore();
    }
}
