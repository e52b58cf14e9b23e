/*
 * Plain mutable holder. The field is untyped, so users must cast it.
 */
package repository;

/** Stands in for the missing repository.RealmRepository: holds a screen's Realm instance (set and closed by the screen). */
public class RealmRepository {
    public Object realm;
}
