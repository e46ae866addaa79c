/*
 * Finds host keys on screen rows, where a regex match gives the key action and the caption sits on
 * the row below. The recognizer is built as a two-row, non-RTL pattern, so the last row is never
 * parsed. For each row, getKeys turns every match of the "FirstAction" or "Action" group into a
 * command. Each command is paired with a caption that getWordsAt cuts from the next screen row,
 * and the caption is bounded by the previous caption and the next match. Each key is
 * position-translated and collected, and all keys are finally passed to clearKeysFromScreen.
 */
package com.norsaro.applinx.server.fieldstable.hostkeys;

import com.norsaro.applinx.server.screen.GXScreenRow;
import com.norsaro.applinx.server.screen.GXScreenRowsManipulation;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;

import java.util.ArrayList;
import java.util.List;

import jregex.Matcher;
import jregex.Pattern;

class GXHostKeyNaturalPatternRecognizer extends GXHostKeyPatternRecognizer {

	/**
	 * The caption search may start at most this many cells left of the action start, and may reach
	 * at most WORD_RIGHT_BOUND cells to its right.
	 */
	protected static final int WORD_LEFT_BOUND = 3;
	protected static final int WORD_RIGHT_BOUND = 20;

	/**
	 * Buffer position, length and text of a caption found by getWordsAt.
	 */
	protected class CaptionInfo{
		
		CaptionInfo(int captionPosition, int captionLength,
				String captionText){
			text = captionText;
			position = captionPosition;
			length = captionLength;
		}
		
		String text;
		int position;
		int length;
	}
	
	private static final String ACTION_GROUP_NAME = "Action";
	private static final String FIRST_ACTION_GROUP_NAME = "FirstAction";
	
	private Pattern m_pattern;
	private int m_actionGroupID;
	private int m_firstActionGroupID;
	
	protected GXHostKeyNaturalPatternRecognizer(Pattern pattern) {
		super(false, true);
		m_pattern = pattern;
		m_actionGroupID = m_pattern.groupId(ACTION_GROUP_NAME);
		// firstAction is optional - so it might not have a group with this name.
		m_firstActionGroupID = m_pattern.groupId(FIRST_ACTION_GROUP_NAME);	
	}
	
	/**
	 * Override to provide Natural prog's usage of ENTER-like commands as predefined commands.
	 */
	protected String getPredefinedCommand(String action) {
		action = action.trim().toUpperCase();
		String result = super.getPredefinedCommand(action);
		// defined by super.getPredefinedCommand:
		if (result != null)
			return result;
		
		// added by us:
		if (action.length() == 5 && action.charAt(0) == 'E')
			return "[enter]";
		// This exact text, like any five-character action starting with 'E', maps to enter beyond
		// super's ENTER/CLEAR/HOME rules.
		if (action.equals("DATFR."))
			return "[enter]";
		return null;
	}
	
	public GXHostKey[] getKeys(GXScreenRowsManipulation screenManipulation, boolean onlyWindow, int onlyInLast){
		GXScreenRow[] rows = getRowsToParse(screenManipulation, onlyWindow, 
			onlyInLast);
		List<GXHostKey> keys = new ArrayList();
		Matcher m = m_pattern.matcher();;
		Matcher actionCore = GXHostKeyConsts.PARSER_ACTION_CORE.matcher();
		
		for (int i=0; i<rows.length; i++){
			// Window rows are measured by the window's width; the width is stored in each
			// GXHostKey.
			int rowWidth = rows[i].isInsideWindow()?
					screenManipulation.getWindowColumnCount() :
				screenManipulation.getScreenColumnCount();
			// Trailing blanks are dropped, and rows that are blank after trimming are skipped.
			String toParse = GXStringUtil.rtrim(rows[i].getText());
			
			if (!shouldScreenRowBeMatched(toParse)) {
				continue;
			}
			m.setTarget(toParse);
			boolean hasMoreMatches = m.find();
			//end of value of previous key in row:
			int endOfLastInRow = -1;
			// The first match in a row is read through the FirstAction group and every later one
			// through Action; an empty FirstAction falls back to Action, and an empty Action ends
			// the row.
			boolean firstGroupOnly = false;
			while (hasMoreMatches) {
				int groupID;
				if (firstGroupOnly)
					groupID = m_actionGroupID;
				else {
					groupID = m_firstActionGroupID;
				}
				if (m.group(groupID) == null || m.group(groupID).trim().length() == 0){
					if (firstGroupOnly)
						break;
					
					groupID = m_actionGroupID;
					firstGroupOnly = true;
				}
				int keyEnds = m.end(groupID);
				int keyStarts = m.start(groupID);
				String action = screenManipulation.getStringFromBuffer(
					rows[i].getOffsetInScreenBuffer() + m.start(groupID),
					m.length(groupID), true);
				// Keeps the group start because m.find() below moves the matcher.
				int x = m.start(groupID);
				
				// Looks ahead: the next match only counts if the same group is non-empty there,
				// and its start bounds this key's caption on the right.
				hasMoreMatches = m.find();
				// can't be the last one in a row:
				hasMoreMatches = hasMoreMatches && 
					m.group(groupID) != null && m.group(groupID).trim().length() != 0;
				String executeAs = getPredefinedCommand(action);
				if (executeAs == null) {
					executeAs = getActionBasedOnMatcher(actionCore, action);
				}
				if (executeAs == null){
					// An action that maps to no command is skipped, but while still on FirstAction
					// the search restarts at this match's start.
					hasMoreMatches |= matchNextAction(m, firstGroupOnly,
						x );
					firstGroupOnly = true;
					continue;
				}
				
				// start looking for the caption one row down:
				int offset = rows[i].getOffsetInScreenBuffer() + keyStarts + 
					screenManipulation.getScreenColumnCount();
				
				// The previous key may come from an earlier row; endOfLastInRow is then -1, which
				// makes leftBound 3.
				GXHostKey previousKey = keys.size() > 0 ? keys.get(keys.size() - 1) : null;
				int leftBound = WORD_LEFT_BOUND;
				if (previousKey != null)
				{
					// Keeps the caption clear of the previous caption, e.g. offset 251 with the
					// previous caption ending at 250 gives min(2, 3) = 2.
					leftBound = Math.min(offset - endOfLastInRow + 1, WORD_LEFT_BOUND);
				}
				// Actions at columns 10 and 22 give min(12, 20) = 12 cells for the caption.
				int rightBound = hasMoreMatches ? Math.min(m.start(groupID) - keyStarts, WORD_RIGHT_BOUND) :
				WORD_RIGHT_BOUND; 
				CaptionInfo caption = getWordsAt(
					screenManipulation, offset, leftBound, rightBound );
				
				if (caption == null)
					continue;
				// Reads caption-length plus command-length cells from the action start to see
				// whether key and caption show on one row.
				String key = screenManipulation.getStringFromBuffer(
					rows[i].getOffsetInScreenBuffer() + x,
					caption.length + executeAs.length(),
					true
				);
				// check the new key for the 2-rows scenario - we need it to show caption on one row only.
				boolean isTwoRowKey = false;
				// If either text is missing from that span, only the caption is shown and the key
				// is flagged as two-row.
				if ((key.indexOf(executeAs) == -1) || (key.indexOf(caption.text) == -1)) {
					// show just the caption itself.
					key = caption.text;
					isTwoRowKey = true;
				}
					
				if (caption != null && caption.text.length() > 0){
					GXHostKey kw = new GXHostKey(executeAs, caption.text, 
						rows[i].getOffsetInScreenBuffer() + keyStarts, keyEnds - keyStarts, 
						caption.position, caption.length,
						rowWidth, key, isTwoRowKey
					);
					// Raw buffer position just past this caption, used for the next key's left
					// bound.
					endOfLastInRow = caption.position + caption.length;
					
					translatePosition(screenManipulation, kw, rows[i].isInsideWindow());
					keys.add(kw);
				}
				// After the first key of a row, matching restarts at this match's start so it can
				// be reread through the Action group.
				hasMoreMatches |= matchNextAction(m, firstGroupOnly,
						x);
				firstGroupOnly = true;
			}
		}
		
		screenManipulation.clearKeysFromScreen(keys);
		GXHostKey[] result = new GXHostKey[keys.size()];
		result = keys.toArray(result);
		return result;
	}

	private boolean shouldScreenRowBeMatched(String toParse) {
		return !GXStringUtil.isStringEmptyWithTrim(toParse);
	}

	private String getActionBasedOnMatcher(Matcher actionCore,
			String action) {
		actionCore.setTarget(action);
		if (!actionCore.find()){
			// action might contain some bogus characters - these are ignored.
			GXLog.warning(this, "Host-key command could not be properly identified: <" + action + ">");
			return null;
		}
		String executeAs = setAction(actionCore, action);
		return executeAs;
	}

	/**
	 * With FirstAction still in use, reruns find from position x; otherwise adds no match.
	 */
	private boolean matchNextAction(Matcher m,
			boolean firstGroupOnly, int x) {
		boolean hasMoreMatches;
		if (!firstGroupOnly) {
			m.setPosition(x);
			hasMoreMatches = m.find();
		}
		else
			hasMoreMatches = false;
		return hasMoreMatches;
	}
	
	/**
	 * x is the buffer cell one row below the action start, at index leftBound of the read
	 * interval.
	 */
	protected CaptionInfo getWordsAt(GXScreenRowsManipulation sc, int x, int leftBound,
			int rightBound) {
		int offset = x < leftBound ? 0 : x - leftBound;
		int width = sc.getScreenColumnCount();
		// A span crossing into the next row is cut at the row end, e.g. width 80, x 158,
		// rightBound 20 gives 2.
		if (x / width != (x + rightBound) / width)
			rightBound = width - x % width;
		int endOfKey = offset + leftBound + rightBound;
		String interval = sc.getStringFromBuffer(
			offset, leftBound + rightBound, false);
			
		// Trailing spaces let a caption that ends at the row or screen end still be closed by a
		// space.
		if (endOfKey  >= width * sc.getScreenRowCount()) 
			interval += "  ";
		else if (endOfKey % width == 0)
			interval += " ";
		
		int startOfInterval = 0;
		int endOfInterval = interval.length()-1;
		for (;startOfInterval < interval.length();
			startOfInterval++)
		{
			if (!isLetterOrDigitOrDot(interval.charAt(startOfInterval)))
				break;
		}
		for (;endOfInterval >= 0;
			endOfInterval--)
		{
			if (!isLetterOrDigitOrDot(interval.charAt(endOfInterval)))
				break;
		}

		// The interval runs between the outermost non-word characters, so words cut at either edge
		// are excluded.
		if (startOfInterval+1 > endOfInterval){
			startOfInterval = leftBound;
			endOfInterval = rightBound;
		}
				
		int startOfWord = leftBound;
		// skip up to two leading spaces when looking for the end of the word
		int endOfWord = interval.charAt(leftBound) == ' '?
			(interval.charAt(leftBound+1) == ' '? leftBound+2 : leftBound+1)
			: leftBound;
		
		// The caption must start strictly inside the interval.
		if (!(startOfWord > startOfInterval && endOfWord < endOfInterval))
			return null;
			
		// find the word
		while (endOfWord < endOfInterval && !(interval.charAt(endOfWord) == ' ' && 
				interval.charAt(endOfWord-1) == ' '))
			endOfWord++;

		// The word ends at two consecutive spaces, so a caption may hold single spaces; this backs
		// up to the first of the pair.
		if (interval.charAt(endOfWord) == ' ' && 
				interval.charAt(endOfWord-1) == ' ')
			endOfWord--;
			
		while (startOfWord > startOfInterval && interval.charAt(startOfWord) != ' ')
			startOfWord--;

		if (!(startOfWord+1 <= endOfWord)) 
			return null;
		
		// E.g. interval "ab Exit  cd", leftBound 4: the edges are 2 and 8, the end backs to 7, the
		// start stops at 2, giving "Exit" at offset+3, length 4.
		String text = sc.getStringFromBuffer(
			offset + startOfWord + 1, endOfWord - startOfWord - 1, true);
			
		return new CaptionInfo(
			offset + startOfWord + 1, endOfWord - startOfWord - 1, text);
		
	}

	private static boolean isLetterOrDigitOrDot(char charAt) {
		boolean reply = Character.isLetterOrDigit(charAt); 
		return reply || 
			charAt == '.';
	}
}
