/*
 * Hands out the transport to use for a channel name, given its encoding and payload transformer.
 */
package transport;

import sessionevents.EventTransformer;

/** Gives the named transport that sends events encoded as encoding (as datatransport's TransportFactory). */
public interface TransportSource {
    Transport getTransport(String name, EncodingName encoding, EventTransformer transformer);
}
