// A plain stand-in effect for the library class com.fadai.particlesmasher.ParticleSmasher (only what
// this app calls): no particles, the view just fades and shrinks away (see f.f.a.a).
package com.fadai.particlesmasher;

import android.app.Activity;
import android.view.View;

import f.f.a.a;

public class ParticleSmasher {

    public ParticleSmasher(Activity activity) {
    }

    /** The effect for one view; it starts on l(). */
    public a f(View view) {
        return new a(view);
    }
}
