/*
 * Binds Country entries into rows of the country item layout through view binding.
 * BaseQuickAdapter holds the list and calls onCreateViewHolder, then onBindViewHolder for each
 * visible row, which sets the name, a start-side icon and a checked indicator.
 */
package com.health.care.follower.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter
import com.health.care.follower.databinding.ItemCountryBinding

import unnamed.Country

class CountryAdapter : BaseQuickAdapter<Country, CountryAdapter.VH>() {

    class VH(
        parent: ViewGroup,
        val binding: ItemCountryBinding = ItemCountryBinding.inflate(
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
        item: Country?
    ) {
        val binding = holder.binding
        binding.tvCountry.text = item?.countryName
        /**
         * countryId is passed straight in as a drawable resource id, drawn at the start edge at
         * its intrinsic size; the three zeros leave the other sides empty.
         */
        binding.tvCountry.setCompoundDrawablesRelativeWithIntrinsicBounds(item?.countryId!!,0,0,0)
        /**
         * Enabled only when checks is exactly true; false and null both leave it disabled.
         */
        binding.viewNormal.isEnabled = item?.checks == true
    }
}
