/*
 * Replacement for the EasingInterpolator library (ShineButton's dependency, not served here):
 * an Interpolator that follows the given ease curve.
 */
package com.daasuu.ei;

import android.view.animation.Interpolator;

public class EasingInterpolator implements Interpolator {
    private final Ease ease;

    public EasingInterpolator(Ease ease) {
        this.ease = ease;
    }

    @Override
    public float getInterpolation(float input) {
        switch (ease) {
            case QUART_OUT:
            default:
                // Quartic ease out: fast at first, slowing to a stop at 1.
                float t = 1f - input;
                return 1f - t * t * t * t;
        }
    }
}
