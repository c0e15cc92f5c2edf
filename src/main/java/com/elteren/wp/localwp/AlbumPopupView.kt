/*
 * Shows a full-screen popup of albums and reports the chosen one by its index in the groups list.
 * The init block inflates the layout, makes the popup fill the window and take focus, and hands
 * the adapter that list, which is read as given and not copied here. Its order therefore decides
 * the indices passed to onPick.
 */
package com.elteren.wp.localwp

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.elteren.wp.databinding.LayoutAllAlbumBinding
import com.elteren.wp.databinding.LayoutAllAlbumItemBinding
import com.google.base.data.WallPaperSourceBean

/**
 * The album list dropped below the album page's toolbar: each album with its first item and its
 * size. A tap hands the album's index to [onPick] and closes the list; so do "收起" and the dimmed
 * area below.
 */
class AlbumPopupView(
    context: Context,
    private val groups: List<Map.Entry<String, ArrayList<WallPaperSourceBean.RecordsBean>>>,
    private val onPick: (Int) -> Unit
) : PopupWindow(context) {

    init {
        val binding = LayoutAllAlbumBinding.inflate(LayoutInflater.from(context))
        contentView = binding.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // A focusable popup takes touches and key presses, so the back key closes it.
        isFocusable = true
        setBackgroundDrawable(null)
        binding.root.setOnClickListener { dismiss() }
        binding.closeText.setOnClickListener { dismiss() }
        binding.listView.layoutManager = LinearLayoutManager(context)
        binding.listView.adapter = AlbumAdapter()
    }

    private inner class AlbumAdapter : RecyclerView.Adapter<AlbumHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            AlbumHolder(LayoutAllAlbumItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: AlbumHolder, position: Int) {
            val group = groups[position]
            // Shows the album name with its size, e.g. a key Camera holding 12 items reads
            // Camera(12).
            holder.binding.albumText.text = "${group.key}(${group.value.size})"
            // firstOrNull keeps an empty album from throwing; Glide then gets a null model for
            // that row.
            Glide.with(holder.binding.albumImage).load(group.value.firstOrNull()?.sourceUrlSmall)
                .into(holder.binding.albumImage)
            holder.binding.root.setOnClickListener {
                // adapterPosition is read at click time instead of using the bound position, so
                // the index stays right after rebinding; it is -1 if the holder has left the
                // adapter.
                onPick(holder.adapterPosition)
                dismiss()
            }
        }

        override fun getItemCount() = groups.size
    }

    private class AlbumHolder(val binding: LayoutAllAlbumItemBinding) : RecyclerView.ViewHolder(binding.root)
}
