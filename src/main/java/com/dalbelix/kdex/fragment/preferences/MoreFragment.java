/*
 * Shows a fixed list of menu entries in a RecyclerView and forwards item clicks to the host
 * activity. onAttach requires the host to implement OnMoreMenuItemClickedListener and registers a
 * shared-preference listener. onDetach drops the host and unregisters that listener. onCreateView
 * builds the entries and hands them, together with the host listener, to the adapter.
 */
package com.dalbelix.kdex.fragment.preferences;

import listeners.PreferenceChangeListener;
import listeners.OnMoreMenuItemClickedListener;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbelix.kdex.R;
import com.dalbelix.kdex.managers.AppPreferencesManager;

import moremenu.MoreMenuAdapter;
import moremenu.MoreMenuItem;

import java.util.ArrayList;

public class MoreFragment extends Fragment {

    /**
     * Adapter built in onCreateView over that call's entry list.
     */
    public MoreMenuAdapter adapter;

    /**
     * Host activity, set in onAttach and nulled in onDetach.
     */
    public OnMoreMenuItemClickedListener listener;

    public RecyclerView recyclerView;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Uses the same field object that onDetach unregisters, since unregistering matches the
        // exact listener instance.
        AppPreferencesManager.getInstance().preferences.sharedPreferences.registerOnSharedPreferenceChangeListener(preferenceListener);
        if (context instanceof OnMoreMenuItemClickedListener) {
            listener = (OnMoreMenuItemClickedListener) context;
        } else {
            // A host without the interface fails attachment with this exception, which names the
            // context.
            throw new RuntimeException(context.toString() +
                    " must implement OnMoreMenuItemClickedListener");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);

        recyclerView = view.findViewById(R.id.list);
        final Context context = getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // Menu entries: item id, icon and title
        ArrayList<MoreMenuItem> list = new ArrayList<>();
        String str = getString(R.string.more_about);
        // Entries appear in insertion order, not id order: the ids run 0, 4, 3, 5, 2, 6, 7, 9, 1
        // down the list.
        list.add(new MoreMenuItem(0, R.drawable.ic_more_about, str));
        str = getString(R.string.more_website);
        list.add(new MoreMenuItem(4, R.drawable.ic_more_website, str));
        str = getString(R.string.more_support);
        list.add(new MoreMenuItem(3, R.drawable.ic_more_support, str));
        str = getString(R.string.more_feedback);
        list.add(new MoreMenuItem(5, R.drawable.ic_more_feedback, str));
        str = getString(R.string.more_contact_us);
        list.add(new MoreMenuItem(2, R.drawable.ic_more_contact, str));
        str = getString(R.string.more_camera);
        list.add(new MoreMenuItem(6, R.drawable.ic_more_camera, str));
        str = getString(R.string.more_format_storage);
        list.add(new MoreMenuItem(7, R.drawable.ic_more_format_storage, str));
        str = getString(R.string.more_check_updates);
        MoreMenuItem moreMenuItem = new MoreMenuItem(9, R.drawable.ic_more_check_updates, str);
        // Only the check-updates entry sets flagged here.
        moreMenuItem.flagged = true;
        list.add(moreMenuItem);
        str = getString(R.string.more_session_summary);
        list.add(new MoreMenuItem(1, R.drawable.ic_more_session_summary, str));
        // The adapter receives listener as it is at this moment, after onAttach has set it.
        MoreMenuAdapter adapter = new MoreMenuAdapter(list, listener);
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.listener = null;
        AppPreferencesManager.getInstance().preferences.sharedPreferences.unregisterOnSharedPreferenceChangeListener(preferenceListener);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Kept in a field because SharedPreferences holds registered listeners only weakly; a listener
     * created inline could be collected and stop receiving changes.
     */
    public final PreferenceChangeListener preferenceListener = new PreferenceChangeListener(this);

}
