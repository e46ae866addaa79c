/*
 * Evaluates a condition test against the current runtime screen and turns the result into a
 * GXConditionAction. test() runs the test's literals in order and stops at the first one that
 * fails, then applies the test-level NOT; makeAction then builds the action and, for action types
 * 1 and 2, attaches a path context from the factory. A literal can check screen identity, text,
 * numbers or attributes, either in a screen area, in the last unprotected field or in named
 * application fields. m_isScreenHandled is instance state: test() resets it, testScreenID may set
 * it, and it is handed to the action. Some literals read path variables through the resolver, and
 * one field mode writes a matching field index back to a variable.
 */
package com.norsaro.applinx.server.core.paths;

import com.norsaro.applinx.common.GXUtil;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.field.GXIField;
import com.norsaro.applinx.common.runtime.screen.GXHostWindow;
import com.norsaro.applinx.common.runtime.screen.GXIScreenBuffers;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.applinx.server.core.GXScreenRecognizer;
import com.norsaro.applinx.server.core.dbmanager.GXApplicationResource;
import com.norsaro.applinx.server.screen.buffers.GXBlockModeScreenBuffers;
import com.norsaro.core_tech.GXElementHandler;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.ConditionAction_Element;
import com.norsaro.core_tech.entities.element.ConditionTest_Element;
import com.norsaro.core_tech.entities.element.Condition_Element;
import com.norsaro.core_tech.entities.element.Core_Element;
import com.norsaro.core_tech.entities.element.Identifier_Element;
import com.norsaro.core_tech.entities.element.Literal_Element;
import com.norsaro.core_tech.entities.element.Path_Element;
import com.norsaro.util.GXLangConv;
import com.norsaro.util.GXPosition;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.elements.Position_Element;
import com.norsaro.util.lang.GXLanguages;

import org.apache.log4j.Level;

public class GXConditionTest
{
	
	/**
	 * Read only by isVT (3 and 6 count as VT) and by attribute matching.
	 */
	private int m_hostType;
	/**
	 * Characters allowed in an area that an empty-value test still treats as blank; it must be
	 * non-null when such a test reads screen text.
	 */
	private String m_removeFromInput;
	/**
	 * Language code passed to the text extraction, length and rectangle-search helpers and to the
	 * logged condition description.
	 */
	private int m_lang;
	/**
	 * When set, a test value produced by a variable expression is reversed to screen direction
	 * before the comparison, unless it is compared against a variable.
	 */
	private boolean m_screenDirRTL = true;

	private GXApplicationResource m_applResource;
	private GXIPathLogger m_logger;
	private GXPathContextFactory m_factory;
	private GXPathVariablesResolver m_resolver;

    /**
     * Only testScreenID sets this, for required screen id -1.
     */
    private boolean m_isScreenHandled = false;

    /**
     * TEST_IGNORE marks a numeric test whose tested text held no integer, and applyNot keeps it as
     * IGNORE.
     */
    private static final int TEST_IGNORE = -1;
    private static final int TEST_FALSE  = 0;
    private static final int TEST_TRUE  = 1;
	private final static String LOG_SET_VARIABLE = "  set variable [";

	
	public GXConditionTest(GXApplicationResource applResource, 
			int hostType,
			String removeFromInput,
			int applLanguage,
			GXIPathLogger logger,
			GXPathContextFactory factory,
			GXPathVariablesResolver resolver,
			boolean isScreenDirRTL)
	{
		m_applResource = applResource;
		m_hostType = hostType;
		m_lang = applLanguage;
		m_logger = logger;
		m_factory = factory;
		
		m_resolver = resolver;
		
		m_removeFromInput = removeFromInput;
		
		m_screenDirRTL = isScreenDirRTL;
	}
	
	/**
	 * isIgnore is true when the test did not match. For action types 1 and 2 the path element is
	 * looked up by GUID; when it is a Path_Element with record type 2, the destination screen GUID
	 * is found from the action's screen id. Either way the element, which may be null or not a
	 * path, goes to the factory. Other action types get no path context.
	 */
	private GXConditionAction makeAction(ConditionAction_Element action, boolean enableTimer, GXConditionAction lastAction,
	        boolean isScreenHandled, boolean isIgnore) {
		GXConditionAction reply = new GXConditionAction(action, m_applResource, m_logger, m_resolver, lastAction, isScreenHandled, isIgnore);
		
		String destinationScreenGuid = null;
		switch (action.getActionType())
		{
			case 1:
			case 2:
			{
				GXIMainLogicElement pathElm = m_applResource.getElementByGuid(action.getActionPathGuid());
				if ((pathElm != null) && (pathElm instanceof Path_Element))
				{
					Path_Element path = (Path_Element) pathElm;
					if (path.getRecordType() == 2)
					{
						destinationScreenGuid = m_applResource.getGuidById(3, action.getActionScreenId());
					}
				}
				
				GXIPathContext pathContext = m_factory.getPathContextInstance(pathElm, enableTimer, destinationScreenGuid);
				reply.setPathContext(pathContext);
			}
		}
		
		return reply;
	}
	
	/**
	 * Literals are ANDed, and the test-level NOT applies to the combined result; for example,
	 * literals giving [true, false] under NOT produce false, then true. A default test runs no
	 * literals and counts as matched, and so does a non-default test with zero literals, because
	 * match starts true. A failed test still yields an action, flagged as ignored.
	 */
	public GXConditionAction test(String pathName, Condition_Element cond, GXRuntimeScreen currScreen, boolean isScreenExpected, boolean isTimer, GXConditionAction lastAction) {
		ConditionTest_Element test = cond.getConditionTest();
		boolean isDefault = isDefaultTest(test);
		boolean match = true;
		
		// Reset before the literals run, because testScreenID may set it and the value is handed
		// to the action built below; a default test runs no literals and leaves it false.
		m_isScreenHandled = false;
		
		if (!isDefault)
		{
		
			int count = test.getLiteralCount();
			// The direction string only feeds the logged description of the test.
			String screenDir = currScreen.isRightToLeft() ?"rtl" :"ltr";
		
			m_logger.logPath(getConditionTestString(test, pathName, m_lang, screenDir));
				
			for (int i=0; i<count; i++) {
				Literal_Element literal = test.getLiteralAt(i);
				match = testLiteral(literal, currScreen, isScreenExpected);
				if (!match) break;
			}
		
			match = (test.getIsOperatorNot()) ? !match : match;
		
		}
		
		GXConditionAction reply = makeAction(cond.getConditionAction(), isTimer, lastAction, m_isScreenHandled, !match);
		String actionStr = reply.toString();
		// Logging is skipped only for a default test whose action prints as "continue".
		boolean toLog = (!isDefault || !("continue".equals(actionStr)));
		if (toLog)
		{
			StringBuffer msg = new StringBuffer();
			msg.append(pathName);
			if (!match)
			{
				msg.append(": Test did not match screen.");
			}
			else
			{
				msg.append((isDefault ? ": Default step action: " : ": Test matches screen. Action: "));
				msg.append(actionStr);
			}
			m_logger.logPath(msg.toString());
		}
		return reply;
	}
	
	/**
	 * Returns null for a null element. Only a row-0 position wraps. For example, width 80, row 0,
	 * col 170 gives moreRows 2, so row becomes 3 and col becomes 10; other rows keep an oversized
	 * column as it is.
	 */
	private static GXPosition makePosition(Position_Element posElement, int width) {
		GXPosition reply = null;

		if (posElement != null) {
			int row = posElement.getRow();
			int col = posElement.getColumn();
			// a column beyond the screen width on row 0 wraps onto the following rows
			if ((col >= width) && (row == 0)) {
				int moreRows = (int) Math.floor(col/width);
				row = row + moreRows + 1;
				col = col - moreRows*width;
			}
			
			reply = new GXPosition(row, col);
		}
		
		return reply;
	}
	
	/**
	 * A default test consists of a single literal of the default test type.
	 */
	public static boolean isDefaultTest(ConditionTest_Element test) {
		boolean reply = false;
		
		// A null test, or one with any other literal count, is never default, even if it holds a
		// type 8 literal.
		if (test != null && test.getLiteralCount() == 1) {
			reply = ((test.getLiteralAt(0).getTestType() == 8));
		}
		
		return reply;
	}
	
	/**
	 * Applies the literal's own NOT on each path except failures. Position type 0 bounds a
	 * rectangle from start to end, 1 gives only a start, 2 uses the last unprotected field, and 3
	 * uses named application fields; any other type leaves the positions and fields null. A
	 * missing field name and an IllegalArgumentException both return false, with no NOT applied.
	 */
	private boolean testLiteral(Literal_Element literal, GXRuntimeScreen currScreen, boolean isScreenExpected) {
		boolean match = true;
		int testType = literal.getTestType();
		int fieldIndex = TEST_IGNORE;
		
		if (testType == 8) return true;
		
		try {
		
			if (testType == 0) {
				String curr = currScreen.getFullName();
				match = testScreenID(literal.getLiteralScreenCore(), curr, isScreenExpected);
				match = (literal.getIsOperatorNot()) ? !match : match;
				return match;
			}
	
			int posType = literal.getPositionType();
			int width = currScreen.getSize().getWidth();
			GXIField[] fields = null;
			
			GXScreenPosition absoluteStartPos = null;
			GXScreenPosition absoluteEndPos = null;
			switch (posType) {
			case 0 :
			case 1 :
				// Start and end both at -1 mean search the whole area: a window's corners bound
				// the search, otherwise the positions stay null.
				boolean isSearchAll = 
					(literal.getStartPosPositionColumn() == -1
						&& literal.getStartPosPositionRow() == -1);

				GXHostWindow window = currScreen.getLastWindow();

				if (!isSearchAll) {
					GXPosition literalStartPosition = makePosition(literal.getStartPosPosition(), width);

					absoluteStartPos = GXScreenPosition.convertToScreenPosition(literalStartPosition, currScreen.getSize(), window);
				}else{
					absoluteStartPos = currScreen.hasWindow() ? currScreen.getWindowBound().getTopLeft(): null;
				}
				if (posType == 0) {
					if (!isSearchAll) {
						GXPosition literalEndPosition = makePosition(literal.getEndPosPosition(), width);
						absoluteEndPos = GXScreenPosition.convertToScreenPosition(literalEndPosition, currScreen.getSize(), window);
					}else{
						absoluteEndPos = currScreen.hasWindow() ? currScreen.getWindowBound().getBottomRight(): null;
					}
				}
				break;
			case 2 :
				GXIField lastUnprotectedField =  currScreen.getFields().getLastUnprotectedField();
				fields = new GXIField[] { lastUnprotectedField };
				break;
			case 3 : 
				String fieldName = m_applResource.getElementFullPathById(literal.getFieldInstanceId(), 2);
				
				if (fieldName != null) {
					String fieldIndexStr = literal.getFieldInstanceFieldIndex();
					// The index may be an expression. A non-numeric result leaves fieldIndex at
					// TEST_IGNORE (-1), and that value is passed as the index.
					fieldIndexStr = m_resolver.evaluate(fieldIndexStr, true);
					if (fieldIndexStr != null && GXStringUtil.isIntegerNumeric(fieldIndexStr)) {
						fieldIndex = GXStringUtil.toInt(fieldIndexStr);
					} else {
						m_logger.logPath("condition test field index ["+fieldIndexStr+"] must be numeric.", Level.WARN, GXIPathLogger.WRITE_LOG_DEFAULT);
					}
					
					fields = getFieldsByNameAndIndex(currScreen, fieldName, fieldIndex);
				} else {
					m_logger.logPath("condition test field does not exist", Level.WARN, GXIPathLogger.WRITE_LOG_DEFAULT);
					return false;
				}
				break;
			}

			if (fields == null) {
				// IGNORE becomes false here before NOT is applied, so under NOT an ignored numeric
				// test counts as a match.
				match = testOnePosition(literal, currScreen, absoluteStartPos, absoluteEndPos)== TEST_TRUE;
				match = (literal.getIsOperatorNot()) ? !match : match;
				return match;
			} else {
				// An empty field array leaves match false. Here NOT goes through applyNot, so an
				// ignored field stays neither true nor false.
				int count = fields.length;
				match = false;
				int localMatch = TEST_TRUE;
				for (int i=0; i<count; i++) {
					absoluteStartPos = fields[i].getPosition();
					// The end position is the field's last character: a field of length 5 starting
					// at p ends at p + 4.
					absoluteEndPos = absoluteStartPos.moveBy(fields[i].getLength()-1); 
					localMatch = testOnePosition(literal, currScreen, 
							absoluteStartPos, 
							absoluteEndPos,
							fields[i]);
					localMatch = (literal.getIsOperatorNot()) ? applyNot(localMatch) : localMatch;
					// For an explicit or non-numeric index, each field overwrites match, so the
					// last field in the array decides.
					if (fieldIndex >= 0 || fieldIndex == TEST_IGNORE){
						match = (localMatch == TEST_TRUE);
					}
					// -3: any field may match; its index is stored in the source variable
					else if (fieldIndex == -3){
						if (localMatch == TEST_TRUE){
							match = true;
							String setToVarName = literal.getSourceName();
							if (setToVarName != null && setToVarName.length() > 0) {
								// The stored index is the field's 0-based position in the array
								// returned by getApplicationFieldsByName.
								m_resolver.setVariable(setToVarName, String.valueOf(i));
								m_logger.logPath(LOG_SET_VARIABLE +setToVarName+"] with the index ["+i+"] from field "+fields[i].getAppFieldData().getName());
							}
							break;
						}
					}
					// -2: no field may fail the test
					else if (fieldIndex == -2){
						// IGNORE passes, so with -2 the loop stops only at the first FALSE field.
						match = (localMatch != TEST_FALSE) ? true : false;
						if (!match){
							break;
						}
					}
				}
			}

			return match;
		}
		catch (IllegalArgumentException posEx) {
		    // Any IllegalArgumentException raised while evaluating the literal fails it.
		    m_logger.logPath("Test failed because condition position is illegal: "+posEx.getMessage());
		    return false;
		}
	}
	
	private GXIField[] getFieldsByNameAndIndex(GXRuntimeScreen currScreen, String fieldName, int fieldIndex) {
		GXIField[] fields;
		// Modes -3 and -2 need every field with the name; other values fetch by that index.
		if (fieldIndex == -3 ||  fieldIndex == -2)
			fields = currScreen.getFields().getApplicationFieldsByName(fieldName);
		else
			fields = currScreen.getFields().getApplicationFieldsByNameAndIndex(fieldName, fieldIndex);
			
		return fields;
	}
	
	/**
	 * Swaps TRUE and FALSE; IGNORE and any other value map to IGNORE.
	 */
	private int applyNot(int constant) {
		switch (constant) {
		case TEST_FALSE:
			return TEST_TRUE;
			
		case TEST_TRUE:
			return TEST_FALSE;
			
		default:
			return TEST_IGNORE;
		}
	}
	
	private int testOnePosition(Literal_Element literal, GXRuntimeScreen currScreen,
			GXScreenPosition absoluteStartPos, GXScreenPosition absoluteEndPos) {
		return testOnePosition(literal, currScreen,
				absoluteStartPos, absoluteEndPos, null);
	}

	/**
	 * In the empty-area test, VT hosts accept any character as blank.
	 */
	private boolean isVT()
    {
        return m_hostType == 3 || m_hostType == 6;
    }

    /**
     * Test type 3 compares strings, 7 compares numbers, and 1, 2, 4, 5, 6 and 9 check attributes.
     * Types 0 and 8 are handled by testLiteral and fall through to FALSE here.
     */
    private int testOnePosition(Literal_Element literal, GXRuntimeScreen currScreen,
			GXScreenPosition absoluteStartPos, GXScreenPosition absoluteEndPos, GXIField field) {
		Identifier_Element identifier = null;
		int match = TEST_FALSE;
		
		switch (literal.getTestType()) { 
		case 3 : 
				match = testOneString(literal, currScreen, absoluteStartPos, absoluteEndPos, field);
				break;
		case 1 :
		case 2 : 
		case 4 : 
		case 5 : 
		case 6 : 
		case 9 :
				identifier = prepareIdentifier(literal);
				if (GXElementHandler.isLiteralTestTypeAttribute(literal.getTestType())) {
					// The buffers are cast to block-mode buffers, and attributes are matched only
					// at the start position.
					boolean isAttr = GXScreenRecognizer.matchAttributes((GXBlockModeScreenBuffers) currScreen.getBuffers(), identifier, absoluteStartPos, m_hostType);
					match = (isAttr ? TEST_TRUE : TEST_FALSE);
				}
				break;				
		case 7 : 
				String testValue = m_resolver.evaluate(literal.getStringValue(), true);
				// A null or non-integer expected value leaves match FALSE.
				if(testValue != null && GXStringUtil.isIntegerNumeric(testValue)){
					String testedValue = null;
					String sourceType = null;
					// Position type 5 tests a variable, read by evaluating the "$(name)"
					// expression.
					if (literal.getPositionType() == 5) {
						sourceType = "the variable ["+literal.getSourceName()+"] ";
						String numSrcName = "$("+literal.getSourceName()+")";  
						testedValue = m_resolver.evaluate(numSrcName, true);
					} else {
						if (field != null){
							sourceType = "the field ["+field.getAppFieldData().getName()+"] ";
							testedValue = field.getContent();
						}
						// Rows are read separately, using raw literal coordinates for the span.
						// For example, rows 2 to 4 and columns 10 to 14 give 3 reads of 5
						// characters, one screen width apart. The first row whose number passes
						// returns TRUE.
						if (literal.getPositionType() == 0) {
							int numOfRows = literal.getEndPosPositionRow() - literal.getStartPosPositionRow() + 1;
							int length = literal.getEndPosPositionColumn() - literal.getStartPosPositionColumn() + 1;
							int absoluteWidth = currScreen.getSize().getWidth();  
							for (int i = 0; i < numOfRows; i++) {
								GXScreenPosition rowStartPos = absoluteStartPos.moveBy(i * absoluteWidth);
								testedValue = getStringFromBuffer(currScreen.getBuffers(), rowStartPos, length);
								testedValue = (testedValue == null) ? null : testedValue.trim();
								// Right-to-left text is reversed before the integer is extracted.
								if(testedValue != null && currScreen.isRightToLeft()) testedValue = GXStringUtil.reverseString(testedValue);
								
								if (testNumericValue(sourceType, literal, testedValue, testValue) == TEST_TRUE)
									return TEST_TRUE;
							}
							return TEST_FALSE;
						}
						else {
							// This also runs for field tests, re-reading the field span from the
							// screen buffer, so the buffer text is what gets compared.
							sourceType = "screen ";
							int length = absoluteEndPos.getPositionInBuffer() - absoluteStartPos.getPositionInBuffer() + 1;  
							testedValue = getStringFromBuffer(currScreen.getBuffers(), absoluteStartPos, length);
							testedValue = (testedValue == null) ? null : testedValue.trim();
							if(testedValue != null && currScreen.isRightToLeft()) testedValue = GXStringUtil.reverseString(testedValue);
						}
					}
					// A read outside the screen yields null and fails the test.
					if(testedValue == null){
						match = TEST_FALSE;
						break;
					}
					match = testNumericValue(sourceType, literal, testedValue, testValue);
					
				} 
				break;
		case 8 : 
		case 0: // should have exited the method by now!
		default :
		}
		
		return match;
	}
	
	/**
	 * Returns IGNORE, without logging, when extractInteger finds no integer in the tested text.
	 */
	private int testNumericValue(String sourceType, Literal_Element literal, String testedValue, String testValue){
		int match = TEST_FALSE; 
		
		testedValue = GXUtil.extractInteger(testedValue);
		if(testedValue != null){
			StringBuffer message = new StringBuffer();
			message.append("testing if ");
			message.append("the number ["+testedValue+"] from ");
			message.append(sourceType);
			message.append(GXElementHandler.getConditionNumericComperatorString(literal.getNumericComperator()));
			message.append(" ["+ testValue+"]");
			
			boolean isNum = numericTest(testedValue, literal.getNumericComperator(), testValue);
			match = isNum ? TEST_TRUE : TEST_FALSE; 
			
			message.append(" ..."+(match == TEST_TRUE)+".");
			m_logger.logPath(message.toString());
		}else{
			match = TEST_IGNORE;
		}
		
		return match;
	}

	/**
	 * Branches are checked in this order: variable comparison (position type 5), blank-area test,
	 * empty evaluated value (FALSE), screen search, then field substring. Comparisons ignore case.
	 */
	private int testOneString(Literal_Element literal, GXRuntimeScreen currScreen,
			GXScreenPosition absoluteStartPos, GXScreenPosition absoluteEndPos, GXIField field) {
	    
	    boolean isCursorPos = false;

		int match = TEST_FALSE;
		StringBuffer message = new StringBuffer();
		message.append("testing if ");
		String value = literal.getStringValue();
	
		String evalValue = m_resolver.evaluate(value, false);
		
		boolean isEmpty = (value == null || value.length() == 0)&& literal.getAttributeValue();
			// an empty value is only tested when the attribute flag is set
		boolean isFromVar = !isEmpty && !value.equals(evalValue);
		boolean isCompareToVar = literal.getPositionType() == 5;
			
			value = evalValue;
			
			if(m_screenDirRTL && isFromVar && !isCompareToVar) value = GXLangConv.reverseStringAccordingToScreenDirection(value,true);

			if(isCompareToVar){
				
				String src = literal.getSourceName(); 
				// An empty source name leaves match FALSE and logs nothing.
				if(!GXStringUtil.isStringEmpty(src)){
					 src = "$("+src+")"; 
					 String testedValue = m_resolver.evaluate(src, false);
					 
					 // an empty expected value also matches a missing or empty variable
					 if((isEmpty && (testedValue == null || testedValue.length() == 0))){
					 	match = TEST_TRUE;
					 }
					 else if((testedValue != null) && testedValue.equalsIgnoreCase(value))
						match = TEST_TRUE;
					 
					 logStringCompare(value, isFromVar, testedValue, "value from the variable "+src, match);
					 
				} 
			}
			else if (isEmpty) {
				// The area is blank when every trimmed row holds only characters from
				// m_removeFromInput; for example, with "_" a row "__" passes and "_a" fails. A row
				// that cannot be read counts as blank.
				if (field == null) {
					int numOfRows = literal.getEndPosPositionRow() - literal.getStartPosPositionRow() + 1;
					int length = literal.getEndPosPositionColumn() - literal.getStartPosPositionColumn() + 1;		
					int absoluteWidth = currScreen.getSize().getWidth();  
				    match = TEST_TRUE;
					for (int i = 0; i < numOfRows; i++) {
						String currRowData =  getStringFromBuffer(currScreen.getBuffers(), absoluteStartPos.moveBy(i * absoluteWidth), length);
						currRowData = (currRowData == null)?"":currRowData.trim();
						if(currRowData.length() > 0){
							for(int j = 0; j < currRowData.length(); j++ ){
								match = TEST_TRUE;
								char curr = currRowData.charAt(j); 
								if(m_removeFromInput.indexOf(curr) < 0 && !isVT())
								{
									match = TEST_FALSE;
									break;
								}
							}
						}
						if (match == TEST_FALSE) {
							break;
						}
					}
				} 
				else {
					// A field is blank when its trimmed content is empty.
					match = (field.getContent().trim().length() == 0) ? TEST_TRUE : TEST_FALSE;
				}
			}
			else if (value == null || value.length() == 0) {
				match = TEST_FALSE;
			}
			else {
				if (field == null) {
					String tested = null;
					// Text is extracted here only to be logged; the match comes from
					// isStringInRect.
					if (absoluteEndPos == null) {
						int testedLength = GXLanguages.stringLength(value, m_lang, true);
						tested = getStringFromBuffer(currScreen.getBuffers(), 
								absoluteStartPos, testedLength);
					}
					
					boolean isInRect = GXScreenRecognizer.isStringInRect(currScreen.getBuffers().getTextBuffer(), 
							currScreen.getSize().getWidth(), 
							value, absoluteStartPos, absoluteEndPos, isCursorPos, m_lang);
					match = (isInRect ? TEST_TRUE : TEST_FALSE);
					
					if (tested == null && absoluteEndPos != null) {
						logStringCompare(value, isFromVar, tested, "value from rectangle on screen", match);
					}
					if (tested != null) {
						logStringCompare(value, isFromVar, tested, "value from screen", match);
					}
				} 
				else {
					String tested = field.getContent();
					// A case-insensitive substring test: "abc" matches inside "XABCY".
					match = (tested.toLowerCase().indexOf(value.toLowerCase()) > -1) ? TEST_TRUE : TEST_FALSE;
					logStringCompare(value, isFromVar, tested, "value from field "+field.getAppFieldData().getName(), match);
				}
			}
		
		
		return match;
	}

	private void logStringCompare(String value, boolean isFromVar, String tested, String testedSource, int match) {
		StringBuffer compareStrBuf = new StringBuffer("Testing if ");
		if(isFromVar){
			compareStrBuf.append("value from variable ");
		}
		
		compareStrBuf.append("\"");
		compareStrBuf.append(value).append("\" equals ");
		compareStrBuf.append(testedSource);
		// A null tested value is left out of the message.
		if(tested != null){
			compareStrBuf.append(" \"").append(tested).append("\"");
		}
		compareStrBuf.append(" ...").append(match == TEST_TRUE).append(".");
		m_logger.logPath(compareStrBuf.toString());
	}

	/**
	 * Comparator codes 0 to 5 mean ==, <, <=, >=, >, != with the tested value on the left. For
	 * example, code 1 with 5 and 10 gives true. Any other code gives false.
	 */
	private boolean numericTest(String testedValue, int numericComperator, String testValue){
		boolean match = false; 
		double firstNum = GXStringUtil.toDouble(testedValue);
		double secondNum = GXStringUtil.toDouble(testValue);
		switch(numericComperator){
		case 0: 
			match = (firstNum == secondNum);
			break;
		case 1: 
			match = (firstNum < secondNum);
			break;
		case 2: 
			match = (firstNum <= secondNum);
			break;
		case 3: 
			match = (firstNum >= secondNum);
			break;
		case 4: 
			match = (firstNum > secondNum);
			break;
		case 5: 
			match = (firstNum != secondNum);
			break;
		}
		return match;
	}
	
	
	/**
	 * Returns null after logging when the read runs past the buffer.
	 */
	private String getStringFromBuffer(GXIScreenBuffers buffers, 
			GXScreenPosition absoluteStartPos, int len) {
		char[] buffer = buffers.getTextBuffer();

		String reply = null;
		
		try {
			reply = GXLanguages.getString(buffer, buffers.getEab(), absoluteStartPos.getPositionInBuffer(), len, m_lang);
		}
		catch (IndexOutOfBoundsException ex) {
			m_logger.logPath("Cannot test string: the test exceeds the bounds of the screen or window.");
			reply = null;
		}
		return reply;
	}
	
	/**
	 * Boolean attributes are encoded as 1 for true and 2 for false. Types 1 and 2 set back and
	 * fore colour, and any other type leaves the identifier unset.
	 */
	private static Identifier_Element prepareIdentifier(Literal_Element literal) {
		Identifier_Element reply = new Identifier_Element();
		
		switch (literal.getTestType()) {
		case 1 : 
			reply.setBackColor(literal.getColor());
			break;
		case 2 : 
			reply.setForeColor(literal.getColor());
			break;
		case 4 : 
			reply.setIsHidden(literal.getAttributeValue() ? 1 : 2);
			break;
		case 5 : 
			reply.setIsIntensified(literal.getAttributeValue() ? 1 : 2);
			break;
		case 6 : 
			reply.setIsProtected(literal.getAttributeValue() ? 1 : 2);
			break;
		case 9 :
			reply.setIsReversed(literal.getAttributeValue() ? 1 : 2);
			break;
		case 3 :
		case 0 : 
		case 8 :
		default:
		}
		
		return reply;
	}

	
	/**
	 * Id > 0 compares the resolved screen name case-insensitively, and an unresolved or empty name
	 * matches. -4 needs the data transfer screen, -1 matches when no screen is expected and
	 * records that in m_isScreenHandled, and 0 needs a null or UNKNOWN name. A null screen or any
	 * other id matches.
	 */
	private boolean testScreenID(Core_Element requiredScreen, String currentScreenName, boolean isScreenExpected) {
		boolean match = true;
		
		if (requiredScreen != null) {
			int requiredId = requiredScreen.getId();
			if (requiredId > 0) {
				String requiredName = m_applResource.getElementFullPathById(requiredId, 3);
				if (requiredName != null && requiredName.length() > 0) {
					match = requiredName.equalsIgnoreCase(currentScreenName);
				}
			} else if (requiredId == -4) {
				match = "NAT_DATA_TRANSFER".equals(currentScreenName);
			} else if (requiredId == -1) {
				match = !isScreenExpected;
				m_isScreenHandled = match;
			} else if (requiredId == 0) {
				match = (currentScreenName == null || currentScreenName.equals("UNKNOWN"));
			}
		}
		
		return match;
	}

	private static String getConditionTestString(ConditionTest_Element test, String pathName, int lang, String screenDirection) {
		StringBuffer reply = new StringBuffer();
		
		// A null test or one with no literals yields an empty string.
		if (test != null && test.getLiteralCount() > 0) {
			reply.append(pathName).append(" checking condition test: ");
			reply.append(GXElementHandler.getConditionTestString(test, lang, screenDirection, false));
		}
		
		return reply.toString();
	}


}
