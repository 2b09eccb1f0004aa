/*
 * Binds each OrderInfo into an item_grab_order row of orders that can be taken, picking labels
 * from pretype, orderType and usertype. BaseQuickAdapter calls convert for each row it shows, and
 * removeOrder drops a row from the same data list by order id.
 */
package com.lornetix.ui.adapter

import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.Group
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lornetix.R
import com.lornetix.model.OrderInfo
import com.lornetix.util.stampToDateNoYear
import com.quabenix.common.isNotNullAndEmpty

class AcceptableOrderListAdapter(list: ArrayList<OrderInfo>?) : BaseQuickAdapter<OrderInfo, BaseViewHolder>(R.layout.item_grab_order, list) {
    override fun convert(holder: BaseViewHolder, item: OrderInfo) {
        // pretype 1 shows pretime formatted without the year; any other value shows a fixed label.
        holder.setText(R.id.tv_date, if (item.pretype == 1) item.pretime.stampToDateNoYear() else "即时订单")
                .setText(R.id.tv_use_car_type, if (item.orderType == 3) "时间" else "终点")
        // usertype 5 rows swap the order group for the voice-order group. Each branch sets both
        // groups, so a recycled row never keeps the other branch's state.
        if (item.usertype == 5) {
            holder.getView<Group>(R.id.group_order).visibility = View.GONE
            holder.setGone(R.id.tv_distance,true)

            holder.getView<Group>(R.id.group_voice_order).visibility = View.VISIBLE
        } else {
            holder.getView<Group>(R.id.group_order).visibility = View.VISIBLE
            holder.getView<Group>(R.id.group_voice_order).visibility = View.GONE

            // orderType 3 puts useCarTime in hours into the destination field, so 4 gives "4小时".
            // Price is futureFee divided by 100.0 to two places, so 12345 gives "123.45元".
            // orderType 5 shows a fixed metered label instead.
            holder.setText(R.id.tv_from, item.startLocation)
                    .setText(R.id.tv_to, if (item.orderType == 3) String.format("%d小时", item.useCarTime) else item.endLocation)
                    .setText(R.id.tv_distance, String.format("%.1f公里", item.distance))
                    .setText(R.id.tv_price, if (item.orderType == 5) "打表计费" else String.format("%.2f元", item.futureFee / 100.0))
                    .setText(R.id.tv_car_type, when (item.orderType) {
                        1 -> {
                            Log.e("TAG", "convert: ${item.seatPriceType}")
                            // A non-empty seatPriceType gives the shared-ride label; null or empty
                            // gives the charter label.
                            if(item.seatPriceType.isNotNullAndEmpty()) "拼车" else "包车"
                        }
                        2 -> "速运"
                        3 -> "旅游"
                        // A null carTypeName falls back to a fixed label.
                        4->item.carTypeName?:"快车"
                        5->"出租车"
                        6 -> "顺风车"

                        else -> ""
                    })
            // Distance visibility is set again after the texts, and only orderType 3 hides it.
            holder.setGone(R.id.tv_distance, item.orderType == 3)
        }
    }


    /**
     * Only the first item whose id matches is removed. -1 means no match, so nothing changes.
     */
    fun removeOrder(id: Int) {
        val indexOfFirst = data.indexOfFirst { id == it.id }
        if(indexOfFirst!=-1)
        remove(indexOfFirst)
    }
}
