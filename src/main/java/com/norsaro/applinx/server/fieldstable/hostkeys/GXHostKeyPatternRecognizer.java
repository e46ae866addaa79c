package com.norsaro.applinx.server.fieldstable.hostkeys;

import com.norsaro.applinx.server.screen.GXScreenRow;
import com.norsaro.applinx.server.screen.GXScreenRowsManipulation;
import com.norsaro.applinx.server.screen.GXScreenRowsPartition;
import com.norsaro.util.GXNumericHashtable;
import com.norsaro.util.GXPositionConverter;

import java.util.Enumeration;
import java.util.Vector;

import jregex.Matcher;

/**
 * Base class for host-key pattern recognizers.
 */
public abstract class GXHostKeyPatternRecognizer {
	/**
	 * Some patterns are supposed to be matched against right-to left data.
	 * This field indicates whether the pattern matching algorithm must have
	 * the data reversed (assuming the screen is LTR) before parsing the
	 * data with relevent pattern.
	 * Some <b>of the</b> patterns perform only LTR parsing, and thus will reverse the rows
	 * themselves, accodring to the value of this field.
	 * If the pattern is RTL by nature the parsing of the rows will be performed RTL.
	 * In all cases, it is the responsibility of the getKeys method implementation to
	 * handle the re-placement of the key positions back to the native,
	 * screen-appropriate, direction.
	 */
	private boolean m_isPatternRTL;

	/**
	 * Some host-key patterns imply that the text of the host-key's command is
	 * actually given on the FIRST row of the NEXT host-key.
	 * When set, the last line is never parsed for host-keys.
	 */
	private boolean m_isTwoRowPattern;
		
	protected GXHostKeyPatternRecognizer(boolean isRTLPattern, boolean isTwoRowPattern){
		m_isPatternRTL = isRTLPattern;
		m_isTwoRowPattern = isTwoRowPattern;
	}
	
	protected final boolean isPatternRTL(){
		return m_isPatternRTL;
	}
	
	/**
	 * Given the text of the command found at the host-key, returns the predefined command
	 * to be executed by the Host-Key procedure of the application.
	 * This is needed in cases where a transaltion is required for generic commands such
	 * as enter, clear or home.
	 * @param action - as it appears in the Host Key caption
	 * @return the predefined command, or null if the text contains none of them.
	 */
	protected String getPredefinedCommand(String action){
		action = action.trim().toUpperCase();

		if (action.indexOf("ENTER") >= 0)
			return "[enter]";
		if (action.indexOf("CLEAR") >= 0)
			return "[clear]";
		if (action.indexOf("HOME") >= 0)
			return "[home]";
		return null;
	}	
	
	
	/**
	 * Parses the given set of rows and returns the found host-keys.
	 * @param screenManipulation - the row information,
	 * including screen/window partition.
	 * @param onlyWindow - a flag indicating whether the search for host-keys
	 * should be constrained to the window.
	 * @param onlyInLast - number of last lines in which host-keys are searched.
	 * If it is smaller then zero, host-keys are searched on the entire screen.
	 * 
	 * @return All the host-keys found on the screen, in the order they
	 * were found on the screen.
	 */
	public abstract GXHostKey[] getKeys(GXScreenRowsManipulation screenManipulation, 
		boolean onlyWindow, int onlyInLast);

	/**
	 * Prepares the rows from the screen manipulation, which is responsible for the
	 * windowing management.
	 * @param screenManipulation the rows manipulation set, specifying rows under window and screen.
	 * @param onlyWindow do we need only window rows, or both under-window-rows and screen rows.
	 * @param onlyInLast specifies that we need matches only in the last "x" rows (where x is
	 * the value of the field), we won't need to parse other rows, sice we know they don't contain
	 * the data we need to match.
	 * @return array of rows, from under-window to rest of the screen.
	 * If the field m_isTwoRowPattern is true, the last row is excluded.
	 */
	protected final GXScreenRow[] getRowsToParse(GXScreenRowsManipulation screenManipulation, 
		boolean onlyWindow, int onlyInLast){
		Vector rows = new Vector();
		
		// Window rows come first, then non-window rows unless restricted to the window.
		if (screenManipulation.hasWindow())
			addRowsToParse(rows, screenManipulation, onlyInLast, true);
		if (!screenManipulation.hasWindow() || !onlyWindow)
			addRowsToParse(rows, screenManipulation, onlyInLast, false); 
		GXScreenRow[] result = new GXScreenRow[rows.size()];
		rows.copyInto(result);

		return result;
	}

	/**
	 * Prepare a set of screen and/or window rows.
	 * @param rows A vector object to which the rows will be written.
	 * Later it is to be copied to an array to be returned from the calling getRowsToParse
	 * method.
	 * @param screenManipulation the row manipulation set, that partitiones
	 * window and screen rows.
	 * @param onlyInLast if not negative, only rows within this distance from the last line are added.
	 * @param inputIsWindow flag indicating whether this call is for adding rows under the window, or non window rows.
	 */
	private final Vector addRowsToParse(Vector rows, GXScreenRowsManipulation screenManipulation, 
						int onlyInLast, boolean inputIsWindow){		
				
		int lineCount;
		GXScreenRowsPartition rowPartition = screenManipulation.getRowPartition(m_isPatternRTL);
		GXScreenRow[] inputRows;
		
		if (inputIsWindow){
			lineCount = screenManipulation.getWindowRowCount();
			inputRows = rowPartition.getWindowRows();
		}else {
			lineCount = screenManipulation.getScreenRowCount();
			inputRows = rowPartition.getNonWindowRows();
		}
			
		for (int i=0; i<inputRows.length; i++){
			if (inputRows[i] == null)
				continue;
				
			int lineNumber = rowPartition.getLineNumber(inputRows[i].getOffsetInScreenBuffer(),
				inputRows[i].isInsideWindow());
				
			
			// A negative onlyInLast keeps all rows; otherwise, e.g. 24 lines and onlyInLast 2,
			// only lines 22 and 23 are kept.
			if (onlyInLast > -1 && lineCount - lineNumber > onlyInLast)
				continue;
			
			// always ignore last line in 2 rows pattern on user screens
			if (m_isTwoRowPattern && lineCount == lineNumber + 1) 
				continue;
								
			rows.addElement(inputRows[i]);
		}
		
		return rows;
	}
	
	/**
	 * Translates positions in a host-key.
	 * @param screenManipulation Other than the key, the translation algorithm required additonal information outside
	 * the scope of the host-key (the screen width, geometry), so it needs the screen manipulation object.
	 * @param key the host-key object, whose positions are to be translated.
	 * @param inWindow indicates that the row from which this key was parsed is under the window.
	 */
	protected final void translatePosition(
			GXScreenRowsManipulation screenManipulation,
			GXHostKey key, boolean inWindow){
		key.setActionPositionInBuffer(
			translatePosition(screenManipulation,
					key.getActionPositionInBuffer(),
					key.getActionLength(),
					inWindow));
   
		key.setCaptionPositionInBuffer(
				   translatePosition(screenManipulation,
						key.getCaptionPositionInBuffer(),
						key.getCaptionLength(),
				   		inWindow));    
	}
	
	private final int translatePosition(
			GXScreenRowsManipulation screenManipulation,
			int positionToTranslate, int textLength, boolean inWindow){
			
		int position = positionToTranslate;
		
		// step 1:
		if (m_isPatternRTL){
			// step 1.1:
			GXNumericHashtable translationTable = 
				screenManipulation.getRTLTranslationTable(screenManipulation.isScreenDirectionRTL());
			
			
			// step 1.1.1:
			if (!translationTable.containsKey(position)){
				int min = Integer.MAX_VALUE;
				int posToSet = -1;
				Enumeration posArr = translationTable.keys();
				
				// step 1.1.2:
				while (posArr.hasMoreElements()){
					int h = ((Integer)posArr.nextElement()).intValue();
					
					int current = Math.abs(h - position); 
					if (min > current){ 
						min = current;
						posToSet = h;
					}			
				}
				
				position = posToSet;
			}
			// step 1.2:
			position = ((Integer)translationTable.get(position)).intValue();
			
			// step 1.3:
			if (!screenManipulation.isScreenDirectionRTL())
				position = position - textLength + 1;
		}
		
		// step 2:
		if (inWindow && screenManipulation.hasWindow()){
			position = screenManipulation.getRowPartition(m_isPatternRTL).
				getRelativePosition(position);
		}
		
		// step3:
		if (screenManipulation.isScreenDirectionRTL()){
			int screenWidth = inWindow?
				screenManipulation.getWindowColumnCount() : 
					screenManipulation.getScreenColumnCount();
					
			position = GXPositionConverter.mirrorPosition(position, screenWidth);	
		}
	
		if (screenManipulation.isScreenDirectionRTL() && !m_isPatternRTL){
			position = position - textLength + 1;
		}
				
		return position;
	}

	/**
	 * Constructs the string that will be send to the host.
	 * @param m - the Matcher object that applied the pattern to the relevant text.
	 * It is passed in order not to create a new object, or alter the current matcher's state.
	 * @param action - the actual action that needs to be used in the host setup.
	 * @return the actual action that needs to be used in the host setup.
	 */
	public String setAction(Matcher m, String action){		
		String executeAs;
		
		// Group 1 of the action-core matcher holds the key number; anything not starting with PA
		// is sent as a PF key.
		if (action.startsWith("PA"))
			executeAs = "[PA" + m.group(1) + "]";
		else
			executeAs = "[PF" + m.group(1) + "]";											
			
		return executeAs;
	}	
}
