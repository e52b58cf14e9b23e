package t8;

import java.io.IOException;

import k8.h_2;
import k8.j_2;
import k8.m_2;

/**
 * Forwarding source that keeps the last read failure on its owner.
 */
class A_2 extends m_2 {

    public final B_2.a_2 X;

    public A_2(
            B_2.a_2 owner,
            j_2 delegate
    ) {
        super(delegate);
        this.X = owner;
    }

    @Override
    public long m(h_2 sink, long byteCount) {
        try {
            // Each read asks for up to byteCount bytes, as passed by the caller.
            return super.m(sink, byteCount);
        } catch (Throwable thrown) {
            if (thrown instanceof IOException) {
                // Only an IOException is recorded on the owner; any other throwable passes through
                // with nothing recorded.
                this.X.Z = (IOException) thrown;
            }
            throw rethrow(thrown);
        }
    }

    // The parent read declares no checked exceptions, so rethrow without wrapping
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
