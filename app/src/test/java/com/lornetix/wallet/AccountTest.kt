/*
 * Robolectric tests for the driver's pattern lock and profile screens, each starting from the seed
 * driver's login. The pattern test opens PatternLockActivity through openLock, which builds the
 * activity from the intent that SecurityActivity started for a result. It then runs the caller's
 * drawing steps and hands the lock's result code back, so the security screen can refresh its
 * state label. The profile test edits nickname and gender through dialog fragments via confirm. It
 * checks the backend store, then a freshly built UserActivity, to show the values came back from
 * the server.
 */
package com.lornetix.wallet

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import backend.Backend
import com.andrognito.patternlockview.PatternLockView
import com.lornetix.AppTest
import com.lornetix.R
import com.lornetix.ui.activity.PatternLockActivity
import com.lornetix.ui.activity.SecurityActivity
import com.lornetix.ui.activity.UserActivity
import com.lornetix.util.getConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import top.defaults.view.PickerView

class AccountTest : AppTest() {

    /** Draws [dots] (row to column) on the pattern grid with one finger. */
    private fun PatternLockView.draw(vararg dots: Pair<Int, Int>) {
        // The grid is treated as three equal columns, and each dot is touched at its cell's
        // centre; x comes from the column and y from the row. For example, width 300 gives cell
        // 100, so dot 1 to 2 is touched at x 250, y 150.
        val cell = width / 3f
        // Every event reuses one timestamp as both down time and event time.
        val t = SystemClock.uptimeMillis()
        fun ev(action: Int, d: Pair<Int, Int>) =
            dispatchTouchEvent(MotionEvent.obtain(t, t, action, cell * (d.second + 0.5f), cell * (d.first + 0.5f), 0))
        // One gesture runs DOWN on the first dot, MOVE through the rest and UP on the last. A
        // single dot sends DOWN and UP at the same spot, and an empty call throws on first().
        ev(MotionEvent.ACTION_DOWN, dots.first())
        dots.drop(1).forEach { ev(MotionEvent.ACTION_MOVE, it) }
        ev(MotionEvent.ACTION_UP, dots.last())
    }

    private fun openLock(security: SecurityActivity, block: (PatternLockActivity) -> Unit) {
        security.findViewById<View>(R.id.btn_pattern).performClick()
        val started = shadowOf(security).nextStartedActivityForResult
        val lock = Robolectric.buildActivity(PatternLockActivity::class.java, started.intent).setup().get()
        val grid = lock.findViewById<PatternLockView>(R.id.pattern_lock_view)
        // draw derives coordinates from the view width, so the grid must be laid out first; at
        // width 0 every touch would land at the origin.
        waitUntil { grid.width > 0 }
        block(lock)
        // The block has to end with a draw that finishes the lock activity. Only the result code
        // is forwarded, with null data.
        waitUntil { lock.isFinishing }
        shadowOf(security).receiveResult(started.intent, shadowOf(lock).resultCode, null)
    }

    @Test
    fun patternSetRefusedWhenWrongThenClosed() {
        logInSeedDriver()
        val security = Robolectric.buildActivity(SecurityActivity::class.java).setup().get()
        val state = security.findViewById<TextView>(R.id.tv_pattern_state)
        assertEquals("未开启", state.text.toString())
        // Five dots: the whole top row, the centre, then bottom left.
        val z = arrayOf(0 to 0, 0 to 1, 0 to 2, 1 to 1, 2 to 0)
        openLock(security) { lock ->
            val grid = lock.findViewById<PatternLockView>(R.id.pattern_lock_view)
            // Three dots are one short of the minimum, so the hint text is set and the gesture is
            // not accepted.
            grid.draw(0 to 0, 0 to 1, 0 to 2)
            assertEquals("至少连续绘制四个点", lock.findViewById<TextView>(R.id.ll_hint).text.toString())
            // A new pattern is drawn twice, once to enter it and once to confirm it; the second
            // draw finishes the activity.
            grid.draw(*z)
            grid.draw(*z)
        }
        assertEquals("已开启", state.text.toString())
        assertTrue(security.getConfig().getString("pattern_lock", null)!!.isNotBlank())

        // With a pattern already stored, a wrong four-dot pattern leaves the activity open with an
        // error hint. Drawing z again turns the lock off.
        openLock(security) { lock ->
            val grid = lock.findViewById<PatternLockView>(R.id.pattern_lock_view)
            grid.draw(0 to 0, 1 to 0, 2 to 0, 2 to 1)
            assertEquals("密码输入错误", lock.findViewById<TextView>(R.id.ll_hint).text.toString())
            assertTrue(!lock.isFinishing)
            grid.draw(*z)
        }
        assertEquals("未开启", state.text.toString())
        // Turning the lock off stores an empty string under pattern_lock rather than removing the
        // key.
        assertEquals("", security.getConfig().getString("pattern_lock", null))
    }

    private fun confirm(activity: FragmentActivity, fill: (View) -> Unit) {
        // The last DialogFragment whose view exists is used, so an earlier dialog that is still
        // attached is not picked.
        waitUntil { activity.supportFragmentManager.fragments.any { it is DialogFragment && it.view != null } }
        val dialog = activity.supportFragmentManager.fragments.last { it is DialogFragment }
        fill(dialog.requireView())
        dialog.requireView().findViewById<Button>(R.id.btn_confirm).performClick()
        // Idling the main looper runs whatever the confirm click posted.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun nicknameAndGenderSavedAndShownAgain() {
        logInSeedDriver()
        val user = Robolectric.buildActivity(UserActivity::class.java).setup().get()
        val nickname = user.findViewById<TextView>(R.id.tv_nickname)
        val gender = user.findViewById<TextView>(R.id.tv_gender)
        waitUntil { nickname.text.toString() == "王师傅" && gender.text.toString() == "男" }
        user.findViewById<View>(R.id.rl_nickname).performClick()
        confirm(user) { it.findViewById<EditText>(R.id.et_name).setText("老王") }
        waitUntil { nickname.text.toString() == "老王" }
        user.findViewById<View>(R.id.rl_gender).performClick()
        // Picker position 1 shows 女 on screen and is stored as sex 1.
        confirm(user) { it.findViewById<PickerView>(R.id.pickerView).selectedItemPosition = 1 }
        waitUntil { gender.text.toString() == "女" }
        // Checks that the change reached the store, not just the labels.
        waitUntil { Backend.withStore { it.driver(Backend.defaultDriverId).let { d -> d.nickName == "老王" && d.sex == 1 } } }

        val again = Robolectric.buildActivity(UserActivity::class.java).setup().get()
        waitUntil { again.findViewById<TextView>(R.id.tv_nickname).text.toString() == "老王" }
        assertEquals("女", again.findViewById<TextView>(R.id.tv_gender).text.toString())
    }
}
