/*
 * Base view model for lists of a device's records. The constructor takes the preference, device
 * and data managers from the app component, assigns realm5 and starts the inherited worker thread
 * and handler. getTitleFor and buildDescription turn the shown records into a list title and a
 * text description. filterAndPost gathers the chosen records through realm5 and hands them to a
 * ListRunnable on the worker thread. onCleared undoes the constructor: it calls h() on each
 * non-null result list, closes realm5 and stops the thread and handler.
 */
package app.viewmodel;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.D_2;

import com.dalbelix.kdex.R;
import com.dalbelix.kdex.application.BaseApplication;
import com.dalbelix.kdex.managers.AppPreferencesManager;
import com.dalbelix.kdex.managers.DeviceManager;

import di.AppComponent;

import io.realm.RealmQuery;
import io.realm.m0;
import io.realm.v0_2;

import java.util.ArrayList;
import java.util.Comparator;

import app.camera.ListRunnable;
import sorting.RecordComparator;

import app.model.realm.AccountRecord;
import app.model.realm.DeviceRecord;
import app.model.realm.EventItemSingle;
import app.model.realm.IdentifiedRecord;
import app.model.realm.ItemRecord;

import repository.DataRepository;

public abstract class ItemListViewModel extends ReadingsViewModel {

    public final D_2 itemsLiveData, selectedLiveData;
    public final DeviceManager deviceManager;
    public final DataRepository manager3;
    /** Orders the listed records (snapshots, sessions, logs) by their start time. */
    public final Comparator comparator;

    /**
     * Never assigned in this class, so each may be null, as onCleared allows for. filterAndPost
     * draws ItemRecords from thirdList.
     */
    public v0_2 firstList, secondList, thirdList;

    public final io.realm.N_2 realm5;

    public ItemListViewModel(Application application) {
        super(application);

        // Initialize properties.
        itemsLiveData = new D_2();
        selectedLiveData = new D_2();
        comparator = new RecordComparator(1);

        // Initialize resources.
        AppComponent component = BaseApplication.component;
        manager = (AppPreferencesManager) ((r7.a_2) component.appPreferencesManagerProvider).get();
        deviceManager = (DeviceManager) ((r7.a_2) component.deviceManagerProvider).get();
        manager3 = (DataRepository) ((r7.a_2) component.dataRepositoryProvider).get();
        realm5 = io.realm.N_2.V();
        // The thread must be started before its looper is taken for the handler.
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    @Override
    public void onCleared() {
        super.onCleared();

        // Unregister result set change listeners.
        if(firstList != null) {
            firstList.h();
        }

        if(secondList != null) {
            secondList.h();
        }

        if(thirdList != null) {
            thirdList.h();
        }

        // Free resources.
        if(realm5 != null) {
            realm5.close();
        }

        // Stop thread.
        if(thread != null) {
            thread.quitSafely();
        }

        // Callbacks still queued, such as a pending ListRunnable, are dropped, and the handler is
        // cleared.
        if(handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    public abstract boolean isFiltered();

    /** Return the title for the given items. */
    public final String getTitleFor(ArrayList items) {
        // An empty list gives an empty title and a list of two or more gives the all-sources
        // title; only a single item gets a device-specific title.
        if(items.isEmpty()) {
            return "";
        } else if(items.size() > 1) {
            return getApplication().getString(R.string.item_list_title_all_sources);
        }

        IdentifiedRecord sourceItem = (IdentifiedRecord) items.get(0);
        // The DeviceRecord found for the item's identifier supplies the vendor. When no record is
        // found, an empty vendor is formatted into the title.
        RealmQuery query = realm5.b0(DeviceRecord.class);
        query.i("deviceId", sourceItem.getIdentifier());
        DeviceRecord id1 = (DeviceRecord) query.l();
        String deviceTag1;

        if(id1 == null) {
            deviceTag1 = "";
        } else {
            deviceTag1 = id1.getVendor();
        }

        // The type of the single item picks the template: EventItemSingle, AccountRecord or
        // ItemRecord. Any other type gives an empty title.
        if(items.get(0) instanceof EventItemSingle) {
            String baseTag = getApplication().getString(R.string.item_list_title_of_device_split);
            return String.format(baseTag, deviceTag1);
        } else if(items.get(0) instanceof AccountRecord) {
            String accountTag = getApplication().getString(R.string.item_list_title_of_device_accounts);
            return String.format(accountTag, deviceTag1);
        } else if(items.get(0) instanceof ItemRecord) {
            String templateTag = getApplication().getString(R.string.item_list_title_of_device_templates);
            return String.format(templateTag, deviceTag1);
        }

        return "";
    }

    /** Build a description listing the event and account items. */
    public final String buildDescription(final ArrayList items) {
        StringBuilder builder = new StringBuilder();
        // The text is the channel_description1 prefix, then one line per event or account item in
        // list order, then the CHANNEL_DESCRIPTION suffix. An empty list yields just the prefix
        // and suffix.
        builder.append(getApplication().getString(R.string.channel_description1));

        for(IdentifiedRecord object : (ArrayList<IdentifiedRecord>) items) {
            String text;

            if(object instanceof EventItemSingle) {
                String eventFormatter = getApplication().getString(R.string.nav_bar_menu_defaults_line_item);
                EventItemSingle item = (EventItemSingle) object;

                // Events and accounts share one line template, filled with the name and the notes.
                text = String.format(eventFormatter, item.getDesc().getName(), item.getDesc().getNotes());
            } else if(object instanceof AccountRecord) {
                String accountFormatter = getApplication().getString(R.string.nav_bar_menu_defaults_line_item);
                AccountRecord account = (AccountRecord) object;
                text = String
                        .format(accountFormatter, account.getProfile().getName(), account.getProfile().getNotes());
            } else if(object instanceof ItemRecord) {
                // ItemRecords add no line.
                continue;
            } else {
                continue; // Unrecognized type.
            }

            builder.append(text);
        }

        final String defaultDesc = getApplication().getString(R.string.CHANNEL_DESCRIPTION);
        builder.append(defaultDesc);
        String result = builder.toString();

        return result;
    }

    /** Copies the valid items out of Realm and exports them as one PDF, posted on itemsLiveData. */
    public final void filterAndPost(ArrayList list) {
        ArrayList results = new ArrayList<>();

        for(final IdentifiedRecord object : (ArrayList<IdentifiedRecord>) list) {
            // Only when isFiltered() is false does an ItemRecord stand for the whole of thirdList.
            // When it is true, ItemRecords go through the per-object branch like other records.
            if(object instanceof ItemRecord && !isFiltered()) {
                // When this check fails, the method returns at once, so nothing is posted, not
                // even records already collected.
                if(!thirdList.Z.k()) {
                    return;
                }

                results.addAll(realm5.F(thirdList));
            } else {
                m0 raw = (m0) object;
                boolean isValid = m0.h(raw);

                /* Only copy valid managed objects. */
                if(isValid) {
                    final IdentifiedRecord item = (IdentifiedRecord) realm5.E(object);
                    results.add(item);
                }
            }
        }

        // The PDF of the items is written on the worker thread and posted on itemsLiveData.
        handler.post(new ListRunnable(14, this, results));
    }
}
