/*
 * Shows a fixed list of ServerItem entries as RecyclerView rows with each item's name, an icon
 * looked up from that name, and a checked or unchecked look. onCreateViewHolder inflates each row
 * from ItemServerBinding, onBindViewHolder fills it, and row taps pass the bound item to the
 * optional onItemClick callback.
 */
package com.talvilin.freeandroid.server

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talvilin.freeandroid.IconUtils
import com.talvilin.freeandroid.R
import com.talvilin.freeandroid.ServerItem
import com.talvilin.freeandroid.databinding.ItemServerBinding

class ServerAdapter(val datas: List<ServerItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read only when a row is tapped, so it can be set after binding; while null, taps do nothing.
     */
    var onItemClick: ((serverItem: ServerItem) -> Unit)? = null

    inner class ViewHolder(val binding: ItemServerBinding) :

        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {

        return datas.size

    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever returns this inner ViewHolder.
        val viewHolder = holder as ViewHolder
        viewHolder.binding.nameView.text = datas[position].name

        viewHolder.binding.iconView.setImageResource(IconUtils.getIcon(datas[position].name))

        // Both branches set the icon and background, so a recycled row never keeps the previous
        // item's look.
        if(datas[position].isChecked){
            viewHolder.binding.stateView.setImageResource(R.mipmap.green)
            viewHolder.binding.rootView.setBackgroundColor(Color.parseColor("#ffeed6"))
        }else{
            viewHolder.binding.stateView.setImageResource(R.mipmap.icon)
            viewHolder.binding.rootView.setBackgroundColor(Color.parseColor("#fff8ee"))
        }

        viewHolder.itemView.setOnClickListener {
            this.onItemClick?.invoke(datas[position])

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val binding = ItemServerBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(binding)

    }


}
