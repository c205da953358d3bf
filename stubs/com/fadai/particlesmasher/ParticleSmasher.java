// A plain stand-in effect for the library class com.fadai.particlesmasher.ParticleSmasher (only what
// this app calls): no particles, the view just fades and shrinks away (see SmashAnimator).
package com.fadai.particlesmasher;

import android.app.Activity;
import android.view.View;

public class ParticleSmasher {

    public ParticleSmasher(Activity activity) {
    }

    /** The effect for one view; it starts on start(). */
    public SmashAnimator with(View view) {
        return new SmashAnimator(view);
    }
}
