package com.norsaro.applinx.presentation.internal.transforms;

import com.norsaro.applinx.baseobject.GXIField;
import com.norsaro.applinx.baseobject.GXIFieldCollection;
import com.norsaro.applinx.baseobject.GXIScreen;
import com.norsaro.applinx.presentation.GXIllegalPositionException;
import com.norsaro.applinx.presentation.event.GXICompletionListener;
import com.norsaro.applinx.presentation.event.GXRenderEvent;
import com.norsaro.applinx.presentation.tags.GXIScreenTagModel;
import com.norsaro.applinx.presentation.tags.GXITableCellTag;
import com.norsaro.applinx.presentation.tags.GXITableRowTag;
import com.norsaro.applinx.presentation.tags.GXITableTag;
import com.norsaro.applinx.presentation.tags.GXITag;
import com.norsaro.applinx.presentation.tags.GXITextFieldTag;
import com.norsaro.applinx.presentation.tags.html.GXHtmlTagFactory;
import com.norsaro.util.collections.GXTextValueList;
import com.norsaro.util.logger.GXLoggerImpl;

/**
 * Abstract base class for all transformations that convert a host screen into a
 * table.
 */
public abstract class GXInstantTableTransform implements GXICompletionListener
{
	/**
	 * 
	 * @inheritDoc
	 */
	public void onComplete(GXRenderEvent event)
	{
		GXIScreen screen = event.getHostScreen();
		GXIScreenTagModel tagModel = event.getScreenTagModel();
		// When the transformation does not apply, the tag model is left exactly as it was and no
		// table is added.
		if (!isTransformValid(screen))
		{
			return;
		}

		GXITableTag tableTag = GXHtmlTagFactory.instance().newTable();
		createTable(tableTag, event);
		// The table is added to the model only after createTable has filled it and removed the
		// host tags it absorbed.
		tagModel.add(tableTag);
	}

	/**
	 * Checks if this transformation is valid for the specified screen.
	 * 
	 * @param screen
	 *            The screen to validate against.
	 * @return <code>true</code> if the transformation can be executed over
	 *         the specified screen, <code>false</code> otherwise.
	 */
	protected abstract boolean isTransformValid(GXIScreen screen);

	/**
	 * Creates the table instance. Not that the table contents might be empty,
	 * although this is not recommended.
	 * 
	 * @param tableTag
	 *            The table instance that is prepared and awaits generation.
	 * @param event
	 *            The current render event.
	 */
	protected abstract void createTable(GXITableTag tableTag,
			GXRenderEvent event);

	/**
	 * This method performs the required transformation over the host data
	 * fields. For each header field it creates a {@link GXITableCellTag}
	 * instance, removes the routed tag (if any) and attaches the cell tag to
	 * the table's headers part.
	 * 
	 * @param tableTag
	 *            The table being created.
	 * @param tableHeaderFields
	 *            The host fields that represent the table headers.
	 * @param tagModel
	 *            The current screen model.
	 */
	protected void handleTableHeaders(GXITableTag tableTag,
			GXIFieldCollection tableHeaderFields, GXIScreenTagModel tagModel)
	{
		for (int i = 0; i < tableHeaderFields.getFieldCount(); i++)
		{
			GXIField field = tableHeaderFields.getFieldAt(i);
			GXITableCellTag cellTag = GXHtmlTagFactory.instance()
				.newTableCell();
			cellTag.setText(field.getContent());
			tableTag.getHeaders().getCells().add(cellTag);
			// Remove the original header tag
			GXITag headerTag = null;
			try
			{
				// The tag at the header field's position is removed from the model, so the header
				// text appears only in the table's header row.
				headerTag = tagModel.executePositionQuery(field.getPosition());
			}
			catch (GXIllegalPositionException e)
			{
				// Should never happen, since the field was taken from the host
				// screen.
				GXLoggerImpl.instance().errorLog(e.getMessage(), e);
				// On a failed lookup, this method stops at once. Headers already handled keep
				// their cells, and later headers are not processed.
				return;
			}
			tagModel.remove(headerTag);
		}
	}

	/**
	 * This method creates the table rows of an Instant Table. It uses the
	 * hosts fields and removes the original tags they correspond to.
	 * 
	 * @param tableTag
	 *            The table instance that is about to be generated.
	 * @param tableRowFields
	 *            Fields that constitute the table rows.
	 * @param tagModel
	 *            The current screen model.
	 * @param actionValues
	 *            Values for action keys for the current screen.
	 */
	protected void handleTableRows(GXITableTag tableTag,
			GXIFieldCollection tableRowFields, GXIScreenTagModel tagModel,
			GXTextValueList actionValues)
	{
		// lastFieldRow starts at 0. If the first field is on row 0, no row tag has been created
		// yet, and rowTag stays null at the add below. So fields are expected in row order,
		// starting on a row other than 0.
		int lastFieldRow = 0;
		int currentRow = 0;
		GXITableRowTag rowTag = null;
		GXITableCellTag cellTag = null;

		for (int i = 0; i < tableRowFields.getFieldCount(); i++)
		{
			GXIField fld = tableRowFields.getFieldAt(i);
			currentRow = fld.getPosition().getRow();

			// A new table row starts whenever the host row changes. Fields on the same host row
			// are assumed to be next to each other in the collection.
			if (currentRow != lastFieldRow)
			{
				rowTag = GXHtmlTagFactory.instance().newTableRow();
			}
			GXITag textTag;
			try
			{
				textTag = tagModel.executePositionQuery(fld.getPosition());
			}
			catch (GXIllegalPositionException e)
			{
				// Should never happen, since the field was taken from the host
				// screen.
				GXLoggerImpl.instance().errorLog(e.getMessage(), e);

				return;
			}

			// Create the cell tag for this field.
			cellTag = GXHtmlTagFactory.instance().newTableCell();
			if (textTag != null)
			{
				if (textTag instanceof GXITextFieldTag)
				{
					GXITag alternativeTag = getTextFieldTag(textTag,
						actionValues);
					cellTag.getChildren().add(alternativeTag);
				}
				else
				{
					// A tag moved into a cell loses its absolute offsets and its class, so it
					// flows inside the cell instead of keeping its screen placement.
					textTag.setOffsetTop(0);
					textTag.setOffsetLeft(0);
					textTag.setAttribute("class", null);
					cellTag.getChildren().add(textTag);
				}
				// The original tag is removed from the model even when a text field was swapped
				// for another tag, so nothing is rendered twice.
				tagModel.remove(textTag);
			}
			else
			{
				// No tag at this position; use a blank cell.
				cellTag.setText(" ");
			}

			rowTag.getCells().add(cellTag);

			// The row is attached once, when its first cell is added. Later cells on the same host
			// row go into the same row object, which is already in the table.
			if (currentRow != lastFieldRow)
			{
				tableTag.getRows().add(rowTag);
			}
			lastFieldRow = currentRow;
		}
	}

	/**
	 * <p>
	 * Called when a text field tag is about to be added to a table cell. By
	 * default the method returns the same text field tag.
	 * </p>
	 * 
	 * <p>
	 * Implementors are free to override it for changing the default behavior,
	 * e.g. to attach action keys.
	 * </p>
	 * 
	 * @param textFieldTag
	 *            The host screen text field tag.
	 * @param actionValues
	 *            Values available for action keys. This parameter can be
	 *            <code>null</code> when no action keys are available for the
	 *            host screen.
	 * @return The text field tag after it has been manipulated.
	 */
	protected GXITag getTextFieldTag(GXITag textFieldTag,
			GXTextValueList actionValues)
	{
		// Default behavior. Do nothing.
		return textFieldTag;
	}

}
