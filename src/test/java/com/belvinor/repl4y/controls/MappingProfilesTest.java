package com.belvinor.repl4y.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.belvinor.repl4y.R;
import com.belvinor.repl4y.ui.ChildMappingViewHolder;
import com.belvinor.repl4y.ui.MappingAdapter;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import o.getContract;

/** Profiles in InputMappings/<guid>.json, as the store keeps them and the mapping editor shows them. */
@RunWith(RobolectricTestRunner.class)
public class MappingProfilesTest {
    private ControllerManager manager;
    private File dir;

    @Before
    public void setUp() {
        Context app = RuntimeEnvironment.getApplication();
        manager = ControllerManager.Companion.getInstance(app);
        // The store is one per process; its files live under the context it was made with.
        dir = new File(manager.getInputControllerManager().getCtx().getFilesDir(), "InputMappings");
        manager.asBinder();
    }

    private getContract openEditor(String guid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), getContract.class)
                .putExtra("mappingID", guid);
        ActivityController<getContract> controller = Robolectric.buildActivity(getContract.class, intent).setup();
        return controller.get();
    }

    @Test
    public void importedProfileShowsInTheEditorAfterReload() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The returned guid names the profile's file in the InputMappings directory.
        String guid = manager.asInterface(app.getResources().openRawResource(R.raw.generic));
        assertTrue(new File(dir, guid + ".json").exists());

        // asBinder runs a second time, so everything the editor shows below must still hold after
        // that call.
        manager.asBinder();
        getContract editor = openEditor(guid);
        RecyclerView list = editor.findViewById(R.id.mapping_list);
        MappingAdapter adapter = (MappingAdapter) list.getAdapter();
        assertEquals("Generic", editor.getTitle().toString());
        // The imported profile has 25 groups. Group 17 is LeftStickX with a deadzone of exactly
        // 0.1 (tolerance 0).
        assertEquals(25, adapter.getGroups().size());
        assertEquals("Cross", adapter.getGroups().get(0).getTitle());
        AxisMapping stick = (AxisMapping) adapter.getGroups().get(17);
        assertEquals(ControllerManager.InputType.LeftStickX, stick.getMapping_id());
        assertEquals(0.1f, stick.getDeadzone(), 0f);

        // A child row recycled for another axis leaves the previous axis's inverted flag alone.
        AxisMapping other = (AxisMapping) adapter.getGroups().get(18);
        other.setInverted(true);
        ChildMappingViewHolder holder = (ChildMappingViewHolder) adapter.onCreateChildViewHolder(list, 4);
        // Binding stick first makes it the holder's previous item. Binding other, which is
        // inverted, must leave stick's flag false.
        holder.setup("Left stick X", stick, 0);
        holder.setup("Left stick Y", other, 0);
        assertFalse(stick.getInverted());
    }

    @Test
    public void buttonCapturedFromAControllerIsSaved() throws Exception {
        String guid = manager.setDefaultImpl("Pad");
        getContract editor = openEditor(guid);

        editor.onMenuItemClick(new RoboMenuItem(R.id.add_button));
        Dialog newMapping = ShadowDialog.getLatestDialog();
        ((Button) newMapping.findViewById(R.id.new_mapping_add)).performClick();
        // Runs the posted work from the add click before a key is sent to the capture dialog.
        ShadowLooper.idleMainLooper();

        // A key from a keyboard-class device goes to SDL, whose capture hands it back.
        KeyEvent press = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A, 0, 0, -1, 0, 0,
                InputDevice.SOURCE_KEYBOARD);
        assertTrue(getContract.getDialog(editor).onKeyDown(KeyEvent.KEYCODE_BUTTON_A, press));
        ShadowLooper.idleMainLooper();

        String saved = new String(Files.readAllBytes(new File(dir, guid + ".json").toPath()), StandardCharsets.UTF_8);
        // 96 is KeyEvent.KEYCODE_BUTTON_A. The new profile's first mapping is DpadUp, and it has
        // to be written to disk exactly as shown.
        assertTrue(saved, saved.contains("{\"type\":\"BUTTON\",\"keyCode\":96,\"mapping_id\":\"DpadUp\",\"mappingName\":\"D-pad up\"}"));
        manager.asBinder();
        // If no loaded config has this guid, the loop asserts nothing.
        for (MappingConfig config : manager.mappingConfigs) {
            if (config.getGuid().equals(guid)) {
                assertEquals(96, ((ButtonMapping) config.getMappings().get(0)).getKeyCode());
            }
        }
    }
}
