package chain;

/**
 * Stands in for the missing chain.ChainLink: a holder of a screen's Realm instance, reachable as
 * realm (see repository.RealmRepository) or kind.
 */
public class ChainLink extends repository.RealmRepository {
    public Object kind;
}
