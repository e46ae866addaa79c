package com.norsaro.applinx.server.screen;

import com.norsaro.util.GXRectangle;

public class GXScreenRowsPartition{
	private char[] m_buffer = null;

	private GXRectangle m_window = null;

	private int m_rowNumber;
	private int m_columnNumber;
	private boolean m_isWindowIncludesBorder = false;

	private GXScreenRow[] m_windowRows = null;
	private GXScreenRow[] m_nonWindowRows = null;
	private boolean m_shouldReorderWords = false;

	
	/** Constructor.
	 * @param screenBuffer A buffer that contains the current host screen. This buffer is already pre-arranged.
	 * @param rowNumber The number of lines on the screen.
	 * @param columnNumber The size of a line.
	 * @param window The window rectangle parameter.
	 * @param isWindowIncludesBorder Whether the window rectangle includes its border lines.
	 * @param shouldReorderWords Whether the buffer has its words reordered.
	 */
	public GXScreenRowsPartition(char[] screenBuffer, int rowNumber, int columnNumber, GXRectangle window, boolean isWindowIncludesBorder, boolean shouldReorderWords){
		m_buffer = screenBuffer;
		m_rowNumber = rowNumber;
		m_columnNumber = columnNumber;
		m_window = window;
		m_isWindowIncludesBorder = isWindowIncludesBorder;
		m_shouldReorderWords = shouldReorderWords;
		
		buildRows();
	}
	
	
	private void buildRows() {
		// Build special window rows array.
		if (hasWindow()) {
			
			// Sized for a left strip and a right strip on every middle row, plus the full top and
			// bottom rows. If there is no strip on one side, the trailing slots are left null.
			m_nonWindowRows = new GXScreenRow[(getMiddleRowCount() * 2) + getTopRowCount() + getBottomRowCount()];
			
			// With a border, the first and last window rows are border lines and are left out.
			int windowAreaLineCount = m_isWindowIncludesBorder ? getMiddleRowCount() - 2 : getMiddleRowCount();
			
			m_windowRows = new GXScreenRow[windowAreaLineCount];
			
			int indexTotal = 0;
			
			for (int i = 0; i < windowAreaLineCount; i++) {
				
				int calculatedRowPosition = m_isWindowIncludesBorder ? i + 1 : i;
				
				// Window start column is taken as given, so the caller passes already mirrored
				// columns when the buffer is mirrored.
				int screenPosition = (calculatedRowPosition + m_window.getStartRow()) * m_columnNumber + m_window.getStartColumn();
				
				// Take border lines into account.
				screenPosition = m_isWindowIncludesBorder ? screenPosition + 1: screenPosition;
				
				int seekLength = m_isWindowIncludesBorder ? m_window.getColumnCount() - 2 : m_window.getColumnCount(); 
				
				String windowRawLineText = String.copyValueOf(m_buffer, screenPosition, seekLength );
				
				m_windowRows[i] = new GXScreenRow(screenPosition, windowRawLineText, true);
			}
			
			
			// Left and right parts of window rows.
			
			// If window start after column 0, we have a column that is not in window.
			if (m_window.getStartColumn() > 0) {
				for (int i = 0 ; i < getMiddleRowCount(); i++) {
					
					int screenPosition = (getTopRowCount() + i) * m_columnNumber;
					
					String windowRawLineText = String.copyValueOf(m_buffer, screenPosition, m_window.getStartColumn());
					
					m_nonWindowRows[indexTotal] = new GXScreenRow(screenPosition, windowRawLineText, false);
					
					indexTotal++;
				}
			}
			
			// If window ends before the last column -- there is a column after the right border.
			if (m_window.getEndColumn() < m_columnNumber - 1) {
				for (int i = 0 ; i < getMiddleRowCount(); i++) {
					
					// The right strip starts one column past the window end and runs to the end of
					// the line. For example, with an end column of 69 on an 80-column line, the
					// strip covers 10 characters.
					int screenPosition = ((getTopRowCount() + i) * m_columnNumber) + m_window.getEndColumn() + 1;
										
					String windowRawLineText = String.copyValueOf(m_buffer, screenPosition, (m_columnNumber - 1) - m_window.getEndColumn());
					
					m_nonWindowRows[indexTotal] = new GXScreenRow(screenPosition, windowRawLineText, false);
					
					indexTotal++;
				}
			}
			
			// Top non-window rows.
			for (int i = 0; i < getTopRowCount(); i++) {
				
				int startPositionTopArea = i * m_columnNumber;
				String windowRawLineText = String.copyValueOf(m_buffer, startPositionTopArea, m_columnNumber);
				
				m_nonWindowRows[indexTotal] = new GXScreenRow(startPositionTopArea, windowRawLineText, false);
				
				indexTotal++;
			}
			
			
			// Bottom non-window rows.
			for (int i = 0; i < getBottomRowCount(); i++) {
				
				int startPositionBottomArea = (i + m_window.getEndRow() + 1) * m_columnNumber;
				
				String windowRawLineText = String.copyValueOf(m_buffer, startPositionBottomArea, m_columnNumber);
				
				m_nonWindowRows[indexTotal] = new GXScreenRow(startPositionBottomArea, windowRawLineText, false);
				
				indexTotal++;
			}
		}
		else {
			// If we have no window, non-window rows are simply all rows.
			m_nonWindowRows = new GXScreenRow[m_rowNumber];
			
			for (int i = 0; i < m_rowNumber; i++) {
				String windowRawLineText = String.valueOf(m_buffer, i * m_columnNumber, m_columnNumber);
				m_nonWindowRows[i] = new GXScreenRow(i * m_columnNumber, windowRawLineText, false);
			}
		}
	}
	
	protected boolean hasWindow() {
		return m_window != null;
	}
	
	/**
	 * @return Returns the windowRows.
	 */
	public GXScreenRow[] getWindowRows() {
		return m_windowRows;
	}
	
	/**
	 * @return Returns the nonWindowRows.
	 */
	public GXScreenRow[] getNonWindowRows() {
		return m_nonWindowRows;
	}
	
	protected int getTopRowCount() {
		return m_window.getStartRow();
	}
	
	protected int getBottomRowCount() {
		return m_rowNumber - m_window.getEndRow() - 1;
	}
	
	protected int getMiddleRowCount() {
		return m_window.getRowCount();
	}
	
	/**
	 * @param positionInBuffer The position in the screen buffer.
	 * @return The position in the window buffer - If the screen contains a window and the given position is inside the window, otherwise return the given position.
	 */
	public int getRelativePosition(int positionInBuffer) {
		if (!hasWindow()) {
			return positionInBuffer;
		}
		
		int windowStartCol = m_window.getStartColumn();
		
		// Calculate window start column index difference.
		if (m_shouldReorderWords) {
			// In a reordered buffer the window start column is taken as the flip of its end
			// column. For example, with an end column of 29 on an 80-column line, the start column
			// becomes 50.
			windowStartCol = m_columnNumber - m_window.getEndColumn() - 1;
		}
		int deltaRow = (positionInBuffer / m_columnNumber) - m_window.getStartRow();
		
		// Positions above or left of the window give negative deltas, which are outside it.
		if (deltaRow < 0 || deltaRow >= m_window.getRowCount()) {
			return positionInBuffer;
		}
		
		int deltaColumn = (positionInBuffer % m_columnNumber) - windowStartCol;

		// A delta equal to the column count is past the right edge of the window.
		if (deltaColumn < 0 || deltaColumn >= m_window.getColumnCount()) {
			return positionInBuffer;
		}

		return (deltaRow * m_window.getColumnCount()) + deltaColumn;
	}
	
	
	public int getLineNumber(int positionInBuffer, boolean isCoordinateInWindow) {
		if (isCoordinateInWindow) {
			int newCoordinate = getRelativePosition(positionInBuffer);
			
			// Divides by the window width, since relative positions are window-based.
			return newCoordinate / m_window.getColumnCount();
		}
		else {
			return positionInBuffer / m_columnNumber;
		}
	}
}
