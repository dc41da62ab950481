// Stand-in: the pedometer SDK's date helper under the second name the project calls it by; it is the same
// function as a.d.b.c.b_2.c, so that the day WristLinkHelper saves and the day WristBandViewModel checks agree.
package common.util.time.format;

import a.d.b.c.b_2;

public class DateHelper {
    public static String getDateString(int days) {
        return b_2.c(days);
    }
}
