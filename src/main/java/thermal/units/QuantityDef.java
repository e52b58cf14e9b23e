/*
 * Holds a quantity's id, default unit and order as final fields, with key copying the id and size
 * copying the order; subclasses supply all three through the protected constructor.
 */
package thermal.units;

/**
 * Stands in for the missing thermal.units.QuantityDef: a measured quantity's id, default unit
 * (the base unit of its unit group, whose code equals the group id) and display order.
 */
public abstract class QuantityDef {
    public final int quantityId;
    public final int unitCode;
    /** Same as quantityId (used as map key). */
    public final int key;
    /** Display order of the quantity. */
    public final int size;

    protected QuantityDef(int quantityId, int unitCode, int order) {
        this.quantityId = quantityId;
        this.unitCode = unitCode;
        this.key = quantityId;
        this.size = order;
    }
}
