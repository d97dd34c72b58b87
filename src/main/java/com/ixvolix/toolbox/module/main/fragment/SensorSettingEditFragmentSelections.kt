/*
 * Gives each option field of SensorSettingEditFragment a named suspending entry point. Some
 * forward to the fragment's own popup functions; others build a selection object from the fragment
 * and the options and run it. The ones that take a TextInputEditText also pass on the field the
 * choice is meant for.
 */
package com.ixvolix.toolbox.module.main.fragment

import com.google.android.material.textfield.TextInputEditText
import com.ixvolix.toolbox.module.main.model.Periods

/**
 * The option pickers of SensorSettingEditFragment, each opened when its value field gains focus.
 */
internal suspend fun SensorSettingEditFragment.selectSystemMode(options: Array<String>) =
    showSystemModeOptions(options)

/**
 * These are expression bodies, so each function's result type is inferred from its delegate, and
 * changing the delegate changes this signature too.
 */
internal suspend fun SensorSettingEditFragment.selectMeshMode(options: Array<String>) =
    MeshModeSelection(this, options).run()

internal suspend fun SensorSettingEditFragment.selectSystemMode2(options: Array<String>) =
    showSystemModeOptions2(options)

internal suspend fun SensorSettingEditFragment.selectAcquireMode(options: Array<String>) =
    AcquireModeSelection(this, options).run()

internal suspend fun SensorSettingEditFragment.selectLoraMode(options: Array<String>) =
    LoraModeSelection(this, options).run()

internal suspend fun SensorSettingEditFragment.selectLoraMode2(options: Array<String>) =
    LoraMode2Selection(this, options).run()

internal suspend fun SensorSettingEditFragment.selectNetModeWifi(options: Array<String>) =
    NetModeSelection(this, options).run()

/**
 * The Wi-Fi and pair net modes use separate selection classes, though both take a plain options
 * array.
 */
internal suspend fun SensorSettingEditFragment.selectNetModePair(options: Array<String>) =
    NetModeSelection2(this, options).run()

internal suspend fun SensorSettingEditFragment.selectNetModePrivate4G(options: Array<String>) =
    showNetModePopupFirst(options)

internal suspend fun SensorSettingEditFragment.selectNetModeSingle(options: Array<String>) =
    showNetModePopupSecond(options)

/**
 * A LinkedHashSet keeps insertion order and holds no duplicates, so each period reaches the popup
 * once, in the order it was added.
 */
internal suspend fun SensorSettingEditFragment.selectPeriod(
    options: LinkedHashSet<Periods>,
    text: TextInputEditText
) = showPeriodPopup(options, text)

internal suspend fun SensorSettingEditFragment.selectOption(
    options: Array<String>,
    text: TextInputEditText
) = showSelectedPopup(options, text)

internal suspend fun SensorSettingEditFragment.selectScl3300Odr(
    options: Array<String>,
    text: TextInputEditText
) = showScl3300OdrPopup(options, text)

internal suspend fun SensorSettingEditFragment.selectScanMode(
    options: Array<String>,
    text: TextInputEditText
) = showScanModePopup(options, text)

internal suspend fun SensorSettingEditFragment.selectMounteMode(
    options: Array<String>,
    text: TextInputEditText
) = MounteModeSelectedText(this, options, text).run()

/**
 * This is the only picker given a List; the rest take arrays, except periods, which take a set.
 */
internal suspend fun SensorSettingEditFragment.selectSwitch(
    options: List<String>,
    text: TextInputEditText
) = showSwitchPopup(options, text)
