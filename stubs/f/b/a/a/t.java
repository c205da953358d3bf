// Replacement for the shrunk utility class f.b.a.a.t: formats a time in milliseconds.
package f.b.a.a;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class t {

    public static String b(long millis, String pattern) {
        return c(millis, new SimpleDateFormat(pattern, Locale.getDefault()));
    }

    public static String c(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }
}
