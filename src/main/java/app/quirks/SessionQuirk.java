package app.quirks;

/** Camera quirk: a legacy-level camera lists recording profiles it can't deliver. */
public final class SessionQuirk {
}
