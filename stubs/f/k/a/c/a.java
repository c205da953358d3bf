// A replacement for the banner library's page creator (com.ms.banner): makes the view of one page.
package f.k.a.c;

import android.content.Context;
import android.view.View;

public interface a<T> {
    View a(Context context, int position, T model);
}
