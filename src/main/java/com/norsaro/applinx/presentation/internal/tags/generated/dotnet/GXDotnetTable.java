/*
 * Table for dot net output. It writes its open tag, a header row if one has cells, and only the
 * first body row, then closes the tag. Before that row is written, the first child of each cell
 * takes its host field's name as its id.
 */
package com.norsaro.applinx.presentation.internal.tags.generated.dotnet;

import com.norsaro.applinx.presentation.internal.tags.GXIGeneratedTag;
import com.norsaro.applinx.presentation.internal.tags.html.GXHtmlTable;
import com.norsaro.applinx.presentation.internal.tags.html.GXHtmlTableRow;
import com.norsaro.applinx.presentation.tags.GXITableCellTag;
import com.norsaro.applinx.presentation.tags.GXITableRowTag;
import com.norsaro.applinx.presentation.tags.GXITag;

/**
 * Render a table implementation for dot net
 */
public class GXDotnetTable extends GXHtmlTable implements GXIGeneratedTag {

	@Override
	public void initialize() {
		super.initialize();
		setAttribute(GXDotnetConstants.RUNAT, GXDotnetConstants.SERVER);
	}

	private void setIdToSingle(GXITag thisTag) {
		// Tags without a host field keep whatever id they already have.
		if (thisTag.getHostField() != null) {
			thisTag.setId(thisTag.getHostField().getName());
		}
	}

	@Override
	public void renderInto(StringBuffer sb) {
		//render open tag and headers
		GXDotnetRenderKit.instance().renderOpenTag(this, sb, false);
		// The header row is written only when it exists and has at least one cell.
		if (getHeaders() != null && getHeaders().getCells().getCount() > 0) {
			((GXHtmlTableRow) getHeaders()).renderInto(sb);
		}
		//only the first row is rendered
		GXITableRowTag row = getRows().get(0);
		for (int j = 0; j < row.getCells().getCount(); j++) {
			GXITableCellTag cell = row.getCells().get(j);
			// Only the first child of a non-empty cell gets the id; empty cells are skipped.
			if (cell.hasChildren()) {
				GXITag thisTag = cell.getChildren().get(0);
				setIdToSingle(thisTag);
			}
		}
		((GXHtmlTableRow) row).renderInto(sb);
		GXDotnetRenderKit.instance().renderCloseTag(this, sb);
	}

	public void recycle() {
		//do nothing
	}
}
