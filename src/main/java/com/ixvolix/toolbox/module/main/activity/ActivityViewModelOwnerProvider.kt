/*
 * Hands Koin a ViewModelOwner for one activity, which serves as both the ViewModel store and the
 * saved-state registry owner.
 */
package com.ixvolix.toolbox.module.main.activity

import androidx.activity.ComponentActivity
import org.koin.androidx.viewmodel.ViewModelOwner

class ActivityViewModelOwnerProvider(
    private val activity: ComponentActivity
) : () -> ViewModelOwner {

    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(activity, activity)
    }

}
