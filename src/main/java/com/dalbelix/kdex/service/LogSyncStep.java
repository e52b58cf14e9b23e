/*
 * Runs the database side of a log sync on whichever thread executes it, choosing the step by kind.
 * Each thread keeps its own Realm in a ThreadLocal, so opening, querying and closing must all
 * happen on the same thread. Kind 3, or any kind not listed, opens the Realm. Kind 2 reads the
 * device's highest stored sequence number and asks the meter for a log count, kind 0 requests the
 * next log, and kind 1 closes the Realm.
 */
package com.dalbelix.kdex.service;

import app.model.realm.ItemRecord;

import io.realm.Realm;

import logging.AppLog;

/**
 * One step of a LogSyncTask, run on the task's single database thread. Kind 3 (queued when the
 * task is made) opens that thread's Realm and kind 1 (queued by stop()) closes it; kind 2 starts
 * the sync from the last stored sequence number of the device's logs; kind 0 asks the meter for
 * the next log packet once a packet has been saved.
 */
public final class LogSyncStep implements Runnable {
    /** The Realm held open on a task's database thread between kinds 3 and 1. */
    private static final ThreadLocal<Realm> threadRealm = new ThreadLocal<>();

    public final LogSyncTask task;
    public final int kind;

    public LogSyncStep(LogSyncTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: // continue fetching logs
                task.device.commands.sendGetLog();
                return;
            case 1: // the task stopped: release the thread's Realm
                {
                    Realm realm = threadRealm.get();
                    if (realm != null) {
                        realm.close();
                        // remove empties the slot, so a later kind 2 or 3 on this thread opens a
                        // fresh Realm instead of reusing a closed one.
                        threadRealm.remove();
                    }
                    return;
                }
            case 2: // start: count the records after the last stored one, or all of them
                {
                    Realm realm = threadRealm.get();
                    // Opens the Realm here as well, so a start step works even if the open step
                    // has not run on this thread.
                    if (realm == null) {
                        realm = Realm.getDefaultInstance();
                        threadRealm.set(realm);
                    }
                    // The maximum lastSequenceNumber over this device's ItemRecords; null when the
                    // device has none.
                    Number last = realm.where(ItemRecord.class)
                            .equalTo("deviceId", task.device.identifier).max("lastSequenceNumber");
                    // A positive maximum resumes the sync: with 120 stored, the meter is given 120
                    // and asked only for the count after it. Zero or no records ask for the full
                    // count.
                    if (last != null && last.longValue() > 0) {
                        task.sequenceNumber = last.longValue();
                        task.device.commands.setLogSeqNum(last.longValue());
                        AppLog.logger.logInfo("LogSyncStep: resuming after sequence number %s", last);
                        task.device.commands.sendGetLogCountAfter();
                    } else {
                        task.device.commands.sendGetLogCount();
                    }
                    return;
                }
            default: // the task was made: open the thread's Realm
                // Opens only when the slot is empty, so repeated open steps do not create extra
                // Realm instances.
                if (threadRealm.get() == null) {
                    threadRealm.set(Realm.getDefaultInstance());
                }
        }
    }
}
