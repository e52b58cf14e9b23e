/*
 * Observes one of three LiveData streams for an AbstractHistoryFragment, chosen by mode. Mode 0
 * fills the location section from a LocationRecord and reattaches the field text watchers. Mode 1
 * merges an item list into the adapter. Any other mode adds one picked path to both the view model
 * and the adapter, then posts a scroll to the end.
 */
package app.navigation;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.model.realm.LocationRecord;
import app.viewmodel.BaseMeasurementViewModel;
import androidx.core.view.ViewKt;
import com.dalbelix.kdex.R;

import java.util.List;

public final class ObserverSwitch implements Observer {

    // 0: location record, 1: item list, otherwise: picked path
    public final int mode;
    public final AbstractHistoryFragment owner;

    /**
     * Kept so that a later record can detach the previous watchers before attaching new ones,
     * leaving exactly one watcher per field.
     */
    private FieldTextWatcher nameWatcher;
    private FieldTextWatcher cityWatcher;
    private FieldTextWatcher notesWatcher;

    public ObserverSwitch(AbstractHistoryFragment host, int mode) {
        this.mode = mode;
        this.owner = host;
    }

    @Override
    public final void onChanged(Object obj) {
        AbstractHistoryFragment owner = this.owner;
        int h = this.mode;

        switch (h) {
            case 0: {
                LocationRecord record = (LocationRecord)obj;

                owner.binding.cityInput.setText(record.getCity());

                boolean has_country;

                String country = record.getCountry();

                // The coordinates are copied onto the fragment first, and the visibility checks
                // below read them back from there.
                owner.latitude = record.getLatitude();
                owner.longitude = record.getLongitude();


                has_country = null != country && !country.isEmpty();
                // A pair of exactly 0, 0 counts as no coordinates. A country counts only when it
                // is non-null and non-empty.
                boolean has_coordinates = owner.latitude != 0 || owner.longitude != 0;

                owner.binding.countryText.setText(country);

                String fmt = String.format(
                        owner.getString(R.string.lat_long_pair_format),
                        String.valueOf(owner.latitude),
                        String.valueOf(owner.longitude)
                );

                owner.binding.coordinatesText.setText(fmt);

                ViewKt.setVisible(owner.binding.countryText, has_country);
                ViewKt.setVisible(owner.binding.coordinatesText, has_coordinates);

                // Example: an empty country with 0, 0 gives location false. The no-location view
                // then shows, the location view hides, and the action text is disabled with its
                // icons tinted in the disabled colour.
                boolean location = has_country || has_coordinates;
                boolean showlonlat = location ? false : true;

                ViewKt.setVisible(owner.binding.noLocationView, showlonlat);
                ViewKt.setVisible(owner.binding.locationView, location);

                TextView tv = owner.binding.locationActionText;
                if (!has_country && !has_coordinates) {
                    tv.setEnabled(false);
                    // Compound drawables are tinted one by one; empty slots in the four-element
                    // array are null and skipped.
                    for (Drawable drawable : tv.getCompoundDrawablesRelative()) {
                        if (null != drawable) {
                            drawable.setTint(owner.getResources().getColor(R.color.text_disabled_dark));
                        }
                    }
                } else {
                    tv.setEnabled(true);
                    for (Drawable drawable : tv.getCompoundDrawablesRelative()) {
                        if (null != drawable) {
                            drawable.setTint(owner.getResources().getColor(R.color.accent_teal));
                        }
                    }
                }

                // nameWatcher is null only before the first record. Each later record removes the
                // three earlier watchers first, so no field ends up with duplicates.
                if (nameWatcher != null) {
                    owner.binding.nameInput.removeTextChangedListener(nameWatcher);
                    owner.binding.cityInput.removeTextChangedListener(cityWatcher);
                    owner.binding.notesInput.removeTextChangedListener(notesWatcher);
                }
                nameWatcher = new FieldTextWatcher(owner, 0);
                cityWatcher = new FieldTextWatcher(owner, 1);
                notesWatcher = new FieldTextWatcher(owner, 2);
                owner.binding.nameInput.addTextChangedListener(nameWatcher);
                owner.binding.cityInput.addTextChangedListener(cityWatcher);
                owner.binding.notesInput.addTextChangedListener(notesWatcher);
            }
                break;
            case 1: {
                List list = (List)obj;
                // The list is appended only while the adapter holds exactly one item. Once the
                // adapter has grown past one item, later emissions are ignored.
                if (owner.adapter.items.size() == 1) {
                    owner.adapter.addItems(list);
                }
            }
                break;
            default: {
                String str = (String)obj;
                owner.viewModel.addSelection(str);
                owner.adapter.addItem(str);
                // The scroll is posted so it runs after this callback returns and the new item has
                // been added.
                owner.binding.scrollView.post(new ScrollToBottomRunnable(owner, 2));
                BaseMeasurementViewModel viewModel = owner.viewModel;
                // A fresh object replaces resultLiveData once the path has been handled.
                viewModel.resultLiveData = new androidx.lifecycle.D_2();
            }
                break;
        }
    }
}
