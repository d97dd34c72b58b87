/*
 * Provides a Koin ViewModelOwner that uses the given fragment both as the ViewModelStore owner and
 * as the saved-state owner.
 */
package com.ixvolix.toolbox.module.main.fragment

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class FragmentViewModelOwner(private val fragment: Fragment) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(fragment, fragment)
    }
}
