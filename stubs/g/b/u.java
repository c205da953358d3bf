// Replacement for the shrunk Realm model base class g.b.u: stored models extend it.
package g.b;

public abstract class u {
}
