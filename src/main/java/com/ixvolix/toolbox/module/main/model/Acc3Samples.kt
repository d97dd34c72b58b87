/*
 * Lists three sample-count options whose value equals the count itself. get looks up an option by
 * that count, and pos turns a label into a list position.
 */
package com.ixvolix.toolbox.module.main.model

enum class Acc3Samples(val value: Int, val desc: String) {
    Sample1024(1024, "1024"),
    Sample2048(2048, "2048"),
    Sample4096(4096, "4096");

    companion object {
        fun get(value: Int): Acc3Samples {
            Acc3Samples.values().forEach {
                if (it.value == value) {
                    return it
                }
            }
            return Sample1024
        }

        /**
         * The result depends only on desc, not on the loop variable: "2048" gives 1, and any
         * unlisted label gives 0, the same option get uses as its default.
         */
        fun pos(desc: String): Int {
            for (ts in Acc3Samples.values()) {
                when (desc) {
                    "1024" -> return 0
                    "2048" -> return 1
                    "4096" -> return 2
                }
            }
            return 0
        }
    }
}
