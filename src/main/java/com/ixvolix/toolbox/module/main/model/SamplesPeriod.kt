/*
 * Pairs reporting periods in milliseconds, from one minute to 24 hours, with display labels, and
 * converts a stored value to an entry or a label to a list position. Each value is built from
 * minute and hour products, so it equals the number in its entry name; 24 hours is 86400000, well
 * inside Int range.
 */
package com.ixvolix.toolbox.module.main.model

enum class SamplesPeriod(val value: Int, val desc: String) {
    Sample60000(60 * 1000, "1分钟"),
    Sample120000(2 * 60 * 1000, "2分钟"),
    /**
     * 2.5 × 60 × 1000 is computed as the Double 150000.0 and then truncated to the Int 150000.
     */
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
        fun get(value: Int): SamplesPeriod {
            // Unknown values fall back to the one-minute entry.
            return values().find { it.value == value } ?: Sample60000
        }
        fun pos(desc: String): Int {
            // An unmatched label yields position 0.
            return when (desc) {
                Sample60000.desc -> 0
                Sample120000.desc -> 1
                Sample150000.desc -> 2
                Sample300000.desc -> 3
                Sample600000.desc -> 4
                Sample1200000.desc -> 5
                Sample1800000.desc -> 6
                Sample3600000.desc -> 7
                Sample7200000.desc -> 8
                Sample10800000.desc -> 9
                Sample14400000.desc -> 10
                Sample21600000.desc -> 11
                Sample28800000.desc -> 12
                Sample43200000.desc -> 13
                Sample86400000.desc -> 14
                else -> 0
            }
        }
    }
}
