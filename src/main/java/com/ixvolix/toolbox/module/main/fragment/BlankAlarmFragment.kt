package com.ixvolix.toolbox.module.main.fragment

import androidx.fragment.app.Fragment

import com.ixvolix.toolbox.module.main.vm.PeripheralViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

private const val ARG_PARAM = "param"    // TODO: Rename and change types of parameters

class BlankAlarmFragment : Fragment() {

    /**
     * Koin creates this view model lazily on first access, scoped to this fragment.
     */
    private val peripheralViewModel: PeripheralViewModel by viewModel()
}
