package app.quirks;

/** Camera quirk: a legacy-level camera fails to configure a surface for a second session. */
public final class HardwareQuirkI {
}
