// Stand-in for the pedometer SDK's calendar helper (obfuscated name a.d.b.c.b_2): the day keys of its store.
package a.d.b.c;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class b_2 {
    /** The day that lies the given number of days from today, as yyyyMMdd. */
    public static String c(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(calendar.getTime());
    }
}
