// Stand-in for Leonids (com.plattysoft.leonids): a change applied to a particle over its life.
package com.plattysoft.leonids.modifiers;

import android.view.View;

public interface ParticleModifier {
    void apply(View particle, long millis);
}
