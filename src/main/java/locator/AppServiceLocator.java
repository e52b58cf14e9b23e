package locator;

import android.app.Application;

import com.dalbelix.kdex.R;

import container.ServiceContainer;
import holder.ServiceHolder;
import provider.TokenProviderContainer;
import token.TokenStorageProvider;

import java.util.List;

import auth.AuthService;

/**
 * The in-app SDK's entry point, made once per process (BaseApplication.initCopilot). The SDK's
 * server is the string resource sdk_server_url.
 */
public final class AppServiceLocator {
    public static final Object lock = new Object();
    public static AppServiceLocator singleton;

    public final Services services;

    public AppServiceLocator(Application application, List<?> eventLogProviders) {
        TokenStorageProvider tokens = new TokenStorageProvider(application);
        AuthService auth = new AuthService(application, tokens, application.getString(R.string.sdk_server_url));
        services = new Services(new ServiceContainer(new TokenProviderContainer(tokens), new ServiceHolder(auth)), eventLogProviders);
    }

    /** Null until BaseApplication.initCopilot has run. */
    public static AppServiceLocator getInstance() {
        synchronized (lock) {
            return singleton;
        }
    }

    /** The SDK's parts and the providers its analytics events go to. */
    public static final class Services {
        public final ServiceContainer registry;
        public final List<?> eventLogProviders;

        Services(ServiceContainer registry, List<?> eventLogProviders) {
            this.registry = registry;
            this.eventLogProviders = eventLogProviders;
        }
    }
}
