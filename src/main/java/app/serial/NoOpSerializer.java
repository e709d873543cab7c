/*
 * Offers a shared instance whose e returns -1 for every non-null descriptor and whose n returns
 * i7.f_2.a, the same module AndroidSerializers reads.
 */
package app.serial;

import z5.j_2;

public final class NoOpSerializer extends g7.a_2 {
    public static final NoOpSerializer instance = new NoOpSerializer();

    public static final i7.b_2 module = i7.f_2.a;

    @Override
    public final int e(f7.e_2 descriptor) {
        j_2.e(descriptor, "descriptor");
        return -1;
    }

    @Override
    public final i7.d_2 n() {
        return module;
    }
}
