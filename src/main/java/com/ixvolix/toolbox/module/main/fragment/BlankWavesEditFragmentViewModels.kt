/*
 * Builds a PeripheralViewModel through Koin's getStateViewModel. By default the fragment itself
 * serves as both the ViewModel store owner and the saved-state owner. Callers may pass a
 * qualifier, a saved-state Bundle supplier or constructor parameters, and a null state supplier is
 * replaced by Koin's emptyState().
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

private fun Fragment.editViewModelOwner(): ViewModelOwner {
    return ViewModelOwner.from(this, this)
}

internal fun Fragment.editPeripheralViewModel(
    qualifier: Qualifier? = null,
    state: (() -> Bundle)? = null,
    owner: () -> ViewModelOwner = { editViewModelOwner() },
    parameters: (() -> ParametersHolder)? = null
): PeripheralViewModel {
    return getStateViewModel(qualifier, PeripheralViewModel::class, state ?: emptyState(), owner, parameters)
}
