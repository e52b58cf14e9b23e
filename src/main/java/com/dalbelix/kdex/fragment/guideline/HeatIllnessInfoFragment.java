package com.dalbelix.kdex.fragment.guideline;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.d_2;

import app.camera2.ToolbarActivity;

import app.binding.HeatIllnessInfoBinding;

import handlers.HeatIllnessClickListener;

/**
 * Information screen with a toolbar and three clickable text entries.
 */
public class HeatIllnessInfoFragment extends Fragment {

    public HeatIllnessInfoBinding binding;

    /**
     * Every view listed below must be present in the inflated layout, or this method throws
     * instead of returning.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(2131558502, container, false);
        // id2 holds the id about to be checked, so the exception names the first missing view.
        // Checks follow the order of assignment, not numeric order: 2131362433 is checked before
        // 2131362432.
        int id2 = 2131362427;
        // Many views are only checked for presence and never stored. Removing one from the layout
        // still makes this method throw, even though nothing else here uses it.
        if (((TextView) d_2.k(rootView, 2131362427)) != null) {
            id2 = 2131362428;
            TextView summaryText = (TextView) d_2.k(rootView, 2131362428);
            if (summaryText != null) {
                id2 = 2131362429;
                // Kept in the binding together with the three text views that get click listeners.
                ConstraintLayout summaryContainer = (ConstraintLayout) d_2.k(rootView, 2131362429);
                if (summaryContainer != null) {
                    id2 = 2131362430;
                    if (((TextView) d_2.k(rootView, 2131362430)) != null) {
                        id2 = 2131362431;
                        if (((TextView) d_2.k(rootView, 2131362431)) != null) {
                            id2 = 2131362433;
                            if (((TextView) d_2.k(rootView, 2131362433)) != null) {
                                id2 = 2131362432;
                                if (((TextView) d_2.k(rootView, 2131362432)) != null) {
                                    id2 = 2131362434;
                                    if (((ConstraintLayout) d_2.k(rootView, 2131362434)) != null) {
                                        id2 = 2131362435;
                                        TextView textView134 = (TextView) d_2.k(rootView, 2131362435);
                                        if (textView134 != null) {
                                            id2 = 2131362436;
                                            ConstraintLayout textView135 = (ConstraintLayout) d_2.k(rootView, 2131362436);
                                            if (textView135 != null) {
                                                id2 = 2131362437;
                                                if (((TextView) d_2.k(rootView, 2131362437)) != null) {
                                                    id2 = 2131362438;
                                                    if (((ConstraintLayout) d_2.k(rootView, 2131362438)) != null) {
                                                        id2 = 2131362439;
                                                        if (((TextView) d_2.k(rootView, 2131362439)) != null) {
                                                            id2 = 2131362441;
                                                            if (((TextView) d_2.k(rootView, 2131362441)) != null) {
                                                                id2 = 2131362440;
                                                                if (((TextView) d_2.k(rootView, 2131362440)) != null) {
                                                                    id2 = 2131362442;
                                                                    if (((TextView) d_2.k(rootView, 2131362442)) != null) {
                                                                        id2 = 2131362444;
                                                                        // Kept so onViewCreated can install it as the action
                                                                        // bar.
                                                                        Toolbar toolbar = (Toolbar) d_2.k(rootView, 2131362444);
                                                                        if (toolbar != null) {
                                                                            id2 = 2131362446;
                                                                            if (((TextView) d_2.k(rootView, 2131362446)) != null) {
                                                                                id2 = 2131362447;
                                                                                TextView disclaimerText = (TextView) d_2.k(rootView, 2131362447);
                                                                                if (disclaimerText != null) {
                                                                                    id2 = 2131362448;
                                                                                    ConstraintLayout textView131_v35 = (ConstraintLayout) d_2.k(rootView, 2131362448);
                                                                                    if (textView131_v35 != null) {
                                                                                        id2 = 2131362449;
                                                                                        if (((TextView) d_2.k(rootView, 2131362449)) != null) {
                                                                                            id2 = 2131362450;
                                                                                            if (((ConstraintLayout) d_2.k(rootView, 2131362450)) != null) {
                                                                                                id2 = 2131362451;
                                                                                                if (((TextView) d_2.k(rootView, 2131362451)) != null) {
                                                                                                    id2 = 2131362453;
                                                                                                    if (((TextView) d_2.k(rootView, 2131362453)) != null) {
                                                                                                        id2 = 2131362452;
                                                                                                        if (((TextView) d_2.k(rootView, 2131362452)) != null) {
                                                                                                            // Only eight of the checked views are stored; the
                                                                                                            // rest are verified and then dropped.
                                                                                                            binding = new HeatIllnessInfoBinding(
                                                                                                                    (ConstraintLayout) rootView,
                                                                                                                    summaryText,
                                                                                                                    summaryContainer,
                                                                                                                    textView134,
                                                                                                                    textView135,
                                                                                                                    toolbar,
                                                                                                                    disclaimerText,
                                                                                                                    textView131_v35);
                                                                                                            return rootView;
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message uses the resource name of id2.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id2)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState){
        // The four listeners share one class and differ only in the integer passed. The host
        // activity must be a ToolbarActivity, or the casts below throw ClassCastException.
        // setSupportActionBar has to run before getSupportActionBar for the calls to act on this
        // toolbar.
        binding.summaryText.setOnClickListener(new HeatIllnessClickListener(this, 0));
        binding.textView134.setOnClickListener(new HeatIllnessClickListener(this, 1));
        binding.disclaimerText.setOnClickListener(new HeatIllnessClickListener(this, 2));

        ((ToolbarActivity)getActivity()).setSupportActionBar(binding.toolbar);
        ((ToolbarActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((ToolbarActivity)getActivity()).getSupportActionBar().show();
        // Set after setSupportActionBar, because installing the toolbar as the action bar sets its
        // own navigation click listener, which would replace one set earlier.
        binding.toolbar.setNavigationOnClickListener(
                new HeatIllnessClickListener(this , 3)
        );
    }

    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }



}
