package eventlog;

import java.util.HashMap;
import java.util.Map;

/** A provider that analytics events are logged to, with its own collection switch and user id. */
public interface ListSelectionListener {
    String getProviderName();

    Map toMap(HashMap params);

    void enableCollection();

    void disableCollection();

    void setUserId(String userId);

    void logEvent(String eventName, Map params);
}
