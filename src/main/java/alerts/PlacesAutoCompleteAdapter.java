/*
 * Feeds address suggestions to an auto-complete field: each filter request gets a new PlaceFilter
 * using this adapter's Places client. Rows come from results, which that filter replaces, rather
 * than from ArrayAdapter's own storage.
 */
package alerts;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import com.dalbelix.kdex.R;

import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;

public final class PlacesAutoCompleteAdapter extends ArrayAdapter {
    public final PlacesClient client;
    /**
     * Starts empty so getCount and getItem work before the first filter pass; a null list counts
     * as empty in getCount.
     */
    public ArrayList<PlaceLabel> results = new ArrayList<>();

    public PlacesAutoCompleteAdapter(Context context) {
        super(context, R.layout.item_place_suggestion);
        // Places must be initialised before this constructor runs.
        this.client = Places.createClient(context);
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final int getCount() {
        ArrayList<PlaceLabel> arrayList = this.results;
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override // android.widget.ArrayAdapter, android.widget.Filterable
    public final Filter getFilter() {
        return new PlaceFilter(this);
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final Object getItem(int i) {
        return this.results.get(i);
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        return super.getView(i, view, viewGroup);
    }
}
