/*
 * Wraps one host screen from a session response and serves its text, attribute bytes, host fields,
 * application fields and cursor, either in full-screen positions or in positions relative to a
 * host window rectangle. Positions are 1-based and row-major, so position = (row - 1) * columns +
 * column. The constructor builds all derived state once, in a fixed order: screen buffer and eab
 * bytes, then the blanked in-window text, then the field tables, then the application field
 * wrappers. While a window exists and the enabled flag is on, field counts, field lookups, the
 * cursor and getData all work in window-relative positions; relativePos and absolutePos convert
 * between the two systems.
 */
package com.norsaro.ci;

import com.norsaro.applinx.common.GXUtil;
import com.norsaro.applinx.common.ci_interfaces.GXIGuiPropertiesInterface;
import com.norsaro.applinx.common.message.session.response_element.HostField_Element;
import com.norsaro.applinx.common.message.session.response_element.Screen_Element;
import com.norsaro.util.GXLangConv;
import com.norsaro.util.GXStringConsts;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.lang.GXLanguages;

import java.util.Vector;

public class GXScreenWrapper implements GXStringConsts
{
	Screen_Element m_screen;
	/**
	 * Absolute start positions of every host field, in host field order; the binary search in
	 * getFieldByPosition expects them ascending.
	 */
	int[] m_fieldsPositionTable;
	GXAppFieldWrapper[] m_appFieldWrapperTable;
	GXSession m_session;
	/**
	 * Eab bytes for the whole screen, read once in the constructor and passed with the character
	 * data to every GXLanguages call.
	 */
	private byte[] eab;
	private char[] screenDataForDBCS;
	private int screenIndex;
	/**
	 * Only fields lying wholly inside the host window, in host field order, each paired with its
	 * index in the full host field list; built only when a window exists.
	 */
	Vector<GXRelativeField> m_relativeHostFields;

	private char[] screenDataInWindow; 	// Screen data in full screen size, with everything outside the host window (and its frame/title, if kept) blanked.
	/**
	 * Counts only unprotected fields whose whole length lies inside the window; returned instead
	 * of the screen's own count while the window is enabled.
	 */
	private int  inWindowUnprotectedFieldCount;
	/**
	 * Starts true, so a screen that has a window uses window-relative positions until
	 * setWindowEnabled(false) is called.
	 */
	private boolean isHostWindowEnabled;
	private boolean isHostWindow;
	private GXHostKey[] hostKeys;

	public GXScreenWrapper( Screen_Element screen_element, 
							GXSession session,
							int            screenIndex )
	{
		m_screen = screen_element;
		m_session = session;
		this.screenIndex = screenIndex;
		isHostWindowEnabled = true;
		// A window is treated as present only when its left column X1 is nonzero.
		isHostWindow = screen_element.getHostWindowX1() != 0;

		// Must run before buildInWindowScreenData, which reads screenDataForDBCS to build the
		// windowed copy.
		extractScreenBufferToScreenSize();
		buildInWindowScreenData();

		// Must run after the window flag is set, because the relative field list and the in-window
		// unprotected count exist only when there is a window.
		buildFieldsTable();
		buildAppFieldWrapperTable();

	}
	protected boolean isHostWindowEnabled() {
		return  isHostWindow && isHostWindowEnabled;
	}
	protected boolean isHostWindow() {
		return isHostWindow;
	}
	protected	void setWindowEnabled(boolean isOn) {
		isHostWindowEnabled = isOn;
	}
    private void buildInWindowScreenData() {

        if (isHostWindow) {

            int horizontalChar = m_screen.getHostWindowHorizontalChar();
            char[] completeScreenData;
            // Prefers the per-language character data; when it is null, the raw buffer text is
            // copied into a screen-sized array instead.
            if (screenDataForDBCS != null) {
                completeScreenData = screenDataForDBCS;
            } else {
                completeScreenData = new char[getRows() * getColumns()];
                String screenData = m_screen.getBuffersScreenDataTextData();
                screenData.getChars(0, screenData.length(), completeScreenData, 0);
            }
            
            screenDataInWindow = new char[getRows() * getColumns()];

            int startRow = getHostWindowY1();
            int endRow =  getHostWindowY2();
            int startCol = getHostWindowX1();
            int endCol = getHostWindowX2();

            // With the frame included, the bounds widen by one on each side, so the window rows
            // and columns themselves become interior and are copied whole.
            if( isIncludeFrame()) {
                startRow--;
                endRow++;
                startCol--;
                endCol++;
            }

            int cols = getColumns();

            for( int i = 1; i <= screenDataInWindow.length; i++) {
                int tempRow = (i - 1) / cols + 1;
                int tempCol = ( i - 1) % cols + 1;

                // Strictly-between tests: with X1=10, X2=29, Y1=5, Y2=12 and no frame, rows 6–11
                // and columns 11–28 are copied; rows 5 and 12 are border rows, and every other
                // cell becomes a space.
                if( tempRow > startRow && tempRow < endRow && tempCol > startCol && tempCol < endCol) {

                  screenDataInWindow[i - 1] = completeScreenData[i - 1];
                }
                else if(( tempRow == startRow || tempRow == endRow) &&
                              (tempCol > startCol && tempCol < endCol)) {

                    // On the top and bottom border rows, title text survives only when the title
                    // is kept and the frame is not included; the horizontal frame character
                    // becomes a space, so only the title characters remain.
                    if( isKeepTitle() && ! isIncludeFrame()) {
                        if( completeScreenData[i - 1] == horizontalChar) {

                            screenDataInWindow[i - 1] = ' ';
                        }
                        else {
                              screenDataInWindow[i - 1] = completeScreenData[i - 1];
                        }
                    }
                    else {
                        screenDataInWindow[i - 1] = ' ';
                    }

                }
                else
                    screenDataInWindow[i - 1] = ' ';

            }
        }
    }


    private boolean isKeepTitle() {

        return m_screen.getHostWindowKeepTitle();
    }

	/*
	 *  Initialize m_fieldsPositionTable and m_relativeHostFields
	 */
	private void buildFieldsTable()
	{
		int fieldCount = m_screen.getHostFieldCount();
		m_fieldsPositionTable = new int[fieldCount];

		if (isHostWindow) {
			m_relativeHostFields = new Vector<GXRelativeField>(fieldCount);
			inWindowUnprotectedFieldCount = 0;
		}

		for( int i = 0; i < fieldCount; i ++)
		{

			m_fieldsPositionTable[i] =	m_screen.getHostFieldAt( i).getFieldPosition();

			if (isHostWindow) {
				HostField_Element hostfield = m_screen.getHostFieldAt( i);
				// A relative position of -1 (field partly or wholly outside) or 0 (field at
				// position 0) leaves the field out of the relative list.
				int relativePos = relativePos (hostfield.getFieldPosition(), hostfield.getFieldLength());
				if( relativePos > 0) {
					GXRelativeField relative_field =	new GXRelativeField(relativePos, i);
					m_relativeHostFields.addElement( relative_field);
					// A protected value of 0 marks the field as unprotected.
					if(m_screen.getHostFieldAt( i).getFieldProtected() == 0)
						inWindowUnprotectedFieldCount++;
				}
			}

		}

		if (isHostWindow) {
			// The vector was sized to the full field count; trimming shrinks it to the fields
			// actually kept.
			m_relativeHostFields.trimToSize();
		}

    }

	private void extractScreenBufferToScreenSize()
	{
		// Reads the eab bytes for every cell, from position 1 for rows * columns bytes.
		eab = getEab(1, getRows() * getColumns());
		String originalBuffer = m_screen.getBuffersScreenDataTextData();
		screenDataForDBCS = GXLanguages.extractScreenBufferToScreenSize( originalBuffer, eab,m_session.getLanguage());
	}

	public GXHostKey[] getHostKeys() {
		return hostKeys;
	}
	public void setHostKeys( GXHostKey[] keys) {
		hostKeys = keys;
	}

	/**
	* Return gui properties
	* @return always null
	*/
	public GXIGuiPropertiesInterface getGuiProperties(String guiElementName)
	{
		return null;
	}
	
	public int getScreenIndex()
	{
		return screenIndex;
	}
	
	public String getId()
	{
		return getScreenIdFromFullName(m_screen.getId());
	}

	protected static String getScreenIdFromFullName( String fullName)
	{
		String screenId = fullName;
		// For "a/b/Screen1" this gives "Screen1"; a name ending in "/" is returned unchanged,
		// because nothing follows the separator.
		int lastSeparator = screenId.lastIndexOf( "/");
		if (lastSeparator != -1 && lastSeparator+1 < screenId.length())
			screenId = screenId.substring( lastSeparator+1);

		return screenId;
	}

	public int getFieldCount()
	{
		// Counts fields inside the window only while a window exists and is enabled; otherwise it
		// counts every host field.
		if (isHostWindow && isHostWindowEnabled)
			return m_relativeHostFields.size();
		else
			return m_fieldsPositionTable.length;
	}

	public int getAppFieldCount()
	{
		return m_appFieldWrapperTable.length;
	}
	public GXAppFieldWrapper getAppFieldAt( int index)
	{
		if (index < 0 || index >= m_appFieldWrapperTable.length)
			return null;
		else
			return m_appFieldWrapperTable[ index];
	}
	public Screen_Element getScreenElement()
	{
		return m_screen;
	}

	public int getHostWindowX1() {
		return m_screen.getHostWindowX1();
	}
	public int getHostWindowX2() {
		return m_screen.getHostWindowX2();
	}
	public int getHostWindowY1() {
		return m_screen.getHostWindowY1();
	}
	public int getHostWindowY2() {
		return m_screen.getHostWindowY2();
	}
	public boolean isIncludeFrame() {
		return m_screen.getHostWindowIncludeFrame();
	}
	public int getSeqNumber() {
		return m_screen.getSeqNumber();
	}
	public boolean getDisplayChanged()
	{
		return m_screen.getDisplayChanged();
	}
	public int getCursorPos() {
		// A cursor position stored in the application's volatile properties overrides the screen's
		// cursor and is returned without any window conversion.
		if(m_session.m_application.volatileProperties.getCursorPosition() != null){
  		return m_session.m_application.volatileProperties.getCursorPosition();

		}
		int cursorPos =  m_screen.getCursorPos();
		if( isHostWindow && isHostWindowEnabled)
			cursorPos =  relativePos (cursorPos, 0);
		return cursorPos;
	}

	public int getRows()
	{
		return m_screen.getRows();
	}
	public int getColumns()
	{
		return m_screen.getColumns();
	}

	/**
	 * @return  width of screen according to event host window properties, if defined.
	 */
    private int getScreenWidth()
    {
        // Depends only on whether a window exists, not on the enabled flag, so getConvertedContent
        // uses the window width even when the window is disabled.
        if (!isHostWindow)
            return getColumns();
        
        return getHostWindowX2() +1 - getHostWindowX1();
    }

	// Returns a relative position if relative windows is defined and return a parameter 
	// otherwise
	public int relativePos ( int absolutePos, int length) {
		int numCols = getColumns();

		if( ! isHostWindow || absolutePos == 0) {
			return absolutePos;
		}

		int windowX1 = getHostWindowX1();
		int windowX2 = getHostWindowX2();
		int windowY1 = getHostWindowY1();
		int windowY2 = getHostWindowY2();

		// Worked example with 80 columns and window X1=10, X2=29, Y1=5, Y2=12: absolute 412 gives
		// column 12 and row 6, so relative column 3, relative row 2, and result (2-1)*20+3 = 23.
		int orgCol = absolutePos % numCols;
		// A remainder of 0 means the last column of a row, not column 0.
		if( orgCol == 0)
			orgCol = numCols;

		int orgRow = ( absolutePos -1) / numCols + 1;

		// If the field is not fully in window return -1 (means there's no relative position)
		if( ( orgCol < windowX1) || ( orgCol + length -1 > windowX2)) {
			return -1;
		}

		if( ( orgRow < windowY1) || ( orgRow > windowY2)) {
			return -1;
		}

		int relativeCol = orgCol +1 - windowX1;
		int relativeRow = orgRow +1 - windowY1;
		int colsInHostWindow = windowX2 +1 - windowX1;
		return ( relativeRow -1) * colsInHostWindow + relativeCol;

	}

	/**
	 * Returns a absolute position according to relative position and current
	 * host window
	 */
	public int absolutePos( int relativePos)
	{
		if( ! isHostWindow || relativePos == 0)
			return relativePos;

		int x1 = getHostWindowX1();
		int colsInHostWindow =  getHostWindowX2() +1 - x1;
		int idOrgCol = relativePos % colsInHostWindow;
		if( idOrgCol == 0)
			idOrgCol = colsInHostWindow;
		int idOrgLine = ( relativePos -1) / colsInHostWindow + 1;

		int idCurrCol =  x1 + idOrgCol -1;
		int idCurrLine = getHostWindowY1() + idOrgLine -1;
		return ( idCurrLine -1) * getColumns() + idCurrCol;

	}

	public int getUnprotectedFieldCount() {
		if (isHostWindow && isHostWindowEnabled)
			return inWindowUnprotectedFieldCount;
		else
			return m_screen.getUnprotectedFieldsNumber();
	}

	// Initialize m_appFieldWrapperTable
	private void buildAppFieldWrapperTable()
	{
		int appFieldCount = m_screen.getAppFieldCount();
		m_appFieldWrapperTable = new GXAppFieldWrapper[appFieldCount];
		for(int i = 0; i < appFieldCount; i++)
			m_appFieldWrapperTable[i] = new GXAppFieldWrapper( m_screen.getAppFieldAt( i), this);
	}

	public HostField_Element getFieldAt( int index)
	{
		if( index < 0 || index >= getFieldCount()) {
			return null;
		}
		else {

			if( isHostWindow && isHostWindowEnabled) {
				GXRelativeField relative_field = m_relativeHostFields.elementAt( index);
				if(relative_field == null)
					return null;
				// Turns the window-relative index into the index of the same field in the full
				// host field list.
				index = relative_field.getAbsoluteIndex();
			}

			return m_screen.getHostFieldAt( index);
		}
	}

	// Returns the 1-based index of the field containing the given position in this
	// screen (0 if the screen has no fields)
	public int getFieldByPosition( int position)
	{
		if( isHostWindow && isHostWindowEnabled) {
			if( m_relativeHostFields.size() > 0)
				return findRelativePositionInSortedVector (m_relativeHostFields, position, 0, m_relativeHostFields.size() - 1) + 1;
			else
				return 0;
		}
		else {
			if( m_fieldsPositionTable != null && m_fieldsPositionTable.length > 0)
				return findInSortedArray( m_fieldsPositionTable, position, 0, m_fieldsPositionTable.length - 1) + 1;
			else
				return 0;
		}
	}

	// Returns the index of array element which contains position.
	// There is no restriction, that the position will be in the array.
	private static int findRelativePositionInSortedVector( Vector fields, int position, int start, int end)
	{
		// Returns the index of the last field whose relative position is at most the given
		// position; a position before the first field still yields index 0. The recursion keeps m
		// inside the range, so the two-element case needs its own explicit check.
		if( start == end)
			return start;

		int m = start + ( end - start) / 2;
		// Check the middle element.
		GXRelativeField currField = (GXRelativeField) fields.elementAt( m);
		if( position == currField.getRelativePosition())
			return m;
		if( position > currField.getRelativePosition())
		{
			if( start == end -1)
				return position >= ((GXRelativeField) fields.elementAt(end)).getRelativePosition() ? end : start;
			return findRelativePositionInSortedVector( fields, position, m, end);
		}
		else
			return findRelativePositionInSortedVector( fields, position, start, m);
	}

	public int getHostFieldPosition(int relativeIndex) { // Pay attention: relativeIndex is 1-based
		if ( isHostWindow && isHostWindowEnabled) {
			// relativeIndex must be in range: Vector.elementAt throws for an index outside the
			// list and does not return null. In the windowed case, the result is a window-relative
			// position.
			GXRelativeField relative_field = m_relativeHostFields.elementAt( relativeIndex -1);

			return relative_field == null ? 0 : relative_field.getRelativePosition();
		}
		else {
			HostField_Element hostfield_element = m_screen.getHostFieldAt( relativeIndex -1);
			return hostfield_element == null ? 0 : hostfield_element.getFieldPosition();
		}
	}

	// Returns the index of array element which contains position.
	// There is no restriction, that the position will be in the array.
	public static int findInSortedArray( int[] array, int position, int start, int end)
	{
		// Example with [1, 81, 161] and position 100: m=1 and 100 > 81, so the search recurses on
		// (1,2); there start == end-1 and 100 < 161, so it returns 1. A position below array[0]
		// returns 0.
		if( start == end)
			return start;
		int m = start + ( end - start) / 2;
		if( position == array[ m])
			return m;
		if( position > array[ m])
		{
			if( start == end -1)
				return position >= array[ end] ? end : start;
			return findInSortedArray( array, position, m, end);
		}
		else
			return findInSortedArray( array, position, start, m);
	}

	/**
	 * @param position - relative position in window.
	 */
	public String findAppFieldByPosition(int position)
	{
		// Linear scan that assumes application fields are ordered by position: it stops with ""
		// once a field starts after the position.
		for( int i = 0; i < m_appFieldWrapperTable.length; i ++)
		{
			int length =  m_appFieldWrapperTable[ i].getLength();
			int pos;
			
			// A field with multiple occurrences first finds which occurrence covers the position,
			// then compares against that occurrence's start; the single length is used for every
			// occurrence.
			if (m_appFieldWrapperTable[i].isMultipleAppField()) {
				int index = m_appFieldWrapperTable[i].getIndexByPosition(position);
				pos = m_appFieldWrapperTable[i].getPosition(index);
			} else {
				pos = m_appFieldWrapperTable[ i].getPosition();
			}
			
			if( position >= pos && position < pos + length)
				return m_appFieldWrapperTable[ i].getName();
			if( pos > position)
				return "";
		}
		return "";
	}
	// Retrieves the screen data at the given position.
	public String getData( int position, int length, boolean relative)
	{
		StringBuffer buf = new StringBuffer();

		// Relative reading is possible only while a window exists and is enabled; otherwise the
		// position is taken as absolute.
		if( ! isHostWindow || ! isHostWindowEnabled) {
			relative = false;
		}

		// The bounds check always uses full-screen size; the relative flag has no effect on it.
		if( isPositionInBounds( position, length, relative))
		{
			if(relative) {

				int colsInHostWindow = getHostWindowX2() +1 - getHostWindowX1();
				int pos = absolutePos(position);
				int len = length;

				// Reads one window-width chunk per screen row, moving down a row by adding the
				// full column count. With a 20-column window, relative 23 and length 30 read 20
				// cells from 412, then 10 cells from 492.
				while( len > 0 ) {
					int lenLine = colsInHostWindow < len ? colsInHostWindow : len;
					// Once a chunk would run past the screen end, the text read so far is
					// returned.
					if( ! isPositionInBounds( pos, lenLine, false))
					{
						return buf.toString();
					}
					buf.append( getScreenData( pos, lenLine));
					len -= lenLine;
					pos += getColumns();
				}
			}
			else
				buf.append( getScreenData( position, length));
		}
			return buf.toString();
	}

	private String getScreenData( int pos, int len) {
		String strResult = null;

		// Prefers the blanked in-window text, so cells outside the window read as spaces; it falls
		// back to the per-language data, then to the raw buffer. Positions are 1-based, hence pos
		// - 1.
		if( isHostWindowEnabled()  && screenDataInWindow != null) {
			strResult = GXLanguages.getString( screenDataInWindow, eab, pos - 1, len,m_session.getLanguage());

		}
		else if (screenDataForDBCS != null) {
			strResult = GXLanguages.getString( screenDataForDBCS, eab, pos - 1, len, m_session.getLanguage());
		}
		else {
			String strData = m_screen.getBuffersScreenDataTextData();
			if( strData.length() == 0)
				strResult =  "";
			else
			{
				try {
					// A range past the end of the buffer throws; the failure is printed and an
					// empty string is returned.
					strResult = strData.substring( pos - 1, pos +len -1);
				} catch( Exception e) {
					System.out.println("Getting Screen Data (at position " + pos +
					" length " + len + ") failed: " + e.toString());
					strResult =  "";
				}
			}
		}
		return strResult;
	}

	// Checks the correctness of the getData(...)method parameters
	public boolean isPositionInBounds( int pos, int len, boolean relative)
	{
		return pos + len - 1 <= getRows() * getColumns() && pos > 0 && len >=0;
	}

	public void setScreenProperties(String key, String value) {
		if (key == null || key.equals("")) return;

		// Only the three direction keys are stored on the screen element; any other non-empty key
		// goes into the application's volatile properties.
		if (key.equals("ScreenDir")) {
			m_screen.setScreenDir (value);
		}
		else if (key.equals("TabDir")) {
			m_screen.setTabDir(value);
		}
		else if (key.equals("TypingDir")) {
			m_screen.setTypingDir(value);
		}
		else {
			m_session.m_application.volatileProperties.put(key, value);
		}
	}
	public String getScreenProperties( String key) {
		String value = "";

		// An unknown key, or any key only stored in volatile properties, reads back as "".
		if (key == null || key.equals("")) return "";

		if (key.equals("ScreenDir")) {
			value = m_screen.getScreenDir();
		}
		else if (key.equals("TabDir")) {
			value = m_screen.getTabDir();
		}
		else if (key.equals("TypingDir")) {
			value = m_screen.getTypingDir();
		}
		else if (key.equals( "ManualSkip")) {
			value = m_screen.getManualSkip();
		}
		else if (key.equals( "DynamicCheck")) {
			value = m_screen.getDynamicCheck();
		}
		else if (key.equals( "TabToFields")) {
			// TabToFields and KeyToFields both read the same between-fields key setting.
			value = m_screen.getKeyBetweenFields();
		}
		else if (key.equals( "KeyToFields")) {
			value = m_screen.getKeyBetweenFields();
		}
		else if (key.equals( "SendCursor")) {
			value = m_screen.getSendCursor();
		}
		else if (key.equals( "CharacterMode")) {
			value =  String.valueOf(m_screen.getCharacterMode());
		}
		return value;

	}


	// Get screen data as a String in the correct direction.
	public String getString( int Position, int Length, boolean Relative)
	{
		String buf = getData(Position, Length, Relative);
		return GXLangConv.reverseStringAccordingToScrDir( buf, m_screen.getScreenDir());
	}

	/**
	 * Calculates the actual length of the mapping.
	 * < 0: If the mapping position is out of screen.
	 * = mapping length: If the mapping is inside the screen.
	 * < mapping length: Mapping starts on this screen, but continue to the next screen.
	 * 
	 * Note: This function assumes relative position.
	 */
	private int calculateActualLength(int mappingRelativeColumn, int mappingLength, int screenWidth)
	{
		// Example with width 20, column 15 and length 10: 14 + 10 > 20, so 20 - 15 + 1 = 6
		// characters fit on this row. Columns passed from getConvertedContent are always 1 to
		// width, so the result is at least 1.
		if (mappingRelativeColumn-1 + mappingLength > screenWidth)
		{
			return screenWidth - mappingRelativeColumn + 1;
		}
		return mappingLength;
	}
	
	protected String getConvertedContent( String name, int position, int length, boolean isProtected, boolean isOfTypeBoth, boolean isNumeric)
	{
		String content;
		
		int width = getScreenWidth();
		
		// In case of a mapping beyond the screen width, 
		// the field length should be reduced to the part of the mapping in this screen.
		length = calculateActualLength((position - 1) % width + 1, length, width);
				
		content = getData( position, length, true);

		int hostFieldIndex = getFieldByPosition( position);
		// Converts the 1-based field number to a 0-based index; with no fields it becomes -1, and
		// getFieldAt then returns null.
		hostFieldIndex--;
		// When ShowHiddenFields is "false" and the covering host field is invisible (getVisible()
		// == 0), the content becomes spaces of the same length. The parameter must be non-null,
		// since equalsIgnoreCase is called on it.
		if( m_session.getApplicationParm("ShowHiddenFields").equalsIgnoreCase( "false") && getFieldAt( hostFieldIndex) != null && getFieldAt( hostFieldIndex).getVisible() == 0) {
			char[] spaces = new char[length];
			for( int i = 0; i < length; i++) {
				spaces[ i] = ' ';
			}
			content = new String( spaces);
			}
			else
			{
				// Receives the 1-based field number again; for protected fields not of type both,
				// the last argument is true.
				content = GXUtil.removeUnderlineFromField( m_session, content, name, hostFieldIndex + 1, position, isProtected && !isOfTypeBoth);
				content = GXLangConv.reverseStringAccordingToScrDir( content, m_screen.getScreenDir());

			}
			content = trimContent(content, isProtected, isOfTypeBoth, isNumeric, position);
			return content;
	}

	private String trimContent(String content, boolean isProtected,
			boolean isOfTypeBoth, boolean isNumeric, int fieldPosition)
	{
	    String trim_fields = m_session.getApplicationParm( "TrimFields");
	    boolean trimInputFields, trimOutputFields, trimBothFields;
	    
	    // TrimFields modes: "all" trims every field, "input+both" trims unprotected and both-type
	    // fields, "none" trims nothing, and any other value trims unprotected fields only.
	    if( trim_fields.equalsIgnoreCase("all"))
	        trimInputFields = trimOutputFields = trimBothFields = true;
	    else if( trim_fields.equalsIgnoreCase("input+both"))
	    {
	        trimInputFields = trimBothFields = true;
	        trimOutputFields = false;
	    }
	    else if( trim_fields.equalsIgnoreCase("none"))
			trimInputFields = trimOutputFields = trimBothFields = false;
	    else // by default
	    {
	        trimInputFields = true;
			trimOutputFields = trimBothFields = false;
	    }
	    	    
		boolean trim = ( trimInputFields && ! isProtected) || ( trimOutputFields && isProtected) || ( trimBothFields && isOfTypeBoth);
		if(trim) {
		    // Numeric fields, or TrimMode "BothSides", trim both ends; otherwise trimming follows
		    // the field direction.
		    boolean trimBothSides = m_session.getApplicationParm("TrimMode").equalsIgnoreCase("BothSides") || isNumeric;
		    if( trimBothSides)
		    {
			    // Numeric fields are always trimmed on both sides
		    	content = content.trim();
		    }
			else
			{
		    	// Trim the text according to the field direction
		        content = m_session.util.trimAccordingToFieldDirection(isProtected, fieldPosition, content);
			}
		}
		return content;
	}
	
	// Retrieves data which is about the background attributes.
	public byte[] getAttr(int bufType, int position,  int length, boolean relative)
	{
		// As in getData, relative reading applies only while a window exists and is enabled.
		if( ! isHostWindowEnabled() || ! isHostWindow()) {
			relative = false;
		}
		// Stays zeros when the bounds check fails or bufType is not 1, 2 or 3; in the absolute
		// path it is replaced by the array that is read.
		byte[] buf = new byte[length];
		if( isPositionInBounds( position, length, relative))
		{
			if( relative) {
				int colsInHostWindow = getHostWindowX2() +1 - getHostWindowX1();
				int pos = absolutePos(position);
				int len = length;
				int bufpos = 0;

				while( len > 0 ) {
					int lenLine = colsInHostWindow < len ? colsInHostWindow : len;
					if( ! isPositionInBounds( pos, lenLine, false))
					{
						return buf;
					}

					byte[] buf1 = new byte[0];
					// bufType 1 selects screen attributes, 2 eab bytes, and 3 eab colors.
					switch (bufType) {
						case 1:
							buf1 = getBufferScreenAttr( pos, lenLine);
							break;
						case 2:
							buf1 = getEab( pos, lenLine);
							break;
						case 3:
							buf1 = getEabColor( pos, lenLine);
						default:
							break;
					}
					// Appends each row's bytes after the previous row's, so buf holds the window
					// rows joined together.
					for( int i =0; i < buf1.length; i++) {
						buf[ bufpos++] = buf1[ i];
					}

					len -= lenLine;
					pos += getColumns();
				}
			}
			else {

				switch (bufType) {
					case 1:
					   buf =  getBufferScreenAttr( position, length);
					   break;
					case 2:
					   buf =  getEab( position, length);
					   break;
					case 3:
					   buf =  getEabColor( position, length);
				default:
					break;
				}
			}
		}
		return buf;
	}


	public byte[] getEab(int pos, int length)
	{
		return getByteArray( m_screen.getBuffersEabBinaryData(), pos, length);
	}
	public byte[] getEabColor(int pos, int length)
	{
		return getByteArray( m_screen.getBuffersEabColorBinaryData(), pos, length);
	}
	public byte[] getBufferScreenAttr(int pos, int length)
	{
		return getByteArray( m_screen.getBuffersScreenAttrBinaryData(), pos, length);
	}
	// Converts a string of byte values to the byte array, then
	// returns a new byte array which contains only leght bytes
	// starting from the specified pos.
	public static final byte[] getDecodedByteArray(String str, int pos, int length)
	{
			byte[] ba = GXStringUtil.decodeBinary( str);
			if( ba.length > 0)
			{
				byte[] retba = new byte[ length];
				System.arraycopy( ba, pos - 1, retba, 0, length);
				return retba;
			}
			return new byte[ 0];
	}
	// Returns sub-byte array starting from the specified pos - 1
	// and with given length.
	public static final byte[] getByteArray(byte[] ba, int pos, int length)
	{
		if( ba.length > 0)
		{
			byte[] retba = new byte[ length];
			System.arraycopy( ba, pos - 1, retba, 0, length);
			return retba;
		}
		return new byte[ 0];
	}

	/**
	 * Links a field's window-relative start position to its index in the full host field list, so
	 * relative lookups can reach the host field.
	 */
	class GXRelativeField {

		private int relativePosition;
		private int absoluteIndex;

		GXRelativeField( int pos, int index) {

			relativePosition = pos;
			absoluteIndex = index;
		}

		int getRelativePosition() {
			return  relativePosition;
		}

		int getAbsoluteIndex() {
			return  absoluteIndex;
		}
	}
	public String getFullScreenId() {
		return m_screen.getId();
	}
}
