/*
 * Binds TrackerItem banners: a background image, a title, and a jump label with trailing icon and
 * text. The image, icon and texts come from each item's own fields. The jump text color is the
 * exception, since it depends on the row's position in the list.
 */
package com.health.care.follower.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter
import com.health.care.follower.databinding.ItemTrackerBinding

import unnamed.TrackerItem

class TrackerAdapter : BaseQuickAdapter<TrackerItem, TrackerAdapter.VH>() {

    class VH(
        parent: ViewGroup,
        val binding: ItemTrackerBinding = ItemTrackerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VH = VH(parent)

    override fun onBindViewHolder(
        holder: VH,
        position: Int,
        item: TrackerItem?
    ) {
        /**
         * A null item returns early, so the recycled views keep their previous content.
         */
        val binding = item?.let { holder.binding } ?: return
        /**
         * The drawable is resolved from the item's bgRes id through the adapter's context.
         */
        binding.ivBannerBg.setImageDrawable(ContextCompat.getDrawable(context, item.bgRes))
        /**
         * jumpIconRes sits in the end slot (third argument), so the icon follows the text.
         */
        binding.tvJump.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,item.jumpIconRes,0)
        binding.tvBannerTitle.text = item.title
        binding.tvJump.text = item.jumpText
        /**
         * Only position 0 gets its own color, and every later row shares the other one. Reordering
         * the list therefore changes which banner is colored differently.
         */
        binding.tvJump.setTextColor(
            if (position == 0) Color.parseColor("#6D420E")
            else Color.parseColor("#1C6BE1")
        )
    }

}
