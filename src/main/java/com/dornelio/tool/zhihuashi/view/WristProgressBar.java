/*
 * Draws a rounded bar whose filled width follows a progress fraction from 0 to 1, animated by
 * setState. Each state change cancels the running animation first, so only one animator ever
 * writes progress. Every change of progress triggers invalidate, which redraws the bar through
 * onDraw.
 */
package com.dornelio.tool.zhihuashi.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Connection progress of the wristband popup. State 1 is empty, state 2 fills from empty while
 * the band connects and syncs, state 3 fills the rest within the time last given to setLastTime (ms).
 */
public class WristProgressBar extends View {
    public static final int STATE_IDLE = 1;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;
    /**
     * State 2 reaches nine tenths in the 30 s that the view model waits for a sync.
     */
    private static final long CONNECT_DURATION_MS = 30000;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float progress = 0;
    private int lastTime = 0;

    public WristProgressBar(Context context) {
        this(context, null);
    }

    public WristProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.LTGRAY);
        fillPaint.setColor(Color.rgb(0x2E, 0x9C, 0x5A));
    }

    public void setLastTime(int lastTime) {
        this.lastTime = lastTime;
    }

    public void setState(int state) {
        if (animator != null) {
            // cancel leaves progress where the animation stopped, and state 3 then continues from
            // that point.
            animator.cancel();
        }
        if (state == STATE_CONNECTING) {
            progress = 0;
            animateTo(0.9f, CONNECT_DURATION_MS);
        } else if (state == STATE_CONNECTED) {
            // Starts from the current progress: from 0.6 with lastTime 2000, the bar fills the
            // last 0.4 in 2 s. setLastTime must be called first; with the default 0 the bar jumps
            // straight to full.
            animateTo(1f, lastTime);
        } else {
            // Any other value, not only STATE_IDLE, empties the bar.
            progress = 0;
            invalidate();
        }
    }

    private void animateTo(float end, long duration) {
        animator = ValueAnimator.ofFloat(progress, end);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Using half the height as the corner radius gives round ends; at progress 0 the fill has
        // zero width and draws nothing.
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, trackPaint);
        canvas.drawRoundRect(0, 0, getWidth() * progress, getHeight(), radius, radius, fillPaint);
    }
}
