/*
 * Shows the firmware entries supplied by PeripheralViewModel and lets the user upload a chosen
 * .bin file to the connected peripheral. Picking the upload menu item asks for storage permissions
 * and opens a file picker. onActivityResult reads the whole file and splits it into MTU-sized
 * packets. beginUpgrade shows a progress popup and runs upgrade in the background. upgrade sends
 * one packet per acknowledgement, reusing and mutating a single header object across its recursive
 * calls, and then reports success, failure or a dropped connection back to the UI thread.
 */
package com.ixvolix.toolbox.module.main.fragment

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import android.provider.OpenableColumns
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.assent.Permission
import com.github.nitrico.lastadapter.LastAdapter
import com.github.nitrico.lastadapter.Type
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kennyc.view.MultiStateView
import com.lxj.xpopup.XPopup
import com.ixvolix.common.ble.model.ConnectionStatus
import com.ixvolix.common.ble.protocol.FirmwareUpgradeHeader
import com.ixvolix.common.ext.OtherWise
import com.ixvolix.common.ext.Success
import com.ixvolix.common.ext.runWithPermissions
import com.ixvolix.common.ext.showAlertPopup
import com.ixvolix.common.ext.split
import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.base.fragment.BaseListVMFragment
import com.ixvolix.toolbox.base.vm.BaseViewModel
import com.ixvolix.toolbox.config.Settings
import com.ixvolix.toolbox.module.main.event.PeripheralConnectionChangedEvent
import com.ixvolix.toolbox.module.main.model.Firmware
import com.ixvolix.toolbox.module.main.vm.PeripheralViewModel
import com.ixvolix.toolbox.utils.view.ProgressView
import java.util.UUID
import kotlinx.coroutines.launch
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.koin.androidx.viewmodel.ext.android.viewModel

class FirmwareUpgradeFragment : BaseListVMFragment<Firmware>() {
    private val mViewModel: PeripheralViewModel by viewModel()

    /**
     * Assigned in onAttach, and read only after the success countdown ends.
     */
    internal lateinit var mListener: FirmwareListener

    interface FirmwareListener {
        fun process_frimware(status: String)
    }

    /**
     * Chunk size given to split, which turns the file bytes into the packet list that upgrade
     * sends one element at a time.
     */
    private val MTU = 135

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun initView() {
        super.initView()
        setHasOptionsMenu(true)
        initEmptyView()
    }

    override fun initRecyclerView() {
        val type = Type<Firmware>(R.layout.item_firmware)
        // 2 is the data-binding variable id of the item layout
        LastAdapter(mListData, 2)
            .map<Firmware>(type)
            .into(view!!.findViewById<RecyclerView>(R.id.mRecyclerView).apply {
                layoutManager = LinearLayoutManager(mActivity)
            })
    }

    override fun initData() {
        initViewModel()
        getListData()
    }

    override fun getListData() {
        // Each emission is appended to mListData without clearing it first. The view switches to
        // CONTENT only for a non-empty emission; otherwise it keeps the EMPTY state set by
        // initEmptyView.
        mViewModel.getFirmwares().observe(viewLifecycleOwner) {
            mListData.addAll(it)
            if (it.isNotEmpty()) view!!.findViewById<MultiStateView>(R.id.mMultipleStatusView).viewState = MultiStateView.ViewState.CONTENT
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_upload, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.item_upload -> {
                askPermission()
            }
        }
        // The super result is returned even for the upload item, so that selection is not reported
        // as consumed here.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Neither requestCode nor resultCode is checked. A cancelled pick usually carries no data, so
     * nothing happens.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        data?.let {
            it.data?.let { uri ->
                val path = when (uri.scheme) {
                    ContentResolver.SCHEME_CONTENT -> getPath(uri)
                    else -> uri.path
                } ?: ""
                // The extension check ignores case, so "FW.BIN" is accepted.
                val result = if (path.endsWith(".bin", true)) {
                    Success(context?.contentResolver?.openInputStream(uri)?.let { stream ->
                        val bytes = stream.readBytes()
                        stream.close()

                        val header = FirmwareUpgradeHeader(
                            UUID.randomUUID().toString(),
                            0,
                            0,
                            bytes.size,
                            129,
                            0,
                            0
                        )
                        // The upgrade starts here, while the Success value is still being built.
                        // The Success branch below therefore has nothing left to do.
                        beginUpgrade(header, bytes.split(MTU))
                    })
                } else OtherWise
                when (result) {
                    is Success -> result.data
                    OtherWise -> mActivity.showAlertPopup(
                        getString(R.string.error_firmware_upgrade_ext),
                        callback = ActivityResultIgnorer()
                    )
                }
            }
        }
    }

    /**
     * Returns the display name rather than a filesystem path. It gives "" when there is no
     * resolver, the query returns null, or the cursor has no rows.
     */
    private fun getPath(uri: Uri): String {
        var path = ""
        context?.contentResolver?.run {
            query(uri, null, null, null, null)?.let {
                if (it.moveToFirst()) {
                    path = it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                }
            }
        }
        return path
    }

    /**
     * The list starts in the EMPTY state; getListData replaces it with CONTENT once firmware
     * arrives.
     */
    private fun initEmptyView() {
        view!!.findViewById<MultiStateView>(R.id.mMultipleStatusView).viewState = MultiStateView.ViewState.EMPTY
        view!!.findViewById<MultiStateView>(R.id.mMultipleStatusView).getView(MultiStateView.ViewState.EMPTY)?.let {
            it.findViewById<AppCompatImageView>(R.id.mEmptyImageView).apply {
                setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.ic_no_data)
                )
            }
            it.findViewById<TextView>(R.id.mEmptyTextView).apply {
                text = getString(R.string.tips_empty_firmware)
            }
        }
    }

    /**
     * The transfer does not start until ProgressView calls onStart, which follows
     * processDialog.show() at the end. The popup ignores back presses and outside touches, so the
     * user cannot dismiss it mid-transfer.
     */
    private fun beginUpgrade(
        header: FirmwareUpgradeHeader
        , packets: List<ByteArray>
    ) {
        val progressView = ProgressView(mActivity)
        val processDialog = XPopup.Builder(context)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(progressView)
        progressView.onStart = { indicator, textView ->
            indicator.max = packets.size

            val task = doAsync {
                // upgrade runs on doAsync's background thread, and each callback switches to
                // uiThread before touching views or popups.
                upgrade(header, packets,
                    progress = { progress ->
                        uiThread {
                            // Shows the label followed by sent/total, for example "label: 3/10"
                            // for the third of ten packets.
                            textView.text = "%s: %d/%d".format(
                                getString(R.string.tips_upgrading),
                                progress,
                                indicator.max
                            )
                            indicator.progress = progress
                        }
                    },
                    finish = {
                        uiThread {
                            processDialog.dismiss()
                            showUpgradeSuccess()
                        }
                    },
                    error = { progress ->
                        uiThread {
                            processDialog.dismiss()
                            showUpgradeFailed()
                        }
                    }
                )
            }

            LiveEventBus.get("peripheral_disconnected", PeripheralConnectionChangedEvent::class.java)
                .observe(this@FirmwareUpgradeFragment) {
                    // The observer is bound to this fragment's lifecycle. On DISCONNECTED it
                    // closes the popup and cancels the background task with interruption allowed.
                    if (it.status == ConnectionStatus.DISCONNECTED) {
                        processDialog.dismiss()
                        task.cancel(true)
                    }
                }

        }
        processDialog.show()
    }

    /**
     * Sends packets[header.seqId] after setting header.len to that packet's size, reporting seqId
     * + 1 as progress first. An ack with status 0 either finishes, if the ack's seqId is the last
     * index, or increments header.seqId and recurses for the next packet. Any other status goes to
     * error. With 3 packets the sequence is: send 0 (progress 1), ack 0, send 1, ack 1, send 2,
     * ack 2, which equals 2, so finish runs. An empty list throws on packets[0].
     */
    internal fun upgrade(
        header: FirmwareUpgradeHeader
        , packets: List<ByteArray>
        , progress: (current: Int) -> Unit
        , finish: () -> Unit
        , error: (status: Int) -> Unit
    ) {
        header.len = packets[header.seqId].size
        progress(header.seqId + 1)
        mViewModel.upgrade(Settings.Peripheral.address, header, packets[header.seqId]) { ack ->
            if (ack.status == 0) {
                if (ack.header.seqId == packets.size - 1) {
                    finish()
                } else {
                    header.seqId++
                    upgrade(header, packets, progress, finish, error)
                }
            } else {
                error(ack.status)
            }
        }
    }

    internal fun showUpgradeSuccess() {
        val mLoading = XPopup.Builder(context)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asLoading()

        // A 3-second countdown that ticks once per second. Each tick shows the whole seconds
        // remaining, so the first tick shows 3 or just under it. When it ends, the loading popup
        // is closed and the host receives "SUCCESS".
        object : CountDownTimer(3 * 1000L, 1000) {
            override fun onFinish() {
                mLoading.dismiss()
                mListener.process_frimware("SUCCESS")
            }

            override fun onTick(millisUntilFinished: Long) {
                mLoading.setTitle(String.format(getString(R.string.tips_upgrade_completed), millisUntilFinished / 1000))
            }
        }.apply {
            // The popup is shown before the timer starts so that the first tick has a visible
            // title to update.
            mLoading.show()
            start()
        }
    }

    internal fun showUpgradeFailed() {
        // Launching in lifecycleScope ties the alert to the fragment's lifecycle, so it is not
        // shown after the fragment is destroyed.
        lifecycleScope.launch {
            mActivity.showAlertPopup(getString(R.string.tips_upgrade_failed))
        }
    }

    /**
     * The spread operator passes both permissions as varargs. The picker opens only from
     * onAccepted.
     */
    private fun askPermission() {
        runWithPermissions(
            *arrayOf(
                Permission.READ_EXTERNAL_STORAGE,
                Permission.WRITE_EXTERNAL_STORAGE
            ),
            onAccepted = { pickFirmware() },
            onDenied = AskPermissionResultHandler()
        )
    }

    private fun pickFirmware() {
        // Any MIME type can be picked; the .bin filter is applied later in onActivityResult.
        val intent = Intent().setType("*/*").setAction(Intent.ACTION_GET_CONTENT)
        startActivityForResult(
            Intent.createChooser(intent, getString(R.string.operation_firmware_picker)), 1
        )
    }

    /**
     * The host context must implement [FirmwareListener].
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement FirmwareListener, the safe cast yields null and !! throws
        // NullPointerException during attach.
        mListener = (context as? FirmwareListener)!!
    }
}
