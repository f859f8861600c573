/*
 * Shows HeartStatus entries as labels whose look follows each item's isSelected flag.
 * BaseQuickAdapter holds the list, and onBindViewHolder writes the name, fill, text color and
 * stroke. Changing isSelected and notifying the adapter therefore restyles the row.
 */
package com.health.care.follower.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter
import com.health.care.follower.databinding.ItemHeartStatusBinding

import unnamed.HeartStatus

class HeartStatusAdapter : BaseQuickAdapter<HeartStatus, HeartStatusAdapter.VH>() {

    class VH(
        parent: ViewGroup,
        val binding: ItemHeartStatusBinding = ItemHeartStatusBinding.inflate(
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
        item: HeartStatus?
    ) {
        /**
         * A null item returns before any view is touched, so a recycled holder keeps whatever the
         * previous item set.
         */
        val binding = item?.let { holder.binding } ?: return
        binding.tvStatus.text = item.name
        /**
         * Selected rows use one color for both the text and the stroke. Unselected rows keep a
         * stroke call but make it transparent, so the outline disappears without the stroke being
         * removed.
         */
        binding.tvStatus.setSolid(
            if (item.isSelected) Color.parseColor("#E6F9EF")
            else Color.parseColor("#F4F5F7")
        )
        binding.tvStatus.setTextColor(
            if (item.isSelected) Color.parseColor("#109957")
            else Color.parseColor("#525761")
        )
        binding.tvStatus.setStrokeColor(
            if (item.isSelected) Color.parseColor("#109957")
            else Color.TRANSPARENT,
        )
    }
}
