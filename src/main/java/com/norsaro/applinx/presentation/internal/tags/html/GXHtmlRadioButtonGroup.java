/*
 * Models a radio-button group as a text-value item list, a selected value and an alignment, and
 * draws it as an HTML table. renderInto builds that table through GXHtmlTagFactory, turning each
 * item into a radio-button cell followed by a label cell, then renders the table and recycles it.
 * initialize prepares the object for reuse by clearing the item list in place, dropping the
 * selection and setting alignment to 1. copyFrom takes the selection and the item list from
 * another group, so both tags then refer to the same list object.
 */
package com.norsaro.applinx.presentation.internal.tags.html;

import com.norsaro.applinx.presentation.internal.GXStringList;
import com.norsaro.applinx.presentation.internal.tags.GXTagImpl;
import com.norsaro.applinx.presentation.internal.tags.GXTagUtil;
import com.norsaro.applinx.presentation.tags.GXIRadioButtonGroupTag;
import com.norsaro.applinx.presentation.tags.GXIRadioButtonTag;
import com.norsaro.applinx.presentation.tags.GXITableCellTag;
import com.norsaro.applinx.presentation.tags.GXITableRowTag;
import com.norsaro.applinx.presentation.tags.GXITableTag;
import com.norsaro.applinx.presentation.tags.GXITag;
import com.norsaro.applinx.presentation.tags.html.GXHtmlTagFactory;
import com.norsaro.util.collections.GXTextValueList;

/**
 * This model represents an HTML radiobuttongroup tag.
 * @exclude
 */
public class GXHtmlRadioButtonGroup extends GXHtmlTag implements GXIRadioButtonGroupTag
{
   /**
    * The text-value list of items.
    */
   private GXTextValueList items;

   /**
    * The value of the selected radioButton.
    */
   private String selectedValue;

   /**
    * The alignment of information
    */
   private int alignment;

   /**
    * <p>Constructor</p>
    * @param tagId The id of the tag.
    */
   public GXHtmlRadioButtonGroup(String tagId)
   {
      super(tagId);
   }

   /**
    * @see com.norsaro.applinx.presentation.tags.GXIRadioButtonGroupTag#getAlignment()
    */
   public int getAlignment()
   {
      return alignment;
   }

   /**
    * @see com.norsaro.applinx.presentation.tags.GXIRadioButtonGroupTag#setAlignment(int)
    */
   public void setAlignment(int alignment)
   {
      this.alignment = alignment;
   }

   /**
    * @see com.norsaro.applinx.presentation.tags.GXIRadioButtonGroupTag#getItems()
    */
   public GXTextValueList getItems()
   {
      // The list is created on first access, so getItems never returns null; once it exists,
      // initialize clears it instead of discarding it.
      if (items == null)
      {
         items = new GXTextValueList();
      }
      return items;
   }

   /**
    * @see com.norsaro.applinx.presentation.tags.GXIRadioButtonGroupTag#getSelectedValue()
    */
   public String getSelectedValue()
   {
      return selectedValue;
   }

   /**
    * @see com.norsaro.applinx.presentation.tags.GXIRadioButtonGroupTag#setSelectedValue(java.lang.String)
    */
   public void setSelectedValue(String value)
   {
      this.selectedValue = value;
   }

   /**
    * @see com.norsaro.applinx.presentation.tags.GXIRadioButtonGroupTag#getLength()
    */
   public int getLength()
   {
      return super.getLength();
   }

   /**
    * @see com.norsaro.applinx.presentation.internal.GXIRecyclable#initialize()
    */
   public void initialize()
   {
      super.initialize();
      // The list is only cleared if it was ever created; a group that never touched its items
      // keeps a null field.
      if (items != null)
      {
         items.initialize();
      }
      selectedValue = null;
      // Any nonzero alignment puts every item in one row, so after a reset the group renders
      // horizontally; 0 gives one row per item.
      alignment = 1;
   }

   /**
    * @see com.norsaro.applinx.presentation.internal.tags.GXTagImpl#renderInto(java.lang.StringBuffer)
    */
   public void renderInto(StringBuffer result)
   {
      // The table takes this tag's attributes and offsets, so it is positioned and styled where
      // the group itself would be.
      GXITableTag table = GXHtmlTagFactory.instance().newTable();
      GXTagUtil.cloneAttributes(this, table);
      table.setOffsetLeft(this.getOffsetLeft());
      table.setOffsetTop(this.getOffsetTop());
      // The row stays null until the first item, so an empty item list renders an empty table with
      // no rows.
      GXITableRowTag row = null;
      for (int i = 0; i < this.getItems().getCount(); i++)
      {
         // Alignment 0 starts a new row for every item
         if (this.getAlignment() == 0 || i == 0)
         {
            // For example, three items with alignment 0 give three rows of two cells each, while
            // alignment 1 gives a single row of six cells.
            row = GXHtmlTagFactory.instance().newTableRow();
            table.getRows().add(row);
         }
         GXITableCellTag cell = GXHtmlTagFactory.instance().newTableCell();
         GXIRadioButtonTag radio = GXHtmlTagFactory.instance().newRadioButton(getId(), this.getItems().getValue(i));
         // A button is checked only when its checked value equals the selected value, so a null
         // selection leaves every button unchecked.
         if (radio.getCheckedValue() != null && radio.getCheckedValue().equals(this.getSelectedValue()))
         {
            radio.setChecked(true);
         }
         cell.getChildren().add(radio);
         row.getCells().add(cell);
         // The second cell of each pair holds the item's display text next to its button.
         cell = GXHtmlTagFactory.instance().newTableCell();
         cell.setText(this.getItems().getText(i));
         row.getCells().add(cell);
      }
      ((GXTagImpl) table).setParent(getParent());

      // Add css classes to table rendering
      GXStringList css = this.getCssClasses();
      // Each call adds the CSS class to the table's class list (GXHtmlTag.setAttribute).
      for (int i = 0; i < css.getCount(); i++)
      {
         table.setAttribute("class", css.get(i));
      }
      ((GXHtmlTable) table).renderInto(result);
      ((GXHtmlTable) table).recycle();
   }

   public String getContent()
   {
      // The group's content is its selected value, which is null when nothing is selected.
      return this.getSelectedValue();
   }

   /**
    * @see com.norsaro.applinx.presentation.tags.GXIRadioButtonGroupTag#setItems(GXTextValueList)
    */
   public void setItems(GXTextValueList items)
   {
      this.items = items;
   }

   /**
    * @see com.norsaro.applinx.presentation.tags.GXITag#copyFrom(com.norsaro.applinx.presentation.tags.GXITag)
    */
   public void copyFrom(GXITag tag)
   {
      super.copyFrom(tag);
      // Group-specific fields are copied only from another group; alignment is not copied.
      if (tag instanceof GXHtmlRadioButtonGroup)
      {
         GXHtmlRadioButtonGroup rdbTag = (GXHtmlRadioButtonGroup) tag;
         this.setSelectedValue(rdbTag.getSelectedValue());
         this.setItems(rdbTag.getItems());
      }
   }
}
