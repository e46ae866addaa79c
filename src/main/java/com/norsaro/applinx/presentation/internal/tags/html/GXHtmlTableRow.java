/*
 * Represents an HTML table row that owns a lazily created cell list. It renders an open tr tag,
 * then each cell's markup in list order, then a close tag.
 */
package com.norsaro.applinx.presentation.internal.tags.html;

import com.norsaro.applinx.presentation.tags.GXITableRowTag;
import com.norsaro.applinx.presentation.tags.GXTableCellList;

public class GXHtmlTableRow extends GXHtmlTag implements GXITableRowTag {
	private GXTableCellList cells;

	public GXHtmlTableRow() {
		super();
	}

	public GXTableCellList getCells() {
		if (cells == null) {
			cells = new GXTableCellList(this);
		}
		return cells;
	}

	/**
	 * Resets the style attribute to empty and resets the cell list only if it was already created.
	 */
	public void initialize() {
		super.initialize();
		setAttribute("style", "");
		setTagName("tr");
		if (cells != null) {
			cells.initialize();
		}
	}



   /**
    * Every entry in the cell list must be a GXHtmlTableCell, since each is cast before rendering.
    */
   public void renderInto(StringBuffer result) {
      GXHtmlRenderKit.instance().renderOpenTag(this, result, false);
      for (int i = 0; i < getCells().getCount(); i++) {
         ((GXHtmlTableCell) getCells().get(i)).renderInto(result);
      }
      GXHtmlRenderKit.instance().renderCloseTag(this, result);
   }

   public String getContent() {
      return null;
   }
}
