/*
 * Abstract quantity that hands id, group and order to QuantityDef and also keeps the group id as a
 * public field; only subclasses can construct it.
 */
package units;

/**
 * Stands in for the missing units.UnitQuantity: a measured quantity (id, unit group, order).
 * The concrete table entries are thermal.units.EventRule.
 */
public abstract class UnitQuantity extends thermal.units.QuantityDef {
    /** Id of the unit group its values are expressed in. */
    public final int groupId;

    protected UnitQuantity(int quantityId, int groupId, int order) {
        super(quantityId, groupId, order);
        this.groupId = groupId;
    }
}
