package pool;

/** A buffer kept in a holder's pool (at most 10) between uses, so that each use needn't allocate one. */
public final class PooledBuffer {
}
