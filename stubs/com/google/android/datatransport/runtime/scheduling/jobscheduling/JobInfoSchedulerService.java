package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Handler;
import android.os.Looper;

import com.cyvotia.inapp.TaskRunnable;

/**
 * Stands in for Google's datatransport JobInfoSchedulerService (transport-runtime, not served
 * here): the job that uploads queued analytics events. This stand-in has no transport backends and
 * no queue, so each job finishes as soon as it starts, without asking to be rescheduled.
 */
public class JobInfoSchedulerService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(4, this, params));
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }
}
