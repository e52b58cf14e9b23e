package com.cyvotia.thing.model;

/**
 * The reason why thing cannot be associated.
 */
public enum CanAssociateModel$RejectReason {
    /**
     * The first two names also appear in AssociateThingError; Unknown has no match there.
     */
    ThingAlreadyAssociated,
    ThingNotAllowed,
    Unknown
}
