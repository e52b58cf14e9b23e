package app.quirks;

/** Camera quirk: on API 21 a legacy-level camera gives a wrong preview aspect ratio. */
public final class Api21Quirk {
}
