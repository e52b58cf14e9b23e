package t7;

/**
 * Aspects of instance readiness.
 */
public enum m_2 {
    /**
     * Declaration order fixes ordinal values, so reordering changes ordinal() and compareTo
     * results.
     */
    Ready,
    NotReady,
    Done,
    Failed
}
