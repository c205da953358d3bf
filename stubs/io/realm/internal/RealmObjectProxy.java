// Replacement for io.realm.internal.RealmObjectProxy (no class here implements it).
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
