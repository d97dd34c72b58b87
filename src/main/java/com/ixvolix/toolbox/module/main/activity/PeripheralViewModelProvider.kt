package com.ixvolix.toolbox.module.main.activity

import androidx.activity.ComponentActivity
import com.ixvolix.toolbox.module.main.vm.PeripheralViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ViewModelOwner
import android.os.Bundle

class PeripheralViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val state: (() -> Bundle)?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?
) : () -> PeripheralViewModel {

    override fun invoke(): PeripheralViewModel {
        // Resolves PeripheralViewModel through Koin, scoped to whatever owner the lambda returns.
        // Qualifier and parameters may each be null and are passed through unchanged; Koin 3.1
        // takes no state bundle here, so state is not used.
        return activity.getViewModel<PeripheralViewModel>(qualifier, owner, parameters)
    }

}
