/*
 * Lets a user rate an order in a dialog pinned to the bottom of the screen. bindView fills the
 * header from the order passed in the arguments, wires the confirm button and starts loading the
 * labels on uiScope. The confirm click copies the checked labels, rating and text into the shared
 * comment, and submitComment sends it. The onEvaluated callback runs and the dialog is dismissed
 * only when the response code is 0.
 */
package com.lornetix.ui.dialog

import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration
import com.lornetix.NetworkService
import com.lornetix.R
import com.lornetix.databinding.DialogEvaluateNewBinding
import com.lornetix.ext.requestOrToast
import com.lornetix.model.CommentModel
import com.lornetix.model.EvaluateLabelModel
import com.lornetix.model.OrderInfo
import com.lornetix.ui.activity.BrowserActivity
import com.lornetix.ui.adapter.EvaluateLabelsAdapter
import com.quabenix.common.Constants
import com.quabenix.common.formatMoneyString
import com.quabenix.common.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.jetbrains.anko.append
import org.jetbrains.anko.dip
import org.jetbrains.anko.sdk27.coroutines.onClick

class EvaluateNewDialog : BaseDialogFragment() {
    companion object {
        /**
         * Held in the companion, so each newInstance call replaces the callback for every
         * instance, including ones already open.
         */
        private var onEvaluated: (CommentModel) -> Unit = {}
        fun newInstance(id: Int, orderInfo: OrderInfo, onEvaluated: (CommentModel) -> Unit) =
            EvaluateNewDialog().apply {
                // The "id" and "order_info" keys are read back in onConfirmButtonClick and
                // bindView.
                arguments = bundleOf("id" to id).apply { putParcelable("order_info", orderInfo) }
                this@Companion.onEvaluated = onEvaluated
            }
    }

    private lateinit var binding: DialogEvaluateNewBinding

    override fun attachLayout(): Int = R.layout.dialog_evaluate_new

    private var labels: List<EvaluateLabelModel>? = null
    /**
     * Coroutines launched here run on the main thread, so they can update binding and call toast
     * directly.
     */
    private var uiScope = CoroutineScope(Dispatchers.Main)

    private var orderInfo: OrderInfo? = null

    /**
     * One instance serves every confirm click, so a retry after a failed submit overwrites the
     * same fields.
     */
    private val comment: CommentModel by lazy {
        CommentModel()
    }


    override fun bindView(view: View?) {
        binding = DialogEvaluateNewBinding.bind(view!!)

        orderInfo = requireArguments().getParcelable("order_info")
        // Without an order_info argument, the header keeps whatever the layout shows.
        orderInfo?.let { order ->
            when (order.userInfo.sex) {
                1 -> binding.ivAvatar.background =
                    resources.getDrawable(R.drawable.ic_avatar_male)
                else -> binding.ivAvatar.background =
                    resources.getDrawable(R.drawable.ic_avatar_female)
            }
            binding.tvName.text = order.userInfo.nickName
            binding.tvPhone.text = order.userInfo.phone
            binding.tvPriceRight.text = SpannableStringBuilder().apply {
                // The fee is scaled by rate as a percentage, and a null rate counts as 100. For
                // example, totalFee 200 with rate 80 shows 160 at 22dp, followed by the unit.
                append(
                    formatMoneyString(order.totalFee * 1.0f * (order.rate ?: 100) / 100),
                    AbsoluteSizeSpan(22, true)
                )
                append("元")
            }
            // Order type 5 replaces the price with a text label and hides the detail link.
            if (order.orderType == 5) {
                binding.tvPriceRight.text = "线下支付"
                binding.tvPriceDetail.visibility = View.GONE
            }
            binding.tvPriceDetail.onClick {
                BrowserActivity.open(
                    context!!,
                    Constants.CONSUMER_DETAILS + order.id,
                    context!!.getString(R.string.charge_details)
                )
            }
        }

        binding.btnConfirm.onClick { onConfirmButtonClick() }
        queryEvaluateLabels()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A request still pending when the dialog closes is dropped with it.
        uiScope.cancel()
    }

    private fun queryEvaluateLabels() = uiScope.launch {
        val repo = requestOrToast {
            NetworkService.api.queryEvaluateLabels()
        } ?: return@launch
        // On a non-zero code, labels stays null, so a later confirm sends a null bq.
        if (repo.code != 0) {
            repo.msg?.let { toast(it) }
            return@launch
        }
        val models = repo.data!!
        // The first label, if any, is preselected.
        models.firstOrNull()?.isChecked = true
        labels = models
        val adapter = EvaluateLabelsAdapter(models, false)
        binding.rvChips.apply {
            layoutManager = ChipsLayoutManager.newBuilder(requireContext())
                .build()
            addItemDecoration(SpacingItemDecoration(requireActivity().dip(16), requireActivity().dip(16)))
        }
        binding.rvChips.adapter = adapter
    }

    fun onConfirmButtonClick() {
        // Checked titles are joined with commas. For example, A and B give "A,B,", which becomes
        // "A,B". If none are checked the result is an empty string.
        comment.bq = labels?.filter { it.isChecked }?.joinToString("") { "${it.title}," }?.removeSuffix(",")


        comment.userImpression = binding.ratingBar.rating
        comment.driverLable = binding.etContent.text.toString()
        comment.satisfied=1
        // getInt returns 0 when the "id" argument is absent.
        comment.orderId = requireArguments().getInt("id")
        submitComment(comment)
    }

    private fun submitComment(model:CommentModel) = uiScope.launch {
        val repo = requestOrToast {
            NetworkService.api.evaluate(model)
        } ?: return@launch
        if (repo.code != 0) {
            repo.msg?.let { toast(it) }
            return@launch
        }
        // The caller receives the same model that was sent.
        onEvaluated.invoke(model)
        dismiss()
    }


    override fun getGravity(): Int = Gravity.BOTTOM
}
