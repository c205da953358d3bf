// Replacement for io.realm.RealmObject: stored models extend it.
package io.realm;

public abstract class RealmObject {
}
