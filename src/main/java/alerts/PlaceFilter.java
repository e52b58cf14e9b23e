/*
 * Supplies address suggestions to PlacesAutoCompleteAdapter. performFiltering runs on Filter's
 * worker thread: it builds a Places autocomplete request limited to addresses in the default
 * locale's country, waits up to 60 seconds, and turns each prediction's full text into a
 * PlaceLabel, with the typed query put first. publishResults stores that list in the adapter's
 * results, then refreshes or invalidates the adapter.
 */
package alerts;

import android.widget.BaseAdapter;
import android.widget.Filter;

import logging.AppLog;
import logging.Logger2;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class PlaceFilter extends Filter {
    /**
     * Shared with the adapter: performFiltering reads its client and publishResults writes its
     * results.
     */
    public final PlacesAutoCompleteAdapter owner;

    public PlaceFilter(PlacesAutoCompleteAdapter placesAutoCompleteAdapter) {
        this.owner = placesAutoCompleteAdapter;
    }

    @Override // android.widget.Filter
    public final void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        // A null result or null values keeps the previous results; only the notify below runs.
        if (filterResults != null && filterResults.values != null) {
            this.owner.results = (ArrayList) filterResults.values;
        }
        BaseAdapter placesAutoCompleteAdapter = this.owner;
        // A null FilterResults or a count of 0 invalidates the adapter; any count above 0
        // refreshes it.
        if (filterResults == null || filterResults.count <= 0) {
            placesAutoCompleteAdapter.notifyDataSetInvalidated();
        } else {
            placesAutoCompleteAdapter.notifyDataSetChanged();
        }
    }

    @Override // android.widget.Filter
    public final Filter.FilterResults performFiltering(CharSequence charSequence) {
        Filter.FilterResults filterResults = new Filter.FilterResults();
        // A null query returns empty results with count 0, which publishResults turns into an
        // invalidation.
        if (charSequence != null) {
            PlacesAutoCompleteAdapter placesAutoCompleteAdapter = this.owner;
            placesAutoCompleteAdapter.getClass();
            ArrayList arrayList = new ArrayList();
            // A fresh session token is made for every filter pass.
            AutocompleteSessionToken newInstance = AutocompleteSessionToken.newInstance();
            FindAutocompletePredictionsRequest build = FindAutocompletePredictionsRequest.builder().setCountry(Locale.getDefault().getCountry()).setTypeFilter(TypeFilter.ADDRESS).setSessionToken(newInstance).setQuery(charSequence.toString()).build();
            Object[] objArr = {Locale.getDefault().getCountry()};
            Object obj = AppLog.logger;
            ((Logger2) obj).debug("Autocomplete for country: %s", objArr);
            ((Logger2) obj).debug("Session token: %s", newInstance.toString());
            Task findAutocompletePredictions = placesAutoCompleteAdapter.client.findAutocompletePredictions(build);
            try {
                // Blocks the worker thread; a timeout, interruption or failure is printed, and the
                // isSuccessful check below adds predictions only if the task has succeeded by
                // then.
                Tasks.await(findAutocompletePredictions, 60L, TimeUnit.SECONDS);
            } catch (ExecutionException | InterruptedException | TimeoutException e) {
                e.printStackTrace();
            }
            if (findAutocompletePredictions.isSuccessful()) {
                FindAutocompletePredictionsResponse findAutocompletePredictionsResponse = (FindAutocompletePredictionsResponse) findAutocompletePredictions.getResult();
                if (findAutocompletePredictionsResponse != null) {
                    Iterator<AutocompletePrediction> it = findAutocompletePredictionsResponse.getAutocompletePredictions().iterator();
                    while (it.hasNext()) {
                        AutocompletePrediction next = it.next();
                        String placeId = next.getPlaceId();
                        Object[] objArr2 = new Object[0];
                        ((Logger2) AppLog.logger).debug(placeId, objArr2);
                        ((Logger2) AppLog.logger).debug(next.getPrimaryText(null).toString());
                        next.getPlaceId();
                        // getFullText(null) gives the text without styling spans, and that full
                        // text is what the suggestion row shows.
                        String spannableString = next.getFullText(null).toString();
                        PlaceLabel placeLabel = new PlaceLabel(spannableString);
                        arrayList.add(placeLabel);
                    }
                }
            }
            // arrayList is handed to the adapter in publishResults, so the query row added next also
            // appears in results.
            PlaceLabel placeLabel2 = new PlaceLabel(charSequence);
            // Index 0 keeps the typed text first, so a query with no predictions still yields one
            // row and count 1.
            arrayList.add(0, placeLabel2);
            ArrayList arrayList2 = arrayList;
            filterResults.values = arrayList2;
            filterResults.count = arrayList2.size();
        }
        return filterResults;
    }
}
