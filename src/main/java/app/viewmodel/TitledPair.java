/*
 * Mutable holder for a title and a subtitle, both null until assigned.
 */
package app.viewmodel;

public final class TitledPair {
    public String title;
    public String subtitle;

}
