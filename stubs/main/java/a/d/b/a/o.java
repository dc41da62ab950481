// Stand-in for the pedometer SDK's sports-mode record (obfuscated name a.d.b.a.o): only a parameter type here.
package a.d.b.a;

public class o {
}
