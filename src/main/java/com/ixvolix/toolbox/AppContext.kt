package com.ixvolix.toolbox

import android.content.ContextWrapper

/**
 * @className: AppContext
 * @packageName: com.ixvolix.toolbox
 * @description: App Context
 */
object AppContext: ContextWrapper(mApplication)
