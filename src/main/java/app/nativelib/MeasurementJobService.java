/*
 * Binds the job system to a JobServiceDelegate created with this service.
 */
package app.nativelib;

import android.app.job.JobParameters;
import android.app.job.JobService;

/**
 * The job the system runs to upload measurement data; the upload finishes it through delegate
 * (TaskRunner kind 9). With no upload queued in this process there is nothing to run.
 */
public final class MeasurementJobService extends JobService {
    public final JobServiceDelegate delegate = new JobServiceDelegate(this);

    @Override
    public boolean onStartJob(JobParameters params) {
        // Returning false tells the system no work continues after this call, so the job ends at
        // once.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // False means a stopped job is not rescheduled.
        return false;
    }
}
