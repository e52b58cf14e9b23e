/*
 * Builds export files in the app's cache. exportCsv collects the measurement channels found in the
 * records and writes three device metadata rows, then header and unit rows for those channels,
 * then one section of rows per record. It hands all the rows to writeCsv, which writes them
 * through CsvWriter. exportPdf renders each report into one PdfDocument with a list or chart
 * writer and saves it. Unit names follow the units-of-measure index read from
 * AppPreferencesManager.
 */
package com.dalbelix.kdex.managers;

import sorting.RecordComparator;

import app.alerts.EventTypePredicate;

import app.util.AppUtils;

import app.loader.TimeFormatter;

import app.model.realm.IdentifiedRecord;
import app.model.realm.ItemRecord;
import app.model.realm.LinkRecord;
import app.model.realm.BlobRecord;
import app.model.realm.AccountRecord;
import app.model.realm.EventItemSingle;
import app.model.realm.LocationRecord;

import compat.CompatHelper;

import device.DeviceInfo;

import pdfreport.ListReportPdfWriter;
import pdfreport.ChartReportPdfWriter;

import thermal.units.MeasurementUnits;
import thermal.units.QuantityDef;

import app.util2.UnitFormatter;

import csv.CsvSection;
import csv.EventSection;
import csv.RecordSection;

import csvwriter.CsvWriter;

import reports.ChartReportData;
import reports.ExportPayload;
import reports.ReportHeaderData;

import android.app.Application;
import android.content.Context;
import android.graphics.pdf.PdfDocument;
import com.dalbelix.kdex.R;

import j$.util.Collection$_EL;
import j$.util.stream.Collectors;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;

public abstract class DataExporter {

    /**
     * Returns the created file in every path. A list with no records gives an empty file, and the
     * location is used only by ItemRecord sections.
     */
    public static File exportCsv(Context context, DeviceInfo deviceInfo, int cycle, List<IdentifiedRecord> records, LocationRecord location) {
        ArrayList<String[]> lines = new ArrayList<>();

        // 1. create csv file
        String recordLabel;
        // The sorted copy only picks the record whose time names the file (none with no records).
        // Rows below follow the original order of records.
        List<IdentifiedRecord> localCopy = new ArrayList<>(records);
        Collections.sort(localCopy, new RecordComparator(7));
        IdentifiedRecord firstRecord = localCopy.isEmpty() ? null : localCopy.get(0);
        String deviceLabel;
        Context localAppContext = context;
        deviceLabel = deviceInfo.name;
        // getVersion is read as epoch seconds and formatted at UTC offset zero; with no records
        // the label is empty.
        recordLabel = firstRecord == null ? "" : TimeFormatter.formatDateTime(
                LocalDateTime.ofEpochSecond(firstRecord.getVersion(), 0, ZoneOffset.ofHours(0)));
        // The file is created before the empty check, so even an empty export has a name built
        // from the device name and that label.
        File csvFile = CompatHelper.createCacheFile(localAppContext,
                String.format(Locale.getDefault(), context.getString(R.string.export_file_name_pair_format), deviceLabel, recordLabel),
                "datalog", ".csv");

        // no records: write the file without any rows
        if (records.size() == 0) {
            // lines is still empty here, so not even the metadata rows are written.
            writeCsv(csvFile, lines);
            return csvFile;
        }

        // 5. gather headers for unique set of channels
        List<BlobRecord> blobRecordList;
        // Keyed by getWidth: a later blob with the same width replaces the earlier one, so each
        // width gives at most one column; for example, two records that both carry width 5 produce
        // a single column.
        Map<Integer, BlobRecord> blobMap = new HashMap<>();
        Iterator<LinkRecord> linkRecordIterator;
        // Records of any other type add no columns here and no rows below.
        for (IdentifiedRecord record : records) {
            if (record instanceof EventItemSingle) {
                blobRecordList = ((EventItemSingle) record).getMeasList();
                for (BlobRecord currentBlobRec : blobRecordList) {
                    blobMap.put(currentBlobRec.getWidth(), currentBlobRec);
                }
            } else if (record instanceof AccountRecord) {
                linkRecordIterator = ((AccountRecord) record).getSessions().iterator();
                while (linkRecordIterator.hasNext()) {
                    blobRecordList = linkRecordIterator.next().getChildren();
                    for (BlobRecord currentBlobRec : blobRecordList) {
                        blobMap.put(currentBlobRec.getWidth(), currentBlobRec);
                    }
                }
            } else if (record instanceof ItemRecord) {
                linkRecordIterator = ((ItemRecord) record).getLinks().iterator();
                while (linkRecordIterator.hasNext()) {
                    blobRecordList = linkRecordIterator.next().getChildren();
                    for (BlobRecord currentBlobRec : blobRecordList) {
                        blobMap.put(currentBlobRec.getWidth(), currentBlobRec);
                    }
                }
            }
        }

        Map<Integer, Integer> headerIndexMap = new HashMap<>();
        // Column order follows the HashMap's value order, not record order; only blobs accepted by
        // the predicate get columns.
        List<BlobRecord> filteredBlobs = (List<BlobRecord>) Collection$_EL.stream(blobMap.values())
                .filter(new EventTypePredicate(27))
                .collect(Collectors.toList());
        // Maps each width to its position in the filtered list, so filtered widths 5 then 9 give 5
        // to 0 and 9 to 1; every section receives a copy of this map.
        for (int i = 0; i < filteredBlobs.size(); i++) {
            BlobRecord blob = filteredBlobs.get(i);
            headerIndexMap.put(blob.getWidth(), Integer.valueOf(i));
        }

        // 2. add meta data to csv
        String[] metaA, metaB, metaC;
        metaA = new String[]{context.getString(R.string.csv_device_name), deviceInfo.name};
        metaC = new String[]{
                context.getString(R.string.csv_firmware_version), deviceInfo.details.getVersions().getFirmwareVersion()
        };
        metaB = new String[]{
                context.getString(R.string.csv_hardware_version),
                deviceInfo.details.getVersions().hardwareVersion};
        List<String[]> metaList = new ArrayList<>();
        metaList.add(metaA);
        // Rows go out as device name, firmware version, hardware version, because metaC is added
        // before metaB.
        metaList.add(metaC);
        metaList.add(metaB);
        List<String[]> list = new ArrayList<>(metaList);
        lines.addAll(list);

        List<String[]> headerLines = new ArrayList<>();
        List<String> headerRow = new ArrayList<>();
        headerRow.add("FORMATTED DATE_TIME");
        for (BlobRecord blob : filteredBlobs) {
            int width = blob.getWidth();
            int height = blob.getHeight();
            QuantityDef[] quantityArray = MeasurementUnits.QUANTITIES;
            int quantityIdx = MeasurementUnits.findQuantityIndex(width);
            int groupIdx = MeasurementUnits.findGroupByUnit(height);
            // A width or height that MeasurementUnits cannot resolve (a negative index) gets no
            // header column.
            if (quantityIdx < 0 || groupIdx < 0) {
                continue;
            }
            // Recomputes the quantity index checked above and looks up its label name as a string
            // resource by name.
            String qtyName = MeasurementUnits.QUANTITIES[MeasurementUnits.findQuantityIndex(blob.getWidth())].labelName;
            String label = AppUtils.getStringResourceByName(context, qtyName);
            headerRow.add(label);
        }
        String[] optionalHeaders = context.getResources().getStringArray(R.array.csv_optional_headers);
        // The optional headers always follow the channel columns.
        headerRow.addAll(Arrays.asList(optionalHeaders));
        headerLines.add(headerRow.toArray(new String[]{}));
        list = new ArrayList<>(headerLines);
        lines.addAll(list);

        // 4. add unit data
        List<String[]> unitLines = new ArrayList<>();
        List<String> unitRow = new ArrayList<>();
        // Unit-row entry for the date-time column.
        unitRow.add("YYYY-MM-DD HH:MM:SS");
        int u, width, group;
        String unit, name;
        for (BlobRecord blob : filteredBlobs) {
            width = blob.getWidth();
            u = blob.getHeight();
            QuantityDef[] quantityArray = MeasurementUnits.QUANTITIES;
            int quantityIdx = MeasurementUnits.findQuantityIndex(width);
            int groupIdx = MeasurementUnits.findGroupByUnit(u);
            if (quantityIdx < 0 || groupIdx < 0) {
                continue;
            }
            width = blob.getWidth();
            u = blob.getHeight();
            group = MeasurementUnits.findGroupByUnit(u);
            // Read once per blob, and an unset preference gives 1. Mode 0 uses the other unit name
            // and 1 the source unit. Mode 2 uses the unit for the width's stored value, or the
            // other unit when that value is 0. Any other mode leaves an empty cell.
            int mode = AppPreferencesManager.getInstance().getUnitsOfMeasureIndex();
            unit = "";
            if (mode != 0) {
                if (mode == 1) {
                    name = MeasurementUnits.getSourceUnitName(group);
                    unit = AppUtils.getStringResourceByName(context, name);
                } else if (mode == 2) {
                    int alertType = UnitFormatter.getStoredValue(width);
                    if (alertType != 0) {
                        unit = MeasurementUnits.getUnitName(alertType, group);
                    } else {
                        unit = MeasurementUnits.getOtherUnitName(group);
                    }
                    unit = AppUtils.getStringResourceByName(context, unit);
                }
            } else {
                name = MeasurementUnits.getOtherUnitName(group);
                unit = AppUtils.getStringResourceByName(context, name);
            }
            unitRow.add(unit);
        }
        unitLines.add(unitRow.toArray(new String[]{}));
        list = new ArrayList<>(unitLines);
        lines.addAll(list);

        // 6. add rows into csv
        CsvSection section;
        // Sections are added in the caller's order, not in the sorted order used for the file
        // name.
        for (IdentifiedRecord record : records) {
            if (record instanceof EventItemSingle) {
                // EventItemSingle and AccountRecord both use EventSection, with 1 and 0 as the
                // third argument and entries from different d_2 calls.
                EventSection eventSection = new EventSection(context, record, 1);
                eventSection.entries = new ArrayList<>(com.bumptech.glide.d_2.r((EventItemSingle) record));
                section = eventSection;
            } else if (record instanceof AccountRecord) {
                EventSection eventSection = new EventSection(context, record, 0);
                eventSection.entries = new ArrayList<>(com.bumptech.glide.d_2.q((AccountRecord) record));
                section = eventSection;
            } else if (record instanceof ItemRecord){
                RecordSection recordSection = new RecordSection(context, record);
                recordSection.location = location;
                section = recordSection;
            } else continue;
            section.cycle = cycle;
            // Each section gets a fresh copy, so nothing a section does to its map reaches the
            // next one.
            section.columnIndexes = new HashMap<>(headerIndexMap);
            // Each section's lines are appended straight after the unit row or after the previous
            // section.
            lines.addAll(section.build().getLines());
        }

        // 7. write csv lines to file
        writeCsv(csvFile, lines);

        return csvFile;
    }

    /**
     * Returns null only for an empty report list; otherwise the file is returned even if writing
     * failed.
     */
    public static File exportPdf(Application context, ArrayList<ReportHeaderData> reports) {

        if (reports.size() == 0)
            return null;

        PdfDocument document = new PdfDocument();

        String flag;
        Application application = context;
        // A single report names the file with its title plus the current timestamp; several
        // reports use a report name format with only the timestamp.
        if (reports.size() == 1) {
            ReportHeaderData reportData = reports.get(0);
            flag = reportData.title;
            String formattedInstant = TimeFormatter.formatTimestamp(LocalDateTime.now());
            flag = String.format(Locale.getDefault(), context.getString(R.string.export_file_name_pair_format), flag, formattedInstant);
        } else {
            String formattedInstant = TimeFormatter.formatTimestamp(LocalDateTime.now());
            flag = String.format(Locale.getDefault(), context.getString(R.string.report_file_name_format), formattedInstant);
        }

        // Render each report into the document
        int i = 0;
        // All reports draw into the shared document in list order; entries of neither type are
        // skipped.
        while (i < reports.size()) {
            ReportHeaderData reportData = reports.get(i);
            if (reportData instanceof ExportPayload) {
                ExportPayload exportPayload = (ExportPayload) reportData;
                ListReportPdfWriter writer = new ListReportPdfWriter(context, document);
                writer.payload = exportPayload;
                writer.writeContent();
            } else if (reportData instanceof ChartReportData) {
                ChartReportData chartData = (ChartReportData) reportData;
                ChartReportPdfWriter chartWriter = new ChartReportPdfWriter(context, document);
                chartWriter.report = chartData;
                chartWriter.writeContent();
            }
            i++;
        }

        // The cache file is made after all pages are rendered.
        File writeable = CompatHelper.createCacheFile(application, flag, "datalog", ".pdf");

        // Write errors are only printed; the document is closed and the file returned either way.
        try {
            FileOutputStream output = new FileOutputStream(writeable);
            document.writeTo(output);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        document.close();
        return writeable;
    }

    /**
     * Errors are printed rather than thrown, so callers cannot tell a failed write from a
     * successful one.
     */
    public static void writeCsv(File csvFile, ArrayList<String[]> lines) {

        try {
            // 8. write all lines to file
            CsvWriter csvWriter = new CsvWriter(new FileWriter(csvFile));
            // One builder serves every row and is emptied after each one, so each writeRow call
            // starts with an empty builder.
            StringBuilder stringBuilder = new StringBuilder(1024);
            try {
                for (String[] line : lines) {
                    csvWriter.writeRow(line, stringBuilder);
                    stringBuilder.setLength(0);
                }
            } catch (IOException ignored) {}
            csvWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
