/*
 * A Robolectric test that takes a seed driver with no certification through the whole
 * certification form. The region and registration type come from dialogs, the text fields are set
 * directly, and four photos arrive as gallery results carrying a file path. The face step succeeds
 * through the identity SDK's next result. The test reads the activity's private params by
 * reflection to wait until all five upload addresses are filled. After submission it checks the
 * screen switch, the stored params, and that the query no longer answers 404.
 */
package com.lornetix.wallet

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import backend.Backend
import com.aliyun.identity.platform.api.IdentityPlatform
import com.aliyun.identity.platform.api.IdentityResponse
import com.lornetix.AppTest
import com.lornetix.NetworkService
import com.lornetix.R
import com.lornetix.model.CertificationParam
import com.lornetix.ui.activity.CertificationActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

class CertificationTest : AppTest() {

    /**
     * Waits for the dialog's view to exist, presses the given button, then waits until the dialog
     * is removed or detached, so the next call finds the next dialog instead of this one.
     */
    private fun confirm(activity: CertificationActivity, button: Int = R.id.btn_confirm) {
        waitUntil { activity.supportFragmentManager.fragments.any { it is DialogFragment && it.view != null } }
        val dialog = activity.supportFragmentManager.fragments.last { it is DialogFragment }
        dialog.requireView().findViewById<View>(button).performClick()
        waitUntil { dialog.isRemoving || !dialog.isAdded }
    }

    @Test
    fun submitCertificationThenStatusIsNo404() {
        // Clears any stored certification so the query starts from the unsubmitted answer.
        Backend.withStore { it.driver(Backend.defaultDriverId).certification = null }
        logInSeedDriver()
        // A data value of 404 is what the API answers while nothing has been submitted.
        assertEquals("404", runBlocking { NetworkService.api.queryCertificationInfo() }.data)
        val cert = Robolectric.buildActivity(CertificationActivity::class.java).setup().get()
        waitUntil { cert.findViewById<View>(R.id.scr_info_edit).visibility == View.VISIBLE }

        cert.findViewById<View>(R.id.tv_attribution_area).performClick()
        confirm(cert)
        assertTrue(cert.findViewById<TextView>(R.id.tv_attribution_area).text.isNotBlank())
        Thread.sleep(510) // the form drops a press within 500 ms of the last one
        cert.findViewById<View>(R.id.tv_reg_type).performClick()
        confirm(cert)
        assertTrue(cert.findViewById<TextView>(R.id.tv_reg_type).text.isNotBlank())
        cert.findViewById<EditText>(R.id.et_card_no).setText("11010519491231002X")
        cert.findViewById<EditText>(R.id.et_real_name).setText("王建国")
        cert.findViewById<EditText>(R.id.et_number_plate).setText("浙A·D12345")
        cert.findViewById<EditText>(R.id.et_car_model).setText("比亚迪 秦")

        // four photos from the gallery: the picker answers with its file
        val photo = File(cert.cacheDir, "photo.jpg").apply {
            // A tiny 8x8 JPEG written once and reused for all four picks.
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, it) }
        }
        for (id in listOf(R.id.iv_card_front, R.id.iv_card_back, R.id.iv_drive_front, R.id.iv_drive_back)) {
            cert.findViewById<View>(id).performClick()
            // Each image opens a chooser dialog; tv_gallery starts the picker for a result, which
            // is answered with extra.file_path pointing at the photo.
            confirm(cert, R.id.tv_gallery)
            val pick = shadowOf(cert).nextStartedActivityForResult
            // The result is delivered against the captured intent so it matches the pending
            // request.
            shadowOf(cert).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("extra.file_path", photo.absolutePath))
        }
        // the face: the identity SDK passes this once
        IdentityPlatform.nextResult = IdentityResponse(IdentityPlatform.CODE_SUCCESS, "ok")
        cert.findViewById<View>(R.id.iv_driver_face).performClick()
        // the form holds the five addresses once each upload has come back to the screen
        val form = CertificationActivity::class.java.getDeclaredField("params").apply { isAccessible = true }
        waitUntil { (form.get(cert) as CertificationParam).run { listOf(cardOneUrl, cardTwoUrl, driverOneUrl, driverTwoUrl, faceUrl) }.all { it.isNotBlank() } }

        Thread.sleep(510)
        cert.findViewById<Button>(R.id.btn_submit).performClick()
        // A successful submit shows fl_container and hides the edit form.
        waitUntil { cert.findViewById<View>(R.id.fl_container).visibility == View.VISIBLE }
        assertEquals(View.GONE, cert.findViewById<View>(R.id.scr_info_edit).visibility)
        // The stored certification's params map must hold all five addresses as non-blank strings.
        val params = Backend.withStore { it.driver(Backend.defaultDriverId).certification!!.params }
        listOf("cardOneUrl", "cardTwoUrl", "driverOneUrl", "driverTwoUrl", "faceUrl").forEach {
            assertTrue(it, (params[it] as String).isNotBlank())
        }
        assertNotEquals("404", runBlocking { NetworkService.api.queryCertificationInfo() }.data)
    }
}
