package com.ixvolix.toolbox.module.main.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

import com.ixvolix.toolbox.module.main.vm.PeripheralViewModel

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getStateViewModel
import org.koin.androidx.viewmodel.scope.emptyState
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
        // The class is fixed to PeripheralViewModel; qualifier, owner and parameters pass through
        // unchanged, and a null state stands for an empty one.
        return fragment.getStateViewModel(
            qualifier, PeripheralViewModel::class,
            state ?: emptyState(), owner, parameters
        )
    }
}
