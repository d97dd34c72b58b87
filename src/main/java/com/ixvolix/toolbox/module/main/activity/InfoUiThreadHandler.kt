/*
 * String callback that ignores its argument. On the UI thread of the Anko async context, it shows
 * an error toast with the fixed peripheral analysis message.
 */
package com.ixvolix.toolbox.module.main.activity

import com.ixvolix.toolbox.R
import com.ixvolix.toolbox.ext.errorToast
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class InfoUiThreadHandler(
    private val context: AnkoAsyncContext<ClientActivity>,
    private val activity: ClientActivity
) : (String) -> Unit {

  override fun invoke(it: String) {
    context.uiThread {
      errorToast(activity.getString(R.string.tips_peripheral_analysis_info))
    }
  }
}
