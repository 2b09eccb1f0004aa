/*
 * Configures a given alert dialog: sets its title and two button labels, then attaches
 * GuideAgreementConfirm to confirm and GuideAgreementCancel to cancel.
 */
package com.lornetix.ui.activity

import com.lornetix.ui.dialog.AlertBuilderDialog

object GuideAgreementAlert : (AlertBuilderDialog) -> Unit {
    override fun invoke(dialog: AlertBuilderDialog) {
        dialog.apply {
            setTitle("您需要同意后，才能继续使用示例出行的服务。")
            setCancelText("退出应用")
            setConfirmText("去同意")

            onConfirm(GuideAgreementConfirm)
            onCancel(GuideAgreementCancel)
        }
    }
}
