/*
 * Wraps a non-null object as an f_2 key: a feeds the object's toString bytes to the digest, while
 * equals and hashCode come from the object itself.
 */
package app.signature;

import e1.f_2;

import java.security.MessageDigest;

public final class ObjectKey implements f_2 {

    public final Object object;

    public ObjectKey(Object object) {
        A0.a_2.j(object, "Argument must not be null");
        this.object = object;
    }

    @Override
    public final void a(MessageDigest messageDigest) {
        // The bytes use charset f_2.a, so two unequal objects with the same toString text add
        // identical bytes.
        messageDigest.update(this.object.toString().getBytes(f_2.a));
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof ObjectKey) {
            ObjectKey objectKey = (ObjectKey) other;
            return this.object.equals(objectKey.object);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.object.hashCode();
    }

    @Override
    public final String toString() {
        return "ObjectKey{object=" + this.object + "}";
    }
}
