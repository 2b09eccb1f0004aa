/*
 * Bottom dialog that lists bank cards passed through its arguments and reports a tapped card to a
 * caller-set listener. newInstance stores the list under "cards", and initContentView reads it
 * back into a BankCardAdapter. A card tap calls the listener and closes the dialog. The confirm
 * button starts BankCardActivity from the parent fragment with request code 0, so that fragment
 * receives the result.
 */
package com.lornetix.ui.widget

import android.view.View
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.lornetix.R
import com.lornetix.model.MyBankCardModel
import com.lornetix.ui.activity.BankCardActivity
import com.lornetix.ui.adapter.BankCardAdapter
import com.lornetix.ui.dialog.BaseBottomDialogFragment
import com.lornetix.viewmodel.WalletViewModel
import org.jetbrains.anko.find
import org.jetbrains.anko.intentFor

class BankCardPicker : BaseBottomDialogFragment() {

    companion object {
        fun newInstance(cards: List<MyBankCardModel>) = BankCardPicker().apply {
            // The key must match the one read in initContentView.
            arguments = bundleOf("cards" to cards)
        }
    }

    private val viewModel: WalletViewModel by activityViewModels()
    override fun bindContentView(): Int = R.layout.my_bank_card

    override val title: CharSequence = "选择银行卡"

    override var isShowConfirmButton: Boolean = true

    override fun initContentView(view: View) {

        requireView().find<Button>(R.id.btn_confirm).text = "添加银行卡"

        // A missing arguments bundle or list gives the adapter null.
        val cardAdapter = BankCardAdapter(arguments?.getParcelableArrayList<MyBankCardModel>("cards"), false)

        cardAdapter.setOnItemClickListener { _, _, position ->
            onCardSelected(cardAdapter.data[position])
            dismiss()
        }

        requireView().find<RecyclerView>(R.id.rv_bank_cards).adapter = cardAdapter
    }

    override fun onConfirmButtonClick() {
        parentFragment?.let {
            // The activity is launched from the parent fragment because this dialog is dismissed
            // right after. With no parent fragment nothing is launched, but the dialog still
            // closes.
            it.startActivityForResult(
                    it.requireActivity().intentFor<BankCardActivity>(), 0)
        }
        dismiss()
    }

    /**
     * The default no-op means taps are ignored until a listener is set.
     */
    private var onCardSelected: (MyBankCardModel) -> Unit = {}
    fun setOnCardSelectedListener(action: (MyBankCardModel) -> Unit) {
        onCardSelected = action
    }
}
