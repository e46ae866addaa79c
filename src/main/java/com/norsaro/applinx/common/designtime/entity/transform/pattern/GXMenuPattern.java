package com.norsaro.applinx.common.designtime.entity.transform.pattern;

import com.norsaro.applinx.common.designtime.entity.transform.GXTransformContext;
import com.norsaro.applinx.common.designtime.entity.transform.product.component.GXFieldDefinition;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.field.GXIField;
import com.norsaro.applinx.common.runtime.transform.GXIScreenRowPart;
import com.norsaro.applinx.common.runtime.transform.product.GXMenuItem;
import com.norsaro.util.GXRegexUtil;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.text.MessageFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.apache.commons.lang.builder.EqualsBuilder;

/**
 * Finds a menu of consecutive protected rows of items such as "  A.  Inquire" and attaches the
 * input field that receives the chosen action.
 */
@XStreamAlias("MenuPattern")
public class GXMenuPattern implements GXIPattern {  
	private static final long serialVersionUID = 1L;
	
    // Menu item: before token, action, delimiter, display text and the text following the item
    private static final String MENU_ITEM_REGEX = "((?:{0})((([^{1}])'{'1,{2}'}'))\\s*([{1}])\\s*((.+?)){3})";

    /**
     * Groups used in parsing the matcher object for the various elements in the regular expression.
     */
    private static final int ACTION_GROUP    = 2;
    private static final int DELIMITER_GROUP = 5;
    private static final int TEXT_GROUP      = 6;
    
    private static final String LINE_END = "$"; // End of line
    
	@XStreamAlias("beforeToken")
    private String m_beforeToken = "  ";
	@XStreamAlias("tokenMaxLength")
    private int m_tokenMaxLength = 4;
	@XStreamAlias("delimiterChars")
    private char[] m_delimiterChars = {'.', '/', ')'};
	@XStreamAlias("afterListItem")
    private String m_afterListItem = "  ";
	@XStreamAlias("minimumNumberOfItems")
    private int m_minimumNumberOfItems = 3;
	@XStreamAlias("menuAction")
    private GXFieldDefinition m_menuAction = new GXFieldDefinition();
	
	public GXPatternHit process(GXTransformContext context,  GXIScreenRowPart startRowPart) {
		boolean keepOnSearching = true;
		GXIScreenRowPart rowPart = startRowPart;
		GXMenuPatternHit menuPatternHit = new GXMenuPatternHit(context);
		// The first search accepts any configured delimiter; the one found on the first item then
		// fixes it for the rest of the menu.
		Pattern pattern = Pattern.compile(getMenuText(null,GXRegexUtil.formatForPattern(m_afterListItem)));
		String delimiter;
		delimiter = null;
		
		GXIScreenRowPart lastValidRowPart = rowPart; // Initialize with starting value
		do {
			if (rowPart == null) {
				// A null row part fails loudly here, since only a non-null next row part continues
				// the loop.
				throw new NullPointerException("Menu pattern failed trying to process a null row part");
			}
			// Unprotected or blank rows are skipped without ending the menu.
			if ( rowPart.isProtected() && (rowPart.getContent() != null) && (!rowPart.getContent().trim().equals("") ) ) {
				Matcher matcher;
	
				boolean foundMatch = false;
				matcher = pattern.matcher(rowPart.getContent());
				if (matcher.find()) {
					foundMatch = true;
				}
				else if (m_afterListItem.trim().equals("") && isEndOfRow(rowPart)) {
					Pattern newPattern = Pattern.compile(getMenuText(delimiter,GXMenuPattern.LINE_END)); // Match text that continues to the end of the line
					matcher = newPattern.matcher(rowPart.getContent());
					if (matcher.find()) {
						foundMatch = true;
					}
				}
	
				if (foundMatch) {
					if (delimiter == null) {
						delimiter = matcher.group(GXMenuPattern.DELIMITER_GROUP);
						// Later items must use the same delimiter as the first, so ". " menus
						// don't absorb "/" rows.
						pattern = Pattern.compile(getMenuText(delimiter,GXRegexUtil.formatForPattern(m_afterListItem))); // Reset the pattern
					}
					GXScreenPosition textPosition = rowPart.getPosition().moveBy(matcher.start(TEXT_GROUP));
					GXScreenPosition actionPosition = rowPart.getPosition().moveBy(matcher.start(ACTION_GROUP));

					String displayText = matcher.group(TEXT_GROUP);
					String action = matcher.group(ACTION_GROUP);
						
					displayText = displayText == null ? "" : displayText.trim();
					action      = action == null ? "" : action.trim();
						
					int textStart = matcher.start(ACTION_GROUP);
					int textEnd   = matcher.end(TEXT_GROUP);
					// The row part is narrowed to the item span, so the next row part is looked up
					// from the item, not from the whole row.
					if ((textStart != 0) || (textEnd != rowPart.getLength())) { // use a sub row part only when the match doesn't cover the whole row part
						rowPart = new GXScreenRowPart(rowPart, textStart, textEnd); // sub row
					}
					menuPatternHit.addMenuItem(new GXMenuItem(displayText, action, textPosition, actionPosition));
				}
				else {
					// The first protected, non-blank row that fails to match ends the menu.
					break; // Break out of search when the pattern is not found for one of the rows
				}              
			}
			rowPart = context.getNextRowPartInRegion(rowPart); 
			if (rowPart == null) {
				keepOnSearching = false;
			}
			else {
				// Remembers the last row part reached, used as the anchor for finding the action
				// field after the loop.
				lastValidRowPart = rowPart;
			}

		} while (keepOnSearching);
					
		// Fewer than the minimum number of items, or no action field, gives no hit.
		if (menuPatternHit.getMenuItemsCount() >= m_minimumNumberOfItems) {
			// Now, attempt to find the action field associated with current menu
			menuPatternHit.setRowPart(lastValidRowPart);
			GXIField field = m_menuAction.process(menuPatternHit, true);
			if (field != null) {
				menuPatternHit.setInputLength(field.getLength());
				menuPatternHit.setInputPosition(field.getPosition());
				return menuPatternHit.isValid() ? menuPatternHit : null; // Return null if not valid
			}
		}
		
		return null;  // Pattern not found
	}
	
	/*
	 * Returns true if the row part reaches the end of the screen row
	 */
	private boolean isEndOfRow(GXIScreenRowPart rowPart) {
		GXScreenPosition position = rowPart.getPosition();
		// True when the row part reaches or passes the last column of the screen.
		return (position.getColumn() + rowPart.getLength()) >= position.getScreenSize().getWidth(); 
	}
				
	/*
	 * Menu items begin after the before token ('  ' by default) and
	 * have the following format: <label><delimiter><text> (i.e., A.  Inquire on Accounts)
	 * Valid delimiters are one of the delimiter characters (i.e., '.', '/', or ')'), optionally surrounded by spaces.
	 * A field will be attached to the menu to indicate, in turn, the command item to select.
	 */
	private String getMenuText(String knownDelimiter, String afterlistItem)
	{
		String delimiterCharsPattern;
		if (knownDelimiter == null) {
			delimiterCharsPattern = GXRegexUtil.formatForCharacterSetPattern(m_delimiterChars);
		}
		else {
			delimiterCharsPattern = GXRegexUtil.formatForCharacterSetPattern(knownDelimiter);
		}
		return MessageFormat.format(MENU_ITEM_REGEX, 
				GXRegexUtil.formatForPattern(m_beforeToken),
				delimiterCharsPattern,
				String.valueOf(m_tokenMaxLength),
				afterlistItem);
	}
	
	public String getAfterListItem() {
		return m_afterListItem;
	}
	
	public void setAfterListItem(String afterListItem) {
		this.m_afterListItem = afterListItem;
	}
	
	public String getBeforeToken() {
		return m_beforeToken;
	}
	
	public void setBeforeToken(String beforeToken) {
		this.m_beforeToken = beforeToken;
	}
	
	public String getDelimiterChars() {
		// A new string is built each time, so changing it doesn't change the stored characters.
		return new String(m_delimiterChars);
	}
	
	public void setDelimiterChars(String delimiterChars) {
		// A null argument throws a NullPointerException.
		this.m_delimiterChars = delimiterChars.toCharArray();
	}
	
	public GXFieldDefinition getMenuAction() {
		return m_menuAction;
	}
	
	public void setMenuAction(GXFieldDefinition menuAction) {
		this.m_menuAction = menuAction;
	}
	
	public int getMinimumNumberOfItems() {
		return m_minimumNumberOfItems;
	} 
	
	public void setMinimumNumberOfItems(int minimumNumberOfItems) {
		this.m_minimumNumberOfItems = minimumNumberOfItems;
	}
	
	public int getTokenMaxLength() {
		return m_tokenMaxLength;
	}
	
	public void setTokenMaxLength(int tokenMaxLength) {
		this.m_tokenMaxLength = tokenMaxLength;
	}
	
	public void copyInto(Object target) {
		GXMenuPattern targetPattern = (GXMenuPattern) target;
		targetPattern.setBeforeToken(getBeforeToken());
		targetPattern.setTokenMaxLength(getTokenMaxLength());
		targetPattern.setDelimiterChars(getDelimiterChars());
		targetPattern.setAfterListItem(getAfterListItem());
		targetPattern.setMinimumNumberOfItems(getMinimumNumberOfItems());
		if (m_menuAction != null) {
			m_menuAction.copyInto(targetPattern.getMenuAction());
		}
		else {
			targetPattern.setMenuAction(null);
		}
	}
	
	public void validatePattern() throws PatternSyntaxException {
		
	}
	
	public boolean equals(Object obj) {
		if (obj == null) { return false; }
		if (obj == this) { return true; }
		if (!(obj instanceof GXMenuPattern)) {return false;}
		GXMenuPattern other = (GXMenuPattern) obj;
		return new EqualsBuilder().
			append(getBeforeToken(), other.getBeforeToken()).
			append(getTokenMaxLength(), other.getTokenMaxLength()).
			append(getDelimiterChars(), other.getDelimiterChars()).
			append(getAfterListItem(), other.getAfterListItem()).
			append(getMinimumNumberOfItems(), other.getMinimumNumberOfItems()).
			append(getMenuAction(), other.getMenuAction()).
			isEquals();
	}
}
