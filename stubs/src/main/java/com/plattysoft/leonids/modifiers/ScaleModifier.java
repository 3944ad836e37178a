// Stand-in for Leonids (com.plattysoft.leonids): scales a particle between two factors in a time window.
package com.plattysoft.leonids.modifiers;

import android.view.View;

/**
 * Before startMillis this stub leaves the particle's scale untouched, where Leonids sets it to the
 * initial value.
 */
public class ScaleModifier implements ParticleModifier {
    private final float initialValue, finalValue;
    private final long startMillis, endMillis;

    public ScaleModifier(float initialValue, float finalValue, long startMillis, long endMillis) {
        this.initialValue = initialValue;
        this.finalValue = finalValue;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    @Override
    public void apply(View particle, long millis) {
        if (millis < startMillis) return;
        float f = endMillis > startMillis ? Math.min(1f, (millis - startMillis) / (float) (endMillis - startMillis)) : 1f;
        float scale = initialValue + (finalValue - initialValue) * f;
        particle.setScaleX(scale);
        particle.setScaleY(scale);
    }
}
