/*
 * Function whose kind picks one value to read from the input: item labels and codes, measurement
 * values as float, record getters, a stream over a list, a parsed Uri, or a ManualEntry built from
 * a manual. Each kind casts the input to one type, so an input of another type throws
 * ClassCastException. andThen and compose go to the library defaults, so this function joins
 * chains like any other.
 */
package app.alerts;

import android.net.Uri;

import com.dalbelix.kdex.appsettings.pojo.DeviceInfo;
import com.dalbelix.kdex.appsettings.pojo.DeviceManual;

import app.manuals.ManualEntry;
import app.model.realm.BlobRecord;
import app.model.realm.DeviceRecord;
import app.model.realm.LabelRecord;
import app.model.realm.LinkRecord;
import app.model.realm.LocationRecord;
import device.DeviceInfo2;
import thermal.units.MeasurementUnits;
import model2.BaseItem;

import j$.util.Collection$_EL;
import j$.util.function.Function$_CC;

import java.util.List;
import java.util.function.Function;

public final class ExtractorFunction implements Function {
    public final int kind;

    public ExtractorFunction(int i) {
        this.kind = i;
    }

    public final Function andThen(Function function) {
        int i = this.kind;
        return Function$_CC.$default$andThen(this, function);
    }

    public final Function compose(Function function) {
        int i = this.kind;
        return Function$_CC.$default$compose(this, function);
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                // Kinds 0 and 1 cast through AlertInfo to BaseItem, so the input must be both.
                return ((BaseItem) (AlertInfo) obj).label;
            case 1:
                return ((BaseItem) (AlertInfo) obj).code;
            case 2:
                // Kinds 2 and 3 do the same thing: the value is converted to float and boxed as a
                // Float.
                return (float) ((MeasurementUnits) obj).value;
            case 3:
                return (float) ((MeasurementUnits) obj).value;
            case 4:
                // Unlike kinds 0 and 1, this uses the interface getter; for an AlertItem it
                // returns the subtitle.
                return ((AlertInfo) obj).getAlertId();
            case 5:
                return ((DeviceInfo2) obj).provider.getCode();
            case 6:
                // Returns a Stream over the list instead of one value.
                return Collection$_EL.stream((List) obj);
            case 7:
                return ((MeasurementUnits) obj).quantityId;
            case 8:
                // Kinds 8, 12, 13 and 15 all return the LabelRecord text; kinds 10 and 14 both
                // return the BlobRecord width.
                return ((LabelRecord) obj).getText();
            case 9:
                // Uri.parse does not check the string, so a malformed string still gives a Uri,
                // while null throws NullPointerException.
                return Uri.parse((String) obj);
            case 10:
                return ((BlobRecord) obj).getWidth();
            case 11:
                return ((LinkRecord) obj).getTargetId();
            case 12:
                return ((LabelRecord) obj).getText();
            case 13:
                return ((LabelRecord) obj).getText();
            case 14:
                return ((BlobRecord) obj).getWidth();
            case 15:
                return ((LabelRecord) obj).getText();
            case 16:
                return ((DeviceRecord) obj).getModel();
            case 17:
                return ((DeviceInfo2) obj).metadata;
            case 18:
                return ((LocationRecord) obj).getCountry();
            case 19:
                return ((DeviceInfo) obj).getDeviceManual();
            case 20:
                return ((DeviceManual) obj).getManualName();
            default:
                // Any kind above 20, and any negative kind, lands here and copies the file name
                // and manual name into a new ManualEntry.
                DeviceManual deviceManual = (DeviceManual) obj;
                String fileName = deviceManual.getFileName();
                String manualName = deviceManual.getManualName();
                ManualEntry manualEntry = new ManualEntry();
                manualEntry.fileName = fileName;
                manualEntry.manualName = manualName;
                return manualEntry;
        }
    }
}
