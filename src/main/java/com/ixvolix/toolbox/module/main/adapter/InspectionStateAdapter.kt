/*
 * Supplies ViewPager2 pages from a fixed list of fragments, where the page index equals the list
 * index; createFragment returns the stored instance rather than a new one.
 */
package com.ixvolix.toolbox.module.main.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

open class InspectionStateAdapter(fragment: Fragment, mFragments: List<Fragment>) :
    FragmentStateAdapter(fragment) {
    private val mFragments: List<Fragment> = mFragments
    override fun getItemCount(): Int = mFragments.size
    override fun createFragment(position: Int): Fragment = mFragments[position]
}
