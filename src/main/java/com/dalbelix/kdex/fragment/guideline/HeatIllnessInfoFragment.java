/*
 * Inflates the heat illness information screen, requires 25 views to be present in it, and keeps
 * the root plus seven of those views in a HeatIllnessInfoBinding. onViewCreated then attaches
 * HeatIllnessClickListener instances to the summary text, the stroke title, the disclaimer text
 * and the toolbar's navigation button, passing indexes 0 to 3. It also installs the toolbar as the
 * host activity's action bar with an up arrow. The host activity must be a ToolbarActivity, and
 * onViewCreated depends on the binding that onCreateView stores.
 */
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
import com.dalbelix.kdex.R;

import handlers.HeatIllnessClickListener;

public class HeatIllnessInfoFragment extends Fragment {

    /**
     * Set only when all 25 checks in onCreateView pass, and read by onViewCreated.
     */
    public HeatIllnessInfoBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, because the fragment's container adds the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_heat_illness_info, container, false);
        // id2 holds the id about to be checked, so the exception names the first missing view.
        // Checks follow the order of assignment, not numeric order: R.id.heat_info_exhaustion_text is checked before
        // R.id.heat_info_exhaustion_title.
        int id2 = R.id.heat_info_summary_title;
        // The summary title only has to exist; it is not stored in the binding.
        if (((TextView) d_2.k(rootView, R.id.heat_info_summary_title)) != null) {
            id2 = R.id.heat_info_summary_text;
            TextView summaryText = (TextView) d_2.k(rootView, R.id.heat_info_summary_text);
            // The summary text is kept, because onViewCreated attaches listener 0 to it.
            if (summaryText != null) {
                id2 = R.id.heat_info_summary_container;
                ConstraintLayout summaryContainer = (ConstraintLayout) d_2.k(rootView, R.id.heat_info_summary_container);
                // The summary container is kept for the binding along with the summary text.
                if (summaryContainer != null) {
                    id2 = R.id.heat_info_cramps_title;
                    // The cramps title and text are checked for presence only, so a missing one
                    // still aborts the inflation.
                    if (((TextView) d_2.k(rootView, R.id.heat_info_cramps_title)) != null) {
                        id2 = R.id.heat_info_cramps_text;
                        if (((TextView) d_2.k(rootView, R.id.heat_info_cramps_text)) != null) {
                            id2 = R.id.heat_info_exhaustion_text;
                            // The exhaustion checks run text first and then title, so a layout
                            // missing both reports the text id.
                            if (((TextView) d_2.k(rootView, R.id.heat_info_exhaustion_text)) != null) {
                                id2 = R.id.heat_info_exhaustion_title;
                                if (((TextView) d_2.k(rootView, R.id.heat_info_exhaustion_title)) != null) {
                                    id2 = R.id.heat_info_exhaustion_container;
                                    // The exhaustion container, like the other unstored views, is
                                    // tested but never assigned.
                                    if (((ConstraintLayout) d_2.k(rootView, R.id.heat_info_exhaustion_container)) != null) {
                                        id2 = R.id.heat_info_stroke_title;
                                        TextView textView134 = (TextView) d_2.k(rootView, R.id.heat_info_stroke_title);
                                        // The stroke title is kept as textView134, and
                                        // onViewCreated gives it listener 1.
                                        if (textView134 != null) {
                                            id2 = R.id.heat_info_stroke_container;
                                            ConstraintLayout textView135 = (ConstraintLayout) d_2.k(rootView, R.id.heat_info_stroke_container);
                                            // The stroke container is kept as textView135 even
                                            // though it is a ConstraintLayout.
                                            if (textView135 != null) {
                                                id2 = R.id.heat_info_stroke_text;
                                                if (((TextView) d_2.k(rootView, R.id.heat_info_stroke_text)) != null) {
                                                    id2 = R.id.heat_info_cramps_container;
                                                    // The cramps container is checked here, after the
                                                    // stroke views, so its position in the reported
                                                    // order differs from the other cramps views.
                                                    if (((ConstraintLayout) d_2.k(rootView, R.id.heat_info_cramps_container)) != null) {
                                                        id2 = R.id.heat_info_rash_title;
                                                        // The rash and syncope checks interleave (rash
                                                        // title, syncope title, rash text, syncope text),
                                                        // which decides which id is named when several are
                                                        // missing.
                                                        if (((TextView) d_2.k(rootView, R.id.heat_info_rash_title)) != null) {
                                                            id2 = R.id.heat_info_syncope_title;
                                                            if (((TextView) d_2.k(rootView, R.id.heat_info_syncope_title)) != null) {
                                                                id2 = R.id.heat_info_rash_text;
                                                                if (((TextView) d_2.k(rootView, R.id.heat_info_rash_text)) != null) {
                                                                    id2 = R.id.heat_info_syncope_text;
                                                                    if (((TextView) d_2.k(rootView, R.id.heat_info_syncope_text)) != null) {
                                                                        id2 = R.id.heat_info_toolbar;
                                                                        Toolbar toolbar = (Toolbar) d_2.k(rootView, R.id.heat_info_toolbar);
                                                                        // The toolbar is kept, because onViewCreated
                                                                        // installs it as the action bar and sets its
                                                                        // navigation listener.
                                                                        if (toolbar != null) {
                                                                            id2 = R.id.heat_info_disclaimer_title;
                                                                            if (((TextView) d_2.k(rootView, R.id.heat_info_disclaimer_title)) != null) {
                                                                                id2 = R.id.heat_info_disclaimer_text;
                                                                                TextView disclaimerText = (TextView) d_2.k(rootView, R.id.heat_info_disclaimer_text);
                                                                                // The disclaimer text is kept, and onViewCreated
                                                                                // gives it listener 2.
                                                                                if (disclaimerText != null) {
                                                                                    id2 = R.id.heat_info_disclaimer_container;
                                                                                    ConstraintLayout textView131_v35 = (ConstraintLayout) d_2.k(rootView, R.id.heat_info_disclaimer_container);
                                                                                    // The disclaimer container is kept as
                                                                                    // textView131_v35 in the binding.
                                                                                    if (textView131_v35 != null) {
                                                                                        id2 = R.id.heat_info_first_aid_title;
                                                                                        if (((TextView) d_2.k(rootView, R.id.heat_info_first_aid_title)) != null) {
                                                                                            id2 = R.id.heat_info_first_aid_container;
                                                                                            // The first-aid checks run title, container, then
                                                                                            // text, so the container is reported before the
                                                                                            // text.
                                                                                            if (((ConstraintLayout) d_2.k(rootView, R.id.heat_info_first_aid_container)) != null) {
                                                                                                id2 = R.id.heat_info_first_aid_text;
                                                                                                if (((TextView) d_2.k(rootView, R.id.heat_info_first_aid_text)) != null) {
                                                                                                    id2 = R.id.heat_info_prevention_text;
                                                                                                    // The prevention checks run text first, then title,
                                                                                                    // mirroring the exhaustion order.
                                                                                                    if (((TextView) d_2.k(rootView, R.id.heat_info_prevention_text)) != null) {
                                                                                                        id2 = R.id.heat_info_prevention_title;
                                                                                                        if (((TextView) d_2.k(rootView, R.id.heat_info_prevention_title)) != null) {
                                                                                                            // The binding gets the root, cast to
                                                                                                            // ConstraintLayout, plus seven views. The other 18
                                                                                                            // results were needed only to confirm the layout is
                                                                                                            // complete.
                                                                                                            binding = new HeatIllnessInfoBinding(
                                                                                                                    (ConstraintLayout) rootView,
                                                                                                                    summaryText,
                                                                                                                    summaryContainer,
                                                                                                                    textView134,
                                                                                                                    textView135,
                                                                                                                    toolbar,
                                                                                                                    disclaimerText,
                                                                                                                    textView131_v35);
                                                                                                            // Returned only after all 25 checks pass; any
                                                                                                            // failure falls through to the throw below.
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
        // Reached when a check fails, with id2 still holding the failing id, for example
        // heat_info_toolbar if only the toolbar is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id2)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState){
        // Each HeatIllnessClickListener gets this fragment and an index that tells it which
        // control it serves. Here 0 is the summary text.
        binding.summaryText.setOnClickListener(new HeatIllnessClickListener(this, 0));
        // Index 1 is for textView134, the stroke title.
        binding.textView134.setOnClickListener(new HeatIllnessClickListener(this, 1));
        // Index 2 is for the disclaimer text.
        binding.disclaimerText.setOnClickListener(new HeatIllnessClickListener(this, 2));

        ((ToolbarActivity)getActivity()).setSupportActionBar(binding.toolbar);
        ((ToolbarActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((ToolbarActivity)getActivity()).getSupportActionBar().show();
        // Index 3 handles the toolbar's navigation button, which the up arrow above made visible.
        binding.toolbar.setNavigationOnClickListener(
                new HeatIllnessClickListener(this , 3)
        );
    }

    /**
     * Only calls super; there is no extra setup.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }



}
