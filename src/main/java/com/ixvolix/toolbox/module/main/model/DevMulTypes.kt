/*
 * Frame type codes: 0xA1 is 161 and 0xE1 is 225, both unsigned byte values.
 */
package com.ixvolix.toolbox.module.main.model

enum class DevMulTypes(val id: Int) {

    Data(0xA1),

    Ack(0xE1)
}
