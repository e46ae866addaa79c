/*
 * Turns 5250 print streams into pages. Each command goes to the base handler first; when the base
 * does not handle it, new-line, print-position and form-feed commands are handled here. The
 * analyzer is a DBCS one when the base marks the language as DBCS. Width starts at 132 columns,
 * and the vertical limit starts undefined. Format commands replace these limits and push them onto
 * the current page. Print-position commands move the cursor by adding blank lines and spaces, and
 * start a new page when an absolute row lies behind the cursor.
 */
package com.norsaro.ci.print;

import com.norsaro.applinx.common.ci_interfaces.GXISCSInterface;
import com.norsaro.emulation_common.printer.scs.GXGeneralSCSAnalyzer;
import com.norsaro.emulation_common.printer.scs.tn5250.GXSCSAnalyzer;
import com.norsaro.emulation_common.printer.scs.tn5250.dbcs.GXDbcsSCSAnalyzer;

public class GX5250Handler extends GXPrintBufferHandler {
	private final int MIN_PRINT_POSITION_HORIZONTAL = 1;
	private final int MAX_PRINT_POSITION_HORIZONTAL = 132;
	private final int MIN_PRINT_POSITION_VERTICAL = 1;
	private final int MAX_PRINT_POSITION_VERTICAL = 255;

	/**
	 * The default width is the largest allowed width, 132 columns.
	 */
	private final int DEFAULT_MAX_PRINT_POSITION_HORIZONTAL = MAX_PRINT_POSITION_HORIZONTAL;
	private final int DEFAULT_MAX_PRINT_POSITION_VERTICAL = -1; // undefined
	private static final boolean DEFAULT_IS_WRAP_TEXT_ON_MAX_PRINT_POSITION = false;
	
	public GX5250Handler(int logLevel, boolean isIgnoreFirstFF, int applLanguage, boolean excludeLastPageIfEmpty) {
		// The literal false values take the places that the 3270 handler's call fills with
		// ignore-host-formatting, carriage-return-as-new-line and do-not-return-print-buffers.
		super(logLevel, 
				DEFAULT_IS_WRAP_TEXT_ON_MAX_PRINT_POSITION, 
				isIgnoreFirstFF, 
				false, 
				applLanguage, 
				excludeLastPageIfEmpty, 
				false, 
				false);
		// The DBCS flag is read after the super call, so the analyzer choice follows what the base
		// constructor set from applLanguage.
		if (m_isDbcsLanguage) {
			scsAnalyser = new GXDbcsSCSAnalyzer();
		}
		else	{
			scsAnalyser = new GXSCSAnalyzer();
		}
		m_maxPrintPositionHorizontal = DEFAULT_MAX_PRINT_POSITION_HORIZONTAL;
		m_maxPrintPositionVertical = DEFAULT_MAX_PRINT_POSITION_VERTICAL;
	}

	protected boolean handleSCS(GXSCS scs, GXPage page, int scsIndex) {
		// The switch runs only when the base reports the command unhandled. This method then
		// returns true in every case, including types the switch ignores.
		boolean isHandled = super.handleSCS(scs, page, scsIndex);

		if (isHandled) return isHandled;

		switch (scs.getType()) {
			case GXSCS.GX_TYPE_REQUIRED_NEW_LINE : // new line
			case GXSCS.GX_TYPE_INDEX_RETURN : // new line and reset
				addNewLine();
				break;
			case GXSCS.GX_TYPE_PRINT_POSITION : // print position
				handlePrintPosition(scs);
				break;
			case GXSCS.GX_TYPE_REQUIRED_FORM_FEED : // form feed
				addNewPage();
				break;
			default :
				;
		}	
		return true;
	}

	/**
	 * A limit of zero or less leaves that axis unchanged, so callers pass 0 to update only the
	 * other axis.
	 */
	private void updateMaxPP(int maxPPH, int maxPPV) {
		if (maxPPH > 0) {
			m_maxPrintPositionHorizontal = maxPPH;
			currPage.setMaxColumnCountInPage(m_maxPrintPositionHorizontal);
		}
		if (maxPPV > 0) {
			m_maxPrintPositionVertical = maxPPV;
			currPage.setMaxLineCountInPage(m_maxPrintPositionVertical);
		}
	}

	/**
	 * With one key or none nothing changes. For example, keys [2, 80] set the width to 80, keys
	 * [2, 0] fall back to 132, and any other count value also resets the width to 132.
	 */
	protected void handleHorizontalFormat(GXSCS scs) {
		if (scs.getKeysCount() > 1) {	
			// Key 0 is the count byte: a count of 2 carries the maximum print position in key 1.
			switch (scs.getKeyAt(0)) {
				case 2 :
					int newPP = scs.getKeyAt(1);
					if (newPP >= MIN_PRINT_POSITION_HORIZONTAL) {
						updateMaxPP(newPP, 0);
					}
					else {
						updateMaxPP(MAX_PRINT_POSITION_HORIZONTAL, 0);
					}
					break;
				default :
					updateMaxPP(MAX_PRINT_POSITION_HORIZONTAL, 0);
			}
		}
	}

	/**
	 * With one key or none nothing changes. For example, keys [2, 66] set the page length to 66,
	 * while [2, 0], [2, 1] or any other count value set it to 1.
	 */
	protected void handleVerticalFormat(GXSCS scs) {
		if (scs.getKeysCount() > 1) {
			switch (scs.getKeyAt(0)) {
				case 2 :
					int newPP = scs.getKeyAt(1);
					if (newPP > 1) {
						updateMaxPP(0, newPP);
					}
					else {
						updateMaxPP(0, 1);
					}
					break;
				default :
					updateMaxPP(0, MIN_PRINT_POSITION_VERTICAL);
			}
		}
	}

	/**
	 * A negative row or column means "keep the current one". Relative values are added to the
	 * current line count and column. An absolute column is 1-based and becomes a 0-based index, so
	 * column 10 lands at index 9.
	 */
	private void moveCursor(int destRow, int destColumn, boolean isRelative) {
		boolean isRowSet = (destRow > -1);
		boolean isColumnSet = (destColumn > -1);
		int absDestRow;
		int absDestColumn;
		if (isRelative) {
			absDestRow = (isRowSet ? currPage.getLineCount() + destRow : currPage.getLineCount());
			absDestColumn = (isColumnSet ? currPage.getCurrColumn() +  destColumn : currPage.getCurrColumn());
		}
		else {
			absDestRow = (isRowSet ? destRow : currPage.getLineCount());
			absDestColumn = (isColumnSet ? (destColumn - 1) : currPage.getCurrColumn());
		}
		
		// an absolute row position behind the current position starts a new page
		if (isRowSet && !isRelative && (absDestColumn < currPage.getCurrColumn() || absDestRow < currPage.getLineCount())) {
			addNewPage();
		}
		
		// moving to a past location is not supported.
		if (absDestRow < currPage.getLineCount()) {
			// When the target row still lies above the current line count, only a message is
			// printed, and the loop below adds no lines.
			System.out.println("Error: moving print position to a line that was already printed");
		}

		for (int row = currPage.getLineCount(); row < absDestRow; row++) {
			currPage.addNewLine("");
		}

		// When the target column lies past the current line's last column index, the cursor is
		// placed at that index and the line is padded. For example, with last index 5 and target
		// 12, the cursor goes to 5 and spaces are added up to 12.
		if (absDestColumn > currPage.getMaxColumnIndexInCurrLine()) {
			currPage.setCurrColumn(currPage.getMaxColumnIndexInCurrLine());
			if (absDestColumn > currPage.getCurrColumn()) {
				addSpaces(absDestColumn); // pad the line with spaces up to the destination column
			}
		}
		else {
			currPage.setCurrColumn(absDestColumn);
		}

	}

	/**
	 * Byte 1 selects the kind of move and byte 2 is its value; a zero value makes the command a
	 * no-op. For example, bytes [?, 196, 5] request absolute row 5, which adds blank lines until
	 * the page holds 5 lines. Unknown kinds are ignored.
	 */
	private void handlePrintPosition(GXISCSInterface scs) {
		if (scs.getData()[2] == 0) {
			return;
		}
		switch (GXGeneralSCSAnalyzer.toShort(scs.getData()[1])) {
			case 76 : // relative row
				moveCursor(
					GXGeneralSCSAnalyzer.toInt(scs.getData()[2]),
					-1,
					true);
				break;
			case 192 : // absolute column
				moveCursor(
					-1,
					GXGeneralSCSAnalyzer.toInt(scs.getData()[2]),
					false);
				break;
			case 196 : // absolute row
				moveCursor(
					GXGeneralSCSAnalyzer.toInt(scs.getData()[2]),
					-1,
					false);
				break;
			case 200 : // relative column
				moveCursor(
					-1,
					GXGeneralSCSAnalyzer.toInt(scs.getData()[2]),
					true);
				break;
			default :
				break;
		}
	}
	
	/**
	 * Always appends a blank line to the current page, whatever the vertical limit, so this method
	 * never starts a new page.
	 */
	protected void addNewLine() {
		int currLine = getCurrLine();
		currPage.addNewLine("");
	}
}
