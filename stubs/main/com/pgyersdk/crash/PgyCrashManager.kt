// Stand-in for the Pgyer crash-report service: a no-op, nothing is reported.
package com.pgyersdk.crash

object PgyCrashManager {
    @JvmStatic
    fun register() {
    }
}
