/*
 * Holds four observable strings, each starting empty, for data binding; every instance creates its
 * own ObservableField objects through the default arguments.
 */
package com.ixvolix.toolbox.module.main.model.databinding

import androidx.databinding.ObservableField

data class ApnEdit(
    val dns: ObservableField<String> = ObservableField(""),
    val addr: ObservableField<String> = ObservableField(""),
    val name: ObservableField<String> = ObservableField(""),
    val pass: ObservableField<String> = ObservableField(""),
)
