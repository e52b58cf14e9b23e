/*
 * Applies the wrapped handler to each element of an Iterable in order; a null Iterable is skipped.
 */
package t8;

class D_2 extends F_2<Iterable<Object>> {

    public final F_2 a;

    public D_2(F_2 handler) {
        this.a = handler;
    }

    @Override
    public void a(I_2 builder, Iterable<Object> values) {
        if (values == null) return;
        for (Object value : values) {
            a.a(builder, value);
        }
    }
}
