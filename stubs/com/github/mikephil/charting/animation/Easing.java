// Stand-in for MPAndroidChart's Easing (the library is not served here): easing curves for
// chart animations.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public final class Easing {

    /** Maps animation time 0..1 to progress (which may overshoot). */
    public interface EasingFunction extends TimeInterpolator {
        @Override
        float getInterpolation(float input);
    }

    private Easing() {
    }

    public static final EasingFunction Linear = input -> input;

    /** Elastic start: the progress swings around 0 with growing amplitude, then reaches 1. */
    public static final EasingFunction EaseInElastic = input -> {
        if (input <= 0f) return 0f;
        if (input >= 1f) return 1f;
        double period = 0.3;
        double shift = period / (2 * Math.PI) * Math.asin(1.0);
        double t = input - 1.0;
        return (float) -(Math.pow(2, 10 * t) * Math.sin((t - shift) * (2 * Math.PI) / period));
    };
}
