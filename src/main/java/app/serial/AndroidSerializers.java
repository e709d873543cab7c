/*
 * Builds one static serializers module at class load. Bundle, Size, SizeF and SparseArray each get
 * a serializer in one of two builders. Both built modules are then copied, bundle first, into a
 * third builder whose result is exposed as module.
 */
package app.serial;

import A0.l_2;
import A0.m_2;
import A0.n_2;

import android.os.Bundle;
import android.util.Size;
import android.util.SizeF;
import android.util.SparseArray;

import z5.y_2;

public final class AndroidSerializers {
    public static final i7.b_2 module;
    static {
        i7.e_2 bundleModuleBuilder = new i7.e_2();
        l_2 bundleSerializer = l_2.a;
        bundleModuleBuilder.b(y_2.a.b(Bundle.class), bundleSerializer);
        i7.b_2 bundleModule = bundleModuleBuilder.a();

        i7.e_2 sizeModuleBuilder = new i7.e_2();
        n_2 sizeSerializer = n_2.a;
        sizeModuleBuilder.b(y_2.a.b(Size.class), sizeSerializer);
        m_2 sizeFSerializer = m_2.a;
        sizeModuleBuilder.b(y_2.a.b(SizeF.class), sizeFSerializer);
        M0.c_2 sparseArraySerializer = new M0.c_2(16);
        // SparseArray is registered through c, not b, which is the call used for the other three
        // classes.
        sizeModuleBuilder.c(y_2.a.b(SparseArray.class), sparseArraySerializer);
        i7.b_2 sizeModule = sizeModuleBuilder.a();
        i7.b_2 emptyModule = i7.f_2.a;
        i7.e_2 mergedModuleBuilder = new i7.e_2();
        bundleModule.c(mergedModuleBuilder);
        sizeModule.c(mergedModuleBuilder);
        module = mergedModuleBuilder.a();
    }
}
