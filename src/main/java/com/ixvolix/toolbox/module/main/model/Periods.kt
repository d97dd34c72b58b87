/*
 * Lists period choices from 100 ms to 2 days, including fractional ones such as 2.5 minutes. It
 * also has zero-valued entries, one for each unit (NONE, S, M, H, D). toMillis and toSeconds
 * multiply the value by the size of one unit, so fractions survive until the final truncation. The
 * parseToPeriod lookups return the first entry in declaration order whose converted value matches.
 */
package com.ixvolix.toolbox.module.main.model

import com.ixvolix.toolbox.R
import java.util.concurrent.TimeUnit

enum class Periods(val value: Double, val unit: TimeUnit) {
    NONE(0.0, TimeUnit.SECONDS),
    S(0.0, TimeUnit.SECONDS),
    S_01(100.0, TimeUnit.MILLISECONDS),
    S_02(200.0, TimeUnit.MILLISECONDS),
    S_05(500.0, TimeUnit.MILLISECONDS),
    S_1(1.0, TimeUnit.SECONDS),
    S_2(2.0, TimeUnit.SECONDS),
    S_3(3.0, TimeUnit.SECONDS),
    S_5(5.0, TimeUnit.SECONDS),
    S_6(6.0, TimeUnit.SECONDS),
    S_9(9.0, TimeUnit.SECONDS),
    S_10(10.0, TimeUnit.SECONDS),
    S_12(12.0, TimeUnit.SECONDS),
    S_15(15.0, TimeUnit.SECONDS),
    S_20(20.0, TimeUnit.SECONDS),
    S_30(30.0, TimeUnit.SECONDS),
    S_40(40.0, TimeUnit.SECONDS),
    S_50(50.0, TimeUnit.SECONDS),
    M(0.0, TimeUnit.MINUTES),
    M_1(1.0, TimeUnit.MINUTES),
    M_2(2.0, TimeUnit.MINUTES),
    M_25(2.5, TimeUnit.MINUTES),
    M_3(3.0, TimeUnit.MINUTES),
    M_4(4.0, TimeUnit.MINUTES),
    M_5(5.0, TimeUnit.MINUTES),
    M_6(6.0, TimeUnit.MINUTES),
    M_10(10.0, TimeUnit.MINUTES),
    M_15(15.0, TimeUnit.MINUTES),
    M_20(20.0, TimeUnit.MINUTES),
    M_30(30.0, TimeUnit.MINUTES),
    H(0.0, TimeUnit.HOURS),
    H_1(1.0, TimeUnit.HOURS),
    H_2(2.0, TimeUnit.HOURS),
    H_3(3.0, TimeUnit.HOURS),
    H_4(4.0, TimeUnit.HOURS),
    H_6(6.0, TimeUnit.HOURS),
    H_8(8.0, TimeUnit.HOURS),
    H_12(12.0, TimeUnit.HOURS),
    D(0.0, TimeUnit.DAYS),
    D_1(1.0, TimeUnit.DAYS),
    D_2(2.0, TimeUnit.DAYS);

    /**
     * Any fraction of value is kept; only the converted result is truncated.
     */
    fun toMillis(): Long = (value * unit.toMillis(1)).toLong()

    /**
     * For millisecond entries unit.toSeconds(1) is 0, so S_01, S_02 and S_05 all give 0 seconds.
     * M_25 gives 2.5 * 60 = 150.
     */
    fun toSeconds(): Long = (value * unit.toSeconds(1)).toLong()

    val unitRes: Int
        get() = when (unit) {
            TimeUnit.SECONDS -> R.string.unit_second
            TimeUnit.MINUTES -> R.string.unit_minute
            TimeUnit.HOURS -> R.string.unit_hour
            TimeUnit.DAYS -> R.string.unit_day
            else -> R.string.unit_millisecond
        }

    override fun toString(): String {
        return "$value $unitRes"
    }

    companion object {
        fun parseToPeriod(v: Long, u: TimeUnit): Periods {
            // Matches on seconds, so (150, SECONDS) finds M_25. An input of 0 seconds matches NONE
            // first, ahead of S, M, H, D and the sub-second entries, which also convert to 0.
            // Unmatched input returns M_1.
            return values().find { u.toSeconds(v) == it.toSeconds() } ?: M_1
        }

        fun parseToPeriod(v: Long): Periods? {
            // Exact millisecond match: 100 finds S_01 and 0 finds NONE, since it is declared
            // first; anything else gives null.
            return values().find { it.toMillis() == v }
        }
    }
}
