package app.quirks;

/** Camera quirk: a legacy-level camera reports a wrong preview orientation. */
public final class HardwareQuirkZ {
}
