/*
 * Implements f_2 with a shared instance b whose a adds no bytes to the digest it receives.
 */
package app.signature;

import e1.f_2;

import java.security.MessageDigest;

public final class EmptySignature implements f_2 {

    public static final EmptySignature b = new EmptySignature();

    @Override
    public final void a(MessageDigest messageDigest) {
    }

    @Override
    public final String toString() {
        return "EmptySignature";
    }
}
