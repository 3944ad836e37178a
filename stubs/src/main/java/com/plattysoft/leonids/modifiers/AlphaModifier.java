// Stand-in for Leonids (com.plattysoft.leonids): fades a particle between two alphas (0-255) in a time window.
package com.plattysoft.leonids.modifiers;

import android.view.View;

/**
 * Before startMillis this stub leaves the particle's alpha untouched, where Leonids sets it to the
 * initial value.
 */
public class AlphaModifier implements ParticleModifier {
    private final int initialValue, finalValue;
    private final long startMillis, endMillis;

    public AlphaModifier(int initialValue, int finalValue, long startMillis, long endMillis) {
        this.initialValue = initialValue;
        this.finalValue = finalValue;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    @Override
    public void apply(View particle, long millis) {
        if (millis < startMillis) return;
        float f = endMillis > startMillis ? Math.min(1f, (millis - startMillis) / (float) (endMillis - startMillis)) : 1f;
        particle.setAlpha((initialValue + (finalValue - initialValue) * f) / 255f);
    }
}
