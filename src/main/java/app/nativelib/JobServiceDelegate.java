/*
 * Holds the JobService and ends jobs through it; params must be the JobParameters of a job that
 * service started, since jobFinished reports on exactly that job.
 */
package app.nativelib;

import android.app.job.JobParameters;
import android.app.job.JobService;

/** The job service's side the measurement upload reports back to. */
public final class JobServiceDelegate {
    public final JobService service;

    public JobServiceDelegate(JobService service) {
        this.service = service;
    }

    /** The upload the job started is done; it is not rescheduled. */
    public void finishJob(JobParameters params) {
        service.jobFinished(params, false);
    }
}
