/*
 * Feeds a fixed set of three guide pages to a RecyclerView, each with its own top background
 * image, title and body text. The page count is hard-coded, so onBindViewHolder only sees
 * positions 0, 1 and 2. Each branch of its when sets all three views, so a recycled holder never
 * keeps content from another page. Drawables are loaded through the context given at construction,
 * and texts are looked up by key through StringResources.
 */
package com.health.care.follower.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.health.care.follower.R
import com.health.care.follower.databinding.ItemGuideBinding

import unnamed.StringResources

class GuideImgAdapter(private val context: Context) : RecyclerView.Adapter<GuideImgAdapter.VH>() {

    class VH(
        parent: ViewGroup,
        val binding: ItemGuideBinding = ItemGuideBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VH = VH(parent)

    /**
     * Must match the branches of the when in onBindViewHolder: a larger count would show pages
     * that nothing binds, and a smaller one would hide guide pages.
     */
    override fun getItemCount(): Int = 3

    override fun onBindViewHolder(
        holder: VH,
        position: Int
    ) {
        when(position){
            0->{
                holder.binding.let { binding ->
                    binding.ivTopBg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.guide_top_bg_1))
                    // Page 0 reads the guide11_ keys, while pages 1 and 2 read guide2_ and
                    // guide3_.
                    binding.tvTitle.text = StringResources.getString("guide11_title")
                    binding.tvContent.text = StringResources.getString("guide11_text")
                }
            }
            1->{
                holder.binding.let { binding ->
                    binding.ivTopBg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.guide_top_bg_2))
                    binding.tvTitle.text = StringResources.getString("guide2_title")
                    binding.tvContent.text = StringResources.getString("guide2_text")
                }
            }
            2->{
                holder.binding.let { binding ->
                    binding.ivTopBg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.guide_top_bg_3))
                    binding.tvTitle.text = StringResources.getString("guide3_title")
                    binding.tvContent.text = StringResources.getString("guide3_text")
                }
            }
        }
    }
}
