package androidx.fragment.app;

/**
 * Stands in for R8's name of the fragment package's AnimationEffect: the animation run for one
 * operation; c holds its info, whose a is that operation.
 */
public class f_2 {
    public final Info c;

    public f_2(K0_2 operation) {
        this.c = new Info(operation);
    }

    public static final class Info {
        public final K0_2 a;

        public Info(K0_2 operation) {
            this.a = operation;
        }
    }
}
