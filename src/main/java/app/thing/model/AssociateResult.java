package app.thing.model;

/** A thing was associated with the user. */
public final class AssociateResult {
}
