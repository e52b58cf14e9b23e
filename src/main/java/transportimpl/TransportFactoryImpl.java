/*
 * Caches transports by name, so every request for a name, from any thread, gets the object built
 * on the first request.
 */
package transportimpl;

import java.util.HashMap;
import java.util.Map;

import sessionevents.EventTransformer;
import transport.EncodingName;
import transport.Transport;
import transport.TransportSource;

/** Keeps one transport per name, made on first use. */
public final class TransportFactoryImpl implements TransportSource {
    private final Map<String, Transport> transports = new HashMap<>();

    @Override
    public synchronized Transport getTransport(String name, EncodingName encoding, EventTransformer transformer) {
        Transport transport = transports.get(name);
        if (transport == null) {
            transport = new Transport(name, encoding, transformer);
            transports.put(name, transport);
        }
        return transport;
    }
}
