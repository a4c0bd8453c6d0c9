/*
 * Background callback that asks LicenseManager's haveWebLogin for a result, then on the host
 * activity's main thread closes the dialog, restores touch and unlocks orientation before routing
 * the result to one of two SettingsFragment handlers.
 */
package com.belvinor.repl4y

import android.app.Dialog
import android.view.WindowManager
import com.belvinor.repl4y.core.LicenseManager
import o.AppUtils

class WebLoginAction(private val fragment: Ps4ViewActivity.SettingsFragment, private val dialog: Dialog) : () -> Unit {
    override fun invoke() {
        // requireContext throws if the fragment is detached at this point, before any login call
        // is made.
        val context = fragment.requireContext()
        val licenseEnum = LicenseManager.asBinder.getDefaultImpl(context).haveWebLogin(true)
        // If the fragment has no activity, the result is dropped and the dialog stays open.
        fragment.activity?.let { hostActivity ->
            AppUtils.runOnMainThread(hostActivity) {
                dialog.dismiss()
                fragment.activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                fragment.activity?.let {
                    AppUtils.setOrientationLock(
                        it,
                        false
                    )
                }
                // A result of 1 is the success path; any other value is turned by
                // AppUtils.getLoginErrorMessage into an argument passed to the other handler.
                if (licenseEnum == 1) Ps4ViewActivity.SettingsFragment.setDefaultImpl(fragment) else fragment.run {
                    Ps4ViewActivity.SettingsFragment.asInterface(
                        fragment,
                        AppUtils.getLoginErrorMessage(requireContext(), licenseEnum)
                    )
                }
            }
        }
    }
}
