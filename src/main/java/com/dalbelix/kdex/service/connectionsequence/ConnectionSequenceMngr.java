/*
 * Runs a per-device list of connection tasks as a polled state machine on its own thread. run
 * loops every 10 ms while the device is connected, calling updateConnectionSequence, which starts
 * a task by reflection, polls it for completion and timeout, and advances taskIdx. The list begins
 * with ten default tasks; once the index passes them, custom tasks from the device configuration
 * are appended, chosen by firmware version. The loop ends when every task has run, a stop-on-fail
 * task fails, or a disconnect event for this device's serial number sets the final state.
 */
package com.dalbelix.kdex.service.connectionsequence;

import app.util2.WeatherUtils;

import android.content.Context;

import com.dalbelix.kdex.appsettings.pojo.ConnectionSequence;
import com.dalbelix.kdex.appsettings.pojo.SequenceTask;
import com.dalbelix.kdex.managers.SharedStateHolder;

import device.DeviceInfo2;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import events.ConnectionEvent;

import org.greenrobot.eventbus.Subscribe;

import logging.AppLog;

public class ConnectionSequenceMngr implements Runnable {
	private Context context;
	private ConnectionSequenceState connectionMngrState;
	private int taskIdx;
	private DeviceInfo2 nkDevice;
	private int numDefaultTasks;
	private List<SequenceTask> sequenceTasks = new ArrayList<>();
	/**
	 * The live instance for the task at taskIdx; it is replaced on each successful start and
	 * polled by the running state.
	 */
	private SequenceTaskBase sequenceTask;
	/**
	 * Each entry pairs a class name in this package with a stopOnFail flag; true means a failed
	 * run ends the whole sequence.
	 */
	private final SequenceTask[] defaultSequenceTasks = {
			new SequenceTask("EnableMassData", true),
			new SequenceTask("IdentifyDevice", true),
			new SequenceTask("InsertDeviceDb", true),
			new SequenceTask("ReadBatteryLevel", false),
			new SequenceTask("CheckMinFw", true),
			new SequenceTask("ReadMeasurements", true),
			new SequenceTask("EnableSettingsNotifications", false),
			new SequenceTask("EnableMeasurementNotifications", false),
			new SequenceTask("EnableSignalStrengthPolling",false),
			new SequenceTask("ReadBleSettings", false)
	};

	private void loadCustomTasks()
	{
		// Keeps the last sequence, in list order, whose minimum version parses to at most the
		// device firmware; e.g. with minimums 1.0 then 2.0 and firmware 2.5 the 2.0 entry wins,
		// but with the order 2.0 then 1.0 the 1.0 entry would be kept. If none qualifies, nothing
		// is appended.
		float deviceFwVer = WeatherUtils.parseDecimal(nkDevice.deviceConfig.getFirmwareInfo().fwVersion);
		ConnectionSequence tempConSeq = null;

		final List<ConnectionSequence> connectionSequences = nkDevice.deviceConfig.getConnectionSequences();
		for( ConnectionSequence conSeq : connectionSequences)
		{
			if( deviceFwVer >= WeatherUtils.parseDecimal(conSeq.getMinVer()) ) {
				tempConSeq = conSeq;
			}
		}

		if( tempConSeq != null ) {
			for( SequenceTask st: tempConSeq.getSequenceTasks() )
				sequenceTasks.add(st);
		}
	}

	private void startTask(String className)
	{
		try {
			AppLog.logger.log("startTask(): Pulling task: %s", className);
			// Task classes must sit in the same package as SequenceTaskBase, carry exactly the
			// listed name, and have a public (Context, DeviceInfo2, String) constructor; any
			// lookup or construction failure goes to handleTaskStartError.
			final String taskPath = SequenceTaskBase.class.getPackage().getName() + "." + className;
			final Class<?> clazz = Class.forName(taskPath);
			Constructor<?> constructor = clazz.getConstructor(Context.class, DeviceInfo2.class, String.class);
			// The class name doubles as the task name given to the constructor.
			sequenceTask = (SequenceTaskBase)constructor.newInstance(context, nkDevice, className);
			sequenceTask.startSequenceTask();
		}
		catch (ClassNotFoundException |
				NoSuchMethodException |
				IllegalAccessException |
				InstantiationException |
				InvocationTargetException e) {
			handleTaskStartError();
			e.printStackTrace();
		}
	}

	private void updateConnectionSequence()
	{
		switch (connectionMngrState)
		{
			case cms_NOT_STARTED:{
				AppLog.logger.log("cms_NOT_STARTED");
				// Set before the start, so a task that fails to load leaves cms_TASK_COMPLETE.
				connectionMngrState = ConnectionSequenceState.cms_TASK_RUNNING;
				startNextTask();
				break;
			}

			case cms_TASK_RUNNING:{
				sequenceTask.updateSequenceTask();

				// Timeout and retry policy belong to each task; a retry restarts the same instance
				// rather than constructing a new one.
				if( sequenceTask.isTimedOut() ) {
					if (sequenceTask.doRetry()) {
						// Restart task
						sequenceTask.startSequenceTask();
					}
					else {
						// Task failed.
						// Note: If the taskCompleted flag is not set, the Manager will think its still running
						sequenceTask.setTaskSucceeded(false);
						sequenceTask.setTaskIsComplete(true);
					}
				}

				if( sequenceTask.sequenceTaskIsComplete() ){
					AppLog.logger.log("cms_TASK_RUNNING: Sequence Task Complete - %s", (sequenceTasks.get(taskIdx) != null) ? sequenceTasks.get(taskIdx).getTaskName() : "");
					// If a task whose entry has stopOnFail set fails, the state jumps straight to
					// the final state and the remaining tasks are skipped; any other outcome
					// advances to the next task.
					if(sequenceTasks.get(taskIdx).getStopOnFail() && !sequenceTask.isTaskSucceeded()) {
						AppLog.logger.log("%sConnection Sequence Failed.  Bailing!", "_0001_");
						connectionMngrState = ConnectionSequenceState.cms_ALL_TASKS_COMPLETE;
					}
					else {
						connectionMngrState = ConnectionSequenceState.cms_TASK_COMPLETE;
					}
					// Stop runs on every completion, including a bail-out, so tasks that
					// registered for events can unregister.
					sequenceTask.stopSequenceTask();
				}
				break;
			}

			case cms_TASK_COMPLETE:{
				taskIdx++;

				// Custom tasks are appended exactly once, because taskIdx only grows; e.g. after
				// the tenth default finishes, taskIdx becomes 10 and loadCustomTasks runs before
				// hasMoreTasks is checked.
				if( taskIdx == numDefaultTasks ){
					// Add any custom tasks specified in the device conf
					AppLog.logger.log("cms_TASK_COMPLETE: Loading custom tasks.");
					loadCustomTasks();
				}

				if( hasMoreTasks() ) {
					connectionMngrState = ConnectionSequenceState.cms_TASK_RUNNING;
					startNextTask();
				}
				else {
					connectionMngrState = ConnectionSequenceState.cms_ALL_TASKS_COMPLETE;
				}
				break;
			}
		}
	}

	public ConnectionSequenceMngr(Context context, String serialNumber) {
		this.context = context;
		// The device is looked up by serial number in the shared state; run and every task
		// dereference it, so it must be found.
		this.nkDevice = SharedStateHolder.getInstance().findByName(serialNumber);
		taskIdx = 0;
		connectionMngrState = ConnectionSequenceState.cms_NOT_STARTED;
		initDefaultSequenceTasks();
	}

	@Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
	public void onConnectionEvent(ConnectionEvent connectionEvent)
	{
		// Ignores events for other devices and connect events; setting the final state makes run's
		// loop exit at its next check.
		if(connectionEvent.device.serialNumber.equals(this.nkDevice.serialNumber) &&  !connectionEvent.connected) {
			// Device has disconnected
			// Stop everything
			connectionMngrState = ConnectionSequenceState.cms_ALL_TASKS_COMPLETE;
		}
	}

	@Override
	public void run() {
		AppLog.logger.log("run: Starting Connection Sequence.");

		try{
			// The loop also stops when the device's connected flag drops, without waiting for the
			// event handler.
			while(nkDevice.connected && connectionMngrState != ConnectionSequenceState.cms_ALL_TASKS_COMPLETE){
				updateConnectionSequence();
				// The 10 ms sleep sets the polling rate for task updates and timeout checks.
				Thread.sleep(10);
			}
		}
		catch (InterruptedException e){
			AppLog.logger.log("run: Error running connection sequence.");
			e.printStackTrace();
		}

		AppLog.logger.log("run: Connection Sequence complete.");
	}

	private boolean hasMoreTasks() { return taskIdx < sequenceTasks.size(); }

	private void initDefaultSequenceTasks()
	{
		sequenceTasks.addAll(Arrays.asList(defaultSequenceTasks));
		// Records how many defaults there are, so the task-complete branch knows when to append
		// custom tasks.
		numDefaultTasks = sequenceTasks.size();
	}

	private void startNextTask() {
		startTask(sequenceTasks.get(taskIdx).getTaskName());
	}
	/**
	 * With the state set to cms_TASK_COMPLETE, the next poll increments taskIdx and skips the
	 * unloadable task; sequenceTask still refers to the previous instance.
	 */
	private void handleTaskStartError() {
		// Task could not be loaded; move on to the next one
		connectionMngrState = ConnectionSequenceState.cms_TASK_COMPLETE;
	}
}
