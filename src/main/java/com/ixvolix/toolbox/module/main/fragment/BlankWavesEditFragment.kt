/*
 * Edits one peripheral setting and posts the result as JSON. initData reads a PeripheralSetting
 * and a title from the arguments, picks an input style by SettingId (picker list, period list,
 * enabled/disabled switch or digits-filtered text) and writes the stored value as display text
 * into mDataBind.value. The pickers record the choice in mPosition or mPeriod, and save hands the
 * field text to updateSetting, which turns text, index or period back into mSetting.value.
 * toJsonStr serialises the setting, and save posts it on the "editSetting" LiveEventBus key.
 * initData must run before save, and both directions must agree on each SettingId's mapping.
 */
package com.ixvolix.toolbox.module.main.fragment

import android.text.method.DigitsKeyListener
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSONObject
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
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
import com.ixvolix.toolbox.module.main.model.Odr
import com.ixvolix.toolbox.module.main.model.Periods
import com.ixvolix.toolbox.module.main.model.PeripheralGroup
import com.ixvolix.toolbox.module.main.model.PeripheralModel
import com.ixvolix.toolbox.module.main.model.PeripheralSetting
import com.ixvolix.toolbox.module.main.model.Samples
import com.ixvolix.toolbox.module.main.model.SettingId
import com.ixvolix.toolbox.module.main.model.TriggerAction
import com.ixvolix.toolbox.module.main.vm.PeripheralViewModel
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 *---------------------------【描述】----------------------------
 *
 * Description:配置设置
 *---------------------------------------------------------------
 *
 */
class BlankWavesEditFragment : BaseDataBindVMFragment<FragmentSensorSettingEditBinding>() {

    /**
     * Argument keys for this fragment's bundle, which initData reads back.
     */
    companion object {
        /**
         * Key for the serialized PeripheralSetting. initData casts it without a null check, so a
         * bundle without it makes initData throw.
         */
        const val SETTING = "setting"
        /**
         * Key for the title string, which becomes the field hint. A missing title only leaves the
         * hint null.
         */
        const val TITLE = "title"
    }

    /**
     * Resolved through Koin and handed to the base class through getViewModel. None of the methods
     * shown here call it.
     */
    private val mViewModel by viewModel<PeripheralViewModel>()
    /**
     * The setting being edited. initData assigns it, updateSetting overwrites its value in place
     * and toJsonStr may rewrite its len. Reading it before initData has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mSetting: PeripheralSetting
    private lateinit var mLoading: LoadingPopupView
    /**
     * Index of the current choice in whichever picker list is active. initData seeds it from the
     * stored value, the popups overwrite it, and updateSetting uses it as an index into the
     * matching enum's values() for list settings.
     */
    internal var mPosition = 0

    /**
     * Period last parsed or picked for period settings. It stays Periods.NONE when the stored
     * milliseconds match no known period, and updateSetting then leaves mSetting.value untouched.
     */
    internal var mPeriod = Periods.NONE

    /**
     * Resolved once when the fragment is built, from the model in Settings.Peripheral. The group
     * checks in initData and updateSetting read this copy, while the period-set helpers resolve
     * the model again on each call.
     */
    private val mModel = PeripheralModel.getModel(Settings.Peripheral.model)

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun getLayoutRes(): Int = R.layout.fragment_sensor_setting_edit

    /**
     * Only prepares the loading popup and wires the save button. Field behaviour is set up later
     * per setting in initData.
     */
    override fun initView() {


        mLoading = XPopup.Builder(mActivity).asLoading()


        // The button is looked up through requireView, so this must run once the fragment's view
        // exists, as must every requireView lookup below.
        requireView().findViewById<MaterialButton>(R.id.mSaveButton).setOnClickListener {
            save()
        }
    }

    /**
     * Shared by every boolean-like setting. Whatever the stored meaning, the field shows one of
     * two localized labels, and initData sets mPosition to match before the popup is first opened.
     */
    private fun initSwitchText() {
        // Index 0 is enabled and index 1 is disabled, as initData sets mPosition. For switch
        // settings, updateSetting reads the chosen text, not this index.
        val options = listOf(getString(R.string.enabled),getString(R.string.disabled))
        // inputType 0 keeps typing and the soft keyboard away, so gaining focus is what opens the
        // popup instead.
        var editText = requireView().findViewById<TextInputEditText>(R.id.mValueEditText)
        editText.inputType=0//设置不可编辑
        // The popup opens only when focus is gained. Clearing focus after a choice lets the next
        // tap gain focus again and reopen it, and losing focus does nothing.
        editText.setOnFocusChangeListener { v, hasFocus ->
            when {
                hasFocus -> {
                    // lifecycleScope runs the block on the main thread and cancels it when the
                    // fragment's lifecycle is destroyed, so the popup is never built after
                    // teardown.
                    lifecycleScope.launch {
                        XPopup.Builder(mActivity)
                                .asBottomList(null, options.toTypedArray(), null, mPosition) { position, text ->
                                    mPosition = position
                                    // Only the label text is written here. save later reads it
                                    // back from mValueEditText, and updateSetting compares it with
                                    // the enabled string.
                                    mDataBind.value = text
                                    editText.clearFocus()
                                }
                                .show()
                    }
                }
                else ->{
                }
            }
        }
    }

    /**
     * Generic picker over a fixed list of labels. The lambda reads mPosition when the popup opens,
     * not when the listener is set, so callers may assign mPosition before or after this call.
     * INVISIBLE keeps the unit's space in the layout.
     */
    private fun initSelectedText(options: Array<String>) {
        requireView().findViewById<TextView>(R.id.mUnitTextView).visibility = View.INVISIBLE
        // The same field is reused by every helper here. Each call replaces the earlier focus
        // listener, so only the last helper called in initData decides what focus does.
        var editText = requireView().findViewById<TextInputEditText>(R.id.mValueEditText)
        editText.inputType=0//设置不可编辑
        editText.setOnFocusChangeListener { v, hasFocus ->
            when {
                hasFocus -> {
                    lifecycleScope.launch {
                        XPopup.Builder(mActivity)
                                .asBottomList(null, options, null, mPosition) { position, text ->
                                    mPosition = position
                                    mDataBind.value = text
                                    editText.clearFocus()
                                }
                                .show()
                    }
                }
                else ->{
                }
            }
        }
    }

    /**
     * Picker built from Acc3Odr2 descs. initData uses it only for Acc3Odr2 on SQ-group
     * peripherals, and updateSetting reads Acc3Odr2.values()[mPosition] back. The list and the
     * enum therefore share one order, and a tapped index maps straight to a value.
     */
    private fun initScl3300OdrSelectedText() {
        val options=Acc3Odr2.values().map { it.desc }.toTypedArray()
        requireView().findViewById<TextView>(R.id.mUnitTextView).visibility = View.INVISIBLE
        var editText = requireView().findViewById<TextInputEditText>(R.id.mValueEditText)
        editText.inputType=0//设置不可编辑
        editText.setOnFocusChangeListener { v, hasFocus ->
            when {
                hasFocus -> {
                    lifecycleScope.launch {
                        XPopup.Builder(mActivity)
                                .asBottomList(null, options, null, mPosition) { position, text ->
                                    mPosition = position
                                    mDataBind.value = text
                                    editText.clearFocus()
                                }
                                .show()
                    }
                }
                else ->{
                }
            }
        }
    }

    /**
     * Picks the inspection period set for the connected model's group. SAS and the DC110 model
     * share the SAS set, the other DC models get the DC210 set, SVT has its own, and SA and any
     * other group fall back to the SA set.
     */
    private fun getInspectionPeriodSection(): LinkedHashSet<Periods> {
        val model = PeripheralModel.getModel(Settings.Peripheral.model)
        return when(model.group){
            PeripheralGroup.SAS->{
                Sensor.INSPECTION_PERIODS_SAS
            }
            PeripheralGroup.DC->{
                // Only the exact model DC110 is tested here. Any other DC model takes the else
                // branch.
                if(model==PeripheralModel.DC110){
                    Sensor.INSPECTION_PERIODS_SAS
                }else{
                    Sensor.INSPECTION_PERIODS_DC210
                }
            }
            PeripheralGroup.SVT->{
                Sensor.INSPECTION_PERIODS_SVT
            }
            PeripheralGroup.SA->{
                Sensor.INSPECTION_PERIODS_SA
            }
            else->{Sensor.INSPECTION_PERIODS_SA}
        }
    }

    /**
     * Two-label picker for scan mode. The unit label is GONE, which collapses its space, unlike
     * the INVISIBLE used by initSelectedText.
     */
    private fun initScanModeSelectedText() {
        val options = arrayOf(
                getString(R.string.setting_notlarge_bolt_mode),
                getString(R.string.setting_large_bolt_mode)
        )
        requireView().findViewById<TextView>(R.id.mUnitTextView).visibility = View.GONE
        var editText = requireView().findViewById<TextInputEditText>(R.id.mValueEditText)
        editText.inputType=0//设置不可编辑
        editText.setOnFocusChangeListener { v, hasFocus ->
            when {
                hasFocus -> {
                    lifecycleScope.launch {
                        XPopup.Builder(mActivity)
                                .asBottomList(null, options, null, mPosition) { position, text ->
                                    mPosition = position
                                    mDataBind.value = text
                                    editText.clearFocus()
                                }
                                .show()
                    }
                }
                else ->{
                }
            }
        }
    }

    /**
     * Two-label picker for mounting. updateSetting saves by comparing the chosen text with the
     * magnetic label, so the order of the two labels does not affect the stored number.
     */
    private fun initMounteModeSelectedText() {
        val options = arrayOf(
                getString(R.string.setting_mounte_gum),
                getString(R.string.setting_mounte_magnetic)
        )
        requireView().findViewById<TextView>(R.id.mUnitTextView).visibility = View.GONE
        var editText = requireView().findViewById<TextInputEditText>(R.id.mValueEditText)
        editText.inputType=0//设置不可编辑
        editText.setOnFocusChangeListener { v, hasFocus ->
            when {
                hasFocus -> {
                    lifecycleScope.launch {
                        XPopup.Builder(mActivity)
                                .asBottomList(null, options, null, mPosition) { position, text ->
                                    mPosition = position
                                    mDataBind.value = text
                                    editText.clearFocus()
                                }
                                .show()
                    }
                }
                else ->{
                }
            }
        }
    }

    /**
     * Picker over a period set. Labels, preselection and the written text are all derived from
     * Periods entries, and the chosen entry itself is kept in mPeriod for updateSetting.
     */
    private fun initPeriodSelectedText(options: LinkedHashSet<Periods>) {
        var editText = requireView().findViewById<TextInputEditText>(R.id.mValueEditText)
        editText.inputType=0//设置不可编辑
        editText.setOnFocusChangeListener { v, hasFocus ->
            when {
                hasFocus -> {
                    lifecycleScope.launch {
                        // The list is rebuilt on each focus gain. A LinkedHashSet keeps insertion
                        // order, so labels appear in the order the Sensor set was built.
                        val periods = options.toList()
                        // Each label is the whole-number value followed by the localized unit. For
                        // example, a period whose value is 30 and whose unit is seconds reads "30"
                        // plus the seconds string, and toLong drops any fraction.
                        val labels = periods.map { "${it.value.toLong()} ${getString(it.unitRes)}" }.toTypedArray()
                        // indexOf gives -1 when mPeriod is NONE or not in this set, so no row is
                        // preselected from the stored value.
                        XPopup.Builder(mActivity)
                                .asBottomList(null, labels, null, periods.indexOf(mPeriod)) { position, _ ->
                                    val period = periods[position]
                                    mPeriod = period
                                    // The unit label is updated together with the number, because
                                    // the field holds only the number.
                                    requireView().findViewById<TextView>(R.id.mUnitTextView)
                                            .text = getString(period.unitRes)
                                    // Only the number goes into the field. updateSetting ignores
                                    // this text for period settings and converts mPeriod instead.
                                    mDataBind.value = period.value.toLong().toString()
                                    editText.clearFocus()
                                }
                                .show()
                    }
                }
                else ->{
                }
            }
        }
    }

    /**
     * Picks the sample period set from the model group, its numeric code and its feature letter.
     * For example, an SVT model with code 220 and feature "S" gets SAMPLES_SECOND_SVT220S, while
     * the same code without "S" gets SAMPLES_SENSORS.
     */
    private fun getSamplePeriodSection(): LinkedHashSet<Periods> {
        val model = PeripheralModel.getModel(Settings.Peripheral.model)
        val code = PeripheralModel.getCode(Settings.Peripheral.model)
        val feature = PeripheralModel.getFeature(Settings.Peripheral.model)

        return when(model.group){
            PeripheralGroup.SVT->{
                when {
                    // Codes 210 and 220 with feature "S" share one set. Any other SVT code, or a
                    // missing "S", falls through to the default.
                    code == 210 && feature == "S" -> Sensor.SAMPLES_SECOND_SVT220S
                    code == 220 && feature == "S" -> Sensor.SAMPLES_SECOND_SVT220S
                    else -> Sensor.SAMPLES_SENSORS
                }
            }
            PeripheralGroup.SA->{
                // For SA, code 210 alone is enough. The feature letter is not checked in this
                // group.
                if(code==210){
                    Sensor.SAMPLES_SECOND_SVT220S
                }else{
                    Sensor.SAMPLES_SENSORS
                }
            }
            PeripheralGroup.DS->{
                // DS code 140 gets SAMPLES_DS, and every other DS code gets the DS180 set.
                if(code==140){
                    Sensor.SAMPLES_DS
                }else{
                    Sensor.SAMPLES_DS180
                }
            }
            PeripheralGroup.SQ->{
                // SQ code 510 has its own set. Other SQ codes choose by the peripheral id, and
                // exactly one id gets SAMPLES_SENSORS2.
                if(code==510){
                    Sensor.SAMPLES_SECOND_SVT510
                }else{
                    // This compares the whole peripheral id, not the model code, so it applies to
                    // a single device.
                    if(Settings.Peripheral.id.toInt()==1201112){
                        Sensor.SAMPLES_SENSORS2
                    }else{
                        Sensor.SAMPLES_SENSORS
                    }
                }
            }
            else->{
                Sensor.SAMPLES_SENSORS
            }
        }
    }

    /**
     * Fixed set used for ANGLE_TRIGGER_DURATION, whatever the model.
     */
    private fun getSQPeriodSection(): LinkedHashSet<Periods> {
        return Sensor.SAMPLES_SQ
    }

    /**
     * Fixed set used for ANGLE_TRIGGER_PERIOD. It is the same set SQ code 510 gets for sample
     * periods.
     */
    private fun getSQTridPeriodSection(): LinkedHashSet<Periods> {
        return Sensor.SAMPLES_SECOND_SVT510
    }

    /**
     * Fixed set used for SamplePeriod2, whatever the model.
     */
    private fun getSamplePeriod2Section(): LinkedHashSet<Periods> {
        return Sensor.SAMPLES2_SVT
    }

    /**
     * Set used by initData for AlarmPeriod. Only SVT code 210 with feature "S" gets
     * SAMPLES_SVT210S, and everything else gets SAMPLES_SENCOND_SENSORS.
     */
    private fun getSecondPeriodSection(): LinkedHashSet<Periods> {
        val model = PeripheralModel.getModel(Settings.Peripheral.model)
        val code = PeripheralModel.getCode(Settings.Peripheral.model)
        val feature = PeripheralModel.getFeature(Settings.Peripheral.model)
        return when(model.group){
            PeripheralGroup.SVT->{
                if (code == 210 && feature == "S"){
                    Sensor.SAMPLES_SVT210S
                }else{
                    Sensor.SAMPLES_SENCOND_SENSORS
                }

            }
            else->{
                Sensor.SAMPLES_SENCOND_SENSORS
            }
        }

    }

    /**
     * Two-label picker for ACQUISITION_MODE. The labels are built on each focus gain, and
     * updateSetting saves by text match, giving 0 for mode1 and 1 for mode2.
     */
    private fun initAcquireModeSelection() {
        var editText = requireView().findViewById<TextInputEditText>(R.id.mValueEditText)
        editText.inputType=0//设置不可编辑
        editText.setOnFocusChangeListener { v, hasFocus ->
            when {
                hasFocus -> {
                    val options = arrayOf(
                            getString(R.string.setting_acquire_mode1),
                            getString(R.string.setting_acquire_mode2)
                    )
                    // No clearFocus follows a choice here, so the field keeps focus. The popup
                    // opens again only after focus has moved away and come back.
                    lifecycleScope.launch {
                        XPopup.Builder(mActivity)
                                .asBottomList(null, options, null, mPosition) { position, text ->
                                    mPosition = position
                                    mDataBind.value = text
                                }
                                .show()
                    }
                }
                else ->{
                }
            }
        }
    }

    /**
     * Picker offering ABP and OTAA. updateSetting saves by text, so ABP becomes 2 and OTAA becomes
     * 3, whatever index was tapped.
     */
    private fun initLoraModeSelection() {
        var editText = requireView().findViewById<TextInputEditText>(R.id.mValueEditText)
        editText.inputType=0//设置不可编辑
        editText.setOnFocusChangeListener { v, hasFocus ->
            when {
                hasFocus -> {
                    val options = arrayOf("ABP", "OTAA")
                    lifecycleScope.launch {
                        XPopup.Builder(mActivity)
                                .asBottomList(null, options, null, mPosition) { position, text ->
                                    mPosition = position
                                    mDataBind.value = text
                                }
                                .show()
                    }
                }
                else ->{
                }
            }
        }
    }

    /**
     * Set used by initData for SecondaryPeriod. SVT codes 210 and 220 with "S" get
     * SAMPLES_SECOND_SVT210S, DS splits on code 140, and all other cases get SAMPLES_SENSORS.
     */
    private fun getAlarmPeriodSection(): LinkedHashSet<Periods> {
        val model = PeripheralModel.getModel(Settings.Peripheral.model)
        val code = PeripheralModel.getCode(Settings.Peripheral.model)
        val feature = PeripheralModel.getFeature(Settings.Peripheral.model)

        return when(model.group){
            PeripheralGroup.SVT->{
                when {
                    code == 210 && feature == "S" -> Sensor.SAMPLES_SECOND_SVT210S
                    code == 220 && feature == "S" -> Sensor.SAMPLES_SECOND_SVT210S
                    else -> Sensor.SAMPLES_SENSORS
                }
            }
            PeripheralGroup.DS->{
                if(code==140){
                    Sensor.SAMPLES_DS
                }else{
                    Sensor.SAMPLES_DS180
                }
            }
            else->{
                Sensor.SAMPLES_SENSORS
            }
        }
    }


    /**
     * Picker offering LoRaWAN and LoRa. updateSetting saves LoRa as 1 and any other text as 0, and
     * like the other LoRa picker it does not clear focus.
     */
    private fun initLoraMode2Selection() {
        var editText = requireView().findViewById<TextInputEditText>(R.id.mValueEditText)
        editText.inputType=0//设置不可编辑
        editText.setOnFocusChangeListener { v, hasFocus ->
            when {
                hasFocus -> {
                    val options = arrayOf("LoRaWAN", "LoRa")
                    lifecycleScope.launch {
                        XPopup.Builder(mActivity)
                                .asBottomList(null, options, null, mPosition) { position, text ->
                                    mPosition = position
                                    mDataBind.value = text
                                }
                                .show()
                    }
                }
                else ->{
                }
            }
        }
    }

    /**
     * Configures the single value field for the setting passed in. Each SettingId branch installs
     * one input style, may seed mPosition or mPeriod and the unit label, and builds the display
     * text in value, which is written once at the end. Without arguments nothing is set up and
     * mSetting stays unset.
     */
    override fun initData() {
        arguments?.let { bundle ->
            println("---- waves edit")
            // The cast throws if the key is missing or holds another type, so the caller must
            // always put a PeripheralSetting under SETTING.
            val newSetting = bundle.getSerializable(SETTING) as PeripheralSetting
            mSetting = newSetting
            mDataBind.hint = bundle.getString(TITLE)

            // Every branch below switches on this id, and updateSetting switches on it again. A
            // new id needs matching cases in both places or it falls to the two else branches.
            val id = SettingId.get(newSetting.key.id)
            // Collects the display text from whichever branch runs. Branches that set nothing
            // leave the field empty, and save then refuses to continue.
            var value=""
            when (id) {

                // Period pattern shared by every period setting. The stored value is parsed as
                // milliseconds, and a known period fills mPeriod, the unit and the number.
                // Otherwise the field shows whole seconds, e.g. 90500 ms shows "90" with mPeriod
                // still NONE.
                SettingId.CommunicationPeriod -> {
                    initPeriodSelectedText(Sensor.COMMUNICATION_PERIODS)
                    // toLong on the text throws NumberFormatException if the stored value is not
                    // an integer, e.g. "1.5".
                    val period = Periods.parseToPeriod(newSetting.value.toString().toLong())
                    if (period!=null){
                        mPeriod =period
                        requireView().findViewById<TextView>(R.id.mUnitTextView)
                                .text = getString(period.unitRes)
                        value = period.value.toLong().toString()
                    }else{
                        requireView().findViewById<TextView>(R.id.mUnitTextView)
                                .text = getString(R.string.unit_second)
                        // TimeUnit conversion truncates toward zero, so 999 ms shows as 0 seconds.
                        // Saving still leaves the stored value unchanged until a period is picked.
                        value = TimeUnit.MILLISECONDS.toSeconds(newSetting.value.toString().toLong()).toString()
                    }
                }
                // Same pattern as CommunicationPeriod, with the communication delay set as the
                // choices.
                SettingId.CommunicationOffset -> {
                    initPeriodSelectedText(Sensor.COMMUNICATION_DELAY_PERIODS)
                    val period = Periods.parseToPeriod(newSetting.value.toString().toLong())
                    if (period!=null){
                        mPeriod =period
                        requireView().findViewById<TextView>(R.id.mUnitTextView)
                                .text = getString(period.unitRes)
                        value = period.value.toLong().toString()
                    }else{
                        requireView().findViewById<TextView>(R.id.mUnitTextView)
                                .text = getString(R.string.unit_second)
                        value = TimeUnit.MILLISECONDS.toSeconds(newSetting.value.toString().toLong()).toString()
                    }
                }

                // Same pattern, using COMMUNICATION_PERIODS2 as the choices.
                SettingId.CommunicationPeriod2 -> {
                    initPeriodSelectedText(Sensor.COMMUNICATION_PERIODS2)
                    val period = Periods.parseToPeriod(newSetting.value.toString().toLong())
                    if (period!=null){
                        mPeriod =period
                        requireView().findViewById<TextView>(R.id.mUnitTextView)
                                .text = getString(period.unitRes)
                        value = period.value.toLong().toString()
                    }else{
                        requireView().findViewById<TextView>(R.id.mUnitTextView)
                                .text = getString(R.string.unit_second)
                        value = TimeUnit.MILLISECONDS.toSeconds(newSetting.value.toString().toLong()).toString()
                    }
                }

                // Same pattern, with the choices taken from the model group through
                // getInspectionPeriodSection.
                SettingId.InspectionPeriod -> {
                    initPeriodSelectedText(getInspectionPeriodSection())
                    val period = Periods.parseToPeriod(newSetting.value.toString().toLong())
                    if (period!=null){
                        mPeriod =period
                        requireView().findViewById<TextView>(R.id.mUnitTextView)
                                .text = getString(period.unitRes)
                        value = period.value.toLong().toString()
                    }else{
                        requireView().findViewById<TextView>(R.id.mUnitTextView)
                                .text = getString(R.string.unit_second)
                        value = TimeUnit.MILLISECONDS.toSeconds(newSetting.value.toString().toLong()).toString()
                    }
                }
                // Switch pattern. String.toBoolean is true only for text equal to "true", ignoring
                // case, so a Boolean true selects enabled and any other text, numbers included,
                // selects disabled.
                SettingId.BoltIsDemoMode -> {
                    initSwitchText()
                    if (newSetting.value.toString().toBoolean()) {
                        mPosition=0
                        value = getString(R.string.enabled)
                    } else {
                        mPosition=1
                        value = getString(R.string.disabled)
                    }
                }
                // Same switch pattern as BoltIsDemoMode.
                SettingId.IsDemoMode -> {
                    initSwitchText()
                    if (newSetting.value.toString().toBoolean()) {
                        mPosition=0
                        value = getString(R.string.enabled)
                    } else {
                        mPosition=1
                        value =getString(R.string.disabled)
                    }
                }

                // Free decimal entry. The unit label is made visible but its text is left as the
                // layout has it, and the field shows the stored value unchanged.
                SettingId.RatePeriod, SettingId.RatePeriod2 -> {
                    val digits = getString(R.string.digits_number_decimal)
                    initEditText(digits, View.VISIBLE)
                    value = newSetting.value.toString()
                }
                // The stored number is the label index directly, e.g. 1 shows setting_dis_mode_hi.
                // A value outside 0..1 throws ArrayIndexOutOfBoundsException, and updateSetting
                // stores mPosition back unchanged.
                SettingId.DisMode -> {
                    val options = arrayOf(
                            getString(R.string.setting_dis_mode_li),
                            getString(R.string.setting_dis_mode_hi)
                    )
                    initSelectedText(options)
                    mPosition = newSetting.value.toString().toInt()
                    value = arrayOf(
                            getString(R.string.setting_dis_mode_li),
                            getString(R.string.setting_dis_mode_hi)
                    )[newSetting.value.toString().toInt()]
                }

                // Coefficient entry with an empty unit label. Saving parses a float and keeps the
                // old value on bad text.
                SettingId.ObjTempK1 -> {
                    val digits = getString(R.string.digits_number_decimal)
                    initEditText(digits, View.VISIBLE)
                    requireView().findViewById<TextView>(R.id.mUnitTextView)
                            .text = ""
                    value = newSetting.value.toString()
                }
                SettingId.ObjTempK2 -> {
                    val digits = getString(R.string.digits_number_decimal)
                    initEditText(digits, View.VISIBLE)
                    requireView().findViewById<TextView>(R.id.mUnitTextView)
                            .text = ""
                    value = newSetting.value.toString()
                }
                SettingId.RodTempK1 -> {
                    val digits = getString(R.string.digits_number_decimal)
                    initEditText(digits, View.VISIBLE)
                    requireView().findViewById<TextView>(R.id.mUnitTextView)
                            .text = ""
                    value = newSetting.value.toString()
                }
                SettingId.RodTempK2 -> {
                    val digits = getString(R.string.digits_number_decimal)
                    initEditText(digits, View.VISIBLE)
                    requireView().findViewById<TextView>(R.id.mUnitTextView)
                            .text = ""
                    value = newSetting.value.toString()
                }
                SettingId.PeriodCoef -> {
                    val digits = getString(R.string.digits_number_decimal)
                    initEditText(digits, View.VISIBLE)
                    requireView().findViewById<TextView>(R.id.mUnitTextView)
                            .text = ""
                    value = newSetting.value.toString()
                }

                SettingId.InitialPeriod -> {
                    val digits = getString(R.string.digits_number_decimal)
                    initEditText(digits, View.VISIBLE)
                    requireView().findViewById<TextView>(R.id.mUnitTextView)
                            .text = ""
                    value = newSetting.value.toString()
                }
                // Decimal entry shown with the frequency unit, saved as a float like the
                // coefficients.
                SettingId.BaseFrequency -> {
                    val digits = getString(R.string.digits_number_decimal)
                    initEditText(digits, View.VISIBLE)
                    requireView().findViewById<TextView>(R.id.mUnitTextView)
                            .text = getString(R.string.unit_frequency)
                    value = newSetting.value.toString()
                }
                SettingId.VibrationKX -> {
                    val digits = getString(R.string.digits_number_decimal)
                    initEditText(digits, View.VISIBLE)
                    requireView().findViewById<TextView>(R.id.mUnitTextView)
                            .text = ""
                    value = newSetting.value.toString()
                }
                SettingId.VibrationKY -> {
                    val digits = getString(R.string.digits_number_decimal)
                    initEditText(digits, View.VISIBLE)
                    requireView().findViewById<TextView>(R.id.mUnitTextView)
                            .text = ""
                    value = newSetting.value.toString()
                }
                SettingId.VibrationKZ -> {
                    val digits = getString(R.string.digits_number_decimal)
                    initEditText(digits, View.VISIBLE)
                    requireView().findViewById<TextView>(R.id.mUnitTextView)
                            .text = ""
                    value = newSetting.value.toString()
                }
                // Decimal entry with the speed unit. Its save case mirrors the coefficient group.
                SettingId.SpeedObject -> {
                    val digits = getString(R.string.digits_number_decimal)
                    initEditText(digits, View.VISIBLE)
                    requireView().findViewById<TextView>(R.id.mUnitTextView)
                            .text = getString(R.string.unit_speedobject)
                    value = newSetting.value.toString()
                }
                // Lengths share unit_length and the decimal digits filter, and all are saved as
                // floats.
                SettingId.InitialLength -> {
                    val digits = getString(R.string.digits_number_decimal)
                    initEditText(digits, View.VISIBLE)
                    requireView().findViewById<TextView>(R.id.mUnitTextView)
                            .text = getString(R.string.unit_length)
                    value = newSetting.value.toString()
                }
                SettingId.LengthRod -> {
                    val digits = getString(R.string.digits_number_decimal)
                    initEditText(digits, View.VISIBLE)
                    requireView().findViewById<TextView>(R.id.mUnitTextView)
                            .text = getString(R.string.unit_length)
                    value = newSetting.value.toString()
                }

                // Decimal entry with the elasticity unit, saved as a float.
                SettingId.ElasticityModules -> {
                    val digits = getString(R.string.digits_number_decimal)
                    initEditText(digits, View.VISIBLE)
                    requireView().findViewById<TextView>(R.id.mUnitTextView)
                            .text = getString(R.string.unit_elasticity_modules)
                    value = newSetting.value.toString()
                }
                // Decimal entry with the area unit, saved as a float.
                SettingId.SectionalArea -> {
                    val digits = getString(R.string.digits_number_decimal)
                    initEditText(digits, View.VISIBLE)
                    requireView().findViewById<TextView>(R.id.mUnitTextView)
                            .text = getString(R.string.unit_sectional_area)
                    value = newSetting.value.toString()
                }
                SettingId.ClampedLength -> {
                    val digits = getString(R.string.digits_number_decimal)
                    initEditText(digits, View.VISIBLE)
                    requireView().findViewById<TextView>(R.id.mUnitTextView)
                            .text = getString(R.string.unit_length)
                    value = newSetting.value.toString()
                }


                SettingId.ObjectLength -> {
                    val digits = getString(R.string.digits_number_decimal)
                    initEditText(digits, View.VISIBLE)
                    requireView().findViewById<TextView>(R.id.mUnitTextView)
                            .text = getString(R.string.unit_length)
                    value = newSetting.value.toString()
                }
                SettingId.ObjectRadius -> {
                    val digits = getString(R.string.digits_number_decimal)
                    initEditText(digits, View.VISIBLE)
                    requireView().findViewById<TextView>(R.id.mUnitTextView)
                            .text = getString(R.string.unit_length)
                    value = newSetting.value.toString()
                }
                // Stored as 1-based, so 1 shows the static label and 2 the dynamic one. 0 or 3
                // gives index -1 or 2 and throws, and updateSetting adds 1 back.
                SettingId.InspectionFlags -> {
                    val options = arrayOf(
                            getString(R.string.setting_samples_static_mode),
                            getString(R.string.setting_samples_dynamic_mode)
                    )
                    initSelectedText(options)
                    mPosition = newSetting.value.toString().toInt() - 1
                    value = arrayOf(
                            getString(R.string.setting_samples_static_mode),
                            getString(R.string.setting_samples_dynamic_mode)
                    )[newSetting.value.toString().toInt() - 1]

                }

                // Both LoRa flags use the switch pattern, and each maps enabled to 1 when saved.
                SettingId.LORA_FLAG, SettingId.LORA_ACK -> {
                    initSwitchText()
                    if (newSetting.value.toString().toBoolean()) {
                        mPosition=0
                        value =  getString(R.string.enabled)
                    } else {
                        mPosition=1
                        value =  getString(R.string.disabled)
                    }
                }
                // The stored number is used directly as the label index, as with DisMode, and
                // updateSetting writes mPosition back unchanged.
                SettingId.ModbusProtobuf -> {
                    val options = arrayOf(
                            getString(R.string.setting_modbus_static_mode),
                            getString(R.string.setting_modbus_dynamic_mode)
                    )
                    initSelectedText(options)
                    mPosition = newSetting.value.toString().toInt()
                    value = arrayOf(
                            getString(R.string.setting_modbus_static_mode),
                            getString(R.string.setting_modbus_dynamic_mode)
                    )[newSetting.value.toString().toInt()]
                }
                // Switch pattern. When saved, enabled becomes 1 and disabled 0.
                SettingId.DenEnable -> {
                    initSwitchText()
                    if (newSetting.value.toString().toBoolean()) {
                        mPosition=0
                        value =  getString(R.string.enabled)
                    } else {
                        mPosition=1
                        value =  getString(R.string.disabled)
                    }
                }

                // The raw stored number is both the preselected index and the argument to Odr.get
                // for the label. updateSetting maps the index back through
                // Odr.values()[mPosition].value.
                SettingId.Odr -> {
                    mPosition = newSetting.value.toString().toInt()
                    initSelectedText(Odr.values().map { it.desc }.toTypedArray())
                    value = Odr.get(newSetting.value.toString().toInt()).desc
                }

                // The index is found by looking up the label of the stored value, so stored values
                // need not equal positions. The inverse is Samples.values()[mPosition].value.
                SettingId.Samples -> {
                    mPosition = Samples.pos(Samples.get(newSetting.value.toString().toInt()).desc)
                    initSelectedText(Samples.values().map { it.desc }.toTypedArray())
                    value = Samples.get(newSetting.value.toString().toInt()).desc
                }

                // Same label-lookup approach as Samples, applied to the BaudRate enum.
                SettingId.BaudRate -> {
                    mPosition = BaudRate.pos(BaudRate.get(newSetting.value.toString().toInt()).desc)
                    initSelectedText(BaudRate.values().map { it.desc }.toTypedArray())
                    value = BaudRate.get(newSetting.value.toString().toInt()).desc
                }
                // Five enable flags share the switch pattern. When saved, enabled becomes 1 and
                // disabled 0.
                SettingId.ACC3_XY_ENABLE,
                SettingId.ACC3_XY_ENABLE2,
                SettingId.ACC1_Z_ENABLE,
                SettingId.ACC1_Z_ENABLE2,
                SettingId.PeriodIsEnabled -> {
                    initSwitchText()
                    if (newSetting.value.toString().toBoolean()) {
                        mPosition=0
                        value =  getString(R.string.enabled)
                    } else {
                        mPosition=1
                        value =  getString(R.string.disabled)
                    }
                }


                // Chooses the rate enum by exact peripheral id: 80110/80611 use Acc3Odr6, 80650
                // Acc3Odr, 80600 Acc3Odr4, 80651 Acc3Odr3, 80653/80621 Acc3Odr8, and any other id
                // Acc3Odr5. updateSetting repeats this chain, and both must list the same ids.
                SettingId.ACC3_XY_ODR, SettingId.ACC3_XY_ODR2 -> {
                    println("----X/Y period")
                    // Settings.Peripheral.id is converted again for every comparison, and a parse
                    // failure would throw before any list is shown.
                    if (Settings.Peripheral.id.toInt()==80110 || Settings.Peripheral.id.toInt()==80611){
                        mPosition = Acc3Odr6.pos(Acc3Odr6.get(newSetting.value.toString().toInt()).desc)
                        initSelectedText(Acc3Odr6.values().map { it.desc }.toTypedArray())
                        value = Acc3Odr6.get(newSetting.value.toString().toInt()).desc
                    }else{
                        if (Settings.Peripheral.id.toInt()==80650){
                            mPosition = Acc3Odr.pos(Acc3Odr.get(newSetting.value.toString().toInt()).desc)
                            initSelectedText(Acc3Odr.values().map { it.desc }.toTypedArray())
                            value = Acc3Odr.get(newSetting.value.toString().toInt()).desc
                        }else{
                            if (Settings.Peripheral.id.toInt()==80600){
                                mPosition = Acc3Odr4.pos(Acc3Odr4.get(newSetting.value.toString().toInt()).desc)
                                initSelectedText(Acc3Odr4.values().map { it.desc }.toTypedArray())
                                value = Acc3Odr4.get(newSetting.value.toString().toInt()).desc

                            }else{
                                if (Settings.Peripheral.id.toInt()==80651){
                                    mPosition = Acc3Odr3.pos(Acc3Odr3.get(newSetting.value.toString().toInt()).desc)
                                    initSelectedText(Acc3Odr3.values().map { it.desc }.toTypedArray())
                                    value = Acc3Odr3.get(newSetting.value.toString().toInt()).desc
                                }else{
                                    if (Settings.Peripheral.id.toInt()==80653 || Settings.Peripheral.id.toInt()==80621){
                                        mPosition = Acc3Odr8.pos(Acc3Odr8.get(newSetting.value.toString().toInt()).desc)
                                        initSelectedText(Acc3Odr8.values().map { it.desc }.toTypedArray())
                                        value = Acc3Odr8.get(newSetting.value.toString().toInt()).desc
                                    }else{
                                        // Default branch for every id not listed above.
                                        mPosition = Acc3Odr5.pos(Acc3Odr5.get(newSetting.value.toString().toInt()).desc)
                                        initSelectedText(Acc3Odr5.values().map { it.desc }.toTypedArray())
                                        value = Acc3Odr5.get(newSetting.value.toString().toInt()).desc
                                    }
                                }
                            }
                        }
                    }

                }
                // The raw stored number becomes the index. Ids 80650 and 80600 show Acc3Range
                // labels and all other ids show Acc3Range2 labels.
                SettingId.ACC3_XY_RANGE, SettingId.ACC3_XY_RANGE2 -> {
                    mPosition = newSetting.value.toString().toInt()
                    if (Settings.Peripheral.id.toInt()==80650 || Settings.Peripheral.id.toInt()==80600){
                        initSelectedText(Acc3Range.values().map { it.desc }.toTypedArray())
                        value = Acc3Range.get(newSetting.value.toString().toInt()).desc
                    }else{
                        initSelectedText(Acc3Range2.values().map { it.desc }.toTypedArray())
                        value = Acc3Range2.get(newSetting.value.toString().toInt()).desc
                    }
                }
                // SQ peripherals pick from the Acc3Samples2.sq() subset. first throws
                // NoSuchElementException if the stored value is not in that subset, and other
                // groups get plain integer entry.
                SettingId.ACC3_XY_SAMPLE, SettingId.ACC3_XY_SAMPLE2 -> {
                    when(mModel.group){
                        PeripheralGroup.SQ->{
                            mPosition = Acc3Samples2.pos((Acc3Samples2.get(newSetting.value.toString().toInt()).desc))
                            initSelectedText(Acc3Samples2.sq().map { it.desc }.toTypedArray())
                            value = Acc3Samples2.sq().first{ it.value==newSetting.value.toString().toInt() }.desc
                        }
                        else->{
                            val digits = getString(R.string.digits_number)
                            initEditText(digits, View.VISIBLE)
                            value = newSetting.value.toString()
                        }
                    }

                }


                // Switch pattern. When saved, enabled becomes 1 and disabled 0.
                SettingId.Acc3IsAuto -> {
                    initSwitchText()
                    if (newSetting.value.toString().toBoolean()) {
                        mPosition=0
                        value = getString(R.string.enabled)
                    } else {
                        mPosition=1
                        value = getString(R.string.disabled)
                    }
                }

                // Same range handling as ACC3_XY_RANGE, chosen by the same two ids.
                SettingId.Acc3Range2, SettingId.Acc3Range -> {
                    mPosition = newSetting.value.toString().toInt()
                    if (Settings.Peripheral.id.toInt()==80650 || Settings.Peripheral.id.toInt()==80600){
                        initSelectedText(Acc3Range.values().map { it.desc }.toTypedArray())
                        value = Acc3Range.get(newSetting.value.toString().toInt()).desc
                    }else{
                        initSelectedText(Acc3Range2.values().map { it.desc }.toTypedArray())
                        value = Acc3Range2.get(newSetting.value.toString().toInt()).desc
                    }
                }

                // Same id chain as ACC3_XY_ODR, and updateSetting's Acc3Odr case mirrors it.
                SettingId.Acc3Odr -> {
                    println("----X/Y period")
                    if (Settings.Peripheral.id.toInt()==80110 || Settings.Peripheral.id.toInt()==80611){
                        mPosition = Acc3Odr6.pos(Acc3Odr6.get(newSetting.value.toString().toInt()).desc)
                        initSelectedText(Acc3Odr6.values().map { it.desc }.toTypedArray())
                        value = Acc3Odr6.get(newSetting.value.toString().toInt()).desc
                    }else{
                        if (Settings.Peripheral.id.toInt()==80650){
                            mPosition = Acc3Odr.pos(Acc3Odr.get(newSetting.value.toString().toInt()).desc)
                            initSelectedText(Acc3Odr.values().map { it.desc }.toTypedArray())
                            value = Acc3Odr.get(newSetting.value.toString().toInt()).desc
                        }else{
                            if (Settings.Peripheral.id.toInt()==80600){
                                mPosition = Acc3Odr4.pos(Acc3Odr4.get(newSetting.value.toString().toInt()).desc)
                                initSelectedText(Acc3Odr4.values().map { it.desc }.toTypedArray())
                                value = Acc3Odr4.get(newSetting.value.toString().toInt()).desc

                            }else{
                                if (Settings.Peripheral.id.toInt()==80651){
                                    mPosition = Acc3Odr3.pos(Acc3Odr3.get(newSetting.value.toString().toInt()).desc)
                                    initSelectedText(Acc3Odr3.values().map { it.desc }.toTypedArray())
                                    value = Acc3Odr3.get(newSetting.value.toString().toInt()).desc
                                }else{
                                    if (Settings.Peripheral.id.toInt()==80653 || Settings.Peripheral.id.toInt()==80621){
                                        mPosition = Acc3Odr8.pos(Acc3Odr8.get(newSetting.value.toString().toInt()).desc)
                                        initSelectedText(Acc3Odr8.values().map { it.desc }.toTypedArray())
                                        value = Acc3Odr8.get(newSetting.value.toString().toInt()).desc
                                    }else{
                                        mPosition = Acc3Odr5.pos(Acc3Odr5.get(newSetting.value.toString().toInt()).desc)
                                        initSelectedText(Acc3Odr5.values().map { it.desc }.toTypedArray())
                                        value = Acc3Odr5.get(newSetting.value.toString().toInt()).desc
                                    }
                                }
                            }
                        }
                    }
                }
                // SQ peripherals use the Acc3Odr2 picker with the raw stored number as the index.
                // Others follow the id chain, which adds ids 80900..80907 for Acc3Odr7. None of
                // the listed ids fall in that range, so the order of these tests does not change
                // the result.
                SettingId.Acc3Odr2 -> {
                    if(mModel.group==PeripheralGroup.SQ){
                        mPosition=newSetting.value.toString().toInt()
                        initScl3300OdrSelectedText()
                        value= Acc3Odr2.get(newSetting.value.toString().toInt()).desc
                    }else{
                        if (Settings.Peripheral.id.toInt()==80110 || Settings.Peripheral.id.toInt()==80611){
                            mPosition = Acc3Odr6.pos(Acc3Odr6.get(newSetting.value.toString().toInt()).desc)
                            initSelectedText(Acc3Odr6.values().map { it.desc }.toTypedArray())
                            value = Acc3Odr6.get(newSetting.value.toString().toInt()).desc
                        }else{
                            if (Settings.Peripheral.id.toInt()==80650){
                                mPosition = Acc3Odr.pos(Acc3Odr.get(newSetting.value.toString().toInt()).desc)
                                initSelectedText(Acc3Odr.values().map { it.desc }.toTypedArray())
                                value = Acc3Odr.get(newSetting.value.toString().toInt()).desc
                            }else{
                                if (Settings.Peripheral.id.toInt()==80600){
                                    mPosition = Acc3Odr4.pos(Acc3Odr4.get(newSetting.value.toString().toInt()).desc)
                                    initSelectedText(Acc3Odr4.values().map { it.desc }.toTypedArray())
                                    value = Acc3Odr4.get(newSetting.value.toString().toInt()).desc

                                }else{
                                    if (Settings.Peripheral.id.toInt()==80651){
                                        mPosition = Acc3Odr3.pos(Acc3Odr3.get(newSetting.value.toString().toInt()).desc)
                                        initSelectedText(Acc3Odr3.values().map { it.desc }.toTypedArray())
                                        value = Acc3Odr3.get(newSetting.value.toString().toInt()).desc
                                    }else{
                                        if (Settings.Peripheral.id.toInt() in 80900..80907){
                                            mPosition = Acc3Odr7.pos(Acc3Odr7.get(newSetting.value.toString().toInt()).desc)
                                            initSelectedText(Acc3Odr7.values().map { it.desc }.toTypedArray())
                                            value = Acc3Odr7.get(newSetting.value.toString().toInt()).desc
                                        }else if (Settings.Peripheral.id.toInt()==80653 || Settings.Peripheral.id.toInt()==80621){
                                            mPosition = Acc3Odr8.pos(Acc3Odr8.get(newSetting.value.toString().toInt()).desc)
                                            initSelectedText(Acc3Odr8.values().map { it.desc }.toTypedArray())
                                            value = Acc3Odr8.get(newSetting.value.toString().toInt()).desc
                                        }else{
                                            mPosition = Acc3Odr5.pos(Acc3Odr5.get(newSetting.value.toString().toInt()).desc)
                                            initSelectedText(Acc3Odr5.values().map { it.desc }.toTypedArray())
                                            value = Acc3Odr5.get(newSetting.value.toString().toInt()).desc
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
                // The index comes from the stored text, and the field shows that text unchanged
                // rather than a looked-up label.
                SettingId.Acc3Samples -> {
                    mPosition = Acc3Samples.pos(newSetting.value.toString())
                    initSelectedText(Acc3Samples.values().map { it.desc }.toTypedArray())
                    value = newSetting.value.toString()
                }

                // Same SQ/non-SQ split as ACC3_XY_SAMPLE.
                SettingId.Acc3Samples2 -> {
                    when(mModel.group){
                        PeripheralGroup.SQ->{
                            mPosition = Acc3Samples2.pos((Acc3Samples2.get(newSetting.value.toString().toInt()).desc))
                            initSelectedText(Acc3Samples2.sq().map { it.desc }.toTypedArray())
                            value = Acc3Samples2.sq().first{ it.value==newSetting.value.toString().toInt() }.desc
                        }
                        else->{
                            val digits = getString(R.string.digits_number)
                            initEditText(digits, View.VISIBLE)
                            value = newSetting.value.toString()
                        }
                    }
                }

                //ScanMode
                SettingId.ScanMode -> {
                    // Only a stored 3 shows the large-bolt label, and every other number shows the
                    // not-large label. When saved, index 0 becomes 0 and any other choice becomes
                    // 3.
                    initScanModeSelectedText()
                    if (newSetting.value.toString().toInt() == 3) {
                        mPosition=3
                        value = getString(R.string.setting_large_bolt_mode)
                    } else {
                        mPosition=0
                        value = getString(R.string.setting_notlarge_bolt_mode)
                    }
                }


                //MOUNTE
                SettingId.MOUNTE -> {
                    // Only a stored 1 shows magnetic, and anything else shows gum. Saving compares
                    // text, so the two stay in step.
                    initMounteModeSelectedText()
                    if (newSetting.value.toString().toInt() == 1) {
                        mPosition=1
                        value = getString(R.string.setting_mounte_magnetic)
                    } else {
                        mPosition=0
                        value = getString(R.string.setting_mounte_gum)
                    }
                }



                // The raw stored number is the Acc1Odr index, and updateSetting reads
                // Acc1Odr.values()[mPosition].value back for all three Acc1 rate ids.
                SettingId.ACC1_Z_ODR, SettingId.ACC1_Z_ODR2 -> {
                    mPosition = newSetting.value.toString().toInt()
                    initSelectedText(Acc1Odr.values().map { it.desc }.toTypedArray())
                    value = Acc1Odr.get(newSetting.value.toString().toInt()).desc
                }

                // Integer entry with the unit visible. Saving uses toInt, which throws on empty or
                // non-integer text.
                SettingId.ACC1_Z_SAMPLE, SettingId.ACC1_Z_SAMPLE2 -> {
                    val digits = getString(R.string.digits_number)
                    initEditText(digits, View.VISIBLE)
                    value = newSetting.value.toString()
                }

                // Same as ACC1_Z_ODR, using the same Acc1Odr list.
                SettingId.Acc1Odr -> {
                    mPosition = newSetting.value.toString().toInt()
                    initSelectedText(Acc1Odr.values().map { it.desc }.toTypedArray())
                    value = Acc1Odr.get(newSetting.value.toString().toInt()).desc
                }
                // Index found from the stored text, while the field shows that text unchanged.
                SettingId.Acc1Samples -> {
                    mPosition = Acc1Samples.pos(newSetting.value.toString())
                    initSelectedText(Acc1Samples.values().map { it.desc }.toTypedArray())
                    value = newSetting.value.toString()
                }
                // The raw stored number indexes Acc1Odr2, which is a separate enum from Acc1Odr.
                SettingId.Acc1Odr2 -> {
                    mPosition = newSetting.value.toString().toInt()
                    initSelectedText(Acc1Odr2.values().map { it.desc }.toTypedArray())
                    value = Acc1Odr2.get(newSetting.value.toString().toInt()).desc
                }
                // Integer entry, saved with toInt like the other Acc1 sample ids.
                SettingId.Acc1Samples2 -> {
                    val digits = getString(R.string.digits_number)
                    initEditText(digits, View.VISIBLE)
                    value = newSetting.value.toString()
                }

                // Point counts are integer entry. Saving uses toInt, which throws on text that is
                // not an integer.
                SettingId.ACC3_XY_POINTS1,
                SettingId.ACC3_XY_POINTS2,
                SettingId.ACC3_XY_POINTS3,
                SettingId.ACC1_Z_POINTS1,
                SettingId.ACC1_Z_POINTS2,
                SettingId.ACC1_Z_POINTS3 -> {
                    val digits = getString(R.string.digits_number)
                    initEditText(digits, View.VISIBLE)
                    value = newSetting.value.toString()
                }

                //SettingId.LargerEnable
                SettingId.LargerEnable -> {
                    // Switch pattern. When saved, enabled becomes 1 and disabled 0.
                    initSwitchText()
                    if (newSetting.value.toString().toBoolean()) {
                        mPosition=0
                        value = getString(R.string.enabled)
                    } else {
                        mPosition=1
                        value = getString(R.string.disabled)
                    }
                }
                //SettingId.VelIsDisable
                SettingId.VelIsDisable -> {
                    initSwitchText()
                    // an "is disabled" flag: the output is enabled while it is false
                    if (!newSetting.value.toString().toBoolean()) {
                        mPosition=0
                        value = getString(R.string.enabled)
                    } else {
                        mPosition=1
                        value = getString(R.string.disabled)
                    }
                }
                //SettingId.DisIsDisable
                SettingId.DisIsDisable -> {
                    initSwitchText()
                    // an "is disabled" flag: the output is enabled while it is false
                    if (!newSetting.value.toString().toBoolean()) {
                        mPosition=0
                        value = getString(R.string.enabled)
                    } else {
                        mPosition=1
                        value = getString(R.string.disabled)
                    }
                }
                //SettingId.EnvIsDisable
                SettingId.EnvIsDisable -> {
                    initSwitchText()
                    // an "is disabled" flag: the output is enabled while it is false
                    if (!newSetting.value.toString().toBoolean()) {
                        mPosition=0
                        value = getString(R.string.enabled)
                    } else {
                        mPosition=1
                        value = getString(R.string.disabled)
                    }
                }

                //SettingId.SamplePeriod
                SettingId.SamplePeriod -> {
                    // Same period pattern, with choices from getSamplePeriodSection for this
                    // model.
                    initPeriodSelectedText(getSamplePeriodSection())
                    val period = Periods.parseToPeriod(newSetting.value.toString().toLong())
                    if (period!=null){
                        mPeriod =period
                        requireView().findViewById<TextView>(R.id.mUnitTextView)
                                .text = getString(period.unitRes)
                        value = period.value.toLong().toString()
                    }else{
                        requireView().findViewById<TextView>(R.id.mUnitTextView)
                                .text = getString(R.string.unit_second)
                        value = TimeUnit.MILLISECONDS.toSeconds(newSetting.value.toString().toLong()).toString()
                    }
                }

                SettingId.SamplePeriod2 -> {
                    // Same period pattern over the fixed SAMPLES2_SVT set.
                    initPeriodSelectedText(getSamplePeriod2Section())
                    val period = Periods.parseToPeriod(newSetting.value.toString().toLong())
                    if (period!=null){
                        mPeriod =period
                        requireView().findViewById<TextView>(R.id.mUnitTextView)
                                .text = getString(period.unitRes)
                        value = period.value.toLong().toString()
                    }else{
                        requireView().findViewById<TextView>(R.id.mUnitTextView)
                                .text = getString(R.string.unit_second)
                        value = TimeUnit.MILLISECONDS.toSeconds(newSetting.value.toString().toLong()).toString()
                    }
                }

                SettingId.AlarmPeriod -> {
                    // Same period pattern, with choices from getSecondPeriodSection.
                    initPeriodSelectedText(getSecondPeriodSection())
                    val period = Periods.parseToPeriod(newSetting.value.toString().toLong())
                    if (period!=null){
                        mPeriod =period
                        requireView().findViewById<TextView>(R.id.mUnitTextView)
                                .text = getString(period.unitRes)
                        value = period.value.toLong().toString()
                    }else{
                        requireView().findViewById<TextView>(R.id.mUnitTextView)
                                .text = getString(R.string.unit_second)
                        value = TimeUnit.MILLISECONDS.toSeconds(newSetting.value.toString().toLong()).toString()
                    }
                }
                SettingId.SecondaryPeriod -> {
                    // Same period pattern, with choices from getAlarmPeriodSection.
                    initPeriodSelectedText(getAlarmPeriodSection())
                    val period = Periods.parseToPeriod(newSetting.value.toString().toLong())
                    if (period!=null){
                        mPeriod =period
                        requireView().findViewById<TextView>(R.id.mUnitTextView)
                                .text = getString(period.unitRes)
                        value = period.value.toLong().toString()
                    }else{
                        requireView().findViewById<TextView>(R.id.mUnitTextView)
                                .text = getString(R.string.unit_second)
                        value = TimeUnit.MILLISECONDS.toSeconds(newSetting.value.toString().toLong()).toString()
                    }
                }

                SettingId.LedOnTime1 -> {
                    // Index found by the label of the stored value, and saved back through
                    // AlarmLed.values()[mPosition].value.
                    mPosition = AlarmLed.pos(AlarmLed.get(newSetting.value.toString().toInt()).desc)
                    initSelectedText(AlarmLed.values().map { it.desc }.toTypedArray())
                    value = AlarmLed.get(newSetting.value.toString().toInt()).desc
                }
                SettingId.LedOnTime2 -> {
                    // Same as LedOnTime1, with the separate AlarmLed2 enum.
                    mPosition = AlarmLed2.pos(AlarmLed2.get(newSetting.value.toString().toInt()).desc)
                    initSelectedText(AlarmLed2.values().map { it.desc }.toTypedArray())
                    value = AlarmLed2.get(newSetting.value.toString().toInt()).desc
                }
                SettingId.LedBlinkCnt -> {
                    // All three blink-count ids share the AlarmLedCnt list and its save mapping.
                    mPosition = AlarmLedCnt.pos(AlarmLedCnt.get(newSetting.value.toString().toInt()).desc)
                    initSelectedText(AlarmLedCnt.values().map { it.desc }.toTypedArray())
                    value = AlarmLedCnt.get(newSetting.value.toString().toInt()).desc
                }
                SettingId.LedBlinkCnt2 -> {
                    mPosition = AlarmLedCnt.pos(AlarmLedCnt.get(newSetting.value.toString().toInt()).desc)
                    initSelectedText(AlarmLedCnt.values().map { it.desc }.toTypedArray())
                    value = AlarmLedCnt.get(newSetting.value.toString().toInt()).desc
                }
                SettingId.LedBlinkCnt3 -> {
                    mPosition = AlarmLedCnt.pos(AlarmLedCnt.get(newSetting.value.toString().toInt()).desc)
                    initSelectedText(AlarmLedCnt.values().map { it.desc }.toTypedArray())
                    value = AlarmLedCnt.get(newSetting.value.toString().toInt()).desc
                }
                SettingId.LedLastTime -> {
                    // All three last-time ids share the AlarmLedLast list and its save mapping.
                    mPosition = AlarmLedLast.pos(AlarmLedLast.get(newSetting.value.toString().toInt()).desc)
                    initSelectedText(AlarmLedLast.values().map { it.desc }.toTypedArray())
                    value = AlarmLedLast.get(newSetting.value.toString().toInt()).desc
                }
                SettingId.LedLastTime2 -> {
                    mPosition = AlarmLedLast.pos(AlarmLedLast.get(newSetting.value.toString().toInt()).desc)
                    initSelectedText(AlarmLedLast.values().map { it.desc }.toTypedArray())
                    value = AlarmLedLast.get(newSetting.value.toString().toInt()).desc
                }
                SettingId.LedLastTime3 -> {
                    mPosition = AlarmLedLast.pos(AlarmLedLast.get(newSetting.value.toString().toInt()).desc)
                    initSelectedText(AlarmLedLast.values().map { it.desc }.toTypedArray())
                    value = AlarmLedLast.get(newSetting.value.toString().toInt()).desc
                }

                // Decimal-filtered text with the unit hidden. updateSetting stores the raw text,
                // so the value becomes a String.
                SettingId.DeviceId -> {
                    val digits = getString(R.string.digits_number_decimal)
                    initEditText(digits, View.INVISIBLE)
                    value = newSetting.value.toString()
                }

                // Same entry as DeviceId, but saving uses toIntOrNull()!!, which throws
                // NullPointerException on text that is not an Int, e.g. "1.5".
                SettingId.HartId -> {
                    val digits = getString(R.string.digits_number_decimal)
                    initEditText(digits, View.INVISIBLE)
                    value = newSetting.value.toString()
                }

                // Stored back as raw text, like DeviceId.
                SettingId.HartKey -> {
                    val digits = getString(R.string.digits_number_decimal)
                    initEditText(digits, View.INVISIBLE)
                    value = newSetting.value.toString()
                }
                // Decimal filter, but saving uses toIntOrNull()!!, so a typed fraction such as
                // "868.1" throws NullPointerException.
                SettingId.LORA_TX_FREQUENCY ->{
                    val digits = getString(R.string.digits_number_decimal)
                    initEditText(digits, View.INVISIBLE)
                    value = newSetting.value.toString()
                }
                // Same entry and save rule as the TX frequency.
                SettingId.LORA_RX_FREQUENCY ->{
                    val digits = getString(R.string.digits_number_decimal)
                    initEditText(digits, View.INVISIBLE)
                    value = newSetting.value.toString()
                }


                // Each desc is parsed to an Int and passed to getString, so it holds a string
                // resource id. Labels are localized, and saving uses
                // GainSelect.values()[mPosition].value.
                SettingId.GainSelect -> {
                    val options = GainSelect.values().map{ getString(it.desc.toInt()) }.toTypedArray()
                    initSelectedText(options)
                    mPosition = GainSelect.pos(GainSelect.get(newSetting.value.toString().toInt()).desc)
                    value = getString(GainSelect.get(newSetting.value.toString().toInt()).desc.toInt())
                }
                // Integer entry in milliseconds. This id has no case in updateSetting, so it is
                // saved by the integer else branch.
                SettingId.ANGLE_TRIGGER_DELAY -> {
                    val digits = getString(R.string.digits_number)
                    initEditText(digits, View.VISIBLE)
                    requireView().findViewById<TextView>(R.id.mUnitTextView)
                            .text = getString(R.string.unit_millisecond)
                    value = newSetting.value.toString()
                }
                SettingId.ANGLE_TRIGGER_PERIOD -> {

                    // Same period pattern over the fixed SVT510 set.
                    initPeriodSelectedText(getSQTridPeriodSection())
                    val period = Periods.parseToPeriod(newSetting.value.toString().toLong())
                    if (period!=null){
                        mPeriod =period
                        requireView().findViewById<TextView>(R.id.mUnitTextView)
                                .text = getString(period.unitRes)
                        value = period.value.toLong().toString()
                    }else{
                        requireView().findViewById<TextView>(R.id.mUnitTextView)
                                .text = getString(R.string.unit_second)
                        value = TimeUnit.MILLISECONDS.toSeconds(newSetting.value.toString().toLong()).toString()
                    }

                }
                SettingId.ANGLE_TRIGGER_DURATION -> {

                    // Same period pattern over the fixed SQ set.
                    initPeriodSelectedText(getSQPeriodSection())
                    val period = Periods.parseToPeriod(newSetting.value.toString().toLong())
                    if (period!=null){
                        mPeriod =period
                        requireView().findViewById<TextView>(R.id.mUnitTextView)
                                .text = getString(period.unitRes)
                        value = period.value.toLong().toString()
                    }else{
                        requireView().findViewById<TextView>(R.id.mUnitTextView)
                                .text = getString(R.string.unit_second)
                        value = TimeUnit.MILLISECONDS.toSeconds(newSetting.value.toString().toLong()).toString()
                    }
                }
                // Decimal threshold. The unit is the angle unit only for SQ models with code 210,
                // and the acceleration unit otherwise. Saving parses a float and keeps the old
                // value on bad text.
                SettingId.ANGLE_ON_THRESHOID -> {
                    val digits = getString(R.string.digits_number_decimal)
                    initEditText(digits, View.VISIBLE)
                    when(mModel.group){
                        PeripheralGroup.SQ->{
                            if(PeripheralModel.getCode(Settings.Peripheral.model) == 210){
                                requireView().findViewById<TextView>(R.id.mUnitTextView)
                                        .text = getString(R.string.unit_angle)
                            }else{
                                requireView().findViewById<TextView>(R.id.mUnitTextView)
                                        .text = getString(R.string.unit_acceleration)
                            }

                        }
                        else->{
                            requireView().findViewById<TextView>(R.id.mUnitTextView)
                                    .text = getString(R.string.unit_acceleration)
                        }
                    }
                    value = newSetting.value.toString()
                }
                // Same unit choice and save rule as ANGLE_ON_THRESHOID.
                SettingId.ANGLE_OFF_THRESHOID -> {
                    val digits = getString(R.string.digits_number_decimal)
                    initEditText(digits, View.VISIBLE)
                    when(mModel.group){
                        PeripheralGroup.SQ->{
                            if(PeripheralModel.getCode(Settings.Peripheral.model) == 210){
                                requireView().findViewById<TextView>(R.id.mUnitTextView)
                                        .text = getString(R.string.unit_angle)
                            }else{
                                requireView().findViewById<TextView>(R.id.mUnitTextView)
                                        .text = getString(R.string.unit_acceleration)
                            }

                        }
                        else->{
                            requireView().findViewById<TextView>(R.id.mUnitTextView)
                                    .text = getString(R.string.unit_acceleration)
                        }
                    }
                    value = newSetting.value.toString()
                }
                // Same unit choice and save rule as the angle thresholds.
                SettingId.ON_THRESHOID-> {
                    val digits = getString(R.string.digits_number_decimal)
                    initEditText(digits, View.VISIBLE)
                    when(mModel.group){
                        PeripheralGroup.SQ->{
                            if(PeripheralModel.getCode(Settings.Peripheral.model) == 210){
                                requireView().findViewById<TextView>(R.id.mUnitTextView)
                                        .text = getString(R.string.unit_angle)
                            }else{
                                requireView().findViewById<TextView>(R.id.mUnitTextView)
                                        .text = getString(R.string.unit_acceleration)
                            }

                        }
                        else->{
                            requireView().findViewById<TextView>(R.id.mUnitTextView)
                                    .text = getString(R.string.unit_acceleration)
                        }
                    }
                    value = newSetting.value.toString()
                }
                // Same unit choice and save rule as the angle thresholds.
                SettingId.OFF_THRESHOID -> {
                    val digits = getString(R.string.digits_number_decimal)
                    initEditText(digits, View.VISIBLE)
                    when(mModel.group){
                        PeripheralGroup.SQ->{
                            if(PeripheralModel.getCode(Settings.Peripheral.model) == 210){
                                requireView().findViewById<TextView>(R.id.mUnitTextView)
                                        .text = getString(R.string.unit_angle)
                            }else{
                                requireView().findViewById<TextView>(R.id.mUnitTextView)
                                        .text = getString(R.string.unit_acceleration)
                            }

                        }
                        else->{
                            requireView().findViewById<TextView>(R.id.mUnitTextView)
                                    .text = getString(R.string.unit_acceleration)
                        }
                    }
                    value = newSetting.value.toString()
                }

                // Labels come from resource ids held in desc, as with GainSelect, and saving uses
                // TriggerAction.values()[mPosition].value.
                SettingId.TRIGGER_ACTION -> {
                    val options = TriggerAction.values().map{ getString(it.desc.toInt())  }.toTypedArray()
                    initSelectedText(options)
                    mPosition = TriggerAction.pos(TriggerAction.get(newSetting.value.toString().toInt()).desc)
                    value = getString(TriggerAction.get(newSetting.value.toString().toInt()).desc.toInt())
                }
                // Integer milliseconds. Saving uses toIntOrNull()!!, which throws on text that
                // does not parse as an Int.
                SettingId.TRIGGER_DELAY -> {
                    val digits = getString(R.string.digits_number)
                    initEditText(digits, View.VISIBLE)
                    requireView().findViewById<TextView>(R.id.mUnitTextView)
                            .text = getString(R.string.unit_millisecond)
                    value = newSetting.value.toString()
                }
                // Same rule as TRIGGER_DELAY.
                SettingId.TRIGGER_PERIOD -> {
                    val digits = getString(R.string.digits_number)
                    initEditText(digits, View.VISIBLE)
                    requireView().findViewById<TextView>(R.id.mUnitTextView)
                            .text = getString(R.string.unit_millisecond)
                    value = newSetting.value.toString()
                }

                SettingId.ACQUISITION_MODE ->{
                    // 0 and 1 show the two mode labels, and any other number shows a fixed
                    // fallback text. Saving maps that fallback text to 0.
                    initAcquireModeSelection()
                    mPosition=newSetting.value.toString().toInt()
                    value =when(newSetting.value.toString().toInt()){
                        0-> "${getString(R.string.setting_acquire_mode1)}"
                        1-> "${getString(R.string.setting_acquire_mode2)}"
                        else -> {
                            "Unknown device mode"
                        }
                    }
                }
                SettingId.LORA_REGION ->{
                    // The raw stored number is the index into LoraRegion, and updateSetting reads
                    // LoraRegion.values()[mPosition].value back.
                    mPosition=newSetting.value.toString().toInt()
                    initSelectedText(LoraRegion.values().map { it.desc }.toTypedArray())
                    value = LoraRegion.get(newSetting.value.toString().toInt()).desc

                }
                SettingId.LORA_FREQUENCY ->{
                    // Same raw-index approach, using the LoraChannel list.
                    mPosition=newSetting.value.toString().toInt()
                    initSelectedText(LoraChannel.values().map { it.desc }.toTypedArray())
                    value = LoraChannel.get(newSetting.value.toString().toInt()).desc
                }
                SettingId.LORA_NETWORK ->{
                    // Stored 2 shows ABP and 3 shows OTAA, and any other number shows "Unknown",
                    // which saves as 0.
                    initLoraModeSelection()
                    mPosition=newSetting.value.toString().toInt()
                    value =when(newSetting.value.toString().toInt()){
                        2->{
                            "ABP"
                        }
                        3->{
                            "OTAA"
                        }
                        else -> {
                            "Unknown"
                        }
                    }
                }
               SettingId.LORA_MODE->{
                   // Stored 0 shows LoRaWAN and 1 shows LoRa, and anything else shows "Unknown",
                   // which saves as 0.
                   initLoraMode2Selection()
                   mPosition=newSetting.value.toString().toInt()
                   value =when(newSetting.value.toString().toInt()){
                       0->{
                           "LoRaWAN"
                       }
                       1->{
                           "LoRa"
                       }
                       else -> {
                           "Unknown"
                       }
                   }
               }

                SettingId.LORA_DEV_EUI->{
                    // Entered through the digits_number_decimal2 filter with the unit hidden, and
                    // stored back as text.
                    val digits = getString(R.string.digits_number_decimal2)
                    initEditText(digits, View.INVISIBLE)
                    value = newSetting.value.toString()
                }
                SettingId.LORA_APP_EUI->{
                    val digits = getString(R.string.digits_number_decimal2)
                    initEditText(digits, View.INVISIBLE)
                    value = newSetting.value.toString()
                }
                SettingId.LORA_ADDR->{
                    val digits = getString(R.string.digits_number_decimal2)
                    initEditText(digits, View.INVISIBLE)
                    value = newSetting.value.toString()
                }
                // Integer entry with no save case of its own, so the else branch in updateSetting
                // parses it with toIntOrNull()!!.
                SettingId.GroupSize -> {
                    val digits = getString(R.string.digits_number)
                    initEditText(digits, View.INVISIBLE)
                    value = newSetting.value.toString()
                }
                SettingId.NetWorkMode -> {
                    // Label order differs from the stored codes. The index table below and the
                    // NetWorkMode case in updateSetting convert between them.
                    val options = arrayOf(
                            getString(R.string.setting_network_mode1),
                            getString(R.string.setting_network_mode2),
                            "NB", "Wi-Fi", "LoraWan", "Private 4G"
                    )
                    initSelectedText(options)
                    // Maps a stored code to its label position. For example, code 3 sits at index
                    // 2, which is "NB", and code 2 at index 3, which is "Wi-Fi". An unknown code
                    // gives -1.
                    mPosition = arrayOf(0, 1, 3, 2, 4, 5).indexOf(newSetting.value.toString().toInt())
                    // With index -1, getOrElse shows the raw number instead of throwing.
                    value = options.getOrElse(mPosition) { newSetting.value.toString() }
                }
                SettingId.GroupInterval -> {
                    // Labels are the numeric values, so the field shows the value itself.
                    initSelectedText(GroupInterval.values().map { it.value.toString() }.toTypedArray())
                    // An unmatched stored value is coerced to index 0, so that entry is
                    // preselected while the field still shows the raw value.
                    mPosition = GroupInterval.values().indexOfFirst { it.value.toString() == newSetting.value.toString() }.coerceAtLeast(0)
                    value = newSetting.value.toString()
                }
                SettingId.LORA_KEY->{
                    // Same text entry and save as the other LoRa identifiers.
                    val digits = getString(R.string.digits_number_decimal2)
                    initEditText(digits, View.INVISIBLE)
                    value = newSetting.value.toString()
                }


            else -> {
                    // Any id not listed is treated as milliseconds, shown in whole seconds with a
                    // plain number filter, e.g. 5000 shows "5".
                    val digits = getString(R.string.digits_number)
                    initEditText(digits, View.INVISIBLE)
                    requireView().findViewById<TextView>(R.id.mUnitTextView)
                        .text = getString(R.string.unit_second)
                    value = TimeUnit.MILLISECONDS.toSeconds(newSetting.value.toString().toLong()).toString()
                }
            }
            // Written once after the branch, so the initial field text always matches the branch
            // that ran.
            mDataBind.value = value


        }
    }

    /**
     *  set edittext filter with digits number
     */
    private fun initEditText(digits: String, isVisible: Int) {
        // The caller chooses the unit visibility: INVISIBLE for identifiers and keys, VISIBLE
        // where a unit is shown.
        requireView().findViewById<TextView>(R.id.mUnitTextView).visibility = isVisible
        // DigitsKeyListener limits which characters can be entered, not their format. Setting a
        // key listener also makes the field accept typing, unlike the picker helpers.
        requireView().findViewById<TextInputEditText>(R.id.mValueEditText).keyListener =
                DigitsKeyListener.getInstance(digits)
    }

    /**
     * Converts the edited field back into mSetting.value in place. Depending on the id, it reads
     * mPeriod, compares the text with known labels, indexes an enum's values() with mPosition, or
     * parses the text. Index-based cases throw ArrayIndexOutOfBoundsException if mPosition is
     * outside the list.
     */
    private fun updateSetting(value: String) {
        val id = SettingId.get(mSetting.key.id)
        when (id) {
            SettingId.CommunicationPeriod,
            SettingId.CommunicationOffset,
            SettingId.CommunicationPeriod2,
            SettingId.InspectionPeriod->{
                // Period settings store the period last chosen from the popup, not the field text.
                // It is converted to milliseconds and narrowed to Int. The field shows only the
                // number, and the unit sits in mUnitTextView. With no period set, the stored value
                // is kept.
                if (mPeriod != Periods.NONE) mSetting.value = (mPeriod.toMillis()).toInt()
            }
            // The text is compared with the localized enabled label, giving 1 for a match and 0
            // for anything else.
            SettingId.BoltIsDemoMode,
            SettingId.IsDemoMode,
            SettingId.LargerEnable,
            SettingId.ACC3_XY_ENABLE,
            SettingId.ACC3_XY_ENABLE2,
            SettingId.ACC1_Z_ENABLE,
            SettingId.ACC1_Z_ENABLE2,
            SettingId.PeriodIsEnabled,
            SettingId.LORA_ACK,
            SettingId.DenEnable,
            SettingId.Acc3IsAuto -> {

                mSetting.value =  if (value.equals(
                                getString(R.string.enabled)
                        )
                ) {
                    1
                } else {
                    0
                }
            }
            // Inverted flags: the enabled label stores 0 and anything else stores 1, matching the
            // inverted display in initData.
            SettingId.VelIsDisable,
            SettingId.DisIsDisable,
            SettingId.EnvIsDisable -> {
                mSetting.value =  if (value.equals(
                                getString(R.string.enabled)
                        )
                ) {
                    0
                } else {
                    1
                }
            }
            // Same mapping as the other switches, kept as a separate case.
            SettingId.LORA_FLAG -> {
                mSetting.value =  if (value.equals(
                                getString(R.string.enabled)
                        )
                ) {
                    1
                } else {
                    0
                }
            }
            // The tapped index is the stored number.
            SettingId.DisMode -> {
                mSetting.value = mPosition
            }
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
            SettingId.BaseFrequency,
            SettingId.ElasticityModules,
            SettingId.SectionalArea,
            SettingId.RatePeriod,
            SettingId.RatePeriod2,
            SettingId.ClampedLength->{
                // Text that is not a float, such as "1.2.3", keeps the current value. A digits
                // filter does not stop repeated points.
                mSetting.value =  value.toFloatOrNull() ?: mSetting.value
            }
            SettingId.SpeedObject -> {
                // Unreadable text keeps the current value, as in the neighbouring cases.
                mSetting.value =  value.toFloatOrNull() ?: mSetting.value
            }

            // Converts back to the 1-based stored form, e.g. the dynamic label at index 1 saves 2.
            SettingId.InspectionFlags -> {
                mSetting.value = mPosition + 1
            }
            SettingId.ModbusProtobuf -> {
                mSetting.value = mPosition
            }
            // Index into Odr.values(), the same order the picker labels were built from.
            SettingId.Odr -> {
                mSetting.value = Odr.values()[mPosition].value
            }
            SettingId.Samples -> {
                mSetting.value = Samples.values()[mPosition].value
            }
            SettingId.BaudRate -> {
                mSetting.value = BaudRate.values()[mPosition].value
            }
            // Here ids 80602 and 80651 use Acc3Range2, and every other id uses Acc3Range.
            SettingId.ACC3_XY_RANGE, SettingId.ACC3_XY_RANGE2, SettingId.Acc3Range2, SettingId.Acc3Range -> {
                if(Settings.Peripheral.id.toInt()==80602 || Settings.Peripheral.id.toInt()==80651){
                    mSetting.value = Acc3Range2.values()[mPosition].value
                }else{
                    mSetting.value = Acc3Range.values()[mPosition].value
                }

            }
            // Id chain that maps the tapped index to a value in the same enum initData listed for
            // this id.
            SettingId.ACC3_XY_ODR, SettingId.ACC3_XY_ODR2 -> {
                if (Settings.Peripheral.id.toInt()==80110 || Settings.Peripheral.id.toInt()==80611){
                    mSetting.value = Acc3Odr6.values()[mPosition].value
                }else{
                    if (Settings.Peripheral.id.toInt()==80650){
                        mSetting.value = Acc3Odr.values()[mPosition].value
                    }else{
                        if (Settings.Peripheral.id.toInt()==80600){
                            mSetting.value = Acc3Odr4.values()[mPosition].value

                        }else{
                            if (Settings.Peripheral.id.toInt()==80651){
                                mSetting.value = Acc3Odr3.values()[mPosition].value
                            }else{
                                if (Settings.Peripheral.id.toInt()==80653 || Settings.Peripheral.id.toInt()==80621){
                                    mSetting.value = Acc3Odr8.values()[mPosition].value
                                }else{
                                    mSetting.value = Acc3Odr5.values()[mPosition].value
                                }
                            }
                        }
                    }
                }
            }

            // SQ models index the sq() subset. Others parse the text with toInt, which throws
            // NumberFormatException on empty or non-numeric text.
            SettingId.ACC3_XY_SAMPLE, SettingId.ACC3_XY_SAMPLE2 -> {
                mSetting.value= when(mModel.group){
                    PeripheralGroup.SQ->{
                        Acc3Samples2.sq()[mPosition].value
                    }
                    else->{
                        value.toInt()
                    }
                }
            }


            // Same id chain as ACC3_XY_ODR.
            SettingId.Acc3Odr -> {
                if (Settings.Peripheral.id.toInt()==80110 || Settings.Peripheral.id.toInt()==80611){
                    mSetting.value = Acc3Odr6.values()[mPosition].value
                }else{
                    if (Settings.Peripheral.id.toInt()==80650){
                        mSetting.value = Acc3Odr.values()[mPosition].value
                    }else{
                        if (Settings.Peripheral.id.toInt()==80600){
                            mSetting.value = Acc3Odr4.values()[mPosition].value

                        }else{
                            if (Settings.Peripheral.id.toInt()==80651){
                                mSetting.value = Acc3Odr3.values()[mPosition].value
                            }else{
                                if (Settings.Peripheral.id.toInt()==80653 || Settings.Peripheral.id.toInt()==80621){
                                    mSetting.value = Acc3Odr8.values()[mPosition].value
                                }else{
                                    mSetting.value = Acc3Odr5.values()[mPosition].value
                                }
                            }
                        }
                    }
                }

            }

            // SQ uses Acc3Odr2 directly. Otherwise the chain matches initData's Acc3Odr2 case,
            // including the 80900..80907 range for Acc3Odr7.
            SettingId.Acc3Odr2 -> {
                if(mModel.group==PeripheralGroup.SQ){
                    mSetting.value = Acc3Odr2.values()[mPosition].value
                }else{
                    if (Settings.Peripheral.id.toInt()==80110 || Settings.Peripheral.id.toInt()==80611){
                        mSetting.value = Acc3Odr6.values()[mPosition].value
                    }else{
                        if (Settings.Peripheral.id.toInt()==80650){
                            mSetting.value = Acc3Odr.values()[mPosition].value
                        }else{
                            if (Settings.Peripheral.id.toInt()==80600){
                                mSetting.value = Acc3Odr4.values()[mPosition].value

                            }else{
                                if (Settings.Peripheral.id.toInt()==80651){
                                    mSetting.value = Acc3Odr3.values()[mPosition].value
                                }else{
                                    if (Settings.Peripheral.id.toInt() in 80900..80907){
                                        mSetting.value =  Acc3Odr7.values()[mPosition].value
                                    }else{
                                        if (Settings.Peripheral.id.toInt()==80653 || Settings.Peripheral.id.toInt()==80621){
                                            mSetting.value = Acc3Odr8.values()[mPosition].value
                                        }else{
                                            mSetting.value = Acc3Odr5.values()[mPosition].value
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }
            // The index is mapped through Acc3Samples.values(), the same order as the labels.
            SettingId.Acc3Samples -> {
                mSetting.value = Acc3Samples.values()[mPosition].value
            }
            // Same split as ACC3_XY_SAMPLE.
            SettingId.Acc3Samples2 -> {
                mSetting.value= when(mModel.group){
                    PeripheralGroup.SQ->{
                        Acc3Samples2.sq()[mPosition].value
                    }
                    else->{
                        value.toInt()
                    }
                }
            }


            // Index 0 stores 0, and any other index stores 3 and also sets mPosition to 3.
            SettingId.ScanMode -> {
                if (mPosition == 0){
                    mSetting.value =  0
                }else{
                    mPosition = 3
                    mSetting.value =  3
                }
            }
            // Text match: the magnetic label stores 1 and anything else stores 0.
            SettingId.MOUNTE -> {
                mSetting.value =  if (value.equals(
                                getString(R.string.setting_mounte_magnetic)
                        )
                ) {
                    1
                } else {
                    0
                }
            }


            // Three ids share the Acc1Odr mapping, as they share its list in initData.
            SettingId.ACC1_Z_ODR,SettingId.ACC1_Z_ODR2,SettingId.Acc1Odr -> {
                mSetting.value =  Acc1Odr.values()[mPosition].value
            }

            SettingId.Acc1Odr2 -> {
                mSetting.value =  Acc1Odr2.values()[mPosition].value
            }

            // Integer parse with toInt, which throws on text that is not an integer.
            SettingId.ACC1_Z_SAMPLE,SettingId.ACC1_Z_SAMPLE2,SettingId.Acc1Samples2 -> {
                mSetting.value =  value.toInt()
            }


            // Point counts parsed with toInt, which throws on text that is not an integer.
            SettingId.ACC3_XY_POINTS1,
            SettingId.ACC3_XY_POINTS2,
            SettingId.ACC3_XY_POINTS3 ,
            SettingId.ACC1_Z_POINTS1,
            SettingId.ACC1_Z_POINTS2,
            SettingId.ACC1_Z_POINTS3-> {
                mSetting.value = value.toInt()
            }


            SettingId.SamplePeriod,
            SettingId.SamplePeriod2,
            SettingId.AlarmPeriod,
            SettingId.SecondaryPeriod -> {
                // Same millisecond conversion from mPeriod as the communication periods. The typed
                // text is not used, and with no period set the stored value is kept.
                if (mPeriod != Periods.NONE) mSetting.value = (mPeriod.toMillis()).toInt()
            }
            // Index mapped through AlarmLed.values().
            SettingId.LedOnTime1 -> {
                mSetting.value = AlarmLed.values()[mPosition].value
            }
            // Index mapped through AlarmLed2.values().
            SettingId.LedOnTime2 -> {
                mSetting.value = AlarmLed2.values()[mPosition].value
            }
            // The three blink-count ids share AlarmLedCnt.
            SettingId.LedBlinkCnt,SettingId.LedBlinkCnt2,SettingId.LedBlinkCnt3 -> {
                mSetting.value = AlarmLedCnt.values()[mPosition].value
            }
            // The three last-time ids share AlarmLedLast.
            SettingId.LedLastTime,SettingId.LedLastTime2,SettingId.LedLastTime3 -> {
                mSetting.value = AlarmLedLast.values()[mPosition].value
            }
            // Stored as text, so the JSON value becomes a string. toJsonStr recomputes len only
            // when the key's type is 1.
            SettingId.DeviceId ->{
                mSetting.value =  value
            }
            SettingId.HartId ->{

                // toIntOrNull()!! throws NullPointerException when the text is not an Int.
                mSetting.value =  value.toIntOrNull()!!
            }

            // Stored as raw text.
            SettingId.HartKey ->{
                mSetting.value =  value
            }
            // Same Int parse and throw rule as HartId.
            SettingId.LORA_TX_FREQUENCY->{
                mSetting.value =  value.toIntOrNull()!!
            }
            SettingId.LORA_RX_FREQUENCY->{
                mSetting.value =  value.toIntOrNull()!!
            }
            // Index mapped through GainSelect.values().
            SettingId.GainSelect -> {
                mSetting.value = GainSelect.values()[mPosition].value
            }
            SettingId.TRIGGER_DELAY -> {
                mSetting.value = value.toIntOrNull()!!
            }
            SettingId.TRIGGER_PERIOD -> {
                mSetting.value = value.toIntOrNull()!!
            }
            // Same mPeriod conversion as the other period settings. The typed text is not used.
            SettingId.ANGLE_TRIGGER_PERIOD,
            SettingId.ANGLE_TRIGGER_DURATION-> {
                if (mPeriod != Periods.NONE) mSetting.value = (mPeriod.toMillis()).toInt()
            }
            // A float parse that keeps the current value when the text does not parse.
            SettingId.ANGLE_ON_THRESHOID,
            SettingId.ANGLE_OFF_THRESHOID,
            SettingId.ON_THRESHOID,
            SettingId.OFF_THRESHOID ->{
                mSetting.value =  value.toFloatOrNull() ?: mSetting.value
            }

            // Index mapped through TriggerAction.values().
            SettingId.TRIGGER_ACTION -> {
                mSetting.value = TriggerAction.values()[mPosition].value
            }
            // Text match against the two acquisition labels. The fallback text shown for unknown
            // modes stores 0.
            SettingId.ACQUISITION_MODE->{
                mSetting.value =  if (value.equals(
                                getString(R.string.setting_acquire_mode1)
                        )
                ) {
                    0
                } else if(value.equals(
                                getString(R.string.setting_acquire_mode2)
                        )){
                    1
                }else{
                    0//错误值保持默认
                }
            }
            // Index mapped through LoraRegion.values().
            SettingId.LORA_REGION -> {
                mSetting.value = LoraRegion.values()[mPosition].value
            }

            // Index mapped through LoraChannel.values().
            SettingId.LORA_FREQUENCY -> {
                mSetting.value = LoraChannel.values()[mPosition].value
            }
            // ABP stores 2, OTAA stores 3, and any other text, such as "Unknown", stores 0.
            SettingId.LORA_NETWORK -> {
                mSetting.value =  if (value.equals("ABP")){
                    2
                } else if(value.equals("OTAA")) {
                    3
                }else{
                    0
                }
            }
            // Only "LoRa" stores 1, and "LoRaWAN" or any other text stores 0.
            SettingId.LORA_MODE -> {
                mSetting.value =  if (value.equals("LoRa")){
                    1
                } else if(value.equals("LoRaWAN")) {
                    0
                }else{
                    0
                }
            }
            // EUIs, address and key are stored as strings.
            SettingId.LORA_DEV_EUI -> {
                mSetting.value = value.toString()
            }
            SettingId.LORA_APP_EUI -> {
                mSetting.value = value.toString()
            }
            SettingId.LORA_ADDR -> {
                mSetting.value = value.toString()
            }
            SettingId.LORA_KEY -> {
                mSetting.value = value.toString()
            }
            // Both work labels store 0, and the other labels store 1 to 4. Text matching none of
            // them leaves the value unchanged, because no else branch assigns.
            SettingId.SystemMode->{
                if (value.equals(
                                getString(R.string.setting_system_mode_work)
                        ) || value.equals(
                                getString(R.string.setting_system_mode_work2)
                        )
                ) {
                    mSetting.value = 0
                } else if(value.equals(
                                getString(R.string.setting_system_mode_inspection)
                        )
                ){
                    mSetting.value = 1
                }else if(value.equals(
                                getString(R.string.setting_system_mode_offline)
                        )
                ){
                    mSetting.value = 2
                }else if(value.equals(
                                getString(R.string.setting_system_mode_patrol)
                        )
                ){
                    mSetting.value = 3
                }else if(value.equals(
                                getString(R.string.setting_system_mode_display)
                        )
                ){
                    mSetting.value = 4
                }
            }

            // The six provisioning labels store 1 to 6. Text matching none of them leaves the
            // value unchanged.
            SettingId.ProvisioningMode->{
                if (value.equals(
                                getString(R.string.setting_provision_mode1)
                        )
                ) {
                    mSetting.value = 1
                } else if(value.equals(
                                getString(R.string.setting_provision_mode2)
                        )){
                    mSetting.value = 2
                }else if(value.equals(
                                getString(R.string.setting_provision_mode3)
                        )
                ){
                    mSetting.value = 3
                }else if(value.equals(
                                getString(R.string.setting_provision_mode4)
                        )
                ){
                    mSetting.value = 4
                }else if(value.equals(
                                getString(R.string.setting_provision_mode5)
                        )
                ){
                    mSetting.value = 5
                }else if(value.equals(
                                getString(R.string.setting_provision_mode6)
                        )
                ){
                    mSetting.value = 6
                }
            }
            // The inverse of the index table in initData: "NB" stores 3, "Wi-Fi" stores 2, and
            // unknown text stores 0.
            SettingId.NetWorkMode->{
                mSetting.value =  if (value.equals(
                                getString(R.string.setting_network_mode1)
                        )
                ) {
                    0
                } else if(value.equals(
                                getString(R.string.setting_network_mode2)
                        )){
                    1
                }else if(value.equals("NB")
                ){
                    3
                }else if(value.equals("Wi-Fi")
                ){
                    2
                }else if(value.equals("LoraWan")
                ){
                    4
                }
                else if(value.equals("Private 4G")
                ){
                    5
                }
                else{
                    0
                }
            }
            // Index mapped through GroupInterval.values(). initData coerces an unmatched stored
            // value to index 0.
            SettingId.GroupInterval->{
                mSetting.value = GroupInterval.values()[mPosition].value
            }
            else -> {
                // Default integer save. toIntOrNull()!! throws NullPointerException on text such
                // as "12.5" or an empty parse.
                mSetting.value =  value.toIntOrNull()!!
            }
        }
    }

    /**
     * @name    转成 JsonStr
     *
     */
    private fun toJsonStr(): String {
        // Builds the JSON payload from the key fields plus the current len and value, and
        // toJSONString renders it as one string.
        val par = JSONObject()
        // For type 1 keys, len is recomputed from the value's string form after updateSetting,
        // e.g. a value "ABCD" gives 4. Other types keep the len they arrived with.
        if (mSetting.key.type == 1) {
            mSetting.len = mSetting.value.toString().length
        }

        par["id"] = mSetting.key.id
        par["name"] = mSetting.key.name
        par["type"] = mSetting.key.type
        par["len"] = mSetting.len
        // The value keeps whatever type updateSetting gave it (Int, Float or String), so the JSON
        // type varies by setting.
        par["value"] = mSetting.value
        return par.toJSONString()
    }

    private fun checkSetting(): Boolean {
        var result = true
        when (mSetting.key) {
            else -> {

            }
        }
        return result
    }

    /**
     * @name    保存
     *
     */
    private fun save() {
        // Hides the keyboard first so the toast or the posted result is not covered.
        hideSoftKeyboard()
        // text!! throws if the field has no Editable. Empty text only shows a toast and changes
        // nothing.
        if (requireView().findViewById<TextInputEditText>(R.id.mValueEditText).text!!.isEmpty()) {
            errorToast(getString(R.string.head_title_input))
        } else {
            // The field text is the single input, and period and picker cases read mPeriod or
            // mPosition in addition.
            updateSetting(
                    requireView().findViewById<TextInputEditText>(R.id.mValueEditText)
                            .text.toString()
            )
            // The payload is built and posted only when checkSetting returns true.
            if (checkSetting()) {

                val str = toJsonStr()
                println("---editSetting $str")
                // Posts the JSON string on the "editSetting" key. This fragment neither observes
                // that key nor closes itself after posting.
                LiveEventBus.get<Any>("editSetting").post(str)

            }
        }
    }
}
