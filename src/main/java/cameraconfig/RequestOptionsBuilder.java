package cameraconfig;

/** Collects the capture-request options of a repeating request before it is built (as Camera2ImplConfig.Builder). */
public final class RequestOptionsBuilder {
}
