// Replacement for the shrunk Realm results g.b.l_2: the rows a query found.
package g.b;

import java.util.ArrayList;

public class l_2<E> extends ArrayList<E> {
}
