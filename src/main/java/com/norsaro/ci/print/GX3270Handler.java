package com.norsaro.ci.print;

import com.norsaro.emulation_common.printer.scs.GXISCS;
import com.norsaro.emulation_common.printer.scs.tn3270.GXSCSAnalyzer;
import com.norsaro.util.GXStringConsts;
import com.norsaro.util.collections.GXListAdapter;
import com.norsaro.util.collections.GXListUtils;
import com.norsaro.util.sort.GXNumericComparator;

import java.util.Vector;

/**
 * Print buffer handler for 3270 streams, with page width and length depending on the logical unit
 * type.
 */
public class GX3270Handler extends GXPrintBufferHandler {
	private final int LU1_DEFAULT_NUMBER_OF_COLUMNS = 80;
	private final int LU1_DEFAULT_NUMBER_OF_LINES = 66;
	private final int LU3_DEFAULT_NUMBER_OF_COLUMNS = 132;
	/**
	 * A negative line count means pages are never broken by line count.
	 */
	private final int LU3_DEFAULT_NUMBER_OF_LINES = -1; // unlimited
	
	public final static int LU_TYPE_SCS_STREAM = 1;
	public final static int LU_TYPE_ANALYZED_STREAM = 3;
	private int m_LU_type = 0;
	
	private static final boolean DEFAULT_IS_WRAP_TEXT_ON_MAX_PRINT_POSITION = true;

	/**
	 * Set from the LU type in init; stays -1 for an unknown type unless explicit values are given.
	 */
	private int m_defaultNumberOfLines = -1; // value will be set according to logical unit type
	private int m_defaultNumberOfCharacters = -1; // value will be set according to logical unit type
	// when set, the bytes of transparent blocks are added to the page as text
	private boolean m_isTreatTransparentBlocksAsText = false;

	// rows of the last incoming new line and end of medium commands
	private int m_lastRowWithNewLine = -1; // -1 means undefined
	private int m_lastRowWithEndOfMedium = -1; // -1 means undefined
	
	/**
	 * Kept sorted ascending as received; the binary search in handleHorizontalTab depends on this
	 * order.
	 */
	private final Vector m_tabStops = new Vector(); // internally, tab stop values are being decremented by one
	
	public GX3270Handler(int logLevel, int LU_type, int linesPerPage, int charactersPerLine, boolean isIgnoreFirstFF, boolean isIgnoreHostFormatting, int applLanguage, boolean excludeLastPageIfEmpty, boolean isTreatTransparentBlocksAsText, boolean treatCarriageReturnAsNewLine, boolean isDoNotReturnPrintBuffers) {
		super(logLevel, true, isIgnoreFirstFF, isIgnoreHostFormatting, applLanguage, excludeLastPageIfEmpty, treatCarriageReturnAsNewLine, isDoNotReturnPrintBuffers);
		m_isTreatTransparentBlocksAsText = isTreatTransparentBlocksAsText;
		// Text wrapping is always turned on for this handler, because true is passed to the
		// superclass.
		init(LU_type, linesPerPage, charactersPerLine);
	}

	private void setDefaultMaxPrintPosition(int LUType) {
		switch (LUType) {
			case LU_TYPE_SCS_STREAM:
				m_defaultNumberOfCharacters = LU1_DEFAULT_NUMBER_OF_COLUMNS;
				m_defaultNumberOfLines = LU1_DEFAULT_NUMBER_OF_LINES;
				break;
			case LU_TYPE_ANALYZED_STREAM:
				m_defaultNumberOfCharacters = LU3_DEFAULT_NUMBER_OF_COLUMNS;
				m_defaultNumberOfLines = LU3_DEFAULT_NUMBER_OF_LINES;
				break;
			default :
				break;
		}
	}

	private void init(int LU_type, int linesPerPage, int charactersPerLine) {
		m_LU_type = LU_type;
		setDefaultMaxPrintPosition(m_LU_type);
		scsAnalyser = new GXSCSAnalyzer();
		// Negative arguments keep the LU defaults; 0 is accepted and means no limit, since limits
		// apply only when positive.
		if (linesPerPage >= 0) m_defaultNumberOfLines = linesPerPage;
		if (charactersPerLine >= 0) m_defaultNumberOfCharacters = charactersPerLine;
		m_maxPrintPositionVertical = m_defaultNumberOfLines;
		m_maxPrintPositionHorizontal = m_defaultNumberOfCharacters;
	}

	/**
	 * A new page starts with no recorded newline or end-of-medium rows.
	 */
	protected void addCurrPage(boolean flagSetComplete) {
		super.addCurrPage(flagSetComplete);
		m_lastRowWithEndOfMedium = -1;
		m_lastRowWithNewLine = -1;
	}

	/**
	 * Values of 0 or less leave the current limit unchanged, so callers pass 0 to update only one
	 * axis.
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

	protected void handleHorizontalTab(GXSCS scs) {
		int curColumn = getCurrColumn();
		// At or past the right margin, a tab becomes a line break instead of spacing.
		if ((curColumn >= m_maxPrintPositionHorizontal) && (m_maxPrintPositionHorizontal > 0)) {
			addNewLine();
			return;
		}
	
		if (m_isPassthroughData) {
			addToCurrentLine(GXStringConsts.TAB);
			return;
		}

		// find position we are currently in, and find next tab stop.
		int indexOfNextTabStop = GXListUtils.binarySearch(new GXListAdapter(m_tabStops), new Integer(curColumn), new GXNumericComparator());

		if (indexOfNextTabStop < 0) {
			// A miss returns -(insertion point)-1; for example column 7 with stops [4,9,19] gives
			// -3, so index 2 is used.
			indexOfNextTabStop = Math.abs(indexOfNextTabStop + 1);
		} else {
			// if indexOfStop is >= 0, then a tab-stop (or another repetition thereof) is defined in this possition.
			// taking the next entry is the next repetition of that tab-stop.
			indexOfNextTabStop++;
		}
		
		if (indexOfNextTabStop >= m_tabStops.size()) {
			// no more tab stops to skip to - add a single space
			addToCurrentLine(" ");
			return;
		}
		// get next tab-stop position
		int nextTabStop = ((Integer)m_tabStops.elementAt(indexOfNextTabStop)).intValue();

		// add spaces until this tab-stop position
		addSpaces(nextTabStop);
	}
	
	protected void handleHorizontalFormat(GXSCS scs) {
		// Key 1 holds the new maximum print position; without it, the configured default is
		// restored.
		if (scs.getKeysCount() >= 2) {
			int newPP = scs.getKeyAt(1);
			updateMaxPP(newPP, 0);
		}
		else {
			updateMaxPP(m_defaultNumberOfCharacters, 0);		
		}
		if (scs.getKeysCount() >= 4) {
			m_tabStops.removeAllElements(); // clear old tab stops
			// Tab stops begin at key 4; for example SCS stop 10 is stored as 9, matching the
			// zero-based columns.
			for (int i = 4; i < scs.getKeysCount(); i++) {
				// add new tab stop - subtract 1 before converting to java vector, as positions in SCS start with 1 (not zero)
				m_tabStops.addElement(new Integer(scs.getKeyAt(i)-1));
			}
		}
	}

	protected void handleVerticalFormat(GXSCS scs) {
		if (scs.getKeysCount() >= 2) {
			int newPP = scs.getKeyAt(1);
			updateMaxPP(0, newPP);
		}
		else {
			updateMaxPP(0, m_defaultNumberOfLines);
		}
	}
	
	protected void addNewLine() {
		int currLine = getCurrLine();
		// A page break happens only when the line count reaches or passes the limit, and only when
		// the limit is positive.
		if ((currLine >= m_maxPrintPositionVertical) && (m_maxPrintPositionVertical > 0)) {
			addNewPage();
		}
		else {
			currPage.addNewLine("");
		}
	}
	
	private void handleEndOfMedium() {
		// Records the last existing line, so an empty page gives -1, the same as undefined.
		m_lastRowWithEndOfMedium = currPage.getLineCount() - 1;
		addNewLine();
	}
	
	protected boolean handleSCS(GXSCS scs, GXPage page, int scsIndex) {
		boolean toReturn = true;

		GXISCS scs_class = scsAnalyser.getSCS(scs.getData(), 0);
		setSCSData(scs, scs_class);

		switch (scs.getType()) {
			case GXSCS.GX_TYPE_TRANSPARENT : // transparent
				m_isTransparentMode = true;
				// add the bytes in SCS, without the 2 leading bytes, as ordinary text
				if (m_isTreatTransparentBlocksAsText) {
					// The first two bytes of a transparent block are control bytes; a shorter
					// block would throw here.
					String dataToPrint = new String(scs.getData(), 2, scs.getData().length - 2);
					page.addToCurrLine(dataToPrint);
				}
				break;
			case GXSCS.GX_TYPE_NEW_LINE: // new line
				// store position of last newline command incoming from host.
				m_lastRowWithNewLine = currPage.getLineCount() - 1;
				super.handleSCS(scs, page, scsIndex);
				break;
			case GXSCS.GX_TYPE_HORIZONTAL_TAB : // horizontal tab
				handleHorizontalTab(scs);
				break;
			case GXSCS.GX_TYPE_PROPRIETARY_SCS_END_OF_MEDIUM : // end of medium
				handleEndOfMedium();
				break;
			default :
				super.handleSCS(scs, page, scsIndex);
		}
		return toReturn;
	}
}
