/*
 * Lets the user send a pressure calibration value to the connected peripheral, either a fixed zero
 * or a number typed into the text field. initView binds the views and wires the buttons, and
 * initData builds the loading popup and picks the field's hint from the fragment arguments. Each
 * button asks for confirmation in lifecycleScope, then calls startCalibrate2 (zero) or
 * startCalibrate (typed value). Both run on a background thread, build a CalibrationRequest for
 * supported models, hand it to PeripheralViewModel.startCalibration, and turn the reported status
 * into a dismissed popup and a toast on the UI thread. mLoading is lateinit and only assigned in
 * initData, so initData must run before any calibration starts.
 */
package com.ixvolix.toolbox.module.main.fragment

import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.ixvolix.common.ext.showConfirmPopup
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
import kotlinx.coroutines.launch
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Screen for entering a calibration value; the layout and view model are supplied to the base
 * fragment through getLayoutRes and getViewModel.
 */
class BlankCalbrationFragment : BaseVMFragment() {


    /**
     * Shared by both calibration flows: shown when a request starts, retitled while waiting, and
     * dismissed on a reported status.
     */
    internal lateinit var mLoading : LoadingPopupView
    /**
     * Input field whose text startCalibrate sends and whose hint names the kind of value expected.
     */
    internal var mTextView: TextView? = null
    private var mZeroButton: MaterialButton? = null
    /**
     * Read only in the blank-input branches to choose between the offset and coefficient hints; no
     * code here assigns it.
     */
    internal var sp_item: Spinner? = null
    /**
     * Koin-provided view model that performs the calibration exchange with the peripheral.
     */
    private val mViewModel: PeripheralViewModel by viewModel()
    // Value sent by the zero-calibration button
    private var mStr: String = "0"

    override fun getLayoutRes(): Int
        = R.layout.fragment_blank_calbration

    override fun getViewModel(): BaseViewModel
        = mViewModel

    /**
     * Looks up the text field and zero button in mRootView, which must already be inflated, then
     * attaches the click listeners.
     */
    override fun initView()
    {
        this.mTextView = mRootView!!.findViewById<TextView>(com.ixvolix.thetatoolbox.R.id.mCalibrationEditText)
        this.mZeroButton = mRootView!!.findViewById<MaterialButton>(R.id.mZeroButton)
        initButton()
    }

    /**
     * Creates the loading popup with outside touches ignored, so the user cannot dismiss it while
     * calibration runs.
     */
    override fun initData() {
        mLoading = XPopup
            .Builder(mActivity)
            .dismissOnTouchOutside(false)
            .asLoading()
        // Without arguments, or with a setting other than 0 or 1, the field keeps the hint from
        // the layout.
        arguments?.let {
            // getInt returns 0 when the key is missing, so a bundle without "CalibrationSettings"
            // gets the offset hint.
            val settings = it.getInt("CalibrationSettings")
            if (settings == 0)
            {
                this.mTextView!!.setHint(getString(R.string.operation_calibration_pressure_offet))
            }
            else if (settings == 1)
            {
                this.mTextView!!.setHint(getString(R.string.operation_calibration_pressure_coefficient))
            }


        }
    }

    /**
     * Wires the two action buttons; both hide the keyboard first and only calibrate after the user
     * confirms the same prompt.
     */
    private fun initButton() {
        mZeroButton!!.setOnClickListener {

            hideSoftKeyboard()
            // Resets the shared field to "0" before confirmation, so startCalibrate2 always sends
            // zero no matter what was typed.
            mStr = "0"
            // showConfirmPopup suspends until the user answers, so the launch ties the wait to
            // this fragment's lifecycle.
            lifecycleScope.launch {
                if (mActivity.showConfirmPopup(
                        getString(R.string.popup_title_tips),
                        getString(R.string.setting_spt3)
                    )
                ) {
                    startCalibrate2()
                }
            }
        }
        // The start button is looked up through view, so this listener can only be attached once
        // the fragment's view exists.
        view!!.findViewById<MaterialButton>(R.id.mStartButton)!!.setOnClickListener {

            hideSoftKeyboard()
            // This local shadows the field, so the typed text is only checked here and
            // startCalibrate reads the field again itself.
            var mStr = mTextView!!.getText()
            // Blank input shows an error toast and stops before the confirmation popup appears.
            if (mStr.isBlank())
            {
                errorToast(getString(R.string.head_title_input))
                return@setOnClickListener
            }
            lifecycleScope.launch {
                if (mActivity.showConfirmPopup(
                        getString(R.string.popup_title_tips),
                        getString(R.string.setting_spt3)
                    )
                ) {
                    startCalibrate()
                }
            }
        }
    }

    /**
     * Sends the value held in mStr; the zero button sets it to "0", so the request carries 0f.
     */
    internal fun startCalibrate2() {
        doAsync {
            // With "0" the check passes, "0".toFloat() gives 0f, and 0f >= 0f lets the request go
            // ahead.
            if (mStr.isNotBlank()) {
                val value = mStr.toFloat()
                // A negative value skips the whole block, so no popup is shown and nothing is
                // sent.
                if (value >= 0f)
                {
                    // UI changes are posted to the main thread, because this block runs on the
                    // doAsync background thread.
                    uiThread {
                        mLoading.setTitle(getString(R.string.tips_calibration_start)).show()
                    }
                    // The request is built only for SPT200 and SPT100; any other model returns
                    // from doAsync without calling the view model.
                    val model = PeripheralModel.getModel(Settings.Peripheral.model)
                    var req: CalibrationRequest? = null
                    when (model) {
                        PeripheralModel.SPT200, PeripheralModel.SPT100 -> {
                            req =
                                CalibrationRequest(SensorCategory.DISPPRESSURE, value,0);
                        }
                        else -> return@doAsync
                    }
                    req?.let {
                        // The first callback reports that the request is under way and only
                        // retitles the popup; the second receives a status object.
                        mViewModel.startCalibration(
                            Settings.Peripheral.address, it,
                            {
                                uiThread {
                                    mLoading.setTitle(getString(R.string.tips_calibration_wait))
                                }
                            },
                            {
                                // Prints each status object the view model reports, to standard
                                // output.
                                println("--Calibrate ${it}")
                                // The status is converted to Int and compared with each
                                // CalibrationStatus id; each matched id dismisses the popup and
                                // shows one toast.
                                when (it.status.toInt()) {
                                    CalibrationStatus.COMPLETED.id -> {
                                        uiThread {
                                            mLoading.dismiss()
                                            successToast(R.string.tips_calibration_complete)
                                        }
                                    }
                                    CalibrationStatus.INVALID_TEMPERATURE.id -> {
                                        uiThread {
                                            mLoading.dismiss()
                                            errorToast(R.string.popup_calibration_invalid_temperature)
                                        }
                                    }
                                    CalibrationStatus.INVALID_ACQUISITION.id -> {
                                        uiThread {
                                            mLoading.dismiss()
                                            errorToast(R.string.popup_calibration_invalid_acquisition)
                                        }
                                    }
                                    CalibrationStatus.INVALID_DATA.id -> {
                                        uiThread {
                                            mLoading.dismiss()
                                            errorToast(R.string.popup_calibration_invalid_data)
                                        }
                                    }
                                    CalibrationStatus.FAILED.id -> {
                                        uiThread {
                                            mLoading.dismiss()
                                            errorToast(R.string.tips_calibration_failed)
                                        }
                                    }
                                }
                            }
                        )
                    }
                }
            } else {
                // Blank text sends nothing and only resets the field's hint for supported models.
                uiThread {
                    val model = PeripheralModel.getModel(Settings.Peripheral.model)
                    when (model) {
                        PeripheralModel.SPT200, PeripheralModel.SPT100 -> {
                            // The hint is chosen by comparing the spinner's view id with 0.
                            if (sp_item!!.id == 0)
                            {
                                mTextView!!.setHint(getString(R.string.operation_calibration_pressure_offet))
                            }
                            else {
                                mTextView!!.setHint(getString(R.string.operation_calibration_pressure_coefficient))
                            }
                        }
                        else -> return@uiThread
                    }

                }
            }
        }


    }

    /**
     * Same flow as startCalibrate2, but the value comes from the text field at the moment the
     * background task runs.
     */
    internal fun startCalibrate() {
        doAsync {
            // A local copy of the typed text; the mStr field is neither read nor changed here.
            var mStr = mTextView!!.getText().toString()
            if (mStr.isNotBlank()) {
                // Typing "2.5" gives 2.5f, which passes the non-negative check and is sent as the
                // request value.
                val value = mStr.toFloat()
                if (value >= 0f)
                {
                    uiThread {
                        mLoading.setTitle(getString(R.string.tips_calibration_start)).show()
                    }
                    // As in startCalibrate2, only SPT200 and SPT100 get a DISPPRESSURE request,
                    // with 0 as the third argument.
                    val model = PeripheralModel.getModel(Settings.Peripheral.model)
                    var req: CalibrationRequest? = null
                    when (model) {
                        PeripheralModel.SPT200, PeripheralModel.SPT100 -> {
                            req =
                                CalibrationRequest(SensorCategory.DISPPRESSURE, value,0);
                        }
                        else -> return@doAsync
                    }
                    req?.let {
                        // Uses the address stored in Settings.Peripheral, so a peripheral must
                        // already be selected there.
                        mViewModel.startCalibration(
                            Settings.Peripheral.address, it,
                            {
                                uiThread {
                                    mLoading.setTitle(getString(R.string.tips_calibration_wait))
                                }
                            },
                            {
                                // The status is matched against the same five CalibrationStatus
                                // ids as in startCalibrate2, with the same popup and toast
                                // results.
                                when (it.status.toInt()) {
                                    CalibrationStatus.COMPLETED.id -> {
                                        uiThread {
                                            mLoading.dismiss()
                                            successToast(R.string.tips_calibration_complete)
                                        }
                                    }
                                    CalibrationStatus.INVALID_TEMPERATURE.id -> {
                                        uiThread {
                                            mLoading.dismiss()
                                            errorToast(R.string.popup_calibration_invalid_temperature)
                                        }
                                    }
                                    CalibrationStatus.INVALID_ACQUISITION.id -> {
                                        uiThread {
                                            mLoading.dismiss()
                                            errorToast(R.string.popup_calibration_invalid_acquisition)
                                        }
                                    }
                                    CalibrationStatus.INVALID_DATA.id -> {
                                        uiThread {
                                            mLoading.dismiss()
                                            errorToast(R.string.popup_calibration_invalid_data)
                                        }
                                    }
                                    CalibrationStatus.FAILED.id -> {
                                        uiThread {
                                            mLoading.dismiss()
                                            errorToast(R.string.tips_calibration_failed)
                                        }
                                    }
                                }
                            }
                        )
                    }
                }
            } else {
                // Reached when the field is blank at run time; the start button's own blank check
                // normally stops this earlier.
                uiThread {
                    val model = PeripheralModel.getModel(Settings.Peripheral.model)
                    when (model) {
                        PeripheralModel.SPT200, PeripheralModel.SPT100 -> {
                            // Picks the offset hint when the spinner's id is 0 and the coefficient
                            // hint otherwise, as in startCalibrate2.
                            if (sp_item!!.id == 0)
                            {
                                mTextView!!.setHint(getString(R.string.operation_calibration_pressure_offet))
                            }
                            else {
                                mTextView!!.setHint(getString(R.string.operation_calibration_pressure_coefficient))
                            }
                        }
                        else -> return@uiThread
                    }

                }
            }
        }


    }
}
