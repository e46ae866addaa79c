package com.norsaro.applinx.presentation.internal.tags.generated;

import com.norsaro.applinx.baseobject.GXIScreen;
import com.norsaro.applinx.presentation.GXRenderConfig;
import com.norsaro.applinx.presentation.internal.tags.GXScreenTagModel;
import com.norsaro.applinx.presentation.internal.tags.GXTagImpl;
import com.norsaro.applinx.presentation.internal.tags.GXTagUtil;
import com.norsaro.applinx.presentation.tags.GXITableCellTag;
import com.norsaro.applinx.presentation.tags.GXITableRowTag;
import com.norsaro.applinx.presentation.tags.GXITableTag;
import com.norsaro.applinx.presentation.tags.GXITag;
import com.norsaro.applinx.presentation.tags.html.GXHtmlTagFactory;
import com.norsaro.util.GXObjectPoolingUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * This class will create the tags not in static config, but by checking the matrix reprsentation of the page and 
 * creating the tables in it
 */
public abstract class GXRelativePageRenderer extends GXPageRenderer {

	protected static final double FULL_SCREEN = 100;
	protected static final String PERCENT = "%";
	protected static final String WRAPPING_TAG_STYLE = "width:647px;height:480px";
	
	private boolean directionRTL;
	
	public GXRelativePageRenderer(GXIScreen theScreen, GXRenderConfig theConfig, int renderingType) {
		super(theScreen, theConfig, renderingType);
		directionRTL = theScreen.isDirectionRTL();
	}
	
	@Override
	protected String renderScreenModel() {
		// The buffer comes from the object pool and is handed back once the output string has been
		// copied out of it.
		StringBuffer result = GXObjectPoolingUtil.instance().newStringBuffer();
		GXScreenTagModel model = (GXScreenTagModel) getScreenModel();
		GXITag[][] tags = model.getTagMatrix();

		// Holds one entry per matrix row: 0 for an empty row, otherwise the number of rows its
		// table spans.
		int tablesHeights[] = getMergedRows(tags);
		//Now we need to calculate the merge we need to do
		int rowsNum = tags.length;
		// Reads row 0 for the column count, so an empty matrix throws here; every row is assumed
		// to be as long as row 0.
		int colsNum = tags[0].length;	
		int gxTableHeight = 0;
		for (int rowInx = 0; rowInx < rowsNum; rowInx++) {
			// A nonzero count means the rows are still covered by a multi-row table placed in an
			// earlier row, so those rows are skipped.
			if (gxTableHeight == 0) {//the whole row is not spanned by any table
				if (tablesHeights[rowInx] > 0) {//make sure we have te current row as one spanned by a table
					GXITag[] tagRow = tags[rowInx];
					//In case of RTL we would like the cells to be reversed
					//Since the screen model is saved as LTR always we need to reverse it for this row
					if (directionRTL) {
						List list = Arrays.asList(tagRow);
						Collections.reverse(list);
						tagRow = (GXITag[]) list.toArray(new GXITag[list.size()]);
					}
					GXITableRowTag row = createTableRow(rowsNum, tablesHeights, rowInx);
					double spaces = 1d;
					GXITag lastTag = tagRow[0];
					for (int colInx = 1; colInx < colsNum; colInx++) {
						GXITag tag = tagRow[colInx];
						// A tag spread over several matrix columns repeats the same reference, so
						// identity comparison merges it into one cell; null columns widen the cell
						// on their left.
						if (tag == lastTag || tag == null) {
							spaces++;
						} else {
							//create a cell
							gxTableHeight = Math.max(gxTableHeight, createCell(row, lastTag, spaces, colsNum));
							spaces = 1d;
							lastTag = tag;
						}
					}
					gxTableHeight = Math.max(gxTableHeight, createCell(row, lastTag, spaces, colsNum));
				} 
			} else {
				gxTableHeight--;
			}
		}
		// The wrapping tag is rendered and recycled after every row table has been attached to it.
		getWrappingTag().setAttribute("style", WRAPPING_TAG_STYLE);
		((GXTagImpl) getWrappingTag()).renderInto(result);
		((GXTagImpl) getWrappingTag()).recycle();
		String output = result.toString();
		GXObjectPoolingUtil.instance().recycleObject(result);
		return output;
	}

	/**
	 * Create the table with the row that needs to be displayed inside
	 * @param rowsNum - The number of rows in the matrix
	 * @param tablesHeights - the number of rows this table spans in the matrix and we need to get the percent of the screen that we take for this table
	 * @param rowInx - The number of the row we currently want to handle (from which no merged table)
	 * @return - The GXITableRowTag that will hold the cells for this row.
	 */
	protected GXITableRowTag createTableRow(int rowsNum, int tablesHeights[], int rowInx) {
		GXITableTag table = null;
		//Create a new table
		table = GXHtmlTagFactory.instance().newTable();
		table.setAttribute("width", FULL_SCREEN + PERCENT);//we want the table to be the full width of the wrapping tag
		// Integer division truncates. With 24 rows each row gets 4%, so the tables add up to 96%
		// and not 100%.
		int tableHeight = (int) (FULL_SCREEN / rowsNum);
		// A row followed by two empty rows has a span of 3, giving a height of 3 × 4 = 12%.
		table.setAttribute("style", "height:" + (tablesHeights[rowInx] * tableHeight) + PERCENT);
		//We need to create a row in it and add it as child to the wrapping tag and the row will get the cells
		GXITableRowTag row = GXHtmlTagFactory.instance().newTableRow();
		row.setAttribute("valign", "top");
		table.getRows().add(row);
		getWrappingTag().getChildren().add(table);
		return row;
	}
	
	private int[] getMergedRows(GXITag[][] tags) {
		boolean emptyRows[] = getEmptyRows(tags);
		int rowsHeights[] = getRowsHeights(emptyRows);
		return rowsHeights;
	}
	
	private boolean[] getEmptyRows(GXITag[][] tags) {
		int rowsNum = tags.length;
		int colsNum = tags[0].length;	
		boolean emptyRows[] = new boolean[rowsNum];
		boolean isEmpty = true;
		for (int rowInx = 0; rowInx < rowsNum; rowInx++) {
			GXITag tagRow[] = tags[rowInx];
			//runs over the cells
			isEmpty = true;
			for (int colInx = 0; colInx < colsNum; colInx++) {
				GXITag tag = tagRow[colInx];
				if (tag != null) {
					isEmpty = false;
				}
			}
			if (isEmpty) {
				emptyRows[rowInx] = true;
			} else {
				emptyRows[rowInx] = false;
			}
		}
		return emptyRows;
	}

	/**
	 * Scans bottom up so that a non-empty row can absorb the run of empty rows below it. For
	 * example, [full, empty, empty, full] gives [3, 0, 0, 1].
	 */
	private int[] getRowsHeights(boolean[] emptyRows) {
		int rowsHeights[] = new int[emptyRows.length];
		int emptyRowsBelow = 0;
		// Leading empty rows keep 0 and never get a table. Trailing empty rows are counted, then
		// absorbed by the nearest non-empty row above them.
		for (int i = emptyRows.length - 1; i >= 0; i--) {
			if (emptyRows[i] == true) {
				emptyRowsBelow++;
				rowsHeights[i] = 0;
			} else {
				if (emptyRowsBelow > 0 && i + 1 < emptyRows.length) {
					rowsHeights[i] = emptyRowsBelow + 1;
				} else {
					rowsHeights[i] = 1;
				}
				emptyRowsBelow = 0;
			}
		}
		return rowsHeights;
	}
	
	/**
	 * Create a cell in a row
	 * @param row - the row that holds the cells
	 * @param tag - the tag that will hold the cell value (can be null)
	 * @param spaces - the number of spaces until this tag (and the previous tag on the left)
	 * @param colLen - the number of elements in the columns so we use it to calculate the width of the cell
	 * @return - the height of a gx table if the cell has one or zero otherwise
	 */
	protected int createCell(GXITableRowTag row, GXITag tag, double spaces, int colLen) {
		int gxTableHeight = 0;
		GXITableCellTag cell = GXHtmlTagFactory.instance().newTableCell();
		// Width is the share of matrix columns this cell covers, as a percentage. For example, 20
		// of 80 columns gives 25.0%.
		double width = ((spaces / colLen) * FULL_SCREEN);
		cell.setAttribute("style", "width:" + width + PERCENT);
		if (tag != null) {
			if (tag instanceof GXITableTag) {
				GXITableTag gxTable = (GXITableTag) tag;
				gxTableHeight = gxTable.getRows().getCount();
			}
			// Absolute positioning is cleared because the tag now sits inside a relative table
			// cell.
			GXTagUtil.resetAbsoluteDefinitions(tag);
			cell.getChildren().add(tag);
		} else {
			// A gap still gets a cell with a single space so that its width is kept.
			cell.setText(" ");
		}
		row.getCells().add(cell);
		return gxTableHeight;
	}
}
