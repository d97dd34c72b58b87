/*
 * Lists thirteen durations, where each value is the label's seconds times 1000, e.g. 1500 is
 * labelled "1.5s". get resolves a stored count to its entry, and pos resolves a label to its
 * position in declaration order.
 */
package com.ixvolix.toolbox.module.main.model

enum class Acc1Samples2(val value: Int, val desc: String) {
    Sample100(100, "0.1s"),
    Sample500(500, "0.5s"),
    Sample1000(1000, "1s"),
    Sample1500(1500, "1.5s"),
    Sample2000(2000, "2s"),
    Sample3000(3000, "3s"),
    Sample5000(5000, "5s"),
    Sample10000(10000, "10s"),
    Sample15000(15000, "15s"),
    Sample20000(20000, "20s"),
    Sample25000(25000, "25s"),
    Sample30000(30000, "30s"),
    Sample60000(60000, "60s");


    companion object {
        /**
         * Only exact counts match, so 1200 matches nothing and yields Sample10000, not the nearest
         * entry such as Sample1000 or Sample1500.
         */
        fun get(value: Int): Acc1Samples2 {
            return values().find {
                it.value == value
            } ?: Sample10000
        }

        /**
         * Labels must match exactly, including the "s" suffix: "10s" gives 7, which is
         * Sample10000's ordinal, while "10" or "1.0s" gives 0.
         */
        fun pos(desc: String): Int {
            for(s in values()) {
                when(desc) {
                    "0.1s" -> {
                        return 0
                    }
                    "0.5s" -> {
                        return 1
                    }
                    "1s" -> {
                        return 2
                    }
                    "1.5s" -> {
                        return 3
                    }
                    "2s" -> {
                        return 4
                    }
                    "3s" -> {
                        return 5
                    }
                    "5s" -> {
                        return 6
                    }
                    "10s" -> {
                        return 7
                    }
                    "15s" -> {
                        return 8
                    }
                    "20s" -> {
                        return 9
                    }
                    "25s" -> {
                        return 10
                    }
                    "30s" -> {
                        return 11
                    }
                    "60s" -> {
                        return 12
                    }
                }
            }
            // This line runs only when no branch matched, and 0 is also the answer for "0.1s", so
            // callers cannot tell a miss from the first entry.
            return 0
        }
    }
}
