/*
 * Builds the Koin ViewModelOwner that SensorSettingEditFragmentViewModel takes as its owner
 * function.
 */
package com.ixvolix.toolbox.module.main.fragment

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class SensorSettingEditFragmentViewModelOwner(
    private val fragment: Fragment
) : Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        // The fragment serves as both the view model store owner and the saved-state registry
        // owner.
        return ViewModelOwner.from(fragment, fragment)
    }
}
