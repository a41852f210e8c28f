// Stand-in for com.sun.net.ssl.internal.ssl.Provider, the old name of the JDK's JSSE provider,
// which JDK 17 no longer has.
package com.sun.net.ssl.internal.ssl;

/**
 * Carries the JSSE provider's name, "SunJSSE", so that lookups by this provider's name reach the
 * JDK's installed JSSE provider (which serves PKCS12 key stores).
 */
public final class Provider extends java.security.Provider {

    private static final long serialVersionUID = 1L;

    public Provider() {
        super("SunJSSE", "17", "JSSE provider name");
    }
}
