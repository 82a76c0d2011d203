// Stand-in for the native crypto library's crypt component com.chilkatsoft.a_2 (a commercial
// library with a native part, served by no registry). Its use begins with the component's unlock
// (a licence check): this stand-in never unlocks, so every later call fails as the locked
// component's does (false / null, with the reason in b()).
package com.chilkatsoft;

public class a_2 {

    private static final String LOCKED = "component is not unlocked (no licence in this build)";

    private String lastError = "";

    /** Unlocks the component with a licence code: always refused. */
    public boolean a(String unlockCode) {
        lastError = LOCKED;
        return false;
    }

    /** The last error's text. */
    public String b() {
        return lastError;
    }

    /** The component's version text. */
    public String a() {
        return "stand-in";
    }

    /** Sets the key: fails, the component is locked. */
    public boolean d(String keyInfo) {
        lastError = LOCKED;
        return false;
    }

    /** Sets the cipher algorithm (nothing to set while locked). */
    public void c(String algorithm) {
    }

    /** Sets the output encoding (nothing to set while locked). */
    public void b(String encoding) {
    }

    /** Encrypts a string: null, the component is locked. */
    public String a(String text, boolean flag) {
        lastError = LOCKED;
        return null;
    }
}
