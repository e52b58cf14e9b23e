/*
 * Builds a pending list by listening to each input on executor. Each listener writes its value
 * into the slot of its index and then counts down a shared counter under a lock. Whichever
 * listener counts down last publishes the list, so completion order never changes the order of
 * values.
 */
package futures;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import concurrent.ConfigSerializer;

import pending.PendingResult;

/**
 * Done once all the given results are: its value is the list of their values, in order. With
 * allMustSucceed a failure of any fails the list; without it a failed one gives null in its place.
 */
public final class FutureList extends ConfigSerializer {
    public FutureList(List futures, boolean allMustSucceed, Executor executor) {
        List<PendingResult> inputs = new ArrayList<>(futures);
        Object[] values = new Object[inputs.size()];
        int[] left = {inputs.size()};
        if (inputs.isEmpty()) {
            set(new ArrayList<>());
            return;
        }
        for (int i = 0; i < inputs.size(); i++) {
            int index = i;
            PendingResult input = inputs.get(i);
            input.addListener(() -> {
                try {
                    values[index] = input.get();
                } catch (Throwable t) {
                    if (allMustSucceed) {
                        // With allMustSucceed, the first failure fails the list with its cause
                        // unwrapped and skips the countdown. Otherwise the slot stays null: inputs
                        // a, failed, c give [a, null, c].
                        setException(t.getCause() != null ? t.getCause() : t);
                        return;
                    }
                }
                boolean last;
                synchronized (left) {
                    last = --left[0] == 0;
                }
                if (last) {
                    List<Object> result = new ArrayList<>();
                    for (Object v : values) {
                        result.add(v);
                    }
                    set(result);
                }
            }, executor);
        }
    }
}
