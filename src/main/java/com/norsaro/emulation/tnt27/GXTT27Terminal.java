/*
 * Emulates the per-session state of a block-mode terminal on top of the presentation space held by
 * the session. Configuration options live in a 52-character scratch pad: option numbers map to a
 * byte offset and a bit through the SCRATCH_* helpers, and they are read through the OPT_*
 * accessors. Two cursor/page pairs, KBC and DCP, are kept separately and index into a fixed array
 * of inner page objects. Turning forms mode on or off rewrites separator characters in the
 * presentation space, finds the form's home offset and, in Hebrew mode, rescans the screen for the
 * MLF form bounds.
 */
package com.norsaro.emulation.tnt27;

import com.norsaro.emulation.GXTSession;

public class GXTT27Terminal implements GXTT27Constants
{
	private GXTPST27 m_ps;
	private GXTSession m_session;

	/**
	 * Option pad read through SCRATCH_INDEX, so element 0 holds option numbers 2048 to 2063.
	 */
	private char[] m_scratch;

	/**
	 * The KBC and DCP cursor/page pairs are independent, and only alignDCPtoKBC copies one onto
	 * the other.
	 */
	private int m_kbcCursor;
	private int m_kbcPage;

	private int m_dcpCusror;
	private int m_dcpPage;

	private boolean m_isEditDCP;
	private GXTPage[] m_pages;
	private int m_pageLength;

	private int m_lineState;

	private int m_mobileHome;

	private boolean m_isFormsMode;

	private boolean m_isInvisibleForms;

	private boolean m_isReversedVideo;

	private boolean m_isInsertPage;

	private int m_fastSelect;

	private boolean m_isSearchMode;
	private char m_searchChar;

	private boolean m_isSkip;

	private boolean m_RLEscapement;

	private boolean m_isAltLowercase;
	private boolean m_hebrewMode;

	private int m_MLF_form; // 0 none , 1-RL MLF_Form , 2-LR MLF_Form

	private int m_MLF_Rows_Num;
	private int m_MLF_Start_Row;

	private char[] m_EnhName;
	
	private int m_mark_offset; // FIXME: unused!

	private boolean m_isEBCDIC;

	protected char[] getScratch()
	{
		return m_scratch;
	}

	public GXTT27Terminal(GXTSession session)
	{
		m_session = session;
		// The session's presentation space must be a GXTPST27, or this cast throws
		// ClassCastException.
		m_ps = (GXTPST27) session.ps;
		
		// Sized to the highest option used: 2872 >> 4 = 179, and 179 - 128 = 51, so indexes 0 to
		// 51 are needed.
		m_scratch = new char[52];

		// getDCPPage and getKBCPage index this array by page number, so those numbers must stay
		// below getScreenPages().
		m_pages = new GXTPage[m_ps.getScreenPages()];

		for (int i = 0; i < m_pages.length; i++)
			m_pages[i] = new GXTPage();
			
		// Set only when the configured device type string matches exactly; the flag is exposed
		// through isEBCDIC().
		m_isEBCDIC = m_session.getConfig().getDeviceType().equals("UNISYS-TD830");
		
		init();

	}

	private void init()
	{
		// Option 2833 is byte 49, bit 1. setDefaultConfig only ORs bits into byte 49 and never
		// overwrites it, so this bit survives.
		SCRATCH_SET(m_scratch, 2833, true); // comsRS

		// The same flag drives both the Hebrew option bit and the alternate-lowercase flag below.
		boolean hebrewMode = (m_ps.getParent().getConfig().getLanguage() == 13);

		setDefaultConfig();

		setKBCCursor(0);
		setKBCPageNumber(0);
		setDCPCursor(0);
		setDCPPageNumber(0);
		setLineState(0);
		setMobileHome(0);
		// The field still holds its default of false at this point, so setFormsMode returns at
		// once and leaves the presentation space untouched.
		setFormsMode(false);
		setIsReversedVideo(false);
		setIsInvisibleForms(false);
		setIsInvisibleForms(false);

		setFastSelect(1);
		m_ps.setBottomMode(0);

		setIsSearchMode(false);
		setSearchChar('|');

		setIsSkip(false);
		setIsRLEscapement(false);

		if (hebrewMode)
		{
			// Option 2837 is byte 49, bit 5, which OPT_hebrewmode reads.
			SCRATCH_SET1(m_scratch, 2837); // hebrew mode
		}

		setIsAltLowercase(hebrewMode);
		setIsHebrewMode(hebrewMode);

		setMLFForm(0);
		setMLFRowsNumber(0);
		setMLFStartRow(0);

		// Runs after the cursors and page numbers are zeroed, so the cursor values it saves are 0.
		setUpScreen();
		m_ps.initStatusLine();
	}

	private void setDefaultConfig()
	{
		// Whole-byte options have a low nibble of 8: 2120 >> 4 = 132, and 132 - 128 gives index 4.
		m_scratch[SCRATCH_INDEX(2120)] = 0x17; // lines per page
		m_scratch[SCRATCH_INDEX(2136)] = 0x4F; // chars per line
		m_scratch[SCRATCH_INDEX(2328)] = 0x2F; // lines per memory, low
		m_scratch[SCRATCH_INDEX(2872)] = 0x0; // lines per memory, high
		m_scratch[SCRATCH_INDEX(2152)] = 0x1F; // alternate US
		m_scratch[SCRATCH_INDEX(2168)] = 0x1E; // alternate RS
		// This writes all of byte 0. The value 31 sets bits 0 to 4, which include fullXmt (2052,
		// bit 4) and dc1Rcv (2051, bit 3), while sohClear (bit 5) is cleared. Because this write
		// comes before the dc1Rcv SET1 call, that bit ends up set either way.
		m_scratch[SCRATCH_INDEX(2052)] = (char)(m_session.getConfig().shouldSendAllFields() ? 31 : 0);

		SCRATCH_SET1(m_scratch, 2823); // ivInsert
		SCRATCH_SET1(m_scratch, 2820); // beepOn
		SCRATCH_SET1(m_scratch, 2051); // dc1Rcv
		SCRATCH_SET1(m_scratch, 2483); // rcv2rcv
		SCRATCH_SET1(m_scratch, 2832); // mhomeOn

		// bottom prefix
		m_scratch[SCRATCH_INDEX(2856)] = ']';

		// default tab stops every 8 columns
		m_ps.TAB_CLEARALL();
		// With 80 columns this sets 10 stops, at columns 0, 8, and so on up to 72.
		for (int cols = 0; cols < m_ps.getColumnCount(); cols += 8)
		{
			m_ps.TAB_SET(cols);
		}
	}

	private void setUpScreen()
	{
		// Because this is true, only the first branch below runs, so the cursors keep the values
		// init gave them.
		boolean first_time = true;

		int old_kpage = getKBCPageNumber();
		int old_dpage = getDCPPageNumber();

		int old_kbc = getKBCCursor();
		int old_dcp = getDCPCursor();

		int pages = 2;
		int rows = 24;
		int cols = 80;

		// The page length is 24 * 80 = 1920, and setFormsMode uses it as the range for its replace
		// calls.
		int length = rows * cols;

		// Both saved cursors are handed to the presentation space for the 24x80 geometry before
		// the page numbers are reset.
		m_ps.adjustOffset(old_kbc, rows, cols);
		m_ps.adjustOffset(old_dcp, rows, cols);

		setKBCPageNumber(0);
		setDCPPageNumber(0);
		// Calling this when forms mode is already off returns early without touching the screen.
		setFormsMode(false);

		setPageLength(length);

		if (first_time)
		{
			setEditDCP(false);
		}
		else
		{
			setKBCPageNumber(Math.min(old_kpage, pages - 1));
			setDCPPageNumber(Math.min(old_dpage, pages - 1));

			setKBCCursor(old_kbc);
			setDCPCursor(old_dcp);
		}
	}

	public int maxColumns()
	{
		return m_ps.m_columns;
	}

	public int maxRows()
	{
		return m_ps.m_rows;
	}

	/**
	 * Copies the page number first and then the cursor, so the DCP ends up exactly where the KBC
	 * is.
	 */
	protected void alignDCPtoKBC()
	{
		setDCPPageNumber(getKBCPageNumber());
		setDCPCursor(getKBCCursor());
	}

	public boolean isEBCDIC()
	{
		return m_isEBCDIC;
	}

	public boolean isEditDCP()
	{
		return m_isEditDCP;
	}

	public void setEditDCP(boolean is)
	{
		m_isEditDCP = is;
	}

	public int getDCPPageNumber()
	{
		return m_dcpPage;

	}

	public void setDCPPageNumber(int page)
	{
		m_dcpPage = page;

	}

	public int getKBCPageNumber()
	{
		return m_kbcPage;
	}

	public void setKBCPageNumber(int page)
	{
		m_kbcPage = page;

	}

	public int getMobileHome()
	{
		return m_mobileHome;
	}

	public void setMobileHome(int mobileHome)
	{
		m_mobileHome = mobileHome;
	}

	public boolean isFormsMode() {
		return m_isFormsMode;
	}

	public void setIsFormsMode(boolean isFormsMode)
	{
		m_isFormsMode = isFormsMode;
	}

	public boolean isReversedVideo()
	{
		return m_isReversedVideo;
	}

	public void setIsReversedVideo(boolean isReversedVideo)
	{
		m_isReversedVideo = isReversedVideo;
	}

	public boolean isInvisibleForms()
	{
		return m_isInvisibleForms;
	}

	public void setIsInvisibleForms(boolean isInvisibleForms)
	{
		m_isInvisibleForms = isInvisibleForms;
	}

	public boolean isInsertPage() {
		return m_isInsertPage;
	}

	public void setIsInsertPage(boolean isInsertPage)
	{
		m_isInsertPage = isInsertPage;

	}

	public boolean isRLEscapement()
	{
		return m_RLEscapement;
	}

	public void setIsRLEscapement(boolean isRLEscapement)
	{
		m_RLEscapement = isRLEscapement;
	}

	public boolean isAltLowercase()
	{
		return m_isAltLowercase;
	}

	public void setIsAltLowercase(boolean isAltLowercase)
	{
		m_isAltLowercase = isAltLowercase;
	}

	public int getKBCCursor()
	{
		return m_kbcCursor;
	}

	public void setKBCCursor(int cursor)
	{
		m_kbcCursor = cursor;
	}

	public int getDCPCursor()
	{
		return m_dcpCusror;
	}

	public void setDCPCursor(int cursor)
	{
		m_dcpCusror = cursor;
	}

	public int getFastSelect()
	{
		return m_fastSelect;
	}

	public void setFastSelect(int fs)
	{
		m_fastSelect = fs;

	}

	public int getPageLength()
	{
		return m_pageLength;
	}

	public void setPageLength(int pageLength)
	{
		m_pageLength = pageLength;

	}

	public int getMLFForm()
	{
		return m_MLF_form;
	}

	public void setMLFForm(int mlf)
	{
		m_MLF_form = mlf;

	}

	public int getMLFStartRow()
	{
		return m_MLF_Start_Row;
	}

	public void setMLFStartRow(int mlf)
	{
		m_MLF_Start_Row = mlf;

	}

	public int getMLFRowsNumber()
	{
		return m_MLF_Rows_Num;
	}

	public void setMLFRowsNumber(int mlf)
	{
		m_MLF_Rows_Num = mlf;

	}

	public boolean isSearchMode()
	{
		return m_isSearchMode;
	}

	public void setIsSearchMode(boolean isSearchMode)
	{
		m_isSearchMode = isSearchMode;
	}

	public char getSearchChar()
	{
		return m_searchChar;
	}

	public void setSearchChar(char c)
	{
		m_searchChar = c;
	}

	public boolean isSkip()
	{
		return m_isSkip;
	}

	public void setIsSkip(boolean isSkip)
	{
		m_isSkip = isSkip;
	}

	public boolean isHebrewMode()
	{
		return m_hebrewMode;
	}

	public void setIsHebrewMode(boolean isHebrewMode)
	{
		m_hebrewMode = isHebrewMode;
	}

	public GXTPage[] getPages()
	{
		return m_pages;
	}

	/**
	 * An out-of-range page number throws ArrayIndexOutOfBoundsException here.
	 */
	public GXTPage getDCPPage()
	{
		return m_pages[getDCPPageNumber()];
	}

	public GXTPage getKBCPage()
	{
		return m_pages[getKBCPageNumber()];
	}

	public int getLineState()
	{
		return m_lineState;
	}

	public void setLineState(int lineState)
	{
		m_lineState = lineState;
	}

	public static final int SCRATCH_MIN = 128;

	/**
	 * Drops the low nibble of the option number and rebases it, so 2823 becomes 176 - 128 = 48.
	 */
	private static final int /* scratch pad offset */SCRATCH_INDEX(/* option number*/int inx)
	{
		return (inx >> 4) - SCRATCH_MIN;
	}

	private static final char /* scratch pad value */SCRATCH_BYTE(char[] scratch, int /* option number*/inx)
	{
		return scratch[SCRATCH_INDEX(inx)];
	}

	/**
	 * Only the low three bits choose the bit, so 2823 selects bit 7 (mask 0x80).
	 */
	private static final char SCRATCH_BIT(/* option number*/int inx)
	{
		return (char) (1 << (inx & 7));
	}

	private static final boolean SCRATCH_GET(char[] scratch, /* option number */int inx)
	{
		// Tests a single bit. Options such as 2120 that hold a whole byte are read through
		// SCRATCH_BYTE instead.
		return (SCRATCH_BYTE(scratch, inx) & SCRATCH_BIT(inx)) != 0;
	}

	private static final char SCRATCH_SET0(char[] scratch, /* option number */int inx)
	{
		int index = SCRATCH_INDEX(inx);

		scratch[index] = (char) (scratch[index] & ~SCRATCH_BIT(inx));
		return scratch[index];
	}

	private static final char SCRATCH_SET1(char[] scratch, /* option number */int inx)
	{
		int index = SCRATCH_INDEX(inx);

		scratch[index] = (char) (scratch[index] | SCRATCH_BIT(inx));

		return scratch[index];
	}

	/**
	 * Flips the bit in place and returns the whole updated byte, not just the bit.
	 */
	private static final char SCRATCH_TOG(char[] scratch, /* option number */int inx)
	{
		int index = SCRATCH_INDEX(inx);

		scratch[index] = (char) (scratch[index] ^ SCRATCH_BIT(inx));
		return scratch[index];
	}

	protected static final char SCRATCH_SET(char[] scratch, /* option number */int inx, boolean value)
	{
		// Returns the whole resulting byte, which callers such as init ignore.
		return value ? SCRATCH_SET1(scratch, inx) : SCRATCH_SET0(scratch, inx);
	}

	public final boolean OPT_sohClear()
	{
		return SCRATCH_GET(m_scratch, 2053);
	}

	public final boolean OPT_fullXmt()
	{
		return SCRATCH_GET(m_scratch, 2052);
	}

	public final boolean OPT_dc1Rcv()
	{
		return SCRATCH_GET(m_scratch, 2051);
	}

	public final boolean OPT_linesPpage()
	{
		// Whole-byte options count as enabled for any non-zero value. init makes this one true
		// with 0x17.
		return SCRATCH_BYTE(m_scratch, 2120) != (char) 0x0;
	}

	public final boolean OPT_charsPline()
	{
		return SCRATCH_BYTE(m_scratch, 2136) != (char) 0x0;
	}

	/**
	 * Returns the configured separator character itself. setFormsMode compares it with 0x1F.
	 */
	public final char OPT_altUS()
	{
		return SCRATCH_BYTE(m_scratch, 2152);
	}

	public final char OPT_altRS()
	{
		return SCRATCH_BYTE(m_scratch, 2168);
	}

	public final boolean OPT_linesPmtLO()
	{
		return SCRATCH_BYTE(m_scratch, 2328) != (char) 0x0;
	}

	public final boolean OPT_capsLock()
	{
		return SCRATCH_GET(m_scratch, 2342);
	}

	public final boolean OPT_noCursor()
	{
		return SCRATCH_GET(m_scratch, 2341);
	}

	public final boolean OPT_formHold()
	{
		return SCRATCH_GET(m_scratch, 2340);
	}

	public final boolean OPT_nonTall()
	{
		return SCRATCH_GET(m_scratch, 2339);
	}

	public final boolean OPT_nonFat()
	{
		return SCRATCH_GET(m_scratch, 2338);
	}

	public final boolean OPT_blCursor()
	{
		return SCRATCH_GET(m_scratch, 2337);
	}

	public final boolean OPT_dcLFwCR()
	{
		return SCRATCH_GET(m_scratch, 2336);
	}

	public final boolean OPT_linesPscreen()
	{
		return SCRATCH_BYTE(m_scratch, 2360) != (char) 0x0;
	}

	public final boolean OPT_dispsizeHI()
	{
		return SCRATCH_BYTE(m_scratch, 2376) != (char) 0x0;
	}

	public final boolean OPT_dispsizeLO()
	{
		return SCRATCH_BYTE(m_scratch, 2392) != (char) 0x0;
	}

	public final boolean OPT_eopHold()
	{
		return SCRATCH_GET(m_scratch, 2407);
	}

	public final boolean OPT_kbHTSeen()
	{
		return SCRATCH_GET(m_scratch, 2406);
	}

	public final boolean OPT_varTabs()
	{
		return SCRATCH_GET(m_scratch, 2405);
	}

	public final boolean OPT_etxSeen()
	{
		return SCRATCH_GET(m_scratch, 2404);
	}

	public final boolean OPT_fullClr()
	{
		return SCRATCH_GET(m_scratch, 2403);
	}

	public final boolean OPT_ffClrTab()
	{
		return SCRATCH_GET(m_scratch, 2401);
	}

	public final boolean OPT_dc2Right()
	{
		return SCRATCH_GET(m_scratch, 2400);
	}

	public final boolean OPT_eopCol()
	{
		return SCRATCH_BYTE(m_scratch, 2424) != (char) 0x0;
	}

	public final boolean OPT_eopRow()
	{
		return SCRATCH_BYTE(m_scratch, 2440) != (char) 0x0;
	}

	public final boolean OPT_rcv2rcv()
	{
		return SCRATCH_GET(m_scratch, 2483);
	}

	public final boolean OPT_buffsizeHI()
	{
		return SCRATCH_BYTE(m_scratch, 2536) != (char) 0x0;
	}

	public final boolean OPT_buffsizeLO()
	{
		return SCRATCH_BYTE(m_scratch, 2552) != (char) 0x0;
	}

	public final boolean OPT_lineXmt()
	{
		return SCRATCH_GET(m_scratch, 2567);
	}

	public final boolean OPT_kbCRSeen()
	{
		return SCRATCH_GET(m_scratch, 2566);
	}

	public final boolean OPT_kbCRwoLF()
	{
		return SCRATCH_GET(m_scratch, 2565);
	}

	public final boolean OPT_dcCRSeen()
	{
		return SCRATCH_GET(m_scratch, 2564);
	}

	public final boolean OPT_dcCRwoLF()
	{
		return SCRATCH_GET(m_scratch, 2563);
	}

	public final boolean OPT_etxRight()
	{
		return SCRATCH_GET(m_scratch, 2562);
	}

	public final boolean OPT_sohKeepForms()
	{
		return SCRATCH_GET(m_scratch, 2561);
	}

	public final boolean OPT_dcHTSeen()
	{
		return SCRATCH_GET(m_scratch, 2560);
	}

	public final boolean OPT_spcfyHex()
	{
		return SCRATCH_GET(m_scratch, 2582);
	}

	public final boolean OPT_sisoXmtEsc()
	{
		return SCRATCH_GET(m_scratch, 2579);
	}

	public final boolean OPT_sisoXlate()
	{
		return SCRATCH_GET(m_scratch, 2578);
	}

	public final boolean OPT_ivInsert()
	{
		return SCRATCH_GET(m_scratch, 2823);
	}

	public final boolean OPT_ivScroll()
	{
		return SCRATCH_GET(m_scratch, 2822);
	}

	public final boolean OPT_beepOn()
	{
		return SCRATCH_GET(m_scratch, 2820);
	}

	public final boolean OPT_invisibleF()
	{
		return SCRATCH_GET(m_scratch, 2819);
	}

	public final boolean OPT_insertMode()
	{
		return SCRATCH_GET(m_scratch, 2818);
	}

	public final boolean OPT_insertPage()
	{
		return SCRATCH_GET(m_scratch, 2817);
	}

	public final boolean OPT_hebrewmode()
	{
		return SCRATCH_GET(m_scratch, 2837);
	}

	public final boolean OPT_statusdlg()
	{
		return SCRATCH_GET(m_scratch, 2836);
	}

	public final boolean OPT_xparxmt()
	{
		return SCRATCH_GET(m_scratch, 2835);
	}

	public final boolean OPT_autoFocus()
	{
		return SCRATCH_GET(m_scratch, 2834);
	}

	public final boolean OPT_comsRS()
	{
		return SCRATCH_GET(m_scratch, 2833);
	}

	public final boolean OPT_mhomeOn()
	{
		return SCRATCH_GET(m_scratch, 2832);
	}

	public final boolean OPT_bottomPrefix()
	{
		return SCRATCH_BYTE(m_scratch, 2856) != (char) 0x0;
	}

	public final boolean OPT_linesPmtHI()
	{
		return SCRATCH_BYTE(m_scratch, 2872) != (char) 0x0;
	}

	/**
	 * Holds per-page state. The outer constructor creates one instance for each screen page.
	 */
	class GXTPage
	{
		private int m_cursor;
		private boolean m_isFormsMode;

		private int m_mobileHome;

		private boolean m_isDirty;

		private int m_number;

		private byte[] m_hostBuffer;

		public int getCursor()
		{
			return m_cursor;
		}

		public void setCursor(int cursor)
		{
			m_cursor = cursor;
		}

		/**
		 * @return Returns the number.
		 */
		public int getNumber()
		{
			return m_number;
		}

		/**
		 * @param number
		 *          The number to set.
		 */
		public void setNumber(int number)
		{
			m_number = number;
		}

		public int getMobileHome()
		{
			return m_mobileHome;
		}

		public void setMobileHome(int mobileHome)
		{
			m_mobileHome = mobileHome;
		}

		public boolean isFormsMode() {
			return m_isFormsMode;
		}

		public void setIsFormsMode(boolean isFormsMode)
		{
			m_isFormsMode = isFormsMode;
		}

		public boolean isDirty()
		{
			return m_isDirty;
		}

		public void setIsDirty(boolean isDirty)
		{
			m_isDirty = isDirty;
		}

		public void setHostBuffer(byte[] buffer)
		{
			m_hostBuffer = buffer;
		}

		public byte[] getHostBuffer()
		{
			// The first read allocates a 2000-byte buffer if none was set, so the result is never
			// null.
			if (m_hostBuffer == null)
			{
				m_hostBuffer = new byte[2000];
			}
			return m_hostBuffer;
		}

	}

	/**
	 * Returns an offset for the caller: the form's home offset when forms mode turns on, or an end
	 * column (cols - 1 left-to-right, 0 right-to-left) when it turns off. It returns 0 when
	 * nothing changes, when no form is found, or in search mode.
	 */
	protected int setFormsMode(boolean mode)
	{
		int offset = 0;
		
		if (isFormsMode() == mode) {
			return offset;
		}

		setIsFormsMode(mode);

		if (mode)
		{
			// Any alternate separators across the whole page (0 to pageLength - 1) are rewritten
			// to the standard 0x1F/0x1E, so the form scans find the standard characters.
			if (OPT_altUS() != 0x1F)
			{
				m_ps.replace(OPT_altUS(), (char) 0x1F, 0, getPageLength() - 1);
			}

			if (OPT_altRS() != 0x1E)
			{
				m_ps.replace(OPT_altRS(), (char) 0x1E, 0, getPageLength() - 1);
			}

			if (!isRLEscapement())
			{
				// Scans forward from offset 0. A result of 0 means the scan never moved, which is
				// taken to mean the page has no form.
				final int home = m_ps.formSkipNext(0, false);
				if (home == 0) {
					// no form on the page
					setIsFormsMode(false);
					return 0;
				}
				else if (!isSearchMode()){
					offset = home;
				}
			}
			else
			{ // if (RLEscapement )
				int cols = m_ps.getColumnCount();

				final int home = m_ps.RLFormSkipNext(m_ps.getColumnCount() - 1, false);

				// Right-to-left scans start at the last column, so getting that column back means
				// no form was found. With 80 columns that is 79.
				if (home == cols - 1) {
					// no form on the page
					setIsFormsMode(false);
					// This path also skips spareUpdate and the MLF rescan.
					return 0;
				} else {
					if (!isSearchMode()) {
						offset = home;
					}
				}
			}

		}
		else
		{ // if (!mode)
			// Turning forms mode off gives the line-end column for the current direction.
			if (isRLEscapement()) {
				offset = 0;
			} else {
				offset = m_ps.getColumnCount() - 1;
			}

		}

		// Reached only when the mode actually changed and was not reverted.
		m_ps.spareUpdate();

		if (isHebrewMode()) {
		   update_MLF_ColRow();
		}
		return offset;

	}

	protected void update_MLF_ColRow()
	{
		// This scan resets the MLF fields and then looks for an opening row, followed by the
		// closing row for that direction.
		boolean Look_for_FORM_close = true;
		int Cur_Row;
		boolean english_mlf = false;

		setMLFForm(0); // 0 none , 1- RL MLF_Form , 2- LR MLF_Form
		setMLFStartRow(0);
		setMLFRowsNumber(0);

		// The loop bound is inclusive of getRowCount(). If no closing row is found, Cur_Row ends
		// at getRowCount() + 1.
		for (Cur_Row = 0; Cur_Row <= m_ps.getRowCount(); Cur_Row++)
		{

			if (Look_for_FORM_close)
			{
				// A 0x1E in column 0 is tested before a 0x1F in the last column, so a row that has
				// both opens a type 1 form.
				if (m_ps.fetchChar(Cur_Row * m_ps.getColumnCount()) == 0x1E)
				{
					setMLFForm(1);
					setMLFStartRow(2 + Cur_Row);
					Look_for_FORM_close = false;
				}
				else if (m_ps.fetchChar((Cur_Row + 1) * m_ps.getColumnCount() - 1) == 0x1F)
				{
					// Type 2 then closes on a row with 0x1E in column 0, while type 1 closes on a
					// row with 0x1F in the last column.
					setMLFForm(2);
					setMLFStartRow(2 + Cur_Row);
					Look_for_FORM_close = false;
					english_mlf = true;
				}
			}
			else
			{
				// The opening row itself is never tested as a closing row, because the next check
				// happens in the following iteration.
				if (english_mlf)
				{
					if (m_ps.fetchChar(Cur_Row * m_ps.getColumnCount()) == 0x1E)
					{
						break;
					}
				}
				else if (m_ps.fetchChar(Cur_Row * m_ps.getColumnCount() + (m_ps.getColumnCount() - 1)) == 0x1F)
				{
					break;
				}

			}

		}

		// Example: an opening at row 3 gives start row 5, and a closing at row 10 then gives 10 -
		// 5 = 5 rows.
		if (this.getMLFForm() != 0)
		{
			// Rows number is the span from the start row up to the row where the scan stopped.
			setMLFRowsNumber(Cur_Row - this.getMLFStartRow());
		}
		
	}
}
