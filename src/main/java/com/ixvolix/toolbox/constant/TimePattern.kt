/*
 * Groups fixed time-zone offsets as klock TimeSpans, nested by region.
 */
package com.ixvolix.toolbox.constant

import com.soywiz.klock.TimeSpan
import com.soywiz.klock.hours

object TimePattern {

    object Zone {
        object Asia {
            val ShangHai: TimeSpan = 8.hours
        }
    }
}
