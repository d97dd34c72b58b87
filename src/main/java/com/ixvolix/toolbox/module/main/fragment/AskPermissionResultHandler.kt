/*
 * Callback for an Assent permission result that accepts the result and does nothing with it.
 */
package com.ixvolix.toolbox.module.main.fragment

import com.afollestad.assent.AssentResult

class AskPermissionResultHandler: (AssentResult) -> Unit {
    override fun invoke(p1: AssentResult) {
    }
}
