/*
 * Gives each mesh operating mode a numeric id from 1 to 6.
 */
package com.ixvolix.toolbox.module.main.model

enum class MeshMode(val id: Int) {
    GroupingMode(1),
    TimeMode(2),
    ContinuousMode(3),
    BroadcastMode(4),
    BroadcastMode2(5),
    TriggerMode(6)
    ;
}
