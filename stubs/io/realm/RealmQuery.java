// Replacement for io.realm.RealmQuery (the members the app calls), over the objects kept by
// Realm: equal-to filters on public fields, then find all.
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E> {
    private final List<E> rows;
    private final List<String[]> filters = new ArrayList<>();

    /** Made by Realm.where over the stored objects of one class. */
    public RealmQuery(List<E> rows) {
        this.rows = rows;
    }

    /** Keeps the objects whose field equals the value. */
    public RealmQuery<E> equalTo(String field, String value) {
        filters.add(new String[]{field, value});
        return this;
    }

    /** All objects that pass the filters. */
    public RealmResults<E> findAll() {
        RealmResults<E> found = new RealmResults<>();
        for (E row : rows) {
            if (matches(row)) {
                found.add(row);
            }
        }
        return found;
    }

    private boolean matches(E row) {
        try {
            for (String[] filter : filters) {
                // An unknown field throws only at findAll here, while Realm throws at equalTo.
                Object value = row.getClass().getField(filter[0]).get(row);
                if (!Objects.equals(value, filter[1])) {
                    return false;
                }
            }
            return true;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("no public field " + e.getMessage(), e);
        }
    }
}
