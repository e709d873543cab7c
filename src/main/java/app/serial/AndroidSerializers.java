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
        // Bundle goes into one module and Size, SizeF and SparseArray into a second. Both are then
        // handed to a third builder, whose result becomes module.
        i7.e_2 moduleBuilder = new i7.e_2();
        l_2 sb0 = l_2.a;
        moduleBuilder.b(y_2.a.b(Bundle.class), sb0);
        i7.b_2 bundleModule = moduleBuilder.a();

        i7.e_2 moduleBuilder2 = new i7.e_2();
        n_2 partialSb = n_2.a;
        moduleBuilder2.b(y_2.a.b(Size.class), partialSb);
        m_2 sb1 = m_2.a;
        moduleBuilder2.b(y_2.a.b(SizeF.class), sb1);
        M0.c_2 sb2 = new M0.c_2(16);
        // SparseArray is registered through c, unlike the other three types, which use b.
        moduleBuilder2.c(y_2.a.b(SparseArray.class), sb2);
        i7.b_2 sizeModule = moduleBuilder2.a();
        i7.b_2 emptyModule = i7.f_2.a;
        i7.e_2 moduleBuilder3 = new i7.e_2();
        // bundleModule is applied to the shared builder before sizeModule.
        bundleModule.c(moduleBuilder3);
        sizeModule.c(moduleBuilder3);
        module = moduleBuilder3.a();
    }
}
