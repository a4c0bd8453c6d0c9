/*
 * Shows a flat list of input mappings through a ListAdapter whose diffing treats every item as
 * new. Each row's holder receives the shared MappingListCallback when it is created. bind fills in
 * the name and a type label, picks the row's expandable panel by mapping class, and wires the row,
 * map and delete clicks. Clicking the row toggles the item's expanded flag and shows or hides its
 * panel, while delete and map clicks go to the callback if one is set.
 */
package com.belvinor.repl4y.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.belvinor.repl4y.controls.AxisMapping;
import com.belvinor.repl4y.controls.ButtonMapping;
import com.belvinor.repl4y.controls.HotkeyMapping;
import com.belvinor.repl4y.controls.InputMapping;

import o.InputNames;
import o.SubitemHolder;
import o.TouchpadMapping;

public final class MappingListAdapter extends ListAdapter<InputMapping, MappingListAdapter.ItemViewholder> {
   /**
    * Handed to every holder in onCreateViewHolder. Holders check it for null before calling it.
    */
   private final MappingListAdapter.MappingListCallback mappingCallback;

   public final ItemViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(2131492951, parent, false);
      MappingListAdapter.ItemViewholder viewholder = new MappingListAdapter.ItemViewholder(view);
      viewholder.setMappingCallback(this.mappingCallback);
      return viewholder;
   }

   public final void onBindViewHolder(ItemViewholder holder, int position) {
      Object item = this.getItem(position);
      InputMapping mapping = (InputMapping)item;
      holder.bind(mapping);
   }

   public MappingListAdapter(MappingListAdapter.MappingListCallback mappingCallback) {
      super(new MappingDiffCallback());
      this.mappingCallback = mappingCallback;
   }

   public static final class ItemViewholder extends RecyclerView.ViewHolder {
      private MappingListAdapter.MappingListCallback mappingCallback;

      public final MappingListAdapter.MappingListCallback getMappingCallback() {
         return this.mappingCallback;
      }

      public final void setMappingCallback(MappingListAdapter.MappingListCallback mappingCallback) {
         this.mappingCallback = mappingCallback;
      }

      /**
       * -1 means no key is assigned and shows an empty field. Any other code, including other
       * negatives, is looked up by name.
       */
      private final void setButtonFieldMapping(EditText field, int keyCode) {
         if (keyCode != -1) {
            field.setText((CharSequence)InputNames.buttonName(keyCode));
         } else {
            field.setText((CharSequence)"");
         }

      }

      /**
       * Only button mappings get the key field and a map button, which asks the callback for a
       * BUTTON mapping at index 0. Axis, hotkey and touchpad mappings get just a label and a
       * panel, and hotkey and touchpad share the same panel view.
       */
      public final void bind(final InputMapping item) {
         ((AutoScrollingTextView)this.itemView.findViewById(2131296591)).setText((CharSequence)item.getMappingName());
         final TextView deviceText = (AutoScrollingTextView)this.itemView.findViewById(2131296593);
         // Holds the expandable sub-view for the click listener below
         final SubitemHolder subitem = new SubitemHolder();
         // A recycled row may still show another item's panel and map button: both are reset here.
         this.itemView.findViewById(2131296428).setVisibility(8);
         this.itemView.findViewById(2131296395).setVisibility(8);
         this.itemView.findViewById(2131296578).setVisibility(8);
         this.itemView.findViewById(2131296426).setOnClickListener(null);
         if (item instanceof ButtonMapping) {
            subitem.subitemView = this.itemView.findViewById(2131296428);
            EditText mappingField = (EditText)this.itemView.findViewById(2131296427);
            // Removing the key listener stops typing into the field, so it only displays the
            // mapped key.
            mappingField.setKeyListener(null);
            int keyCode = ((ButtonMapping)item).getKeyCode();
            this.setButtonFieldMapping(mappingField, keyCode);
            ((ImageButton)this.itemView.findViewById(2131296426)).setOnClickListener(new View.OnClickListener() {
               public final void onClick(View it) {
                  MappingListAdapter.MappingListCallback mappingCallback = ItemViewholder.this.getMappingCallback();
                  if (mappingCallback != null) {
                     mappingCallback.setMapping(InputType.BUTTON, item, 0);
                  }

               }
            });
            this.itemView.getContext();
            deviceText.setText((CharSequence)"Button");
         } else if (item instanceof AxisMapping) {
            subitem.subitemView = this.itemView.findViewById(2131296395);
            this.itemView.getContext();
            deviceText.setText((CharSequence)"Axis");
         } else if (item instanceof HotkeyMapping) {
            subitem.subitemView = this.itemView.findViewById(2131296578);
            this.itemView.getContext();
            deviceText.setText((CharSequence)"Hotkey");
         } else if (item instanceof TouchpadMapping) {
            subitem.subitemView = this.itemView.findViewById(2131296578);
            this.itemView.getContext();
            deviceText.setText((CharSequence)"Touchpad");
         }
         // Restores the panel from the item's stored expanded flag, where 0 shows it and 8 hides
         // it. Items of none of the four classes have no panel and leave all panels hidden.
         if (subitem.subitemView != null) {
            subitem.subitemView.setVisibility(item.getExpanded() ? 0 : 8);
         }

         this.itemView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
               // Reaches the panel through subitem, which this listener captures. It then uses
               // toggleExpanded's result to show or hide the panel, so the view follows the item's
               // flag.
               View subitemView = (LinearLayout)subitem.subitemView;
               if (subitemView != null) {
                  subitemView.setVisibility(item.toggleExpanded() ? 0 : 8);
               }

            }
         });
         ((ImageButton)this.itemView.findViewById(2131296592)).setOnClickListener(new View.OnClickListener() {
            // Passes the bound item object, not its position, to the delete callback.
            public final void onClick(View it) {
               MappingListAdapter.MappingListCallback mappingCallback = ItemViewholder.this.getMappingCallback();
               if (mappingCallback != null) {
                  mappingCallback.deleteMapping(item);
               }

            }
         });
      }

      public ItemViewholder(View itemView) {
         super(itemView);
      }
   }

   public interface MappingListCallback {
      void deleteMapping(InputMapping item);

      void setMapping(InputType type, InputMapping item, int index);
   }

   public static enum InputType {
      WAIT,
      BUTTON,
      AXIS,
      HOTKEY;
   }
}
