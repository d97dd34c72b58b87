/*
 * Shows and edits one peripheral setting. initData takes the PeripheralSetting and a title from
 * the fragment arguments, picks an editor style by the setting's SettingId, seeds mPosition or
 * mPeriod from the stored value and binds the display text. Settings chosen from a list make the
 * edit field untypable and open a picker when it gains focus; numeric settings get a key listener
 * that limits which characters can be typed. On save, updateSetting turns the edited text, or
 * mPosition, back into mSetting.value; toJsonStr then serialises the setting, and the JSON string
 * is posted on the "editSetting" LiveEventBus key. Each SettingId branch in initData must agree
 * with the same branch in updateSetting on positions, list order and units.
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
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.base.fragment.BaseDataBindVMFragment
import com.ixvolix.toolbox.base.vm.BaseViewModel
import com.ixvolix.toolbox.config.Settings
import com.ixvolix.toolbox.constant.Sensor
import com.ixvolix.toolbox.databinding.FragmentSensorSettingEditBinding
import com.ixvolix.toolbox.ext.errorToast
import com.ixvolix.toolbox.module.main.model.Acc1Odr
import com.ixvolix.toolbox.module.main.model.Acc1Odr2
import com.ixvolix.toolbox.module.main.model.Acc1Samples
import com.ixvolix.toolbox.module.main.model.Acc3Odr
import com.ixvolix.toolbox.module.main.model.Acc3Odr2
import com.ixvolix.toolbox.module.main.model.Acc3Odr3
import com.ixvolix.toolbox.module.main.model.Acc3Odr4
import com.ixvolix.toolbox.module.main.model.Acc3Odr5
import com.ixvolix.toolbox.module.main.model.Acc3Odr6
import com.ixvolix.toolbox.module.main.model.Acc3Odr7
import com.ixvolix.toolbox.module.main.model.Acc3Odr8
import com.ixvolix.toolbox.module.main.model.Acc3Range
import com.ixvolix.toolbox.module.main.model.Acc3Range2
import com.ixvolix.toolbox.module.main.model.Acc3Samples
import com.ixvolix.toolbox.module.main.model.Acc3Samples2
import com.ixvolix.toolbox.module.main.model.AlarmLed
import com.ixvolix.toolbox.module.main.model.AlarmLed2
import com.ixvolix.toolbox.module.main.model.AlarmLedCnt
import com.ixvolix.toolbox.module.main.model.AlarmLedLast
import com.ixvolix.toolbox.module.main.model.BaudRate
import com.ixvolix.toolbox.module.main.model.GainSelect
import com.ixvolix.toolbox.module.main.model.GroupInterval
import com.ixvolix.toolbox.module.main.model.LoraChannel
import com.ixvolix.toolbox.module.main.model.LoraRegion
import com.ixvolix.toolbox.module.main.model.MeshMode
import com.ixvolix.toolbox.module.main.model.Odr
import com.ixvolix.toolbox.module.main.model.Periods
import com.ixvolix.toolbox.module.main.model.PeripheralGroup
import com.ixvolix.toolbox.module.main.model.PeripheralModel
import com.ixvolix.toolbox.module.main.model.PeripheralSetting
import com.ixvolix.toolbox.module.main.model.Samples
import com.ixvolix.toolbox.module.main.model.SettingId
import com.ixvolix.toolbox.module.main.model.SystemMode
import com.ixvolix.toolbox.module.main.model.TriggerAction
import com.ixvolix.toolbox.module.main.vm.PeripheralViewModel
import kotlinx.android.synthetic.main.fragment_sensor_setting_edit.*
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit

/**
 * The layout supplies mValueEditText, mUnitTextView and mSaveButton through the synthetic view
 * import, and the binding's hint and value variables receive the title and the formatted current
 * value.
 */
class SensorSettingEditFragment : BaseDataBindVMFragment<FragmentSensorSettingEditBinding>() {

    companion object {
        /**
         * Argument key for the text bound to the binding's hint in initData; if it is absent,
         * getString returns null and the hint is null.
         */
        const val TITLE = "title"
        /**
         * Argument key for the serialized PeripheralSetting. initData casts it to the non-null
         * type without a check, so the fragment must be opened with this key holding a
         * PeripheralSetting.
         */
        const val SETTING = "setting"
    }

    /**
     * Created in initView and used by showLoading and dismissLoading, so neither override may run
     * before initView has assigned it.
     */
    private lateinit var mLoading: LoadingPopupView
    // 传感器设置模型
    private lateinit var mSetting: PeripheralSetting

    // 选项列表中当前选中的位置
    var mPosition = 0

    /**
     * Resolved through Koin's viewModel delegate on first access; getViewModel hands it to the
     * base class.
     */
    private val mViewModel: PeripheralViewModel by viewModel()

    /**
     * Periods entry for the period-type settings. initData replaces NONE only when
     * Periods.parseToPeriod recognises the stored milliseconds, and updateSetting writes a period
     * back only when this field is not NONE.
     */
    var mPeriod = Periods.NONE

    // 外设型号
    private val mModel = PeripheralModel.getModel(Settings.Peripheral.model)
    /**
     * Read once, together with mModel, when the fragment is constructed, so the whole editor
     * follows the peripheral selected at that moment. initNetModeSelection compares its integer
     * form with fixed product numbers to choose which network modes are offered.
     */
    private val mProduct = Settings.Peripheral.id

    override fun getLayoutRes(): Int = R.layout.fragment_sensor_setting_edit

    override fun getViewModel(): BaseViewModel = mViewModel

    /**
     * Builds the saving popup before any loading hook can use it, and routes every save-button tap
     * through save.
     */
    override fun initView() {

        // 加载动画
        mLoading = XPopup.Builder(mActivity).asLoading()

        // Each tap runs save, which hides the keyboard, validates and converts the text, then
        // posts the JSON on the event bus.
        mSaveButton.setOnClickListener {
            save()
        }
    }

    /**
     * Called with the setting to edit. If arguments is null the whole block is skipped, mSetting
     * stays uninitialised, and a later save would throw UninitializedPropertyAccessException when
     * it reads the lateinit field.
     */
    override fun initData() {
        arguments?.let { it ->
            mSetting = it.getSerializable(SETTING) as PeripheralSetting
            mDataBind.hint = it.getString(TITLE)

            // Fallback display text. Branches whose when ends in "else -> value" keep it when the
            // stored number matches no known entry.
            var value = "Unknown device type"
            // Every branch reads mSetting.value through toString(), so a stored Number, Boolean or
            // String is accepted; String.toInt() and toLong() throw NumberFormatException if that
            // text is not a whole number, for example "1.0".
            when(SettingId.get(mSetting.key.id)) {
                // System Mode
                SettingId.SystemMode -> {
                    // The "HR-WUT" model gets the three-entry picker whose first label is
                    // setting_system_mode_work2; every other model gets the five-entry picker with
                    // setting_system_mode_work.
                    if (mModel.model == "HR-WUT"){
                        initSystemModeSelection2()
                        // The stored number is used directly as the list position; for example,
                        // stored 2 gives position 2, the offline entry in both pickers.
                        mPosition = mSetting.value.toString().toInt()
                        value = when(mSetting.value.toString().toInt()) {
                            SystemMode.Work.id       -> getString(R.string.setting_system_mode_work2)
                            SystemMode.Inspection.id -> getString(R.string.setting_system_mode_inspection)
                            SystemMode.Offline.id    -> getString(R.string.setting_system_mode_offline)
                            SystemMode.Patrol.id     -> getString(R.string.setting_system_mode_patrol)
                            SystemMode.Display.id    -> getString(R.string.setting_system_mode_display)
                            else                     -> value
                        }
                    }else{
                        initSystemModeSelection()
                        mPosition = mSetting.value.toString().toInt()
                        value = when(mSetting.value.toString().toInt()) {
                            SystemMode.Work.id       -> getString(R.string.setting_system_mode_work)
                            SystemMode.Inspection.id -> getString(R.string.setting_system_mode_inspection)
                            SystemMode.Offline.id    -> getString(R.string.setting_system_mode_offline)
                            SystemMode.Patrol.id     -> getString(R.string.setting_system_mode_patrol)
                            SystemMode.Display.id    -> getString(R.string.setting_system_mode_display)
                            else                     -> value
                        }
                    }
                }
                // Mesh模式
                SettingId.ProvisioningMode -> {
                    // updateSetting saves this setting by matching the chosen label text, not by
                    // mPosition, so the picked label alone decides the stored value.
                    initMeshModeSelection()
                    mPosition = mSetting.value.toString().toInt()
                    // Stored ids are shown through MeshMode; a number that matches no MeshMode id
                    // keeps the "Unknown device type" text.
                    value = when(mSetting.value.toString().toInt()) {
                        MeshMode.GroupingMode.id     -> getString(R.string.setting_provision_mode1)
                        MeshMode.TimeMode.id         -> getString(R.string.setting_provision_mode2)
                        MeshMode.ContinuousMode.id   -> getString(R.string.setting_provision_mode3)
                        MeshMode.BroadcastMode.id    -> getString(R.string.setting_provision_mode4)
                        MeshMode.BroadcastMode2.id   -> getString(R.string.setting_provision_mode5)
                        MeshMode.TriggerMode.id      -> getString(R.string.setting_provision_mode6)
                        else                         -> value
                    }
                }

                // 网络模式
                SettingId.NetWorkMode -> {
                    // Stored values 0 to 5 each have a label; anything else shows
                    // setting_device_mode. updateSetting maps labels back to these numbers and
                    // falls back to 0 for unmatched text.
                    initNetModeSelection()
                    mPosition = mSetting.value.toString().toInt()
                    value = when(mSetting.value.toString().toInt()) {
                        0 -> getString(R.string.setting_network_mode1)
                        1 -> getString(R.string.setting_network_mode2)
                        2 -> "Wi-Fi"
                        3 -> "NB"
                        4 -> "LoraWan"
                        5 -> "Private 4G"
                        else -> getString(R.string.setting_device_mode)
                    }
                }

                // 通信周期
                SettingId.CommunicationPeriod -> {
                    initPeriodSelectedText(Sensor.COMMUNICATION_PERIODS)

                    // parseToPeriod turns the stored milliseconds into a Periods entry when one
                    // matches, and that entry's number and unit are shown. Otherwise the
                    // milliseconds are shown as whole seconds, truncated: 1500 becomes "1" and
                    // 90000 becomes "90".
                    val period = Periods.parseToPeriod(mSetting.value.toString().toLong())
                    if (period != null) {
                        mPeriod = period
                        mUnitTextView.text = getString(period.unitRes)
                        value = period.value.toString()
                    } else {
                        mUnitTextView.text = getString(R.string.unit_second)
                        value = TimeUnit.MILLISECONDS.toSeconds(mSetting.value.toString().toLong()).toString()
                    }

                }

                SettingId.CommunicationOffset -> {
                    // Same display rule as CommunicationPeriod, but the picker offers
                    // Sensor.COMMUNICATION_DELAY_PERIODS.
                    initPeriodSelectedText(Sensor.COMMUNICATION_DELAY_PERIODS)

                    val period = Periods.parseToPeriod(mSetting.value.toString().toLong())
                    if (period != null) {
                        mPeriod = period
                        mUnitTextView.text = getString(period.unitRes)
                        value = period.value.toString()
                    } else {
                        mUnitTextView.text = getString(R.string.unit_second)
                        value = TimeUnit.MILLISECONDS.toSeconds(mSetting.value.toString().toLong()).toString()
                    }

                }


                SettingId.CommunicationPeriod2 -> {
                    // Same display rule again, with the Sensor.COMMUNICATION_PERIODS2 options.
                    initPeriodSelectedText(Sensor.COMMUNICATION_PERIODS2)

                    val period = Periods.parseToPeriod(mSetting.value.toString().toLong())
                    if (period != null) {
                        mPeriod = period
                        mUnitTextView.text = getString(period.unitRes)
                        value = period.value.toString()
                    } else {
                        mUnitTextView.text = getString(R.string.unit_second)
                        value = TimeUnit.MILLISECONDS.toSeconds(mSetting.value.toString().toLong()).toString()
                    }

                }
                // The picker offers 1, 2, 4 and 8, and the stored number is shown as is. mPosition
                // is not seeded, because updateSetting parses the chosen text as an Int; choosing
                // "4" stores 4.
                SettingId.GroupSize -> {
                    initSelectedText(arrayOf("1", "2", "4", "8"))
                    value = mSetting.value.toString()
                }
                SettingId.GroupInterval -> {
                    // updateSetting reads GroupInterval.values()[mPosition], so mPosition is the
                    // entry's index, not the stored milliseconds.
                    mPosition = GroupInterval.get(mSetting.value.toString().toInt()).ordinal
                    // Options come from GroupInterval.values() in declaration order, so index i in
                    // the picker is the same entry as values()[i] in updateSetting.
                    initSelectedText(GroupInterval.values().map { it.desc }.toTypedArray())
                    value = GroupInterval.get(mSetting.value.toString().toInt()).desc
                }
                // Free decimal entry for the physical coefficients. Only the length, preload,
                // speed and frequency keys show a unit; the rest leave the unit view visible but
                // empty.
                SettingId.ObjTempK1,
                SettingId.ObjTempK2,
                SettingId.RodTempK1,
                SettingId.RodTempK2,
                SettingId.SpeedObject,
                SettingId.PeriodCoef,
                SettingId.InitialPeriod,
                SettingId.InitialLength,
                SettingId.LengthRod,
                SettingId.ObjectLength,
                SettingId.ObjectRadius,
                SettingId.VibrationKX,
                SettingId.VibrationKY,
                SettingId.VibrationKZ,
                SettingId.BaseFrequency -> {
                    // digits_number_decimal limits which characters can be typed; updateSetting
                    // parses the text with toFloatOrNull()!!, so text such as "." passes the
                    // listener but fails on save.
                    val normalDigits = getString(R.string.digits_number_decimal)
                    initEditText(normalDigits, View.VISIBLE)
                    // The inner lookup repeats the outer key. Keys in the case list that are not
                    // named here, such as ObjTempK1 or VibrationKX, fall to the empty unit.
                    mUnitTextView.text = when(SettingId.get(mSetting.key.id)) {
                        SettingId.ObjectLength -> getString(R.string.unit_length)
                        SettingId.ObjectRadius -> getString(R.string.unit_length)
                        SettingId.LengthRod -> getString(R.string.unit_length)
                        SettingId.InitialPeriod -> getString(R.string.unit_preload)
                        SettingId.InitialLength -> getString(R.string.unit_length)
                        SettingId.SpeedObject -> getString(R.string.unit_speedobject)
                        SettingId.BaseFrequency -> getString(R.string.unit_frequency)
                        else -> ""
                    }
                    value = mSetting.value.toString()
                }
                // Same decimal editor as above; the single-entry when always picks the elasticity
                // unit for this key.
                SettingId.ElasticityModules -> {
                    val normalDigits = getString(R.string.digits_number_decimal)
                    initEditText(normalDigits, View.VISIBLE)
                    mUnitTextView.text = when(SettingId.get(mSetting.key.id)) {
                        SettingId.ElasticityModules   -> getString(R.string.unit_elasticity_modules)
                        else -> ""
                    }
                    value = mSetting.value.toString()
                }
                // Same decimal editor with the sectional-area unit.
                SettingId.SectionalArea -> {
                    val normalDigits = getString(R.string.digits_number_decimal)
                    initEditText(normalDigits, View.VISIBLE)
                    mUnitTextView.text = when(SettingId.get(mSetting.key.id)) {
                        SettingId.SectionalArea   -> getString(R.string.unit_sectional_area)
                        else -> ""
                    }
                    value = mSetting.value.toString()
                }
                // Same decimal editor with the length unit.
                SettingId.ClampedLength -> {
                    val normalDigits = getString(R.string.digits_number_decimal)
                    initEditText(normalDigits, View.VISIBLE)
                    mUnitTextView.text = when(SettingId.get(mSetting.key.id)) {
                        SettingId.ClampedLength   -> getString(R.string.unit_length)
                        else -> ""
                    }
                    value = mSetting.value.toString()
                }

                SettingId.InspectionFlags -> {
                    // The stored flag is 1-based while the picker is 0-based: stored 1 shows the
                    // static label at position 0, stored 2 shows the dynamic label at position 1,
                    // and updateSetting adds 1 back on save.
                    val selectedEnable = arrayOf(getString(R.string.setting_samples_static_mode),
                        getString(R.string.setting_samples_dynamic_mode))
                    initSelectedText(selectedEnable)
                    // A stored value outside 1..2 gives an index outside selectedEnable, and the
                    // lookup on the next line throws ArrayIndexOutOfBoundsException.
                    mPosition = mSetting.value.toString().toInt() - 1
                    value = selectedEnable[mSetting.value.toString().toInt() - 1]
                }
                SettingId.ModbusProtobuf -> {
                    // Unlike InspectionFlags, this flag is 0-based: stored 0 and 1 index the two
                    // labels directly, and updateSetting saves mPosition unchanged.
                    val selectedEnable = arrayOf(getString(R.string.setting_modbus_static_mode),
                            getString(R.string.setting_modbus_dynamic_mode))
                    initSelectedText(selectedEnable)
                    mPosition = mSetting.value.toString().toInt()
                    value = selectedEnable[mSetting.value.toString().toInt()]
                }

                // Shown as a free decimal field, but updateSetting saves these keys with
                // toIntOrNull()!!. Typing "1.5" passes the key listener, then the save is rejected
                // with the head_title_input2 message.
                SettingId.RatePeriod2,
                SettingId.RatePeriod -> {
                    val normalDigits = getString(R.string.digits_number_decimal)
                    initEditText(normalDigits, View.VISIBLE)
                    value = mSetting.value.toString()
                }

                // 检测周期 Inspection Period
                SettingId.InspectionPeriod -> {
                    // The period options depend on the peripheral group through
                    // getInspectionPeriodSection; the display rule matches the other period
                    // settings.
                    initPeriodSelectedText(getInspectionPeriodSection())

                    val period = Periods.parseToPeriod(mSetting.value.toString().toLong())
                    if (period != null) {
                        mPeriod = period
                        mUnitTextView.text = getString(period.unitRes)
                        value = period.value.toString()
                    } else {
                        mUnitTextView.text = getString(R.string.unit_second)
                        value = TimeUnit.MILLISECONDS.toSeconds(mSetting.value.toString().toLong()).toString()
                    }

                }

                //加速度采样率 acc odr
                SettingId.Odr -> {
                    // The stored number is taken as the picker index, and updateSetting reads
                    // Odr.values()[mPosition].value. The two agree only while each Odr entry's
                    // value equals its ordinal.
                    mPosition = mSetting.value.toString().toInt()
                    initSelectedText(Odr.values().map { it.desc }.toTypedArray())
                    value = Odr.get(mSetting.value.toString().toInt()).desc
                }
                // Samples.pos looks up the index by the entry's desc, so the position follows list
                // order rather than the raw stored number.
                SettingId.Samples -> {
                    mPosition = Samples.pos(Samples.get(mSetting.value.toString().toInt()).desc)
                    initSelectedText(Samples.values().map { it.desc }.toTypedArray())
                    value = Samples.get(mSetting.value.toString().toInt()).desc
                }
                // BaudRate follows the Samples pattern: the stored rate is mapped to its desc, the
                // desc to its index, and updateSetting reads values()[mPosition].value.
                SettingId.BaudRate -> {
                    mPosition = BaudRate.pos(BaudRate.get(mSetting.value.toString().toInt()).desc)
                    initSelectedText(BaudRate.values().map { it.desc }.toTypedArray())
                    value = BaudRate.get(mSetting.value.toString().toInt()).desc
                }

                // 开关选项
                SettingId.BoltIsDemoMode,
                SettingId.IsDemoMode,
                SettingId.LargerEnable,
                SettingId.VelIsDisable,
                SettingId.DisIsDisable,
                SettingId.EnvIsDisable,
                SettingId.ACC3_XY_ENABLE,
                SettingId.ACC3_XY_ENABLE2,
                SettingId.ACC1_Z_ENABLE,
                SettingId.ACC1_Z_ENABLE2,
                SettingId.PeriodIsEnabled -> {

                    // Switch settings share one picker. Which label is shown depends on the stored
                    // value and whether the key is a disable flag.
                    initSwitchText()

                    // String.toBoolean() is true only for the text "true", ignoring case. The
                    // stored value must arrive as a Boolean or that text to count as true. The
                    // disable flags hold the inverse, so true shows as disabled for them.
                    val isDisableFlag = SettingId.get(mSetting.key.id) == SettingId.VelIsDisable
                            || SettingId.get(mSetting.key.id) == SettingId.DisIsDisable
                            || SettingId.get(mSetting.key.id) == SettingId.EnvIsDisable
                    // Worked cases: IsDemoMode stored true gives true != false, so enabled at
                    // position 0; VelIsDisable stored true gives true != true, which is false, so
                    // disabled at position 1. updateSetting compares the chosen label text, so
                    // mPosition does not decide what is saved.
                    if (mSetting.value.toString().toBoolean() != isDisableFlag) {
                        mPosition = 0
                        value = getString(R.string.enabled)
                    } else {
                        mPosition = 1
                        value = getString(R.string.disabled)
                    }
                }
                // Plain switches without inversion: a stored true shows enabled. updateSetting
                // saves 1 for enabled and 0 otherwise.
                SettingId.LORA_FLAG,
                SettingId.LORA_ACK,
                SettingId.DenEnable -> {
                    initSwitchText()

                    if (mSetting.value.toString().toBoolean()) {
                        mPosition = 0
                        value = getString(R.string.enabled)
                    } else {
                        mPosition = 1
                        value = getString(R.string.disabled)
                    }
                }

                //dis测量模式
                SettingId.DisMode -> {
                    // The stored measuring mode, 0 or 1, indexes the two labels directly and is
                    // saved back as mPosition.
                    val selectedEnable = arrayOf(getString(R.string.setting_dis_mode_li),
                        getString(R.string.setting_dis_mode_hi))
                    initSelectedText(selectedEnable)
                    mPosition = mSetting.value.toString().toInt()
                    value = selectedEnable[mSetting.value.toString().toInt()]
                }

                // Same switch handling as LORA_FLAG; updateSetting saves it in the plain switch
                // group as 1 or 0.
                SettingId.Acc3IsAuto -> {
                    initSwitchText()

                    if (mSetting.value.toString().toBoolean()) {
                        mPosition = 0
                        value = getString(R.string.enabled)
                    } else {
                        mPosition = 1
                        value = getString(R.string.disabled)
                    }
                }
                SettingId.ACC3_XY_RANGE,
                SettingId.ACC3_XY_RANGE2,
                SettingId.Acc3Range2,
                SettingId.Acc3Range -> {
                    // The stored number is used as the list index for whichever range enum is
                    // chosen below.
                    mPosition = mSetting.value.toString().toInt()
                    // Peripheral ids 80650 and 80600 use Acc3Range, all others Acc3Range2.
                    // updateSetting tests the negated condition, so both places must list the same
                    // ids.
                    if(Settings.Peripheral.id.toInt() == 80650 || Settings.Peripheral.id.toInt() == 80600){
                        initSelectedText(Acc3Range.values().map { it.desc }.toTypedArray())
                        value = Acc3Range.get(mSetting.value.toString().toInt()).desc
                    }else{
                        initSelectedText(Acc3Range2.values().map { it.desc }.toTypedArray())
                        value = Acc3Range2.get(mSetting.value.toString().toInt()).desc
                    }
                }

                SettingId.ACC3_XY_ODR,
                SettingId.ACC3_XY_ODR2,
                SettingId.Acc3Odr -> {
                    // The ODR table is chosen by peripheral id: 80110 and 80611 use Acc3Odr6,
                    // 80650 Acc3Odr, 80600 Acc3Odr4, 80651 Acc3Odr3, 80653 and 80621 Acc3Odr8,
                    // anything else Acc3Odr5. The same chain in updateSetting must pick the same
                    // enum, or the saved index would point into a different table.
                    if(Settings.Peripheral.id.toInt() == 80110 || Settings.Peripheral.id.toInt() == 80611){
                        mPosition = Acc3Odr6.pos(Acc3Odr6.get(mSetting.value.toString().toInt()).desc)
                        initSelectedText(Acc3Odr6.values().map { it.desc }.toTypedArray())
                        value = Acc3Odr6.get(mSetting.value.toString().toInt()).desc
                    }else if(Settings.Peripheral.id.toInt() == 80650){
                        mPosition = Acc3Odr.pos(Acc3Odr.get(mSetting.value.toString().toInt()).desc)
                        initSelectedText(Acc3Odr.values().map { it.desc }.toTypedArray())
                        value = Acc3Odr.get(mSetting.value.toString().toInt()).desc
                    }else if(Settings.Peripheral.id.toInt() == 80600) {
                        mPosition = Acc3Odr4.pos(Acc3Odr4.get(mSetting.value.toString().toInt()).desc)
                        initSelectedText(Acc3Odr4.values().map { it.desc }.toTypedArray())
                        value = Acc3Odr4.get(mSetting.value.toString().toInt()).desc
                    }else if(Settings.Peripheral.id.toInt() == 80651) {
                        mPosition = Acc3Odr3.pos(Acc3Odr3.get(mSetting.value.toString().toInt()).desc)
                        initSelectedText(Acc3Odr3.values().map { it.desc }.toTypedArray())
                        value = Acc3Odr3.get(mSetting.value.toString().toInt()).desc
                    }else if(Settings.Peripheral.id.toInt() == 80653 || Settings.Peripheral.id.toInt() == 80621) {
                        mPosition = Acc3Odr8.pos(Acc3Odr8.get(mSetting.value.toString().toInt()).desc)
                        initSelectedText(Acc3Odr8.values().map { it.desc }.toTypedArray())
                        value = Acc3Odr8.get(mSetting.value.toString().toInt()).desc
                    } else{
                        mPosition = Acc3Odr5.pos(Acc3Odr5.get(mSetting.value.toString().toInt()).desc)
                        initSelectedText(Acc3Odr5.values().map { it.desc }.toTypedArray())
                        value = Acc3Odr5.get(mSetting.value.toString().toInt()).desc
                    }
                }
                // The stored value's text is both the lookup key for pos and the displayed text.
                SettingId.Acc3Samples -> {
                    mPosition = Acc3Samples.pos(mSetting.value.toString())
                    initSelectedText(Acc3Samples.values().map { it.desc }.toTypedArray())
                    value = mSetting.value.toString()
                }
                SettingId.Acc3Odr2 -> {
                    // SQ-group peripherals use the dedicated Acc3Odr2 picker; every other group
                    // reuses the per-id ODR tables of the Acc3Odr branch.
                    when(mModel.group) {
                        PeripheralGroup.SQ -> {
                            mPosition = mSetting.value.toString().toInt()
                            // For SQ the stored number is the picker index, matching
                            // updateSetting's Acc3Odr2.values()[mPosition].
                            initScl3300OdrSelectedText()
                            value = Acc3Odr2.get(mSetting.value.toString().toInt()).desc
                        }else -> {
                            if(Settings.Peripheral.id.toInt() == 80110 || Settings.Peripheral.id.toInt() == 80611){
                                mPosition = Acc3Odr6.pos(Acc3Odr6.get(mSetting.value.toString().toInt()).desc)
                                initSelectedText(Acc3Odr6.values().map { it.desc }.toTypedArray())
                                value = Acc3Odr6.get(mSetting.value.toString().toInt()).desc
                            }
                            else if(Settings.Peripheral.id.toInt() == 80650){
                                mPosition = Acc3Odr.pos(Acc3Odr.get(mSetting.value.toString().toInt()).desc)
                                initSelectedText(Acc3Odr.values().map { it.desc }.toTypedArray())
                                value = Acc3Odr.get(mSetting.value.toString().toInt()).desc
                            }
                            else if(Settings.Peripheral.id.toInt() == 80600){
                                mPosition = Acc3Odr4.pos(Acc3Odr4.get(mSetting.value.toString().toInt()).desc)
                                initSelectedText(Acc3Odr4.values().map { it.desc }.toTypedArray())
                                value = Acc3Odr4.get(mSetting.value.toString().toInt()).desc
                            }
                            else if(Settings.Peripheral.id.toInt() == 80651){
                                mPosition = Acc3Odr3.pos(Acc3Odr3.get(mSetting.value.toString().toInt()).desc)
                                initSelectedText(Acc3Odr3.values().map { it.desc }.toTypedArray())
                                value = Acc3Odr3.get(mSetting.value.toString().toInt()).desc
                            }
                            else if(Settings.Peripheral.id.toInt() == 80653 || Settings.Peripheral.id.toInt() == 80621){
                                mPosition = Acc3Odr8.pos(Acc3Odr8.get(mSetting.value.toString().toInt()).desc)
                                initSelectedText(Acc3Odr8.values().map { it.desc }.toTypedArray())
                                value = Acc3Odr8.get(mSetting.value.toString().toInt()).desc
                            } else {
                                mPosition = Acc3Odr5.pos(Acc3Odr5.get(mSetting.value.toString().toInt()).desc)
                                initSelectedText(Acc3Odr5.values().map { it.desc }.toTypedArray())
                                value = Acc3Odr5.get(mSetting.value.toString().toInt()).desc
                            }
                        }
                    }
                }
                SettingId.ACC3_XY_SAMPLE,
                SettingId.ACC3_XY_SAMPLE2,
                SettingId.Acc3Samples2 -> {
                    // SQ peripherals choose from the Acc3Samples2.sq() subset; other groups type
                    // the sample count as an integer.
                    when(mModel.group) {
                        PeripheralGroup.SQ -> {
                            mPosition = Acc3Samples2.pos(Acc3Samples2.get(mSetting.value.toString().toInt()).desc)
                            initSelectedText(Acc3Samples2.sq().map { it.desc }.toTypedArray())
                            // first throws NoSuchElementException if the stored value is not in
                            // the sq() subset. updateSetting reads sq()[mPosition], so the
                            // position must fall within that subset.
                            value = Acc3Samples2.sq().first { it.value == mSetting.value.toString().toInt() }.desc
                        } else -> {
                        // digits_number limits typing, and updateSetting parses the text with
                        // toInt().
                        val normalDigits = getString(R.string.digits_number)
                        initEditText(normalDigits, View.VISIBLE)
                        value = mSetting.value.toString()
                    }
                    }
                }
                // Scan mode is stored as 3 for large-bolt mode and as 0 otherwise, though the
                // picker has only two entries.
                SettingId.ScanMode -> {
                    initScanModeSelectedText()

                    // Stored 3 shows the large-bolt label; any other number shows the normal label
                    // at position 0. Saving any non-zero position writes 3.
                    if (mSetting.value.toString().toInt() == 3) {
                        mPosition = 3
                        value = getString(R.string.setting_large_bolt_mode)
                    } else {
                        mPosition = 0
                        value = getString(R.string.setting_notlarge_bolt_mode)
                    }

                }

                // The mount type is stored as 1 for magnetic and 0 for everything else; the picker
                // lists gum first, so its indices match those numbers.
                SettingId.MOUNTE -> {
                    initMounteModeSelectedText()

                    // Only stored 1 counts as magnetic; for example, stored 2 is shown as gum and
                    // would be saved back as 0.
                    if (mSetting.value.toString().toInt() == 1) {
                        mPosition = 1
                        value = getString(R.string.setting_mounte_magnetic)
                    } else {
                        mPosition = 0
                        value = getString(R.string.setting_mounte_gum)
                    }

                }

                // Like Odr, the stored number is the index into Acc1Odr, and updateSetting reads
                // Acc1Odr.values()[mPosition].
                SettingId.ACC1_Z_ODR,
                SettingId.ACC1_Z_ODR2,
                SettingId.Acc1Odr -> {
                    mPosition = mSetting.value.toString().toInt()
                    initSelectedText(Acc1Odr.values().map { it.desc }.toTypedArray())
                    value = Acc1Odr.get(mSetting.value.toString().toInt()).desc
                }

                SettingId.Acc1Samples -> {
                    // The position is looked up by the stored text. updateSetting saves
                    // Acc1Samples by parsing the chosen text as Int, not through mPosition.
                    mPosition = Acc1Samples.pos(mSetting.value.toString())
                    initSelectedText(Acc1Samples.values().map { it.desc }.toTypedArray())
                    value = mSetting.value.toString()
                }

                // The stored number is the index into Acc1Odr2, mirrored by
                // Acc1Odr2.values()[mPosition] in updateSetting.
                SettingId.Acc1Odr2 -> {
                    mPosition = mSetting.value.toString().toInt()
                    initSelectedText(Acc1Odr2.values().map { it.desc }.toTypedArray())
                    value = Acc1Odr2.get(mSetting.value.toString().toInt()).desc
                }

                // Integer sample counts typed directly; updateSetting parses them with toInt().
                SettingId.ACC1_Z_SAMPLE,
                SettingId.ACC1_Z_SAMPLE2,
                SettingId.Acc1Samples2 -> {
                    val normalDigits = getString(R.string.digits_number)
                    initEditText(normalDigits, View.VISIBLE)
                    value = mSetting.value.toString()
                }

                // Point counts typed as integers; updateSetting saves every one of these keys with
                // toInt().
                SettingId.ACC3_XY_POINTS1,
                SettingId.ACC3_XY_POINTS2,
                SettingId.ACC3_XY_POINTS3,
                SettingId.ACC1_Z_POINTS1,
                SettingId.ACC1_Z_POINTS2,
                SettingId.ACC1_Z_POINTS3 -> {
                    val normalDigits = getString(R.string.digits_number)
                    initEditText(normalDigits, View.VISIBLE)
                    value = mSetting.value.toString()
                }

                // 采样周期 Sample Period
                SettingId.SamplePeriod -> {
                    // Options come from getSamplePeriodSection, which depends on group, code and
                    // feature; the display follows the other period settings.
                    initPeriodSelectedText(getSamplePeriodSection())

                    val period = Periods.parseToPeriod(mSetting.value.toString().toLong())
                    if (period != null) {
                        mPeriod = period
                        mUnitTextView.text = getString(period.unitRes)
                        value = period.value.toString()
                    } else {
                        mUnitTextView.text = getString(R.string.unit_second)
                        value = TimeUnit.MILLISECONDS.toSeconds(mSetting.value.toString().toLong()).toString()
                    }


                }

                // Same period display, but the options are always Sensor.SAMPLES2_SVT.
                SettingId.SamplePeriod2 -> {
                    initPeriodSelectedText(getSamplePeriod2Section())

                    val period = Periods.parseToPeriod(mSetting.value.toString().toLong())
                    if (period != null) {
                        mPeriod = period
                        mUnitTextView.text = getString(period.unitRes)
                        value = period.value.toString()
                    } else {
                        mUnitTextView.text = getString(R.string.unit_second)
                        value = TimeUnit.MILLISECONDS.toSeconds(mSetting.value.toString().toLong()).toString()
                    }


                }

                // 报警周期 Alarm Period
                SettingId.AlarmPeriod -> {
                    // AlarmPeriod takes its options from getSecondPeriodSection.
                    initPeriodSelectedText(getSecondPeriodSection())

                    val period = Periods.parseToPeriod(mSetting.value.toString().toLong())
                    if (period != null) {
                        mPeriod = period
                        mUnitTextView.text = getString(period.unitRes)
                        value = period.value.toString()
                    } else {
                        mUnitTextView.text = getString(R.string.unit_second)
                        value = TimeUnit.MILLISECONDS.toSeconds(mSetting.value.toString().toLong()).toString()
                    }
                }

                SettingId.SecondaryPeriod -> {
                    // SecondaryPeriod takes its options from getAlarmPeriodSection; otherwise it
                    // is shown like the other periods.
                    initPeriodSelectedText(getAlarmPeriodSection())

                    val period = Periods.parseToPeriod(mSetting.value.toString().toLong())
                    if (period != null) {
                        mPeriod = period
                        mUnitTextView.text = getString(period.unitRes)
                        value = period.value.toString()
                    } else {
                        mUnitTextView.text = getString(R.string.unit_second)
                        value = TimeUnit.MILLISECONDS.toSeconds(mSetting.value.toString().toLong()).toString()
                    }


                }

                // AlarmLed maps the stored value to a desc and then to its index; updateSetting
                // reads AlarmLed.values()[mPosition].value back.
                SettingId.LedOnTime1 -> {
                    mPosition = AlarmLed.pos(AlarmLed.get(mSetting.value.toString().toInt()).desc)
                    initSelectedText(AlarmLed.values().map { it.desc }.toTypedArray())
                    value = AlarmLed.get(mSetting.value.toString().toInt()).desc
                }
                SettingId.LedOnTime2 -> {
                    mPosition = AlarmLed2.pos(AlarmLed2.get(mSetting.value.toString().toInt()).desc)
                    initSelectedText(AlarmLed2.values().map { it.desc }.toTypedArray())
                    value = AlarmLed2.get(mSetting.value.toString().toInt()).desc
                }
                // Three blink-count keys share AlarmLedCnt, so they offer identical options and
                // save the same way.
                SettingId.LedBlinkCnt,
                SettingId.LedBlinkCnt2,
                SettingId.LedBlinkCnt3 -> {
                    mPosition = AlarmLedCnt.pos(AlarmLedCnt.get(mSetting.value.toString().toInt()).desc)
                    initSelectedText(AlarmLedCnt.values().map { it.desc }.toTypedArray())
                    value = AlarmLedCnt.get(mSetting.value.toString().toInt()).desc
                }
                // Three last-time keys share AlarmLedLast with the same index round trip.
                SettingId.LedLastTime,
                SettingId.LedLastTime2,
                SettingId.LedLastTime3 -> {
                    mPosition = AlarmLedLast.pos(AlarmLedLast.get(mSetting.value.toString().toInt()).desc)
                    initSelectedText(AlarmLedLast.values().map { it.desc }.toTypedArray())
                    value = AlarmLedLast.get(mSetting.value.toString().toInt()).desc
                }
                // Identifiers typed with the decimal character set and no unit. updateSetting
                // stores the text as a String, so leading zeros are kept.
                SettingId.DeviceId,
                SettingId.HartKey -> {
                    val normalDigits = getString(R.string.digits_number_decimal)
                    initEditText(normalDigits, View.INVISIBLE)
                    value = mSetting.value.toString()
                }

                // Same editor as DeviceId, but updateSetting saves it with toIntOrNull()!!, so
                // text that is not an integer is rejected on save.
                SettingId.HartId -> {
                    val normalDigits = getString(R.string.digits_number_decimal)
                    initEditText(normalDigits, View.INVISIBLE)
                    value = mSetting.value.toString()
                }

                // Frequencies are typed with the decimal character set but saved with
                // toIntOrNull()!!, so only whole numbers are accepted on save.
                SettingId.LORA_TX_FREQUENCY,
                SettingId.LORA_RX_FREQUENCY -> {
                    val normalDigits = getString(R.string.digits_number_decimal)
                    initEditText(normalDigits, View.INVISIBLE)
                    value = mSetting.value.toString()
                }

                // Each GainSelect desc is turned into a string resource id with toInt() and
                // resolved with getString, so the labels are localised while pos still matches on
                // the raw desc.
                SettingId.GainSelect -> {
                    initSelectedText(GainSelect.values().map { getString(it.desc.toInt()) }.toTypedArray())
                    mPosition = GainSelect.pos(GainSelect.get(mSetting.value.toString().toInt()).desc)
                    value = getString(GainSelect.get(mSetting.value.toString().toInt()).desc.toInt())
                }

                // Both thresholds show the acceleration unit and are saved as Float with
                // toFloatOrNull()!!.
                SettingId.ON_THRESHOID,
                SettingId.OFF_THRESHOID -> {
                    val normalDigits = getString(R.string.digits_number_decimal)
                    initEditText(normalDigits, View.VISIBLE)
                    mUnitTextView.text = when(SettingId.get(mSetting.key.id)) {
                        SettingId.ON_THRESHOID -> getString(R.string.unit_acceleration)
                          SettingId.OFF_THRESHOID -> getString(R.string.unit_acceleration)
                            else -> ""
                    }
                    value = mSetting.value.toString()
                }

                // Delay and period are typed as integers in milliseconds and saved as Int with
                // toIntOrNull()!!.
                SettingId.TRIGGER_DELAY,
                SettingId.TRIGGER_PERIOD -> {
                    val normalDigits = getString(R.string.digits_number)
                    initEditText(normalDigits, View.VISIBLE)
                    mUnitTextView.text = when(SettingId.get(mSetting.key.id)) {
                        SettingId.TRIGGER_DELAY -> getString(R.string.unit_millisecond)
                        SettingId.TRIGGER_PERIOD -> getString(R.string.unit_millisecond)
                        else -> ""
                    }
                    value = mSetting.value.toString()
                }

                // Same resource-id label scheme as GainSelect; updateSetting saves
                // TriggerAction.values()[mPosition].value.
                SettingId.TRIGGER_ACTION -> {
                    initSelectedText(TriggerAction.values().map { getString(it.desc.toInt()) }.toTypedArray())
                    mPosition = TriggerAction.pos(TriggerAction.get(mSetting.value.toString().toInt()).desc)
                    value = getString(TriggerAction.get(mSetting.value.toString().toInt()).desc.toInt())
                }

                //采集模式
                SettingId.ACQUISITION_MODE -> {
                    // Stored 0 and 1 are the two acquisition modes; anything else shows "Unknown
                    // device mode", and updateSetting falls back to 0 for unmatched text.
                    initAcquireModeSelection()
                    mPosition = mSetting.value.toString().toInt()
                    value = when(mSetting.value.toString().toInt()) {
                        0 -> getString(R.string.setting_acquire_mode1)
                        1 -> getString(R.string.setting_acquire_mode2)
                        else -> "Unknown device mode"
                    }
                }

                // The stored region number is used as the LoraRegion index; updateSetting reads
                // LoraRegion.values()[mPosition].value.
                SettingId.LORA_REGION -> {
                    mPosition = mSetting.value.toString().toInt()
                    initSelectedText(LoraRegion.values().map { it.desc }.toTypedArray())
                    value = LoraRegion.get(mSetting.value.toString().toInt()).desc
                }

                // Same index round trip through LoraChannel.
                SettingId.LORA_FREQUENCY -> {
                    mPosition = mSetting.value.toString().toInt()
                    initSelectedText(LoraChannel.values().map { it.desc }.toTypedArray())
                    value = LoraChannel.get(mSetting.value.toString().toInt()).desc
                }

                //LORA模式
                SettingId.LORA_NETWORK -> {
                    // Stored 2 means ABP and 3 means OTAA. updateSetting matches the chosen text,
                    // so picking OTAA stores 3, and unmatched text stores 0.
                    initLoraModeSelection()
                    mPosition = mSetting.value.toString().toInt()
                    value = when(mSetting.value.toString().toInt()) {
                        2 -> "ABP"
                        3 -> "OTAA"
                        else -> "Unknown"
                    }
                }
                // Stored 0 is LoRaWAN and 1 is LoRa. On save, LoRa gives 1 and both LoRaWAN and
                // unmatched text give 0.
                SettingId.LORA_MODE -> {
                    initLoraMode2Selection()
                    mPosition = mSetting.value.toString().toInt()
                    value = when(mSetting.value.toString().toInt()) {
                        0 -> "LoRaWAN"
                        1 -> "LoRa"
                        else -> "Unknown"
                    }
                }

                SettingId.LORA_DEV_EUI,
                SettingId.LORA_APP_EUI,
                SettingId.LORA_ADDR,
                SettingId.LORA_KEY-> {
                    // These identifiers use a separate allowed-character set
                    // (digits_number_decimal2). The unit view is hidden.
                    val normalDigits = getString(R.string.digits_number_decimal2)
                    initEditText(normalDigits, View.INVISIBLE)
                    // updateSetting saves these as the typed String.
                    value = mSetting.value.toString()
                }

                else -> {
                    // Fallback for every other key: the stored milliseconds are shown in seconds
                    // and saved back as seconds times 1000. Round trip: 1500 is shown as "1" and
                    // saved as 1000.
                    val normalDigits = getString(R.string.digits_number)
                    initEditText(normalDigits, View.INVISIBLE)
                    mUnitTextView.text = getString(R.string.unit_second)
                    value = TimeUnit.MILLISECONDS.toSeconds(mSetting.value.toString().toLong()).toString()
                }
            }
            // One binding write after the branch. Branches that set nothing leave value at
            // "Unknown device type".
            mDataBind.value = value
        }
    }

    /**
     * Base-class loading hook; it shows the popup from initView with the saving title.
     */
    override fun showLoading() {
        mLoading.setTitle(getString(R.string.tips_settings_saving)).show()
    }
    /**
     * Closes the same popup shown by showLoading.
     */
    override fun dismissLoading() {
        mLoading.dismiss()
    }

    // 编辑框初始化
    private fun initEditText(digits: String,isVisible:Int) {
        // isVisible is passed straight to setVisibility, so callers use View constants.
        mUnitTextView.visibility = isVisible
        // DigitsKeyListener accepts only the characters in digits, and assigning a key listener
        // also sets the field's input type from that listener.
        mValueEditText.keyListener = DigitsKeyListener.getInstance(digits)
    }
    /**
     * Sets only the unit visibility and leaves the current key listener and input type as they
     * are.
     */
    private fun initEditText2(digits: String,isVisible:Int) {
        mUnitTextView.visibility = isVisible
    }
    /**
     * TYPE_NULL stops keyboard typing, so the value changes only through the picker opened on
     * focus gain. The five labels are in the order updateSetting maps to 0 through 4.
     */
    private fun initSystemModeSelection() {

        mValueEditText.inputType = InputType.TYPE_NULL
        // The listener fires on focus gain only, so reopening the picker needs the field to lose
        // focus first. The coroutine runs in the fragment's lifecycleScope and is cancelled with
        // it.
        mValueEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // 弹出选项框
                lifecycleScope.launch {
                    selectSystemMode(arrayOf(getString(R.string.setting_system_mode_work),
                        getString(R.string.setting_system_mode_inspection),
                        getString(R.string.setting_system_mode_offline),
                        getString(R.string.setting_system_mode_patrol),
                        getString(R.string.setting_system_mode_display)))
                }
            }
        }
    }

    /**
     * Six labels in the same order updateSetting maps to stored values 1 through 6.
     */
    private fun initMeshModeSelection() {

        mValueEditText.inputType = InputType.TYPE_NULL
        mValueEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // 弹出选项框
                lifecycleScope.launch {
                    selectMeshMode(arrayOf(getString(R.string.setting_provision_mode1),
                            getString(R.string.setting_provision_mode2),
                            getString(R.string.setting_provision_mode3),
                            getString(R.string.setting_provision_mode4),
                            getString(R.string.setting_provision_mode5),
                            getString(R.string.setting_provision_mode6)))
                }
            }
        }
    }

    /**
     * Three labels; work2 and the plain work label are both saved as 0, inspection as 1, offline
     * as 2.
     */
    private fun initSystemModeSelection2() {
        mValueEditText.inputType = InputType.TYPE_NULL
        mValueEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // 弹出选项框
                lifecycleScope.launch {
                    selectSystemMode2(arrayOf(getString(R.string.setting_system_mode_work2),
                            getString(R.string.setting_system_mode_inspection),
                            getString(R.string.setting_system_mode_offline)))
                }
            }
        }
    }


    /**
     * Two labels, saved as 0 and 1 by label match.
     */
    private fun initAcquireModeSelection() {
        mValueEditText.inputType = InputType.TYPE_NULL
        mValueEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // 弹出选项框
                lifecycleScope.launch {
                    selectAcquireMode(arrayOf(getString(R.string.setting_acquire_mode1),getString(R.string.setting_acquire_mode2)))
                }
            }
        }
    }

    /**
     * Two labels; updateSetting turns ABP into 2 and OTAA into 3.
     */
    private fun initLoraModeSelection() {
        mValueEditText.inputType = InputType.TYPE_NULL
        mValueEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // 弹出选项框
                lifecycleScope.launch {
                    selectLoraMode(arrayOf("ABP","OTAA"))
                }
            }
        }
    }

    /**
     * Two labels; updateSetting saves LoRaWAN as 0 and LoRa as 1.
     */
    private fun initLoraMode2Selection() {
        mValueEditText.inputType = InputType.TYPE_NULL
        mValueEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // 弹出选项框
                lifecycleScope.launch {
                    selectLoraMode2(arrayOf("LoRaWAN","LoRa"))
                }
            }
        }
    }

    /**
     * The offered network modes depend on mProduct. For example, product 10722 offers
     * setting_network_mode1 and Wi-Fi, saved as 0 or 2; product 10901 offers setting_network_mode2
     * and Private 4G, saved as 1 or 5.
     */
    private fun initNetModeSelection() {

        mValueEditText.inputType = InputType.TYPE_NULL
        mValueEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // 弹出选项框
                lifecycleScope.launch {
                    // Product numbers are compared by value. Any product not named in these
                    // branches gets only setting_network_mode1.
                    if (mProduct.toInt() == 10722 || mProduct.toInt() == 10400 || mProduct.toInt() == 10808) {
                        selectNetModeWifi(arrayOf(getString(R.string.setting_network_mode1), "Wi-Fi"))
                    } else if (mProduct.toInt() == 10610 || mProduct.toInt() == 10660
                            || mProduct.toInt() == 10630 || mProduct.toInt() == 10651
                            || mProduct.toInt() == 10801 || mProduct.toInt() == 10802
                            || mProduct.toInt() == 10806 || mProduct.toInt() == 10807
                            || mProduct.toInt() == 10710 || mProduct.toInt() == 10711
                            || mProduct.toInt() == 10721) {
                        selectNetModePair(arrayOf(getString(R.string.setting_network_mode1), getString(R.string.setting_network_mode2)))
                    } else if(mProduct.toInt() == 10901) {
                        selectNetModePrivate4G(arrayOf(getString(R.string.setting_network_mode2), "Private 4G"))
                    } else {
                        selectNetModeSingle(arrayOf(getString(R.string.setting_network_mode1)))
                    }
                }
            }
        }
    }

    /**
     * Unlike initSelectedText, this leaves the unit view visible, because the period branches in
     * initData set its text. The LinkedHashSet keeps the options in insertion order.
     */
    private fun initPeriodSelectedText(options: LinkedHashSet<Periods>) {
        mValueEditText.inputType = InputType.TYPE_NULL
        mValueEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // 弹出选项框
                lifecycleScope.launch {
                    // The edit field is passed along with the options.
                    selectPeriod(options,mValueEditText)
                }
            }
        }
    }


    /**
     * INVISIBLE hides the unit but keeps its space in the layout.
     */
    private fun initSelectedText(options: Array<String>) {
        mUnitTextView.visibility = View.INVISIBLE
        mValueEditText.inputType = InputType.TYPE_NULL
        mValueEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // 弹出选项框
                lifecycleScope.launch {
                    selectOption(options,mValueEditText)
                }
            }
        }
    }

    /**
     * The options are built from Acc3Odr2.values() in declaration order, so the index matches
     * Acc3Odr2.values()[mPosition] in updateSetting.
     */
    private fun initScl3300OdrSelectedText() {
        val  options = Acc3Odr2.values().map { it.desc }.toTypedArray()
        mUnitTextView.visibility = View.INVISIBLE
        mValueEditText.inputType = InputType.TYPE_NULL
        mValueEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // 弹出选项框
                lifecycleScope.launch {
                    selectScl3300Odr(options,mValueEditText)
                }
            }
        }
    }

    /**
     * GONE removes the unit view from the layout. The second label is large-bolt mode, which
     * updateSetting saves as 3.
     */
    private fun initScanModeSelectedText() {
        val selectedWorkMode= arrayOf(getString(R.string.setting_notlarge_bolt_mode),
                getString(R.string.setting_large_bolt_mode))

        mUnitTextView.visibility = View.GONE
        mValueEditText.inputType = InputType.TYPE_NULL
        mValueEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // 弹出选项框
                lifecycleScope.launch {
                    selectScanMode(selectedWorkMode,mValueEditText)
                }
            }
        }
    }
    /**
     * Gum is first and magnetic second, matching the stored values 0 and 1.
     */
    private fun initMounteModeSelectedText() {
        val selectedScanMode= arrayOf(getString(R.string.setting_mounte_gum),
                getString(R.string.setting_mounte_magnetic))

        mUnitTextView.visibility = View.GONE
        mValueEditText.inputType = InputType.TYPE_NULL
        mValueEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // 弹出选项框
                lifecycleScope.launch {
                    selectMounteMode(selectedScanMode,mValueEditText)
                }
            }
        }
    }
    /**
     * Lists disabled before enabled. updateSetting saves switches by comparing the chosen text
     * with the enabled label, so this order does not affect the saved value.
     */
    private fun initSwitchText() {
        val options = listOf(getString(R.string.disabled), getString(R.string.enabled))

        mValueEditText.inputType = InputType.TYPE_NULL
        mValueEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                lifecycleScope.launch {
                    selectSwitch(options,mValueEditText)
                }
            }
        }
    }

    /**
     * Picks the sample-period options for the connected model. DS code 140 gets SAMPLES_DS and
     * other DS codes SAMPLES_DS180; SVT with code 210 or 220 and feature "S" gets
     * SAMPLES_SECOND_SVT220S; SA with code 210 gets the same set whatever the feature; anything
     * else gets SAMPLES_SENSORS.
     */
    private fun getSamplePeriodSection(): LinkedHashSet<Periods> {

        val model = PeripheralModel.getModel(Settings.Peripheral.model)
        val code = PeripheralModel.getCode(Settings.Peripheral.model)
        val feature = PeripheralModel.getFeature(Settings.Peripheral.model)

        return when(model.group) {

            PeripheralGroup.DS -> {
                when(code) {
                    140 -> Sensor.SAMPLES_DS
                    else -> Sensor.SAMPLES_DS180
                }
            }
            PeripheralGroup.SVT -> {
                // Both code and feature must match, for example code 220 with feature "S"; code
                // 220 with any other feature falls to SAMPLES_SENSORS.
                if ((code == 210 && feature == "S") || (code == 220 && feature == "S")) Sensor.SAMPLES_SECOND_SVT220S else Sensor.SAMPLES_SENSORS
            }
            PeripheralGroup.SA -> {
                if (code == 210) Sensor.SAMPLES_SECOND_SVT220S else Sensor.SAMPLES_SENSORS
            }

            else -> {
                Sensor.SAMPLES_SENSORS
            }
        }


    }

    /**
     * Used by SecondaryPeriod. DS follows the same code-140 rule as the sample periods; SVT codes
     * 210 or 220 with feature "S" get SAMPLES_SECOND_SVT210S; every other group gets
     * SAMPLES_SENSORS.
     */
    private fun getAlarmPeriodSection(): LinkedHashSet<Periods> {

        val model = PeripheralModel.getModel(Settings.Peripheral.model)
        val code = PeripheralModel.getCode(Settings.Peripheral.model)
        val feature = PeripheralModel.getFeature(Settings.Peripheral.model)

        return when(model.group) {

            PeripheralGroup.DS -> {
                when(code) {
                    140 -> Sensor.SAMPLES_DS
                    else -> Sensor.SAMPLES_DS180
                }
            }
            PeripheralGroup.SVT -> {
                if ((code == 210 && feature == "S") || (code == 220 && feature == "S"))  Sensor.SAMPLES_SECOND_SVT210S else Sensor.SAMPLES_SENSORS
            }

            else -> {
                Sensor.SAMPLES_SENSORS
            }
        }

    }

    /**
     * Fixed option set, whatever the peripheral.
     */
    private fun getSamplePeriod2Section(): LinkedHashSet<Periods> {
        return Sensor.SAMPLES2_SVT
    }

    /**
     * Used by AlarmPeriod. Only SVT code 210 with feature "S" gets SAMPLES_SVT210S; everything
     * else, including SVT code 220, gets SAMPLES_SENCOND_SENSORS.
     */
    private fun getSecondPeriodSection(): LinkedHashSet<Periods> {

        val model = PeripheralModel.getModel(Settings.Peripheral.model)
        val code = PeripheralModel.getCode(Settings.Peripheral.model)
        val feature = PeripheralModel.getFeature(Settings.Peripheral.model)

        return when(model.group) {
            PeripheralGroup.SVT -> {
                if (code == 210 && feature == "S") Sensor.SAMPLES_SVT210S else Sensor.SAMPLES_SENCOND_SENSORS
            }
            else -> {
                Sensor.SAMPLES_SENCOND_SENSORS
            }
        }

    }

    /**
     * SVT, SA and SAS each have their own inspection set. DC uses the SAS set for DC110 and the
     * DC210 set for other DC models, and groups not listed fall back to the SA set.
     */
    private fun getInspectionPeriodSection(): LinkedHashSet<Periods> {

        val model = PeripheralModel.getModel(Settings.Peripheral.model)

        return when(model.group) {
            PeripheralGroup.SVT -> {
                Sensor.INSPECTION_PERIODS_SVT
            }
            PeripheralGroup.SA -> {
                Sensor.INSPECTION_PERIODS_SA
            }
            PeripheralGroup.SAS -> {
                Sensor.INSPECTION_PERIODS_SAS
            }
            PeripheralGroup.DC -> {
                when(model) {
                    PeripheralModel.DC110 -> Sensor.INSPECTION_PERIODS_SAS
                    else -> Sensor.INSPECTION_PERIODS_DC210
                }
            }

            else -> {
                Sensor.INSPECTION_PERIODS_SA
            }
        }

    }



    // 更新配置
    private fun updateSetting(value: String) {

        // Mutates mSetting.value in place from the edited text. List settings use mPosition or
        // match the label text, while numeric ones parse the text. A failing !! throws
        // NullPointerException before the assignment, so the old value survives and save reports
        // the error.
        when(SettingId.get(mSetting.key.id)) {
            //系统模式
            SettingId.SystemMode -> {
                // Text matching no label leaves mSetting.value unchanged, so the value loaded in
                // initData is saved again.
                if ((value == getString(R.string.setting_system_mode_work))||(value == getString(R.string.setting_system_mode_work2))) {
                    mSetting.value = 0
                } else if (value == getString(R.string.setting_system_mode_inspection)) {
                    mSetting.value = 1
                }else if (value == getString(R.string.setting_system_mode_offline)) {
                    mSetting.value = 2
                }else if (value == getString(R.string.setting_system_mode_patrol)) {
                    mSetting.value = 3
                }else if (value == getString(R.string.setting_system_mode_display)) {
                    mSetting.value = 4
                }
            }
            //Mesh模式
            SettingId.ProvisioningMode -> {
                // Labels map to 1 through 6 in picker order; unmatched text keeps the current
                // value.
                if (value == getString(R.string.setting_provision_mode1)) {
                    mSetting.value = 1
                } else if (value == getString(R.string.setting_provision_mode2)) {
                    mSetting.value = 2
                }else if (value == getString(R.string.setting_provision_mode3)) {
                    mSetting.value = 3
                }else if (value == getString(R.string.setting_provision_mode4)) {
                    mSetting.value = 4
                }else if (value == getString(R.string.setting_provision_mode5)) {
                    mSetting.value = 5
                }else if (value == getString(R.string.setting_provision_mode6)) {
                    mSetting.value = 6
                }
            }
            //通信模式
            SettingId.NetWorkMode -> {
                // Unmatched text, such as setting_device_mode, is saved as 0.
                if (value == getString(R.string.setting_network_mode1)) {
                    mSetting.value = 0
                } else if (value == getString(R.string.setting_network_mode2)) {
                    mSetting.value =1
                } else if (value == "NB") {
                    mSetting.value = 3
                } else if (value == "Wi-Fi") {
                    mSetting.value = 2
                } else if (value == "LoraWan") {
                    mSetting.value = 4
                } else if (value == "Private 4G") {
                    mSetting.value = 5
                }else {
                    mSetting.value = 0
                }

            }

            // 周期设置成ms
            SettingId.CommunicationPeriod,
            SettingId.CommunicationOffset,
            SettingId.CommunicationPeriod2,
            SettingId.InspectionPeriod -> {
                // Periods are stored in milliseconds as Int. mPeriod.toMillis() is narrowed with
                // toInt(), so anything above 2147483647 ms wraps. With no period set, the stored
                // value is kept.
                if (mPeriod != Periods.NONE) mSetting.value = mPeriod.toMillis().toInt()
            }

            SettingId.GroupInterval -> {
                // Index into GroupInterval.values() in the same order as the picker; for example,
                // position 0 saves the first entry's value.
                mSetting.value = GroupInterval.values()[mPosition].value
            }

            //检测模式
            SettingId.InspectionFlags -> {
                // Converts the 0-based position back to the 1-based flag: position 1, the dynamic
                // label, saves 2.
                mSetting.value = mPosition+1
            }
            //Modbus模式
            SettingId.ModbusProtobuf -> {
                mSetting.value = mPosition
            }
            //dis测量模式
            SettingId.DisMode -> {
                mSetting.value = mPosition
            }
            // 开关选项
            SettingId.BoltIsDemoMode,
            SettingId.IsDemoMode,
            SettingId.LargerEnable,
            SettingId.ACC3_XY_ENABLE,
            SettingId.ACC3_XY_ENABLE2,
            SettingId.Acc3IsAuto,
            SettingId.ACC1_Z_ENABLE,
            SettingId.ACC1_Z_ENABLE2,
            SettingId.LORA_ACK,
            SettingId.DenEnable,
            SettingId.PeriodIsEnabled -> {
                // Any text other than the enabled label saves 0, so the disabled label and
                // unexpected text behave the same.
                mSetting.value = if (value == getString(R.string.enabled)) 1 else 0
            }
            SettingId.LORA_FLAG -> {
                mSetting.value = if (value == getString(R.string.enabled)) 1 else 0
            }
            SettingId.VelIsDisable,
            SettingId.DisIsDisable,
            SettingId.EnvIsDisable -> {
                // Inverted for the disable flags: choosing the enabled label saves 0, which means
                // "not disabled", and anything else saves 1.
                mSetting.value = if (value == getString(R.string.enabled)) 0 else 1
            }

            //人为修改
            SettingId.ElasticityModules,
            SettingId.SectionalArea,
            SettingId.ClampedLength,
            SettingId.ObjTempK1,
            SettingId.ObjTempK2,
            SettingId.RodTempK1,
            SettingId.RodTempK2,
            SettingId.PeriodCoef,
            SettingId.InitialPeriod,
            SettingId.InitialLength,
            SettingId.LengthRod,
            SettingId.ObjectLength,
            SettingId.ObjectRadius,
            SettingId.VibrationKX,
            SettingId.VibrationKY,
            SettingId.VibrationKZ,
            SettingId.BaseFrequency -> {
                // Text such as "12.5" saves 12.5f. Empty text never gets here because save rejects
                // it first, but "-" or "." makes toFloatOrNull return null and !! throw.
                mSetting.value = value.toFloatOrNull()!!
            }

            SettingId.SpeedObject -> {
                // As above, text that is not a valid float throws NullPointerException from !!.
                mSetting.value = value.toFloatOrNull()!!
            }

            SettingId.Odr -> {
                // mPosition must lie within Odr.values(); the picker is built from the same
                // values() list in initData.
                mSetting.value = Odr.values()[mPosition].value
            }
            SettingId.Samples -> {
                mSetting.value = Samples.values()[mPosition].value
            }
            SettingId.BaudRate -> {
                mSetting.value = BaudRate.values()[mPosition].value
            }
            SettingId.ACC3_XY_RANGE,
            SettingId.ACC3_XY_RANGE2,
            SettingId.Acc3Range2,
            SettingId.Acc3Range -> {
                // The negation of the test in initData. Ids 80650 and 80600 read Acc3Range, all
                // others Acc3Range2.
                if(Settings.Peripheral.id.toInt() != 80650 && Settings.Peripheral.id.toInt() != 80600){
                    mSetting.value = Acc3Range2.values()[mPosition].value
                }else{
                    mSetting.value = Acc3Range.values()[mPosition].value
                }
            }
            SettingId.ACC3_XY_ODR,
            SettingId.ACC3_XY_ODR2,
            SettingId.Acc3Odr -> {
                // Must choose the same enum per peripheral id as the initData chain, because
                // mPosition indexes the table that was shown.
                if(Settings.Peripheral.id.toInt() == 80110 || Settings.Peripheral.id.toInt() == 80611){
                    mSetting.value = Acc3Odr6.values()[mPosition].value
                }else if(Settings.Peripheral.id.toInt() == 80650){
                    mSetting.value = Acc3Odr.values()[mPosition].value
                }else if(Settings.Peripheral.id.toInt() == 80600){
                    mSetting.value = Acc3Odr4.values()[mPosition].value
                }else if(Settings.Peripheral.id.toInt() == 80651){
                    mSetting.value = Acc3Odr3.values()[mPosition].value
                }else if(Settings.Peripheral.id.toInt() == 80653 || Settings.Peripheral.id.toInt() == 80621){
                    mSetting.value = Acc3Odr8.values()[mPosition].value
                }
                else{
                    mSetting.value = Acc3Odr5.values()[mPosition].value
                }
            }
            SettingId.Acc3Samples -> {
                mSetting.value = Acc3Samples.values()[mPosition].value
            }
            SettingId.Acc3Odr2 -> {
                when(mModel.group) {
                    PeripheralGroup.SQ -> {
                        // SQ-group peripherals index the same Acc3Odr2 list that
                        // initScl3300OdrSelectedText offered.
                        mSetting.value = Acc3Odr2.values()[mPosition].value
                    } else->{
                        if(Settings.Peripheral.id.toInt() == 80110 || Settings.Peripheral.id.toInt() == 80611){
                            mSetting.value = Acc3Odr6.values()[mPosition].value
                        }
                        else if(Settings.Peripheral.id.toInt() == 80650){
                            mSetting.value = Acc3Odr.values()[mPosition].value
                        }
                        else if(Settings.Peripheral.id.toInt() == 80600){
                            mSetting.value = Acc3Odr4.values()[mPosition].value
                        }
                        else if(Settings.Peripheral.id.toInt() == 80651){
                            mSetting.value = Acc3Odr3.values()[mPosition].value
                        }
                        else if(Settings.Peripheral.id.toInt() == 80900 || Settings.Peripheral.id.toInt() == 80903
                                || Settings.Peripheral.id.toInt() == 80901 || Settings.Peripheral.id.toInt() == 80902
                                || Settings.Peripheral.id.toInt() == 80904 || Settings.Peripheral.id.toInt() == 80905
                                || Settings.Peripheral.id.toInt() == 80906 || Settings.Peripheral.id.toInt() == 80907){
                            mSetting.value = Acc3Odr5.values()[mPosition].value
                        }
                        else if(Settings.Peripheral.id.toInt() == 80653 || Settings.Peripheral.id.toInt() == 80621){
                            mSetting.value = Acc3Odr8.values()[mPosition].value
                        }else {
                            mSetting.value = Acc3Odr5.values()[mPosition].value
                        }
                    }
                }
            }

            SettingId.ACC3_XY_SAMPLE,
            SettingId.ACC3_XY_SAMPLE2,
            SettingId.Acc3Samples2 -> {
                // SQ peripherals save the entry at mPosition in the sq() subset. Other groups save
                // the typed text parsed as Int.
                mSetting.value = when(mModel.group) {
                    PeripheralGroup.SQ -> {
                        Acc3Samples2.sq()[mPosition].value
                    }else -> {
                        value.toInt()
                    }
                }
            }
            SettingId.ScanMode -> {
                // The picker has two entries, so position 1, large-bolt mode, is rewritten to the
                // stored code 3 before saving; position 0 saves 0.
                if (mPosition != 0) mPosition = 3
                mSetting.value = mPosition
            }

            SettingId.MOUNTE -> {
                // Decided by label text: only the magnetic label saves 1.
                if (value == getString(R.string.setting_mounte_magnetic)) {
                    mSetting.value = 1
                } else {
                    mSetting.value = 0
                }
            }

            SettingId.ACC1_Z_ODR,
            SettingId.ACC1_Z_ODR2,
            SettingId.Acc1Odr -> {
                mSetting.value = Acc1Odr.values()[mPosition].value
            }
            SettingId.Acc1Odr2 -> {
                mSetting.value = Acc1Odr2.values()[mPosition].value
            }

            SettingId.ACC3_XY_POINTS1,
            SettingId.ACC3_XY_POINTS2,
            SettingId.ACC3_XY_POINTS3,
            SettingId.ACC1_Z_SAMPLE,
            SettingId.ACC1_Z_SAMPLE2,
            SettingId.Acc1Samples2 -> {
                // Plain toInt() parse of text restricted to digits_number in initData.
                mSetting.value = value.toInt()
            }

            SettingId.ACC1_Z_POINTS1,
            SettingId.ACC1_Z_POINTS2,
            SettingId.ACC1_Z_POINTS3 -> {
                mSetting.value = value.toInt()
            }


            // 周期设置成ms
            SettingId.SamplePeriod,
            SettingId.SamplePeriod2,
            SettingId.AlarmPeriod,
            SettingId.SecondaryPeriod -> {
                // Same millisecond rule as the communication periods: the chosen Periods entry is
                // converted to ms and narrowed to Int, and with none set the stored value is kept.
                if (mPeriod != Periods.NONE) mSetting.value = mPeriod.toMillis().toInt()
            }

            SettingId.LedOnTime1 -> {
                mSetting.value = AlarmLed.values()[mPosition].value
            }

            SettingId.LedOnTime2 -> {
                mSetting.value = AlarmLed2.values()[mPosition].value
            }

            SettingId.LedBlinkCnt,
            SettingId.LedBlinkCnt2,
            SettingId.LedBlinkCnt3 -> {
                mSetting.value = AlarmLedCnt.values()[mPosition].value
            }

            SettingId.LedLastTime,
            SettingId.LedLastTime2,
            SettingId.LedLastTime3 -> {
                mSetting.value = AlarmLedLast.values()[mPosition].value
            }


            SettingId.DeviceId,
            SettingId.HartKey -> {
                // Saved as the typed String without conversion.
                mSetting.value = value.toString()
            }

            SettingId.HartId,
            SettingId.LORA_TX_FREQUENCY,
            SettingId.LORA_RX_FREQUENCY -> {
                // Saved as Int; non-integer text throws NullPointerException from !!, which save
                // turns into the head_title_input2 message.
                mSetting.value = value.toIntOrNull()!!
            }


            SettingId.GainSelect -> {
                mSetting.value = GainSelect.values()[mPosition].value
            }

            SettingId.ON_THRESHOID,
            SettingId.OFF_THRESHOID -> {
                // Thresholds are saved as Float from the typed decimal text.
                mSetting.value = value.toFloatOrNull()!!
            }

            SettingId.TRIGGER_DELAY,
            SettingId.TRIGGER_PERIOD-> {
                // Delay and period in milliseconds are saved as Int.
                mSetting.value = value.toIntOrNull()!!
            }

            SettingId.TRIGGER_ACTION -> {
                mSetting.value = TriggerAction.values()[mPosition].value
            }

            //采集模式
            SettingId.ACQUISITION_MODE -> {
                // Unmatched text falls back to 0, the same code as setting_acquire_mode1.
                mSetting.value = if (value == getString(R.string.setting_acquire_mode1)) {
                    0
                } else if (value == getString(R.string.setting_acquire_mode2)) {
                    1
                } else {
                    0
                }
            }

            SettingId.LORA_REGION -> {
                // The region picker's index maps to LoraRegion.values() in declaration order.
                mSetting.value = LoraRegion.values()[mPosition].value
            }

            SettingId.LORA_FREQUENCY -> {
                mSetting.value = LoraChannel.values()[mPosition].value
            }

            //LORA模式
            SettingId.LORA_NETWORK -> {
                // ABP saves 2 and OTAA saves 3; anything else saves 0, a code with no label in
                // initData.
                if (value == "ABP") {
                    mSetting.value = 2
                } else if (value == "OTAA") {
                    mSetting.value = 3
                } else {
                    mSetting.value = 0
                }
            }
            SettingId.LORA_MODE -> {
                // Both the LoRaWAN label and unmatched text save 0; only the LoRa label saves 1.
                if (value == "LoRa") {
                    mSetting.value = 1
                } else if (value == "LoRaWAN") {
                    mSetting.value = 0
                } else {
                    mSetting.value = 0
                }
            }

            SettingId.LORA_DEV_EUI,
            SettingId.LORA_APP_EUI,
            SettingId.LORA_ADDR,
            SettingId.LORA_KEY -> {
                // Stored as a String, so toJsonStr resets len to the text length when the key type
                // is 1.
                mSetting.value = value.toString()
            }
            // Shown as the stored number, so saved as the Int typed. Text that does not parse
            // throws NullPointerException from !!.
            SettingId.GroupSize,
            SettingId.Acc1Samples,
            SettingId.RatePeriod,
            SettingId.RatePeriod2 -> {
                // For example, "8" saves 8; the picker texts for GroupSize are always whole
                // numbers.
                mSetting.value = value.toIntOrNull()!!
            }

            else -> {
                // Every setting not listed above is shown in seconds and saved as an Int of
                // milliseconds parsed from the text. Text that does not parse throws
                // NullPointerException from !!.
                mSetting.value = TimeUnit.SECONDS.toMillis(value.toIntOrNull()!!.toLong()).toInt()
            }
        }
    }

    // 验证配置信息
    private fun checkSetting(): Boolean {

        val key = mSetting.key

        // Returns true in every case, so save posts whenever conversion succeeded and the value is
        // not null.
        return true
    }

    /**
     * Builds the fastjson object sent on the event bus, with keys id, name, type, len and value.
     * For key type 1, len is first reset to the length of the value's text; for example, value
     * "ABCD" gives len 4, and other types keep len as it arrived.
     */
    private fun toJsonStr(): String {

        val rootObject = JSONObject()
        // 设置缓冲区大小为内容长度
        if (mSetting.key.type == 1) mSetting.len = mSetting.value.toString().length


        // fastjson serialises value by its runtime type, so Int and Float become JSON numbers and
        // String values become JSON strings.
        rootObject["id"] = mSetting.key.id
        rootObject["name"] = mSetting.key.name
        rootObject["type"] = mSetting.key.type
        rootObject["len"] = mSetting.len
        rootObject["value"] = mSetting.value

        // Compact JSON text of the five fields; this string is what save posts.
        val str = rootObject.toJSONString()

        return str

    }

    /**
     * The order matters: hide the keyboard, reject empty text, convert, reject a null value, then
     * post. Conversion can throw for text that does not parse; a NullPointerException there is
     * rejected with the same message as a null value.
     */
    private fun save() {
        // Runs before validation so the keyboard is closed even when an error toast follows.
        hideSoftKeyboard()

        // text!! requires the field's Editable to be non-null; empty text shows the
        // head_title_input message and stops.
        if (mValueEditText.text!!.isEmpty()) {
            errorToast(getString(R.string.head_title_input))
            return
        }

        try {
            // Only NullPointerException is caught here; it covers the !! parses, which leave
            // mSetting.value at its previous content.
            updateSetting(mValueEditText.text.toString())
        } catch (e: NullPointerException) {
            errorToast(getString(R.string.head_title_input2))
            return
        }

        // A setting can still be null if it arrived with a null value and its branch did not
        // assign one, for example unmatched SystemMode text.
        if (mSetting.value == null) {
            errorToast(getString(R.string.head_title_input2))
            return
        }

        if (checkSetting()) {
            val str = toJsonStr()
            // Posts the JSON on the "editSetting" key; any observers of that key receive it, and
            // save does not wait for a reply.
            LiveEventBus.get<String>("editSetting").post(str)
        }

    }



}
