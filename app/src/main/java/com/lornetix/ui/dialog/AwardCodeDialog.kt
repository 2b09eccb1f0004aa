/*
 * Shows a centred 200 dp dialog with a QR code. The code encodes a web login page link that
 * carries the cached user id twice: as the user and as the recommending driver.
 */
package com.lornetix.ui.dialog

import android.view.Gravity
import com.lepin.common.base.dialog.BaseDialogFragment
import com.lornetix.databinding.DialogAwardCodeBinding
import com.lornetix.util.Caches
import com.uuzuche.lib_zxing.activity.CodeUtils
import org.jetbrains.anko.dip

class AwardCodeDialog : BaseDialogFragment<DialogAwardCodeBinding>() {

    override fun initialize() {
        val url =
            "https://web.app.example/#/pages/login/login?userId=${Caches.userId}&phoneType=2&tenantId=1&recommendDriverId=${Caches.userId}"
        // The bitmap is 200 dp square, the same as dialogWidth.
        binding.ivQrCode.setImageBitmap(CodeUtils.createImage(url, requireActivity().dip(200), requireActivity().dip(200), null))
    }

    override fun dialogWidth() = requireActivity().dip(200)

    override fun gravity() = Gravity.CENTER
}
