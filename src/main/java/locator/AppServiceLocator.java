/*
 * Builds the SDK's object graph in one constructor. A single TokenStorageProvider is shared by the
 * auth service, the REST client and the in-app manager, and all three use the same server URL. The
 * provider list passed in is shared by Services, which PreferenceCheckedListener reads, and by
 * RequestDispatcher, which forwards every event to it and then to the message queue's handler.
 * Nothing here assigns singleton, and getInstance reads it under lock.
 */
package locator;

import android.app.Application;

import com.dalbelix.kdex.R;

import container.ServiceContainer;
import holder.ServiceHolder;
import provider.TokenProviderContainer;
import token.TokenStorageProvider;

import java.util.List;

import analytics.EventLogProvider;
import app.core.TypedHolder;
import com.cyvotia.inapp.InAppManager;
import eventlog.ListSelectionListener;
import networking.MessageQueueHolder;
import telemetry.OTELClient;
import auth.AuthService;
import bluetooth.BluetoothService;
import command.BeaconCommand;
import com.cyvotia.thing.communication.networkLayer.rest.ThingRestClient;
import model.DeviceConnectRequest;

/**
 * The in-app SDK's entry point, made once per process (BaseApplication.initCopilot). The SDK's
 * server is the string resource sdk_server_url.
 */
public final class AppServiceLocator {
    /**
     * getInstance reads singleton under this lock, so an assignment made under the same lock is
     * seen by every later getInstance.
     */
    public static final Object lock = new Object();
    public static AppServiceLocator singleton;

    public final Services services;
    /** Holds the SDK's things service, which registers each ready meter. */
    public final CommandHolder commandHolder;
    /** Hands the SDK's analytics events to the event-log providers. */
    public final RequestDispatcher requestDispatcher;
    /** The in-app messages of the session; its session starts once the SDK session has started or resumed. */
    public final InAppManager inAppManager;

    public AppServiceLocator(Application application, List<?> eventLogProviders) {
        // The one token store is given to auth directly and to the REST client and in-app manager
        // each inside its own TypedHolder.
        TokenStorageProvider tokens = new TokenStorageProvider(application);
        AuthService auth = new AuthService(application, tokens, application.getString(R.string.sdk_server_url));
        // The registry pairs the token store, wrapped in TokenProviderContainer, with the auth
        // service, wrapped in ServiceHolder.
        services = new Services(new ServiceContainer(new TokenProviderContainer(tokens), new ServiceHolder(auth)), eventLogProviders);
        ThingRestClient things = new ThingRestClient(application.getString(R.string.sdk_server_url), new TypedHolder(tokens));
        commandHolder = new CommandHolder(new BluetoothService(things));
        // Gets the same list object as Services, so both see the same providers.
        requestDispatcher = new RequestDispatcher(eventLogProviders);
        inAppManager = new InAppManager(application, null, application.getString(R.string.sdk_server_url), new TypedHolder(tokens), new OTELClient());
    }

    /** Null until BaseApplication.initCopilot has run. */
    public static AppServiceLocator getInstance() {
        // Callers must handle null here, since nothing shown assigns the field.
        synchronized (lock) {
            return singleton;
        }
    }

    /** The SDK's parts and the providers its analytics events go to. */
    public static final class Services {
        public final ServiceContainer registry;
        public final List<?> eventLogProviders;

        /**
         * Package-private, so only the locator builds it.
         */
        Services(ServiceContainer registry, List<?> eventLogProviders) {
            this.registry = registry;
            this.eventLogProviders = eventLogProviders;
        }
    }

    /** The things service, kept as the service of a command (where the devices screen reads it). */
    public static final class CommandHolder {
        public final Object command;

        CommandHolder(BluetoothService service) {
            // Both constructor arguments are null, and only the service field is filled in.
            BeaconCommand holder = new BeaconCommand(null, null);
            holder.service = service;
            // Typed Object, so readers cast back to BeaconCommand.
            this.command = holder;
        }
    }

    /**
     * Sends an SDK event to every event-log provider (the app's, such as its Firebase provider, or
     * the SDK's own kind) and to the SDK's event handler, where the in-app messages wait for it.
     */
    public static final class RequestDispatcher {
        private final List<?> providers;

        RequestDispatcher(List<?> providers) {
            this.providers = providers;
        }

        public void dispatch(DeviceConnectRequest event) {
            // A null list skips the providers, but the event still reaches the message queue
            // handler.
            if (providers != null) {
                for (Object provider : providers) {
                    // ListSelectionListener is tested first; anything that isn't one is cast to
                    // EventLogProvider, and throws ClassCastException if it isn't one either.
                    if (provider instanceof ListSelectionListener) {
                        ((ListSelectionListener) provider).logEvent(event.eventName, event.getAttributes());
                    } else {
                        ((EventLogProvider) provider).trackEvent(event.eventName, event.getAttributes());
                    }
                }
            }
            // Runs only after every provider has returned, so the in-app side sees each event
            // after it has been logged.
            MessageQueueHolder.getInstance().eventHandler.onEvent(event);
        }
    }
}
