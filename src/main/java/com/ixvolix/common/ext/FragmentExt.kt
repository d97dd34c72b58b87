/*
 * Runs a block against a new fragment transaction and commits it right after the block.
 */
package com.ixvolix.common.ext

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

inline fun FragmentManager.inTransaction(func: FragmentTransaction.() -> Unit) {
    beginTransaction().apply {
        func().also {
            commit()
        }
    }
}
