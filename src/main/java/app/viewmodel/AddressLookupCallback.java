/*
 * Handles one location result by turning its last fix into a street address and passing it on, for
 * one of two holders chosen by kind. Both paths first stop further updates, read the last
 * location, ask the holder's Geocoder for one address and join its lines, and a flag on the holder
 * records whether that lookup produced text. Kind 0 hands the address, or null, and the
 * coordinates to the view model's updateLocation. Any other kind writes the address, or a failure
 * message, and the coordinates into the picker's views.
 */
package app.viewmodel;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.view.View;
import android.widget.TextView;

import app.navigation.LocationPickerFragment;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.dalbelix.kdex.R;

import java.io.IOException;
import java.util.List;

public final class AddressLookupCallback extends LocationCallback {
    /**
     * 0 means target is a BaseMeasurementViewModel, and every other value means a
     * LocationPickerFragment, so a mismatched pair fails at the cast when a result arrives.
     */
    public final int kind;
    public final Object target;

    public AddressLookupCallback(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLocationResult(LocationResult result) {
        String address = null;
        Object holder = target;
        int i;
        switch (kind) {
            case 0:
                BaseMeasurementViewModel vm = (BaseMeasurementViewModel) holder;
                // Updates registered under vm.pageObserver are removed before the result is read,
                // even when it carries no location, in which case nothing else happens.
                vm.analytics.removeLocationUpdates(vm.pageObserver);
                Location location = result.getLastLocation();

                if (location != null) {
                    double lat = location.getLatitude();
                    double lon = location.getLongitude();
                    // isBusy is cleared here and set only after a geocode returns an address, so
                    // below it means success: no Geocoder, an empty list or an IOException all
                    // leave it false and the address null.
                    vm.isBusy = false;

                    if (Geocoder.isPresent()) {
                        try {
                            List<Address> addrs = vm.geocoder.getFromLocation(lat, lon, 1);
                            if (addrs != null && !addrs.isEmpty()) {
                                Address addr = addrs.get(0);
                                StringBuilder sb = new StringBuilder();

                                // Each line gets a trailing space, so lines "A" and "B" give "A B
                                // ". An address with no lines (max index -1) gives "", which still
                                // counts as found.
                                for (i = 0; i <= addr.getMaxAddressLineIndex(); ++i) {
                                    sb.append(addr.getAddressLine(i));
                                    sb.append(" ");
                                }

                                vm.isBusy = true;
                                address = sb.toString();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    String addrText = !vm.isBusy ? null : address;
                    vm.updateLocation(addrText, lat, lon, false);
                }

                break;
            default:
                Object[] emptyFmt = new Object[0];
                timber.log.Timber.d("On Location Result", emptyFmt);
                LocationPickerFragment picker = (LocationPickerFragment) holder;
                picker.fusedLocationClient.removeLocationUpdates(picker.locationCallback);
                Location loc = result.getLastLocation();
                if (loc == null) {
                    // Without a fix only the button comes back, and earlier address and coordinate
                    // text stay as shown.
                    picker.showLocationButton();
                    break;
                }
                picker.latitude = loc.getLatitude();
                picker.longitude = loc.getLongitude();
                double lat = picker.latitude;
                timber.log.Timber.d("Get address from location");
                // hasTextInput plays the same success role as isBusy above and decides which of
                // the two view updates below runs.
                picker.hasTextInput = false;

                String result2 = null;
                if (Geocoder.isPresent()) {
                    try {
                        List<Address> addrs = picker.geocoder.getFromLocation(lat, picker.longitude, 1);
                        if (addrs != null && !addrs.isEmpty()) {
                            Address addr = addrs.get(0);
                            StringBuilder sb = new StringBuilder();

                            for (int i2 = 0; i2 <= addr.getMaxAddressLineIndex(); ++i2) {
                                sb.append(addr.getAddressLine(i2));
                                sb.append(" ");
                            }

                            picker.hasTextInput = true;
                            result2 = sb.toString();
                        } else {
                            timber.log.Timber.d("Address from location returned no result");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        Object[] emptyLog = new Object[0];
                        timber.log.Timber.d("Address could not be retrieved", emptyLog);
                    }
                }

                if (picker.hasTextInput) {
                    picker.binding.addressText.setText(result2);
                    TextView text = picker.binding.addressText;
                    int color = picker.getResources().getColor(R.color.text_primary);
                    text.setTextColor(color);
                    picker.binding.addressText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                    picker.binding.addressWarning.setVisibility(View.GONE);
                } else {
                    picker.showNoAddress();
                    String errorMsg = picker.getString(R.string.location_find_address_failure);
                    picker.showErrorAction(errorMsg);
                }

                // The coordinates go in as String.valueOf text, so every double digit appears,
                // e.g. 51.5 and -0.12 as "51.5" and "-0.12"; this runs after either address
                // outcome.
                String info = String.format(picker.getString(R.string.location_lat_long_format), String.valueOf(picker.latitude), String.valueOf(picker.longitude));
                picker.binding.coordinatesText.setText(info);
                picker.binding.coordinatesText.setVisibility(View.VISIBLE);
                picker.showLocationButton();
        }
    }
}
