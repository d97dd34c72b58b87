/*
 * Shows one peripheral setting passed in through the fragment arguments, lets the user edit it,
 * and posts the edited setting as a JSON string on the "editSetting" LiveEventBus channel.
 * initData picks the editor from the setting's SettingId: scan-mode and channel-enabled ids get a
 * read-only field filled from a bottom list popup, and every other id gets a digit-filtered text
 * field with a unit label. save reads the field text, updateSetting turns it back into
 * mSetting.value, and toJsonStr serializes the result. mPosition is shared between initData and
 * the popup listeners, and initData must run before save because mSetting is only set there.
 */
package com.ixvolix.toolbox.module.main.fragment

import android.content.Context
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSONObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.ixvolix.common.ext.showBottomListPopup
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.base.fragment.BaseDataBindVMFragment
import com.ixvolix.toolbox.base.vm.BaseViewModel
import com.ixvolix.toolbox.config.Settings
import com.ixvolix.toolbox.databinding.FragmentSensorSettingEditBinding
import com.ixvolix.toolbox.ext.errorToast
import com.ixvolix.toolbox.module.main.model.PeripheralModel
import com.ixvolix.toolbox.module.main.model.PeripheralSetting
import com.ixvolix.toolbox.module.main.model.SettingId
import com.ixvolix.toolbox.module.main.vm.PeripheralViewModel
import kotlinx.android.synthetic.main.fragment_sensor_setting_edit.*
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The edit is applied to mSetting and leaves this fragment only as the posted JSON; the view model
 * is used only to hand it to the base class through getViewModel.
 */
class BlankPreloadEditFragment : BaseDataBindVMFragment<FragmentSensorSettingEditBinding>() {

    private val mViewModel: PeripheralViewModel by viewModel()
    /**
     * Assigned only in initData, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mSetting: PeripheralSetting
    private val mModel = PeripheralModel.getModel(Settings.Peripheral.model)

    private lateinit var mLoading: LoadingPopupView
    /**
     * Index of the current choice, set from the stored value in initData and replaced by whatever
     * index the popup returns.
     */
    var mPosition = 0

    companion object {
        const val TITLE = "title"
        const val SETTING = "setting"
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_sensor_setting_edit
    }

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun initView() {

        // Built once here and reused by showLoading and dismissLoading, so initView has to run
        // before either of them.
        mLoading = (XPopup.Builder(mActivity as Context).asLoading())
        mSaveButton.setOnClickListener { save() }

    }

    override fun initData() {
        arguments?.let {
            // A missing SETTING argument makes this non-null cast throw.
            mSetting = it.getSerializable(SETTING) as PeripheralSetting
            mDataBind.hint = it.getString(TITLE)
            var value = ""
            when (SettingId.get(mSetting.key.id)) {
                SettingId.ScanMode, SettingId.ScanMode2, SettingId.ScanMode3, SettingId.ScanMode4,
                SettingId.ScanMode5, SettingId.ScanMode6,SettingId.ScanMode7, SettingId.ScanMode8-> {
                    initScanModeSelectedText()
                    // Integer text 3 selects the large-bolt label and any other integer selects
                    // the other label; non-integer text such as "3.0" makes toInt throw
                    // NumberFormatException.
                    if(mSetting.value.toString().toInt() == 3){
                        mPosition = 3
                        value = getString(R.string.setting_large_bolt_mode)
                    }else{
                        mPosition = 0
                        value = getString(R.string.setting_notlarge_bolt_mode)
                    }
                }
                SettingId.ChannelEnabled, SettingId.ChannelEnabled2, SettingId.ChannelEnabled3, SettingId.ChannelEnabled4,
                SettingId.ChannelEnabled5, SettingId.ChannelEnabled6,SettingId.ChannelEnabled7, SettingId.ChannelEnabled8 ->{
                    initSwitchText()
                    // The text "true" (any case) or the number 1 reads as enabled, and anything
                    // else shows disabled.
                    if(mSetting.value.toString().toBoolean() || mSetting.value.toString().toFloatOrNull() == 1f){
                        mPosition = 0
                        value = getString(R.string.enabled)
                    }else{
                        mPosition = 1
                        value = getString(R.string.disabled)
                    }
                }
                else -> {
                    var unit = ""
                    // The digits resource becomes the set of characters the field will accept.
                    val digits = getString(R.string.digits_number_decimal)
                    initEditText(digits, View.VISIBLE)
                    // A second lookup on the same id picks only the unit label; ids not listed
                    // here get a blank unit.
                    when (SettingId.get(mSetting.key.id)) {
                        SettingId.ElasticityModules, SettingId.ElasticityModules2, SettingId.ElasticityModules3, SettingId.ElasticityModules4,
                        SettingId.ElasticityModules5, SettingId.ElasticityModules6, SettingId.ElasticityModules7, SettingId.ElasticityModules8  -> {
                            unit = getString(R.string.unit_elasticity_modules)
                        }
                        SettingId.SectionalArea, SettingId.SectionalArea2, SettingId.SectionalArea3, SettingId.SectionalArea4,
                        SettingId.SectionalArea5, SettingId.SectionalArea6, SettingId.SectionalArea7, SettingId.SectionalArea8 ->  {
                            unit = getString(R.string.unit_sectional_area)
                        }
                        SettingId.ClampedLength, SettingId.ClampedLength2, SettingId.ClampedLength3, SettingId.ClampedLength4,
                        SettingId.ClampedLength5, SettingId.ClampedLength6, SettingId.ClampedLength7, SettingId.ClampedLength8,
                        SettingId.InitialLength, SettingId.InitialLength2, SettingId.InitialLength3, SettingId.InitialLength4,
                        SettingId.InitialLength5,SettingId.InitialLength6, SettingId.InitialLength7, SettingId.InitialLength8 -> {
                            unit = getString(R.string.unit_length)
                        }
                        SettingId.SpeedObject, SettingId.SpeedObject2, SettingId.SpeedObject3, SettingId.SpeedObject4,
                        SettingId.SpeedObject5, SettingId.SpeedObject6, SettingId.SpeedObject7, SettingId.SpeedObject8 -> {
                            unit = getString(R.string.unit_speedobject)
                        }
                        SettingId.InitialPeriod, SettingId.InitialPeriod2, SettingId.InitialPeriod3, SettingId.InitialPeriod4,
                        SettingId.InitialPeriod5, SettingId.InitialPeriod6, SettingId.InitialPeriod7, SettingId.InitialPeriod8 -> {
                            unit = getString(R.string.unit_preload)
                        }
                        SettingId.RatePeriod , SettingId.RatePeriod2, SettingId.RatePeriodFirst2, SettingId.RatePeriodSecond2,
                        SettingId.RatePeriodFirst3, SettingId.RatePeriodSecond3, SettingId.RatePeriodFirst4, SettingId.RatePeriodSecond4
                        -> {
                            unit = getString(R.string.unit_day)
                        }

                        else -> {
                            unit = ""
                        }
                    }
                    mUnitTextView.text = unit
                    // Numeric settings show the stored value's own text, so a stored 2.5f appears
                    // as "2.5".
                    value = mSetting.value.toString()
                }
            }
            mDataBind.value = value
        }
    }

    private fun initEditText(digits: String, isVisible: Int){
        mUnitTextView.visibility = isVisible
        // DigitsKeyListener drops any typed character that is not in digits.
        mValueEditText.keyListener = DigitsKeyListener.getInstance(digits)
    }

    private fun initScanModeSelectedText(){
        val scanMode = arrayOf(getString(R.string.setting_notlarge_bolt_mode), getString(R.string.setting_large_bolt_mode))

        mUnitTextView.visibility = View.GONE
        // With TYPE_NULL no soft keyboard opens, so the text changes only through the popup below.
        mValueEditText.inputType = InputType.TYPE_NULL
        // The popup opens only when the field gains focus, and runs in lifecycleScope so it is
        // tied to the fragment's lifecycle.
        mValueEditText.setOnFocusChangeListener { _, hasFocus ->
            if(hasFocus){
                lifecycleScope.launch {
                    mPosition = showBottomListPopup(
                        mActivity as Context,
                        " ${mDataBind.hint}",
                        scanMode
                    )
                    // The shown label is what updateSetting later compares against: picking index
                    // 1 shows the large-bolt text, which is saved as 3.
                    mValueEditText.setText(scanMode[mPosition])
                }
            }
        }
    }

    private fun initSwitchText() {
        val switchText = listOf(getString(R.string.disabled), getString(R.string.enabled))

        mValueEditText.inputType = InputType.TYPE_NULL
        mValueEditText.setOnFocusChangeListener { _, hasFocus ->
            if(hasFocus){
                lifecycleScope.launch {
                    mPosition = showBottomListPopup(
                        mActivity as Context,
                        " ${mDataBind.hint}",
                        switchText.toTypedArray()
                    )
                    // Index 0 shows the disabled text, saved as 0, and index 1 shows the enabled
                    // text, saved as 1.
                    mValueEditText.setText(switchText[mPosition])
                }
            }
        }
    }

    override fun showLoading() {
        mLoading.setTitle(getString(R.string.tips_settings_saving)).show()
    }

    override fun dismissLoading() {
        mLoading.dismiss()
    }

    private fun updateSetting(value: String) {
        when (SettingId.get(mSetting.key.id)) {
            SettingId.ScanMode, SettingId.ScanMode2, SettingId.ScanMode3,
            SettingId.ScanMode4, SettingId.ScanMode5, SettingId.ScanMode6,
            SettingId.ScanMode7, SettingId.ScanMode8 -> {
                // Converts the label back by exact string match: the large-bolt text gives Int 3,
                // and any other text gives 0.
                mSetting.value = if(value == getString(R.string.setting_large_bolt_mode)) 3 else 0
            }

            SettingId.ChannelEnabled, SettingId.ChannelEnabled2, SettingId.ChannelEnabled3,
            SettingId.ChannelEnabled4, SettingId.ChannelEnabled5, SettingId.ChannelEnabled6,
            SettingId.ChannelEnabled7, SettingId.ChannelEnabled8 -> {
                // Exact match on the enabled text gives Int 1, and anything else gives 0.
                mSetting.value = if(value == getString(R.string.enabled)) 1 else 0
            }

            else -> {
                // toFloat throws NumberFormatException on text such as "." or "1.2.3" before the
                // assignment runs, so mSetting.value keeps its old value and save reports the
                // error; "12" becomes 12.0f.
                mSetting.value = value.toFloat()
            }
        }
    }

    private fun checkSetting(): Boolean {
        // Every key falls to the else branch, so this returns true for all settings.
        when (mSetting.key) {
            else -> {
                return true
            }
        }
    }

    private fun toJsonStr(): String {
        // The value field carries an Int for scan-mode and channel-enabled settings and a Float
        // for the rest, following updateSetting.
        val json = JSONObject()
        json["id"] = mSetting.key.id
        json["name"] = mSetting.key.name
        json["type"] = mSetting.key.type
        json["len"] = mSetting.len
        json["value"] = mSetting.value
        return json.toJSONString()
    }

    private fun save() {
        // The keyboard is hidden first, so it is already closed when either error toast below
        // appears.
        hideSoftKeyboard()
        // 检查输入
        if (mValueEditText.text!!.isEmpty()) {
            getString(R.string.head_title_input).errorToast()
            return
        }
        // 更新对象
        try {
            // mSetting is changed in place here, before checkSetting runs, so it stays changed
            // even if the check were to fail.
            updateSetting(mValueEditText.text.toString())
        } catch (e: NumberFormatException) {
            getString(R.string.head_title_input).errorToast()
            return
        }
        // 检查参数
        if (checkSetting()) {
            // json
            val jsonStr = toJsonStr()
            // Listeners subscribed to the "editSetting" key get the JSON string; save itself only
            // shows the loading popup through the base class, if at all.
            LiveEventBus.get<Any>("editSetting").post(jsonStr)
        }
    }

}
