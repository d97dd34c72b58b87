// Stand-in for the Pgyer update service: a no-op, no update is ever looked up.
package com.pgyersdk.update

class PgyUpdateManager private constructor() {
    class Builder {
        fun setForced(forced: Boolean): Builder = this
        fun setUserCanRetry(canRetry: Boolean): Builder = this
        fun setDeleteHistroyApk(delete: Boolean): Builder = this
        fun register() {
        }
    }
}
