package com.belvinor.repl4y;

import static com.belvinor.repl4y.MainScreenHarness.awaitDialog;
import static com.belvinor.repl4y.MainScreenHarness.message;
import static com.belvinor.repl4y.MainScreenHarness.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.FrameLayout;
import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import com.belvinor.repl4y.controls.ControllerManager;
import com.belvinor.repl4y.ui.ControllerListAdapter;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collection;
import o.MappingNameCreateClickListener;
import o.getContract;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The controller mappings section: list, active mapping, edit, export, import and create. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenMappingsTest {
    /**
     * JUnit builds a new instance for each test, so each test starts its own activity.
     */
    private Ps4ViewActivity activity;
    private ControllerManager manager;

    @Before
    public void setUp() {
        activity = MainScreen.start();
        // Read from the activity's own field, so mappings created here are the ones its list
        // shows.
        manager = (ControllerManager) ReflectionHelpers.getField(activity, "gamepadManager");
    }

    /**
     * Calls onConnectionFailed first so the list is rebuilt before the search. Returns null when
     * no row has the guid, which is how a deleted mapping is detected.
     */
    private ControllerItem row(String guid) {
        activity.onConnectionFailed();
        Collection<ControllerItem> items = Ps4ViewActivity.getControllerItems(activity).collection;
        for (ControllerItem item : items) {
            if (item.getGuid().equals(guid)) {
                return item;
            }
        }
        return null;
    }

    @Test
    public void listedMappingMadeActiveIsTheOneEnabled() {
        // Creates a mapping named "Pad" and returns its guid. A new mapping starts out not
        // enabled.
        String guid = manager.setDefaultImpl("Pad");
        ControllerItem item = row(guid);
        assertEquals("Pad", item.getName());
        assertFalse(item.getEnabled());

        // Enabling a row stores its guid under "activeMapping" in the default preferences.
        activity.controllerEnabledChanged(item, true);
        assertEquals(guid, PreferenceManager.getDefaultSharedPreferences(activity).getString("activeMapping", ""));
        assertTrue(row(guid).getEnabled());
    }

    @Test
    public void aRowRecycledForAnEnabledMappingLeavesThePreviousMappingAlone() {
        String guid = manager.setDefaultImpl("Pad");
        // A plain FrameLayout serves as the parent and 0 as the view type; only the holder's
        // binding is under test.
        ControllerListAdapter.ItemViewholder holder = new ControllerListAdapter(activity)
                .onCreateViewHolder(new FrameLayout(activity), 0);
        holder.bind(row(guid));
        // Rebinding the holder to an enabled item must not fire the old item's enabled listener.
        // If it did, "Pad" would become the active mapping.
        holder.bind(new ControllerItem("Other", "other", true));
        assertNotEquals(guid, PreferenceManager.getDefaultSharedPreferences(activity).getString("activeMapping", ""));
        assertFalse(row(guid).getEnabled());
    }

    @Test
    public void editNeedsAConnectedController() throws Exception {
        // No controller is connected under Robolectric, so clicking the row shows a dialog and
        // starts no editor.
        activity.controllerRowClicked(row(manager.setDefaultImpl("Pad")));
        Dialog noController = awaitDialog(null);
        assertEquals(activity.getString(2131820879), title(noController));
        assertEquals(activity.getString(2131820878), message(noController));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void deleteFromTheRowMenuRemovesTheMappingAndItsRow() {
        String guid = manager.setDefaultImpl("Pad");
        // The activity is made visible so the row's popup menu can be shown and an item chosen
        // from it.
        MainScreen.controller.visible();
        activity.controllerMenuClicked(activity.findViewById(R.id.floatingActionButton), row(guid));
        MainScreen.chooseFromMenu(activity, 2131296340);

        // Each mapping is stored as InputMappings/<guid>.json under the files directory.
        assertFalse(new File(activity.getFilesDir(), "InputMappings/" + guid + ".json").exists());
        assertNull(row(guid));
    }

    @Test
    public void exportedProfileImportsAsANewMappingAndAnOldVersionIsRefused() throws Exception {
        String guid = manager.setDefaultImpl("Pad");
        // A file URI stands for the document the system picker would return.
        File picked = new File(activity.getCacheDir(), "Pad.json");
        // The export menu item remembers the mapping before it opens the picker.
        ReflectionHelpers.setField(activity, "mappingNameArg", guid);
        // Handing result 45 the picked file must write the stored JSON into it unchanged.
        activity.onActivityResult(45, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals(new String(Files.readAllBytes(new File(activity.getFilesDir(), "InputMappings/" + guid + ".json").toPath()),
                StandardCharsets.UTF_8), new String(Files.readAllBytes(picked.toPath()), StandardCharsets.UTF_8));

        // Refreshes the list first, so "before" counts the current rows.
        row(guid);
        // Importing the exported file adds a row rather than replacing "Pad".
        int before = Ps4ViewActivity.getControllerItems(activity).collection.size();
        activity.onActivityResult(46, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals(before + 1, Ps4ViewActivity.getControllerItems(activity).collection.size());

        // Version 1 is refused, even though the rest of the profile is well formed.
        Files.write(picked.toPath(), "{\"guid\":\"x\",\"mappingName\":\"Old\",\"mappings\":[],\"version\":1}"
                .getBytes(StandardCharsets.UTF_8));
        activity.onActivityResult(46, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Dialog refused = awaitDialog(null);
        assertEquals(activity.getString(2131820901), title(refused));
        assertEquals(activity.getString(2131820900), message(refused));
    }

    @Test
    public void createdMappingOpensInTheEditor() {
        EditText name = new EditText(activity);
        name.setText("Arcade stick");
        // The listener is given a dialog that was never shown. Clicking creates the mapping from
        // the text and starts the editor.
        new MappingNameCreateClickListener(new AlertDialog.Builder(activity).create(), activity, name).onClick(name);

        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(getContract.class.getName(), editor.getComponent().getClassName());
        // The editor gets the new guid under "mappingID", and that guid's row carries the typed
        // name.
        assertEquals("Arcade stick", row(editor.getStringExtra("mappingID")).getName());
    }
}
