/*
 * Pushes a changed Realm object into the view model that owns it, with kind selecting both the
 * object type and the view model. For snapshot and account objects it checks m0.h first and clears
 * record when that fails; otherwise it seeds the selection list only once, refreshes the
 * per-change id lists and then loads data. For item records it fills the type ids once and reloads
 * samples for the stored time range on every change.
 */
package app.viewmodel;

import io.realm.RealmChangeListener;
import io.realm.m0;

import j$.util.Collection$_EL;
import j$.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.alerts.ExtractorFunction;
import app.model.realm.AccountRecord;
import app.model.realm.EventItemSingle;
import app.model.realm.ItemRecord;
import app.model.realm.LinkRecord;
import model2.DetailedEntry;

/**
 * One listener for three view models, chosen by kind: 0 is SnapshotViewModel, 1 is DayViewModel, and
 * any other value is MeasurementDetailsViewModel. owner must be that subtype, or the cast throws
 * ClassCastException.
 */
public final class UpdateListener implements RealmChangeListener {
  public final int kind;
  public final ReadingsViewModel owner;

  public UpdateListener(ReadingsViewModel viewModel, int kind) {
    this.kind = kind;
    this.owner = viewModel;
  }

  @Override
  public final void onChange(Object obj) {
    switch (this.kind) {
      case 0 : {
        EventItemSingle eventItemSingle = (EventItemSingle) obj;
        boolean valid = m0.h(eventItemSingle);
        SnapshotViewModel viewModel = (SnapshotViewModel) this.owner;
        if (!valid) {
          viewModel.record.j(null);
        } else {
          // The photos are seeded only while the list is empty, so later choices survive
          // further changes.
          if (((List) viewModel.selectedItems.d()).isEmpty()) {
            viewModel.selectedItems.j(new ArrayList<>(eventItemSingle.getPhotos()));
          }
          // session is taken through realm.E on each valid change, and pendingItems is replaced
          // before record, currentMeasurement and loadData use them.
          viewModel.session = (EventItemSingle) viewModel.realm.E(eventItemSingle);
          ArrayList measurementTypes = viewModel.pendingItems;
          measurementTypes.clear();
          measurementTypes.addAll(eventItemSingle.getSelectedFnCodes());
          viewModel.record.j(viewModel.session);
          viewModel.currentMeasurement.j(viewModel.session.getDesc().getLocation());
          viewModel.loadData();
          // loading is set to false only on the valid path; an invalid object leaves loading
          // unchanged.
          viewModel.loading.k(Boolean.FALSE);
        }
        return;
      }
      case 1 : {
        ItemRecord itemRecord = (ItemRecord) obj;
        DayViewModel viewModel = (DayViewModel) this.owner;
        // Types are filled only once. Each change loads the day's samples again.
        if (viewModel.selectedIds.isEmpty()) {
          ArrayList measurementTypes = viewModel.selectedIds;
          measurementTypes.addAll(itemRecord.getAttachments());
          // Fall back to the types of the first linked record
          if (measurementTypes.isEmpty() && !itemRecord.getLinks().isEmpty() && itemRecord.getLinks().get(0) != null) {
            measurementTypes.addAll((Collection) Collection$_EL.stream(((LinkRecord) itemRecord.getLinks().get(0)).getChildren()).map(new ExtractorFunction(10)).collect(Collectors.toList()));
          }
        }
        String deviceId = viewModel.device.deviceId;
        // Samples are reloaded on every change using the view model's stored startTime, endTime
        // and device id.
        viewModel.loadSamples(viewModel.startTime, viewModel.endTime, deviceId);
        return;
      }
      default : {
        AccountRecord accountRecord = (AccountRecord) obj;
        boolean valid = m0.h(accountRecord);
        MeasurementDetailsViewModel viewModel = (MeasurementDetailsViewModel) this.owner;
        androidx.lifecycle.D_2 target;
        Boolean value;
        if (!valid) {
          target = viewModel.record;
          value = null;
        } else {
          if (((List) viewModel.selectedItems.d()).isEmpty()) {
            viewModel.selectedItems.k(new ArrayList<>(accountRecord.getRoles()));
          }
          // measurement is taken only on the first valid change, so record and currentMeasurement
          // below keep showing that object on later changes.
          if (viewModel.measurement == null) {
            viewModel.measurement = (AccountRecord) viewModel.realm.E(accountRecord);
          }
          ArrayList selectedDevices = viewModel.selectedDevices;
          selectedDevices.clear();
          // selectedDevices is rebuilt from the permissions on every change, unlike selectedItems
          // and measurement.
          selectedDevices.addAll(accountRecord.getPermissions());
          // The first time, sections are built from measurement and loadData runs. After that,
          // only each entry's open flag is updated from selectedDevices, and the same list is
          // posted again through k.
          if (viewModel.sections.isEmpty()) {
            viewModel.sections = com.bumptech.glide.d_2.q(viewModel.measurement);
            viewModel.loadData();
          } else {
            androidx.lifecycle.D_2 entriesData = viewModel.transformedList;
            for (DetailedEntry entry : (List<DetailedEntry>) entriesData.d()) {
              entry.open = selectedDevices.contains(entry.startIndex);
            }
            entriesData.k((List) entriesData.d());
          }
          viewModel.record.k(viewModel.measurement);
          viewModel.currentMeasurement.k(viewModel.measurement.getProfile().getLocation());
          target = viewModel.loading;
          value = Boolean.FALSE;
        }
        // When invalid, record gets null; when valid, loading gets false.
        target.k(value);
        return;
      }
    }
  }
}
