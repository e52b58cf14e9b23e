package app.quirks;

/** Camera quirk: a legacy-level camera can stall when a capture session is closed while capturing. */
public final class HardwareQuirkH {
}
