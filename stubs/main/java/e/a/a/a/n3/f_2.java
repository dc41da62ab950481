// Stand-in for the Nordic BLE library's InvalidRequestCallback (obfuscated e.a.a.a.n3.f_2).
package e.a.a.a.n3;

public interface f_2 {
    void c();
}
