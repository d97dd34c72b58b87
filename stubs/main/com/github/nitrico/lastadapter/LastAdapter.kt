// Stand-in for the LastAdapter library: only the members this app calls.
package com.github.nitrico.lastadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/** The row layout of one item class; the layout must have a data binding. */
open class Type<T>(@LayoutRes val layout: Int)

/**
 * Binds each item of [list] into the row layout mapped to its class, setting it on the binding
 * variable [variable]. An ObservableList is watched while the adapter is attached.
 */
class LastAdapter(private val list: List<*>, private val variable: Int) :
    RecyclerView.Adapter<LastAdapter.Holder>() {

    class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    private val types = LinkedHashMap<Class<*>, Type<*>>()

    private val listCallback = object : ObservableList.OnListChangedCallback<ObservableList<Any?>>() {
        override fun onChanged(sender: ObservableList<Any?>) = notifyDataSetChanged()
        override fun onItemRangeChanged(sender: ObservableList<Any?>, start: Int, count: Int) =
            notifyItemRangeChanged(start, count)
        override fun onItemRangeInserted(sender: ObservableList<Any?>, start: Int, count: Int) =
            notifyItemRangeInserted(start, count)
        override fun onItemRangeMoved(sender: ObservableList<Any?>, from: Int, to: Int, count: Int) =
            notifyDataSetChanged()
        override fun onItemRangeRemoved(sender: ObservableList<Any?>, start: Int, count: Int) =
            notifyItemRangeRemoved(start, count)
    }

    inline fun <reified T : Any> map(type: Type<T>): LastAdapter = map(T::class.java, type)

    fun map(clazz: Class<*>, type: Type<*>): LastAdapter {
        types[clazz] = type
        return this
    }

    fun into(recyclerView: RecyclerView): LastAdapter {
        recyclerView.adapter = this
        return this
    }

    override fun getItemCount(): Int = list.size

    override fun getItemViewType(position: Int): Int = typeOf(list[position]).layout

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.setVariable(variable, list[position])
        holder.binding.executePendingBindings()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        (list as? ObservableList<Any?>)?.addOnListChangedCallback(listCallback)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        (list as? ObservableList<Any?>)?.removeOnListChangedCallback(listCallback)
    }

    private fun typeOf(item: Any?): Type<*> {
        requireNotNull(item) { "null item at a LastAdapter position" }
        return types[item.javaClass]
            ?: types.entries.firstOrNull { it.key.isInstance(item) }?.value
            ?: throw IllegalStateException("No Type mapped for ${item.javaClass.name}")
    }
}
