package app.quirks;

/** Camera quirk: YUV images from these devices are shifted one pixel (Moto G3, Galaxy J2 Prime, J7). */
public final class MotorolaQuirk {
}
