/*
 * Runs one of two exports on a worker thread, chosen by kind. For kind 14 each record in list
 * becomes a chart report through report, and the PDF that DataExporter builds from them goes to
 * the list view model. For kind 15 the list goes straight to DataExporter's CSV export, along with
 * the view model's device, unit index and location. The owner must be the view model type that
 * matches the kind, and the list must hold IdentifiedRecord objects, or the casts throw
 * ClassCastException; any other kind throws IllegalArgumentException. report checks each record's
 * type to decide which times, profile, photos and samples apply, and openEntries keeps only the
 * open statistics rows.
 */
package app.camera;

import android.net.Uri;

import app.loader.TimeFormatter;
import app.model.realm.AccountRecord;
import app.model.realm.EventItemSingle;
import app.model.realm.IdentifiedRecord;
import app.model.realm.ItemRecord;
import app.model.realm.LocationRecord;
import app.model.realm.ProfileRecord;
import app.viewmodel.BaseSampleViewModel;
import app.viewmodel.ItemListViewModel;

import com.dalbelix.kdex.managers.DataExporter;

import io.realm.RealmList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import model2.DetailedEntry;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;

import reports.ChartReportData;
import reports.ReportHeaderData;

/**
 * Work posted to a screen's worker thread, selected by kind. Kind 14 exports the given stored
 * records (snapshots, sessions, logs, already copied out of Realm) as one PDF, a chart report per
 * record, and posts the file on the list view model's itemsLiveData, from which the list screen
 * opens the share sheet. Kind 15 exports the given logs (the shown log) as CSV, at the location
 * the user gave (the view model's location, if any), and posts the file on errorState, from which
 * the log screen opens the share sheet.
 */
public final class ListRunnable implements Runnable {
    /**
     * Selects the branch in run; only 14 and 15 are handled.
     */
    public final int kind;
    /**
     * Cast in run to ItemListViewModel for kind 14 or to BaseSampleViewModel for kind 15.
     */
    public final Object owner;
    public final List list;

    public ListRunnable(int kind, Object owner, List list) {
        this.kind = kind;
        this.owner = owner;
        this.list = list;
    }

    @Override
    public void run() {
        switch (kind) {
            case 14: {
                ItemListViewModel viewModel = (ItemListViewModel) owner;
                ArrayList<ReportHeaderData> reports = new ArrayList<>();
                // One report per record, built in list order; an empty list still reaches
                // exportPdf, with an empty report list.
                for (Object record : list) {
                    reports.add(report(viewModel, (IdentifiedRecord) record));
                }
                viewModel.itemsLiveData.k(DataExporter.exportPdf(viewModel.getApplication(), reports));
                break;
            }
            case 15: {
                BaseSampleViewModel viewModel = (BaseSampleViewModel) owner;
                File csvFile = DataExporter.exportCsv(viewModel.getApplication(), viewModel.device,
                        viewModel.manager.getUnitsOfMeasureIndex(), (List<IdentifiedRecord>) list, viewModel.location);
                viewModel.errorState.k(csvFile);
                break;
            }
            default:
                // An unknown kind fails loudly instead of silently doing nothing.
                throw new IllegalArgumentException("ListRunnable kind " + kind);
        }
    }

    /**
     * One record's chart report: its name, notes, place, time range and photos; for a session or
     * a snapshot also its recorded readings (samples) and the statistics of the selected channels.
     * Stored times are epoch seconds read at UTC.
     */
    private static ChartReportData report(ItemListViewModel viewModel, IdentifiedRecord record) {
        ChartReportData report = new ChartReportData();
        ProfileRecord profile = null;
        RealmList photos = null;
        // Default range for a record that is none of the three types: start and end are both its
        // version, giving a zero-length range.
        long start = record.getVersion();
        long end = start;
        // Sessions take their range from creation time to revision, and they carry both a profile
        // and photos.
        if (record instanceof AccountRecord) {
            AccountRecord session = (AccountRecord) record;
            profile = session.getProfile();
            photos = session.getRoles();
            start = session.getCreatedAt();
            end = session.getRevision();
            // report.samples is a fresh copy of the session's readings.
            report.samples = new ArrayList<>(com.bumptech.glide.d_2.q(session));
            // buildStats gets a second copy, so any adding or removing it does on its list leaves
            // report.samples unchanged.
            report.channels = openEntries(viewModel.buildStats(new ArrayList(report.samples), session.getPermissions(), session.getUsername()));
        } else if (record instanceof EventItemSingle) {
            // Snapshots have no separate end time, so start and end both stay at the version.
            EventItemSingle snapshot = (EventItemSingle) record;
            profile = snapshot.getDesc();
            photos = snapshot.getPhotos();
            report.samples = new ArrayList<>(com.bumptech.glide.d_2.r(snapshot));
            report.channels = openEntries(viewModel.buildStats(new ArrayList(report.samples), snapshot.getSelectedFnCodes(), snapshot.getDeviceId()));
        } else if (record instanceof ItemRecord) {
            ItemRecord log = (ItemRecord) record;
            start = log.getCreatedAt();
            end = log.getUpdatedAt();
        }
        // Epoch seconds with zero nanoseconds, read at UTC; for example, 86400 becomes
        // 1970-01-02T00:00.
        LocalDateTime startTime = LocalDateTime.ofEpochSecond(start, 0, ZoneOffset.UTC);
        LocalDateTime endTime = LocalDateTime.ofEpochSecond(end, 0, ZoneOffset.UTC);
        // A missing profile or a null profile name gives a title that is the start date.
        report.title = profile != null && profile.getName() != null ? profile.getName() : TimeFormatter.formatDate(startTime);
        report.name = report.title;
        report.heading = record.getIdentifier();
        report.dateStart = TimeFormatter.formatDateTime(startTime);
        report.dateEnd = TimeFormatter.formatDateTime(endTime);
        report.duration = TimeFormatter.formatRange(startTime, endTime);
        // Always empty for these reports.
        report.proposal = "";
        // Without a profile, notes, place and region keep whatever ChartReportData starts them
        // with.
        if (profile != null) {
            report.notes = profile.getNotes();
            LocationRecord location = profile.getLocation();
            // Place and region are only set when the profile has a location.
            if (location != null) {
                report.place = location.getCity();
                report.region = location.getCountry();
            }
        }
        if (photos != null) {
            for (Object photo : photos) {
                // Each stored photo must be a String, which is parsed as a Uri; report.photos must
                // already be a list.
                report.photos.add(Uri.parse((String) photo));
            }
        }
        return report;
    }

    /** The statistics rows of the selected (open) channels. */
    private static List<DetailedEntry> openEntries(ArrayList entries) {
        // A new list, so the entries passed in are never changed.
        ArrayList<DetailedEntry> open = new ArrayList<>();
        for (Object entry : entries) {
            if (((DetailedEntry) entry).open) {
                open.add((DetailedEntry) entry);
            }
        }
        return open;
    }
}
