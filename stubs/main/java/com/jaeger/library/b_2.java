// Stand-in for StatusBarUtil under the short name the chair screens call (com.jaeger.library.b_2).
package com.jaeger.library;

public class b_2 extends StatusBarUtil {
}
