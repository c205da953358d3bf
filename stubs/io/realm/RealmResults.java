// Replacement for io.realm.RealmResults: the rows a query found.
package io.realm;

import java.util.ArrayList;

/**
 * A fixed plain list; Realm's own results update live as the data changes.
 */
public class RealmResults<E> extends ArrayList<E> {
}
