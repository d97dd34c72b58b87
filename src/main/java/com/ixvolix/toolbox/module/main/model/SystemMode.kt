/*
 * Names five system modes by integer id, from Work 0 to Display 4.
 */
package com.ixvolix.toolbox.module.main.model

enum class SystemMode(val id: Int) {
    Work(0),
    Inspection(1),
    Offline(2),
    Patrol(3),
    Display(4)
}
