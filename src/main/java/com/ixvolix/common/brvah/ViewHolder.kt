/*
 * Adapter view holder that also acts as a LayoutContainer over its item view.
 */
package com.ixvolix.common.brvah

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlinx.android.extensions.LayoutContainer

class ViewHolder(override val containerView: View) : BaseViewHolder(containerView),LayoutContainer
