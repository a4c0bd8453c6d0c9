package com.belvinor.repl4y.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belvinor.repl4y.ControllerItem;
import org.junit.Test;

/** A controller keeps its row while its guid stays, and the row is redrawn when a field changes. */
public class ControllerDiffCallbackTest {
    @Test
    public void sameGuidIsTheSameRowAndChangedFieldsRedrawIt() {
        ControllerDiffCallback diff = new ControllerDiffCallback();
        ControllerItem pad = new ControllerItem("Pad", "guid-1", true);

        // Identity depends only on the guid. A different name and flag still count as the same
        // row.
        assertTrue(diff.areItemsTheSame(pad, new ControllerItem("Renamed pad", "guid-1", false)));
        assertFalse(diff.areItemsTheSame(pad, new ControllerItem("Pad", "guid-2", true)));
        assertTrue(diff.areContentsTheSame(pad, new ControllerItem("Pad", "guid-1", true)));
        // The boolean field is part of the contents, so changing it alone triggers a redraw.
        assertFalse(diff.areContentsTheSame(pad, new ControllerItem("Pad", "guid-1", false)));
    }
}
