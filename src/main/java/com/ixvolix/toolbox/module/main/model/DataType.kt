/*
 * Tags value types with consecutive ids, from NONE at 0 through BYTE_ARRAY at 9.
 */
package com.ixvolix.toolbox.module.main.model

enum class DataType(val id: Int) {
    NONE(0),
    /**
     * Each id is the previous constant's id plus one, so inserting a constant shifts every later
     * id.
     */
    STRING(NONE.id + 1),
    INTEGER(STRING.id + 1),
    LONG_INTEGER(INTEGER.id + 1),
    FLOAT(LONG_INTEGER.id + 1),
    BOOL(FLOAT.id + 1),
    MAC(BOOL.id + 1),
    MAC_ARRAY(MAC.id + 1),
    SCHEDULE_ARRAY(MAC_ARRAY.id+1),
    BYTE_ARRAY(SCHEDULE_ARRAY.id+1);

    companion object {
        /**
         * Linear search: getType(6) returns MAC, and any unmatched id such as 42 returns NONE.
         */
        fun getType(id: Int): DataType {
            values().forEach{
                if (it.id == id) return it
            }
            return NONE
        }
    }
}
