/*
 * Collects frame payloads in the caller's list and forwards one device message once a segment-0
 * frame ends it.
 */
package com.ixvolix.toolbox.module.main.vm

import com.ixvolix.common.ble.protocol.DevCom
import com.ixvolix.common.ble.protocol.toDevCom
import com.ixvolix.common.ext.toWsnFrame

/**
 * 设备数据帧解包并派发给下一层
 */
class RequestDevComCallback(
    private val payload: MutableList<ByteArray>,
    private val fn: (DevCom<ByteArray>) -> Unit
) : (ByteArray) -> Unit {

    override fun invoke(it: ByteArray) {
        // 把数据包转换成WSN帧
        val wsn = it.toWsnFrame()
        // 把帧中的数据段添加到payload
        payload.add(wsn.payload)
        // 查看是否是最后一个分段
        if (wsn.header.segment == 0) {
            // Pieces join in arrival order, so parts of 3 and 2 bytes make 5. Clearing the list
            // afterward readies it for the next message.
            fn(payload.reduce { acc, bytes -> acc + bytes }.toDevCom())
            payload.clear()
        }
    }
}
