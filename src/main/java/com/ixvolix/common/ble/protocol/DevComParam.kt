/*
 * Groups param values by command family, and numbers repeat across groups, so a value only has
 * meaning together with its command type.
 */
package com.ixvolix.common.ble.protocol

object DevComParam{

    object Scan{
        const val FORCE_START = 0
        const val FORCE_STOP = 1
        const val START = 2
        const val STOP = 3
    }

    object Inspection{
        const val START = 0
        const val STOP = 1
    }
    object Calibration{
        const val START = 0
        const val STOP = 1
        const val RESET = 2
        const val READ = 3
    }

    object Setting{
        /**
         * Setting values start at 1, unlike the other groups, which start at 0.
         */
        const val READ = 1
        const val UPDATE = 2
        const val ADD = 3
        const val REMOVE = 4
        const val RESTORE = 5
    }


}
