package com.ixvolix.toolbox.module.main.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

import com.ixvolix.toolbox.module.main.vm.PeripheralViewModel

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Supplies a PeripheralViewModel through Koin each time invoke runs.
 */
class SensorSettingEditFragmentViewModel(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val state: Function0<Bundle>?,
    private val owner: Function0<ViewModelOwner>,
    private val parameters: Function0<ParametersHolder>?
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // The class is fixed to PeripheralViewModel; qualifier, state, owner and parameters pass
        // through unchanged, nulls included.
        return fragment.getViewModel(
            qualifier, state, owner,
            PeripheralViewModel::class, parameters
        )
    }
}
