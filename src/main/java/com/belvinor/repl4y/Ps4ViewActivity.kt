/*
 * Runs the app's main screen, which holds four sections: a console account grid, a controller
 * mapping list, a scroll view and a fourth layout. onClick and onOptionsItemSelected switch
 * between them by toggling visibility, and updateFab then sets the add button and tooltip to
 * match. onCreate sets the title from the license state, builds the purchase client by reflection
 * and either probes the GL renderer or goes straight to finishCreate, which prepares CodecHelper
 * and runs the setup action. Account actions pass through prepareStream before StreamActivity is
 * started with request code 1. Picker and editor results return through onActivityResult, keyed by
 * request codes 1 and 43 to 47. The companion objects give listener classes in other files access
 * to private state, and most of them hold the bodies of dialog button handlers.
 */
package com.belvinor.repl4y

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.media.MediaCodecInfo
import android.net.Uri
import android.opengl.GLSurfaceView
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.InputType
import android.text.method.LinkMovementMethod
import android.util.Patterns
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewConfiguration
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.GsonBuilder
import com.belvinor.repl4y.controls.ControllerManager
import com.belvinor.repl4y.core.LicenseManager
import com.belvinor.repl4y.core.RpNativeLibrary
import com.belvinor.repl4y.ui.AccountGridAdapter
import com.belvinor.repl4y.ui.AccountItemClickListener
import com.belvinor.repl4y.ui.ControllerListAdapter
import com.belvinor.repl4y.ui.tooltip.Tooltip
import com.belvinor.repl4y.video.CodecHelper
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.InetAddress
import java.util.UUID
import kotlin.system.exitProcess
import o.Account
import o.AccountLogoutPreferenceClickListener
import o.AccountRefreshPreferenceClickListener
import o.ActivityResultCallback
import o.ActivityResultCaller
import o.`ActivityResultCaller$onTransact`
import o.`ActivityResultContract$SynchronousResult`
import o.ActivityResultContracts
import o.`ActivityResultContracts$CreateDocument`
import o.`ActivityResultContracts$OpenDocumentTree`
import o.`ActivityResultContracts$TakeVideo`
import o.`ActivityResultRegistry$1`
import o.AlertOkClickListener
import o.AppLog
import o.AppUtils
import o.AvatarCancelClickListener
import o.AvatarManualClickListener
import o.AvatarPsnClickListener
import o.BinderThread
import o.CollectionChange
import o.ColourPickerCancelClickListener
import o.ColourPickerOkClickListener
import o.`ComponentActivity$3`
import o.ConnectFailedOkClickListener
import o.ConsoleRowClickListener
import o.ControlsColourPreferenceClickListener
import o.ControlsLayoutActivity
import o.CustomiseControlsPreferenceClickListener
import o.DefaultClickListener
import o.EmptyIntentBlock
import o.InfoAlertOkClickListener
import o.LanAddressCancelClickListener
import o.LanAddressEditorActionListener
import o.LanAddressOkClickListener
import o.LibraryDownloadNoClickListener
import o.LibraryDownloadYesClickListener
import o.LiveArrayList
import o.LogoutNoClickListener
import o.LogoutYesClickListener
import o.ManualHostCancelClickListener
import o.ManualHostSubmitClickListener
import o.MappingNameCancelClickListener
import o.MappingNameCreateClickListener
import o.MessageAlertOkClickListener
import o.PolicyOkClickListener
import o.Ps4ConnectionFailedClickListener
import o.Ps4ViewClickListener
import o.RemoteAddressCancelClickListener
import o.RemoteAddressEditorActionListener
import o.RemoteAddressOkClickListener
import o.RemoteConnectCancelClickListener
import o.SettingsAlertDismissListener
import o.SettingsAlertOkClickListener
import o.StreamSettingsCancelClickListener
import o.StreamSettingsSaveClickListener
import o.UpdateAlertIgnoreClickListener
import o.UpdateAlertOkClickListener
import o.UpnpAlertNoClickListener
import o.UpnpAlertYesClickListener
import o.enforcement
import o.ensureViewModelStore
import o.fromInclusive
import o.getContract
import o.getSynchronousResult
import o.onActivityResult
import o.onRetainNonConfigurationInstance
import o.onStateChanged
import o.removeOnContextAvailableListener
import o.setContentView
import o.`setContentView$5`
import o.startActivityForResult

/**
 * The activity passes itself as the enforcement argument when it builds the purchase client, so
 * the overrides onTransact, asBinder, setDefaultImpl and asInterface below are the callbacks that
 * client holds; each one clears or reads purchaseDialog and updates the title or shows an alert.
 */
class Ps4ViewActivity : ActivityResultCaller(), View.OnClickListener,
    View.OnAttachStateChangeListener, AccountItemClickListener,
    PreferenceFragmentCompat.OnPreferenceStartFragmentCallback, ControllerListAdapter.ControllerListCallback,
    enforcement {
    /**
     * Written and read only through the companion accessors setRecyclerView and getRecyclerView;
     * no code in this class uses it directly.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * When this layout is visible, the add button opens RegisterPs4, the back key finishes the
     * activity, and updateFab may show the empty-list tooltip.
     */
    private var ctlLayout: ConstraintLayout? = null
    /**
     * Assigned in onCreate before any purchase can start; reading it earlier throws
     * UninitializedPropertyAccessException. Both purchase-start handlers in the companion invoke a
     * method on it by reflection.
     */
    private lateinit var purchaseClient: onActivityResult
    /**
     * Non-cancelable progress dialog that is open while a purchase runs. Every enforcement
     * callback sets it back to null, and asBinder treats null as no purchase in progress.
     */
    private var purchaseDialog: Dialog? = null
    /**
     * Progress dialog created while PingConsoleAction checks a remote address; other classes reach
     * it through getRemoteDialog.
     */
    private var remoteDialog: Dialog? = null
    private var fabAdd: FloatingActionButton? = null
    /**
     * Holds the latest result of gamepadManager.setDefaultImpl(); its size is put into the default
     * name of a new mapping.
     */
    private var foundControllers: List<Pair<String, Pair<Int, Int>>>? = null
    private var cancelLayout: LinearLayout? = null
    private var accountAdapter: AccountGridAdapter? = null
    private lateinit var gamepadManager: ControllerManager
    private var onlineLayout: ConstraintLayout? = null
    private var scrollView: ScrollView? = null
    private var bottomNav: BottomNavigationView? = null
    private var tooltip: Tooltip? = null
    /**
     * onConnectionFailed rebuilds this list, and each change is reported with notifyChange so
     * observers can update.
     */
    private val controllerItems: LiveArrayList<ControllerItem> = LiveArrayList()
    /**
     * Holds the guid of the mapping being exported. It is set before the create-document request
     * starts because the result for request 45 carries only the target Uri, not which mapping it
     * was for.
     */
    private var mappingNameArg: String = ""
    private var controllerAdapter: ControllerListAdapter = ControllerListAdapter(this)
    /**
     * Title to put back when the user returns to a section; it changes from the trial name to the
     * full name once a license is found.
     */
    private var titleText = ""
    /**
     * Index into accountAdapter of the account whose avatar is being replaced; -1 means none, and
     * saveAvatar then only refreshes the grid.
     */
    private var selectedAccountIndex: Int = -1

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Firebase has to be initialised before the Crashlytics and Analytics instances below are
        // requested.
        FirebaseApp.initializeApp(this)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true)
        FirebaseCrashlytics.getInstance().sendUnsentReports()

        // The trial title is used only when neither the PS4 nor the PS5 license check passes; one
        // license of either kind is enough for the full name.
        titleText = if (!LicenseManager.asBinder.getDefaultImpl(this).hasPs4License()
            && !LicenseManager.asBinder.getDefaultImpl(this).hasPs5License()
        ) {
            getString(R.string.app_name_trial)
        } else {
            getString(R.string.app_name)
        }
        title = titleText

        this.accountAdapter = AccountGridAdapter(this)
        // The purchase client class is resolved and constructed reflectively
        this.purchaseClient = try {
            (BinderThread.getDefaultImpl(
                View.MeasureSpec.getMode(0) + 49,
                View.MeasureSpec.makeMeasureSpec(0, 0) + 17,
                ((ViewConfiguration.getTapTimeout() shr 16) + 47520).toChar()
            ) as Class<*>)
                .getDeclaredConstructor(Activity::class.java, enforcement::class.java)
                .newInstance(this, this) as onActivityResult
        } catch (e: Throwable) {
            // Reflection wraps constructor failures in InvocationTargetException, so the cause is
            // unwrapped and rethrown when there is one; onCreate then fails with the constructor's
            // own exception.
            throw e.cause ?: e
        }

        // Mapping exports for request 45 build their source path inside this directory. mkdir
        // creates only the last level, which works because filesDir already exists.
        val inputMappingsDir = File(filesDir.absolutePath + "/InputMappings/")
        if (!inputMappingsDir.exists()) {
            inputMappingsDir.mkdir()
        }

        // The shared manager is looked up with the application context rather than the activity,
        // so the holder keeps no reference to this screen.
        this.gamepadManager = ControllerManager.instanceHolder.getDefaultImpl(applicationContext) as ControllerManager

        val prefs = getSharedPreferences("REPL4Y", MODE_PRIVATE)

        // The flag is written as false before the import is attempted, so a failed import of the
        // bundled mapping is logged once and not retried on later launches.
        val requireInit: Boolean = prefs.getBoolean("requireInit", true)
        if (requireInit) {
            prefs.edit().putBoolean("requireInit", false).apply()
            try {
                // The returned string becomes the activeMapping preference, and onConnectionFailed
                // then rebuilds the controller list so that this mapping shows as selected.
                val mapping = gamepadManager.asInterface(resources.openRawResource(R.raw.generic))
                val preferences = PreferenceManager.getDefaultSharedPreferences(this)
                if (preferences != null) {
                    val editor = preferences.edit()
                    editor?.putString("activeMapping", mapping)?.apply()
                }
                onConnectionFailed()
            } catch (e: Exception) {
                AppLog.info(e)
            }
        }

        val renderSharedPref = getSharedPreferences("RenderInfo", MODE_PRIVATE)

        // Renderer info is cached per build fingerprint; otherwise it is collected through a GL surface first
        if (renderSharedPref.getString("DeviceId", "").equals(Build.FINGERPRINT, false)
            && !renderSharedPref.getString("renderer", "").equals("", false)
        ) {
            finishCreate(savedInstanceState)
            return
        }

        try {
            // The probe is given the preferences, this activity and the saved state, and the
            // surface is set as the temporary content view so a GL context exists for it to query.
            val surfaceView = GLSurfaceView(this)
            surfaceView.setRenderer(Ps4ViewActivityRendererProbe(renderSharedPref, this, savedInstanceState))
            setContentView(surfaceView)
        } catch (e: Exception) {
            // When GL setup throws, creation carries on without a stored renderer, so CodecHelper
            // is initialised with an empty renderer string.
            AppLog.info(e)
            finishCreate(savedInstanceState)
        }
    }

    private fun finishCreate(savedInstanceState: Bundle?) {
        // CodecHelper is initialised only when asBinder() reports false. A renderer missing from
        // preferences is passed as "".
        if (!CodecHelper.asBinder()) {
            val rendererInfo = applicationContext.getSharedPreferences("RenderInfo", MODE_PRIVATE)
            val activeRenderer = rendererInfo?.getString("renderer", "") ?: ""
            CodecHelper.initialise(applicationContext, activeRenderer)
        }

        // The rest of the screen setup is handed to AppUtils.runOnMainThread together with the
        // saved state, since finishCreate can be reached from onCreate directly or through the
        // companion's completeCreate.
        AppUtils.runOnMainThread(this, Ps4ViewActivitySetupAction(this, savedInstanceState))
    }

    /**
     * Dismissal errors are only logged, and the finally block clears the field even when dismiss
     * throws, so a stale dialog is never dismissed a second time.
     */
    override fun onTransact() {
        try {
            purchaseDialog?.dismiss()
        } catch (e: Exception) {
            AppLog.debug(e)
        } finally {
            purchaseDialog = null
        }
    }

    override fun asBinder() {
        // Returning early here means the alert below appears only for a purchase this activity
        // started and left open.
        val dialog = purchaseDialog ?: return
        try {
            try {
                dialog.dismiss()
            } catch (e: Exception) {
                AppLog.debug(e)
            }
        } finally {
            purchaseDialog = null
        }
        showAlert(2131820948, 2131820954)
    }

    /**
     * Unlike asBinder, this callback shows its alert even when no purchase dialog was open, and it
     * switches the title to the full app name.
     */
    override fun setDefaultImpl() {
        try {
            purchaseDialog?.dismiss()
        } catch (e: Exception) {
            AppLog.debug(e)
        } finally {
            purchaseDialog = null
        }
        titleText = getString(R.string.app_name)
        title = titleText
        showAlert(2131820953, 2131820952)
    }

    override fun asInterface() {
        // The title change and alert go through AppUtils.runOnMainThread because they touch views,
        // wherever the purchase client triggers the callback.
        AppUtils.runOnMainThread(this) {
            titleText = getString(R.string.app_name)
            title = titleText
            showAlert(2131820950, 2131820949)
        }
    }

    // Re-runs the bottom navigation action of the section that is currently shown
    private fun reselectCurrentTab() {
        // Each layout is checked on its own. With none visible nothing runs, and the four ids
        // match the bottom navigation items the section buttons select.
        if (onlineLayout?.visibility == View.VISIBLE) bottomNav?.menu?.performIdentifierAction(2131296698, 0)
        if (ctlLayout?.visibility == View.VISIBLE) bottomNav?.menu?.performIdentifierAction(2131296702, 0)
        if (cancelLayout?.visibility == View.VISIBLE) bottomNav?.menu?.performIdentifierAction(2131296710, 0)
        if (scrollView?.visibility == View.VISIBLE) bottomNav?.menu?.performIdentifierAction(2131296697, 0)
    }

    fun setInternalConnectionCallback() {
        // Order matters: a device without DRM support gets its alert before licenses are checked,
        // owning both licenses shows an already-owned alert, and owning one or none opens the
        // purchase dialog.
        if (!LicenseManager.asBinder.getDefaultImpl(this).isDrmSupported) {
            showAlert(2131820838, 2131820837)
            return
        }
        if (LicenseManager.asBinder.getDefaultImpl(this).hasPs4License()
            && LicenseManager.asBinder.getDefaultImpl(this).hasPs5License()
        ) {
            showAlert(2131820958, 2131820957)
            return
        }
        showPurchaseDialog()
    }

    override fun onAccountClicked(position: Int, menuId: Int) {
        // getItem runs before the position check, so a negative position is left to the adapter;
        // either a null account or a negative position ends the method.
        val account = this.accountAdapter?.getItem(position)
        if (account == null || position < 0) return

        when (menuId) {
            2131296355 -> {
                // updateFab runs after removal so that the add-console tooltip appears as soon as
                // the last account is deleted.
                this.accountAdapter?.removeAccount(account)
                this.accountAdapter?.save()
                updateFab()
            }

            2131296358 -> {
                // prepareStream must succeed first; when it fails it has already offered the
                // library download. The account is then serialised to JSON with Gson, because the
                // Yes listener receives it as a string.
                if (prepareStream(account)) {
                    val accountJson = GsonBuilder().create().toJson(account)
                    // No dialog is created once the activity is finishing, because showing a
                    // dialog on a finishing activity can throw.
                    if (!isFinishing) {
                        val upnpAlertBuilder = AlertDialog.Builder(this, 2131886861)
                        upnpAlertBuilder.setTitle(2131820627)
                        upnpAlertBuilder.setMessage(2131820628)
                        upnpAlertBuilder.setNegativeButton("No", UpnpAlertNoClickListener.INSTANCE)
                        upnpAlertBuilder.setPositiveButton("Yes", UpnpAlertYesClickListener(this, accountJson))
                        val upnpAlert = upnpAlertBuilder.create()
                        upnpAlert.show()
                    }
                }
            }

            2131296332 -> {
                // The index is stored before the choice dialog opens, because the image arrives
                // later through request 43 or 44 and saveAvatar uses this index to find the
                // account.
                this.selectedAccountIndex = position
                val alertBuilder = AlertDialog.Builder(this, 2131886861)
                alertBuilder.setTitle("Avatar")
                alertBuilder.setMessage("Download avatar directly from PSN profile? Or select an image Manually?")
                alertBuilder.setCancelable(false)
                alertBuilder.setPositiveButton("PSN", AvatarPsnClickListener(this))
                alertBuilder.setNegativeButton("Manual", AvatarManualClickListener(this))
                alertBuilder.setNeutralButton("Cancel", AvatarCancelClickListener.INSTANCE)
                val avatarDialog = alertBuilder.create()
                avatarDialog.show()
            }

            2131296333 -> {
                val settingsDialog = AlertDialog.Builder(this, androidx.appcompat.R.style.Theme_AppCompat_Dialog)
                    .setTitle(2131820907).setView(2131492909).create()
                // AlertDialog inflates a layout set with setView only when it is shown, so
                // findViewById must come after show(); before that it returns null.
                settingsDialog.show()
                val resolutionSpinner = settingsDialog.findViewById<Spinner>(2131296316)
                val fpsSpinner = settingsDialog.findViewById<Spinner>(2131296314)
                val cancelButton = settingsDialog.findViewById<Button>(2131296439)
                val saveButton = settingsDialog.findViewById<Button>(2131296733)
                resolutionSpinner?.setSelection(account.resolution)
                // The fps spinner has two positions. An account at 60 fps selects position 1, and
                // any other value, for example 30, selects 0; saveStreamSettings maps them back.
                fpsSpinner?.setSelection(if (account.fps != 60) 0 else 1)
                resolutionSpinner?.setOnItemSelectedListener(
                    Ps4ViewActivityConsoleTypeListener(account, this, resolutionSpinner)
                )
                cancelButton?.setOnClickListener(StreamSettingsCancelClickListener(settingsDialog))
                saveButton?.setOnClickListener(
                    StreamSettingsSaveClickListener(settingsDialog, account, resolutionSpinner, fpsSpinner, this)
                )
            }

            2131296334 -> {
                val remoteAccount = this.accountAdapter?.getItem(position)!!
                // A remote connection needs the license that matches the console type: an isPs5
                // account needs hasPs5License, any other needs hasPs4License. Without it the
                // license dialog opens and the method returns.
                if (remoteAccount.isPs5 && !LicenseManager.asBinder.getDefaultImpl(this).hasPs5License()) {
                    this.showLicenseDialog(true)
                    return
                }
                if (!remoteAccount.isPs5 && !LicenseManager.asBinder.getDefaultImpl(this).hasPs4License()) {
                    this.showLicenseDialog(false)
                    return
                }
                val configDialogBuilder = AlertDialog.Builder(this, 2131886861)
                configDialogBuilder.setTitle("Remote Address")
                configDialogBuilder.setCancelable(false)
                // The field is filled with the stored remote address, or left empty when there is
                // none.
                val address = remoteAccount.remoteIp ?: ""
                val input = EditText(this)
                input.inputType = InputType.TYPE_TEXT_VARIATION_URI
                input.setText(address)
                configDialogBuilder.setView(input)
                configDialogBuilder.setPositiveButton("OK", RemoteAddressOkClickListener(this, input, remoteAccount))
                configDialogBuilder.setNegativeButton("Cancel", RemoteAddressCancelClickListener(this, input))
                val remotePrompt = configDialogBuilder.create()
                remotePrompt.show()
                AppUtils.showKeyboard(applicationContext)
                input.requestFocus()
                // All text is selected so that typing replaces the old address. The editor action
                // listener sends the IME Done key to the OK button, so both paths run the same
                // validation.
                input.selectAll()
                input.setOnEditorActionListener(RemoteAddressEditorActionListener(remotePrompt))
            }

            2131296335 -> {
                if (this.prepareStream(account)) {
                    // StreamActivity is looked up by name and started with request code 1, which
                    // brings the disconnect handling in onActivityResult. This screen then
                    // finishes.
                    val intent = Intent(this, Class.forName("com.belvinor.repl4y.StreamActivity"))
                    Ps4ViewActivityLaunchExtras(account).invoke(intent)
                    this.startActivityForResult(intent, 1, null)
                    this.finish()
                }
            }

            2131296336 -> {
                // Unlike the remote address case there is no license check here; the OK listener
                // passes the address to saveLanAddressAndConnect, which validates it.
                val configDialogBuilder = AlertDialog.Builder(this, 2131886861)
                configDialogBuilder.setTitle("LAN Address")
                configDialogBuilder.setCancelable(false)
                val lanAccount = this.accountAdapter?.getItem(position)
                val address = lanAccount?.manualIp ?: ""
                val input = EditText(this)
                input.inputType = InputType.TYPE_TEXT_VARIATION_URI
                input.setText(address)
                configDialogBuilder.setView(input)
                configDialogBuilder.setPositiveButton(
                    "OK",
                    LanAddressOkClickListener(this, input, lanAccount)
                )
                configDialogBuilder.setNegativeButton("Cancel", LanAddressCancelClickListener(this, input))
                val remotePrompt = configDialogBuilder.create()
                remotePrompt.show()
                AppUtils.showKeyboard(applicationContext)
                input.requestFocus()
                input.selectAll()
                input.setOnEditorActionListener(LanAddressEditorActionListener(remotePrompt))
            }
        }
    }

    // Shows the add-console tooltip when the console list is empty and sets the add button visibility
    private fun updateFab() {
        // The tooltip work is posted to the button's message queue so it runs after pending layout
        // passes, while the visibility below is applied at once.
        this.fabAdd?.post {
            // The tooltip is shown only while the account section is visible and the adapter holds
            // no accounts; in every other case it is hidden.
            if (ctlLayout?.visibility == View.VISIBLE && accountAdapter?.count == 0) {
                tooltip?.doOnHidden(Ps4ViewActivityTooltipAction1)
                    ?.doOnFailure(Ps4ViewActivityTooltipAction2)
                    ?.doOnShown(Ps4ViewActivityTooltipAction3)
                    ?.show(fabAdd!!, Tooltip.Gravity.TOP, true)
                return@post
            }
            tooltip?.hide()
        }

        // The add button is shown for the account and mapping sections. Elsewhere it is INVISIBLE
        // rather than GONE, so it keeps its place in the layout.
        if (ctlLayout?.visibility == View.VISIBLE || onlineLayout?.visibility == View.VISIBLE) {
            this.fabAdd?.visibility = View.VISIBLE
        } else {
            this.fabAdd?.visibility = View.INVISIBLE
        }
    }

    /**
     * Rebuilds controllerItems from the manager: the list is cleared and observers are told, then
     * one row is added per mapping the manager holds.
     */
    fun onConnectionFailed() {
        this.gamepadManager.asBinder()
        this.controllerItems.collection!!.clear()
        this.controllerItems.notifyChange(CollectionChange.Clear)

        // With no activeMapping stored, or an empty one, a fixed built-in guid is treated as
        // selected.
        var selectedMappingID = PreferenceManager.getDefaultSharedPreferences(this).getString("activeMapping", "")
        if ((selectedMappingID == null) || (selectedMappingID.isEmpty())) {
            selectedMappingID = "e79b8d09-25dd-4afb-9b08-e5c89a5b6a37"
        }

        for (item in gamepadManager.ActivityViewModelLazyKt) {
            // A row is flagged true exactly when its guid equals the selected id; when no mapping
            // matches, every row is added unflagged.
            if (item.guid == selectedMappingID) {
                controllerItems.add(
                    ControllerItem(
                        item.mappingName,
                        item.guid,
                        true
                    )
                )
            } else {
                controllerItems.add(
                    ControllerItem(
                        item.mappingName,
                        item.guid,
                        false
                    )
                )
            }
        }
    }

    /**
     * The protocol version and console type are passed to the Yes listener, which can hand them on
     * to startLibraryDownload; errors while creating or showing the dialog are ignored.
     */
    private fun showLibraryDownloadDialog(version: Int, ps5: Boolean) {
        val updateAlertBuilder = AlertDialog.Builder(this, androidx.appcompat.R.style.Theme_AppCompat_Dialog)
            .setTitle(2131820910).setMessage(2131820909)
        updateAlertBuilder.setPositiveButton("Yes", LibraryDownloadYesClickListener(this, version, ps5))
        updateAlertBuilder.setNeutralButton("No", LibraryDownloadNoClickListener.INSTANCE)
        try {
            val updateAlert = updateAlertBuilder.create()
            updateAlert.show()
        } catch (e: Exception) {
        }
    }

    private fun showManualHostDialog() {
        val tDialog = AlertDialog.Builder(this, androidx.appcompat.R.style.Theme_AppCompat_Dialog)
            .setTitle(2131820930).setView(2131492920).create()
        // Shown before the lookups, because the layout's views exist only after show().
        tDialog.show()

        val manualHostCancel = tDialog.findViewById<Button>(2131296440)
        val manualHostSubmit = tDialog.findViewById<Button>(2131296734)
        val manualHostIP = tDialog.findViewById<EditText>(2131296806)
        val manualHostPart = tDialog.findViewById<EditText>(2131296805)

        if (manualHostIP != null) {
            // The callback is given both the submit button and the address field, so it can enable
            // the button from the field's text; no callback is added when the field is missing.
            AppUtils.addTextChangeCallback(manualHostIP, ReportTextChangeListener(manualHostSubmit, manualHostIP))
        }
        manualHostCancel?.setOnClickListener(ManualHostCancelClickListener(tDialog))
        // Submit reaches the companion's onTransact with the activity, the dialog and both fields;
        // that method checks the network before it closes the dialog.
        manualHostSubmit?.setOnClickListener(ManualHostSubmitClickListener(this, tDialog, manualHostIP, manualHostPart))
    }

    private fun showPurchaseDialog() {
        val tDialog = AlertDialog.Builder(this, androidx.appcompat.R.style.Theme_AppCompat_Dialog)
            .setView(2131492923).create()
        // Show must come first so the three option buttons can be found in the inflated layout.
        tDialog.show()

        val firstOption = tDialog.findViewById<ImageButton>(2131296782)
        val secondOption = tDialog.findViewById<ImageButton>(2131296785)
        val moreButton = tDialog.findViewById<Button>(2131296788)

        // Each option's listener receives the dialog so it can close it before starting its own
        // flow.
        firstOption?.setOnClickListener(ActivityResultContracts(tDialog, this))
        secondOption?.setOnClickListener(`ActivityResultContracts$CreateDocument`(tDialog, this))
        moreButton?.setOnClickListener(`ActivityResultContract$SynchronousResult`(tDialog, this))
    }

    private fun showAlert(titleId: Int, msgId: Int) {
        val alertBuilder = AlertDialog.Builder(this, 2131886861)
        alertBuilder.setTitle(titleId)
        alertBuilder.setMessage(msgId)
        alertBuilder.setPositiveButton("OK", AlertOkClickListener.INSTANCE)
        // Errors from create or show are ignored, for example when the window is no longer valid.
        try {
            val alert = alertBuilder.create()
            alert.show()
        } catch (e: Exception) {
        }
    }

    private fun showLicenseDialog(ps5: Boolean) {
        val alertBuilder = AlertDialog.Builder(this, 2131886861)
        alertBuilder.setTitle(2131821051)
        alertBuilder.setMessage(2131821050)
        // The Purchase button's listener receives the ps5 flag, so the offer can match the console
        // that needs the license.
        alertBuilder.setNeutralButton("Purchase", `ActivityResultContracts$OpenDocumentTree`(this, ps5))
        alertBuilder.setPositiveButton("OK", getSynchronousResult.onTransact)
        val alert = alertBuilder.create()
        alert.show()
    }

    override fun onViewDetachedFromWindow(v: View) {
        // Removes this activity as the add button's attach listener once the button leaves the
        // window; attaching needs no work.
        this.fabAdd?.removeOnAttachStateChangeListener(this)
    }

    override fun onViewAttachedToWindow(v: View) {}

    override fun onResume() {
        // Each return to the screen, for example from RegisterPs4 or the mapping editor, refreshes
        // the add button, reloads the accounts and rebuilds the controller list.
        super.onResume()
        this.updateFab()
        this.accountAdapter?.refreshAccounts()
        onConnectionFailed()
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // The tooltip may already be gone, so dismiss errors are only logged and cleanup
            // continues.
            this.tooltip?.dismiss()
        } catch (e: Exception) {
            AppLog.debug(e)
        }
        this.accountAdapter?.destroy()
        // Several flows lock the orientation while their progress dialogs are open, so the lock is
        // released when the activity is destroyed.
        AppUtils.setOrientationLock(this, false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menuInflater.inflate(2131558406, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Shows the scroll view section and hides the other three, then refreshes the add
            // button, which becomes invisible for this section.
            2131296697 -> {
                this.cancelLayout?.visibility = View.GONE
                this.ctlLayout?.visibility = View.GONE
                this.onlineLayout?.visibility = View.GONE
                this.scrollView?.visibility = View.VISIBLE
                this.updateFab()
            }

            2131296701 -> {
                // The web link item is unchecked and the current tab's action runs again, so the
                // navigation selection stays on the section that is shown while the browser opens.
                // Without a browser, startActivity throws and the alert is shown.
                bottomNav?.menu?.findItem(2131296701)?.setChecked(false)
                this.reselectCurrentTab()
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("https://vendor.example/repl4y-android/")
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    showAlert(2131821036, 2131820699)
                }
            }

            2131296704 -> {
                try {
                    val intent = Intent(this, `ActivityResultRegistry$1`::class.java)
                    // Request code 47 brings this screen back to onActivityResult, which switches
                    // to the full title once a license exists. Launch errors are ignored.
                    `ActivityResultCaller$onTransact`.getDefaultImpl.invoke(intent)
                    this.startActivityForResult(intent, 47, null)
                } catch (e: Exception) {
                }
            }

            2131296705 -> {
                title = titleText
                this.updateFab()
                // The title is restored and the add button refreshed before the manual host dialog
                // opens.
                this.showManualHostDialog()
            }

            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onClick(v: View) {
        when (v.id) {
            2131296410 -> {
                // On the account section the add button hides any tooltip and opens RegisterPs4.
                // Request code -1 starts it without a result, so the new accounts appear through
                // onResume.
                if (this.ctlLayout?.visibility == View.VISIBLE) {
                    if (this.tooltip != null) {
                        if (tooltip!!.isShowing) {
                            tooltip?.hide()
                        }
                    }
                    val intent = Intent(this, RegisterPs4::class.java)
                    `ActivityResultCaller$onTransact`.getDefaultImpl.invoke(intent)
                    this.startActivityForResult(intent, -1, null)
                    return
                }
                if (this.onlineLayout?.visibility == View.VISIBLE) {
                    // On the mapping section the add button opens a popup instead, whose choices
                    // are handled by onAddMappingMenuClicked.
                    val popup = PopupMenu(this, v)
                    popup.inflate(2131558402)
                    popup.setOnMenuItemClickListener { menuItem -> onAddMappingMenuClicked(menuItem) }
                    popup.show()
                }
            }

            2131296556 -> {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("https://vendor.example/forum/")
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    showAlert(2131821036, 2131820699)
                }
            }

            2131296774 -> {
                // Television devices show the policy text inside the app rather than opening a
                // browser.
                if (AppUtils.isTelevision(this)) {
                    val alertBuilder = AlertDialog.Builder(this, androidx.appcompat.R.style.Theme_AppCompat_Dialog)
                        .setView(2131492925)
                    alertBuilder.setPositiveButton("OK", PolicyOkClickListener.INSTANCE)
                    val policyAlert = alertBuilder.create()
                    policyAlert.show()

                    val infoTextView = policyAlert.findViewById<TextView>(2131296985)
                    infoTextView?.text = getText(2131820894)
                    return
                }
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("https://vendor.example/privacy-policy/")
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    showAlert(2131821036, 2131820699)
                }
            }

            2131296917 -> {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("https://vendor.example/terms-conditions/")
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    showAlert(2131821036, 2131820699)
                }
            }

            2131296970 -> {
                // Each section button makes one layout visible and the other three GONE, then
                // calls updateFab so the add button and tooltip match the new section.
                cancelLayout?.visibility = View.GONE
                ctlLayout?.visibility = View.GONE
                onlineLayout?.visibility = View.GONE
                scrollView?.visibility = View.VISIBLE
                this.updateFab()
            }

            2131296972 -> {
                ctlLayout?.visibility = View.GONE
                scrollView?.visibility = View.GONE
                cancelLayout?.visibility = View.GONE
                onlineLayout?.visibility = View.VISIBLE
                // The controller list is rebuilt every time the mapping section opens, so it
                // matches the manager's current mappings.
                onConnectionFailed()
                this.updateFab()
            }

            2131296973 -> {
                bottomNav?.menu?.findItem(2131296701)?.setChecked(false)
                this.reselectCurrentTab()
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("https://vendor.example/repl4y-android/")
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    showAlert(2131821036, 2131820699)
                }
            }

            2131296974 -> {
                onlineLayout?.visibility = View.GONE
                cancelLayout?.visibility = View.GONE
                scrollView?.visibility = View.GONE
                ctlLayout?.visibility = View.VISIBLE
                // The navigation item is checked here because this path can be reached without a
                // tap on the navigation bar; the adapter is notified so the grid redraws.
                bottomNav?.menu?.findItem(2131296702)?.setChecked(true)

                this.accountAdapter?.notifyDataSetChanged()
                this.updateFab()
            }

            2131296976 -> {
                ctlLayout?.visibility = View.GONE
                scrollView?.visibility = View.GONE
                onlineLayout?.visibility = View.GONE
                cancelLayout?.visibility = View.VISIBLE
                this.updateFab()
            }

            2131296977 -> {
                // The current tab's action runs again before the purchase checks, so the
                // navigation selection does not stay on this item.
                this.reselectCurrentTab()
                setInternalConnectionCallback()
            }

            2131296978 -> {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("https://twitter.com/example_developer")
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    showAlert(2131821036, 2131820699)
                }
            }

            2131296984 -> {
                // The update check runs through AppUtils.runInBackground and does no work on this
                // thread.
                AppUtils.runInBackground(UpdateCheck(this))
            }

            2131297004 -> {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("https://vendor.example")
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    showAlert(2131821036, 2131820699)
                }
            }
        }
    }

    private fun onAddMappingMenuClicked(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            2131296346 -> {
                val intent: Intent
                // Phones use ACTION_OPEN_DOCUMENT and other devices use ACTION_GET_CONTENT; both
                // accept any MIME type, and the chosen file comes back as request 46.
                if (AppUtils.isPhoneDevice(applicationContext)) {
                    intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                    intent.addCategory(Intent.CATEGORY_OPENABLE)
                    intent.type = "*/*"
                } else {
                    intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.addCategory(Intent.CATEGORY_OPENABLE)
                    intent.type = "*/*"
                }
                try {
                    startActivityForResult(intent, 46)
                } catch (anf: ActivityNotFoundException) {
                    AppUtils.showInvalidFilePickerDialog(this)
                } catch (e: Exception) {
                    AppLog.info(e)
                    AppUtils.showFileErrorDialog(this)
                }
            }

            2131296354 -> {
                val controllers = gamepadManager.setDefaultImpl()
                foundControllers = controllers
                // A new mapping needs at least one detected controller; a null or empty result
                // shows an alert and no dialog.
                if (controllers == null || controllers.isEmpty()) {
                    showAlert(2131820879, 2131820878)
                } else {
                    val tDialog = AlertDialog.Builder(this, androidx.appcompat.R.style.Theme_AppCompat_Dialog)
                        .setTitle(2131820915).setView(2131492915).create()
                    tDialog.show()
                    val cancelButton = tDialog.findViewById<Button>(2131296437)
                    val createButton = tDialog.findViewById<Button>(2131296731)
                    val nameInput = tDialog.findViewById<EditText>(2131296635)
                    if (nameInput != null) {
                        // The name field's change listener gets the Create button, so it can
                        // control the button from the entered text.
                        AppUtils.addTextChangeCallback(nameInput, MappingNameChangeListener(createButton, nameInput))
                    }
                    cancelButton?.setOnClickListener(MappingNameCancelClickListener(tDialog))
                    createButton?.setOnClickListener(MappingNameCreateClickListener(tDialog, this, nameInput))
                    // The default name is a formatted string with the number of detected
                    // controllers; with two found, the format argument is 2.
                    nameInput?.setText(getString(2131820656, foundControllers?.size ?: 0))
                }
            }
        }
        return true
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        val consumed: Boolean = when (keyCode) {
            // The Menu key is always consumed, so it never reaches the default handling.
            // Unconsumed d-pad moves go to super.
            KeyEvent.KEYCODE_MENU -> true
            KeyEvent.KEYCODE_DPAD_UP -> this.moveFocus(View.FOCUS_UP)
            KeyEvent.KEYCODE_DPAD_DOWN -> this.moveFocus(View.FOCUS_DOWN)
            KeyEvent.KEYCODE_DPAD_LEFT -> this.moveFocus(View.FOCUS_LEFT)
            KeyEvent.KEYCODE_DPAD_RIGHT -> this.moveFocus(View.FOCUS_RIGHT)
            else -> false
        }

        return if (consumed) true else super.onKeyDown(keyCode, event)
    }

    // Handles d-pad moves between the console list and the add button
    private fun moveFocus(direction: Int): Boolean {
        when (direction) {
            View.FOCUS_UP -> {
                val focusedId = currentFocus?.id
                // Up moves focus to the add button only from the two listed views; from anywhere
                // else false lets the system move focus.
                if (focusedId != 2131296404 && focusedId != 2131296712) return false
                this.fabAdd?.requestFocus()
                return true
            }

            View.FOCUS_DOWN -> {
                if (currentFocus?.id != 2131296410) return false
                // Down from the add button checks a navigation item without moving focus, and
                // returning true stops the system from moving it.
                bottomNav?.menu?.findItem(2131296702)?.setChecked(true)
                return true
            }

            else -> return false
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // On the account section, Back dismisses the tooltip and finishes the activity.
        if (this.ctlLayout?.visibility == View.VISIBLE) {
            try {
                this.tooltip?.dismiss()
            } catch (e: Exception) {
                AppLog.debug(e)
            }
            this.finish()
            return
        }
        // On any other section the press is consumed: super is not called, and the title and add
        // button are refreshed instead.
        title = titleText
        this.updateFab()
    }

    @Throws(IOException::class)
    private fun saveAvatar(`in`: InputStream) {
        // A random UUID is the file name, so each new avatar gets its own file in filesDir and
        // never overwrites an earlier one.
        val fileName = UUID.randomUUID().toString()
        val imageFile = File(filesDir, fileName)
        // Both streams are closed by use, also when reading or writing throws. An IOException
        // leaves the method before the account update below, so no account points at a partial
        // file.
        `in`.use { input ->
            FileOutputStream(imageFile).use { output ->
                val buffer = ByteArray(4096)
                while (true) {
                    val read = input.read(buffer)
                    // read returns -1 at end of stream; any other count, including 0, is written
                    // as it is.
                    if (read < 0) {
                        output.flush()
                        break
                    }
                    output.write(buffer, 0, read)
                }
            }
        }
        // The adapter is changed through runOnMainThread because this method can run on a
        // background thread. With no selected account the grid is only refreshed.
        AppUtils.runOnMainThread(this) {
            if (selectedAccountIndex >= 0) {
                val account = accountAdapter?.getItem(selectedAccountIndex)
                if (account != null) {
                    account.imageId = fileName
                    accountAdapter?.save()
                    accountAdapter?.refreshAccounts()
                }
            } else {
                accountAdapter?.refreshAccounts()
            }
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        try {
            // Errors in any branch are caught at the end and logged, so no result can crash the
            // activity.
            when (requestCode) {
                1 -> {
                    // Back from the stream: input stays blocked while the progress dialog is shown
                    window.setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    )
                    // Runs 500 ms later through a Handler on this thread's looper. It locks the
                    // orientation, shows a non-cancelable progress dialog and hands the rest to
                    // DisconnectAction in the background.
                    val process: () -> Unit = {
                        try {
                            AppUtils.setOrientationLock(this, true)
                            val dialog = Dialog(this)
                            try {
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                                dialog.setCancelable(false)
                                dialog.setContentView(2131492922)
                                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                                dialog.show()
                            } catch (e: Exception) {
                            }
                            AppUtils.runInBackground(DisconnectAction(this, dialog))
                        } catch (e: Exception) {
                            // On failure the native library is disconnected directly, the
                            // orientation is unlocked and touch is enabled again; otherwise the
                            // window would stay untouchable.
                            AppLog.info(e)
                            (RpNativeLibrary.asBinder.getDefaultImpl(applicationContext) as RpNativeLibrary).disconnect()
                            AppUtils.setOrientationLock(this, false)
                            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                        }
                    }
                    Handler().postDelayed(process, 500L)
                }

                43 -> {
                    // A cancelled pick, or a result with no data or Uri, is ignored without a
                    // message.
                    if (resultCode != RESULT_OK || data == null) return
                    val uri = data.data ?: return
                    try {
                        val parcelFileDescriptor = applicationContext.contentResolver.openFileDescriptor(uri, "r") ?: return
                        // The AutoCloseInputStream closes the file descriptor when saveAvatar
                        // closes the stream.
                        this.saveAvatar(ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor))
                    } catch (e: Exception) {
                        AppLog.info(e)
                        AppUtils.showFileErrorDialog(this)
                    }
                }

                44 -> {
                    if ((resultCode == RESULT_OK) && (data != null)) {
                        val uri = data.data
                        if (uri != null) {
                            // The image Uri is downloaded by UriDownloadAction in the background,
                            // behind a non-cancelable progress dialog with the orientation locked.
                            AppUtils.setOrientationLock(this, true)
                            val dialog = Dialog(this)
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                            dialog.setCancelable(false)
                            dialog.setContentView(2131492924)
                            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                            dialog.show()

                            AppUtils.runInBackground(UriDownloadAction(uri, this, dialog))
                        }
                    }
                }

                45 -> {
                    if ((resultCode == RESULT_OK) && (data != null)) {
                        val fileUri: Uri? = data.data
                        if (fileUri != null) {
                            try {
                                val outputStream = contentResolver.openOutputStream(fileUri)
                                // Both streams are closed on every path, also when the copy throws.
                                outputStream?.use {
                                    val mappingFile = File(filesDir.absolutePath + "/InputMappings/" + mappingNameArg + ".json")
                                    // copyTo returns the number of bytes copied, and the export
                                    // counts as successful only when it equals the file length; a
                                    // 2048-byte mapping must report 2048. return is non-local here
                                    // because use is inline, and the stream is still closed.
                                    if (mappingFile.exists() && FileInputStream(mappingFile).use { it.copyTo(outputStream) } == mappingFile.length()) {
                                        return
                                    }
                                }
                            } catch (e: Exception) {
                                AppLog.info(e)
                            }
                        }
                    }
                    // Every path that did not return, including a cancelled picker, a missing
                    // mapping file, a short copy or an exception, ends with the file error dialog.
                    AppUtils.showFileErrorDialog(this)
                }

                46 -> {
                    if ((resultCode == RESULT_OK) && (data != null)) {
                        val fileUri: Uri? = data.data
                        if (fileUri != null) {
                            try {
                                val inputStream = this.contentResolver.openInputStream(fileUri)
                                if (inputStream != null) {
                                    // A non-empty string from the manager marks a successful
                                    // import, and the list is then rebuilt on the main thread; an
                                    // empty string, a null stream or an exception leads to the
                                    // import failure alert.
                                    val readFile = this.gamepadManager.asInterface(inputStream)
                                    if (readFile.isNotEmpty()) {
                                        AppUtils.runOnMainThread(this) { onConnectionFailed() }
                                        return
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }
                    AppUtils.runOnMainThread(this) { showAlert(2131820901, 2131820900) }
                }

                47 -> {
                    // The full title is set only when at least one license is now present; with
                    // none, the trial title stays.
                    val hasPs4 = LicenseManager.asBinder.getDefaultImpl(this).hasPs4License()
                    val hasPs5 = LicenseManager.asBinder.getDefaultImpl(this).hasPs5License()
                    if (!hasPs4 && !hasPs5) {
                        return
                    }
                    titleText = getString(R.string.app_name)
                    title = titleText
                }
            }
        } catch (e: Exception) {
            AppLog.info(e)
        }
    }

    override fun onPreferenceStartFragment(
        caller: PreferenceFragmentCompat,
        pref: Preference
    ): Boolean {
        // Instantiate the new Fragment
        val args = pref.extras
        // checkNotNull throws IllegalStateException when the preference names no fragment class.
        // The new fragment gets the preference's extras, and the caller is set as its target
        // fragment.
        val fragment = this.supportFragmentManager.fragmentFactory.instantiate(
            this.classLoader,
            checkNotNull(pref.fragment)
        ).apply {
            arguments = args
            setTargetFragment(caller, 0)
        }
        // Replace the existing Fragment with the new Fragment
        this.supportFragmentManager.beginTransaction()
            .replace(2131296853, fragment)
            .addToBackStack(null)
            .commitAllowingStateLoss()
        // Returning true tells the preference framework that the navigation has been handled.
        return true
    }

    // Loads the native streaming library for the account's console; offers a download when it is missing
    private fun prepareStream(account: Account): Boolean {
        // The native library instance is obtained before hasKeys is queried.
        RpNativeLibrary.asBinder.getDefaultImpl(this.applicationContext)
        val result = RpNativeLibrary.hasKeys(
            this.applicationContext,
            account.isPs5,
            account.protocolVersion.toInt()
        )

        if (result) {
            // isPs5 accounts initialise the library with the value 1.
            if (account.isPs5) {
                if (account.protocolVersion == 1.0f) {
                    (RpNativeLibrary.asBinder.getDefaultImpl(this.applicationContext) as RpNativeLibrary).initialize(
                        this.applicationContext,
                        account.isPs5,
                        1
                    )
                } else {
                    (RpNativeLibrary.asBinder.getDefaultImpl(this.applicationContext) as RpNativeLibrary)
                        .initialize(this.applicationContext, account.isPs5, 1)
                }
            } else {
                // Other accounts map 8.0, 9.0 and 10.0 to 8, 9 and 10. Any other version, for
                // example 7.0 or 9.5, falls back to 9.
                val videoQuality: Int = when (account.protocolVersion) {
                    8.0f -> 8
                    9.0f -> 9
                    10.0f -> 10
                    else -> 9
                }

                (RpNativeLibrary.asBinder.getDefaultImpl(this.applicationContext) as RpNativeLibrary)
                    .initialize(this.applicationContext, account.isPs5, videoQuality)
            }
        } else {
            // Without keys the download offer gets the truncated version and the console type, and
            // false tells callers not to start a stream.
            this.showLibraryDownloadDialog(account.protocolVersion.toInt(), account.isPs5)
            return false
        }
        return true
    }

    override fun controllerRowClicked(item: ControllerItem) {
        openMappingEditor(item)
    }

    override fun controllerMenuClicked(v: View, item: ControllerItem) {
        val popupMenu = PopupMenu(this, v)
        popupMenu.inflate(2131558401)
        popupMenu.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                2131296340 -> {
                    // The mapping is removed from the manager by guid first; the list row is
                    // removed after, and observers are told only when the row was present.
                    gamepadManager.onTransact(item.guid)
                    val removed = controllerItems.collection!!.remove(item)
                    if (removed) {
                        controllerItems.notifyChange(CollectionChange.Remove, item, null, removed)
                    }
                }

                2131296342 -> {
                    this.openMappingEditor(item)
                }

                2131296343 -> {
                    if (AppUtils.isPhoneDevice(applicationContext)) {
                        // The guid is stored before the create-document request, because the
                        // result for request 45 uses it to find InputMappings/<guid>.json. The
                        // suggested file name uses the mapping's display name.
                        mappingNameArg = item.guid
                        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
                        intent.setType("application/json")
                        intent.putExtra(Intent.EXTRA_TITLE, item.name + ".json")
                        try {
                            startActivityForResult(intent, 45)
                            return@setOnMenuItemClickListener true
                        } catch (anf: ActivityNotFoundException) {
                        } catch (e: Exception) {
                            AppLog.info(e)
                            AppUtils.showFileErrorDialog(this)
                            return@setOnMenuItemClickListener true
                        }
                    }
                    AppUtils.showInvalidFilePickerDialog(this)
                }
            }
            true
        }
        popupMenu.show()
    }

    override fun controllerEnabledChanged(item: ControllerItem, isChecked: Boolean) {
        val manager = gamepadManager
        val mappingId = item.guid
        // Every config with the matching guid gets the new flag, and manager.getDefaultImpl() is
        // called after each change.
        for (config in manager.ActivityViewModelLazyKt) {
            if (config.guid == mappingId) {
                config.isEnabled = isChecked
                manager.getDefaultImpl()
            }
        }

        if (isChecked) {
            // Enabling a mapping also makes it the active mapping and shows a toast; disabling one
            // leaves activeMapping as it is.
            val preferences = PreferenceManager.getDefaultSharedPreferences(this)
            if (preferences != null) {
                val editor = preferences.edit()
                editor?.putString("activeMapping", item.guid)?.apply()
            }
            Toast.makeText(
                this, getString(
                    2131820899, item.name, getString(
                        if (isChecked) 2131820712
                        else 2131820705
                    )
                ), Toast.LENGTH_LONG
            ).show()
        }

        // The list is rebuilt so the selected flag follows the new activeMapping.
        this.onConnectionFailed()
    }

    private fun openMappingEditor(item: ControllerItem) {
        // The mapping editor opens only when at least one controller is detected. It is started
        // with request code 2, which onActivityResult has no branch for; the list is rebuilt by
        // onResume when this screen returns.
        val controllers = gamepadManager.setDefaultImpl()
        foundControllers = controllers
        if (controllers == null || controllers.isEmpty()) {
            showAlert(2131820879, 2131820878)
            return
        }
        val intent = Intent(this, getContract::class.java)
        Ps4ViewActivityMappingExtras(item).invoke(intent)
        startActivityForResult(intent, 2, null)
    }

    /**
     * Runnable that passes one fixed value from onRetainNonConfigurationInstance to
     * target.onTransact when it runs.
     */
    class onTransact(private val target: ensureViewModelStore) : Runnable {
        override fun run() {
            target.onTransact(onRetainNonConfigurationInstance.`ActivityViewModelLazyKt$viewModels$1`)
        }
    }

    data class DownloadedProfile(
        val name: String,
        val filename: String
    )

    /**
     * Settings screen hosted by this activity. onViewCreated attaches the change and click
     * listeners, and the companion below holds the bodies of its dialog and preference handlers.
     */
    class SettingsFragment : PreferenceFragmentCompat() {

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            val audioLatencyPref = preferenceScreen.findPreference<CheckBoxPreference>("audio_latency")
            // Turning the option on shows a warning. The listener returns true, so the change is
            // stored either way.
            audioLatencyPref?.onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { preference: Preference, newValue: Any ->
                    if (newValue is Boolean && newValue == true) showAlert(2131820597, 2131820596, false)
                    true
                }

            val forceBitratePref = preferenceScreen.findPreference<CheckBoxPreference>("force_bitrate")
            // Same rule as audio_latency: turning it on warns, and the value is always accepted.
            forceBitratePref?.onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { preference: Preference, newValue: Any ->
                    if (newValue is Boolean && newValue == true) showAlert(2131820723, 2131820722, false)
                    true
                }

            val themePref: CheckBoxPreference? =
                this.preferenceScreen.findPreference<CheckBoxPreference>("dark_theme")
            themePref?.onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { preference: Preference, newValue: Any ->
                    if (newValue is Boolean) {
                        if (newValue == true) AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                        else AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                    }
                    true
                }

            // Enabling HEVC requires a whitelisted HEVC decoder
            val hevcPref: CheckBoxPreference? =
                this.preferenceScreen.findPreference<CheckBoxPreference>("hevc_enabled")
            hevcPref?.onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { preference: Preference, newValue: Any ->
                    hevcChanged(newValue)
                }

            // Enabling HDR requires an HEVC decoder with Main10 HDR10 support
            val hdrPref: CheckBoxPreference? =
                this.preferenceScreen.findPreference<CheckBoxPreference>("hdr_enabled")
            hdrPref?.onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { preference: Preference, newValue: Any ->
                    hdrChanged(newValue)
                }

            // Hide and turn off the onscreen controls when the device check applies
            try {
                // Errors from the device check or the preference edit are ignored, and the rest of
                // the setup continues.
                if (AppUtils.isTelevision(this.requireContext())) {
                    this.preferenceScreen.findPreference<PreferenceCategory>("category_onscreen_controls")
                        ?.isVisible = false

                    PreferenceManager.getDefaultSharedPreferences(requireContext())
                        ?.edit()
                        ?.putBoolean("show_onscreen_controls", false)
                        ?.apply()
                }
            } catch (e: Exception) {
            }

            // The updates category is always hidden
            val updatePref =
                preferenceScreen.findPreference<PreferenceCategory>("category_updates")
            updatePref?.isVisible = false

            // The account category is only shown with a web login
            val accountPref =
                preferenceScreen.findPreference<PreferenceCategory>("category_account")
            accountPref?.isVisible =
                (LicenseManager.asBinder.getDefaultImpl(view.context) as LicenseManager).haveWebLogin(false) >= 0

            // The click listeners get this fragment; the companion methods further down hold the
            // matching dialog and action code.
            val refreshPref = preferenceScreen.findPreference<Preference>("account_refresh")
            refreshPref?.onPreferenceClickListener = AccountRefreshPreferenceClickListener(this)

            val logoutPref = preferenceScreen.findPreference<Preference>("account_logout")
            logoutPref?.onPreferenceClickListener = AccountLogoutPreferenceClickListener(this)

            val pref =
                preferenceScreen.findPreference<Preference>("customise_controls")
            pref?.onPreferenceClickListener = CustomiseControlsPreferenceClickListener(this)

            val oscColourOption =
                preferenceScreen.findPreference<Preference>("customise_controls_colour")
            oscColourOption?.onPreferenceClickListener = ControlsColourPreferenceClickListener(this)
        }

        private fun hevcChanged(newValue: Any): Boolean {
            // The return value decides whether the new value is stored. Turning HEVC off is always
            // accepted.
            if (!(newValue is Boolean && newValue == true)) return true
            try {
                val decoderInfo = CodecHelper.findDecoder("video/hevc", -1)
                if (decoderInfo != null) {
                    // A decoder that CodecHelper does not report as hardware is still accepted,
                    // but the user gets a warning.
                    if (!CodecHelper.isHardwareDecoder(decoderInfo.name)) {
                        AppLog.debug("Found HEVC decoder, but it's not whitelisted - %s", decoderInfo.name)
                        showAlert(2131820742, 2131820741, false)
                    }
                    return true
                }
                // With no HEVC decoder an alert is shown and false rejects the change; an
                // exception also ends in false.
                showAlert(2131820738, 2131820737, false)
            } catch (e: Exception) {
                AppLog.debug(e)
            }
            return false
        }

        private fun hdrChanged(newValue: Any): Boolean {
            // Turning HDR off returns true without any check. Turning it on starts from false and
            // becomes true only when a profile level matches.
            var supported = true
            if (newValue is Boolean && newValue == true) {
                supported = false
                try {
                    val decoderInfo = CodecHelper.findDecoder("video/hevc", -1)
                    if (decoderInfo != null) {
                        val profileLevels = decoderInfo.getCapabilitiesForType("video/hevc").profileLevels
                        supported = false
                        // All profile levels are scanned. A decoder listing Main and Main10HDR10
                        // matches on the second entry, and one without Main10HDR10 gets the alert
                        // and stays rejected.
                        for (level in profileLevels) {
                            if (level.profile == MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10HDR10) {
                                AppLog.debug("HEVC decoder %s supports HEVC Main10 HDR10", decoderInfo.name)
                                supported = true
                            }
                        }
                        if (!supported) {
                            showAlert(2131820733, 2131820732, false)
                        }
                    } else {
                        showAlert(2131820738, 2131820737, false)
                        // With no HEVC decoder the alert is shown and the change is rejected; an
                        // exception is logged and also rejects it, since supported is still false.
                        supported = false
                    }
                } catch (e: Exception) {
                    AppLog.debug(e)
                }
            }
            return supported
        }

        private fun openControlsEditor(): Boolean {
            // Launch errors are ignored. The method returns true in every case, so the click
            // always counts as handled.
            try {
                val context = requireContext()
                val intent = Intent(context, ControlsLayoutActivity::class.java)
                EmptyIntentBlock.invoke(intent)
                ContextCompat.startActivity(context, intent, null)
            } catch (e: Exception) {
            }
            return true
        }

        private fun showColourPicker(): Boolean {
            try {
                val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
                // The stored colour defaults to black. A malformed stored string makes parseColor
                // throw, and the catch below then skips the whole picker.
                val parsedColor = Color.parseColor(prefs?.getString("osc_colour", "#000000"))
                val builder = setContentView(requireContext())
                builder.asInterface.setTitle("Select a color")
                builder.getDefaultImpl[0] = parsedColor
                builder.asBinder.setRenderer(removeOnContextAvailableListener.setDefaultImpl(startActivityForResult.asBinder.FLOWER))
                builder.asBinder.setDensity(12)
                // With onConnectionFailed set true and onTransact set false, only the first block
                // below runs: it adds the lightness slider, and the alpha slider block is skipped.
                builder.onConnectionFailed = true
                builder.onTransact = false
                // The OK button wraps ColourPickerOkClickListener with the builder; saveOscColour
                // in the companion stores the chosen colour.
                builder.asInterface.setPositiveButton("OK", `setContentView$5`(builder, ColourPickerOkClickListener(this)))
                builder.asInterface.setNegativeButton("Cancel", ColourPickerCancelClickListener.INSTANCE)
                val builderContext = builder.asInterface.context
                builder.asBinder.setInitialColors(builder.getDefaultImpl, setContentView.asInterface(builder.getDefaultImpl).toInt())
                builder.asBinder.setShowBorder(builder.onConnected)
                if (builder.onConnectionFailed) {
                    val lp = LinearLayout.LayoutParams(
                        -1,
                        (builderContext.resources.getDimension(R.dimen.default_slider_height) + 0.5f).toInt()
                    )
                    builder.ActivityViewModelLazyKt = `ComponentActivity$3`(builderContext)
                    builder.ActivityViewModelLazyKt.layoutParams = lp
                    builder.setInternalConnectionCallback.addView(builder.ActivityViewModelLazyKt)
                    builder.asBinder.setLightnessSlider(builder.ActivityViewModelLazyKt)
                    builder.ActivityViewModelLazyKt.setColor(setContentView.getDefaultImpl(builder.getDefaultImpl))
                    builder.ActivityViewModelLazyKt.setShowBorder(builder.onConnected)
                }
                if (builder.onTransact) {
                    val lp = LinearLayout.LayoutParams(
                        -1,
                        (builderContext.resources.getDimension(R.dimen.default_slider_height) + 0.5f).toInt()
                    )
                    builder.setDefaultImpl = onStateChanged(builderContext)
                    builder.setDefaultImpl.layoutParams = lp
                    builder.setInternalConnectionCallback.addView(builder.setDefaultImpl)
                    builder.asBinder.setAlphaSlider(builder.setDefaultImpl)
                    builder.setDefaultImpl.setColor(setContentView.getDefaultImpl(builder.getDefaultImpl))
                    builder.setDefaultImpl.setShowBorder(builder.onConnected)
                }
                builder.asInterface.create().show()
            } catch (e: Exception) {
            }
            return true
        }

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(2132017154, rootKey)
        }

        private fun showAlert(title: Int, msg: Int, force: Boolean) {
            // The force flag goes to the dismiss listener; restartIfForced restarts the activity
            // only when it is true.
            val alertBuilder = AlertDialog.Builder(this.requireContext(), 2131886861)
            alertBuilder.setTitle(getString(title))
            alertBuilder.setMessage(getString(msg))
            alertBuilder.setPositiveButton(getString(2131820883), SettingsAlertOkClickListener.INSTANCE)
            alertBuilder.setOnDismissListener(SettingsAlertDismissListener(force, this))
            val alert = alertBuilder.create()
            alert.show()
        }

        companion object {

            @JvmStatic
            fun setDefaultImpl(asInterface: SettingsFragment) {
                // This alert is the only one here shown with force true, so closing it restarts
                // the activity.
                asInterface.showAlert(2131820581, 2131820580, true)
            }

            @JvmStatic
            fun dismissAlert(dialogInterface: DialogInterface) {
                try {
                    dialogInterface.dismiss()
                } catch (e: Exception) {
                    AppLog.debug(e)
                }
            }

            @JvmStatic
            fun getDefaultImpl(this0: SettingsFragment): Boolean {
                // Locks the orientation, shows a non-cancelable progress dialog and makes the
                // activity window untouchable before WebLoginAction runs in the background.
                // Returning true marks the preference click as handled.
                val activity = this0.activity
                if (activity != null) {
                    AppUtils.setOrientationLock(activity, true)
                }
                val dialog = Dialog(this0.requireActivity())
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setCancelable(false)
                dialog.setContentView(2131492913)
                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                dialog.show()
                this0.activity?.window?.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                )
                AppUtils.runInBackground(WebLoginAction(this0, dialog))
                return true
            }

            @JvmStatic
            fun cancelLogout(dialogInterface: DialogInterface) {
                try {
                    dialogInterface.dismiss()
                } catch (e: Exception) {
                    AppLog.debug(e)
                }
            }

            @JvmStatic
            fun restartIfForced(force: Boolean, fragment: SettingsFragment) {
                if (force) {
                    // The launch intent is read before finish() so the activity can be started
                    // again with it; when force is false nothing happens.
                    val intent = fragment.activity?.intent
                    fragment.activity?.finish()
                    fragment.startActivity(intent)
                }
            }

            @JvmStatic
            fun saveOscColour(fragment: SettingsFragment, dialogInterface: DialogInterface, i: Int) {
                PreferenceManager.getDefaultSharedPreferences(fragment.requireContext())
                    ?.edit()
                    ?.putString("osc_colour", java.lang.String.format("#%06X", 0xFFFFFF and i))
                    ?.apply()
                dialogInterface.dismiss()
            }

            @JvmStatic
            fun getDefaultImpl(dialogInterface: DialogInterface) {
                try {
                    dialogInterface.dismiss()
                } catch (e: Exception) {
                    AppLog.debug(e)
                }
            }

            @JvmStatic
            fun logOut(fragment: SettingsFragment, dialogInterface: DialogInterface) {
                try {
                    dialogInterface.dismiss()
                    // The stored web account file is deleted when it exists; errors are logged.
                    val path = fragment.context?.filesDir?.absolutePath + "/webaccount.dat"
                    File(path).let {
                        if (it.exists()) {
                            it.delete()
                        }
                    }
                } catch (e: Exception) {
                    AppLog.debug(e)
                }
                // exitProcess(0) ends the whole process after the attempt, whether or not the
                // deletion succeeded.
                exitProcess(0)
            }

            @JvmStatic
            fun showLogoutPrompt(fragment: SettingsFragment): Boolean {
                val alertBuilder = AlertDialog.Builder(fragment.requireContext(), 2131886861)
                alertBuilder.setTitle(fragment.getString(2131820795))
                alertBuilder.setMessage(fragment.getString(2131820794))
                // Negative closes the prompt, and positive gets the fragment so that logOut can
                // run.
                alertBuilder.setNegativeButton(fragment.getString(2131820875), LogoutNoClickListener.INSTANCE)
                alertBuilder.setPositiveButton(fragment.getString(2131821075), LogoutYesClickListener(fragment))
                val logoutPrompt = alertBuilder.create()
                logoutPrompt.show()
                return true
            }

            @JvmStatic
            fun cancelColourPicker(dialogInterface: DialogInterface) {
                dialogInterface.dismiss()
            }

            @JvmStatic
            fun asInterface(ai: SettingsFragment, s: String?) {
                val connectionAlert =
                    AlertDialog.Builder(ai.requireContext(), androidx.appcompat.R.style.Theme_AppCompat_Dialog)
                connectionAlert.setTitle(ai.getString(2131820579))
                connectionAlert.setMessage(s)
                connectionAlert.setCancelable(false)
                connectionAlert.setPositiveButton(ai.getString(2131820883), DefaultClickListener.INSTANCE)
                val alert = connectionAlert.create()
                alert.show()
            }

            @JvmStatic
            fun onColourPickerClicked(fragment: SettingsFragment): Boolean {
                return fragment.showColourPicker()
            }

            @JvmStatic
            fun onControlsEditorClicked(fragment: SettingsFragment): Boolean {
                return fragment.openControlsEditor()
            }
        }
    }

    data class UpdateInfo(val version: String)

    /**
     * Static bridges for listener and task classes in other files: they read and write this
     * activity's private fields and hold the button handler bodies for its dialogs.
     */
    companion object {

        // Settings of versions before 301 are dropped; the preference screen's defaults apply
        // again.
        @JvmStatic
        fun resetPreferences(activity: Ps4ViewActivity) {
            // Every key in the default preferences is removed, including activeMapping and
            // show_onscreen_controls; apply() writes to disk in the background.
            PreferenceManager.getDefaultSharedPreferences(activity).edit().clear().apply()
        }

        @JvmStatic
        fun getCtlLayout(activity: Ps4ViewActivity): ConstraintLayout? {
            return activity.ctlLayout
        }

        @JvmStatic
        fun getControllerItems(activity: Ps4ViewActivity): LiveArrayList<ControllerItem> {
            return activity.controllerItems
        }

        @JvmStatic
        fun getBottomNav(activity: Ps4ViewActivity): BottomNavigationView? {
            return activity.bottomNav
        }

        @JvmStatic
        fun reselectTab(activity: Ps4ViewActivity) {
            activity.reselectCurrentTab()
        }

        @JvmStatic
        fun getCancelLayout(activity: Ps4ViewActivity): LinearLayout? {
            return activity.cancelLayout
        }

        @JvmStatic
        fun getAccountAdapter(activity: Ps4ViewActivity): AccountGridAdapter? {
            return activity.accountAdapter
        }

        @JvmStatic
        fun setOnlineLayout(activity: Ps4ViewActivity, layout: ConstraintLayout?) {
            activity.onlineLayout = layout
        }

        @JvmStatic
        fun setBottomNav(activity: Ps4ViewActivity, navigation: BottomNavigationView?) {
            activity.bottomNav = navigation
        }

        @JvmStatic
        @Throws(IOException::class)
        fun storeAvatar(activity: Ps4ViewActivity, stream: InputStream) {
            activity.saveAvatar(stream)
        }

        @JvmStatic
        fun setTitleText(activity: Ps4ViewActivity, title: String) {
            activity.titleText = title
        }

        @JvmStatic
        fun setFabAdd(activity: Ps4ViewActivity, fab: FloatingActionButton?) {
            activity.fabAdd = fab
        }

        @JvmStatic
        fun setTooltip(activity: Ps4ViewActivity, tooltip: Tooltip?) {
            activity.tooltip = tooltip
        }

        @JvmStatic
        fun asInterface(activity: Ps4ViewActivity, account: Account): Boolean {
            return activity.prepareStream(account)
        }

        @JvmStatic
        fun refreshFab(activity: Ps4ViewActivity) {
            activity.updateFab()
        }

        @JvmStatic
        fun completeCreate(activity: Ps4ViewActivity, savedInstanceState: Bundle?) {
            activity.finishCreate(savedInstanceState)
        }

        @JvmStatic
        fun setScrollView(activity: Ps4ViewActivity, scrollView: ScrollView?) {
            activity.scrollView = scrollView
        }

        @JvmStatic
        fun setCtlLayout(activity: Ps4ViewActivity, layout: ConstraintLayout?) {
            activity.ctlLayout = layout
        }

        @JvmStatic
        fun openManualHostDialog(activity: Ps4ViewActivity) {
            activity.showManualHostDialog()
        }

        @JvmStatic
        fun `invoke$3bb7f20`(activity: Ps4ViewActivity): onActivityResult {
            return activity.purchaseClient
        }

        @JvmStatic
        fun getRecyclerView(activity: Ps4ViewActivity): RecyclerView? {
            return activity.recyclerView
        }

        @JvmStatic
        fun getControllerAdapter(activity: Ps4ViewActivity): ControllerListAdapter {
            return activity.controllerAdapter
        }

        @JvmStatic
        fun getFabAdd(activity: Ps4ViewActivity): FloatingActionButton? {
            return activity.fabAdd
        }

        @JvmStatic
        fun getTitleText(activity: Ps4ViewActivity): String {
            return activity.titleText
        }

        @JvmStatic
        fun showAlertMessage(activity: Ps4ViewActivity, titleId: Int, msgId: Int) {
            activity.showAlert(titleId, msgId)
        }

        @JvmStatic
        fun setRecyclerView(activity: Ps4ViewActivity, view: RecyclerView?) {
            activity.recyclerView = view
        }

        @JvmStatic
        fun getScrollView(activity: Ps4ViewActivity): ScrollView? {
            return activity.scrollView
        }

        @JvmStatic
        fun setCancelLayout(activity: Ps4ViewActivity, layout: LinearLayout?) {
            activity.cancelLayout = layout
        }

        @JvmStatic
        fun getOnlineLayout(activity: Ps4ViewActivity): ConstraintLayout? {
            return activity.onlineLayout
        }

        @JvmStatic
        fun getRemoteDialog(activity: Ps4ViewActivity): Dialog? {
            return activity.remoteDialog
        }

        @JvmStatic
        fun getSelectedAccountIndex(activity: Ps4ViewActivity): Int {
            return activity.selectedAccountIndex
        }

        @JvmStatic
        fun startPortConfig(activity: Ps4ViewActivity, account: String, dialogInterface: DialogInterface) {
            // The account arrives as a string. The prompt is closed, the orientation locked and a
            // progress dialog shown while Ps4ViewActivityPortConfigTask runs in the background.
            try {
                dialogInterface.dismiss()
            } catch (e: Exception) {
                AppLog.debug(e)
            }
            AppUtils.setOrientationLock(activity, true)
            val dialog = Dialog(activity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(2131492924)
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            dialog.show()
            AppUtils.runInBackground(Ps4ViewActivityPortConfigTask(activity, account, dialog))
        }

        @JvmStatic
        fun saveLanAddressAndConnect(activity: Ps4ViewActivity, input: EditText, account: Account?, dialogInterface: DialogInterface) {
            AppUtils.hideKeyboard(activity.applicationContext, input)
            val address = input.text.toString()
            try {
                if (!Patterns.IP_ADDRESS.matcher(address).matches()) {
                    activity.showAlert(2131820759, 2131820758)
                    return
                }
                if (!InetAddress.getByName(address).isSiteLocalAddress) {
                    activity.showAlert(2131820759, 2131820586)
                    return
                }
                try {
                    dialogInterface.dismiss()
                } catch (e: Exception) {
                    AppLog.debug(e)
                }
                if (account != null) {
                    // The manual IP is saved on the account before the stream starts, so it stays
                    // even when prepareStream fails and offers a download instead.
                    account.manualIp = address
                }
                activity.accountAdapter?.save()
                if (activity.prepareStream(account!!)) {
                    val intent = Intent(activity, Class.forName("com.belvinor.repl4y.StreamActivity"))
                    ManualIpIntent(address, account).invoke(intent)
                    activity.startActivityForResult(intent, 1, null)
                    activity.finish()
                }
            } catch (e: Exception) {
                // Any exception, including one from the account!! below when the account is null,
                // shows the same invalid address alert.
                activity.showAlert(2131820759, 2131820758)
            }
        }

        @JvmStatic
        fun asInterface(dialog: AlertDialog, activity: Ps4ViewActivity) {
            try {
                dialog.dismiss()
            } catch (e: Exception) {
                AppLog.debug(e)
            }
            try {
                // Same launch as the options menu item: request 47 brings the license check and
                // title update in onActivityResult.
                val intent = Intent(activity, `ActivityResultRegistry$1`::class.java)
                `ActivityResultCaller$onTransact`.getDefaultImpl.invoke(intent)
                activity.startActivityForResult(intent, 47, null)
            } catch (e: Exception) {
            }
        }

        @JvmStatic
        fun cancelRemoteAddress(activity: Ps4ViewActivity, input: EditText, dialogInterface: DialogInterface) {
            // The keyboard is hidden before the dialog closes, because the field it belongs to
            // goes away with the dialog.
            AppUtils.hideKeyboard(activity.applicationContext, input)
            try {
                dialogInterface.dismiss()
            } catch (e: Exception) {
                AppLog.debug(e)
            }
        }

        @JvmStatic
        fun declinePortMapping(dialogInterface: DialogInterface) {
            try {
                dialogInterface.dismiss()
            } catch (e: Exception) {
                AppLog.debug(e)
            }
        }

        @JvmStatic
        fun cancelAvatar(dialogInterface: DialogInterface) {
            try {
                dialogInterface.dismiss()
            } catch (e: Exception) {
                AppLog.debug(e)
            }
        }

        @JvmStatic
        fun openDownloadsPage(activity: Ps4ViewActivity, dialogInterface: DialogInterface) {
            // Dismissing and opening the page share one try; a missing browser shows the alert,
            // and other errors are logged.
            try {
                dialogInterface.dismiss()
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("https://vendor.example/my-account/downloads/")
                try {
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    activity.showAlert(2131821036, 2131820699)
                }
            } catch (e: Exception) {
                AppLog.debug(e)
            }
        }

        @JvmStatic
        fun declineLibraryDownload(dialogInterface: DialogInterface) {
            try {
                dialogInterface.dismiss()
            } catch (e: Exception) {
                AppLog.debug(e)
            }
        }

        @JvmStatic
        fun cancelManualHost(dialog: AlertDialog) {
            try {
                dialog.dismiss()
            } catch (e: Exception) {
                AppLog.debug(e)
            }
        }

        @JvmStatic
        fun setDefaultImpl(activity: Ps4ViewActivity, account: Account, remoteIp: String, dialogInterface: DialogInterface) {
            try {
                dialogInterface.dismiss()
                // The remote address travels in the launch extras, and request code 1 brings the
                // disconnect handling when the stream returns.
                if (activity.prepareStream(account)) {
                    val intent = Intent(activity, Class.forName("com.belvinor.repl4y.StreamActivity"))
                    Ps4ViewActivityRemoteStreamExtras(remoteIp, account).invoke(intent)
                    activity.startActivityForResult(intent, 1, null)
                    activity.finish()
                }
            } catch (e: Exception) {
                AppLog.debug(e)
            }
        }

        @JvmStatic
        fun dismissAlert(dialogInterface: DialogInterface) {
            try {
                dialogInterface.dismiss()
            } catch (e: Exception) {
                AppLog.debug(e)
            }
        }

        @JvmStatic
        fun ignoreUpdates(activity: Ps4ViewActivity, dialogInterface: DialogInterface) {
            try {
                dialogInterface.dismiss()
            } catch (e: Exception) {
                AppLog.debug(e)
            }
            PreferenceManager.getDefaultSharedPreferences(activity)
                ?.edit()
                ?.putBoolean("check_for_updates", false)
                ?.apply()
        }

        @JvmStatic
        fun onTransact(activity: Ps4ViewActivity, dialog: AlertDialog, hostInput: EditText?, secondaryInput: EditText?) {
            // The network check runs before the dialog is dismissed, so the manual host form stays
            // open when there is no connection.
            if (!AppUtils.isNetworkConnected(activity)) {
                activity.showAlert(2131820920, 2131820919)
                return
            }
            try {
                dialog.dismiss()
            } catch (e: Exception) {
                AppLog.debug(e)
            }
            AppUtils.setOrientationLock(activity, true)
            val progress = Dialog(activity)
            progress.requestWindowFeature(Window.FEATURE_NO_TITLE)
            progress.setCancelable(false)
            progress.setContentView(2131492924)
            progress.window?.setBackgroundDrawableResource(android.R.color.transparent)
            progress.show()
            // Ps4ViewActivityReportSender gets both input fields and the progress dialog; the
            // dialog is non-cancelable and the orientation stays locked.
            AppUtils.runInBackground(Ps4ViewActivityReportSender(activity, hostInput, secondaryInput, progress))
        }

        @JvmStatic
        fun openPsnAvatar(activity: Ps4ViewActivity, dialogInterface: DialogInterface) {
            try {
                dialogInterface.dismiss()
                val intent = Intent(activity, fromInclusive::class.java)
                `ActivityResultCaller$onTransact`.getDefaultImpl.invoke(intent)
                // Request 44 returns an image Uri, which onActivityResult downloads with
                // UriDownloadAction.
                activity.startActivityForResult(intent, 44, null)
            } catch (e: Exception) {
                AppLog.debug(e)
            }
        }

        @JvmStatic
        fun asInterface(dialogInterface: DialogInterface) {
            try {
                dialogInterface.dismiss()
            } catch (e: Exception) {
                AppLog.debug(e)
            }
        }

        // Starts the first purchase option through the reflectively resolved purchase client
        @JvmStatic
        fun onTransact(dialog: AlertDialog, activity: Ps4ViewActivity) {
            try {
                dialog.dismiss()
            } catch (e: Exception) {
                AppLog.debug(e)
            }
            // purchaseDialog is set before the client is called, so the enforcement callbacks find
            // it open and can dismiss it.
            activity.purchaseDialog = Dialog(activity)
            activity.purchaseDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            activity.purchaseDialog?.setCancelable(false)
            activity.purchaseDialog?.setContentView(2131492924)
            activity.purchaseDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
            activity.purchaseDialog?.show()
            val client = activity.purchaseClient
            try {
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                (BinderThread.getDefaultImpl(
                    KeyEvent.getDeadChar(0, 0) + 49,
                    18 - globalActionKeyTimeout.compareTo(0L),
                    (ExpandableListView.getPackedPositionType(0L) + 47520).toChar()
                ) as Class<*>).getMethod("asBinder").invoke(client)
            } catch (e: Throwable) {
                // The target of a failed reflective call is unwrapped and its cause rethrown, so
                // the caller sees the method's own exception.
                throw e.cause ?: e
            }
        }

        @JvmStatic
        fun pickAvatarImage(activity: Ps4ViewActivity, dialogInterface: DialogInterface) {
            try {
                dialogInterface.dismiss()
            } catch (e: Exception) {
                AppLog.debug(e)
            }
            val intent: Intent
            // Phones use ACTION_OPEN_DOCUMENT, other devices ACTION_GET_CONTENT; both are limited
            // to images and return as request 43.
            if (AppUtils.isPhoneDevice(activity.applicationContext)) {
                intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                intent.type = "image/*"
            } else {
                intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                intent.type = "image/*"
            }
            try {
                activity.startActivityForResult(intent, 43)
            } catch (anf: ActivityNotFoundException) {
                activity.showAlert(2131820755, 2131820754)
            } catch (e: Exception) {
                AppLog.info(e)
                activity.showAlert(2131820757, 2131820756)
            }
        }

        @JvmStatic
        fun submitLanAddressOnDone(dialog: AlertDialog, actionId: Int): Boolean {
            // The IME Done key presses the positive button, so the address goes through the same
            // validation as a tap on OK.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                return true
            }
            return false
        }

        @JvmStatic
        fun cancelLanAddress(activity: Ps4ViewActivity, input: EditText, dialogInterface: DialogInterface) {
            AppUtils.hideKeyboard(activity.applicationContext, input)
            try {
                dialogInterface.dismiss()
            } catch (e: Exception) {
                AppLog.debug(e)
            }
        }

        @JvmStatic
        fun createMapping(dialog: AlertDialog, activity: Ps4ViewActivity, nameInput: EditText?) {
            try {
                dialog.dismiss()
                // The mapping is created under the name typed in the field, and a non-null id
                // opens the editor for it with request code 2; a null id shows a failure alert.
                val mappingId = activity.gamepadManager.setDefaultImpl(nameInput?.text.toString())
                if (mappingId != null) {
                    val intent = Intent(activity, getContract::class.java)
                    MappingIdIntent(mappingId).invoke(intent)
                    activity.startActivityForResult(intent, 2, null)
                    return
                }
                activity.showAlert(2131820658, 2131820657)
            } catch (e: Exception) {
                AppLog.debug(e)
            }
        }

        @JvmStatic
        fun setDefaultImpl(activity: Ps4ViewActivity, input: EditText, account: Account, dialogInterface: DialogInterface) {
            AppUtils.hideKeyboard(activity.applicationContext, input)
            val address = input.text.toString()
            try {
                val isUrl = Patterns.WEB_URL.matcher(address).matches()
                val isIp = Patterns.IP_ADDRESS.matcher(address).matches()
                if (!isUrl && !isIp) {
                    activity.showAlert(2131820759, 2131820758)
                    return
                }
                if (isIp && InetAddress.getByName(address).isSiteLocalAddress) {
                    activity.showAlert(2131820759, 2131820585)
                    return
                }
                try {
                    dialogInterface.dismiss()
                } catch (e: Exception) {
                    AppLog.debug(e)
                }
                // The address is saved before the check runs, so it stays on the account even if
                // the ping later fails.
                account.remoteIp = address
                activity.accountAdapter?.save()
                // Touch is blocked and the orientation locked while PingConsoleAction checks the
                // console, and remoteDialog shows progress meanwhile.
                activity.window.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                )
                AppUtils.setOrientationLock(activity, true)
                activity.remoteDialog = Dialog(activity)
                activity.remoteDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
                activity.remoteDialog?.setCancelable(false)
                activity.remoteDialog?.setContentView(2131492919)
                activity.remoteDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
                activity.remoteDialog?.show()
                AppUtils.runInBackground(PingConsoleAction(account, address, activity))
            } catch (e: Exception) {
                activity.showAlert(2131820759, 2131820758)
            }
        }

        @JvmStatic
        fun dismissMessage(dialogInterface: DialogInterface) {
            try {
                dialogInterface.dismiss()
            } catch (e: Exception) {
                AppLog.debug(e)
            }
        }

        @JvmStatic
        fun saveStreamSettings(
            dialog: AlertDialog,
            account: Account,
            resolutionSpinner: Spinner?,
            fpsSpinner: Spinner?,
            activity: Ps4ViewActivity
        ) {
            try {
                dialog.dismiss()
            } catch (e: Exception) {
                AppLog.debug(e)
            }
            // A missing resolution spinner stores 2. Only fps position 1 stores 60; any other
            // position, or a missing spinner, stores 30.
            account.resolution = resolutionSpinner?.selectedItemPosition ?: 2
            if ((fpsSpinner?.selectedItemPosition ?: 0) == 1) {
                account.fps = 60
            } else {
                account.fps = 30
            }
            activity.accountAdapter?.save()
        }

        // Starts the second purchase option through the reflectively resolved purchase client
        @JvmStatic
        fun setDefaultImpl(dialog: AlertDialog, activity: Ps4ViewActivity) {
            try {
                dialog.dismiss()
            } catch (e: Exception) {
                AppLog.debug(e)
            }
            // As with the first option, purchaseDialog is set before the reflective call so the
            // client's callbacks can close it.
            activity.purchaseDialog = Dialog(activity)
            activity.purchaseDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            activity.purchaseDialog?.setCancelable(false)
            activity.purchaseDialog?.setContentView(2131492924)
            activity.purchaseDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
            activity.purchaseDialog?.show()
            val client = activity.purchaseClient
            try {
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                val quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                (BinderThread.getDefaultImpl(
                    49 - packedPositionForGroup.compareTo(0L),
                    elapsedRealtimeNanos.compareTo(0L) + 16,
                    (47520 - quartSecDegrees.compareTo(0.0)).toChar()
                ) as Class<*>).getMethod("getDefaultImpl").invoke(client)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        @JvmStatic
        fun setInternalConnectionCallback(dialogInterface: DialogInterface) {
            try {
                dialogInterface.dismiss()
            } catch (e: Exception) {
                AppLog.debug(e)
            }
        }

        @JvmStatic
        fun asInterface(activity: Ps4ViewActivity, dialogInterface: DialogInterface) {
            try {
                dialogInterface.dismiss()
                // Goes back through setInternalConnectionCallback, so the DRM and license checks
                // run again before the purchase dialog can open.
                activity.setInternalConnectionCallback()
            } catch (e: Exception) {
                AppLog.debug(e)
            }
        }

        @JvmStatic
        fun startLibraryDownload(activity: Ps4ViewActivity, version: Int, ps5: Boolean, dialogInterface: DialogInterface) {
            try {
                dialogInterface.dismiss()
                val intent = Intent(activity, ActivityResultCallback::class.java)
                Ps4ViewActivityProtocolExtras(version, ps5).invoke(intent)
                // Request code -1 starts the download screen without a result coming back here.
                activity.startActivityForResult(intent, -1, null)
            } catch (e: Exception) {
                AppLog.debug(e)
            }
        }

        @JvmStatic
        fun onConnectionFailed(dialogInterface: DialogInterface) {
            try {
                dialogInterface.dismiss()
            } catch (e: Exception) {
                AppLog.debug(e)
            }
        }

        @JvmStatic
        fun onConnectionSuspended(activity: Ps4ViewActivity, dialogInterface: DialogInterface) {
            try {
                dialogInterface.dismiss()
            } catch (e: Exception) {
                AppLog.debug(e)
            }
            // Opens the purchase dialog directly, without the DRM and license checks that
            // setInternalConnectionCallback makes first.
            activity.showPurchaseDialog()
        }

        @JvmStatic
        fun submitRemoteAddressOnDone(dialog: AlertDialog, actionId: Int): Boolean {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                return true
            }
            return false
        }

        @JvmStatic
        fun dismissInfoAlert(dialogInterface: DialogInterface) {
            try {
                dialogInterface.dismiss()
            } catch (e: Exception) {
                AppLog.debug(e)
            }
        }

        @JvmStatic
        fun ActivityViewModelLazyKt(dialogInterface: DialogInterface) {
            try {
                dialogInterface.dismiss()
            } catch (e: Exception) {
                AppLog.debug(e)
            }
        }

        @JvmStatic
        fun cancelStreamSettings(dialog: AlertDialog) {
            try {
                dialog.dismiss()
            } catch (e: Exception) {
                AppLog.debug(e)
            }
        }

        @JvmStatic
        fun `ActivityViewModelLazyKt$viewModels$1`(dialogInterface: DialogInterface) {
            try {
                dialogInterface.dismiss()
            } catch (e: Exception) {
                AppLog.debug(e)
            }
        }

        @JvmStatic
        fun cancelNewMapping(dialog: AlertDialog) {
            try {
                dialog.dismiss()
            } catch (e: Exception) {
                AppLog.debug(e)
            }
        }

        @JvmStatic
        fun restoreTitle(activity: Ps4ViewActivity) {
            activity.title = activity.titleText
            activity.updateFab()
        }

        @JvmStatic
        fun showMessage(activity: Ps4ViewActivity, title: String, message: String) {
            val alertBuilder = AlertDialog.Builder(activity, 2131886861)
            alertBuilder.setTitle(title)
            alertBuilder.setMessage(message)
            alertBuilder.setPositiveButton("OK", MessageAlertOkClickListener.INSTANCE)
            try {
                val alert = alertBuilder.create()
                alert.show()
            } catch (e: Exception) {
            }
        }

        @JvmStatic
        fun setDefaultImpl(activity: Ps4ViewActivity, code: Int, account: Account, address: String) {
            val alertBuilder = AlertDialog.Builder(activity, 2131886861)
            alertBuilder.setTitle("Connection Failed")
            // Codes -20 to -23 get their own messages, and any other code gets the general
            // connection message. -21 alone offers a retry with the account and address, building
            // its own buttons and returning early.
            when (code) {
                -23 -> alertBuilder.setMessage("Unknown console status.")
                -22 -> alertBuilder.setMessage("Console at address doesn't match the selected account.")
                -21 -> {
                    alertBuilder.setMessage("No console was found at the provided address. Try to force wakeup and connect?")
                    alertBuilder.setNegativeButton("Cancel", RemoteConnectCancelClickListener.INSTANCE)
                    alertBuilder.setPositiveButton("OK", Ps4ViewClickListener(activity, account, address))
                    val remoteConnectAlert = alertBuilder.create()
                    remoteConnectAlert.show()
                    return
                }

                -20 -> alertBuilder.setMessage("The provided address is invalid.")
                else -> alertBuilder.setMessage("Failed to connect to server, check your internet connection and that your unlock purchase has not been cancelled/refunded")
            }
            alertBuilder.setPositiveButton("OK", ConnectFailedOkClickListener.INSTANCE)
            val remoteConnectAlert = alertBuilder.create()
            remoteConnectAlert.show()
        }

        @JvmStatic
        fun asBinder(activity: Ps4ViewActivity, ps5: Boolean) {
            // No dialog while the activity is finishing; the message depends on the console type,
            // and the dialog can only be closed with Yes or No.
            if (!activity.isFinishing) {
                val alertBuilder = AlertDialog.Builder(activity, 2131886861)
                alertBuilder.setTitle(2131821049)
                if (ps5) {
                    alertBuilder.setMessage(2131821048)
                } else {
                    alertBuilder.setMessage(2131821046)
                }
                alertBuilder.setPositiveButton("Yes", `ActivityResultContracts$TakeVideo`(activity))
                alertBuilder.setNegativeButton("No", Ps4ConnectionFailedClickListener.INSTANCE)
                alertBuilder.setCancelable(false)
                val trialAlert = alertBuilder.create()
                trialAlert.show()
            }
        }

        @JvmStatic
        fun showUpdateAlert(activity: Ps4ViewActivity) {
            val updateAlertBuilder = AlertDialog.Builder(activity, androidx.appcompat.R.style.Theme_AppCompat_Dialog)
                .setTitle(2131820918).setMessage(2131820917)
            // OK gets the activity, and Ignore can call ignoreUpdates to turn off the
            // check_for_updates preference.
            updateAlertBuilder.setPositiveButton("OK", UpdateAlertOkClickListener(activity))
            updateAlertBuilder.setNeutralButton("Ignore", UpdateAlertIgnoreClickListener(activity))
            try {
                val updateAlert = updateAlertBuilder.create()
                updateAlert.show()
            } catch (e: Exception) {
            }
        }

        @JvmStatic
        fun showInfoAlert(activity: Ps4ViewActivity) {
            val alertBuilder = AlertDialog.Builder(activity, androidx.appcompat.R.style.Theme_AppCompat_Dialog)
                .setTitle(2131820933).setView(2131492925)
            alertBuilder.setPositiveButton("OK", InfoAlertOkClickListener.INSTANCE)
            val infoAlert = alertBuilder.create()
            // The dialog is shown before the text view is looked up, because its custom layout
            // exists only after show(). LinkMovementMethod makes the links in the HTML text
            // respond to taps.
            infoAlert.show()
            val infoTextView = infoAlert.findViewById<TextView>(2131296985)
            infoTextView?.movementMethod = LinkMovementMethod.getInstance()
            infoTextView?.linksClickable = true
            infoTextView?.text = HtmlCompat.fromHtml(activity.getText(2131820771) as String, 1)
        }
    }
}
