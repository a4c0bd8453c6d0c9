/*
 * Shows the accounts of the store returned by AccountStore.companion.getDefaultImpl(context) in a
 * list or grid, reading the count and each item straight from that store's accounts list on every
 * call instead of keeping a copy. On construction the adapter registers itself as a store
 * listener, so accountsUpdated redraws the grid; destroy unregisters it. Each row shows the
 * account's image or a default icon, a "name (id)" label, and a popup menu whose choice goes to
 * the hosting context.
 */
package com.belvinor.repl4y.ui

import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import com.belvinor.repl4y.R
import java.io.File
import o.Account
import o.AccountNameComparator
import o.AccountStore
import o.AccountsListener

class AccountGridAdapter(val context: Context) : BaseAdapter(), AccountsListener {
    /**
     * The context must implement AccountItemClickListener, or this cast throws ClassCastException
     * during construction.
     */
    private val accountListener: AccountItemClickListener = context as AccountItemClickListener
    private val inflater: LayoutInflater

    init {
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Registration happens here, so destroy must be called when the adapter is discarded to
        // take it out of the store's listeners.
        AccountStore.companion.getDefaultImpl(context).listeners.add(this)
    }

    fun destroy() {
        AccountStore.companion.getDefaultImpl(context).listeners.remove(this)
    }

    fun save() {
        AccountStore.companion.getDefaultImpl(context).save()
    }

    fun refreshAccounts() {
        notifyDataSetChanged()
    }

    /**
     * Returns whether the store's list held the account; the store is told of the update whether
     * or not anything was removed.
     */
    fun removeAccount(account: Account): Boolean {
        val refAccountStore = AccountStore.companion.getDefaultImpl(context)
        val result = refAccountStore.accounts.remove(account)
        refAccountStore.notifyAccountsUpdated()
        return result
    }

    override fun accountsUpdated() {
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return AccountStore.companion.getDefaultImpl(context).accounts.size
    }

    /**
     * Indexes the live list directly, so a position past its end throws.
     */
    override fun getItem(i: Int): Account {
        return AccountStore.companion.getDefaultImpl(context).accounts[i]
    }

    fun populateOverlayView(imageView: ImageView?, obj: Account): Boolean {
        // Returns true if an overlay image was added; this adapter adds none.
        return false
    }

    private fun populateTextView(textView: TextView, ftlAccount: Account): Boolean {
        // Returns true if custom text was set; this adapter uses the default label.
            return false
    }

    /**
     * imageFile is a name relative to the app's filesDir; a missing file, a null name or any
     * exception falls through to the default icon.
     */
    private fun populateImageView(imageView: ImageView, ftlAccount: Account): Boolean {
        // Shows the account's saved image, or the default icon when there is none.
        try {
            if (ftlAccount.imageFile != null) {

                val imageFile = File(context.filesDir, ftlAccount.imageFile!!)
                if (imageFile.exists()) {
                    imageView.setImageBitmap(BitmapFactory.decodeFile(imageFile.absolutePath))
                    return true
                }
            }
        } catch (ignored: Exception) {
        }
        imageView.setImageResource(R.drawable.dark_mage_icon)
        return true
    }

    /**
     * Sorts the store's own list in place, so positions, and the ids from getItemId, change for
     * every reader of that list.
     */
    private fun sortList() {
        val refAccounts = AccountStore.companion.getDefaultImpl(context).accounts
        val refComparator = AccountNameComparator<Account>()
        if (refAccounts.size > 1) {
            refAccounts.sortWith(refComparator)
        }
    }

    /**
     * The id is the position, so it stays with the slot, not the account, when accounts are
     * removed or sorted.
     */
    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    override fun getView(position: Int, view: View?, viewGroup: ViewGroup): View {
        var vi = view
        if (vi == null)
            // attachToRoot is false because the parent adds the row itself.
            vi = inflater.inflate(R.layout.account_item, viewGroup, false)
        if (vi != null) {
            val imageView = vi.findViewById<ImageView>(R.id.imageView)
            val textView = vi.findViewById<TextView>(R.id.textView)
            val menuBtn = vi.findViewById<ImageView>(R.id.imageButton)
            menuBtn.tag = position
            val ftlAccount = this.getItem(position)

            if (imageView != null && !this.populateImageView(imageView, ftlAccount)) {
                imageView.setImageBitmap(null)
            }
            if (!this.populateTextView(textView, ftlAccount)) {
                val sb = StringBuilder()
                sb.append(ftlAccount.name)
                sb.append(" (")

                // For name "Mage" with useLinkedId true and linkedId 42 the label is "Mage (42)";
                // otherwise internalId fills the brackets.
                if (ftlAccount.useLinkedId) {
                    sb.append(ftlAccount.linkedId)
                } else {
                    sb.append(ftlAccount.internalId)
                }
                sb.append(")")
                textView.text = sb.toString()
            }
            if (imageView != null) {
                // Clicks on the image and the label are forwarded to the menu button, so the whole
                // row opens the same popup.
                imageView.setOnClickListener { menuBtn.performClick() }
            }
            textView.setOnClickListener { menuBtn.performClick() }
            menuBtn?.setOnClickListener { v: View? ->
                if (v == null) {
                    return@setOnClickListener
                }
                val popupMenu = PopupMenu(context, v)
                popupMenu.inflate(R.menu.account_popup_menu)

                popupMenu.setOnMenuItemClickListener { item: MenuItem? ->
                    if (item != null) {
                        // position is the one captured when the row was bound, passed with the
                        // chosen menu item id; the listener resolves it against the current list.
                        accountListener.onAccountClicked(position, item.itemId)
                    }
                    true
                }
                popupMenu.show()
            }

        }

        return vi!!
    }
}
