/*
 * Carries the inspection pages, with their tab titles, into a ViewPager2 through
 * InspectionStateAdapter, and fades pages as they move off centre.
 */
package com.ixvolix.toolbox.module.main.fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.ixvolix.toolbox.module.main.adapter.InspectionStateAdapter

/**
 * The inspection pages with their tab titles; titles and pages are matched by position.
 */
class BlankInspectionViewPagerAdapter(
    fragment: Fragment,
    val titles: List<String>,
    pages: List<Fragment>
) : InspectionStateAdapter(fragment, pages)

/**
 * Pages fade in while they slide, so switching between charts does not jump.
 */
fun updatePageTransformer(viewPager: ViewPager2) {
    /**
     * position is 0 for the centred page and ±1 one page away, so at 0.5 alpha is 0.5, and beyond
     * 1 it stays 0.
     */
    viewPager.setPageTransformer { page: View, position: Float ->
        page.alpha = 1f - kotlin.math.abs(position).coerceAtMost(1f)
    }
}
