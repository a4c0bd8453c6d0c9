/*
 * Single-method callback that receives two ints, a position and a menuResId.
 */
package com.belvinor.repl4y.ui;

public interface AccountItemClickListener {
    void onAccountClicked(int position, int menuResId);
}
