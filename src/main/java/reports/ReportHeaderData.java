/*
 * Plain mutable data holder with public fields; every string except proposal starts as null, and
 * the photo list starts empty.
 */
package reports;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * One report to export as PDF; title names the file when it is the only report. The header
 * (name, image, place and region), the detail lines and the photos are common to every report.
 */
public class ReportHeaderData {
    public String title;
    public String name;
    public Uri imageUri;
    public String place;
    public String region;
    public String heading;
    public String category;
    public String notes;
    public String externalOfficer;
    public String area;
    /** Must not be null: the writer trims it without a check. */
    public String proposal = "";
    /**
     * It starts as an empty list so callers can add photos without creating one.
     */
    public List<Uri> photos = new ArrayList<>();
}
