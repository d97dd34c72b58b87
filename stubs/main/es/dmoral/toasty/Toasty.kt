// Stand-in for the Toasty library: only the members this app calls, as plain android.widget.Toast.
package es.dmoral.toasty

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/** Builds plain text toasts; the caller shows them. withIcon is accepted and has no effect. */
object Toasty {
    const val LENGTH_SHORT = Toast.LENGTH_SHORT

    @JvmStatic
    fun info(context: Context, message: CharSequence, duration: Int, withIcon: Boolean): Toast =
        Toast.makeText(context, message, duration)

    @JvmStatic
    fun info(context: Context, @StringRes message: Int, duration: Int, withIcon: Boolean): Toast =
        info(context, context.getString(message), duration, withIcon)

    @JvmStatic
    fun success(context: Context, message: CharSequence, duration: Int, withIcon: Boolean): Toast =
        Toast.makeText(context, message, duration)

    @JvmStatic
    fun success(context: Context, @StringRes message: Int, duration: Int, withIcon: Boolean): Toast =
        success(context, context.getString(message), duration, withIcon)

    @JvmStatic
    fun error(context: Context, message: CharSequence, duration: Int, withIcon: Boolean): Toast =
        Toast.makeText(context, message, duration)

    @JvmStatic
    fun error(context: Context, @StringRes message: Int, duration: Int, withIcon: Boolean): Toast =
        error(context, context.getString(message), duration, withIcon)
}
