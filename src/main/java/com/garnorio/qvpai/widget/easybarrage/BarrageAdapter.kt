/*
 * Supplies each barrage row with a practically endless list that cycles through a fixed set of
 * items. It binds each item's title, description and image into one of two row layouts, chosen
 * once per adapter.
 */
package com.garnorio.qvpai.widget.easybarrage

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garnorio.qvpai.R
import model.BarrageItem

class BarrageAdapter(
    private val context: Context,
    private var layoutType: Int,
    private val items: ArrayList<BarrageItem>
) : RecyclerView.Adapter<BaseViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Wraps the huge position back into the list, so with 4 items position 9 shows items[1];
        // the list must not be empty, because modulo by zero throws.
        items[(position % items.size)].let { item ->
            holder.setText(R.id.tvContent, item.title)
            holder.setText(R.id.tvDesc, item.desc)
            holder.setImageResource(R.id.ivImage, item.imageRes)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return if (layoutType == 0)
            BaseViewHolder(inflater.inflate(R.layout.item_barrage_view, parent, false))
        else
            BaseViewHolder(inflater.inflate(R.layout.item_barrage_view1, parent, false))
    }

    override fun getItemCount(): Int = Int.MAX_VALUE
}
