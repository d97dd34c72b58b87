/*
 * Lists three sample counts: get looks up an entry by its count, and pos turns a label into a list
 * position.
 */
package com.ixvolix.toolbox.module.main.model

enum class Acc1Samples(val value: Int, val desc: String) {
    Sample1024(1024, "1024"),
    Sample2048(2048, "2048"),
    Sample4096(4096, "4096");

    companion object {
        fun get(value: Int): Acc1Samples {
            // Any count other than 1024, 2048 or 4096 gives Sample4096.
            return values().find {
                it.value == value
            } ?: Sample4096
        }

        /**
         * The returned position equals the entry's ordinal, so "2048" gives 1, and any other label
         * gives 0, the same as "1024".
         */
        fun pos(desc: String): Int {
            for(s in values()) {
                when(desc) {
                    "1024" -> {
                        return 0
                    }
                    "2048" -> {
                        return 1
                    }
                    "4096" -> {
                        return 2
                    }
                }
            }
            return 0
        }
    }
}
