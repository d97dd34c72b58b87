/*
 * Reassembles segmented history packets frame by frame. The pieces are kept in a list the caller
 * supplies until a frame with segment 0 closes the packet. The joined bytes then go to the data
 * listener or the end listener.
 */
package com.ixvolix.toolbox.module.main.vm

import com.ixvolix.common.ble.protocol.DevComHeader
import com.ixvolix.common.ext.toDevComHeader
import com.ixvolix.common.ext.toWsnFrame
import com.ixvolix.toolbox.module.main.model.SensorData
import com.ixvolix.toolbox.module.main.model.toSensorDataHistory

/**
 * 获取传感器历史记录的包装调用
 */
class HistoryPacketCallback(
    private val payload: MutableList<ByteArray>,
    private val onReceiveData: (SensorData) -> Unit,
    private val onReceiveOver: (Int) -> Unit
) : (ByteArray) -> Unit {
    override fun invoke(it: ByteArray) {
        // 转换成WSN帧
        val wsn = it.toWsnFrame()
        // 把帧中的数据段添加到payload
        payload.add(wsn.payload)
        // 查看是否是最后一个分段
        if (wsn.header.segment == 0) {
            // 把有序的数据段按顺序链接成一个byteArray
            val array = payload.reduce { acc, bytes -> acc + bytes }
            // Packets on any other port are discarded, but they still clear the list.
            if (wsn.header.port == 3) {
                val dcH: DevComHeader = array.toDevComHeader()
                // Param 0 carries a history record. Any other value reports the end, always passed
                // as 1.
                if (dcH.param == 0) {
                    onReceiveData(array.toSensorDataHistory().t)
                } else {
                    onReceiveOver(1)
                }
            }
            // 清空数据列表
            payload.clear()
        }
    }
}
