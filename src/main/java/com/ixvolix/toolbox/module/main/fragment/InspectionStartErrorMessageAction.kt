/*
 * Prints an inspection start error message to standard output, then shows the same text as an
 * error toast.
 */
package com.ixvolix.toolbox.module.main.fragment

import com.ixvolix.toolbox.ext.errorToast

internal object InspectionStartErrorMessageAction : (String) -> Unit {

    override fun invoke(errorStrCode: String) {
        println("--inspection $errorStrCode")
        errorStrCode.errorToast()
    }
}
