/*
 * Runs device commands on a background looper thread and finishes them from completion events on
 * the main thread. enqueue appends an Envelope to the shared list and posts a task to this
 * thread's handler. onMassDataCommandComplete compares each completion with pendingCommand. A
 * match clears the pending command while entries remain, or tears the executor down once the list
 * is empty. The instance registers with EventBus when it is built and unregisters only in that
 * teardown branch.
 */
package networkconfig.ui;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import events.MassDataCommandComplete;

import app.message.Envelope;

import ui.tasks.TaskRunnable;

public final class CommandExecutor extends HandlerThread {

    public final NetworkSettingsViewModel viewModel;
    public final ArrayList queue = new ArrayList<>();
    public int retryCount = 0;
    /** Read by the sending loop on the executor thread while the main thread clears it: volatile. */
    public volatile Envelope pendingCommand;
    public Handler handler;


    public CommandExecutor(final NetworkSettingsViewModel viewModel) {
        super("CommandExecutor");
        this.viewModel = viewModel;
        EventBus.getDefault().register(this);
        // The thread must be started before getLooper() is read. HandlerThread.getLooper returns
        // null until the thread is alive, so this order makes the handler bind to this thread's
        // looper.
        start();
        this.handler = new Handler(this.getLooper());
    }

    public final void enqueue(Envelope env) {
        // The envelope is added before the task is posted, so it is already in the list when the
        // task runs on this thread.
        this.queue.add(env);
        handler.post(new TaskRunnable(CommandExecutor.this, 20));
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN_ORDERED
    )
    public void onMassDataCommandComplete(MassDataCommandComplete event) {
        timber.log.Timber.d("onMassDataCommandComplete");
        // Only completions from this view model's device are handled
        final boolean sameDevice = event.device.serial.equals(this.viewModel.featureFlags.serial);
        if (!sameDevice) {
            return;
        }
        final Envelope pending = this.pendingCommand;
        // A completion counts only when its commandId equals the pending envelope's type. Any
        // other id, or no pending command, changes nothing.
        if (pending != null && event.commandId == pending.type) {
            if (this.queue.isEmpty()) {
                if (pending.type == 178) viewModel.connectRequestLive.k(true);

                // Last queued command confirmed: stop listening and shut the thread down
                EventBus.getDefault().unregister(this);
                this.handler.removeCallbacksAndMessages(null);
                this.handler = null;
                this.quitSafely();
                return;
            } else {
                this.pendingCommand = null;
            }
        }


    }
}
