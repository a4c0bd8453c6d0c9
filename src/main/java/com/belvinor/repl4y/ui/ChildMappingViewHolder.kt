/*
 * Binds one child row of an expandable list of input mappings, and setup must run on every bind
 * because it replaces the stored group, index and listeners. For an AxisMapping it wires a
 * deadzone seek bar, shown as 1–100 and stored as a fraction, and an invert checkbox, both writing
 * into the group. For touchpad and hotkey groups it shows an add button on the last child only.
 * Edits are reported through ChildMappingCallbacks.mappingUpdated, and deadzone edits only when a
 * drag ends.
 */
package com.belvinor.repl4y.ui

import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.belvinor.repl4y.R
import com.belvinor.repl4y.controls.AxisMapping
import com.belvinor.repl4y.controls.HotkeyMapping
import com.belvinor.repl4y.ui.ExpandableRecyclerView.models.ExpandableGroup
import com.belvinor.repl4y.ui.ExpandableRecyclerView.viewholders.ChildViewHolder
import o.TouchpadMapping

class ChildMappingViewHolder(itemView: View, private val callbacks: ChildMappingCallbacks) : ChildViewHolder(itemView), SeekBar.OnSeekBarChangeListener {
    private val mappingName: TextView? = itemView.findViewById(R.id.txt_input_mapping_name)
    private val mappingMenu: ImageView? = itemView.findViewById(R.id.btn_input_mapping_menu)
    /**
     * The axis views are looked up only when the row is bound to an AxisMapping.
     */
    private var axisDeadzone: SeekBar? = null
    private var axisInverted: CheckBox? = null
    private var axisDeadzoneLabel: TextView? = null
    private var group: ExpandableGroup? = null
    /**
     * Stays -1 until setup runs.
     */
    private var childIndex: Int = -1

    fun setup(name: String, group: ExpandableGroup, childIndex: Int) {
        mappingName?.text = name
        this.group = group
        this.childIndex = childIndex
        mappingMenu?.setOnClickListener {
            // The callback receives the group and index captured by this setup call.
            callbacks.childMenuClicked(mappingMenu, group, childIndex)
        }
        if (group is AxisMapping) {
            axisDeadzoneLabel = itemView.findViewById(R.id.txt_deadzone_value)
            axisDeadzone = itemView.findViewById(R.id.deadzone)
            axisInverted = itemView.findViewById(R.id.chk_axis_invert)
            // The lower bound of 1 can only be set on API 26 and up; on older versions
            // onProgressChanged pushes 0 back to 1.
            axisDeadzone?.max = 100
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                axisDeadzone?.min = 1
            }
            // Deadzone 0.25 becomes progress 25; toInt truncates, so 0.255 also gives 25.
            axisDeadzone?.progress = (group.deadzone * 100).toInt()
            axisDeadzone?.setOnSeekBarChangeListener(this)
            axisDeadzoneLabel?.text = itemView.resources.getString(R.string.done_editing_deadzone, axisDeadzone?.progress)
            // A recycled row still holds the previous group's listener: drop it before the check.
            axisInverted?.setOnCheckedChangeListener(null)
            axisInverted?.isChecked = group.inverted
            axisInverted?.setOnCheckedChangeListener { _, b ->
                group.inverted = b
                callbacks.mappingUpdated()
            }
        } else if( group is TouchpadMapping) {
            // For a group of 3 items only childIndex 2 passes, so the add button sits under the
            // last child.
            if (group.getItemCount() == childIndex + 1) {
                // Set in both branches so a recycled row does not keep the previous row's
                // visibility.
                itemView.findViewById<FrameLayout>(R.id.input_mappings).visibility = View.VISIBLE
                val mappingAdd = itemView.findViewById<ImageView>(R.id.btn_input_mapping_add)
                mappingAdd.setOnClickListener {
                    callbacks.touchpadAddClicked(group)
                }
            } else {
                itemView.findViewById<FrameLayout>(R.id.input_mappings).visibility = View.GONE
            }
        } else if (group is HotkeyMapping) {
            if(group.getItemCount() == childIndex + 1) {
                itemView.findViewById<FrameLayout>(R.id.input_mappings).visibility = View.VISIBLE
                val mappingAdd = itemView.findViewById<ImageView>(R.id.btn_input_mapping_add)
                mappingAdd.setOnClickListener {
                    callbacks.hotkeyAddClicked(group)
                }
            } else {
                itemView.findViewById<FrameLayout>(R.id.input_mappings).visibility = View.GONE
            }
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Setting progress to 1 calls this method again with 1, which then only refreshes the
        // label.
        if (progress <= 0) {
            seekBar?.progress = 1
        }
        // The label reads the axis seek bar held by this row, not the seekBar argument.
        axisDeadzoneLabel?.text = itemView.resources.getString(R.string.done_editing_deadzone, axisDeadzone?.progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    /**
     * The group is written once the touch is released: progress 40 stores 0.4f. The cast holds
     * because this listener is attached only in the AxisMapping branch.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        seekBar?.let {
            (group as AxisMapping).deadzone = it.progress.toFloat() / 100.0f
            callbacks.mappingUpdated()
        }
    }

    /**
     * Implemented by the list's owner, which handles menus, additions and saving after a mapping
     * changes.
     */
    interface ChildMappingCallbacks {
        fun childMenuClicked(view: View, group: ExpandableGroup, index: Int)
        fun hotkeyAddClicked(group: ExpandableGroup)
        fun touchpadAddClicked(group: ExpandableGroup)
        fun mappingUpdated()
    }
}
