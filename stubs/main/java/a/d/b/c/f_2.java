// Stand-in for the pedometer SDK's constants (obfuscated name a.d.b.c.f_2).
package a.d.b.c;

public class f_2 {
    /** Name of the SDK's settings file. */
    public static final String a = "pedometer_settings";
}
