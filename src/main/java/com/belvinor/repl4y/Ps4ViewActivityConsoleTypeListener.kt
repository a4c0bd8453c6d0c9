/*
 * Reacts to console-type spinner selections: for a non-PS5 account, picking position 3 shows a
 * warning; for a PS5 account, picking position 0 shows a different warning and moves the spinner
 * to position 1.
 */
package com.belvinor.repl4y

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner

import o.Account

class Ps4ViewActivityConsoleTypeListener(private val account: Account, private val activity: Ps4ViewActivity, private val spinner: Spinner?) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        if(position == 3 && !account.isPs5) {
            Ps4ViewActivity.showAlertMessage(
                activity, R.string.pstv_warning,
                R.string.pstv_warning_message
            )
        } else if(account.isPs5 && position == 0) {
            Ps4ViewActivity.showAlertMessage(
                activity, R.string.ps5_warning,
                R.string.ps5_warning_message
            )
            // With a null spinner the warning still shows, but the selection stays at position 0.
            spinner?.setSelection(1)
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
