/*
 * Rebuilds the fields of one host table as a single table tag once screen rendering completes.
 * setTable must be called before the event arrives; while no table is set, onComplete does
 * nothing. onComplete styles the table and clears the header area of the screen tag model,
 * trimming labels that run into that area from the left. It adds one caption cell per column, then
 * for each host row finds the tag of each cell, removes it from the model and nests it in a new
 * cell tag. The finished table tag is added to the model last, so the model holds the table in
 * place of the separate field tags.
 */
package com.norsaro.applinx.presentation.internal.transforms;

import com.norsaro.applinx.baseobject.GXIField;
import com.norsaro.applinx.baseobject.GXIFieldCollection;
import com.norsaro.applinx.baseobject.table.GXFieldTableCell;
import com.norsaro.applinx.baseobject.table.GXHostTableUtils;
import com.norsaro.applinx.baseobject.table.GXITable;
import com.norsaro.applinx.baseobject.table.GXITableCell;
import com.norsaro.applinx.baseobject.table.GXITableColumn;
import com.norsaro.applinx.baseobject.table.GXITableColumnCollection;
import com.norsaro.applinx.baseobject.table.GXITableRow;
import com.norsaro.applinx.baseobject.table.GXITableRowCollection;
import com.norsaro.applinx.presentation.GXRenderConfig;
import com.norsaro.applinx.presentation.event.GXICompletionListener;
import com.norsaro.applinx.presentation.event.GXRenderEvent;
import com.norsaro.applinx.presentation.internal.tags.GXITagFactory;
import com.norsaro.applinx.presentation.internal.tags.GXTagImpl;
import com.norsaro.applinx.presentation.internal.tags.GXTagNamesUtil;
import com.norsaro.applinx.presentation.internal.tags.GXTagUtil;
import com.norsaro.applinx.presentation.internal.tags.html.GXHtmlTable;
import com.norsaro.applinx.presentation.internal.tags.html.GXHtmlTag;
import com.norsaro.applinx.presentation.queries.GXAreaQuery;
import com.norsaro.applinx.presentation.tags.GXILabelTag;
import com.norsaro.applinx.presentation.tags.GXIScreenTagModel;
import com.norsaro.applinx.presentation.tags.GXITableCellTag;
import com.norsaro.applinx.presentation.tags.GXITableRowTag;
import com.norsaro.applinx.presentation.tags.GXITableTag;
import com.norsaro.applinx.presentation.tags.GXITag;
import com.norsaro.applinx.presentation.tags.GXITextFieldTag;
import com.norsaro.applinx.presentation.tags.GXTagList;
import com.norsaro.applinx.presentation.tags.html.GXHtmlString;
import com.norsaro.applinx.presentation.tags.html.GXHtmlTagFactory;
import com.norsaro.applinx.presentation.transforms.GXTableTransformConfig;
import com.norsaro.util.GXPosition;
import com.norsaro.util.GXPositionConverter;
import com.norsaro.util.GXRectangle;
import com.norsaro.util.GXStringUtil;

/**
 * This class is a transform that replaces the tags of a host table's fields with a single table tag, built according to the table configuration.
 */
public class GXTableTransform implements GXICompletionListener {

	/**
	 * Table to render, set through setTable and read by every step of onComplete, which returns at
	 * once while it is null.
	 */
	private GXITable hostTable;

	private final GXRenderConfig config;

	private final GXITagFactory m_tagFactory;

	/**
	 * Appended to the computed width so the table's width attribute is a percentage of the host
	 * screen width.
	 */
	private static String TABLE_WIDTH_UNIT = "%";

	/**
	 * Captions of at least this many characters keep their first 14 characters on one line and
	 * break at each later space.
	 */
	private static final int NUMBER_OF_CHARS_TO_BREAK_HEADER = 15;

	/**
	 * Must be called before the render completes; the table stays set for later events until it is
	 * replaced.
	 */
	public void setTable(GXITable hostTable) {
		this.hostTable = hostTable;
	}

	/**
	 * Keeps the render configuration, which supplies the table, spacing and CSS settings, and the
	 * factory that creates the table, row and cell tags.
	 */
	public GXTableTransform(GXRenderConfig config, GXITagFactory tagFactory) {
		this.config = config;
		this.m_tagFactory = tagFactory;
	}

	/**
	 * Looks at the header's rows from column 0 up to the header's start column and shortens any
	 * label that runs past that column, so text left of the header stops where the table begins.
	 * Example: a label at column 10 of length 8 ends at 18, and with the header starting at column
	 * 14 its length becomes 14 - 10 = 4.
	 */
	private void adjustCrossHeaderTags(GXRectangle headerRect,
			GXIScreenTagModel model, GXAreaQuery rectQry) {
		// A clone is changed so that the caller's header rectangle keeps its own columns.
		GXRectangle rect = (GXRectangle) headerRect.clone();

		int hdrStartCol = headerRect.getStartColumn();
		rect.setStartColumn(0);
		rect.setEndColumn(hdrStartCol);

		rectQry.setArea(rect);

		GXTagList tagList = model.executeQuery(rectQry);

		for (int i = 0; i < tagList.getCount(); i++) {
			GXITag tag = tagList.get(i);

			if (tag instanceof GXILabelTag) {// this tag is in the header.

				GXPosition pos = tag.getPosition();

				if (pos != null) {
					int lblCol = pos.getColumn();

					String text = tag.getContent();
					if (text != null && text.length() != 0
							&& (lblCol + tag.getLength() > hdrStartCol)) {

						tag.setLength(hdrStartCol - lblCol);

						// The text is cut to the new length. With length 4, a 6-character label
						// keeps 4 characters.
						if (text.length() > tag.getLength()) {
							((GXILabelTag) tag)
									.setText(text.substring(0,
											tag.getLength()));
						}
					}
				}
			}
		}
	}

	private void removeHeader(GXRectangle headerRect, GXPosition bodyStartPos,
			GXIScreenTagModel model) {

		// Skips when there is no header or body position, or when the header rectangle contains
		// the body's upper-left corner, since removing the header area then would remove body tags
		// too.
		if (bodyStartPos == null || headerRect == null
				|| headerRect.contains(bodyStartPos, false)) {
			return;
		}
		
		// Remove header and crossing labels and textfields
		GXAreaQuery rectQry = new GXAreaQuery();
		// The same query object is reused by adjustCrossHeaderTags after its area is narrowed.
		rectQry.setEntireTag(false);
		rectQry.setRetrievalMode(GXAreaQuery.RETRIEVE_INSIDE_AREA);
		rectQry.setArea(headerRect);

		GXTagList tagList = model.executeQuery(rectQry);

		// Every tag the query returns inside the header area is removed from the model; the column
		// captions are added to the table as header cells instead.
		for (int i = 0; i < tagList.getCount(); i++) {
			model.remove(tagList.get(i));
		}

		adjustCrossHeaderTags(headerRect, model, rectQry);
	}

	/**
	 * Returns null when the table defines no header corners. When blank rows separate header and
	 * body, the rectangle is stretched down to the row just above the body: a header ending at row
	 * 5 with the body at row 8 gets an end row of 7, so the rows in between are cleared too.
	 */
	private GXRectangle getHeaderRect(GXRenderEvent event) {
		GXPosition start = GXHostTableUtils.getHeaderUpperLeft(hostTable);
		GXPosition end = GXHostTableUtils.getHeaderLowerRight(hostTable);

		if (start != null && end != null) {

			int headerEndRow = end.getRow();
			int bodyStartRow = GXHostTableUtils.getUpperLeftCorner(hostTable)
					.getRow();
			if (bodyStartRow > headerEndRow + 1) {
				end = new GXPosition(bodyStartRow - 1, end.getColumn());
			}

			GXTableTransformConfig tableConfig = config.getTableConfig();
			// On a window screen whose table config is not window-relative, both corners are
			// converted with the window's upper-left corner and the screen's column count.
			if (event.getHostScreen().isWindow()
					&& !tableConfig.isWindowRelative()) {
				GXPosition upperLeft = event.getHostScreen()
						.getWindowUpperLeft();
				int columns = event.getHostScreen().getColumns();
				start = GXPositionConverter.createOffsetPosition(start,
						upperLeft, columns);
				end = GXPositionConverter.createOffsetPosition(end, upperLeft,
						columns);
			}
			return new GXRectangle(start.getRow(), start.getColumn(),
					end.getRow(), end.getColumn());
		}
		return null;
	}

	/**
	 * Adds one header cell per host table column, in column order, through the overridable
	 * single-column variant.
	 */
	private void addTableCaption(GXITableTag tableTag) {
		GXITableColumnCollection columns = hostTable.getColumns();

		for (int j = 0; j < columns.getColumnCount(); j++) {
			GXITableColumn column = columns.getColumn(j);
			addTableCaption(column, tableTag);
		}
	}

	/**
	 * Removes the header from the screen, adds the column captions to the
	 * table and positions the table.
	 */
	private void headerProcessing(GXRenderEvent event, GXIScreenTagModel model,
			GXPosition bodyStartPos, GXITableTag tableTag) {


		// removing header labels and textfields.
		GXRectangle headerRect = getHeaderRect(event);
		// Header tags are removed before captions and cells are added; getHeaderRect may return
		// null, which removeHeader ignores.
		removeHeader(headerRect, bodyStartPos, model);
		addTableCaption(tableTag);

		// position table on header rect, if any.
		if (headerRect != null) {
			// The table takes the header's upper-left corner, or the body's corner when there is
			// no header.
			tableTag.setPosition(headerRect.getStartRow(), headerRect
					.getStartColumn());
		} else {
			tableTag.setPosition(bodyStartPos);
		}
	}

	/**
	 * Does nothing without a table or when the table has no rows. Header and row heights start at
	 * one text line, derived from the model's font size and the row spacing factor.
	 */
	@Override
	public void onComplete(GXRenderEvent event) {
		if (hostTable == null) {
			return;
		}

		GXITableRowCollection rows = hostTable.getRows();
		int rowsCount = rows.getRowCount();

		if (rowsCount == 0) {
			return; // no rows!
		}

		GXIScreenTagModel model = event.getScreenTagModel();
		GXITableTag tableTag = m_tagFactory.newTable();
		// The table tag's id is the host table's name.
		tableTag.setId(hostTable.getName());

		addTableStyle(tableTag, event);

		GXPosition bodyStartPos = GXHostTableUtils.getUpperLeftCorner(hostTable);

		headerProcessing(event, model, bodyStartPos, tableTag);

		// set one line as height of a row.
		int fontSize = model.getFontSize();
		double defaultHeight = GXTagUtil.getHeightPixels(1, fontSize, config
				.getRowSpacingPrecentageFactor());
		tableTag.getHeaders().setOffsetHeight(defaultHeight);

		// Construct table tags for every column cell and it's items
		GXTableTransformConfig tableConfig = this.config.getTableConfig();

		String rowCss1 = tableConfig.getTableAlternating1CssClass();
		String rowCss2 = tableConfig.getTableAlternating2CssClass();

		for (int i = 0; i < rowsCount; i++) {// by rows
			GXITableRow row = rows.getRow(i);
			GXITableCell[] cells = row.getItems();

			GXITableRowTag rowTag = m_tagFactory.newTableRow();
			rowTag.setOffsetHeight(defaultHeight);
			double rowHeight = defaultHeight;

			// Only HTML row tags get a CSS class: odd indexes get the second alternating class
			// when it is set and alternation is enabled, and every other row gets the first class.
			if (rowTag instanceof GXHtmlTag) {
				String rowCss;

				if (rowCss2 != null
						&& tableConfig.isRenderAlternatingCssClass()
						&& i % 2 != 0)
					rowCss = rowCss2;
				else
					rowCss = rowCss1; // Keep style in default row.

				((GXHtmlTag) rowTag).getCssClasses().add(rowCss);
			}

			// Cells follow the row's item order; a cell whose tag can't be found adds no cell tag,
			// so that row has fewer cells than the others.
			for (int j = 0; j < cells.length; j++) {
				GXFieldTableCell cell = (GXFieldTableCell) cells[j];
				GXITag tag = null;
				GXITableCellTag cellTag;

				cellTag = m_tagFactory.newTableCell();
				// try to find the tag in the existing tag model
				String tagName = GXTagNamesUtil.getMultyFieldName(cell
						.getName(), i);
				// The first lookup is by the per-row field name built from the cell name and the
				// row index.
				tag = model.getTagById(tagName);

				// Fallback: take the host field at this row index among the fields named after the
				// cell, and use the first tag found from its column to its column plus its length
				// on that row.
				if (tag == null) {

					GXIFieldCollection fields = event.getHostScreen()
							.getFields(cell.getName());
					if (fields != null && fields.getFieldCount() > 0) {
						GXIField field = fields.getFieldAt(i);
						int fieldRow = field.getPosition().getRow();
						int fieldColumn = field.getPosition().getColumn();
						GXRectangle fieldRange = new GXRectangle(fieldRow,
								fieldColumn, fieldRow, fieldColumn
										+ field.getLength());
						GXTagList tags = model.executeQuery(new GXAreaQuery(
								fieldRange, GXAreaQuery.RETRIEVE_INSIDE_AREA,
								false));
						if (tags.getCount() > 0) {
							tag = tags.get(0);
						}
					}
				}

				if (tag != null) {// tag exists for this cell

					// Keeps bodyStartPos at the earliest position among the tags found.
					if (tag.getPosition() != null
							&& (bodyStartPos == null || tag.getPosition()
									.compareTo(bodyStartPos) < 0)) {
						bodyStartPos = tag.getPosition();
					}

					// With neighbour adjustment on, GUI elements and text fields can raise the row
					// height above one line, and the row keeps the tallest such tag.
					if ((GXTagUtil.isGuiElement(tag) || tag instanceof GXITextFieldTag)
							&& tableConfig.isAdjustNeighbours()) {
						rowHeight = Math.max(rowHeight, GXTagUtil.getTagHeight(tag, fontSize,
								config.getRowSpacingPrecentageFactor()));
						rowTag.setOffsetHeight(rowHeight);
					}

					// remove it from the tag model since we have no use for it
					// beyond this point
					model.remove(tag);

					if (cellTag != null) {
						// We found a tag for this field and opt for a new
						// table cell

						addExisitingTagToTable(tag, i, cellTag, tableTag);
						if (cellTag instanceof GXTagImpl) {
							GXTagImpl impl = (GXTagImpl) cellTag;

							impl.setHostField(tag.getHostField());
							GXITableColumn column = hostTable.getColumns()
									.getColumn(cell.getName());
							// Columns with a data type of 1 or more are right-aligned.
							if (column != null
									&& column.getDataType() >= 1) {
								cellTag.setAttribute("align", "right");
							}

						}
						cellTag.setLength(tag.getLength());
						// Null content, or a label holding only whitespace, leaves the cell with a
						// single space as its text.
						if (tag.getContent() == null
								|| (tag.getContent().trim().length() == 0 && tag instanceof GXILabelTag)) {

							cellTag.setText(" ");
						}
						rowTag.getCells().add(cellTag);
					}
				}
			}

			tableTag.getRows().add(rowTag);
		}

		// The table is added only after all rows are built, when every cell's tag has left the
		// model and sits inside the table.
		model.add(tableTag);

	}

	/**
	 * @param tag
	 *            Tag as found in the tag model.
	 * @param i
	 *            Row index in the host table.
	 * @param cellTag
	 *            Created cell tag.
	 * @param tableTag
	 *            The table for the overall generation.
	 */
	protected void addExisitingTagToTable(GXITag tag, int i,
			GXITableCellTag cellTag, GXITableTag tableTag) {
		// The default places the found tag inside the cell; subclasses can override this to place
		// it differently.
		cellTag.getChildren().add(tag);
	}

	/**
	 * This allows for inheriting transforms to modify the structure of produced
	 * tables if needed
	 * 
	 * @param column
	 * @param tableTag
	 */
	protected void addTableCaption(GXITableColumn column, GXITableTag tableTag) {

		String caption = column.getCaption();
		GXITableCellTag cellTag = m_tagFactory.newTableCell();

		cellTag.setIsHeader(true);

		// Example: "Customer Account Number" has 23 characters, so it keeps "Customer Accou" and
		// becomes "Customer Account<br/>Number". It is added as an HTML string so that the break
		// renders; shorter or null captions are set as plain text.
		if (caption != null && caption.length() >= NUMBER_OF_CHARS_TO_BREAK_HEADER) {
			caption = caption.substring(0,
					NUMBER_OF_CHARS_TO_BREAK_HEADER - 1)
					+ GXStringUtil.replace(caption
							.substring(NUMBER_OF_CHARS_TO_BREAK_HEADER - 1),
							" ", "<br/>");
			GXHtmlString captionTag = GXHtmlTagFactory.instance().newHtmlString(
					caption);
			cellTag.getChildren().add(captionTag);
		} else {
			cellTag.setText(caption);
		}

		tableTag.getHeaders().getCells().add(cellTag);
	}

	/**
	 * Adds the configured table CSS class when one is set and the tag is an HTML table, then sets
	 * the width attribute from the table's defined columns.
	 */
	protected void addTableStyle(GXITableTag tableTag, GXRenderEvent event) {
		// apply the configured table css class
		if (config.getTableConfig().getTableCssClass() != null
				&& tableTag instanceof GXHtmlTable) {
			((GXHtmlTable) tableTag).getCssClasses().add(
					config.getTableConfig().getTableCssClass());
		}
		tableTag.setAttribute("width", getTableWidth(event
				.getHostScreen().getColumns()));
	}

	private String getTableWidth(int hostColumns) {
		int startColumn = GXHostTableUtils.getDefinedUpperLeftCorner(hostTable)
				.getColumn();
		int endColumn = GXHostTableUtils.getDefinedLowerRightCorner(hostTable)
				.getColumn();

		// Example: defined corners at columns 1 and 41 on an 80-column screen give 40 * 100 / 80 =
		// 50.0, written as "50.0%".
		int width = endColumn - startColumn;
		double widthPercantage = (width * 100) / (double) hostColumns;
		String widthOut = String.valueOf(widthPercantage);
		widthOut += TABLE_WIDTH_UNIT;
		return widthOut;
	}

}
