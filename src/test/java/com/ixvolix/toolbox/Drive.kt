/*
 * Finds views by id or by the text they show, acts on them, then calls AppHost.idle so the app's
 * reaction runs before the next check. tapRow, dialog and dialogTexts are built on texts.
 */
package com.ixvolix.toolbox

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixvolix.standin.StandInSensor
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** What a user does and sees, for the job tests. */
object Drive {
    /** Every text shown under [view], in layout order (hidden views left out). */
    fun texts(view: View): List<String> = when {
        // Visibility is checked first, so a hidden group drops its whole subtree.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        // Walks the tree depth first, in child index order.
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(activity: Activity) = texts(activity.window.decorView)

    /** The screen's list (R.id.mRecyclerView of the fragment shown). */
    fun list(activity: Activity): RecyclerView =
        activity.window.decorView.findViewById(R.id.mRecyclerView)

    /** Taps the row of [list] whose texts hold [text]. */
    fun tapRow(list: RecyclerView, text: String) {
        // Only attached children are searched, so a row scrolled out of view is not found. text
        // must equal one whole text of the row, and no match throws NoSuchElementException.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { text in texts(it) }
        row.performClick()
        AppHost.idle(100)
    }

    /** Taps the stand-in in the scan list and lets the handshake run (status, info, settings, info screen). */
    fun connect(activity: Activity, sensor: StandInSensor) {
        tapRow(list(activity), sensor.mac)
        AppHost.idle(4000)
    }

    fun tab(activity: Activity, itemId: Int) {
        // Setting selectedItemId runs the same listener a tap on the item would.
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = itemId
        AppHost.idle(600)
    }

    fun menu(activity: Activity, itemId: Int) {
        shadowOf(activity).clickMenuItem(itemId)
        AppHost.idle(100)
    }

    /**
     * If the latest dialog has been dismissed, this gives null rather than the stale dialog.
     */
    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** Clicks a button of the popup shown: android.R.id.button1 confirms, button2 cancels. */
    fun dialogButton(id: Int = android.R.id.button1) {
        // Throws when no popup is showing.
        dialog()!!.findViewById<View>(id).performClick()
        AppHost.idle(100)
    }

    /**
     * Null when no toast has been shown yet.
     */
    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /** Texts of the popup shown, none when no popup shows. */
    fun dialogTexts() = dialog()?.let { texts(it.window!!.decorView) }.orEmpty()

    /** The destination of the activity's navigation graph shown. */
    fun dest(activity: Activity) = activity.findNavController(R.id.mNavHostFragment).currentDestination?.id

    fun string(id: Int, vararg args: Any): String = RuntimeEnvironment.getApplication().getString(id, *args)
}
