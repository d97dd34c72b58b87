/*
 * Finds a fragment of a given class among the children of the activity's navigation host, which
 * must be its first fragment.
 */
package com.ixvolix.toolbox.ext

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

@Suppress("UNCHECKED_CAST")
fun <F : Fragment> AppCompatActivity.getFragment(clazz: Class<F>): F? {
    val navHostFragment = supportFragmentManager.fragments.first() as NavHostFragment
    navHostFragment.childFragmentManager.fragments.forEach {
        // Matches the class or any subclass and returns the first such child, or null if none
        // does.
        if (clazz.isAssignableFrom(it.javaClass)) {
            return it as F
        }
    }
    return null
}
