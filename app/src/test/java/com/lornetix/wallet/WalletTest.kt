/*
 * Robolectric tests of the wallet: the full withdraw path, card unbinding, the amount limits and a
 * refused unbind. Balances are integer cents and are shown as two-decimal yuan, so 12345 appears
 * as 123.45. The helpers find the nav host's current fragment, its dialogs and all visible texts,
 * and openCards with unbindFirstCard cover the card-list steps two tests share. The withdraw test
 * binds a new card in BankCardActivity and returns RESULT_OK to the wallet. It then selects that
 * card, withdraws, and checks the balance, the label and the records list.
 */
package com.lornetix.wallet

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.lornetix.AppTest
import com.lornetix.R
import com.lornetix.layOut
import com.lornetix.ui.activity.BankCardActivity
import com.lornetix.ui.activity.WalletActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Texts of all TextViews under [v]. */
fun texts(v: View): List<String> =
    if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else listOfNotNull((v as? TextView)?.text?.toString())

/**
 * Returns the fragment the nav host shows now; the !! calls throw if there is no nav host or no
 * primary fragment.
 */
fun FragmentActivity.current(): Fragment =
    supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

class WalletTest : AppTest() {

    /** The dialog fragment of [host] once its view exists. */
    private fun dialogOf(host: Fragment): DialogFragment {
        // Dialogs opened by a fragment live in that fragment's child fragment manager, so that
        // manager is searched.
        waitUntil { host.childFragmentManager.fragments.any { it is DialogFragment && it.view != null } }
        return host.childFragmentManager.fragments.last { it is DialogFragment } as DialogFragment
    }

    /** The seed driver's card list, opened from the wallet, with its one card shown. */
    private fun openCards(): Pair<WalletActivity, Fragment> {
        logInSeedDriver()
        val wallet = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        wallet.findViewById<View>(R.id.tv_card).performClick()
        // The list view only exists once the card fragment is shown, so the lookup is nullable;
        // the seed driver has exactly one card.
        waitUntil { wallet.findViewById<RecyclerView?>(R.id.rv_bank_cards)?.layOut()?.childCount == 1 }
        return wallet to wallet.current()
    }

    /** Presses the first card's unbind button and confirms. */
    private fun unbindFirstCard(wallet: WalletActivity, cards: Fragment) {
        // Uses the first row, which holds the seed card ending 5678.
        wallet.findViewById<RecyclerView>(R.id.rv_bank_cards).getChildAt(0).findViewById<View>(R.id.btn_unbind).performClick()
        dialogOf(cards).requireView().findViewById<Button>(R.id.btn_positive).performClick()
    }

    @Test
    fun bindCardWithdrawAndSeeTheRecord() {
        logInSeedDriver()
        val before = Backend.balance()
        val wallet = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        waitUntil { wallet.findViewById<TextView>(R.id.tv_balance).text.toString() == "%.2f".format(before / 100.0) }
        wallet.findViewById<View>(R.id.tv_withdraw).performClick()
        // The withdraw screen preselects the seed card.
        waitUntil { wallet.findViewById<TextView?>(R.id.tv_card)?.text?.toString() == "中国建设银行（5678）" }
        val withdraw = wallet.current()
        // the picker's "添加银行卡" opens the bind form
        wallet.findViewById<View>(R.id.tv_card).performClick()
        dialogOf(withdraw).requireView().findViewById<Button>(R.id.btn_confirm).performClick()
        val add = shadowOf(wallet).nextStartedActivityForResult
        // The bind form must be started for a result, so the wallet can be told when to reload.
        assertEquals(BankCardActivity::class.java.name, add.intent.component!!.className)

        val bind = Robolectric.buildActivity(BankCardActivity::class.java, add.intent).setup().get()
        val spinner = bind.findViewById<Spinner>(R.id.spi_bank)
        waitUntil { spinner.adapter != null && spinner.adapter.count > 0 }
        bind.findViewById<EditText>(R.id.et_name).setText("王师傅")
        bind.findViewById<EditText>(R.id.et_card).setText("6222020200112233445")
        // The field groups digits by four as they are typed: 19 digits show as 4+4+4+4+3.
        assertEquals("6222 0202 0011 2233 445", bind.findViewById<EditText>(R.id.et_card).text.toString())
        bind.findViewById<EditText>(R.id.et_phone).setText("13800000001")
        bind.findViewById<View>(R.id.btn_add).performClick()
        waitUntil { bind.isFinishing }
        // RESULT_OK is handed back to the wallet once the bind activity has finished.
        shadowOf(wallet).receiveResult(add.intent, android.app.Activity.RESULT_OK, null)

        // pick the new card, once the list has been reloaded
        lateinit var rv: RecyclerView
        // The picker is reopened until it lists two cards. A picker still showing the old single
        // card is dismissed, so each pass reads a fresh list.
        waitUntil {
            wallet.findViewById<View>(R.id.tv_card).performClick()
            val picker = dialogOf(withdraw)
            rv = picker.requireView().findViewById(R.id.rv_bank_cards)
            (rv.layOut().childCount == 2).also { if (!it) picker.dismiss() }
        }
        (0 until 2).map { rv.getChildAt(it) }.first { texts(it).any { t -> t.contains("3445") } }.performClick()
        waitUntil { wallet.findViewById<TextView>(R.id.tv_card).text.toString() == "中国工商银行（3445）" }

        // the cents typed are the cents withdrawn
        wallet.findViewById<EditText>(R.id.et_money).setText("10.15")
        waitUntil { wallet.findViewById<Button>(R.id.btn_submit).isEnabled }
        wallet.findViewById<View>(R.id.btn_submit).performClick()
        dialogOf(withdraw).requireView().findViewById<Button>(R.id.btn_confirm).performClick()
        // Waits for any change first, then asserts the exact amount.
        waitUntil { Backend.balance() != before }
        assertEquals(before - 1015, Backend.balance())
        waitUntil { wallet.findViewById<TextView?>(R.id.tv_balance)?.text?.toString() == "%.2f".format((before - 1015) / 100.0) }

        wallet.findViewById<View>(R.id.tv_record).performClick()
        waitUntil {
            val funds = wallet.findViewById<RecyclerView?>(R.id.rv_funds)
            // The records tab lists the withdrawal with the bank and the card's last digits.
            funds?.adapter != null && texts(funds.layOut()).any { it.contains("提现到中国工商银行(3445)") }
        }
    }

    @Test
    fun unbindCard() {
        val (wallet, cards) = openCards()
        assertTrue(texts(wallet.findViewById<RecyclerView>(R.id.rv_bank_cards).getChildAt(0)).any { it.contains("5678") })
        unbindFirstCard(wallet, cards)
        // 501 is the seed card's id; the test waits for it to leave the store, then for the list
        // to drop it.
        waitUntil { Backend.withStore { s -> s.cards.none { it.id == 501 } } }
        waitUntil { texts(wallet.findViewById<RecyclerView>(R.id.rv_bank_cards).layOut()).none { it.contains("5678") } }
    }

    @Test
    fun overMaxLimitKeepsSubmitDisabled() {
        logInSeedDriver()
        val wallet = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        val balance = Backend.balance()
        waitUntil { wallet.findViewById<TextView>(R.id.tv_balance).text.toString() == "%.2f".format(balance / 100.0) }
        wallet.findViewById<View>(R.id.tv_withdraw).performClick()
        waitUntil { wallet.findViewById<EditText?>(R.id.et_money) != null }
        val money = wallet.findViewById<EditText>(R.id.et_money)
        val submit = wallet.findViewById<Button>(R.id.btn_submit)
        waitUntil { wallet.findViewById<TextView>(R.id.tv_card).text.toString() == "中国建设银行（5678）" }
        // An amount equal to the balance enables submit, while one cent more disables it; with
        // 12345 cents, 123.45 is accepted and 123.46 is not.
        money.setText("%.2f".format(balance / 100.0))
        waitUntil { submit.isEnabled }
        money.setText("%.2f".format((balance + 1) / 100.0))
        waitUntil { !submit.isEnabled }
        // the cashier filter keeps two decimals
        money.setText("")
        "1.234".forEach { money.append(it.toString()) }
        assertEquals("1.23", money.text.toString())
    }

    @Test
    fun failedUnbindKeepsTheCardAndSaysWhy() {
        val (wallet, cards) = openCards()
        // the card was unbound elsewhere meanwhile: the server refuses
        Backend.withStore { s -> s.cards.removeIf { it.id == 501 } }
        unbindFirstCard(wallet, cards)
        waitUntil { ShadowToast.getTextOfLatestToast() == "银行卡不存在" }
        assertTrue(texts(wallet.findViewById<RecyclerView>(R.id.rv_bank_cards).layOut()).any { it.contains("5678") })
    }
}
