/*
 * Runs the onboarding pager. onCreate loads the stored onboarding flag, takes the page count from
 * the on_boarding_heading string array, tints the status bar unless the activity-scoped
 * SettingsViewModel is dirty, and registers a back-press callback. onCreateView builds a
 * PageAdapter with that count, hooks it to the pager and tab strip, and wires four views to
 * OnBoardingClickListener. pageCount must be set in onCreate before onCreateView reads it.
 * onDestroy drops the page callback and restores the status bar colour under the same dirty check.
 */
package com.dalbelix.kdex.fragment

import alerts.PageAdapter
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import databinding.OnBoardingBinding
import app.navigation.OnBoardingClickListener
import com.google.android.material.tabs.TabLayoutMediator
import com.dalbelix.kdex.R
import com.dalbelix.kdex.application.BaseApplication
import com.dalbelix.kdex.managers.AppPreferencesManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.alerts.BackPressCallback
import javax.inject.Provider
import app.viewmodel.SettingsViewModel
import paging.PageChangeCallback
import org.threeten.bp.TabConfigStrategy

class OnBoardingFragment : Fragment() {
    /**
     * Taken from the activity's ViewModelStore, so its dirty flag is shared with other fragments
     * of the same activity.
     */
    lateinit var onBoardingViewModel: SettingsViewModel
    lateinit var binding: OnBoardingBinding
    /**
     * Stays 0 until onCreate counts the headings.
     */
    var pageCount = 0
    /**
     * Reads false when the "on_boarding_passed" key has never been written.
     */
    @JvmField var onBoardingPassed = false
    lateinit var prefsManager: AppPreferencesManager

    /**
     * Kept as one instance so the callback unregistered in onDestroy is the same object registered
     * in onCreateView.
     */
    val pageChangeCallback = PageChangeCallback(this, 3)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The component hands back an untyped Provider, so both the provider and its result are
        // cast.
        prefsManager = (BaseApplication.component.appPreferencesManagerProvider as Provider<*>).get() as AppPreferencesManager
        onBoardingViewModel = SettingsViewModel::class.java.let {
            ViewModelProvider(getActivity()!!.viewModelStore,
                getActivity()!!.defaultViewModelProviderFactory,
                getActivity()!!.defaultViewModelCreationExtras)[it]
        }
        // The tint is applied here and reverted in onDestroy only when dirty is false, so both
        // ends use the same condition.
        if (!onBoardingViewModel.dirty) {
            getActivity()!!.getWindow().setStatusBarColor(getResources().getColor(R.color.onboardingStatusBarColor))
        }
        onBoardingPassed = prefsManager.preferences.sharedPreferences.getBoolean("on_boarding_passed", false)
        // One page per heading: an array of three headings gives pageCount 3 and a three-page
        // adapter.
        pageCount = getResources().getStringArray(R.array.on_boarding_heading).size
        // Passing this fragment as the lifecycle owner makes the dispatcher remove the callback
        // once the fragment is destroyed.
        getActivity()!!.onBackPressedDispatcher
            .addCallback(this, BackPressCallback(this, 7))
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        // Inflated with no parent; the fragment manager attaches the returned root.
        binding = OnBoardingBinding.inflate(getLayoutInflater(), null, false)
        val pageAdapter = PageAdapter(this)
        pageAdapter.pageCount = pageCount
        binding.pager.setAdapter(pageAdapter)
        binding.pager.registerOnPageChangeCallback(pageChangeCallback)

        val tabLayoutMediator = TabLayoutMediator(
            binding.tabLayout,
            binding.pager,
            TabConfigStrategy(9))

        // attach() needs the pager's adapter already set, which is why it follows setAdapter.
        tabLayoutMediator.attach()

        binding.button.setOnClickListener(OnBoardingClickListener(this, 0))

        binding.nextImage.setOnClickListener(OnBoardingClickListener(this, 1))

        binding.previousImage.setOnClickListener(OnBoardingClickListener(this, 2))

        binding.skipText.setOnClickListener(OnBoardingClickListener(this, 3))

        return binding.root
    }

    override fun onDestroy() {
        // This runs before super.onDestroy so binding is still the same pager the callback was
        // registered on.
        binding.pager.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroy()
        if (!onBoardingViewModel.dirty) {
            getActivity()!!.getWindow().setStatusBarColor(getResources().getColor(R.color.viewerBackgroundColor))
        }
    }
}
