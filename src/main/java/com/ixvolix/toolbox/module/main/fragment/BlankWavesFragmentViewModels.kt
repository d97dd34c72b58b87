/*
 * Creates a PeripheralViewModel with Koin's getStateViewModel, by default using the fragment as
 * both ViewModel store owner and saved-state owner. A qualifier, a Bundle supplier or constructor
 * parameters can be passed in, and a null state supplier becomes emptyState().
 */
package com.ixvolix.toolbox.module.main.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ixvolix.toolbox.module.main.vm.PeripheralViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getStateViewModel
import org.koin.androidx.viewmodel.scope.emptyState
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private fun Fragment.viewModelOwner(): ViewModelOwner {
    return ViewModelOwner.from(this, this)
}

internal fun Fragment.peripheralViewModel(
    qualifier: Qualifier? = null,
    state: (() -> Bundle)? = null,
    owner: () -> ViewModelOwner = { viewModelOwner() },
    parameters: (() -> ParametersHolder)? = null
): PeripheralViewModel {
    return getStateViewModel(qualifier, PeripheralViewModel::class, state ?: emptyState(), owner, parameters)
}
