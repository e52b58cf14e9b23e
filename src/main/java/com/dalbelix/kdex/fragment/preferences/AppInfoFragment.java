/*
 * About screen. onCreateView checks the layout's required views and keeps them in a binding.
 * onViewCreated then fills the version line, makes the license text clickable and installs the
 * toolbar as the host's visible action bar with an up button.
 */
package com.dalbelix.kdex.fragment.preferences;

import app.ui.listeners.AppInfoClickListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.d_2;

import app.camera2.ToolbarActivity;

import binding.FragmentAppInfoBinding;
import com.dalbelix.kdex.R;

public class AppInfoFragment extends Fragment {

    public FragmentAppInfoBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_app_info, container, false);
        // Look up each required view; the id of the first missing one is reported
        int missingId = R.id.app_info_content;
        // The content container is only checked for presence; the binding keeps the toolbar and
        // the two text views.
        if ((LinearLayout) d_2.k(view, R.id.app_info_content) != null) {
            missingId = R.id.app_info_toolbar;
            Toolbar toolbar = (Toolbar) d_2.k(view, R.id.app_info_toolbar);
            if (toolbar != null) {
                missingId = R.id.version_text;
                TextView versionText = (TextView) d_2.k(view, R.id.version_text);
                if (versionText != null) {
                    missingId = R.id.license_text;
                    TextView licenseText = (TextView) d_2.k(view, R.id.license_text);
                    if (licenseText != null) {
                        ConstraintLayout root = (ConstraintLayout) view;
                        binding = new FragmentAppInfoBinding(root, toolbar, versionText, licenseText);
                        return root;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The format receives the fixed string and the number as its two arguments.
        binding.versionText.setText(String.format(getString(R.string.app_version_format), "1.3.0", 217));
        // License taps and navigation taps use the same listener class, told apart by the second
        // argument: 0 here and 1 below.
        binding.licenseText.setOnClickListener(new AppInfoClickListener(this, 0));

        Toolbar toolbar = binding.toolbar;
        ToolbarActivity toolbarActivity = (ToolbarActivity) getActivity();
        // The cast throws ClassCastException for a host that is not a ToolbarActivity, and the
        // action bar is read only after setSupportActionBar installs this toolbar.
        toolbarActivity.setSupportActionBar(toolbar);

        toolbarActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // show() makes the bar visible in case it is currently hidden.
        toolbarActivity.getSupportActionBar().show();
        toolbar.setNavigationOnClickListener(new AppInfoClickListener(this, 1));
    }

}
