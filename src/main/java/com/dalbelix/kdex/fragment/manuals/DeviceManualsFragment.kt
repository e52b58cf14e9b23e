/*
 * Shows a list under a toolbar with back navigation, filled from the manuals LiveData of
 * DeviceManualsViewModel through a MultiTypeAdapter. onCreateView must run before onViewCreated,
 * which reads the binding it inflates and wires up the view model, toolbar, adapter and observer.
 */
package com.dalbelix.kdex.fragment.manuals

import alerts.MultiTypeAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ToolbarRecyclerBinding
import listeners.NavigateUpListener
import manuals.DeviceManualsContract
import manuals.DeviceManualsViewModel
import app.notificationhistory.FragmentObserver

class DeviceManualsFragment : Fragment(), DeviceManualsContract {
    lateinit var binding: ToolbarRecyclerBinding
    lateinit var viewModel: DeviceManualsViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ToolbarRecyclerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoped to this fragment, so the same instance outlives configuration changes.
        viewModel = ViewModelProvider(this)[DeviceManualsViewModel::class.java]

        // The activity casts below throw if the host is not an AppCompatActivity.
        val toolbar = binding.toolbar
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar!!.show()

        toolbar.setNavigationOnClickListener(NavigateUpListener(this, 3))

        // The adapter starts empty; the observer below fills it
        val list = ArrayList<Any>()
        val adapter = MultiTypeAdapter(2).apply {
            items = ArrayList(list)
            // The fragment is the adapter's listener through DeviceManualsContract.
            listener = this@DeviceManualsFragment
        }
        binding.list.adapter = adapter
        binding.list.layoutManager = LinearLayoutManager(context)

        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed, and a recreated
        // view gets its own observer and adapter.
        viewModel.manuals.observe(viewLifecycleOwner, FragmentObserver(adapter, 18))
    }
}
