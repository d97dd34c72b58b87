/*
 * Uses the same one-minute to 24-hour millisecond values and labels as SamplesPeriod, plus a
 * leading zero entry, and maps stored values and display labels to entries and list positions.
 */
package com.ixvolix.toolbox.module.main.model

enum class SecondPeriod(val value: Int, val desc: String) {
    /**
     * The zero entry is first, so each label listed in pos sits one position later than in
     * SamplesPeriod.
     */
    Sample0(0, "0秒"),
    Sample60000(60 * 1000, "1分钟"),
    Sample120000(2 * 60 * 1000, "2分钟"),
    Sample150000((2.5 * 60 * 1000).toInt(), "2.5分钟"),
    Sample300000(5 * 60 * 1000, "5分钟"),
    Sample600000(10 * 60 * 1000, "10分钟"),
    Sample900000(15 * 60 * 1000, "15分钟"),
    Sample1200000(20 * 60 * 1000, "20分钟"),
    Sample1800000(30 * 60 * 1000, "30分钟"),
    Sample3600000(60 * 60 * 1000, "1小时"),
    Sample7200000(2 * 60 * 60 * 1000, "2小时"),
    Sample10800000(3 * 60 * 60 * 1000, "3小时"),
    Sample14400000(4 * 60 * 60 * 1000, "4小时"),
    Sample21600000(6 * 60 * 60 * 1000, "6小时"),
    Sample28800000(8 * 60 * 60 * 1000, "8小时"),
    Sample43200000(12 * 60 * 60 * 1000, "12小时"),
    Sample86400000(24 * 60 * 60 * 1000, "24小时"),
    ;

    companion object {
        fun get(value: Int): SecondPeriod {
            // Any value not in the table, e.g. 45000, falls back to Sample0, the zero period.
            return values().find { it.value == value } ?: Sample0
        }
        fun pos(desc: String): Int {
            // An unmatched label also yields 0, the same position as the zero entry, so the two
            // results look alike to the caller.
            return when (desc) {
                Sample0.desc -> 0
                Sample60000.desc -> 1
                Sample120000.desc -> 2
                Sample150000.desc -> 3
                Sample300000.desc -> 4
                Sample600000.desc -> 5
                Sample1200000.desc -> 6
                Sample1800000.desc -> 7
                Sample3600000.desc -> 8
                Sample7200000.desc -> 9
                Sample10800000.desc -> 10
                Sample14400000.desc -> 11
                Sample21600000.desc -> 12
                Sample28800000.desc -> 13
                Sample43200000.desc -> 14
                Sample86400000.desc -> 15
                else -> 0
            }
        }
    }
}
