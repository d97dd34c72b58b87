/*
 * Lists whole-number period choices from 10 minutes to 1 day, plus NONE for zero. Each entry keeps
 * a count in its own TimeUnit, so the converters and lookups all normalise to milliseconds or
 * seconds before comparing.
 */
package com.ixvolix.toolbox.module.main.model

import com.ixvolix.toolbox.R
import java.util.concurrent.TimeUnit

enum class Period2(val value: Double, val unit: TimeUnit) {
    NONE(0.0, TimeUnit.SECONDS),
    M_10(10.0, TimeUnit.MINUTES),
    M_20(20.0, TimeUnit.MINUTES),
    M_30(30.0, TimeUnit.MINUTES),
    H_1(1.0, TimeUnit.HOURS),
    H_2(2.0, TimeUnit.HOURS),
    H_3(3.0, TimeUnit.HOURS),
    H_4(4.0, TimeUnit.HOURS),
    H_6(6.0, TimeUnit.HOURS),
    H_8(8.0, TimeUnit.HOURS),
    H_12(12.0, TimeUnit.HOURS),
    D_1(1.0, TimeUnit.DAYS);

    /**
     * value.toLong() drops any fraction before converting; every entry here is a whole number, so
     * the result is exact, e.g. M_10 gives 600000.
     */
    fun toMillis(): Long = unit.toMillis(value.toLong())

    fun toSeconds(): Long = unit.toSeconds(value.toLong())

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
        /**
         * Compares in seconds, so (3600, SECONDS) and (60, MINUTES) both find H_1. Sub-second
         * inputs truncate to 0 and match NONE; anything unmatched returns D_1.
         */
        fun parseToPeriod(v: Long, u: TimeUnit): Period2 {
            return values().find { u.toSeconds(v) == it.unit.toSeconds(it.value.toLong()) } ?: D_1
        }

        /**
         * Needs an exact millisecond match, e.g. 7200000 finds H_2; any other value gives null.
         */
        fun parseToPeriod(v: Long): Period2? {
            return values().find { it.toMillis() == v }
        }
    }
}
