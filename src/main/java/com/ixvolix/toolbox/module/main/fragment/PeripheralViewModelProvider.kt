/*
 * Function object that obtains a PeripheralViewModel for a fragment through Koin's
 * getStateViewModel, forwarding the qualifier, owner and parameters it was built with. When no
 * state supplier is given, emptyState() is used instead. Each invoke asks Koin again, and the
 * owner's ViewModelStore decides whether an existing instance is returned.
 */
package com.ixvolix.toolbox.module.main.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ixvolix.toolbox.module.main.vm.PeripheralViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getStateViewModel
import org.koin.androidx.viewmodel.scope.emptyState
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class PeripheralViewModelProvider(private val fragment: Fragment,
                                  private val qualifier: Qualifier?, private val state: (() -> Bundle)?,
                                  private val owner: () -> ViewModelOwner, private val parameters: ParametersDefinition?
) : () -> PeripheralViewModel {

    override fun invoke(): PeripheralViewModel {
        return fragment.getStateViewModel(qualifier, PeripheralViewModel::class, state ?: emptyState(), owner, parameters)
    }
}
