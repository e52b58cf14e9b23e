/*
 * Converter factory that handles only Optional types and returns null for any other raw type. For
 * Optional, it looks up the converter for the inner type and wraps it, so a null converted value
 * becomes an empty Optional.
 */
package t8;

import W7.O_2;

import android.annotation.TargetApi;

import j$.util.Optional;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

@TargetApi(24)
@IgnoreJRERequirement
public final class C_2 extends h_2.a_2 {
    @Override
    public h_2<O_2, ?> b(
            Type type,
            Annotation[] annotations,
            M_2 retrofit
    ) {
        if (Q_2.e(type) != Optional.class) {
            return null;
        }

        // Get the inner type of the Optional
        Type innerType = Q_2.d(0, (ParameterizedType) type);

        // Look up the delegate for the inner type
        h_2<O_2, ?> delegate = retrofit.e(innerType, annotations);
        // The wrapper holds the inner converter and leaves all conversion to it.
        return new a_2<>(delegate);
    }

    @IgnoreJRERequirement
    public static final class a_2<T> implements h_2<O_2, Optional<T>> {

        public final h_2<O_2, T> q;

        public a_2(h_2<O_2, T> q) {
            this.q = q;
        }

        @Override
        public Optional<T> b(O_2 value) {
            return Optional.ofNullable(q.b(value));
        }
    }
}
