/*
 * Rates an order in a bottom dialog: opening it loads evaluation labels into a chip list, and
 * confirming packs the checked labels, rating and typed text into one CommentModel and posts it.
 * Both requests run in uiScope on the main thread, and only a zero response code reaches the
 * success path, which calls the companion callback and closes the dialog.
 */
package com.lornetix.ui.dialog

import android.view.View
import androidx.core.os.bundleOf
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration
import com.lornetix.NetworkService
import com.lornetix.R
import com.lornetix.ext.requestOrToast
import com.lornetix.model.CommentModel
import com.lornetix.model.EvaluateLabelModel
import com.lornetix.ui.adapter.EvaluateLabelsAdapter
import com.quabenix.common.toast
import kotlinx.android.synthetic.main.dialog_evaluate.view.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.jetbrains.anko.dip

class EvaluateDialog : BaseBottomDialogFragment() {
    /**
     * Kept from the label response so the confirm handler can see which chips are checked; stays
     * null until loading succeeds.
     */
    private var labels: List<EvaluateLabelModel>? = null
    override var isShowConfirmButton = true
    override val title = "评价"

    private var uiScope = CoroutineScope(Dispatchers.Main)
    private val comment: CommentModel by lazy {
        CommentModel()
    }

    override fun initContentView(view: View) {
        queryEvaluateLabels()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A request still pending when the dialog closes is dropped with it.
        uiScope.cancel()
    }

    private fun queryEvaluateLabels() = uiScope.launch {
        val response = requestOrToast { NetworkService.api.queryEvaluateLabels() } ?: return@launch
        // Any non-zero code counts as failure: the server message, if present, is toasted and the
        // chip list stays empty.
        if (response.code != 0) {
            response.msg?.run { toast(this) }
            return@launch
        }
        labels = response.data
        val adapter = EvaluateLabelsAdapter(response.data, false)
        view!!.rv_chips.run {
            layoutManager = ChipsLayoutManager.newBuilder(requireContext()).build()
            val space = requireActivity().dip(16)
            addItemDecoration(SpacingItemDecoration(space, space))
            this.adapter = adapter
        }
    }

    override fun onConfirmButtonClick() {
        // Joins the checked titles with commas: checked A and B build "A,B," and removeSuffix
        // gives "A,B". With none checked bq is "", and if labels never loaded it is null.
        comment.bq = labels?.filter { it.isChecked }?.run {
            var label = ""
            this.forEach {
                label += "${it.title},"
            }
            label.removeSuffix(",")
        }
        comment.userImpression = view!!.rating_bar.rating
        comment.driverLable = view!!.et_content.text.toString()
        comment.satisfied = 1
        // Reads the order id that newInstance stores under "id"; a missing key gives 0.
        comment.orderId = requireArguments().getInt("id")
        submitComment(comment)
    }

    private fun submitComment(model: CommentModel) = uiScope.launch {
        val response = requestOrToast { NetworkService.api.evaluate(model) } ?: return@launch
        if (response.code != 0) {
            response.msg?.run { toast(this) }
            return@launch
        }
        onEvaluated(model)
        dismiss()
    }

    companion object {
        /**
         * Lives in the companion, so every EvaluateDialog shares it and each newInstance call
         * replaces it; it defaults to a no-op.
         */
        var onEvaluated: (CommentModel) -> Unit = {}

        fun newInstance(orderId: Int, onEvaluated: (model: CommentModel) -> Unit): EvaluateDialog {
            val fragment = EvaluateDialog()
            val arguments = bundleOf("id" to orderId)
            fragment.arguments = arguments
            this.onEvaluated = onEvaluated
            return fragment
        }
    }

    override fun bindContentView() = R.layout.dialog_evaluate
}
