package chain;

/**
 * Stands in for the missing chain.ChainLink: a holder of a screen's Realm instance, as realm (see
 * repository.RealmRepository).
 */
public class ChainLink extends repository.RealmRepository {
}
