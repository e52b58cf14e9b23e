/*
 * Runs one deferred UI or background action, chosen by kind, on a target passed in untyped. Each
 * branch casts target to the type it expects, so a kind paired with the wrong target throws
 * ClassCastException. Kinds 0 to 19 each call into one component, and any other kind treats target
 * as a CommandExecutor and drains its queue of cell-parameter commands.
 */
package ui.tasks

import jobs.DeferredJob
import jobs.JobScheduler
import jobs.ScheduledJob
import callbacks.StateCallback
import app.camera.CameraHelpers
import app.camera.CaptureCallbackEvent
import app.navigation.CalendarFragment
import app.navigation.DeviceSelectionFragment
import app.navigation.LogviewClickListener
import app.navigation.TabbedHistoryFragment
import diagnostics.DiagnosticsViewModel
import logging.AppLog
import networkconfig.ui.CommandExecutor
import app.message.Envelope
import dialogs.MessageDialog
import capture.CaptureSession
import capture.ConnectionMonitor
import capture.MeasurementClient
import capture.SessionProcessor
import rules.EventRule
import rules.RuleHolder
import com.dalbelix.kdex.fragment.LogviewFragment
import com.dalbelix.kdex.fragment.MeasurementsFragment
import com.dalbelix.kdex.fragment.SessionViewFragment
import com.dalbelix.kdex.managers.AnalyticsBridge
import com.google.android.material.textfield.TextInputLayout
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

public class TaskRunnable(val target: Any?, val kind: Int) : Runnable {

	/**
	 * The scheduler argument is not stored; only the job is kept, and kind is fixed at 11.
	 */
	constructor(job: ScheduledJob, scheduler: JobScheduler) : this(job, 11)

	override fun run() {
		when (kind) {
			0 -> (target as ClearableEditor).setShowClear(true)
			1 -> {
				val dropdown = target as PermissionRequester
				// Reads the popup state once, so setShowing and wasShowing always record the same
				// value.
				val isOpen = dropdown.dropdown.isPopupShowing
				dropdown.setShowing(isOpen)
				dropdown.wasShowing = isOpen
			}
			// The !! throws if the layout has no edit text attached.
			2 -> (target as TextInputLayout).editText!!.requestLayout()
			3 -> {
				val view = target as View
				val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
				// Flag 0 asks for the soft keyboard with no extra show options.
				imm.showSoftInput(view, 0)
			}
			4 -> {
				val fragment = target as CalendarFragment
				fragment.summaryViewModel.setIndex(4)
				fragment.setupActions()
			}
			5 -> {
				val mainActivity = target as LogviewFragment
				// The !! throws if the fragment's binding is already null.
				with(mainActivity.binding!!) {
					progressView.visibility = View.INVISIBLE
					mainActivity.updateViews()
					val viewModel = mainActivity.viewModel
					// Picks progress or idle state by whether the bridge has a route for the
					// viewed device's address.
					if (AnalyticsBridge.getInstance().hasRoute(viewModel.device.address)) {
						mainActivity.showProgressState()
					} else {
						mainActivity.showIdleState()
					}
					downloadView.setOnClickListener(LogviewClickListener(mainActivity, 1))
				}
			}
			6 -> {
				val mainActivity = target as MeasurementsFragment
				with(mainActivity.binding) {
					progressBar.visibility = View.GONE
					content.visibility = View.VISIBLE
				}
			}

			7 -> {
				// The cast checks for SessionViewFragment, but the value is then used only through
				// its TabbedHistoryFragment type.
				val tabbedHistoryFragment: TabbedHistoryFragment = target as SessionViewFragment
				tabbedHistoryFragment.binding.placeholder.setVisibility(View.INVISIBLE)
				tabbedHistoryFragment.showStopMenuItem()
			}

			8 -> {
				val fragment = target as DeviceSelectionFragment
				fragment.summaryViewModel.setIndex(4)
				fragment.setupActions()
			}

			9 -> (target as DiagnosticsViewModel).requestDiagnostics()
			10 -> (target as DeferredJob).execute()
			11 -> (target as ScheduledJob).perform()
			12 -> {
				val callback = target as StateCallback
				// Does nothing once the callback is done.
				if (!callback.done) {
					val owner = callback.owner as ConnectionMonitor
					// The check gets true only when the controller state equals 7.
					CameraHelpers.checkState(null, owner.controller.state == 7)
					if (owner.isConnected()) {
						owner.controller.startConnect(true)
					} else {
						owner.controller.stopConnect(true)
					}
				}
			}
			13 -> (target as MeasurementClient).refresh()
			14 -> {
				// The element type is unchecked, and sessions are notified in insertion order.
				val callback = target as LinkedHashSet<CaptureSession>
				val iterator = callback.iterator()
				while (iterator.hasNext()) {
					val session = iterator.next()
					session.notifyListener(session)
				}
			}
			15 -> {
				val session = target as CaptureSession
				session.release(session)
			}
			16 -> SessionProcessor.flush(target as SessionProcessor)
			17 -> (target as CaptureCallbackEvent).dispatch()
			18 -> EventRule.trigger((target as RuleHolder).rule)
			19 -> {
				val dialog = target as MessageDialog
				dialog.show()
			}


			else -> {
				// Sends queued cell parameter commands one at a time, waiting while one is still pending.
				val commandExecutor = target as CommandExecutor
				// When a command is pending and the queue is not empty, the loop spins without
				// sleeping until other code clears pendingCommand. It returns only when the queue
				// is empty.
				while (true) {
					if (commandExecutor.queue.isEmpty()) {
						return
					} else if (commandExecutor.pendingCommand == null) {
						try {
							// The sleep lasts retryCount milliseconds; after each send it is set
							// to 500, so every later command waits half a second.
							Thread.sleep(commandExecutor.retryCount.toLong())
						} catch (exception: InterruptedException) {
							// An interrupt is only logged, and the command is still sent.
							exception.printStackTrace()
						}

						val messageData = commandExecutor.queue[0] as Envelope
						// The head is marked pending before it is removed, so the next pass waits
						// for it.
						commandExecutor.pendingCommand = messageData
						commandExecutor.queue.remove(messageData)

						val action = messageData.type
						val paramType = messageData.source
						val viewModel = commandExecutor.viewModel

						// Type 178 sends a SET with the label as the value, and 177 sends a GET.
						// Any other type is still dequeued and marked pending without being sent.
						if (action == 178) {
							AppLog.logger.info("Sending a SET command: %s", paramType.name)
							viewModel.featureFlags.nativeLink.sendSetCellParam(
								paramType.code, messageData.label
							)
						} else if (action == 177) {
							AppLog.logger.info("Sending a GET command: %s", paramType.name)
							viewModel.featureFlags.nativeLink.sendGetCellParam(paramType.code)
						}

						commandExecutor.retryCount = 500
					}
				}
			}
		}
	}
}
