/*
 * Base for animated Drawables: a subclass draws with the shared anti-aliased Paint and supplies
 * the ValueAnimators, which are built lazily on the first start() and reused afterwards. Alpha and
 * colour filter are applied to that Paint, so they reach only what the subclass draws with it.
 */
package com.game.sdk.view.avi;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public abstract class Indicator extends Drawable implements Animatable {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayList<ValueAnimator> mAnimators;

    public abstract void draw(Canvas canvas, Paint paint);

    public abstract ArrayList<ValueAnimator> onCreateAnimators();

    @Override
    public void draw(Canvas canvas) {
        draw(canvas, mPaint);
    }

    /**
     * Taken from the bounds, so it is 0 until setBounds; bounds (0, 0, 90, 60) give a width of 90
     * and a height of 60.
     */
    public int getWidth() {
        return getBounds().width();
    }

    public int getHeight() {
        return getBounds().height();
    }

    /**
     * invalidateSelf asks the Drawable's callback, such as a hosting view, to redraw; without a
     * callback nothing happens.
     */
    public void postInvalidate() {
        invalidateSelf();
    }

    public void addUpdateListener(ValueAnimator animator, ValueAnimator.AnimatorUpdateListener listener) {
        animator.addUpdateListener(listener);
    }

    @Override
    public void start() {
        // Built once, so later starts restart the same animators instead of adding new ones.
        if (mAnimators == null) {
            mAnimators = onCreateAnimators();
        }
        for (ValueAnimator animator : mAnimators) {
            animator.start();
        }
    }

    @Override
    public void stop() {
        mAnimators.forEach(ValueAnimator::end);
    }

    /** 启动延迟中的动画也算在运行 */
    @Override
    public boolean isRunning() {
        return mAnimators != null && mAnimators.stream().anyMatch(ValueAnimator::isStarted);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
