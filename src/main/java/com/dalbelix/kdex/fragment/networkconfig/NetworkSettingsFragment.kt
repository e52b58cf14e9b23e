/*
 * Edits a device's cellular and WiFi network settings and turns changed fields into queued
 * commands. onCreate records the navigation destination, and onCreateView inflates the form with a
 * change watcher on each text field. onViewCreated builds NetworkSettingsViewModel for the device
 * named in the arguments, attaches observers, and shows or hides field groups by the
 * CellParameters and WifiParameters feature flags. The validate methods each check one field and
 * mark errors on its TextInputLayout, while saveFields reads every field, enqueues one Envelope
 * per changed value on a new CommandExecutor, and sets connectRequestLive when nothing changed.
 * viewModel is assigned only in onViewCreated, so members that read it must run after that.
 */
package com.dalbelix.kdex.fragment.networkconfig

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.dalbelix.kdex.R
import com.dalbelix.kdex.activity.MainActivity
import com.dalbelix.kdex.managers.AlertDialogs
import com.dalbelix.kdex.managers.AppPreferencesManager
import com.dalbelix.kdex.managers.DeviceManager
import app.callback2.ActionDispatcher
import app.message.Envelope
import app.navigation.DeviceInfoFragmentArgs
import app.binding.NetworkSettingsBinding
import app.viewmodel.AppViewModelFactory
import device.DeviceInfo2
import app.util2.HexStrings
import logging.AppLog
import networkconfig.ui.CommandExecutor
import networkconfig.ui.NetworkSettingsClickListener
import networkconfig.ui.NetworkSettingsObserver
import networkconfig.ui.NetworkSettingsViewModel
import networkconfig.ui.ZeroPadFocusListener
import networkconfig.ui.FieldChangeWatcher
import params.ParamType
import java.util.regex.Pattern

class NetworkSettingsFragment : Fragment() {

    lateinit var binding: NetworkSettingsBinding
    lateinit var viewModel: NetworkSettingsViewModel
    /**
     * Stays 0 when the nav controller has no current destination; otherwise it holds that
     * destination's id, which onCreate passes to MainActivity.
     */
    var destinationId = 0

    /**
     * One instance is shared by the LTE and NB band fields, and it is attached in onViewCreated
     * only when CellParameters is enabled.
     */
    val focusListener = ZeroPadFocusListener()
    /**
     * Attached to the technology and carrier views only in manual mode; the two fields differ only
     * in the number passed to the same listener class.
     */
    val technologyClickListener = NetworkSettingsClickListener(this, 0)
    val carrierClickListener = NetworkSettingsClickListener(this, 1)
    val menuItemClickListener = ActionDispatcher(this, 29)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true)

        val navController = NavHostFragment.findNavController(this)
        val destination = navController.currentDestination
        if (destination != null) {
            destinationId = destination.id
        }

        // Update the current destination
        (activity as MainActivity).setCurrentDestination(destinationId)

    }



    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.network_settings_menu, menu)
        // Reads the lateinit viewModel, so this throws if the menu is built before onViewCreated
        // has assigned it.
        val featureFlags = viewModel.featureFlags.flags
        // The item is changed on the toolbar's own menu and is shown only when WifiParameters is
        // enabled.
        binding.toolbar.menu.findItem(R.id.menu_item_new_network).isVisible =
            featureFlags.isEnabled("WifiParameters")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = NetworkSettingsBinding.inflate(inflater, container, false)
        binding.progressBar.visibility = View.VISIBLE // Progress Bar
        binding.scrollView.visibility = View.GONE // Scroll view

        // set drop down background color
        binding.wifiName.setDropDownBackgroundDrawable(ColorDrawable(ContextCompat.getColor(requireContext(), R.color.gray220)))

        // Attach a TextWatcher to each field, to catch any changes
        binding.apn.addTextChangedListener(FieldChangeWatcher(this, binding.apn))
        // Each watcher gets the fragment and the field it watches, so one watcher class serves
        // every text field; wifiName gets no watcher.
        binding.lteBands.addTextChangedListener(FieldChangeWatcher(this, binding.lteBands))
        binding.nbBands.addTextChangedListener(FieldChangeWatcher(this, binding.nbBands))
        binding.simPin.addTextChangedListener(FieldChangeWatcher(this, binding.simPin))
        binding.simPuk.addTextChangedListener(FieldChangeWatcher(this, binding.simPuk))
        binding.cellUsername.addTextChangedListener(FieldChangeWatcher(this, binding.cellUsername))
        binding.cellPassword.addTextChangedListener(FieldChangeWatcher(this, binding.cellPassword))
        binding.wifiPassword.addTextChangedListener(FieldChangeWatcher(this, binding.wifiPassword))
        // However, the WiFi Username is a dropdown

        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Get the device info
        val deviceName = DeviceInfoFragmentArgs.fromBundle(requireArguments()).deviceAddress
        // The deviceAddress argument is used as the name to look up; the factory below receives
        // the device it returns.
        val device: DeviceInfo2 = DeviceManager.getInstance().findByName(deviceName)
        val viewModelFactory = AppViewModelFactory(
            requireActivity().application,
            device,
            0)

        // Uses the factory built above, so the view model is constructed from the application, the
        // device and 0.
        viewModel = ViewModelProvider(this, viewModelFactory)[NetworkSettingsViewModel::class.java]

        // Each LiveData gets its own NetworkSettingsObserver on this fragment, told apart only by
        // the number passed. The three modem values are also what saveFields compares the APN, LTE
        // and NB fields against.
        viewModel.modemValueLive.observe(viewLifecycleOwner, NetworkSettingsObserver(this, 3))
        viewModel.modemValueLive2.observe(viewLifecycleOwner, NetworkSettingsObserver(this, 4))
        viewModel.modemValueLive3.observe(viewLifecycleOwner, NetworkSettingsObserver(this, 5))

        viewModel.carrierProfileLive.observe(viewLifecycleOwner, NetworkSettingsObserver(this, 6))
        viewModel.comsTechLive.observe(viewLifecycleOwner, NetworkSettingsObserver(this, 0))
        viewModel.busyLive.observe(viewLifecycleOwner, NetworkSettingsObserver(this, 1))
        // saveFields sets this LiveData to true when no field changed, and that value reaches the
        // observer numbered 2.
        viewModel.connectRequestLive.observe(viewLifecycleOwner, NetworkSettingsObserver(this, 2))

        // Fill in the device name to the Toolbar subtitle
        binding.toolbar.subtitle = device.name

        val toolbar: Toolbar = binding.toolbar

        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar!!.show()

        // Install Toolbar listeners
        toolbar.setNavigationOnClickListener(NetworkSettingsClickListener(this, 2))
        // Menu clicks go to the shared ActionDispatcher built with 29.
        binding.toolbar.setOnMenuItemClickListener(menuItemClickListener)

        // The technology and carrier are shown as offsets into their options arrays
        val featureFlags = viewModel.featureFlags.flags
        if (featureFlags.isEnabled("CellParameters")) {

            // Outside manual mode, the APN and band fields are read-only and the options group is
            // hidden.
            if (!viewModel.manualMode) {
                binding.apn.isEnabled = false // APN
                binding.lteBands.isEnabled = false // LTE Bands
                binding.nbBands.isEnabled = false // NB Bands
                binding.optionsGroup.visibility = View.GONE
            }
            // An index outside its options array throws here. Example: comsTechIndex 1 shows
            // comsTechOptions[1] as the bottom text.
            binding.technology.setBottomText(viewModel.comsTechOptions[viewModel.comsTechIndex])
            binding.carrierProfile.setBottomText(viewModel.carrierProfileOptions[viewModel.carrierIndex])

            // Focus listener on the hex input fields (LTE and NB)
            binding.lteBands.onFocusChangeListener = focusListener
            // Both band fields share focusListener.
            binding.nbBands.onFocusChangeListener = focusListener

            // With CellParameters on, the WiFi group is hidden.
            binding.wifiGroup.visibility = View.GONE
        }

        // With WifiParameters on, the cellular and options groups are hidden, and the message
        // dialog opens every time the view is created.
        if (featureFlags.isEnabled("WifiParameters")) {
            binding.cellGroup.visibility = View.GONE
            binding.optionsGroup.visibility = View.GONE
            AlertDialogs.showMessageDialog(
                context,
                null,
                getString(R.string.msg_various_changes_to_network_settings),
                getString(R.string.text_yes),
                null
            )
        }

        // Technology and carrier become clickable only in manual mode; otherwise they only display
        // the current label.
        if (viewModel.manualMode) {
            binding.technology.setOnClickListener(technologyClickListener)
            binding.carrierProfile.setOnClickListener(carrierClickListener)
        }

        // The action text gets its own listener, numbered 3.
        binding.actionText.setOnClickListener(NetworkSettingsClickListener(this, 3))

    }

    fun navigateUp() {
        // Closes this screen by popping the back stack of what the call returns for the activity.
        androidx.navigation.c_2.a(activity).popBackStack()
    }

    /**
     * The restart-required dialog's yes: the meter restarts to apply the cellular settings, and
     * the screen closes.
     */
    fun onConfirmSettings() {
        viewModel.featureFlags.commands.sendRebootDevice()
        navigateUp()
    }

    /**
     * saveFields() queues the changed fields as commands
     */
    fun saveFields() {

        // Any of the client's fields different from the previous one?
        var somethingChanged = false

        // Get client's text fields
        val apn = if (binding.apn.text != null) binding.apn.text.toString() else ""
        // A null text becomes an empty string, so the checks below treat null and empty alike.
        val lteBands = if (binding.lteBands.text != null) binding.lteBands.text.toString() else ""
        val nbBands = if (binding.nbBands.text != null) binding.nbBands.text.toString() else ""
        val simPin = if (binding.simPin.text != null) binding.simPin.text.toString() else ""
        val simPuk = if (binding.simPuk.text != null) binding.simPuk.text.toString() else ""
        val cellUsername = if (binding.cellUsername.text != null) binding.cellUsername.text.toString() else ""
        val cellPassword = if (binding.cellPassword.text != null) binding.cellPassword.text.toString() else ""
        // wifiName is a dropdown, but it is read as plain text like the other fields.
        val wifiUsername = if (binding.wifiName.text != null) binding.wifiName.text.toString() else ""
        val wifiPassword = if (binding.wifiPassword.text != null) binding.wifiPassword.text.toString() else ""

        // Update the UI
        binding.saveProgress.visibility = View.VISIBLE
        com.google.android.libraries.places.internal.b_2.r(binding.toolbar, R.id.menu_item_new_network, false)

        // Log user's data-input, secrets masked
        AppLog.logger.log(
            "Fields saved: \n"+
                    " Apn name: %s\n"+
                    "LTE Bands: %s\n"+
                    "NB Bands: %s\n"+
                    "SIM pin: %s\n"+
                    "SIM Puk: %s\n"+
                    "Cell Username: %s\n" +
                    "Cell Password: %s",
            apn, lteBands, nbBands, maskSecret(simPin), maskSecret(simPuk), cellUsername, maskSecret(cellPassword))

        // Each save gives the view model a new executor, and every enqueue below goes to that
        // instance in this order: APN, carrier, technology, LTE, NB, PIN, PUK, username, password,
        // then the WiFi name and password.
        viewModel.commandExecutor = CommandExecutor(viewModel)

        // save APN?
        if (NetworkSettingsViewModel.isDifferent(viewModel.modemValueLive, apn)) {
            var actualApn = apn
            // The trim drops spaces and control characters, so an APN such as three spaces is sent
            // as "-" rather than as a blank value.
            if (actualApn.trim { it <= ' ' }.isEmpty()) {
                actualApn = "-"
                AppLog.logger.log("Reset APN name value. Sending:%s", actualApn)
            }
            viewModel.commandExecutor.enqueue(Envelope(ParamType.cmpt_APN, actualApn))
            somethingChanged = true
        }

        // Get user's chosen network technology and carrier
        if (viewModel.carrierDirty) {
            // Carrier and technology are sent as their index into the options arrays, only when
            // their dirty flag is set. Example: carrierIndex 2 sends "2".
            viewModel.commandExecutor.enqueue(Envelope(ParamType.cmpt_CARRIER_PROFILE, viewModel.carrierIndex.toString()))
            somethingChanged = true
        }

        // Get user's chosen network technology and carrier
        if (viewModel.comsTechDirty) {
            val commsTech = viewModel.comsTechIndex.toString()
            viewModel.commandExecutor.enqueue(Envelope(ParamType.cmpt_TECHNOLOGY, commsTech))
            somethingChanged = true
        }

        // LTE Bands
        if (NetworkSettingsViewModel.isDifferent(viewModel.modemValueLive2, lteBands)) {
            // Band text is sent exactly as typed, untrimmed, when it differs from the modem's
            // value.
            viewModel.commandExecutor.enqueue(Envelope(ParamType.cmpt_LTE_BANDS, lteBands))
            somethingChanged = true
        }

        // NB Bands
        if (NetworkSettingsViewModel.isDifferent(viewModel.modemValueLive3, nbBands)) {
            viewModel.commandExecutor.enqueue(Envelope(ParamType.cmpt_NB_BANDS, nbBands))
            somethingChanged = true
        }

        // SIM pin
        if (simPin.isNotEmpty()) {
            // PIN, PUK and the cell credentials have no stored value to compare with: any
            // non-empty entry is sent, and an empty field sends nothing.
            viewModel.commandExecutor.enqueue(Envelope(ParamType.cmpt_SIM_PIN, simPin))
            somethingChanged = true
        }

        // SIM Puk
        if (simPuk.isNotEmpty()) {
            viewModel.commandExecutor.enqueue(Envelope(ParamType.cmpt_SIM_PUK, simPuk))
            somethingChanged = true
        }

        // Cell Username
        if (cellUsername.isNotEmpty()) {
            viewModel.commandExecutor.enqueue(Envelope(ParamType.cmpt_CELL_USERNAME, cellUsername))
            somethingChanged = true
        }

        // Cell Password
        if (cellPassword.isNotEmpty()) {
            viewModel.commandExecutor.enqueue(Envelope(ParamType.cmpt_CELL_PASSWORD, cellPassword))
            somethingChanged = true
        }

        // WiFi Name and Password
        if (wifiUsername.isNotEmpty() && wifiPassword.isNotEmpty()) {
            // Name and password go out together and only when both are filled; one without the
            // other sends neither.
            viewModel.commandExecutor.enqueue(Envelope(ParamType.npt_WIFI_NETWORK_NAME, wifiUsername))
            viewModel.commandExecutor.enqueue(Envelope(ParamType.npt_WIFI_NETWORK_PASSWORD, wifiPassword))
            // Remember the network name, keeping the 20 most recent
            val preferences = AppPreferencesManager.getInstance()
            val networkNames = preferences.getWifiNetworks()
            // Removing before adding moves an existing name to the end, so the list holds no
            // duplicate of it and ends with the newest name.
            networkNames.remove(wifiUsername)
            networkNames.add(wifiUsername)
            // Index 0 is the oldest entry. Example: 20 stored names plus a new one make 21, so the
            // first is dropped and 20 remain.
            if (networkNames.size > 20) {
                networkNames.removeAt(0)
            }
            preferences.setWifiNetworks(networkNames)
            somethingChanged = true
        }

        // Setting value directly, rather than posting it, requires saveFields to run on the main
        // thread.
        if (!somethingChanged) {
            // Nothing changed
            viewModel.connectRequestLive.value = true
        }
    }

    /**
     * Empty values stay empty, so the log still shows that nothing was entered; any other value
     * becomes a fixed "****", so its length is not shown either.
     */
    private fun maskSecret(value: String): String = if (value.isEmpty()) value else "****"

    /**
     * Returns true if valid input
     */
    fun validateHexBands(input: TextInputEditText, txtInput: TextInputLayout): Boolean {

        // Especially if no input... blank input is allowed
        if (input.text == null) {
            // A null text counts as valid and clears any earlier error.
            txtInput.isErrorEnabled = false
            return true
        }

        var errorMessage: String? = null
        // Spaces and control characters at both ends are dropped before checking, so " 1f " is
        // checked as "1f".
        val text = input.text.toString().trim { it <= ' ' }
        val length = text.length

        // The character check runs only for 1 to 32 characters: empty text passes, and longer text
        // goes on to the length error. Example: "00FF" passes, while "0G" fails at "G".
        if (length > 0 && length <= 32) {
            val chars = text.toCharArray()
            for (c in chars) {
                if ((c < '0' || c > '9') && (c < 'a' || c > 'f') && (c < 'A' || c > 'F')) {
                    errorMessage = getString(R.string.text_band_invalid)
                    txtInput.error = errorMessage
                    input.requestFocus()
                    return false
                }
            }
        }

        // Text Length
        if (length > 32) {
            // Because the character check was skipped, 33 hex digits get this too-long error
            // rather than the invalid-band one; 32 is formatted into the message.
            errorMessage = String.format(getString(R.string.text_band_too_long), 32)
            txtInput.error = errorMessage
            input.requestFocus()
            return false
        }

        // Success
        txtInput.isErrorEnabled = false
        return true
    }


    /**
     * Checks only the untrimmed length against the caller's max, so any content passes. It sets
     * the error and focus on failure and clears the error otherwise.
     */
    fun validateMaxLength(input: TextInputEditText, txtInput: TextInputLayout, max: Int): Boolean {

        // Check for no input, which is okay
        if (input.text == null) {
            txtInput.isErrorEnabled = false
            return true
        }

        // The maximum field length chosen by the caller
        return if (input.text!!.length > max) {
            // Reuses the band too-long string, formatted with max.
            val errorMessage = String.format(getString(R.string.text_band_too_long), max)
            txtInput.error = errorMessage
            input.requestFocus()
            false
        } else {
            txtInput.isErrorEnabled = false
            true
        }
    }

    /**
     * Returns true if Wifi Username is valid
     */
    fun validateWifiNetworkName(view: MaterialAutoCompleteTextView,
                                textInput: TextInputLayout): Boolean {

        var isWifiNetworkNameValid = true
        val networkName = view.text.toString()

        // A name longer than 30 characters, such as 31, sets the error and returns false without
        // moving focus; a name shorter than 30 clears any error.
        if (networkName.length >= 30) {
            if (networkName.length > 30) {
                // The input is too long
                val message = String.format(getString(R.string.text_band_too_long), 30)
                textInput.error = message
                isWifiNetworkNameValid = false
            }
        } else {
            textInput.isErrorEnabled = false
        }

        return isWifiNetworkNameValid
    }

    /**
     * Returns true if valid input
     */
    fun validateCellUsername(): Boolean {

        // Check for no input, which is okay
        if (binding.cellUsername.text == null || HexStrings.isSingleSpace(binding.cellUsername.text.toString())) {
            // Null text, or text that HexStrings.isSingleSpace accepts, counts as no input and
            // passes.
            binding.cellUsernameLayout.isErrorEnabled = false
            return true
        }

        // Maximum field length
        val max = 30
        // Length is counted on the untrimmed text, so 31 or more characters fail, with 30 shown in
        // the message.
        return if (binding.cellUsername.text!!.length > max) {
            val errorMessage = String.format(getString(R.string.text_band_too_long), max)
            binding.cellUsernameLayout.error = errorMessage
            binding.cellUsername.requestFocus()
            false
        } else {
            binding.cellUsernameLayout.isErrorEnabled = false
            true
        }
    }

    /**
     * Returns true if valid input
     */
    fun validateCellPassword(): Boolean {

        // Check for no input, which is okay
        if (binding.cellPassword.text == null || HexStrings.isSingleSpace(binding.cellPassword.text.toString())) {
            // Same rules as validateCellUsername: no input passes, and more than 30 characters
            // fails.
            binding.cellPasswordLayout.isErrorEnabled = false
            return true
        }

        // Maximum field length
        val max = 30
        return if (binding.cellPassword.text!!.length > max) {
            val errorMessage = String.format(getString(R.string.text_band_too_long), max)
            binding.cellPasswordLayout.error = errorMessage
            binding.cellPassword.requestFocus()
            false
        } else {
            binding.cellPasswordLayout.isErrorEnabled = false
            true
        }
    }

    /**
     * Returns true if valid input
     */
    fun validateSimPin(): Boolean {

        // Check for no input, which is okay
        if (binding.simPin.text == null || HexStrings.isSingleSpace(binding.simPin.text.toString())) {
            binding.simPinLayout.isErrorEnabled = false
            return true
        }

        // Input is not whitespace
        var errorMessage: String? = null
        // Length comes from the untrimmed text, so surrounding spaces count toward it and also
        // fail the digit pattern.
        val length = binding.simPin.text!!.toString().length
        var fail = false

        // Only digits are allowed
        if (length > 0) {
            // matches() requires the whole text to be digits. Example: "12a4" fails here.
            val pattern = Pattern.compile("[0-9]+")
            val s = binding.simPin.text.toString()
            val isDigit = pattern.matcher(s).matches()

            if (!isDigit) {
                fail = true
                errorMessage = getString(R.string.text_pin_invalid)
            }
        }

        // Only 4 to 8 digits are allowed
        if (length > 0 && (length < 4 || length > 8)) {
            // Length is checked separately, so "123", all digits but too short, also fails; both
            // checks use the same message.
            fail = true
            errorMessage = getString(R.string.text_pin_invalid)
        }

        // On failure the error is shown and focus moves to the PIN field; on success any old error
        // is cleared.
        return if (fail) {
            binding.simPinLayout.error = errorMessage
            binding.simPin.requestFocus()
            false
        } else {
            binding.simPinLayout.isErrorEnabled = false
            true
        }
    }

    /**
     * Returns true if valid input
     */
    fun validateSimPuk(): Boolean {

        // Check for no input, which is okay
        if (binding.simPuk.text == null || HexStrings.isSingleSpace(binding.simPuk.text.toString())) {
            binding.simPukLayout.isErrorEnabled = false
            return true
        }

        // Input is not whitespace
        var errorMessage: String? = null
        // As for the PIN, the untrimmed length is used and a single-space input has already
        // passed.
        val length = binding.simPuk.text!!.toString().length
        var fail = false

        // Only digits are allowed
        if (length > 0) {
            // Same digit rule as the PIN, so "1234 678" fails.
            val pattern = Pattern.compile("[0-9]+")
            val s = binding.simPuk.text.toString()
            val isDigit = pattern.matcher(s).matches()

            if (!isDigit) {
                fail = true
                errorMessage = getString(R.string.text_puk_invalid)
            }
        }

        // Only 8-digit is allowed
        if (length > 0 && length != 8) {
            // Unlike the PIN, the PUK must be exactly 8 digits: "1234567" and "123456789" both
            // fail.
            fail = true
            errorMessage = getString(R.string.text_puk_invalid)
        }

        return if (fail) {
            binding.simPukLayout.error = errorMessage
            binding.simPuk.requestFocus()
            false
        } else {
            binding.simPukLayout.isErrorEnabled = false
            true
        }
    }

}
