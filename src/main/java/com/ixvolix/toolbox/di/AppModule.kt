/*
 * Declares the Koin dependency graph, where each get() resolves a constructor argument by type at
 * runtime.
 */
package com.ixvolix.toolbox.di

import com.ixvolix.common.ble.BleManager
import com.ixvolix.common.nfc.NfcManager
import com.ixvolix.toolbox.api.PeripheralApi
import com.ixvolix.toolbox.module.main.repository.PeripheralRepository
import com.ixvolix.toolbox.module.main.vm.PeripheralViewModel
import com.ixvolix.toolbox.utils.http.PeripheralService
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelModule = module {
    // Scoped to the Android view-model lifecycle.
    viewModel {
        PeripheralViewModel(get(), get())
    }
}

val repositoryModule = module {
    // Each injection builds a new repository.
    factory {
        PeripheralRepository(get())
    }
}

val apiModule = module {
    // One shared instance for the whole container.
    single {
        BleManager(get())
    }

    single {
        NfcManager(get())
    }

    // Binds the interface to the PeripheralService object.
    single<PeripheralApi> {
        PeripheralService
    }
}

/**
 * All three modules must be loaded together.
 */
val appModule = listOf(viewModelModule, repositoryModule, apiModule)
