package dispatch;

import app.pool.ValueConsumer;

/** Work posted to a handler: kind 26 hands a result (second) to a consumer (first). */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        ((ValueConsumer) first).accept(second);
    }
}
