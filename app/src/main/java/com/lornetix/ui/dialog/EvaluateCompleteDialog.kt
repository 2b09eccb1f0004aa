/*
 * Shows a finished order's passenger details and evaluation summary in a bottom dialog: an avatar
 * chosen by sex, name, phone, star rating, the amount due, and the passenger's labels as checked
 * chips. newInstance stores the id and OrderInfo in the fragment arguments, and bindView reads the
 * OrderInfo back and fills the binding. If that argument is missing, every order-based view keeps
 * its layout default and only the confirm button is wired.
 */
package com.lornetix.ui.dialog

import android.text.style.AbsoluteSizeSpan
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration
import com.lornetix.R
import com.lornetix.databinding.DialogEvaluateCompleteBinding
import com.lornetix.model.CommentModel
import com.lornetix.model.EvaluateLabelModel
import com.lornetix.model.OrderInfo
import com.lornetix.ui.activity.BrowserActivity
import com.lornetix.ui.adapter.EvaluateLabelsAdapter
import com.quabenix.common.Constants
import com.quabenix.common.formatMoneyString
import com.quabenix.common.isNotNullAndEmpty
import org.jetbrains.anko.append
import org.jetbrains.anko.dip
import org.jetbrains.anko.sdk27.coroutines.onClick

class EvaluateCompleteDialog : BaseDialogFragment() {
    companion object {
        /**
         * This lives in the companion, so all instances share one callback and each newInstance
         * call replaces the previous one.
         */
        private var onEvaluated: (CommentModel) -> Unit = {}
        fun newInstance(
            id: Int,
            orderInfo: OrderInfo,
            onEvaluated: (CommentModel) -> Unit
        ): EvaluateCompleteDialog {
            return EvaluateCompleteDialog().apply {
                arguments = bundleOf("id" to id)
                // This adds to the bundle bundleOf just built, so "id" and "order_info" travel
                // together.
                arguments?.putParcelable("order_info", orderInfo)
                this@Companion.onEvaluated = onEvaluated
            }
        }

    }

    private lateinit var binding: DialogEvaluateCompleteBinding
    private var orderInfo: OrderInfo? = null

    override fun attachLayout(): Int = R.layout.dialog_evaluate_complete

    override fun bindView(view: View?) {
        // bindView expects the inflated layout; a null view throws here.
        binding = DialogEvaluateCompleteBinding.bind(view!!)
        orderInfo = requireArguments().getParcelable("order_info")
        orderInfo?.let { orderInfo ->
            orderInfo.userInfo.apply {
                // Any value other than 1, including 0, gets the female avatar.
                if (sex != 1) {
                    binding.ivAvatar.background =
                        resources.getDrawable(R.drawable.ic_avatar_female)
                } else {
                    binding.ivAvatar.background = resources.getDrawable(R.drawable.ic_avatar_male)
                }
                binding.tvName.text = nickName
                binding.tvPhone.text = phone
            }
            Log.e("TAG", "bindView: ${orderInfo.ownerImpression}")

            // A passenger who has not rated yet leaves ownerImpression null: the rating shows empty.
            binding.ratingIndicator.rating = orderInfo.ownerImpression ?: 0f
            // Example: totalFee 2000 with rate 80 gives 2000 * 80 / 100 = 1600, formatted and
            // sized 22dp. With rate absent the full 2000 is shown.
            binding.tvPriceRight.text = SpannableStringBuilder().apply {
                // rate is a percentage of the total fee, 100 when absent
                append(
                    (orderInfo.totalFee * 1.0f * (orderInfo.rate ?: 100) / 100).formatMoneyString(),
                    AbsoluteSizeSpan(22, true)
                )
                append("元")
            }
            // For orderType 5 the amount is replaced by a fixed text, and the next block hides the
            // fee-detail link, so both steps apply to that type.
            when (orderInfo.orderType) {
                5 -> binding.tvPriceRight.text = "线下支付"
            }
            if(orderInfo.orderType ==5 ){
                binding.tvPriceDetail.visibility=View.GONE
            }
            // The order id is appended to Constants.CONSUMER_DETAILS to build the page address;
            // context!! throws if the dialog is detached when tapped.
            binding.tvPriceDetail.onClick {
                BrowserActivity.open(
                    context!!,
                    Constants.CONSUMER_DETAILS + orderInfo.id,
                    context!!.getString(R.string.charge_details)
                )
            }
            if (isNotNullAndEmpty(orderInfo.ownerBq)) {

                // ownerBq is split on commas, so "a,b" yields two chips, each already checked.
                val data=orderInfo.ownerBq!!.split(",").map { EvaluateLabelModel(title=it, isChecked = true)
                }.toMutableList()
                val adapter = EvaluateLabelsAdapter(data,true)
                binding.rvChips.layoutManager =
                    ChipsLayoutManager.newBuilder(context).build()
                // The 16dp spacing is converted to pixels and used for both gaps between chips.
                val spacingInPixels = requireActivity().dip(16)
                binding.rvChips.addItemDecoration(
                    SpacingItemDecoration(
                        spacingInPixels,
                        spacingInPixels
                    )
                )
                binding.rvChips.adapter=adapter
            }
            // The hint keeps its layout text unless ownerLabel is non-empty.
            if (isNotNullAndEmpty(orderInfo.ownerLabel)) {
                binding.tvHint.text = orderInfo.ownerLabel
            }
        }

        // Confirm only closes the dialog and sends nothing back.
        binding.btnConfirm.onClick {
            dismiss()
        }
    }

    override fun getGravity(): Int = Gravity.BOTTOM
}
