/*
 * Ordinals follow declaration order, so inserting or reordering constants shifts the ordinal of
 * every later type.
 */
package measurement;

/**
 * Stands in for the missing measurement.AlertLevel: the consent types whose state the analytics
 * consent holder keeps (one entry each, in this order, in its encoded form).
 */
public enum AlertLevel {
    AD_STORAGE,
    ANALYTICS_STORAGE,
    AD_USER_DATA,
    AD_PERSONALIZATION
}
