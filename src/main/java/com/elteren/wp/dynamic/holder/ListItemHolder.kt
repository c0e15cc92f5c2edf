/*
 * Binds one wallpaper record to a list cell: a rounded thumbnail, a title, a pay marker and type
 * badges. It then reports the cell as shown to the holder's listener. Image clicks report the
 * holder's current adapterPosition together with the record, and setCoverHeight lets the caller
 * resize the cell.
 */
package com.elteren.wp.dynamic.holder

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import app.common.util.DimenUtils
import app.base.utils.ImageDefaults

import android.view.View

import com.google.base.data.WallPaperSourceBean
import com.google.base.setOnClick
import com.elteren.wp.databinding.AdapterHolderMiddleListItemBinding
import com.elteren.wp.dynamic.AdapterData
import com.elteren.wp.dynamic.BasePaperHolder

class ListItemHolder(val binding: AdapterHolderMiddleListItemBinding) :
    BasePaperHolder(binding.root) {
    private fun loadSourceImage(item: WallPaperSourceBean.RecordsBean) {
        // CenterCrop runs before RoundedCorners, so the corners are cut from the cropped image.
        // The same placeholder covers both loading and failure.
        Glide.with(itemView).load(item.sourceUrlSmall).placeholder(ImageDefaults.placeholder())
            .error(ImageDefaults.placeholder())
            .apply(
                RequestOptions().transform(
                    CenterCrop(), RoundedCorners(DimenUtils.dp2px(16f))
                )
            ).into(binding.itemImage)
    }

    private fun bindTitle(item: WallPaperSourceBean.RecordsBean) {
        binding.title.text = if (item.title == null) "" else item.title
        binding.titleImage.visibility = if (item.isPayEnable) View.VISIBLE else View.GONE
        binding.itemImage.setOnClick {
            if (listener != null) {
                listener?.onItemClick(adapterPosition, item)
            }
        }
    }

    private fun updateBadges(item: WallPaperSourceBean.RecordsBean) {
        // Both badges are hidden first because a recycled holder keeps the visibility set for its
        // previous record.
        binding.touchTag.visibility = View.GONE
        binding.smallIcon4d.visibility = View.GONE
        // 处理特殊类型
        if (item.type == 20) {
            binding.touchTag.visibility = View.VISIBLE
        }
    }

    override fun bind(adapterData: AdapterData<*>) {
        // The adapter must pair this holder with RecordsBean data; any other type throws
        // ClassCastException here.
        val item = adapterData.data as WallPaperSourceBean.RecordsBean
        loadSourceImage(item)
        updateBadges(item)
        bindTitle(item)
        // 执行业务绑定回调
        if (listener != null) {
            // Fires on every bind, so a row that is rebound after scrolling or a refresh reports
            // again.
            listener?.onItemShow(adapterPosition, item)
        }
    }

    fun setCoverHeight(height: Int) {
        val layoutParams = binding.itemLayout.layoutParams
        layoutParams.height = height
        // Reassigning the params, rather than only changing the height field, makes the view
        // request a new layout at the new height.
        binding.itemLayout.layoutParams = layoutParams
    }
}
