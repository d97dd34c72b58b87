package com.ixvolix.toolbox.module.main.activity

import androidx.appcompat.widget.Toolbar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.swallowsonny.convertextlibrary.readInt16LE
import com.swallowsonny.convertextlibrary.readInt32LE
import com.swallowsonny.convertextlibrary.readInt8
import com.ixvolix.common.ble.BleManager
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.base.activity.BaseVMActivity
import com.ixvolix.toolbox.config.Settings
import com.ixvolix.toolbox.ext.errorToast
import com.ixvolix.toolbox.ext.successToast
import com.ixvolix.toolbox.module.main.fragment.BlankAlarmFragment
import com.ixvolix.toolbox.module.main.fragment.BlankInfoFragment
import com.ixvolix.toolbox.module.main.fragment.BlankPreloadFragment
import com.ixvolix.toolbox.module.main.fragment.BlankWavesFragment
import com.ixvolix.toolbox.module.main.fragment.FirmwareUpgradeFragment
import com.ixvolix.toolbox.module.main.model.InspectionErrorCode
import com.ixvolix.toolbox.module.main.model.PeripheralSetting
import com.ixvolix.toolbox.module.main.model.SensorType
import java.util.Locale
import org.jetbrains.anko.doAsync

/**
 * Function screen
 */
class ClientActivity : BaseVMActivity<PeripheralViewModel, ViewModelFactory>()
    , BleManager.ConnectionStatusChangedListener
    , BlankInfoFragment.FragmentListener
    , FirmwareUpgradeFragment.FirmwareListener
    , BlankAlarmFragment.alarmListener
    , BlankPreloadFragment.prolaodListener
    , BlankWavesFragment.waveListener{

    private var mMessagePosition = 0
    private var misStartMode = false
    private var mLargerSensorsList : MutableList<Float> = mutableListOf()
    private var LoraSettingParam : Int = 0

    /**
     * Larger inspection start
     * */
    fun largerStart()
    {
        // Position 2 is the waves page, and only that page's toolbar shows the start/stop icon.
        if(mMessagePosition == 2)
        {
            findViewById<Toolbar>(R.id.mToolbar)!!.menu.findItem(R.id.item_blank_str).setIcon(R.drawable.blank_fragment_bar_stop)
        }

        LiveEventBus.get("InspectionStop", Boolean::class.java).post(true)

        getMViewModel().startLargetInspection(Settings.Peripheral.address, {
            runOnUiThread {
                if (it) {
                    successToast(getString(R.string.tips_inspection_start))
                    setMisStartMode(true)
                }
            }
        }, { it ->
            // peeks value
            setMDataType(it.type?.id ?: -1)

            when (it.type) {
                SensorType.TS_SENSOR_TYPE_ACC_CONTINUOUS -> {

                    //3 axis peeks
                    if(it.payload.size == 108)
                    {
                        // The 108-byte header holds three 36-byte axis blocks. Each block has its
                        // range at +2 and its Int32 full scale at +16, which is why X, Y and Z
                        // read from 2/16, 38/52 and 74/88.
                        val test = it.PayloadAlignment(108)

                        //3 axis set param
                        setXRang(test.readInt8(2))
                        setYRang(test.readInt8(38))
                        setZRang(test.readInt8(74))
                        setXFullScale(test.readInt32LE(16))
                        setYFullScale(test.readInt32LE(52))
                        setZFullScale(test.readInt32LE(88))

                    }


                    if(it.payload.size == 186)
                    {
                        val test = it.PayloadAlignment(186)

                        // 186 / 6 gives 31 frames of 6 bytes, but the loop stops one short and
                        // reads 30 samples from bytes 0 to 179, with X, Y and Z as little-endian
                        // Int16 at offsets 0, 2 and 4.
                        val mCycle = 186 / 6
                        val a_x_f = mutableListOf<Float>()
                        for(ll in 0 until mCycle - 1)
                        {
                            val a_x = test.readInt16LE(ll * 6)
                            val a_y = test.readInt16LE(ll * 6 + 2)
                            val a_z = test.readInt16LE(ll * 6 + 4)

                            // Raw counts become m/s² by dividing by counts per g, which is full
                            // scale / 2 / range. For example, full scale 65536 and range 16 give
                            // 2048 counts per g, so a raw value of 2048 becomes 9.8.
                            val acc_x = (a_x * 9.8) / (getXFullScale().div(2).div(getXRang())) //one axis variable
                            val acc_y = (a_y * 9.8) / (getXFullScale().div(2).div(getXRang())) //one axis variable
                            val acc_z = (a_z * 9.8) / (getXFullScale().div(2).div(getXRang())) //one axis variable

                            a_x_f.add(acc_x.toFloat())
                            a_x_f.add(acc_y.toFloat())
                            a_x_f.add(acc_z.toFloat())
                        }

                        // Samples are only posted once the start callback has reported success.
                        // Peak frames that arrive before then are converted and then dropped.
                        if(getMisStartMode())
                        {
                            println("-Te send list")
                            LiveEventBus.get("inspection_larger_acceleration_peek_data").post(a_x_f)
                        }
                    }

                    println("--larger data over " + mLargerSensorsList.size)
                }

                SensorType.TS_SENSOR_SINGLE_ACC_CONTINUOUS -> {
                    //single axis peeks
                    if(it.payload.size == 36)
                    {
                        // The single-axis header is one 36-byte block with the same layout as the
                        // X block of the three-axis header.
                        val test = it.PayloadAlignment(36)

                        //single axis set param
                        setXRang(test.readInt8(2))
                        setXFullScale(test.readInt32LE(16))

                        println("--cal signle larger data " + getXRang() + ", " + getXFullScale())
                    }


                    if(it.payload.size == 186)
                    {
                        val test = it.PayloadAlignment(186)

                        // 186 / 3 gives 62, and the loop reads 61 Int16 values spaced 3 bytes
                        // apart, the last one at bytes 180 and 181.
                        val mCycle = 186 / 3

                        var a_x_f = mutableListOf<Float>()
                        for(ll in 0 until mCycle - 1)
                        {
                            val a_x = test.readInt16LE(ll * 3)
                            val acc_x = (a_x * 9.8) / (getXFullScale().div(2).div(getXRang())) //one axis variable

                            a_x_f.add(acc_x.toFloat())
                        }

                        println(a_x_f)
                    }

                }

                else ->{

                }
            }
        }, { it, it2 ->
            //failed
            runOnUiThread {
                println("--inspection " + it)
                // Codes of zero or below produce no toast. Positive codes with no known
                // description show the raw code instead.
                if (it > 0) {

                    val inspectionError = InspectionErrorCode.getInspectionErrorByCode(it)
                    inspectionError?.let { r ->
                        errorToast("$it2\r\n${getString(r.descRes)}")
                    } ?: errorToast("${getString(R.string.error_unknown)}:$it")
                }
            }
        }, {
            runOnUiThread {
                println("--inspection " + it)

                errorToast(it)
            }
        })
    }

    /**
     * Inspection stop
     * */
    fun stop()
    {
        if(mMessagePosition == 2)
        {
            // The flag is cleared before the device confirms the stop, so peak data stops being
            // forwarded straight away.
            misStartMode = false
            findViewById<Toolbar>(R.id.mToolbar)!!.menu.findItem(R.id.item_blank_str).setIcon(R.drawable.blank_fragment_bar_start)
        }

        getMViewModel().stopInspection(Settings.Peripheral.address,{
            runOnUiThread {
                if (it) {

                    setMisStartMode(false)

                    successToast(getString(R.string.tips_inspection_stop))
                }
            }
        })
    }



    /**
     * Larger inspection stop
     * */
    fun largerStop()
    {
        if(mMessagePosition == 2)
        {
            misStartMode = false
            findViewById<Toolbar>(R.id.mToolbar)!!.menu.findItem(R.id.item_blank_str).setIcon(R.drawable.blank_fragment_bar_start)
        }

        LiveEventBus.get("InspectionStop", Boolean::class.java).post(false)
        mLargerSensorsList.clear()
        getMViewModel().stopLargerInspection(Settings.Peripheral.address, {
            runOnUiThread {
                if (it) {
                    successToast(getString(R.string.tips_inspection_stop))
                }
            }
        })
    }


    internal fun bytes2HexString(b: ByteArray): String {
        val r = StringBuilder()
        for (value in b) {
            // Masking with 0xFF stops sign extension, so byte -1 becomes "ff" and not "ffffffff".
            // Single digits are then padded to two characters.
            var hex = Integer.toHexString(value.toInt() and 0xFF)
            if (hex.length == 1) {
                hex = '0' + hex
            }
            // A fixed locale keeps the uppercasing independent of the device language.
            r.append(hex.toUpperCase(Locale.CHINA))
        }
        return r.toString()
    }

    /**
     * Converts a hex string to bytes; a trailing odd character is ignored.
     */
    internal fun hexStringToByteArray(hexString: String): ByteArray {
        var len = hexString.length
        if (hexString.length % 2 == 1) {
            len -= 1
        }
        // For an odd length the array still holds length / 2 bytes. For example, "ABC" gives one
        // byte, 0xAB. Non-hex characters make toInt(16) throw, and "FF" is stored as -1.
        val byteArray = ByteArray(hexString.length / 2)

        for (i in 0 until len step 2) {
            val tmpStr = hexString.substring(i, i + 2)
            byteArray[i / 2] = tmpStr.toInt(16).toByte()
        }

        return byteArray
    }

    private fun updateSettings2(mItem: PeripheralSetting)
    {
        getMViewModel().updateSetting(Settings.Peripheral.address, mItem) { result ->

            doAsync {

                updateSettings2Task(result,mItem)
            }
        }
    }

    inner class updateSettings2Task : Runnable
    {
        private var result : Boolean = false
        private var item : PeripheralSetting

        constructor(result: Boolean, item: PeripheralSetting)
        {
            this.result = result
            this.item = item
        }

        override fun run()
        {
            runOnUiThread {
                if (result) {
                    // After a successful write, the setting is read back within TIMEOUT to refresh
                    // the inspection status.
                    getMViewModel().getSetting(item.key, getMViewModel().TIMEOUT) { it2 ->

                        updateInspectionStatus(it2.second)
                    }

                } else {
                    errorToast(getString(R.string.error_set_failed))

                }
            }
        }
    }

    internal fun updateSettings(mItem: PeripheralSetting) {

        //Lora Para assemble
        if(mItem.key.id == 10753)
        {
            // LoraSettingParam is kept between calls. A value of 1 sets bit 1 (0 becomes 2). Any
            // other value keeps only bit 0 (2 becomes 0). The value has to parse as an Int, or
            // toInt() throws.
            if (mItem.value.toString().toInt() == 1) {
                LoraSettingParam = LoraSettingParam.or(2);
            }
            else
            {
                LoraSettingParam = LoraSettingParam.and(1);
            }

            println(">>>> number 2ddr " + mItem)
            // The device receives the combined bit mask, not the raw value that was chosen.
            mItem.value = LoraSettingParam
        }

        getMViewModel().updateSetting(Settings.Peripheral.address, mItem) { result ->
            doAsync {
                updateSettingsTask(result, mItem)
            }
        }
    }

    inner class updateSettingsTask : Runnable {
        private var result: Boolean = false
        private var item: PeripheralSetting

        constructor(result: Boolean, item: PeripheralSetting) {
            this.result = result
            this.item = item

        }

        override fun run() {
            runOnUiThread {
                if (result) {
                    // Page 0 is always the info fragment. The fragment at page 1 depends on
                    // mMessagePosition: 0 is preload, 1 is alarm and 2 is waves. A mismatch makes
                    // the cast throw.
                    val list = (mFragments[com.ixvolix.toolbox.R.id.blank_pager] as BasePagerAdapter)
                    val fragment_infomation = list.getFragment(0) as BlankInfoFragment
                    fragment_infomation.updateSP(item.key,item.value)

                    if(mMessagePosition == 0){
                        val fragment_inspection = list.getFragment(1) as BlankPreloadFragment
                        fragment_inspection.updateSP(item.key,item.value)
                    }else if(mMessagePosition == 1){
                        val fragment_alarm = list.getFragment(1) as BlankAlarmFragment
                        fragment_alarm.updateSP(item.key,item.value)
                    }
                    else if(mMessagePosition == 2){
                        val fragment_waves = list.getFragment(1) as BlankWavesFragment
                        fragment_waves.updateSP(item.key,item.value)
                    }

                    // Only key 24834 shows the reset-delay notice after a successful write.
                    if(item.key.id == 24834)
                    {
                        successToast(getString(R.string.tips_reset_delay))
                    }
                } else {
                    errorToast(getString(R.string.error_set_failed))
                }
            }
        }
    }

}
