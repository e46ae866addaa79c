/*
 * Finds host keys in the screen rows that a compiled custom or AS400 pattern selects. For each
 * match it reads the action and caption text back from the screen buffer and resolves the action
 * to a command. The caption is cut at an attribute and its trailing blanks are trimmed. Each key
 * is built with buffer offsets, mapped through translatePosition, and then all found keys are
 * passed to clearKeysFromScreen.
 */
package com.norsaro.applinx.server.fieldstable.hostkeys;

import com.norsaro.applinx.server.screen.GXScreenRow;
import com.norsaro.applinx.server.screen.GXScreenRowsManipulation;
import com.norsaro.util.GXLog;

import java.util.ArrayList;
import java.util.List;

import jregex.Matcher;
import jregex.Pattern;

class GXHostKeyCustomPatternRecognizer extends GXHostKeyPatternRecognizer {

	private Pattern m_pattern;
	private int m_actionGroupID;
	private int m_captionGroupID;

	protected GXHostKeyCustomPatternRecognizer(Pattern pattern, boolean isPatternRTL) {
		super(isPatternRTL, false);
		m_pattern = pattern;
		// Group indexes are looked up once, so the pattern must define named groups Action and
		// Caption.
		m_actionGroupID = m_pattern.groupId("Action");
		m_captionGroupID = m_pattern.groupId("Caption");
	}

	@Override
	public GXHostKey[] getKeys(GXScreenRowsManipulation screenManipulation, boolean onlyWindow, int onlyInLast) {
		
		GXScreenRow[] screenRows = getRowsToParse(screenManipulation, onlyWindow, onlyInLast);
		
		List<GXHostKey> keys = new ArrayList<GXHostKey>();

		// Both matchers are reused for every row through setTarget.
		Matcher matcher = m_pattern.matcher();
		Matcher actionCoreMatcher = GXHostKeyConsts.PARSER_ACTION_CORE.matcher();
		
		for (int i = 0; i < screenRows.length; i++) {
	        // Keys inside a window use the window width for their row and column positions.
	        int columnCount = (screenRows[i].isInsideWindow()) ? screenManipulation.getWindowColumnCount() : screenManipulation.getScreenColumnCount();

			matcher.setTarget(screenRows[i].getText());
			
			while (matcher.find()) {
				String action = null;
				// The buffer offset is the row offset plus the match start within the row text.
				String formattedAction = screenManipulation.getStringFromBuffer(screenRows[i].getOffsetInScreenBuffer() + matcher.start(m_actionGroupID), matcher.length(m_actionGroupID), true);
				
				action = getPredefinedCommand(formattedAction);
				// When no predefined command matches, the digits are taken from the action; a
				// match with no digits is logged and skipped.
				if (action == null) {
					actionCoreMatcher.setTarget(formattedAction);
					if ( ! actionCoreMatcher.find() ) {
						GXLog.warning(this, "Host-key command could not be properly identified: <" + formattedAction + ">");
						continue;
					}
										
					action = setAction(actionCoreMatcher, formattedAction);
				}
				
				int captionLength = matcher.length(m_captionGroupID);
				// Applies only when both the screen and the pattern are left-to-right. Example:
				// the caption starts at buffer offset 100 and an attribute sits at 106, so
				// captionLength becomes 6.
				if (! screenManipulation.isScreenDirectionRTL() && ! isPatternRTL()){					
					int attributePosition = screenManipulation.getAttributePosition(screenRows[i].getOffsetInScreenBuffer() + matcher.start(m_captionGroupID), captionLength);
					if (attributePosition > -1) {
                        captionLength = attributePosition - screenRows[i].getOffsetInScreenBuffer() - matcher.start(m_captionGroupID);
                    }
				}
				// Trailing blanks are trimmed. Trimming stops at zero length, so a caption
				// of blanks only becomes empty.
				while (captionLength > 0 && matcher.group(m_captionGroupID).charAt(captionLength - 1) == ' '){
					captionLength--;
				}
				String formattedCaption = screenManipulation.getStringFromBuffer(screenRows[i].getOffsetInScreenBuffer() + matcher.start(m_captionGroupID), captionLength, true);
				// Spans from the action start to the caption end plus one character; an action at
				// 0 and a caption at 4 of length 5 give 10 characters.
				String displayText = screenManipulation.getStringFromBuffer(screenRows[i].getOffsetInScreenBuffer() + matcher.start(m_actionGroupID), matcher.start(m_captionGroupID) - matcher.start(m_actionGroupID) + captionLength + 1, true);
				boolean isTwoRowsKey = false;
				if ( displayText.indexOf(formattedAction) == -1 || displayText.indexOf(formattedCaption) == -1){
					// apparently host key is split to two lines, display only last line
					displayText = formattedCaption;
					isTwoRowsKey = true;
				}
				// RTL captions and display text are reordered word by word; empty strings are left
				// as they are.
				if (isPatternRTL()) {
					if (formattedCaption.length() != 0) {
                        formattedCaption = new String(GXScreenRowsManipulation.getReorderedWordBuffer(formattedCaption.toCharArray(), formattedCaption.length(), null));
                    }
					if (displayText.length() != 0) {
                        displayText = new String(GXScreenRowsManipulation.getReorderedWordBuffer(displayText.toCharArray(), displayText.length(), null));
                    }
				}
				
				GXHostKey newKey = new GXHostKey(action,
						formattedCaption,
						screenRows[i].getOffsetInScreenBuffer() + matcher.start(m_actionGroupID),
						matcher.length(m_actionGroupID),
						screenRows[i].getOffsetInScreenBuffer() + matcher.start(m_captionGroupID),
						captionLength, 
						columnCount,
						displayText,
						isTwoRowsKey);
				
				// Called for every key; the inside-window flag of its row is passed along.
				translatePosition(screenManipulation, newKey, screenRows[i].isInsideWindow());
				
				keys.add(newKey);
			}
		}
		
		// Called once, after all rows are scanned, with every key found.
		screenManipulation.clearKeysFromScreen(keys);
		
		GXHostKey[] result = new GXHostKey[keys.size()];  
        keys.toArray(result);  		
		
		return result;
	}

	
}
