/*
 * Models an HTML table with a lazily created header row and row list. initialize prepares a
 * recycled table by resetting both and setting the tag name and zero border, cellpadding and
 * cellspacing. renderInto writes the open tag, then the header row only if it has cells, then each
 * body row, then the close tag. getLength prefers an explicitly set length and otherwise sums the
 * cell lengths of the first row; getLength(int) resolves a percentage width against a given screen
 * width.
 */
package com.norsaro.applinx.presentation.internal.tags.html;

import com.norsaro.applinx.presentation.internal.tags.GXTagImpl;
import com.norsaro.applinx.presentation.tags.GXITableRowTag;
import com.norsaro.applinx.presentation.tags.GXITableTag;
import com.norsaro.applinx.presentation.tags.GXTableCellList;
import com.norsaro.applinx.presentation.tags.GXTableRowList;
import com.norsaro.applinx.presentation.tags.html.GXHtmlTagFactory;

/**
 * This model represents an HTML table tag.
 * @exclude
 */
public class GXHtmlTable extends GXHtmlTag implements GXITableTag
{
   private GXITableRowTag header;

   private GXTableRowList rows;

   /**
    * @see GXITableTag#getHeaders()
    */
   public GXITableRowTag getHeaders()
   {
      if (header == null)
      {
         // The header row is created on demand and parented to this table, so getHeaders never
         // returns null.
         header = GXHtmlTagFactory.instance().newTableRow();
         ((GXTagImpl) header).setParent(this);
      }
      return header;
   }

   /**
    * @see GXITableTag#getRows()
    */
   public GXTableRowList getRows()
   {
      if (rows == null)
      {
         rows = new GXTableRowList(this);
      }
      return rows;
   }

   /**
    * @see GXITag#initialize()
    */
   public void initialize()
   {
      super.initialize();

      // These values are set again on every initialize, so a recycled table always renders as a
      // table with zero border, padding and spacing.
      setTagName("table");
      if (rows != null)
      {
         rows.initialize();
      }
      if (header != null)
      {
         ((GXHtmlTableRow) header).initialize();
      }

      setAttribute("border", "0");
      setAttribute("cellpadding", "0");
      setAttribute("cellspacing", "0");
   }

   /**
    * @see GXIRenderable#renderInto(StringBuffer)
    */
   public void renderInto(StringBuffer result)
   {
      GXHtmlRenderKit.instance().renderOpenTag(this, result, false);

      // Calling getHeaders here creates an empty header row if none existed; it is written out
      // only when it has cells.
      if (getHeaders().getCells().getCount() > 0)
      {
         ((GXHtmlTableRow) getHeaders()).renderInto(result);
      }

      for (int i = 0; i < getRows().getCount(); i++)
      {
         ((GXHtmlTableRow) getRows().get(i)).renderInto(result);
      }

      GXHtmlRenderKit.instance().renderCloseTag(this, result);
   }

   /**
    * @see GXIRenderable#getContent()
    */
   public String getContent()
   {
      return null;
   }
   
   /**
    * Returns the table length, applying a percentage width attribute to the given screen width.
    * @param screenWidth the screen width
    * @return the table length
    */
   public int getLength(int screenWidth)
   {
      String tableWidthAttr = getAttribute("width");
      if (tableWidthAttr != null && tableWidthAttr.indexOf("%") > -1)
      {
         // For example, a width of "50%" with a screen width of 800 parses to 50 and returns 400;
         // the cast truncates any fraction.
         String widthStr = tableWidthAttr.substring(0, tableWidthAttr.length() - 1);
         float tableWidth = Float.parseFloat(widthStr);
         return (int)(screenWidth * (tableWidth / 100));
      }

      return getLength();
   }

   /* (non-Javadoc)
    * @see com.norsaro.applinx.presentation.tags.GXITag#getLength()
    */
   public int getLength()
   {
      int tableDefinedLength = super.getLength();
      // A positive explicitly set length takes precedence over the length measured from the cells.
      if (tableDefinedLength > 0)
      {
         return tableDefinedLength;
      }
      
      if (getRows().getCount() == 0)
      {
         return 0;
      }

      // Only the first row is measured; for example, cells of length 10 and 25 give a table length
      // of 35.
      GXTableCellList cells = getRows().get(0).getCells();
      int length = 0;
      for (int i = 0; i < cells.getCount(); i++)
      {
         length += cells.get(i).getLength();
      }

      return length;
   }
}
