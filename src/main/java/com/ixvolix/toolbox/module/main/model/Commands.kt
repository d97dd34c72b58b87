/*
 * Lists device commands, each with an id, a display string, an icon and an order value.
 */
package com.ixvolix.toolbox.module.main.model

import com.ixvolix.toolbox.R

enum class Commands(val id: Int, val descRes: Int, val order: Int, val iconRes: Int) {
    /**
     * Order is independent of id: DISCONNECT has id 2 but order 0.
     */
    RESET(0, R.string.operation_reset, 2, R.drawable.ic_reset_settings),
    RESTART(1, R.string.operation_restart, 1, R.drawable.ic_restart),
    DISCONNECT(2, R.string.scan_device_disconnected, 0, R.drawable.ic_disconnect)
}
