/*
 * Shows the device operations screen for the connected peripheral and forwards each tapped item to
 * the hosting ClientActivity. onCreateView decides which items are visible from the model prefix
 * and numeric id in Settings.Peripheral. onClick then runs the chosen operation directly, or
 * through channel and axis choice dialogs that build the number passed to calibration or
 * resetData. Firmware upgrade runs as a chain: storage permission, a system file picker,
 * onActivityResult reading a .bin file into packets, beginUpgrade opening a progress popup, and
 * upgrade sending one packet per call through the view model. The calibration dialogs share the
 * mType and alertDialog fields, and every handler expects ctx to be a ClientActivity.
 */
package com.ixvolix.toolbox.module.main.fragment

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.OpenableColumns
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.afollestad.assent.Permission
import com.lxj.xpopup.XPopup
import com.ixvolix.common.ble.protocol.FirmwareUpgradeHeader
import com.ixvolix.common.ext.runWithPermissions
import com.ixvolix.common.ext.showAlertPopup
import com.ixvolix.common.ext.split
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.config.Settings
import com.ixvolix.toolbox.module.main.activity.ClientActivity
import com.ixvolix.toolbox.module.main.model.PeripheralGroup
import com.ixvolix.toolbox.module.main.model.PeripheralModel
import com.ixvolix.toolbox.module.main.vm.PeripheralViewModel
import com.ixvolix.toolbox.utils.view.ProgressView
import java.util.UUID
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class BlankMyselfFragment : Fragment(), View.OnClickListener {
    /**
     * Holds the hosting activity, set in onCreateView. Every handler casts it to ClientActivity,
     * so hosting this fragment in any other activity makes those casts throw ClassCastException.
     */
    var ctx: Context? = null
    var mItemresetdata: LinearLayout? = null
    var mItemcalbration: LinearLayout? = null
    var mItemClock: LinearLayout? = null
    var mItemreset: LinearLayout? = null
    var mItemrestart: LinearLayout? = null
    var mItemfirmware: LinearLayout? = null
    var mItemdate: LinearLayout? = null
    var mItemcat: LinearLayout? = null
    var mItemlora: LinearLayout? = null
    var mItemIcc: TextView? = null
    var mItemIms: TextView? = null
    var mItemIme: TextView? = null
    /**
     * Shared by ShowCalbrationChoise2 and showList. Each reassigns it before showing its dialog,
     * so the button and item callbacks dismiss whichever dialog was created last.
     */
    private var alertDialog: AlertDialog? = null
    var datalist: ArrayList<String>? = null
    private val mViewModel by viewModel<PeripheralViewModel>()
    /**
     * Calibration code built in two steps. ShowCalbrationChoise1 sets the sensor type bits (0x0100
     * or 0x0200), then ShowCalbrationChoise2 ORs in the axis bits before the value is sent.
     */
    private var mType: Int = 0
    /**
     * Passed to split when the firmware bytes are cut into the packets list that upgrade sends one
     * at a time.
     */
    private val MTU = 135

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Captured here rather than at construction, because activity is null until the fragment
        // is attached.
        ctx = activity
        // The view model is made here, on the main thread, before the upgrade's background task
        // first uses it.
        mViewModel
        //获取view
        val view: View = inflater.inflate(R.layout.fragment_blank_myself_layout, container, false)
        mItemresetdata = view.findViewById(R.id.item_reset_data)
        mItemresetdata!!.setOnClickListener(this)
        mItemcalbration = view.findViewById(R.id.item_calbration)
        mItemcalbration!!.setOnClickListener(this)
        mItemreset = view.findViewById(R.id.item_reset)
        mItemreset!!.setOnClickListener(this)
        mItemrestart = view.findViewById(R.id.item_restart)
        mItemrestart!!.setOnClickListener(this)
        mItemClock = view.findViewById(R.id.item_time)
        mItemClock!!.setOnClickListener(this)
        mItemfirmware = view.findViewById(R.id.item_firmware)
        mItemfirmware!!.setOnClickListener(this)
        mItemdate = view.findViewById(R.id.item_data)
        mItemdate!!.setOnClickListener(this)
        mItemcat = view.findViewById(R.id.item_cat)
        mItemcat!!.setOnClickListener(this)
        mItemlora = view.findViewById(R.id.item_lora)
        mItemlora!!.setOnClickListener(this)
        mItemIcc = view.findViewById(R.id.data_iccd)
        mItemIms = view.findViewById(R.id.data_imsi)
        mItemIme = view.findViewById(R.id.data_imei)
        // These four items start hidden and are shown below only for matching models or ids, so
        // any peripheral that matches no rule never sees them.
        mItemClock!!.setVisibility(View.GONE)
        mItemdate!!.setVisibility(View.GONE)
        mItemcat!!.setVisibility(View.GONE)
        mItemlora!!.setVisibility(View.GONE)
        datalist = ArrayList<String>(5);
        // The prefix tests run in order and the first matching branch wins. A model that matches
        // this first group is never tested against SA, SQ or SPT, even if one of those ids is also
        // its prefix.
        if (Settings.Peripheral.model.startsWith(
                PeripheralGroup.DC.id
            ) || Settings.Peripheral.model.startsWith(
                PeripheralGroup.SAS.id
            )
            || Settings.Peripheral.model.startsWith(PeripheralGroup.DS.id)
            || Settings.Peripheral.model.startsWith(PeripheralGroup.SVT.id)
            || Settings.Peripheral.model.startsWith("HR-WUT")) {
            mItemresetdata!!.setVisibility(View.VISIBLE)
            mItemcalbration!!.setVisibility(View.VISIBLE)
            if (Settings.Peripheral.model.startsWith("DC110H")) {
                mItemClock!!.setVisibility(View.VISIBLE)
                mItemdate!!.setVisibility(View.VISIBLE)
            }
        } else {
            // SA and SQ models get reset data but no calibration, SPT models get calibration only,
            // and any other model gets neither.
            if (Settings.Peripheral.model.startsWith(
                    PeripheralGroup.SA.id
                ) || Settings.Peripheral.model.startsWith(
                    PeripheralGroup.SQ.id
                )
            ) {
                mItemresetdata!!.setVisibility(View.VISIBLE)
                mItemcalbration!!.setVisibility(View.GONE)
            } else {
                if (Settings.Peripheral.model.startsWith(PeripheralGroup.SPT.id)) {
                    mItemresetdata!!.setVisibility(View.GONE)
                    mItemcalbration!!.setVisibility(View.VISIBLE)
                } else {
                    mItemresetdata!!.setVisibility(View.GONE)
                    mItemcalbration!!.setVisibility(View.GONE)
                }
            }
        }
        // The 4G info item is shown only for peripherals whose id is one of these listed values.
        if (Settings.Peripheral.id.toInt() == 80909 || Settings.Peripheral.id.toInt() == 80911 ||
            Settings.Peripheral.id.toInt() == 70122 || Settings.Peripheral.id.toInt() == 70227 ||
            Settings.Peripheral.id.toInt() == 70301 ||
            Settings.Peripheral.id.toInt() == 80806 || Settings.Peripheral.id.toInt() == 80808 ||
            Settings.Peripheral.id.toInt() == 80915|| Settings.Peripheral.id.toInt() == 80916
        )

            mItemcat!!.setVisibility(View.VISIBLE)
        // The LoRa reconnect item is likewise limited to this fixed set of ids, checked separately
        // from the 4G set.
        if (Settings.Peripheral.id.toInt() == 80811 || Settings.Peripheral.id.toInt() == 80812 || Settings.Peripheral.id.toInt() == 100201 || Settings.Peripheral.id.toInt() == 100301
            || Settings.Peripheral.id.toInt() == 110201 || Settings.Peripheral.id.toInt() == 70123
        )

            mItemlora!!.setVisibility(View.VISIBLE)
        return view
    }

    /**
     * A null view or an unknown id matches no branch, so the tap does nothing.
     */
    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.item_reset_data -> {
                // DS models pick a channel first; all other models call resetData(0) directly, a
                // value that the channel dialog never sends.
                if (Settings.Peripheral.model.startsWith(PeripheralGroup.DS.id)) {
                    ShowChoise()
                } else {
                    (ctx as ClientActivity).resetData(0)
                }
            }
            R.id.item_calbration -> {
                // Each calibration branch sends a different fixed code: DS goes through a channel
                // dialog, SPT sends 1, SVT id 80751 sends 3, other SVT models use the two-step
                // type and axis dialogs, and the rest send 2.
                if (Settings.Peripheral.model.startsWith(PeripheralGroup.DS.id)) {
                    ShowCalbrationChoise()
                } else if (Settings.Peripheral.model.startsWith(PeripheralGroup.SPT.id)) {
                    (ctx as ClientActivity).calibration(
                        1
                    )
                } else if (Settings.Peripheral.model.startsWith(PeripheralGroup.SVT.id)) {
                    if (Settings.Peripheral.id.toInt() == 80751) {
                        (ctx as ClientActivity).calibration(
                            3
                        )
                    } else {
                        ShowCalbrationChoise1()
                    }
                } else {
                    (ctx as ClientActivity).calibration(
                        2
                    )
                }
            }

            R.id.item_reset -> {
                (ctx as ClientActivity).reset()
            }

            R.id.item_restart -> {
                (ctx as ClientActivity).restart()
            }

            R.id.item_firmware -> {
                askPermission()
            }

            R.id.item_time -> {
                (ctx as ClientActivity).syncTimeToDev()
            }

            R.id.item_lora -> {
                (ctx as ClientActivity).loraReconnect()
            }

            R.id.item_data -> {
                // Opens the history screen through the navigation graph with an empty argument
                // bundle.
                val uploadDialog = NavHostFragment.findNavController(this)
                val args = Bundle()
                uploadDialog.navigate(R.id.action_blankMyselfFragment_to_blankHistoryFragment, args)
            }

            R.id.item_cat -> {
                (ctx as ClientActivity).getDevice4GMsg()
                // The activity request and the view model callback are separate calls. The
                // callback writes the returned icc, ims and ime values into the three text views
                // found in onCreateView.
                mViewModel.get4GStatus(Settings.Peripheral.address) {
                    System.out.println("-info-status--" + it.icc + ", " + it.ims + ", , " + it.ime)
                    mItemIcc!!.setText(it.icc)
                    mItemIms!!.setText(it.ims)
                    mItemIme!!.setText(it.ime)
                }
            }
        }
    }

    /**
     * which is the 0-based list position, so adding 1 sends channels 1 to 4 for DS140 and 1 to 8
     * for any other DS model. For example, tapping the third row sends resetData(3).
     */
    private fun ShowChoise() {
        val builder = AlertDialog.Builder(ctx!!)
        builder.setTitle(getString(R.string.operation_channel_select))
        val cities = arrayOf(
            getString(R.string.operation_channel_1), getString(R.string.operation_channel_2),
            getString(R.string.operation_channel_3), getString(R.string.operation_channel_4)
        )
        val cities2 = arrayOf(
            getString(R.string.operation_channel_1), getString(R.string.operation_channel_2),
            getString(R.string.operation_channel_3), getString(R.string.operation_channel_4),
            getString(R.string.operation_channel_5), getString(R.string.operation_channel_6),
            getString(R.string.operation_channel_7), getString(R.string.operation_channel_8)
        )
        if (PeripheralModel.getModel(Settings.Peripheral.model) == PeripheralModel.DS140) {
            builder.setItems(cities) { _, which ->
                (ctx as ClientActivity).resetData(which + 1)
            }
        } else {
            builder.setItems(cities2) { _, which ->
                (ctx as ClientActivity).resetData(which + 1)
            }
        }
        builder.show()
    }

    /**
     * Same channel list and +1 mapping as ShowChoise, but the chosen channel goes to calibration
     * instead of resetData.
     */
    private fun ShowCalbrationChoise() {
        val builder = AlertDialog.Builder(ctx!!)
        builder.setTitle(getString(R.string.operation_channel_select))
        val cities = arrayOf(
            getString(R.string.operation_channel_1), getString(R.string.operation_channel_2),
            getString(R.string.operation_channel_3), getString(R.string.operation_channel_4)
        )
        val cities2 = arrayOf(
            getString(R.string.operation_channel_1), getString(R.string.operation_channel_2),
            getString(R.string.operation_channel_3), getString(R.string.operation_channel_4),
            getString(R.string.operation_channel_5), getString(R.string.operation_channel_6),
            getString(R.string.operation_channel_7), getString(R.string.operation_channel_8)
        )
        if (PeripheralModel.getModel(Settings.Peripheral.model) == PeripheralModel.DS140) {
            builder.setItems(cities) { _, which ->
                (ctx as ClientActivity).calibration(which + 1)
            }
        } else {
            builder.setItems(cities2) { _, which ->
                println("---which " + which)
                (ctx as ClientActivity).calibration(which + 1)
            }
        }
        builder.show()
    }

    /**
     * mType is assigned, not ORed, so axis bits left over from an earlier calibration are cleared.
     * The axis dialog opens only after a type row is tapped.
     */
    private fun ShowCalbrationChoise1() {
        val builder = AlertDialog.Builder(ctx!!)
        builder.setTitle(getString(R.string.operation_calbration_select2))
        val cities = arrayOf(
            getString(R.string.sensor_category_acc), getString(R.string.sensor_category_speed2)
        )
        builder.setItems(cities) { _, which ->
            if (which == 0) {
                mType = 0x0100
            } else {
                mType = 0x0200
            }
            ShowCalbrationChoise2()
        }
        builder.show()
    }

    /**
     * Relies on mType already holding the type bits from ShowCalbrationChoise1, and is only
     * reached through that dialog.
     */
    private fun ShowCalbrationChoise2() {
        val builder = AlertDialog.Builder(ctx!!)
        builder.setTitle(getString(R.string.operation_calbration_select))
        val itemsSVT = arrayOf(
            getString(R.string.operation_calbration_x_axis), getString(R.string.operation_calbration_y_axis),
            getString(R.string.operation_calbration_z_axis)
        )
        var lv: ListView? = null
        //initial itemSVTChecked
        val itemSVTChecked = booleanArrayOf(
            true, false, false
        )
        // Makes the check list behave like radio buttons. Checking a row clears the other two,
        // both in the array and in the ListView, so the array read by the OK button always matches
        // what is on screen.
        builder.setMultiChoiceItems(itemsSVT, itemSVTChecked) { _, i, isChecked: Boolean ->
            itemSVTChecked[i] = isChecked
            if (isChecked) {
                if (i == 0) {
                    itemSVTChecked[1] = false
                    itemSVTChecked[2] = false
                    lv!!.setItemChecked(0, true)
                    lv!!.setItemChecked(1, false)
                    lv!!.setItemChecked(2, false)
                }
                if (i == 1) {
                    itemSVTChecked[0] = false
                    itemSVTChecked[2] = false
                    lv!!.setItemChecked(0, false)
                    lv!!.setItemChecked(1, true)
                    lv!!.setItemChecked(2, false)
                }
                if (i == 2) {
                    itemSVTChecked[0] = false
                    itemSVTChecked[1] = false
                    lv!!.setItemChecked(0, false)
                    lv!!.setItemChecked(1, false)
                    lv!!.setItemChecked(2, true)
                }
            } else {
                // Unchecking the selected row re-checks it, so exactly one axis stays chosen at
                // all times, starting from X by default.
                itemSVTChecked[i] = true
                lv!!.setItemChecked(i, true)
            }
        }

        // Only one axis can be checked, so only one value is ORed into the type picked first. For
        // example, speed with Z gives 0x0200 | 0x03 = 0x0203, and acceleration with X gives 0x0101 (257).
        builder.setPositiveButton(getString(R.string.general_sure)) { _, _ ->
            if (itemSVTChecked[0]) {
                mType = mType or 0x01
            }
            if (itemSVTChecked[1]) {
                mType = mType or 0x02
            }
            if (itemSVTChecked[2]) {
                mType = mType or 0x03
            }
            (ctx as ClientActivity).calibration(mType)
            // Cancelling or dismissing this dialog sends nothing, leaving mType with only its type
            // bits until ShowCalbrationChoise1 sets it again.
            alertDialog!!.dismiss()
        }

        builder.setNegativeButton(getString(R.string.general_cancel)) { _, _ ->
            alertDialog!!.dismiss()
        }
        // The dialog must be created before its ListView can be read, and the ListView is taken
        // before show() so the check callback can use it.
        alertDialog = builder.create()
        lv = alertDialog!!.listView // 获得对话框的ListView引用
        alertDialog!!.show()
        // 下列代码取消了alertdialog两个按钮文字的全大写
        val cancelButton: Button = alertDialog!!.getButton(DialogInterface.BUTTON_NEGATIVE)
        cancelButton.isAllCaps = false
        val sureButton: Button = alertDialog!!.getButton(DialogInterface.BUTTON_POSITIVE)
        sureButton.isAllCaps = false
        // Shows the dialog as a full-width sheet at the bottom of the screen with a white
        // background. The attribute width is set again after setLayout for the same full-width
        // result.
        val window = alertDialog!!.window!!
        window.setGravity(Gravity.BOTTOM)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawableResource(R.color.lfile_white)
        val manager = (ctx as ClientActivity).windowManager as WindowManager
        val lp = alertDialog!!.window!!.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        alertDialog!!.window!!.attributes = lp
    }

    private fun ShowSVTCalbrationChoise() {
        val builder = AlertDialog.Builder(ctx!!)
        builder.setTitle(getString(R.string.operation_calbration_select))
        mType = 0x010100
        val itemsSVT = arrayOf(
            getString(R.string.sensor_category_acc), getString(R.string.sensor_category_speed2),
            getString(R.string.operation_calbration_x_axis), getString(R.string.operation_calbration_y_axis),
            getString(R.string.operation_calbration_z_axis)
        )
        var lv: ListView? = null
        //initial itemSVTChecked
        val itemSVTChecked = booleanArrayOf(
            true, false, true, false, false
        )
        builder.setMultiChoiceItems(itemsSVT, itemSVTChecked) { _, i, isChecked: Boolean ->
            itemSVTChecked[i] = isChecked
            if (isChecked) {
                if (i == 0) {
                    itemSVTChecked[1] = false
                    lv!!.setItemChecked(0, true)
                    lv!!.setItemChecked(1, false)
                }
                if (i == 1) {
                    itemSVTChecked[0] = false
                    lv!!.setItemChecked(0, false)
                    lv!!.setItemChecked(1, true)
                }
                if (i == 2) {
                    itemSVTChecked[3] = false
                    itemSVTChecked[4] = false
                    lv!!.setItemChecked(2, true)
                    lv!!.setItemChecked(3, false)
                    lv!!.setItemChecked(4, false)
                }
                if (i == 3) {
                    itemSVTChecked[2] = false
                    itemSVTChecked[4] = false
                    lv!!.setItemChecked(2, false)
                    lv!!.setItemChecked(3, true)
                    lv!!.setItemChecked(4, false)
                }
                if (i == 4) {
                    itemSVTChecked[2] = false
                    itemSVTChecked[3] = false
                    lv!!.setItemChecked(2, false)
                    lv!!.setItemChecked(3, false)
                    lv!!.setItemChecked(4, true)
                }
            } else {
                itemSVTChecked[i] = true
                lv!!.setItemChecked(i, true)
            }
        }

        builder.setPositiveButton(getString(R.string.general_sure)) { _, _ ->
            mType = 0x00
            if (itemSVTChecked[0]) {
                mType = (mType or 0x01_00)
            }
            if (itemSVTChecked[1]) {
                mType = (mType or 0x02_00)
            }
            if (itemSVTChecked[2]) {
                mType = (mType or 0x01)
            }
            if (itemSVTChecked[3]) {
                mType = (mType or 0x02)
            }
            if (itemSVTChecked[4]) {
                mType = (mType or 0x03)
            }
            println(">>>>calibration step " + mType.toInt())
            (ctx as ClientActivity).calibration(mType.toInt())
            alertDialog!!.dismiss()
        }

        builder.setNegativeButton(getString(R.string.general_cancel)) { _, _ ->
            alertDialog!!.dismiss()
        }
        alertDialog = builder.create()
        lv = alertDialog!!.listView // 获得对话框的ListView引用
        alertDialog!!.show()
        // 下列代码取消了alertdialog两个按钮文字的全大写
        val cancelButton: Button = alertDialog!!.getButton(DialogInterface.BUTTON_NEGATIVE);
        cancelButton.isAllCaps = false
        val sureButton: Button = alertDialog!!.getButton(DialogInterface.BUTTON_POSITIVE);
        sureButton.isAllCaps = false
        val window = alertDialog!!.window!!
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(R.color.lfile_white);
        val manager = (ctx as ClientActivity).windowManager as WindowManager
        val lp = alertDialog!!.window!!.attributes;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        (alertDialog as AlertDialog).getWindow()!!.setAttributes(lp);
    }

    /**
     * If either storage permission is refused, the error callback is empty, so nothing happens and
     * no message is shown.
     */
    private fun askPermission() {
        runWithPermissions(
            arrayOf(
                Permission.READ_EXTERNAL_STORAGE,
                Permission.WRITE_EXTERNAL_STORAGE
            ), success = {
                pickFirmware()
            }, error = { }
        )
    }

    /**
     * Any MIME type is offered, because the .bin extension is checked later in onActivityResult.
     * The picker result comes back there under request code 1.
     */
    private fun pickFirmware() {
        val intent = Intent()
            .setType("*/*")
            .setAction(Intent.ACTION_GET_CONTENT)

        startActivityForResult(
            Intent.createChooser(intent, getString(R.string.operation_firmware_picker)),
            1
        )
    }

    /**
     * The Range lint is suppressed for getColumnIndex, which returns -1 when the column is absent.
     */
    @SuppressLint("Range")
    private fun getPath(uri: Uri): String {
        // Returns the content's display name, not a file path, which is enough for the extension
        // check in onActivityResult. It stays empty when the query returns no cursor or no rows.
        var path = ""
        getContext()?.contentResolver?.query(uri, null, null, null, null)?.apply {
            if (moveToFirst()) {
                path = getString(getColumnIndex(OpenableColumns.DISPLAY_NAME))
            }
        }
        println("-fimeware path: " + path)
        return path
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        data?.run {
            this.data?.let {
                // Content URIs are resolved to a display name, while other schemes use the URI
                // path, with a null path turned into an empty string.
                val path = when (it.scheme) {
                    ContentResolver.SCHEME_CONTENT -> getPath(it)
                    else -> it.path ?: ""
                }


                // An empty name ends the flow silently: there is no upgrade and no message.
                if (path.isEmpty()) {
                    return
                }

                // The extension test ignores case, so both fw.bin and FW.BIN start an upgrade,
                // while any other name shows the extension error popup.
                if (path.endsWith(".bin", ignoreCase = true)) {
                    getContext()?.contentResolver?.openInputStream(it)?.apply {
                        // The whole stream is read, whatever available() reports, and the stream is
                        // closed straight after the read.
                        val bytes = readBytes().also {
                            close()
                        }

                        // A fresh random UUID string is made for each upgrade. The header starts
                        // with the whole file size, and upgrade later overwrites len with each
                        // packet's own size.
                        FirmwareUpgradeHeader(
                            UUID.randomUUID().toString(), 0, 0, bytes.size, 129, 0, 0
                        ).run { beginUpgrade(this, bytes.split(MTU)) }
                    }
                } else {
                    ctx?.run {
                        showAlertPopup(
                            getString(R.string.error_firmware_upgrade_ext), callback = ActivityResultIgnorer()
                        )
                    }
                }
            }
        }
    }

    /**
     * Opens a progress popup that back and outside taps cannot close, and starts sending only once
     * ProgressView fires its start callback.
     */
    private fun beginUpgrade(header: FirmwareUpgradeHeader, packets: List<ByteArray>) {
        // The ProgressView is both the popup's content and the owner of the start callback that
        // leads into upgrade.
        ProgressView(ctx!!).run {
            XPopup.Builder(this@BlankMyselfFragment.context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(this)
                .also { processDialog ->
                    setOnStart(
                        UpgradeStarter(packets, this@BlankMyselfFragment, header, processDialog)
                    )
                    // The start callback is registered before show(), so it is in place before the
                    // popup becomes visible.
                    processDialog.show()
                }
        }
    }

    /**
     * Sends the single packet at header.seqId. seqId must lie within the packets list or the index
     * lookup throws, and this method reads seqId but never changes it.
     */
    internal fun upgrade(
        header: FirmwareUpgradeHeader,
        packets: List<ByteArray>,
        progress: (Int) -> Unit,
        finish: () -> Unit,
        error: (Int) -> Unit
    ) {
        header.run {
            // The same header object is reused for every packet, so len is reset here to the
            // current packet's size before sending.
            len = packets[seqId].size
            // Progress is reported as a 1-based count. For example, seqId 2 reports 3, and
            // header.len becomes packets[2].size.
            progress(seqId + 1)

            // 逐包发送，最后一包成功后结束
            mViewModel.upgrade(
                Settings.Peripheral.address, this, packets[seqId],
                UpgradeAckHandler(packets, finish, this, this@BlankMyselfFragment, progress, error)
            )
        }
    }

    /**
     * Shows a loading popup that the user cannot close, counting down its title, and closes it on
     * its own after 3 seconds.
     */
    internal fun showUpgradeSuccess() {
        XPopup.Builder(getContext())
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asLoading()
            .also { popup ->
                val countDownTimer = UpgradeSuccessCountDownTimer(popup, this)
                popup.show()
                countDownTimer.start()
            }
    }

    internal fun showUpgradeFailed() {
        // lifecycleScope runs on the main dispatcher, so the failure popup is shown on the UI
        // thread even when this is called from a send callback. The launch is cancelled if the
        // fragment's lifecycle is destroyed first.
        lifecycleScope.launch {
            (ctx as ClientActivity).showAlertPopup(getString(R.string.tips_upgrade_failed))
        }
    }

    /**
     * Offers two calibration choices, and the tapped position itself (0 or 1) is passed to
     * calibration with no offset.
     */
    fun showList() {

        val items = arrayOf("偏移", "系数")

        val alertBuilder = AlertDialog.Builder(ctx!!)

        alertBuilder.setTitle("校准")

        alertBuilder.setItems(
            items
        ) { _, i ->
            (ctx as ClientActivity).calibration(i)
            alertDialog!!.dismiss()
        }

        alertDialog = alertBuilder.create()

        alertDialog!!.show()
        // 下列代码取消了alertdialog两个按钮文字的全大写（此对话框没有按钮时为null）
        val cancelButton: Button? = alertDialog!!.getButton(DialogInterface.BUTTON_NEGATIVE);
        cancelButton?.isAllCaps = false
        val sureButton: Button? = alertDialog!!.getButton(DialogInterface.BUTTON_POSITIVE);
        sureButton?.isAllCaps = false
        // Applies the same full-width bottom-sheet styling as ShowCalbrationChoise2.
        val window = alertDialog!!.window!!
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(R.color.lfile_white);
        val manager = (ctx as ClientActivity).windowManager as WindowManager
        val lp = alertDialog!!.window!!.attributes;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        (alertDialog as AlertDialog).getWindow()!!.setAttributes(lp);
    }
}
