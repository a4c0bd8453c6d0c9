/*
 * Edits the input mappings of one controller config, chosen by the "mappingID" intent extra.
 * onCreate copies that config's mappings into a local list shown in a RecyclerView, and the
 * floating button opens a popup menu whose items open a dialog that builds a new mapping of one
 * input type. setMapping starts a capture and shows the InputDialog, which routes controller
 * events through onJoystickMotion and onButtonKey to the input handler. onInputCaptured writes the
 * captured code into the selected mapping, ends capture with cancelCapture and stores the list
 * with saveMappings. An action mode deletes rows the user has selected.
 */
package o;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.belvinor.repl4y.controls.AxisMapping;
import com.belvinor.repl4y.controls.ButtonMapping;
import com.belvinor.repl4y.controls.ControllerManager;
import com.belvinor.repl4y.controls.HotkeyMapping;
import com.belvinor.repl4y.controls.InputMapping;
import com.belvinor.repl4y.controls.MappingConfig;
import com.belvinor.repl4y.ui.MappingAdapter;
import com.belvinor.repl4y.ui.MappingAdapter.InputType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Capture and list editing share state. setMapping sets selectedMapping, selectedButton, inputType
 * and capturing, and onInputCaptured reads them, so a capture must be started through setMapping
 * before a result arrives.
 */
public final class getContract extends AppCompatActivity implements PopupMenu.OnMenuItemClickListener, InputCallback, MappingAdapter.MappingAdapterCallbacks, InputCaptureListener {
    /**
     * Working list of the config's mappings. selectedMapping indexes into it, and saveMappings
     * writes a copy of it back into the matching config.
     */
    private final ArrayList<InputMapping> mappings = new ArrayList<>();
    private final ActionModeCallback actionModeCallback = new ActionModeCallback();
    private Dialog dialog;
    private ControllerManager gamepadManager;
    private MappingAdapter mappingAdapter;
    private RecyclerView recyclerView;

    /**
     * Guid of the config being edited. It stays empty when the intent extra is present but null.
     */
    private String mappingId = "";


    /**
     * Gates onJoystickMotion and onButtonKey: controller events reach the input handler only while
     * this is true, from setMapping until cancelCapture.
     */
    private boolean capturing;
    /**
     * WAIT marks that no capture is running; onInputCaptured with WAIT only ends capture.
     */
    private InputType inputType = InputType.WAIT;
    /**
     * Slot inside a hotkey or touchpad button list to replace. -1 means the captured code is only
     * appended.
     */
    private int selectedButton = -1;
    private int selectedMapping;
    private SparseArray<Float> axisValues = new SparseArray<>();
    /**
     * Null whenever no action mode is active. enableActionMode starts one only while this is null,
     * and onDestroyActionMode resets it through clearActionMode.
     */
    private ActionMode actionMode;

    /**
     * These static accessors let the lambdas and ActionModeCallback read private fields of an
     * explicitly given instance.
     */
    public static final MappingAdapter getMappingAdapter(getContract contract) {
        return contract.mappingAdapter;
    }

    public static final RecyclerView getRecyclerView(getContract contract) {
        return contract.recyclerView;
    }

    public static final Dialog getDialog(getContract contract) {
        return contract.dialog;
    }

    public static final void clearActionMode(getContract contract) {
        contract.actionMode = null;
    }

    /**
     * Builds the capture dialog, loads the config chosen by the intent and wires up the list and
     * floating button. gamepadManager is set first because every later step that reads it throws
     * if it is missing.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492894);
        ControllerManager.Companion companion = ControllerManager.Companion;
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        this.gamepadManager = companion.getInstance(applicationContext);
        // One InputDialog is created here and reused for every capture. cancelCapture only hides
        // it, and onDestroy dismisses it.
        this.dialog = new InputDialog(this, this);
        Dialog dialog2 = this.dialog;
        if (dialog2 != null) {
            // Window features must be requested before setContentView, so this call has to come
            // before the content is set below.
            dialog2.requestWindowFeature(1);
        }
        Dialog dialog3 = this.dialog;
        if (dialog3 != null) {
            dialog3.setCancelable(true);
        }
        Dialog dialog4 = this.dialog;
        if (dialog4 != null) {
            dialog4.setContentView(2131492912);
        }
        Dialog dialog5 = this.dialog;
        if (dialog5 != null) {
            Window window = dialog5.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
        Dialog dialog6 = this.dialog;
        if (dialog6 != null) {
            // Touches outside the dialog do not close it, so a capture ends only through
            // cancelling, the button below or a captured input.
            dialog6.setCanceledOnTouchOutside(false);
        }
        Dialog dialog7 = this.dialog;
        if (dialog7 != null) {
            dialog7.setOnCancelListener(new CaptureCancelListener(this));
        }
        Dialog dialog8 = this.dialog;
        Button button = dialog8 != null ? (Button) dialog8.findViewById(2131296436) : null;
        if (button != null) {
            button.setOnClickListener(new CaptureCancelClickListener(this));
        }
        String defaultId = this.mappingId;

        // finish() only schedules closing, so the rest of onCreate still runs with mappingId left
        // as the empty string.
        if (getIntent().hasExtra("mappingID")) {
            this.mappingId = getIntent().getStringExtra("mappingID");
            if (this.mappingId == null) {
                this.mappingId = defaultId;
            }
        }
        else {
            this.finish();
        }

        ControllerManager controllerManager = this.gamepadManager;
        if (controllerManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gamepadManager");
            controllerManager = null;
        }
        String title = "";
        // The title comes from the first config whose guid equals mappingId; if no config matches,
        // the title stays empty.
        for (MappingConfig config : controllerManager.mappingConfigs) {
            if (Intrinsics.areEqual((Object) config.getGuid(), (Object) this.mappingId)) {
                title = config.getMappingName();
                break;
            }
        }
        setTitle(title);


        ControllerManager controllerManager2 = this.gamepadManager;
        if (controllerManager2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gamepadManager");
            controllerManager2 = null;
        }
        // Uses the same match as the title loop. The matching config's mappings are copied into
        // the local list, and a null list leaves it empty.
        for (MappingConfig config : controllerManager2.mappingConfigs) {
            if (Intrinsics.areEqual((Object) config.getGuid(), (Object) this.mappingId)) {
                // A config without mappings contributes an empty list
                if (config.getMappings() != null) {
                    mappings.addAll(config.getMappings());
                }
                break;
            }
        }

        // The adapter is handed this same mappings list object, not a copy made here.
        this.mappingAdapter = new MappingAdapter(this, this, this.mappings);
        this.recyclerView = (RecyclerView) findViewById(2131296638);
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null) {
            recyclerView2.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        }
        RecyclerView recyclerView3 = this.recyclerView;
        if (recyclerView3 != null) {
            MappingAdapter mappingAdapter2 = this.mappingAdapter;
            if (mappingAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mappingsListAdapter");
                mappingAdapter2 = null;
            }
            recyclerView3.setAdapter(mappingAdapter2);
        }
        FloatingActionButton floatingActionButton = (FloatingActionButton) findViewById(2131296411);
        if (floatingActionButton != null) {
            // Each click inflates a fresh popup anchored on the clicked view, and its item clicks
            // come back to onMenuItemClick.
            floatingActionButton.setOnClickListener(view -> {
                if (view != null) {
                    PopupMenu popupMenu = new PopupMenu(this, view);
                    popupMenu.inflate(2131558403);
                    popupMenu.setOnMenuItemClickListener(this);
                    popupMenu.show();
                }
            });
        }
    }

    /**
     * Any exception from dismissing is logged and swallowed so teardown continues. The orientation
     * lock is then released even if a capture never ended.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            Dialog dialog2 = this.dialog;
            if (dialog2 != null) {
                dialog2.dismiss();
            }
        } catch (Exception e) {
            AppLog.info(e);
        }
        AppUtils.setOrientationLock(this, false);
    }

    /**
     * Only the action bar home item is handled here, and it acts like back; every other item goes
     * to the default handling.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        super.onBackPressed();
        return true;
    }

    /**
     * Shows the "New Mapping" dialog with a spinner whose entries depend on type: BUTTON and
     * HOTKEY share one array, while AXIS and TOUCHPAD each have their own. Any other type returns
     * after show() without filling the spinner or setting listeners.
     */
    private final void showMappingDialog(InputType type) {
        final AlertDialog mappingDialog = new AlertDialog.Builder(this, androidx.appcompat.R.style.Theme_AppCompat_Dialog).setTitle((CharSequence) "New Mapping").setView(2131492916).create();
        Intrinsics.checkNotNullExpressionValue(mappingDialog, "Builder(this, R.style.Th\u2026og)\n            .create()");
        mappingDialog.show();
        ArrayAdapter<CharSequence> arrayAdapter = null;
        final Spinner spinner = (Spinner) mappingDialog.findViewById(2131296529);
        Button button = (Button) mappingDialog.findViewById(2131296438);
        Button button2 = (Button) mappingDialog.findViewById(2131296732);
        switch (type) {
            case BUTTON:
            case HOTKEY:
                arrayAdapter = ArrayAdapter.createFromResource(this, 2130903044, android.R.layout.simple_spinner_dropdown_item);
                break;
            case AXIS:
                arrayAdapter = ArrayAdapter.createFromResource(this, 2130903040, android.R.layout.simple_spinner_dropdown_item);
                break;
            case TOUCHPAD:
                arrayAdapter = ArrayAdapter.createFromResource(this, 2130903052, android.R.layout.simple_spinner_dropdown_item);
                break;
            default:
                return;
        }
        Intrinsics.checkNotNullExpressionValue(arrayAdapter, "when (type) {\n          \u2026 else -> return\n        }");
        final ArrayAdapter<CharSequence> arrayAdapter2 = arrayAdapter;
        arrayAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        if (spinner != null) {
            spinner.setAdapter(arrayAdapter);
        }
        if (button != null) {
            // The first button only closes the dialog, going through dismissDialog so that a
            // failing dismiss is logged.
            button.setOnClickListener(v -> dismissDialog(mappingDialog));
        }
        if (button2 != null) {
            button2.setOnClickListener(new AddMappingClickListener(mappingDialog, type, this, spinner, arrayAdapter2));
        }
    }

    /**
     * Starts capturing input for mappings[mappingIndex]; index picks the button slot for hotkey
     * and touchpad mappings. Orientation is locked and all selection fields are set before the
     * handler is told to capture, so any result reaching onInputCaptured sees the new selection.
     */
    @Override
    public final void setMapping(@org.jetbrains.annotations.NotNull InputType type, int mappingIndex, int index) {
        Intrinsics.checkNotNullParameter(type, "type");
        AppUtils.setOrientationLock(this, true);
        this.selectedMapping = mappingIndex;
        this.selectedButton = index;
        this.inputType = type;
        this.axisValues.clear();
        this.capturing = true;
        ControllerManager controllerManager = this.gamepadManager;
        if (controllerManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gamepadManager");
            controllerManager = null;
        }
        controllerManager.inputHandler.setEventListener(this);
        ControllerManager controllerManager2 = this.gamepadManager;
        if (controllerManager2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gamepadManager");
            controllerManager2 = null;
        }
        // captureInput receives true for every type except AXIS.
        controllerManager2.inputHandler.captureInput(this.inputType != InputType.AXIS);
        // Button-like types show one prompt view and hide the other, and AXIS swaps them. The
        // hidden view is made invisible rather than gone, so the layout keeps its size.
        switch (type) {
            case BUTTON:
            case HOTKEY:
            case TOUCHPAD:
                Dialog dialog2 = this.dialog;
                TextView textView = dialog2 != null ? (TextView) dialog2.findViewById(2131296429) : null;
                if (textView != null) {
                    textView.setVisibility(0);
                }
                Dialog dialog3 = this.dialog;
                TextView textView2 = dialog3 != null ? (TextView) dialog3.findViewById(2131296396) : null;
                if (textView2 != null) {
                    textView2.setVisibility(4);
                    break;
                }
                break;
            case AXIS:
                Dialog dialog4 = this.dialog;
                TextView textView3 = dialog4 != null ? (TextView) dialog4.findViewById(2131296429) : null;
                if (textView3 != null) {
                    textView3.setVisibility(4);
                }
                Dialog dialog5 = this.dialog;
                TextView textView4 = dialog5 != null ? (TextView) dialog5.findViewById(2131296396) : null;
                if (textView4 != null) {
                    textView4.setVisibility(0);
                    break;
                }
                break;
            // Any other type, WAIT included, undoes the capture already started above and never
            // shows the dialog.
            default:
                cancelCapture();
                return;
        }
        Dialog dialog6 = this.dialog;
        if (dialog6 != null) {
            dialog6.show();
        }
    }

    /**
     * Writes a captured code into mappings[selectedMapping] according to inputType, then ends
     * capture and saves. The casts assume setMapping was called with the type that matches the
     * stored mapping; a mismatch throws ClassCastException.
     */
    @Override
    public final void onInputCaptured(int code) {
        switch (this.inputType) {
            case BUTTON:
                InputMapping inputMapping = this.mappings.get(this.selectedMapping);
                Intrinsics.checkNotNull(inputMapping, "null cannot be cast to non-null type com.belvinor.repl4y.controls.ButtonMapping");
                ((ButtonMapping) inputMapping).setKeyCode(code);
                cancelCapture();
                saveMappings();
                return;
            case HOTKEY:
                InputMapping inputMapping2 = this.mappings.get(this.selectedMapping);
                Intrinsics.checkNotNull(inputMapping2, "null cannot be cast to non-null type com.belvinor.repl4y.controls.HotkeyMapping");
                HotkeyMapping hotkeyMapping = (HotkeyMapping) inputMapping2;
                // For hotkeys, the entry picked by selectedButton is dropped before the code is
                // appended. With selectedButton -1, the code is only appended.
                if (this.selectedButton >= 0) {
                    hotkeyMapping.getButtons().remove(this.selectedButton);
                }
                hotkeyMapping.getButtons().add(code);
                cancelCapture();
                saveMappings();
                return;
            case AXIS:
                InputMapping inputMapping3 = this.mappings.get(this.selectedMapping);
                Intrinsics.checkNotNull(inputMapping3, "null cannot be cast to non-null type com.belvinor.repl4y.controls.AxisMapping");
                ((AxisMapping) inputMapping3).setAxis_id(code);
                cancelCapture();
                saveMappings();
                return;
            case TOUCHPAD:
                // The touchpad branch uses a plain cast and the buttons field directly, with the
                // same drop-then-append rule as hotkeys.
                TouchpadMapping touchpadMapping = (TouchpadMapping) this.mappings.get(this.selectedMapping);
                if (this.selectedButton >= 0) {
                    touchpadMapping.buttons.remove(this.selectedButton);
                }
                touchpadMapping.buttons.add(code);
                cancelCapture();
                saveMappings();
                return;
            default:
                cancelCapture();
                return;
        }
    }

    /**
     * The handler stops capturing and the flags reset at once, so new events are ignored even
     * before the dialog disappears. Hiding the dialog and releasing the orientation lock go
     * through runOnMainThread.
     */
    private final void cancelCapture() {
        ControllerManager controllerManager = this.gamepadManager;
        if (controllerManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gamepadManager");
            controllerManager = null;
        }
        controllerManager.inputHandler.cancelCaptureInput();
        this.capturing = false;
        this.inputType = InputType.WAIT;
        AppUtils.runOnMainThread(this, () -> {
            Dialog captureDialog = getContract.getDialog(this);
            if (captureDialog != null) {
                captureDialog.hide();
            }
            AppUtils.setOrientationLock(this, false);
            return Unit.INSTANCE;
        });
    }

    /**
     * Writes a fresh copy of mappings into the first config whose guid equals mappingId and
     * persists it; if no config matches, nothing is stored. The list refresh runs either way: it
     * is sent to the main thread and then posted on the RecyclerView, so it runs after the current
     * message finishes.
     */
    @Override
    public final void saveMappings() {
        ControllerManager controllerManager = this.gamepadManager;
        if (controllerManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gamepadManager");
            controllerManager = null;
        }
        String id = this.mappingId;
        // Copying means later edits to mappings do not change the stored config until the next
        // save.
        List mutableList = CollectionsKt.toMutableList(mappings);
        Intrinsics.checkNotNullParameter(id, "mappingId");
        Intrinsics.checkNotNullParameter(mutableList, "newMappings");
        Iterator iterator = ((Iterable) controllerManager.mappingConfigs).iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            MappingConfig config = (MappingConfig) iterator.next();
            if (Intrinsics.areEqual((Object) config.getGuid(), (Object) id)) {
                config.setMappings(mutableList);
                controllerManager.persist();
                break;
            }
        }
        AppUtils.runOnMainThread(this, () -> {
            RecyclerView list = getContract.getRecyclerView(this);
            if (list != null) {
                list.post(() -> {
                    MappingAdapter adapter = getContract.getMappingAdapter(this);
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mappingsListAdapter");
                        adapter = null;
                    }
                    adapter.notifyDataSetChanged();
                });
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Maps four popup item ids to input types. A null item or any other id returns false, leaving
     * the click unhandled.
     */
    @Override
    public final boolean onMenuItemClick(@org.jetbrains.annotations.Nullable MenuItem item) {
        if (item != null && item.getItemId() == 2131296331) {
            showMappingDialog(InputType.BUTTON);
        } else if (item != null && item.getItemId() == 2131296323) {
            showMappingDialog(InputType.AXIS);
        } else if (item != null && item.getItemId() == 2131296344) {
            showMappingDialog(InputType.HOTKEY);
        } else if (item == null || item.getItemId() != 2131296357) {
            return false;
        } else {
            showMappingDialog(InputType.TOUCHPAD);
        }
        return true;
    }

    /**
     * Forwards motion to the input handler only while capturing and while the manager is not
     * paused. It returns whether the handler consumed the event, so InputDialog otherwise falls
     * back to its own handling.
     */
    @Override
    public final boolean onJoystickMotion(@org.jetbrains.annotations.NotNull MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (this.capturing) {
            ControllerManager controllerManager = this.gamepadManager;
            if (controllerManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("gamepadManager");
                controllerManager = null;
            }
            Intrinsics.checkNotNullParameter(event, "event");
            if (!controllerManager.getInputPaused() && controllerManager.inputHandler.handleJoystickMotionEvent(event)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same gate as onJoystickMotion. Unconsumed events go to the activity's onKeyDown,
     * for key-up events too, since InputDialog routes both directions here.
     */
    @Override
    public final boolean onButtonKey(int keyCode, @org.jetbrains.annotations.NotNull KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (this.capturing) {
            ControllerManager controllerManager = this.gamepadManager;
            if (controllerManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("gamepadManager");
                controllerManager = null;
            }
            Intrinsics.checkNotNullParameter(event, "event");
            if (!controllerManager.getInputPaused() && controllerManager.inputHandler.handleButtonEvent(event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Starts action mode on the first call only, then sets the title to the selection count; for
     * example, count 3 shows "3". invalidate makes the framework call onPrepareActionMode again.
     */
    @Override
    public final void enableActionMode(int count) {
        if (this.actionMode == null) {
            this.actionMode = startSupportActionMode(this.actionModeCallback);
        }
        ActionMode actionMode2 = this.actionMode;
        if (actionMode2 != null) {
            actionMode2.setTitle((CharSequence) String.valueOf(count));
        }
        ActionMode actionMode3 = this.actionMode;
        if (actionMode3 != null) {
            actionMode3.invalidate();
        }
    }

    /**
     * finish() leads to onDestroyActionMode, which clears the field. Nothing happens when no
     * action mode is active.
     */
    @Override
    public final void disableActionMode() {
        ActionMode actionMode2 = this.actionMode;
        if (actionMode2 != null) {
            actionMode2.finish();
        }
    }

    /**
     * Ends any running capture on the given activity.
     */
    public static void onCancelClicked(getContract contract) {
        Intrinsics.checkNotNullParameter(contract, "this$0");
        contract.cancelCapture();
    }

    /**
     * A failing dismiss is logged and swallowed instead of propagated.
     */
    public static void dismissDialog(AlertDialog alertDialog) {
        Intrinsics.checkNotNullParameter(alertDialog, "$dialog");
        try {
            alertDialog.dismiss();
        } catch (Exception e) {
            AppLog.info(e);
        }
    }

    /**
     * Builds a new mapping from the "New Mapping" dialog. The type picks the mapping class and the
     * value array, and the spinner supplies the name and the position. BUTTON, HOTKEY and unknown
     * types share one value array.
     */
    public static void addMapping(AlertDialog alertDialog, InputType type, getContract contract, Spinner spinner, ArrayAdapter arrayAdapter) {
        InputMapping inputMapping;
        int[] values;
        Intrinsics.checkNotNullParameter(alertDialog, "$dialog");
        Intrinsics.checkNotNullParameter(type, "$type");
        Intrinsics.checkNotNullParameter(contract, "this$0");
        Intrinsics.checkNotNullParameter(arrayAdapter, "$arrayAdapter");
        try {
            alertDialog.dismiss();
        } catch (Exception e) {
            AppLog.info(e);
        }
        switch (type) {
            case BUTTON:
                inputMapping = new ButtonMapping();
                break;
            case HOTKEY:
                inputMapping = new HotkeyMapping();
                break;
            case AXIS:
                inputMapping = new AxisMapping();
                break;
            case TOUCHPAD:
                inputMapping = new TouchpadMapping();
                break;
            default:
                inputMapping = new ButtonMapping();
                break;
        }
        switch (type) {
            case AXIS:
                values = contract.getResources().getIntArray(2130903041);
                break;
            case TOUCHPAD:
                values = contract.getResources().getIntArray(2130903053);
                break;
            default:
                values = contract.getResources().getIntArray(2130903043);
                break;
        }
        Intrinsics.checkNotNullExpressionValue(values, "when (type) {\n          \u2026ton_values)\n            }");
        // String.valueOf turns a missing spinner or a null selection into the name "null".
        inputMapping.setMappingName(String.valueOf(spinner != null ? spinner.getSelectedItem() : null));
        if (contract.gamepadManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gamepadManager");
        }

        Spinner spinner2 = spinner;
        // ArrayAdapter.getItemId returns the position it is given, so the id is built from
        // values[position] itself; for example, position 2 uses values[2]. Without a spinner,
        // position 0 is used. The value array needs at least as many entries as the spinner shows.
        final int position = spinner2 != null ? spinner2.getSelectedItemPosition() : 0;
        inputMapping.setMapping_id(ControllerManager.createMappingId((int) arrayAdapter.getItemId(values[position])));
        // The mapping is added and saved before the adapter is told about it. saveMappings also
        // posts a full refresh of the list.
        contract.mappings.add(inputMapping);
        contract.saveMappings();
        MappingAdapter mappingAdapter2 = contract.mappingAdapter;
        if (mappingAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mappingsListAdapter");
            mappingAdapter2 = null;
        }
        mappingAdapter2.addMapping(type, inputMapping);
    }

    /**
     * Like onCancelClicked, this ends any running capture when the dialog is cancelled.
     */
    public static void onDialogDismissed(getContract contract) {
        Intrinsics.checkNotNullParameter(contract, "this$0");
        contract.cancelCapture();
    }

    /**
     * Runs the contextual bar used to delete selected rows; contract holds the enclosing activity.
     */
    final class ActionModeCallback implements ActionMode.Callback {
        private final getContract contract;

        ActionModeCallback() {
            Intrinsics.checkNotNullParameter(getContract.this, "this$0");
            this.contract = getContract.this;
        }

        /**
         * Inflates the action mode menu; returning true keeps the mode open.
         */
        @Override
        public boolean onCreateActionMode(@org.jetbrains.annotations.NotNull ActionMode actionMode, @org.jetbrains.annotations.NotNull Menu menu) {
            Intrinsics.checkNotNullParameter(actionMode, "mode");
            Intrinsics.checkNotNullParameter(menu, "menu");
            actionMode.getMenuInflater().inflate(2131558405, menu);
            return true;
        }

        /**
         * Returning false reports that the menu needed no update.
         */
        @Override
        public boolean onPrepareActionMode(@org.jetbrains.annotations.NotNull ActionMode mode, @org.jetbrains.annotations.NotNull Menu menu) {
            Intrinsics.checkNotNullParameter(mode, "mode");
            Intrinsics.checkNotNullParameter(menu, "menu");
            return false;
        }

        /**
         * Only the delete item is handled. The adapter removes the selected rows, the list is
         * saved, and the mode is finished, which triggers onDestroyActionMode.
         */
        @Override
        public boolean onActionItemClicked(@org.jetbrains.annotations.NotNull ActionMode mode, @org.jetbrains.annotations.NotNull MenuItem item) {
            Intrinsics.checkNotNullParameter(mode, "mode");
            Intrinsics.checkNotNullParameter(item, "item");
            if (item.getItemId() != 2131296339) {
                return false;
            }
            MappingAdapter adapter = getContract.getMappingAdapter(this.contract);
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mappingsListAdapter");
                adapter = null;
            }
            adapter.deleteSelected();
            this.contract.saveMappings();
            mode.finish();
            return true;
        }

        /**
         * Clears the selections and the activity's actionMode field so the next enableActionMode
         * starts a new mode. The animation reset is posted to run after the list's pending work.
         */
        @Override
        public void onDestroyActionMode(@org.jetbrains.annotations.NotNull ActionMode actionMode) {
            Intrinsics.checkNotNullParameter(actionMode, "mode");
            MappingAdapter adapter = getContract.getMappingAdapter(this.contract);
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mappingsListAdapter");
                adapter = null;
            }
            adapter.clearChoices();
            getContract.clearActionMode(this.contract);
            RecyclerView list = getContract.getRecyclerView(this.contract);
            if (list != null) {
                RecyclerView recyclerView = list;
                final getContract owner = this.contract;
                recyclerView.post(() -> {
                    MappingAdapter ownerAdapter = getContract.getMappingAdapter(owner);
                    if (ownerAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mappingsListAdapter");
                        ownerAdapter = null;
                    }
                    ownerAdapter.resetAnimationIndex();
                });
            }
        }
    }

    // Dialog shown while capturing; forwards controller input to the callback first
    public static final class InputDialog extends Dialog {
        /**
         * Set once in the constructor; the activity passes itself.
         */
        private final InputCallback inputCallback;

        public InputDialog(InputCallback inputCallback2, Context context) {
            super(context);
            Intrinsics.checkNotNullParameter(inputCallback2, "inputCallback");
            Intrinsics.checkNotNullParameter(context, "context");
            this.inputCallback = inputCallback2;
        }

        /**
         * The || stops at the callback's true, so Dialog's own handling runs only for events the
         * callback did not consume.
         */
        @Override
        public final boolean onGenericMotionEvent(MotionEvent motionEvent) {
            Intrinsics.checkNotNullParameter(motionEvent, "event");
            return this.inputCallback.onJoystickMotion(motionEvent) || super.onGenericMotionEvent(motionEvent);
        }

        /**
         * Key-up and key-down events both go to onButtonKey.
         */
        @Override
        public final boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
            Intrinsics.checkNotNullParameter(keyEvent, "event");
            return this.inputCallback.onButtonKey(keyCode, keyEvent) || super.onKeyUp(keyCode, keyEvent);
        }

        @Override
        public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
            Intrinsics.checkNotNullParameter(keyEvent, "event");
            return this.inputCallback.onButtonKey(keyCode, keyEvent) || super.onKeyDown(keyCode, keyEvent);
        }
    }
}
