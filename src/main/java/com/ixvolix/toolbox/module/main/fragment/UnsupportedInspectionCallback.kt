package com.ixvolix.toolbox.module.main.fragment

import androidx.navigation.fragment.findNavController

/**
 * Closes the inspection screen once the "model not supported" alert is confirmed.
 */
internal class UnsupportedInspectionCallback(private val fragment: InspectionFragment) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        fragment.findNavController().navigateUp()
    }
}
