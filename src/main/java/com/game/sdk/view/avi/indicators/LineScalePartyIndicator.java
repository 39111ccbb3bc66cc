/*
 * Draws four rounded vertical bars side by side and pulses their sizes out of step. Each bar's
 * scale lives in its own slot of scaleFloats. The animators from onCreateAnimators write those
 * slots and request a redraw, and draw reads them back on the next frame.
 */
package com.game.sdk.view.avi.indicators;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.game.sdk.view.avi.Indicator;

import java.util.ArrayList;

/**
 * LineScaleParty loading indicator
 */
public class LineScalePartyIndicator extends Indicator {
    //scale x ,y
    public final static float SCALE = 1.0f;
    float[] scaleFloats = new float[]{SCALE, SCALE, SCALE, SCALE, SCALE};

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // The view is split into nine equal columns, and the bars sit in columns 1, 3, 5 and 7.
        // With a width of 90, each column is 10, so the bar centres land at x = 15, 35, 55 and 75.
        float width = getWidth() / 9;
        float height = getHeight() / 2;
        for (int i = 0; i < 4; i++) {
            // Saving and restoring around each bar stops one bar's translate and scale from piling
            // onto the next.
            canvas.save();
            float translateX = width * (1 + 2 * i) + width / 2;
            canvas.translate(translateX, height);
            canvas.scale(scaleFloats[i], scaleFloats[i]);
            // The rectangle is centred on the translated origin and covers 80% of the view height,
            // so scaling shrinks the bar about its middle.
            RectF rect = new RectF(-width / 2, -getHeight() / 2.5F, width / 2, getHeight() / 2.5F);
            canvas.drawRoundRect(rect, 5, 5, paint);
            canvas.restore();
        }

    }

    @Override
    public ArrayList<ValueAnimator> onCreateAnimators() {
        ArrayList<ValueAnimator> animators = new ArrayList<>();
        // Every bar gets its own duration and start delay, so no two bars pulse in step.
        long[] durations = {1260L, 430L, 1010L, 730L};
        long[] delays = {770L, 290L, 280L, 740L};
        for (int i = 0; i < 4; i++) {
            // The loop index is copied to a final local so the listener below can capture it.
            final int index = i;
            // Each bar scales from full size down to 0.4 and back, repeating without end.
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(SCALE, 0.4f, SCALE);
            scaleAnim.setDuration(durations[i]);
            scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
            scaleAnim.setStartDelay(delays[i]);
            addUpdateListener(scaleAnim, new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scaleFloats[index] = (float) animation.getAnimatedValue();
                    postInvalidate();
                }
            });
            animators.add(scaleAnim);
        }
        return animators;
    }
}
