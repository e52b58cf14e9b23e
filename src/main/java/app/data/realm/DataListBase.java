/*
 * A final, empty subclass of chain.ChainLink that adds no members.
 */
package app.data.realm;

public final class DataListBase extends chain.ChainLink {
}
