/*
 * Applies the wrapped handler to each element of an array of any type, primitive arrays included,
 * through reflection; a null array is skipped.
 */
package t8;

import java.lang.reflect.Array;

class E_2 extends F_2<Object> {
    public final F_2 a;

    public E_2(F_2 handler) {
        this.a = handler;
    }

    @Override
    public void a(I_2 builder, Object values) {
        if (values == null) return;
        int size = Array.getLength(values);
        for (int i = 0; i < size; i++) {
            a.a(builder, Array.get(values, i));
        }
    }
}
