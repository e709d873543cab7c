/*
 * Builds fixed serializer descriptors at class load for CharSequence, Parcelable, Serializable and
 * IBinder. It also builds variants that wrap the Parcelable and CharSequence serializers through
 * e7.a_2.a with the class as key, through e7.a_2.b, or through p_2. For each of the two types the
 * variants come in pairs: one built from a shared A0 serializer singleton and one from a new
 * d7.d_2 over the class.
 */
package app.serial;

import A0.p_2;

import android.os.IBinder;
import android.os.Parcelable;

import h7.C_2;

import java.io.Serializable;

import z5.y_2;

public final class ParcelableSerializers {

    public static final f7.e_2 charSequence;

    public static final f7.e_2 parcelable;

    public static final f7.e_2 serializable;

    public static final f7.e_2 binder;

    public static final h7.c_2 parcelableOrNull;

    public static final h7.c_2 parcelableMapped;

    public static final h7.d_2 parcelableNullable;

    public static final h7.d_2 parcelableNullableMapped;

    public static final h7.c_2 charSequenceOrNull;

    public static final h7.c_2 charSequenceMapped;

    public static final h7.d_2 charSequenceNullable;

    public static final h7.d_2 charSequenceNullableMapped;

    public static final f7.e_2 parcelableWrapped;

    public static final f7.e_2 parcelableWrappedMapped;

    public static final f7.e_2 parcelableWrappedOptional;

    static {
        // Each plain field calls a() on a fresh d7.d_2 for its class and keeps only the returned
        // value, not the d7.d_2 itself.
        charSequence = new d7.d_2<>(y_2.a.b(CharSequence.class)).a();

        parcelable = new d7.d_2<>(y_2.a.b(Parcelable.class)).a();

        serializable = new d7.d_2<>(y_2.a.b(Serializable.class)).a();

        binder = new d7.d_2<>(y_2.a.b(IBinder.class)).a();

        A0.f_2 nullableParcelableSerializer = A0.f_2.b;
        parcelableOrNull = e7.a_2.a(y_2.a.b(Parcelable.class), nullableParcelableSerializer).c;

        d7.d_2 parcelableSerializerBuilder = new d7.d_2<>(y_2.a.b(Parcelable.class));
        parcelableMapped = e7.a_2.a(y_2.a.b(Parcelable.class), parcelableSerializerBuilder).c;

        parcelableNullable = e7.a_2.b(nullableParcelableSerializer).b;

        // A separate d7.d_2 is created here rather than reusing parcelableSerializerBuilder.
        parcelableNullableMapped = e7.a_2.b(new d7.d_2<>(y_2.a.b(Parcelable.class))).b;

        A0.d_2 nullableCharSeqSerializer = A0.d_2.a;
        charSequenceOrNull = e7.a_2.a(y_2.a.b(CharSequence.class), nullableCharSeqSerializer).c;

        d7.d_2 charSequenceSerializerBuilder = new d7.d_2<>(y_2.a.b(CharSequence.class));
        charSequenceMapped = e7.a_2.a(y_2.a.b(CharSequence.class), charSequenceSerializerBuilder).c;

        charSequenceNullable = e7.a_2.b(nullableCharSeqSerializer).b;

        charSequenceNullableMapped = e7.a_2.b(new d7.d_2<>(y_2.a.b(CharSequence.class))).b;

        parcelableWrapped = new p_2<>(nullableParcelableSerializer).b;

        parcelableWrappedMapped = new p_2<>(new d7.d_2<>(y_2.a.b(Parcelable.class))).b;

        d7.b_2 parcelableWrappedOptionalInstance = new d7.d_2<>(y_2.a.b(Parcelable.class));

        d7.b_2 parcelableWrappedOptionalChecked;

        // If the descriptor's e() is true, the d7.d_2 is passed on as is; otherwise it is wrapped
        // in C_2 first. As a result, p_2 for parcelableWrappedOptional receives a different
        // serializer from parcelableWrappedMapped exactly when e() is false.
        if (parcelableWrappedOptionalInstance.a().e()) {
            parcelableWrappedOptionalChecked = parcelableWrappedOptionalInstance;
        } else {
            parcelableWrappedOptionalChecked = new C_2<>(parcelableWrappedOptionalInstance);
        }

        parcelableWrappedOptional = new p_2<>(parcelableWrappedOptionalChecked).b;
    }

}
