/*
 * Builds the main screen of the activity it is given, using the saved state to tell a fresh start
 * from a restore. It picks a TV or standard layout, finds the main views and stores them back into
 * the activity through its static setters. Later steps read them through the matching getters, so
 * the setters must run first. It then wires click handlers and the bottom navigation, which shows
 * one of four panels at a time. It also checks crash and version flags in shared preferences, runs
 * reflectively resolved setup, and either schedules a disconnect or starts the purchase client.
 */
package com.belvinor.repl4y

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Process
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.AbsListView
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TableRow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton

import com.belvinor.repl4y.ui.tooltip.ClosePolicy
import com.belvinor.repl4y.ui.tooltip.Tooltip

import o.AppUtils
import o.BinderThread
import o.ConsoleRowClickListener
import o.ScreenAdjustments
import o.TitlesObserver
import o.onRequestPermissionsResult

class Ps4ViewActivitySetupAction internal constructor(private val activity: Ps4ViewActivity,
                                 private val savedInstanceState: Bundle?) : () -> Unit {
    override fun invoke() {
        // Only the TV layout has the remote rows, so their click listeners are set here and not in
        // the shared wiring further down.
        if(AppUtils.isTelevision(activity)) {
            activity.setContentView(R.layout.activity_ps4_view_tv)
            activity.findViewById<TableRow>(R.id.remote_up).setOnClickListener(activity)
            activity.findViewById<TableRow>(R.id.remote_down).setOnClickListener(activity)
            activity.findViewById<TableRow>(R.id.remote_left).setOnClickListener(activity)
            activity.findViewById<TableRow>(R.id.remote_right).setOnClickListener(activity)
            activity.findViewById<TableRow>(R.id.remote_enter).setOnClickListener(activity)
            activity.findViewById<TableRow>(R.id.remote_back).setOnClickListener(activity)
        }
        else activity.setContentView(R.layout.activity_ps4_view)
        // The fragment is added only on a fresh start, because on a restore the fragment manager
        // brings back the one it had. commitAllowingStateLoss does not throw if the activity state
        // was already saved.
        if(savedInstanceState == null) activity.supportFragmentManager.beginTransaction().replace(R.id.fragment_container, Ps4ViewActivity.SettingsFragment()).commitAllowingStateLoss()
        // These setters must all run before any getter below; a getter called earlier would not
        // return the view found here.
        Ps4ViewActivity.setCtlLayout(activity, activity.findViewById<ConstraintLayout>(R.id.activity_ps4_view_main))
        Ps4ViewActivity.setOnlineLayout(activity, activity.findViewById<ConstraintLayout>(R.id.activity_ps4_view_overlay))
        Ps4ViewActivity.setCancelLayout(activity, activity.findViewById<LinearLayout>(R.id.panel))
        Ps4ViewActivity.setScrollView(activity, activity.findViewById<ScrollView>(R.id.log_view))
        Ps4ViewActivity.setRecyclerView(activity, activity.findViewById<RecyclerView>(R.id.titles_dashboard))
        Ps4ViewActivity.setFabAdd(activity, activity.findViewById<FloatingActionButton>(R.id.floatingActionButton))
        Ps4ViewActivity.setBottomNav(activity, activity.findViewById<BottomNavigationView>(R.id.bottom_nav_view))
        Ps4ViewActivity.getBottomNav(activity)?.requestFocus()

        ScreenAdjustments.apply(activity)
        Ps4ViewActivity.getFabAdd(activity)?.setOnClickListener(activity)

        activity.findViewById<RelativeLayout>(R.id.launcher_ps4_settings).setOnClickListener(activity)
        activity.findViewById<LinearLayout>(R.id.main_connect).setOnClickListener(activity)
        activity.findViewById<LinearLayout>(R.id.connect_internal).setOnClickListener(activity)
        activity.findViewById<LinearLayout>(R.id.disconnect).setOnClickListener(activity)
        activity.findViewById<LinearLayout>(R.id.cancel).setOnClickListener(activity)
        // INVISIBLE, unlike GONE, keeps the button's space in the layout while hiding it, and
        // isEnabled false also stops it taking clicks.
        val creditsButton: LinearLayout = activity.findViewById(R.id.hex_guidance)
        creditsButton.isEnabled = false
        creditsButton.visibility = View.INVISIBLE
        // The version string is fixed at "3.01"; it matches the 301 used in the preferences check
        // below.
        activity.findViewById<TextView>(R.id.version_view)?.text = activity.getString(R.string.version_number, "3.01")
        // The !! throws a NullPointerException if the floating action button was not found. The
        // tooltip's max width is half the screen width, so 1080 pixels gives 540. It is only built
        // and stored here, not shown.
        Ps4ViewActivity.setTooltip(activity, Tooltip.Builder(activity)
                .anchor(Ps4ViewActivity.getFabAdd(activity)!!, 0, 0, true)
                .text(R.string.tutorial8)
                .styleId(null)
                .typeface(null)
                .maxWidth(activity.resources.displayMetrics.widthPixels / 2)
                .arrow(true)
                .floatingAnimation(Tooltip.Animation.DEFAULT)
                .closePolicy(ClosePolicy.TOUCH_NONE)
                .showDuration(0L)
                .overlay(true)
                .create())
        // The shutdown flag is cleared before the alert is shown, so one stored flag gives exactly
        // one alert.
        activity.getSharedPreferences("CrashLog", Context.MODE_PRIVATE)?.let {
            if(it.getBoolean("shutdown", false)) {
                it.edit().putBoolean("shutdown", false).apply()
                Ps4ViewActivity.showAlertMessage(activity, R.string.shutdown, R.string.text85)
            }
        }
        val preferences = activity.getSharedPreferences("REPL4Y", Context.MODE_PRIVATE)
        // A missing key reads as 0, so a first run also resets. A stored 300 triggers the reset
        // and writes 301; a stored 301 or higher skips it, so the reset runs once per install that
        // is upgraded past this number.
        if(preferences.getInt("version_number", 0) < 301) {
            preferences.edit().putInt("version_number", 301).apply()
            Ps4ViewActivity.resetPreferences(activity)
        }
        // The helper class and its setup method are resolved reflectively at run time.
        val helper = try {
            (BinderThread.getDefaultImpl(ExpandableListView.getPackedPositionChild(0L) + 1,
                    (ViewConfiguration.getDoubleTapTimeout() shr 16) + 49,
                    (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar()) as Class<*>)
                    .getDeclaredConstructor()
                    .newInstance()
        }
        catch(e: Throwable) { throw e.cause ?: e }
        // The helper receives the application context, not the activity, so it does not keep this
        // activity alive.
        val applicationContext = activity.applicationContext
        // Each catch rethrows the cause when there is one. The InvocationTargetException from a
        // reflective call then surfaces as the exception the invoked code itself threw. Without a
        // cause, the caught exception is rethrown.
        try {
            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            (BinderThread.getDefaultImpl(packedPositionForGroup.compareTo(0L),
                    49 - View.resolveSizeAndState(0, 0, 0),
                    (globalActionKeyTimeout.compareTo(0L) - 1).toChar()) as Class<*>)
                    .getMethod("getDefaultImpl", Context::class.java)
                    .invoke(helper, applicationContext)
        }
        catch(e: Throwable) { throw e.cause ?: e }
        // Every branch, including the fallback, returns true, which lets the bottom navigation
        // mark the tapped item as selected.
        Ps4ViewActivity.getBottomNav(activity)?.setOnNavigationItemSelectedListener { menuItem ->
            return@setOnNavigationItemSelectedListener when (menuItem.itemId) {
                // Each panel tab makes one of the four panels visible and hides the other three:
                // home shows the main layout, help the scroll view, settings the panel layout and
                // about the overlay. Each then calls refreshFab so the button matches the new
                // panel.
                R.id.navigation_home -> {
                    Ps4ViewActivity.getCtlLayout(activity)?.visibility = View.VISIBLE
                    Ps4ViewActivity.getScrollView(activity)?.visibility = View.GONE
                    Ps4ViewActivity.getCancelLayout(activity)?.visibility = View.GONE
                    Ps4ViewActivity.getOnlineLayout(activity)?.visibility = View.GONE
                    Ps4ViewActivity.refreshFab(activity)
                    true
                }
                // The connect tab changes no panel visibility; it only reselects a tab and sets
                // the internal connection callback.
                R.id.navigation_connect -> {
                    Ps4ViewActivity.reselectTab(activity)
                    activity.setInternalConnectionCallback()
                    true
                }
                R.id.navigation_info -> {
                    Ps4ViewActivity.restoreTitle(activity)
                    Ps4ViewActivity.showInfoAlert(activity)
                    true
                }
                R.id.navigation_help -> {
                    Ps4ViewActivity.getScrollView(activity)?.visibility = View.VISIBLE
                    Ps4ViewActivity.getCancelLayout(activity)?.visibility = View.GONE
                    Ps4ViewActivity.getCtlLayout(activity)?.visibility = View.GONE
                    Ps4ViewActivity.getOnlineLayout(activity)?.visibility = View.GONE
                    Ps4ViewActivity.refreshFab(activity)
                    true
                }
                R.id.navigation_settings -> {
                    Ps4ViewActivity.getCancelLayout(activity)?.visibility = View.VISIBLE
                    Ps4ViewActivity.getScrollView(activity)?.visibility = View.GONE
                    Ps4ViewActivity.getCtlLayout(activity)?.visibility = View.GONE
                    Ps4ViewActivity.getOnlineLayout(activity)?.visibility = View.GONE
                    // The settings item is checked explicitly, and the account adapter is told to
                    // redraw, so the list reflects any changes made while another tab was shown.
                    Ps4ViewActivity.getBottomNav(activity)?.menu?.findItem(R.id.navigation_settings)?.isChecked = true
                    Ps4ViewActivity.getAccountAdapter(activity)?.notifyDataSetChanged()
                    Ps4ViewActivity.refreshFab(activity)
                    true
                }
                R.id.navigation_about -> {
                    Ps4ViewActivity.getOnlineLayout(activity)?.visibility = View.VISIBLE
                    Ps4ViewActivity.getScrollView(activity)?.visibility = View.GONE
                    Ps4ViewActivity.getCtlLayout(activity)?.visibility = View.GONE
                    Ps4ViewActivity.getCancelLayout(activity)?.visibility = View.GONE
                    // Showing the about panel also calls onConnectionFailed on the activity.
                    activity.onConnectionFailed()
                    Ps4ViewActivity.refreshFab(activity)
                    true
                }
                R.id.navigation_updates -> {
                    // The updates item is unchecked and the previous tab reselected, so this tab
                    // never stays selected. If no installed app can handle the view intent,
                    // startActivity throws and an alert is shown instead.
                    Ps4ViewActivity.getBottomNav(activity)?.menu?.findItem(R.id.navigation_updates)?.isChecked = false
                    Ps4ViewActivity.reselectTab(activity)
                    val update = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/android/"))
                    try {
                        activity.startActivity(update)
                    }
                    catch(e: Exception) { Ps4ViewActivity.showAlertMessage(activity, R.string.text_intent_failed, R.string.text_no_store_installed) }
                    true
                }
                else -> true
            }
        }
        // The adapter and item click listener are set only when both the list view exists in this
        // layout and the account adapter is present.
        activity.findViewById<AbsListView?>(R.id.rc_log_view)?.let { listView ->
            Ps4ViewActivity.getAccountAdapter(activity)?.let {
                listView.adapter = it
                listView.onItemClickListener = ConsoleRowClickListener.INSTANCE
            }
        }
        Ps4ViewActivity.getAccountAdapter(activity)?.notifyDataSetChanged()
        Ps4ViewActivity.refreshFab(activity)
        // The titles list is laid out vertically, not reversed, and the observer is tied to the
        // activity's lifecycle, so it gets updates only while the activity is active.
        Ps4ViewActivity.getRecyclerView(activity)?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        Ps4ViewActivity.getRecyclerView(activity)?.adapter = Ps4ViewActivity.getControllerAdapter(activity)
        Ps4ViewActivity.getControllerItems(activity).observe(activity, TitlesObserver(activity))
        // When the SHUTDOWN extra is set, the window stops taking touches and the disconnect runs
        // 500 ms later. The no-argument Handler posts to the looper of the current thread, here
        // the main thread.
        if(activity.intent.getBooleanExtra("SHUTDOWN", false)) {
            activity.window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            val process: () -> Unit = Ps4ViewActivityDisconnectAction(activity)
            Handler().postDelayed(process, 500L)
        }
        else {
            // The purchase client is needed only when no shutdown was requested. If it is null,
            // setup fails here with an UninitializedPropertyAccessException.
            val purchaseClient = Ps4ViewActivity.`invoke$3bb7f20`(activity)
                    ?: throw UninitializedPropertyAccessException("lateinit property purchaseClient has not been initialized")
            // The purchase client is started through a reflectively resolved method.
            try {
                (BinderThread.getDefaultImpl((ViewConfiguration.getTouchSlop() shr 8) + 49,
                        TextUtils.indexOf("", '0') + 18,
                        (47520 - (Process.myPid() shr 16)).toChar()) as Class<*>)
                        .getMethod("asInterface", onRequestPermissionsResult::class.java)
                        .invoke(purchaseClient, purchaseClient as onRequestPermissionsResult)
            }
            catch(e: Throwable) { throw e.cause ?: e }
        }
        // On a restore, restoreTitle is posted to the bottom navigation's queue, so it runs after
        // this setup has returned and the view is attached.
        if(savedInstanceState != null) Ps4ViewActivity.getBottomNav(activity)?.post {
            Ps4ViewActivity.restoreTitle(activity)
        }
    }

    companion object {
        @JvmStatic
        fun submitTitles(activity: Ps4ViewActivity) {
            // toList makes a new list at call time, so later changes to the items don't alter the
            // list the adapter was given.
            Ps4ViewActivity.getControllerAdapter(activity).submitList(Ps4ViewActivity.getControllerItems(activity).toList())
        }

        /**
         * JvmStatic lets Java callers reach this as a static method of the class, without going
         * through the companion.
         */
        @JvmStatic
        fun performImageClick(view: View) {
            // Forwards a click to the row's menu button, if the view has one. Otherwise it does nothing.
            view.findViewById<ImageView?>(R.id.imageButton)?.performClick()
        }
    }
}
