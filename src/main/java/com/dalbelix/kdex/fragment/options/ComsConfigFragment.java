/*
 * Screen fragment with a toolbar and one text field. onCreateView inflates the layout, checks that
 * each required view is present and stores them in a binding. onViewCreated then installs the
 * toolbar as the host's action bar and attaches the navigation, menu-item and text-change
 * listeners. onCreate opts into the options menu so that onCreateOptionsMenu adds its items, and
 * validateName reports an over-long name on the field's layout.
 */
package com.dalbelix.kdex.fragment.options;

import app.notificationhistory.ClickHandler;

import app.camera.AppContextHelper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.d_2;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.camera2.ToolbarActivity;

import binding.FragmentComsConfigBinding;

import app.navigation.FieldTextWatcher;
import com.dalbelix.kdex.R;

public class ComsConfigFragment extends Fragment {

    /**
     * Set in onCreateView and read by onViewCreated and validateName, so neither of them works
     * before the view is created.
     */
    public FragmentComsConfigBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coms_config, container, false);
        // Look up each required view; the id of the first missing one is reported
        int missingId = R.id.coms_config_toolbar;
        Toolbar toolbar = (Toolbar) d_2.k(view, R.id.coms_config_toolbar);
        if (toolbar != null) {
            missingId = R.id.coms_config_input;
            TextInputEditText text = (TextInputEditText) d_2.k(view, R.id.coms_config_input);
            if (text != null) {
                missingId = R.id.coms_config_input_layout;
                TextInputLayout layout = (TextInputLayout) d_2.k(view, R.id.coms_config_input_layout);
                if (layout != null) {
                    missingId = R.id.space_view;
                    View spaceView = d_2.k(view, R.id.space_view);
                    if (spaceView != null) {
                        Space space = (Space) spaceView;
                        ConstraintLayout root = (ConstraintLayout) view;
                        // Reached only when all four lookups returned non-null; the space view is
                        // checked but not kept in the binding.
                        binding = new FragmentComsConfigBinding(root, toolbar, text, layout);
                        return root;
                    }
                }
            }
        }
        // getResourceName turns the integer id into its full resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The cast throws ClassCastException if the host activity is not a ToolbarActivity.
        ToolbarActivity toolbarActivity = (ToolbarActivity) getActivity();
        toolbarActivity.setSupportActionBar(binding.toolbar);

        // Runs after setSupportActionBar, so the action bar read here is the one backed by this
        // toolbar.
        toolbarActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setNavigationOnClickListener(new ClickHandler(this, 1));

        binding.toolbar.setOnMenuItemClickListener(menuItemClickListener);

        binding.text.addTextChangedListener(textWatcher);
    }

    // Names longer than 20 characters are rejected with an error on the input field
    public final boolean validateName(String name) {
        // Only strictly more than 20 fails. A 20-character name passes, while a 21-character one
        // sets the error, moves focus to the field and returns false; a null name throws
        // NullPointerException.
        if (name.length() > 20) {
            binding.layout.setError(String.format(getString(R.string.text_too_long_format), 20));
            binding.text.requestFocus();
            return false;
        } else {
            // Clears any earlier error so that a corrected name no longer shows it.
            binding.layout.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * Created with the fragment, so every call to onViewCreated attaches this same instance to the
     * toolbar.
     */
    public final AppContextHelper menuItemClickListener = new AppContextHelper(this, 1);

    public final FieldTextWatcher textWatcher = new FieldTextWatcher(this, 3);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag the fragment manager does not call onCreateOptionsMenu for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.coms_config_menu, menu);
    }

}
