/*
 * Feeds a plain Android BaseAdapter with a list of supported banks. It inflates a row only when no
 * recycled view is offered and then writes each bank's name into it.
 */
package com.lornetix.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.lornetix.R
import com.lornetix.model.SupportBankModel

class SupportBankAdapter(private val ctx: Context, private val dataList: MutableList<SupportBankModel>) : BaseAdapter() {
    override fun getItem(position: Int): SupportBankModel {
        return dataList[position]
    }

    override fun getItemId(position: Int): Long {
        // Row ids are just positions, so an id changes whenever the list is reordered.
        return position.toLong()
    }

    override fun getCount(): Int {
        return dataList.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        if (view == null) {
            // The ViewHolder constructor stores itself as the new view's tag, so the cast below
            // works for both newly inflated and recycled views.
            view = View.inflate(ctx, R.layout.item_support_bank, null)
            // the holder stores itself as the view's tag
            ViewHolder(view)
        }
        val holder = view!!.tag as ViewHolder
        val bank = getItem(position)
        holder.cardName.text = bank.bankName
        return view
    }


    inner class ViewHolder(convertView: View) {
        var cardLogo: ImageView = convertView.findViewById(R.id.iv_logo)
        var cardName: TextView = convertView.findViewById(R.id.tv_name)

        init {
            convertView.tag = this
        }
    }


}
