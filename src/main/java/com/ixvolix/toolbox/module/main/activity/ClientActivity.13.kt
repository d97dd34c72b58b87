package com.ixvolix.toolbox.module.main.activity

import android.widget.Toast
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.impl.LoadingPopupView
import com.swallowsonny.convertextlibrary.readFloatLE
import com.ixvolix.common.ble.BleManager
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.base.activity.BaseVMActivity
import com.ixvolix.toolbox.config.Settings
import com.ixvolix.toolbox.ext.errorToast
import com.ixvolix.toolbox.ext.successToast
import com.ixvolix.toolbox.module.main.binder.HistorySensors
import com.ixvolix.toolbox.module.main.fragment.BlankAlarmFragment
import com.ixvolix.toolbox.module.main.fragment.BlankInfoFragment
import com.ixvolix.toolbox.module.main.fragment.BlankPreloadFragment
import com.ixvolix.toolbox.module.main.fragment.BlankWavesFragment
import com.ixvolix.toolbox.module.main.fragment.FirmwareUpgradeFragment
import com.ixvolix.toolbox.module.main.model.PeripheralInfo
import com.ixvolix.toolbox.module.main.model.SensorType
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.time.LocalDate

class ClientActivity : BaseVMActivity(),
    BleManager.ConnectionStatusChangedListener,
    BlankInfoFragment.FragmentListener,
    FirmwareUpgradeFragment.FirmwareListener,
    BlankAlarmFragment.alarmListener,
    BlankPreloadFragment.prolaodListener,
    BlankWavesFragment.waveListener{
    //设备信息
    private var mPeripheralInfo: PeripheralInfo? = null

    //历史数据信息
    private var mHistorySensorsList: MutableList<HistorySensors> = mutableListOf()
    //历史数据信息
    private var mRecordSensorsList: MutableList<Float> = mutableListOf()

    //检测模式
    private var mInspectionMode = -1

    // 全局状态
    private var MESSAGE_UPDATE_NET = 0

    /**
     * Must be set before any of the loading calls below run, otherwise access throws.
     */
    private lateinit var mLoading: LoadingPopupView

    private fun initPeripheralAlarmEvent() {
        // observeForever is not tied to the activity lifecycle, so this observer stays registered
        // until it is removed.
        LiveEventBus
            .get("alarmSettings", String::class.java)
            .observeForever(mAlarmObserver)
    }

    private val mAlarmObserver = Observer<String> {
        // Any alarm settings message sets the state to 2; its content is ignored.
        MESSAGE_UPDATE_NET = 2
    }
    private fun initInspectionModeEvent() {
        LiveEventBus
            .get("InspectionMode", Int::class.java)
            .observeForever(mInspectionModeObserver)
    }
    private val mInspectionModeObserver = Observer<Int> {
        // Stays -1 until the first mode event arrives.
        mInspectionMode = it
        System.out.println("--larger activity mode $mInspectionMode")
    }
    /*
        通用功能
    * */
    //数据存储
    fun saveDataToCSV() {
        val builder = StringBuilder()
        // The header is the MAC without dashes, lower-cased ("AA-BB" becomes "aabb"), then the
        // data type. The file name below keeps the original case.
        builder.append(mPeripheralInfo!!.bleMac.replace("-", "").lowercase())
        builder.append(",")
        builder.append(mDataType)
        builder.append("\n")
        // Only thickness data produces rows; any other type, including -1, writes just the header
        // line.
        if(mDataType == SensorType.THICKNESS.id){
            for(index in 0..(mHistorySensorsList.size-1)){
                builder.append(mHistorySensorsList.get(index).timestamp)
                builder.append(",")
                // Each history entry owns eight consecutive floats in mRecordSensorsList, so entry
                // 2 reads slots 16 to 23; both lists must stay filled in step or these reads
                // throw.
                builder.append(mRecordSensorsList.get(index*8+0))
                builder.append(",")
                builder.append(mRecordSensorsList.get(index*8+1))
                builder.append(",")
                builder.append(mRecordSensorsList.get(index*8+2))
                builder.append(",")
                builder.append(mRecordSensorsList.get(index*8+3))
                builder.append(",")
                builder.append(mRecordSensorsList.get(index*8+4))
                builder.append(",")
                builder.append(mRecordSensorsList.get(index*8+5))
                builder.append(",")
                builder.append(mRecordSensorsList.get(index*8+6))
                builder.append(",")
                builder.append(mRecordSensorsList.get(index*8+7))
                builder.append("\n")
            }
        }
        try {
            val fileName =
                mPeripheralInfo!!.bleMac.replace("-", "") + "_" + LocalDate.now() + ".csv"
            val file = File(externalCacheDir, fileName)
            // Append is off, so saving the same device twice on one day replaces that day's file.
            val writer = FileWriter(file, false)
            writer.write(builder.toString())
            writer.flush()
            writer.close()
            Toast.makeText(
                this,
                "数据保存成功,位置" + externalCacheDir,
                Toast.LENGTH_SHORT
            ).show()
        } catch (e: IOException) {
            e.printStackTrace()
            Toast.makeText(this, "数据保存失败", Toast.LENGTH_SHORT).show()
        }
    }
    //数据获取
    fun getDataToCSV() {
        // Both lists are cleared first so the index*8 layout used by saveDataToCSV starts again at
        // zero.
        mHistorySensorsList.clear()
        mRecordSensorsList.clear()
        getMViewModel().history(Settings.Peripheral.address, 1, 1, { sensorData ->
            runOnUiThread(Runnable {
                mLoading.setTitle(getString(R.string.uploading)).show()
                // Updated for every record; a record with no type sets -1, so the last record
                // decides what saveDataToCSV writes.
                mDataType = sensorData.type?.id ?: -1
                System.out.println("--get history data, ${sensorData.timestamp},$mDataType")
                if(mDataType == SensorType.THICKNESS.id){
                    // The payload is taken as 32 bytes: eight little-endian floats at offsets 0,
                    // 4, ... 28.
                    val payload = sensorData.PayloadAlignment(32)
                    val thick = payload.readFloatLE(0)
                    val temperature = payload.readFloatLE(4)
                    val tof = payload.readFloatLE(8)
                    val envTemp = payload.readFloatLE(12)
                    val strength = payload.readFloatLE(16)
                    val shortCorrosion = payload.readFloatLE(20)
                    val longCorrosion = payload.readFloatLE(24)
                    val quality = payload.readFloatLE(28)
                    mHistorySensorsList.add(
                        HistorySensors(
                            sensorData.timestamp,
                            thick,
                            temperature
                        )
                    )
                    // The order of these adds must match the column order written in
                    // saveDataToCSV.
                    mRecordSensorsList.add(thick)
                    mRecordSensorsList.add(temperature)
                    mRecordSensorsList.add(tof)
                    mRecordSensorsList.add(envTemp)
                    mRecordSensorsList.add(strength)
                    mRecordSensorsList.add(shortCorrosion)
                    mRecordSensorsList.add(longCorrosion)
                    mRecordSensorsList.add(quality)
                }
            })
        }, {
            runOnUiThread(Runnable {
                System.out.println("-- over history data $it")
                // Entries are posted only after the whole history has arrived. The event key must
                // match the spelling used by subscribers.
                for(info in mHistorySensorsList){
                    LiveEventBus
                        .get("HistroyData")
                        .post(info)
                }
                dismissLoading()
            })
        })
    }
    /**
     * Stays -1 until history data has been received.
     */
    var mDataType = -1
    //时间同步
    fun syncTimeToDev() {
        // The device takes whole seconds, so milliseconds are divided down and truncated: 5999 ms
        // becomes 5.
        val timestamp = System.currentTimeMillis() / 1000
        System.out.println("--timestamp $timestamp")
        mLoading.setTitle(getString(R.string.syncing)).show()
        getMViewModel().time(
            Settings.Peripheral.address,
            timestamp
        ) { success ->
            runOnUiThread(Runnable {
                dismissLoading()
                if(success){
                    successToast(getString(R.string.tips_clear_sensor_time_success))
                }else{
                    errorToast(getString(R.string.tips_clear_sensor_time_failed))
                }
            })
        }
    }
    //lora重连
    fun loraReconnect() {
        mLoading.setTitle(getString(R.string.syncing)).show()
        getMViewModel().loraReconnect(Settings.Peripheral.address) { success ->
            runOnUiThread(Runnable {
                dismissLoading()
                if(success){
                    successToast(getString(R.string.tips_lora_success))
                }else{
                    errorToast(getString(R.string.tips_lora_failed))
                }
            })
        }
    }

}
