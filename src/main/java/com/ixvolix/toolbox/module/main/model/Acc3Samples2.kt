/*
 * Lists duration options in milliseconds with labels in seconds, plus two subsets for choosing
 * from. sq offers six choices from 1s to 10s, and svt offers every option except 4s. pos maps a
 * label to its index in the sq array, so sq and pos must be kept in the same order.
 */
package com.ixvolix.toolbox.module.main.model

enum class Acc3Samples2(val value: Int, val desc: String) {
    Sample100(100, "0.1s"),
    Sample500(500, "0.5s"),
    Sample1000(1000, "1s"),
    Sample1500(1500, "1.5s"),
    Sample2000(2000, "2s"),
    Sample3000(3000, "3s"),
    Sample4000(4000, "4s"),
    Sample5000(5000, "5s"),
    Sample10000(10000, "10s"),
    Sample15000(15000, "15s"),
    Sample20000(20000, "20s"),
    Sample25000(25000, "25s"),
    Sample30000(30000, "30s"),
    Sample60000(60000, "60s");

    companion object {
        fun sq(): Array<Acc3Samples2> {
            return arrayOf(
                Sample1000,
                Sample2000,
                Sample3000,
                Sample4000,
                Sample5000,
                Sample10000
            )
        }

        fun get(value: Int): Acc3Samples2 {
            Acc3Samples2.values().forEach {
                if (it.value == value) {
                    return it
                }
            }
            // Unknown millisecond values fall back to 10s, for example get(7000) returns
            // Sample10000.
            return Sample10000
        }

        fun svt(): Array<Acc3Samples2> {
            return Acc3Samples2.values().filter { it != Sample4000 }.toTypedArray()
        }

        /**
         * Indexes refer to sq(), not values(): "10s" gives 5, and labels outside sq, such as
         * "0.5s", give 0.
         */
        fun pos(desc: String): Int {
            for (ts in Acc3Samples2.values()) {
                when (desc) {
                    "1s" -> return 0
                    "2s" -> return 1
                    "3s" -> return 2
                    "4s" -> return 3
                    "5s" -> return 4
                    "10s" -> return 5
                }
            }
            return 0
        }
    }
}
