/*
 * Shows a single toggle for the setting that AppPreferencesManager reads through
 * shouldDisplaySessionWarning, with a toolbar that pops the back stack. onCreate takes the manager
 * from the application component. Each onResume syncs the toggle to the stored value, and the
 * listener is detached in onPause and installed again on resume.
 */
package com.dalbelix.kdex.fragment.preferences

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.dalbelix.kdex.R
import com.dalbelix.kdex.application.BaseApplication
import com.dalbelix.kdex.managers.AppPreferencesManager
import app.binding.ToolbarToggleBinding
import app.ui.listeners.CheckedChangeDispatcher

class EnablePromptsFragment : Fragment() {

    lateinit var prefManager: AppPreferencesManager
    lateinit var binding: ToolbarToggleBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Resolve the preferences manager from the application component
        val component = BaseApplication.component
        // Resolved once per fragment. onResume depends on this lateinit having been set.
        prefManager = component.appPreferencesManagerProvider.get()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent, so no layout params from a container are applied to the root.
        val view: View = inflater.inflate(
            R.layout.preference_enable_prompts,
            /* root */ null,
            /* attachtoroot */ false
        )

        binding = ToolbarToggleBinding.bind(view)
        return binding.root
    }

    override fun onPause() {
        super.onPause()

        // Removes the switch's listener while the fragment is paused. onResume installs a new
        // dispatcher.
        binding.toggleItem.toggleSwitch.setOnCheckedChangeListener(null)
    }

    override fun onResume() {
        super.onResume()

        val displayPrompts = prefManager.shouldDisplaySessionWarning()

        binding.toggleItem.setToggleChecked(displayPrompts)

        // The listener is added only after the checked state has been set, so restoring the stored
        // value does not reach the dispatcher.
        val switchListener = CheckedChangeDispatcher(this, 0)
        binding.toggleItem.setOnCheckedChangeListener(switchListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val toolbar: Toolbar = binding.enablePromptsToolbar

        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar!!.show()

        toolbar.setNavigationOnClickListener {
            parentFragmentManager.popBackStack()
        }
    }

}
