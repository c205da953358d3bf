// Replacement for the shrunk utility class f.b.a.a.q: dp to pixels.
package f.b.a.a;

public final class q {

    public static int a(float dp) {
        return (int) (dp * u.app.getResources().getDisplayMetrics().density + 0.5f);
    }
}
