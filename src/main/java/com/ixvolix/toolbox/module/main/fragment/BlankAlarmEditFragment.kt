/*
 * Edits one alarm-related peripheral setting that arrives in the fragment arguments, then
 * publishes the edited setting as JSON. initData reads the serialized PeripheralSetting and a
 * title, then sets up the value field by SettingId: plain text for thresholds and the period, a
 * bottom-sheet picker for enumerated fields (operator, type, level, actions), or whole seconds
 * converted from stored milliseconds for any other id. mPosition is state shared between the two
 * halves: the picker and initData write an index into an enum's values(), and updateSetting reads
 * the same index to write back that enum's value. save rejects empty text, runs updateSetting,
 * serializes mSetting and posts it on the "editSetting" LiveEventBus channel. initView and
 * initData must both have run before save, because save relies on the lateinit fields they fill.
 */
package com.ixvolix.toolbox.module.main.fragment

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
import com.ixvolix.toolbox.module.main.model.AlarmActions
import com.ixvolix.toolbox.module.main.model.AlarmDCType
import com.ixvolix.toolbox.module.main.model.AlarmLevel
import com.ixvolix.toolbox.module.main.model.AlarmOperator
import com.ixvolix.toolbox.module.main.model.AlarmSASType
import com.ixvolix.toolbox.module.main.model.AlarmSAType
import com.ixvolix.toolbox.module.main.model.AlarmSPTActions
import com.ixvolix.toolbox.module.main.model.AlarmSPType
import com.ixvolix.toolbox.module.main.model.AlarmSQType
import com.ixvolix.toolbox.module.main.model.AlarmSType
import com.ixvolix.toolbox.module.main.model.AlarmSVTActions
import com.ixvolix.toolbox.module.main.model.AlarmSVTType
import com.ixvolix.toolbox.module.main.model.PeripheralGroup
import com.ixvolix.toolbox.module.main.model.PeripheralModel
import com.ixvolix.toolbox.module.main.model.PeripheralSetting
import com.ixvolix.toolbox.module.main.model.SettingId
import com.ixvolix.toolbox.module.main.vm.PeripheralViewModel
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.fragment_sensor_setting_edit.*
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Description: 传感器参数设置页
 */
class BlankAlarmEditFragment : BaseDataBindVMFragment<FragmentSensorSettingEditBinding>() {

    /**
     * Injected through Koin; its only use here is being handed to the base class by getViewModel.
     */
    private val mViewModel: PeripheralViewModel by viewModel()
    /**
     * Resolved once, when the fragment is constructed, from Settings.Peripheral.model; its group
     * picks which enum family the Type and Actions settings use.
     */
    private val mModel: PeripheralModel = PeripheralModel.getModel(Settings.Peripheral.model)

    /**
     * Created in initView; showLoading and dismissLoading depend on initView having run first.
     */
    private lateinit var mLoading: LoadingPopupView

    /**
     * Index into the option array shown by the picker. updateSetting uses it to index values() of
     * the same enum, so the display order and the write-back order must match. For example, if the
     * picker returns 2 for a level setting, AlarmLevel.values()[2].value is stored.
     */
    var mPosition = 0

    /**
     * Assigned only in initData from the arguments; calling save before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mSetting: PeripheralSetting

    override fun getLayoutRes(): Int = R.layout.fragment_sensor_setting_edit

    override fun getViewModel(): BaseViewModel? = mViewModel

    override fun initView() {
        mLoading = XPopup.Builder(mActivity).asLoading()
        // Saving is triggered only by this button; the edit text has no submit action of its own
        // here.
        mSaveButton.setOnClickListener { save() }
    }

    override fun initData() {
        // If arguments is null, nothing here runs, so mSetting stays uninitialized and the field
        // stays empty.
        arguments?.apply {
            with(this) {
                // The cast needs a non-null PeripheralSetting under SETTING; if the entry is
                // missing, the cast throws.
                val setting = getSerializable(SETTING) as PeripheralSetting
                mSetting = setting
                // The title is also reused as the heading of the bottom-list popup in
                // initSelectedText.
                mDataBind.hint = getString(TITLE)

                // The result of this when becomes the displayed text. Each picker branch also
                // configures the field and seeds mPosition as a side effect.
                mDataBind.value = when(SettingId.get(setting.key.id)){
                    // Thresholds are shown with the value's toString, and no key listener is set
                    // by this code, so any text can be typed; updateSetting later parses it as a
                    // Float.
                    SettingId.Alarm1Threshold,
                    SettingId.Alarm2Threshold,
                    SettingId.Alarm3Threshold,
                    SettingId.Alarm4Threshold -> setting.value.toString()
                    SettingId.AlarmPeriod -> {setting.value.toString()}
                    SettingId.Alarm1Operator, SettingId.Alarm2Operator,SettingId.Alarm3Operator, SettingId.Alarm4Operator->{
                        //运算符
                        val options = AlarmOperator.values().map { getString(it.desc.toInt()) }.toTypedArray()
                        initSelectedText(options)
                        // get maps the stored numeric value to an enum constant, and pos maps that
                        // constant's desc to its index in values(). The stored value's text form
                        // must parse as an Int, or this line throws.
                        mPosition = AlarmOperator.pos(AlarmOperator.get(setting.value.toString().toInt()).desc)
                        // desc is converted with toInt and used as a string resource id, the same
                        // way as for the option labels built above.
                        getString(AlarmOperator.get(setting.value.toString().toInt()).desc.toInt())

                    }
                    SettingId.Alarm1Type,
                    SettingId.Alarm2Type,
                    SettingId.Alarm3Type,
                    SettingId.Alarm4Type ->{
                        // This group-to-enum mapping is repeated in updateSetting; changing a
                        // branch here without changing the matching one there writes a value from
                        // a different enum.
                        when(mModel.group) {
                            PeripheralGroup.SA -> {
                                val options = AlarmSAType.values().map { getString(it.desc.toInt()) }.toTypedArray()
                                initSelectedText(options)
                                mPosition = AlarmSAType.pos(AlarmSAType.get(setting.value.toString().toInt()).desc)
                                getString(AlarmSAType.get(setting.value.toString().toInt()).desc.toInt())
                            }
                            // SAS and DS share the same type enum.
                            PeripheralGroup.SAS,PeripheralGroup.DS -> {
                                val options = AlarmSASType.values().map { getString(it.desc.toInt()) }.toTypedArray()
                                initSelectedText(options)
                                mPosition = AlarmSASType.pos(AlarmSASType.get(setting.value.toString().toInt()).desc)
                                getString(AlarmSASType.get(setting.value.toString().toInt()).desc.toInt())
                            }
                            PeripheralGroup.DC -> {
                                val options = AlarmDCType.values().map { getString(it.desc.toInt()) }.toTypedArray()
                                initSelectedText(options)
                                mPosition = AlarmDCType.pos(AlarmDCType.get(setting.value.toString().toInt()).desc)
                                getString(AlarmDCType.get(setting.value.toString().toInt()).desc.toInt())
                            }
                            PeripheralGroup.SVT-> {
                                val options = AlarmSVTType.values().map { getString(it.desc.toInt()) }.toTypedArray()
                                initSelectedText(options)
                                mPosition = AlarmSVTType.pos(AlarmSVTType.get(setting.value.toString().toInt()).desc)
                                getString(AlarmSVTType.get(setting.value.toString().toInt()).desc.toInt())
                            }
                            PeripheralGroup.SQ -> {
                                val options = AlarmSQType.values().map { getString(it.desc.toInt()) }.toTypedArray()
                                initSelectedText(options)
                                mPosition = AlarmSQType.pos(AlarmSQType.get(setting.value.toString().toInt()).desc)
                                getString(AlarmSQType.get(setting.value.toString().toInt()).desc.toInt())
                            }
                            PeripheralGroup.SPT -> {
                                val options = AlarmSPType.values().map { getString(it.desc.toInt()) }.toTypedArray()
                                initSelectedText(options)
                                mPosition = AlarmSPType.pos(AlarmSPType.get(setting.value.toString().toInt()).desc)
                                getString(AlarmSPType.get(setting.value.toString().toInt()).desc.toInt())
                            }
                            PeripheralGroup.ST->{
                                val options = AlarmSType.values().map { getString(it.desc.toInt()) }.toTypedArray()
                                initSelectedText(options)
                                mPosition = AlarmSType.pos(AlarmSType.get(setting.value.toString().toInt()).desc)
                                getString(AlarmSType.get(setting.value.toString().toInt()).desc.toInt())
                            }
                            else ->{
                                //SA
                                val options = AlarmSAType.values().map { getString(it.desc.toInt()) }.toTypedArray()
                                // Unlike the other branches, this fallback does not seed
                                // mPosition, so it keeps its current value (0 at first) until the
                                // user picks from the list.
                                initSelectedText(options)
                                getString(AlarmSAType.get(setting.value.toString().toInt()).desc.toInt())
                            }
                        }
                    }
                    SettingId.Alarm1Level,
                    SettingId.Alarm2Level,
                    SettingId.Alarm3Level,
                    SettingId.Alarm4Level ->{
                        //告警级别
                        val options = AlarmLevel.values().map { getString(it.desc.toInt()) }.toTypedArray()
                        initSelectedText(options)
                        mPosition = AlarmLevel.pos(AlarmLevel.get(setting.value.toString().toInt()).desc)
                        getString(AlarmLevel.get(setting.value.toString().toInt()).desc.toInt())
                    }
                    SettingId.Alarm1Actions,
                    SettingId.Alarm2Actions,
                    SettingId.Alarm3Actions,
                    SettingId.Alarm4Actions ->{
                        // Only SVT and SPT have their own action enums; every other group uses
                        // AlarmActions, and updateSetting mirrors this split.
                        when(mModel.group){
                            PeripheralGroup.SVT -> {
                                //告警动作 SVT
                                val options = AlarmSVTActions.values().map { getString(it.desc.toInt()) }.toTypedArray()
                                initSelectedText(options)
                                mPosition = AlarmSVTActions.pos(AlarmSVTActions.get(setting.value.toString().toInt()).desc)
                                getString(AlarmSVTActions.get(setting.value.toString().toInt()).desc.toInt())
                            }
                            PeripheralGroup.SPT -> {
                                //告警动作 SPT
                                val options = AlarmSPTActions.values().map { getString(it.desc.toInt()) }.toTypedArray()
                                initSelectedText(options)
                                mPosition = AlarmSPTActions.pos(AlarmSPTActions.get(setting.value.toString().toInt()).desc)
                                getString(AlarmSPTActions.get(setting.value.toString().toInt()).desc.toInt())
                            }
                            else -> {
                                //告警动作
                                val options = AlarmActions.values().map { getString(it.desc.toInt()) }.toTypedArray()
                                initSelectedText(options)
                                mPosition = AlarmActions.pos(AlarmActions.get(setting.value.toString().toInt()).desc)
                                getString(AlarmActions.get(setting.value.toString().toInt()).desc.toInt())
                            }
                        }
                    }
                    else -> {
                        // Any other id is treated as a duration: only the characters in
                        // R.string.digits_number are accepted, and the unit label is set to
                        // seconds.
                        initEditText(getString(R.string.digits_number),View.INVISIBLE)
                        mUnitTextView.text = getString(R.string.unit_second)
                        // The stored value is in milliseconds and is shown truncated to whole
                        // seconds, so 1500 displays as "1".
                        TimeUnit.MILLISECONDS.toSeconds(setting.value.toString().toLong()).toString()
                    }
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

    /**
     * The digits string is the full set of characters the key listener will accept.
     */
    private fun initEditText(digits: String, visibility: Int) {
        mUnitTextView.visibility = visibility
        mValueEditText.keyListener = DigitsKeyListener.getInstance(digits)
    }

    private fun initSelectedText(options: Array<String>){
        mUnitTextView.visibility = View.INVISIBLE
        val text = mValueEditText
        // TYPE_NULL keeps the soft keyboard from opening, so the field can only change through the
        // popup.
        text.inputType = InputType.TYPE_NULL
        // The popup opens when focus is gained. Android calls this listener only when focus
        // changes, so tapping an already focused field does not reopen it.
        text.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // The coroutine belongs to the fragment's lifecycleScope, so a pending popup
                // result is dropped if the fragment is destroyed.
                lifecycleScope.launch {
                    mPosition = showBottomListPopup(mActivity, " ${mDataBind.hint}", options)
                    // Writing the chosen label into the field is also what lets save's empty-text
                    // check pass for picker fields.
                    text.setText(options[mPosition])
                }
            }
        }
    }

    /**
     * The text argument is read only by the threshold, period and duration branches; the
     * enumerated branches ignore it and use mPosition.
     */
    private fun updateSetting(value : String){
        when(SettingId.get(mSetting.key.id)){
            SettingId.Alarm1Operator, SettingId.Alarm2Operator,SettingId.Alarm3Operator, SettingId.Alarm4Operator ->{
                //运算符
                mSetting.value = AlarmOperator.values()[mPosition].value
            }
            SettingId.Alarm1Level,
            SettingId.Alarm2Level,
            SettingId.Alarm3Level,
            SettingId.Alarm4Level ->{
                //告警级别
                mSetting.value = AlarmLevel.values()[mPosition].value
            }
            SettingId.Alarm1Actions,
            SettingId.Alarm2Actions,
            SettingId.Alarm3Actions,
            SettingId.Alarm4Actions ->{
                when(mModel.group){
                    PeripheralGroup.SVT-> {
                        //告警动作 SVT
                        mSetting.value = AlarmSVTActions.values()[mPosition].value
                    }
                    PeripheralGroup.SPT-> {
                        //告警动作 SPT
                        mSetting.value = AlarmSPTActions.values()[mPosition].value
                    }
                    else -> {
                        //告警动作
                        mSetting.value = AlarmActions.values()[mPosition].value
                    }
                }
            }
            SettingId.Alarm1Type,
            SettingId.Alarm2Type,
            SettingId.Alarm3Type,
            SettingId.Alarm4Type ->{
                when(mModel.group){
                    PeripheralGroup.SA -> {
                        //告警判定项 SA
                        mSetting.value = AlarmSAType.values()[mPosition].value
                    }
                    PeripheralGroup.SAS,PeripheralGroup.DS -> {
                        //告警判定项 SAS DS
                        mSetting.value = AlarmSASType.values()[mPosition].value
                    }
                    PeripheralGroup.DC -> {
                        //告警判定项 DC
                        mSetting.value = AlarmDCType.values()[mPosition].value
                    }
                    PeripheralGroup.SVT-> {
                        //告警判定项 SVT
                        mSetting.value = AlarmSVTType.values()[mPosition].value
                    }
                    PeripheralGroup.SQ -> {
                        //告警判定项 SQ
                        mSetting.value = AlarmSQType.values()[mPosition].value
                    }
                    PeripheralGroup.SPT -> {
                        //告警判定项 SPT
                        mSetting.value = AlarmSPType.values()[mPosition].value
                    }
                    PeripheralGroup.ST->{
                        //告警判定项 ST
                        mSetting.value = AlarmSType.values()[mPosition].value
                    }
                    else ->{
                        //告警判定项 SA
                        mSetting.value = AlarmSAType.values()[mPosition].value
                    }
                }
            }
            SettingId.Alarm1Threshold,
            SettingId.Alarm2Threshold,
            SettingId.Alarm3Threshold,
            SettingId.Alarm4Threshold ->{
                // toFloat accepts text such as "12.5"; text that does not parse throws
                // NumberFormatException, which save catches.
                mSetting.value = value.toFloat()
            }
            SettingId.AlarmPeriod ->{
                // The text is parsed as a Float and then truncated toward zero, so "12.7" is
                // stored as 12.
                mSetting.value = value.toFloat().toInt()
            }
            else ->{
                // The text is parsed as whole seconds exactly as typed, so "1.5" throws
                // NumberFormatException. It is stored as milliseconds.
                mSetting.value = TimeUnit.SECONDS.toMillis(value.toLong()).toInt()
            }
        }
    }

    private fun checkSetting() : Boolean{
        mSetting.key
        return true
    }

    /**
     * The payload carries the key's id, name and type plus len and value. value has whatever
     * runtime type updateSetting assigned, such as Float for thresholds or Int for the period and
     * durations.
     */
    private fun toJsonStr() : String{
        val jsonObj = JSONObject()
        jsonObj["id"] = mSetting.key.id
        jsonObj["name"] = mSetting.key.name
        jsonObj["type"] = mSetting.key.type
        jsonObj["len"] = mSetting.len
        jsonObj["value"] = mSetting.value
        return jsonObj.toJSONString()
    }

    private fun save() {
        hideSoftKeyboard()
        // A picker field that was never opened still holds the text set in initData, so it passes
        // this check.
        if (mValueEditText.text!!.isEmpty()) {
            errorToast(getString(R.string.head_title_input))
            return
        }
        // Only NumberFormatException is turned into a toast; any other exception from
        // updateSetting propagates.
        try {
            updateSetting(mValueEditText.text.toString())
        } catch (e: NumberFormatException) {
            errorToast(getString(R.string.head_title_input))
            return
        }
        // checkSetting returns true, so the setting is posted whenever updateSetting completes.
        if (checkSetting()) {
            val str = toJsonStr()
            // The result goes out as a String on the "editSetting" channel. This code does not
            // call the loading popup, so any saving feedback depends on whoever receives the post.
            LiveEventBus.get<Any>("editSetting").post(str)
        }

    }

    companion object {
        /**
         * These are the argument keys the creator of this fragment must use: a Serializable
         * PeripheralSetting under SETTING and a String under TITLE.
         */
        const val SETTING = "setting"
        const val TITLE = "title"
    }

}
