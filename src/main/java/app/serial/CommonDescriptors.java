/*
 * Computes, once at class load, a set of descriptor objects taken from existing serializer
 * singletons, so callers share them instead of rebuilding them.
 */
package app.serial;

import h7.A_2;
import h7.H_2;
import h7.N_2;
import h7.k_2;
import h7.p_2;
import h7.s;
import h7.w;
import h7.x_2;

import z5.y_2;

public final class CommonDescriptors {

    public static final h7.d_2 rootDescriptor;

    public static final h7.d_2 nullableRootDescriptor;

    public static final H_2 groupDescriptor;

    public static final H_2 setDescriptor;

    public static final H_2 pairDescriptor;

    public static final H_2 enumDescriptor;

    public static final H_2 objectDescriptor;

    public static final H_2 arrayDescriptor;

    public static final h7.c_2 stringMapDescriptor;

    static {
        rootDescriptor = e7.a_2.b(x_2.a).b;

        N_2 rootSerialiserOrNull = N_2.a;
        // Same e7.a_2.b wrapping as the line above, but applied to N_2.a instead of x_2.a; N_2.a
        // is reused below as the value serializer of stringMapDescriptor.
        nullableRootDescriptor = e7.a_2.b(rootSerialiserOrNull).b;

        groupDescriptor = h7.g_2.c.b;

        setDescriptor = k_2.c.b;

        pairDescriptor = p_2.c.b;

        enumDescriptor = s.c.b;

        objectDescriptor = w.c.b;

        arrayDescriptor = A_2.c.b;

        stringMapDescriptor = e7.a_2.a(y_2.a.b(String.class), rootSerialiserOrNull).c;
    }

}
