/*
 * Collects a numeric calibration value, builds a calibration request that fits the connected
 * peripheral model and an integer channel taken from the fragment arguments, sends it through the
 * peripheral view model and shows a toast for each status the device reports. initData must run
 * first: it creates the loading popup and reads the channel, then wires up the text field and the
 * start button, so without arguments neither is set up. The start button checks the input, then
 * startCalibrate does its work in a doAsync block and posts view updates back with uiThread. Each
 * decision looks up the model again from Settings.Peripheral.model, so hint, request and messages
 * follow the same stored model.
 */
package com.ixvolix.toolbox.module.main.fragment

import android.text.method.DigitsKeyListener
import android.view.View
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.base.fragment.BaseVMFragment
import com.ixvolix.toolbox.base.vm.BaseViewModel
import com.ixvolix.toolbox.config.Settings
import com.ixvolix.toolbox.ext.errorToast
import com.ixvolix.toolbox.ext.successToast
import com.ixvolix.toolbox.module.main.model.CalibrationRequest
import com.ixvolix.toolbox.module.main.model.CalibrationStatus
import com.ixvolix.toolbox.module.main.model.PeripheralModel
import com.ixvolix.toolbox.module.main.model.SensorCategory
import com.ixvolix.toolbox.module.main.vm.PeripheralViewModel
import kotlinx.android.synthetic.main.fragment_calibration.*
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.nio.ByteBuffer

class CalibrationFragment : BaseVMFragment() {

    override fun getLayoutRes(): Int = R.layout.fragment_calibration
    override fun initView() {}
    /**
     * Returns the Koin-injected view model declared below; the lazy delegate resolves it on first
     * access.
     */
    override fun getViewModel(): BaseViewModel = mViewModel
    private val mViewModel by viewModel<PeripheralViewModel>()
    /**
     * Created in initData before the button is wired, so startCalibrate can use it without a
     * check.
     */
    lateinit var mLoading: LoadingPopupView
    /**
     * Packed value: the low byte is the channel number, and for the SVT models a value of exactly
     * 1 above bit 8 selects acceleration. For example, 0x103 gives acceleration on channel 3 and
     * 0x003 gives speed on channel 3. The DS models use the whole value as the channel.
     */
    var mChannel = 0

    override fun initData() {
        mLoading = XPopup.Builder(mActivity).dismissOnTouchOutside(false).asLoading()
        arguments?.let {
            // Bundle.getInt returns 0 when the key is absent.
            mChannel = it.getInt("CalibrationSettings")
            println("--which calbreation "+ mChannel)
            initEditText()
            initButton()
        }
    }

    private fun initEditText() {
        // Limits typed characters to the set in the digits resource, but it does not enforce a
        // well-formed number.
        mCalibrationEditText.keyListener = DigitsKeyListener.getInstance(getString(R.string.digits_number_decimal))
        when (PeripheralModel.getModel(Settings.Peripheral.model)) {
            // SQ100 hides the input and pre-fills "1" so the empty check in initButton passes. Its
            // request uses a fixed value and ignores the text anyway.
            PeripheralModel.SQ100 -> {
                mCalibrationEditText.visibility = View.INVISIBLE
                calibrationInputLayout.visibility = View.GONE//隐藏控件
                mCalibrationEditText.setText("1")
            }
            else ->{
                mCalibrationEditText.visibility = View.VISIBLE
                calibrationInputLayout.visibility = View.VISIBLE

                // The hint names the quantity to enter for each model family. For DS models it is
                // prefixed with the channel, e.g. channel 2 gives the channel label, "2:" and the
                // preload label. Unlisted models get an empty hint.
                mCalibrationEditText.hint = when(PeripheralModel.getModel(Settings.Peripheral.model))
                {
                    PeripheralModel.SAS120,PeripheralModel.SAS220,PeripheralModel.SAS100,PeripheralModel.SAS102 ->
                    {
                        getString(R.string.operation_calibration_preload)
                    }

                    PeripheralModel.DC110,PeripheralModel.DC210,PeripheralModel.DC110H ->
                    {
                        getString(R.string.operation_calibration_thickness)
                    }

                    PeripheralModel.DS140,PeripheralModel.DS180 ->
                    {
                        println("--which calbreation step "+ mChannel)
                        getString(R.string.operation_channel)+mChannel + ":" + getString(R.string.operation_calibration_preload)
                    }

                    PeripheralModel.SVT520,PeripheralModel.SVT510,PeripheralModel.SVT100,PeripheralModel.SVT110,PeripheralModel.SVT210,PeripheralModel.SVT220,PeripheralModel.SVT210S,PeripheralModel.SVT220S,PeripheralModel.SVT210K,PeripheralModel.SVT212 ->
                    {
                        // The test is for exactly 1, so 0x203 shifts to 2 and shows the speed
                        // hint.
                        if (mChannel shr 8 == 1)
                            getString(R.string.operation_calibration_acceleration)
                        else
                            getString(R.string.operation_calibration_speed)
                    }

                    else ->  ""

                }
                // Copies the chosen hint to the input layout so its floating label shows the same
                // text.
                calibrationInputLayout.hint = mCalibrationEditText.hint
            }

        }
    }

    private fun initButton() {
        mStartButton.setOnClickListener {
            hideSoftKeyboard()
            // Only an empty string is caught here. Whitespace-only input passes and is handled by
            // the isBlank check in startCalibrate.
            if (mCalibrationEditText.text!!.isEmpty()) {
                val hint = getString(R.string.head_title_input)
                errorToast(hint)
                return@setOnClickListener
            }
            startCalibrate()
        }
    }

    private fun startCalibrate() {
        // Everything below runs on a background thread. Each view change is wrapped in uiThread.
        doAsync {
            val value = mCalibrationEditText.text.toString()
            // On blank input an error message is set only for the SAS and listed DC models. Other
            // models get error mode enabled with no message text, and nothing is sent.
            if (value.isBlank()) {
                uiThread {
                    calibrationInputLayout.isErrorEnabled = true
                    when (PeripheralModel.getModel(Settings.Peripheral.model)) {
                        PeripheralModel.SAS120, PeripheralModel.SAS220, PeripheralModel.SAS100,PeripheralModel.SAS102 -> calibrationInputLayout.error = getString(R.string.operation_calibration_preload)
                        PeripheralModel.DC110BX,PeripheralModel.DC110,PeripheralModel.DC210, PeripheralModel.DC210BX -> calibrationInputLayout.error = getString(R.string.operation_calibration_length)
                        else -> {}
                    }
                }
                return@doAsync
            }
            // Text that is not a valid float, such as a lone ".", makes toFloat throw inside the
            // background task.
            val calibrationValue = value.toFloat()
            // Negative values are ignored without any feedback
            if (calibrationValue < 0) {
                return@doAsync
            }
            // The loading popup is shown before the request is built. The else branch below and
            // every status branch except the last must dismiss it.
            uiThread {
                mLoading.setTitle(getString(R.string.tips_calibration_start)).show()
                calibrationInputLayout.isErrorEnabled = false
            }

            val calibration = when (PeripheralModel.getModel(Settings.Peripheral.model)) {
                // Thickness and preload models send a UT request on channel 0.
                PeripheralModel.DC210,PeripheralModel.DC110H, PeripheralModel.DC110, PeripheralModel.SAS102, PeripheralModel.SAS220, PeripheralModel.SAS120 , PeripheralModel.SAS100-> {
                    CalibrationRequest(SensorCategory.UT, calibrationValue, 0x00)
                }
                PeripheralModel.SVT520,PeripheralModel.SVT510,PeripheralModel.SVT100,PeripheralModel.SVT110,PeripheralModel.SVT210S,PeripheralModel.SVT220S,PeripheralModel.SVT212,PeripheralModel.SVT210, PeripheralModel.SVT220-> {
                    // Keeps the low byte: 0x103 becomes 3.
                    val channel = mChannel and 0xFF
                    when(mChannel shr 8 == 1) {
                        true -> CalibrationRequest(SensorCategory.ACC, calibrationValue, channel)
                        // Speed calibration sets bit 0x10 on the channel, so channel 3 is sent as
                        // 0x13. Acceleration sends the channel unchanged.
                        false -> CalibrationRequest(SensorCategory.ACC, calibrationValue, channel or 0x10)

                    }
                }
                PeripheralModel.SQ100 -> {
                    // Fixed value 1.0f on channel 1, whatever the field holds.
                    CalibrationRequest(SensorCategory.ACC, 1.0f, 1)
                }
                PeripheralModel.DS140, PeripheralModel.DS180 -> {
                    // The DS models pass mChannel unmasked, including any bits above the low byte.
                    CalibrationRequest(SensorCategory.UT, calibrationValue, mChannel)
                }

                else -> {
                    // Models not listed here, such as SVT210K, which has a hint above, end here.
                    // The popup is dismissed and the null result means no request is sent.
                    uiThread { mLoading.dismiss() }
                    null
                }

            }
            calibration?.let {
                // Sends the request to the stored peripheral address. The first lambda retitles
                // the popup to the wait message, and the trailing lambda receives each result.
                // Both run their UI work through this doAsync context's uiThread.
                mViewModel.startCalibration(Settings.Peripheral.address, it, { uiThread { mLoading.setTitle(getString(R.string.tips_calibration_wait)) } }) {
                    println("--Calibration $it")
                    println("--CalibrationStatus "+it.status.toInt())

                    when (PeripheralModel.getModel(Settings.Peripheral.model)) {

                        PeripheralModel.DS140,PeripheralModel.DS180 -> {
                            // Reads the first four bytes of the result data as a big-endian int
                            // for the message, so bytes 00 00 00 02 give "2". Data shorter than
                            // four bytes makes ByteBuffer throw.
                            val channel = ByteBuffer.wrap(it.data).int.toString()

                            // Status is compared as an int against the CalibrationStatus ids. Each
                            // branch dismisses the popup and then shows a toast prefixed with the
                            // channel. STEP_COMPLETED and AUTO_STEP_COMPLETED share the same
                            // message.
                            when (it.status.toInt()) {
                                CalibrationStatus.COMPLETED.id -> uiThread {
                                    mLoading.dismiss()

                                    successToast(getString(R.string.setting_preload_channel) + channel + getString(R.string.tips_calibration_complete))
                                }
                                CalibrationStatus.STEP_COMPLETED.id -> uiThread {
                                    mLoading.dismiss()

                                    successToast(getString(R.string.setting_preload_channel) + channel + getString(R.string.tips_calibration_step_complete))
                                }
                                CalibrationStatus.AUTO_STEP_COMPLETED.id -> uiThread {
                                    mLoading.dismiss()

                                    successToast(getString(R.string.setting_preload_channel) + channel + getString(R.string.tips_calibration_step_complete))

                                }

                                CalibrationStatus.INVALID_TEMPERATURE.id -> uiThread {
                                    mLoading.dismiss()

                                    errorToast(getString(R.string.setting_preload_channel) + channel + getString(R.string.popup_calibration_invalid_temperature))

                                }
                                CalibrationStatus.INVALID_ACQUISITION.id -> uiThread {
                                    mLoading.dismiss()

                                    errorToast(getString(R.string.setting_preload_channel) + channel + getString(R.string.popup_calibration_invalid_acquisition))
                                }
                                CalibrationStatus.INVALID_DATA.id -> uiThread {
                                    mLoading.dismiss()

                                    errorToast(getString(R.string.setting_preload_channel) + channel + getString(R.string.popup_calibration_invalid_data))

                                }
                                CalibrationStatus.FAILED.id -> uiThread {
                                    mLoading.dismiss()

                                    errorToast(getString(R.string.setting_preload_channel) + channel + getString(R.string.tips_calibration_failed))
                                }
                                else -> uiThread {
                                    mLoading.dismiss()
                                }
                            }
                        }
                        else ->
                        {
                            // Same status mapping as for the DS models, but without the channel
                            // prefix, passing resource ids straight to the toast helpers.
                            when (it.status.toInt()) {
                                CalibrationStatus.COMPLETED.id -> uiThread {
                                    mLoading.dismiss()
                                    successToast(R.string.tips_calibration_complete)
                                }
                                CalibrationStatus.STEP_COMPLETED.id -> uiThread {
                                    mLoading.dismiss()
                                    successToast(R.string.tips_calibration_step_complete)
                                }
                                CalibrationStatus.AUTO_STEP_COMPLETED.id -> uiThread {
                                    mLoading.dismiss()
                                    successToast(R.string.tips_calibration_step_complete)

                                }

                                CalibrationStatus.INVALID_TEMPERATURE.id -> uiThread {
                                    mLoading.dismiss()
                                    errorToast(R.string.popup_calibration_invalid_temperature)
                                }
                                CalibrationStatus.INVALID_ACQUISITION.id -> uiThread {
                                    mLoading.dismiss()
                                    errorToast(R.string.popup_calibration_invalid_acquisition)
                                }
                                CalibrationStatus.INVALID_DATA.id -> uiThread {
                                    mLoading.dismiss()
                                    errorToast(R.string.popup_calibration_invalid_data)
                                }
                                CalibrationStatus.FAILED.id -> uiThread {
                                    mLoading.dismiss()
                                    errorToast(R.string.tips_calibration_failed)
                                }
                                else ->{

                                    println("--CalibrationStatus none")
                                }
                            }
                        }
                    }


                }
            }
        }
    }

}
