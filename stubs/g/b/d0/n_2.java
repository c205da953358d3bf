// Replacement for the shrunk Realm proxy interface g.b.d0.n_2 (no class here implements it).
package g.b.d0;

public interface n_2 {
    void a();
}
