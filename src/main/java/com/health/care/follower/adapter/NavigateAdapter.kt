/*
 * Renders navigation entries as an icon and a title that switch between two looks according to
 * each item's isSelected flag. BaseQuickAdapter owns the list and calls onBindViewHolder for each
 * row.
 */
package com.health.care.follower.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter
import com.health.care.follower.databinding.ItemNavigateBinding

import unnamed.NavigateItem

class NavigateAdapter : BaseQuickAdapter<NavigateItem, NavigateAdapter.VH>() {

    class VH(
        parent: ViewGroup,
        val binding: ItemNavigateBinding = ItemNavigateBinding.inflate(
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
        item: NavigateItem?
    ) {
        /**
         * Null items return early and leave the recycled views as they were.
         */
        val binding = item?.let { holder.binding } ?: return
        /**
         * Each item carries both icon ids. For example, isSelected true shows selectedIconRes, and
         * false shows iconRes.
         */
        binding.ivIcon.setImageResource(if (item.isSelected) item.selectedIconRes else item.iconRes)
        binding.tvName.setTextColor(Color.parseColor(if (item.isSelected) "#109957" else "#8A8E98"))
        binding.tvName.text = item.title
    }

}
