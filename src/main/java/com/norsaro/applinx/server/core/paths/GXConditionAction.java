/*
 * Wraps one condition-action element of a path so the running path can read its type, step name
 * and error message and can apply its set-variable rules to the current screen. The constructor
 * takes its data from the given element and the previous action. The unexpected-screen flag
 * carries forward from the previous action. The output collect type falls to the lower of the two
 * levels, and at level 3 the previous action's collect fields are appended. setVariables reads
 * values from expressions, fields, the cursor or the whole screen and stores each one through the
 * resolver, logging the result. The path context is set separately after construction.
 */
package com.norsaro.applinx.server.core.paths;

import com.norsaro.applinx.common.GXUtil;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.field.GXIField;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.applinx.server.core.dbmanager.GXApplicationResource;
import com.norsaro.core_tech.GXElementHandler;
import com.norsaro.core_tech.entities.element.CollectAppfield_Element;
import com.norsaro.core_tech.entities.element.ConditionAction_Element;
import com.norsaro.core_tech.entities.element.SetVariable_Element;
import com.norsaro.util.GXLangConv;
import com.norsaro.util.GXStringUtil;

import java.util.Enumeration;

import org.apache.log4j.Level;

public class GXConditionAction {

	private GXIPathContext m_pathContext;
	private ConditionAction_Element m_element;
	private GXApplicationResource m_applResource;
	private GXIPathLogger m_logger;
	private GXPathVariablesResolver m_resolver;
	private boolean m_isUnexpectedScreenHandled = false;
	private boolean m_isIgnore = false;

	private static final String LOG_SET_VARIABLE = "  Set variable [";

	protected GXConditionAction(ConditionAction_Element action, GXApplicationResource applResource, GXIPathLogger logger, 
			GXPathVariablesResolver resolver, GXConditionAction lastAction, boolean isUnexpectedScreenHandled, boolean isIgnore) { 
		// The collect-type and collect-field changes below are made on the element returned by
		// clone(true), not on the passed action.
		m_element = action.clone(true);
		m_applResource = applResource;
		m_logger = logger;
		m_resolver = resolver;
		m_isIgnore = isIgnore;
		m_isUnexpectedScreenHandled = isUnexpectedScreenHandled && !isIgnore;

		if(lastAction != null) {
			m_isUnexpectedScreenHandled = m_isUnexpectedScreenHandled || lastAction.isUnexpectedScreenHandled();
			// copy data collect fields
			// decide what to collect = the most top level
			int oldLevel = lastAction.getCollectLevel();
			// Keeps the lower level of the two: old level 1 with this level 3 gives 1, while old
			// level 3 with this level 1 stays 1.
			if(oldLevel < m_element.getOutputCollectType()) {
				m_element.setOutputCollectType(oldLevel);
			}

			// collect type 3: collect the given fields
			if(m_element.getOutputCollectType() == 3){
				// getCollectFields returns null unless the previous level is exactly 3, so the
				// loop guards against null.
				Enumeration<?> fields = lastAction.getCollectFields();
				CollectAppfield_Element curr;
				while(fields != null && fields.hasMoreElements()) {
					curr = (CollectAppfield_Element)fields.nextElement();
					m_element.addCollectAppfield(curr);
				}
			}
		}
	}

	public void setPathContext(GXIPathContext pathContext) {
		m_pathContext = pathContext;
	}

	public GXIPathContext getPathContext() {
		return m_pathContext;
	}

	/**
	 * Get action type
	 * @return
	 */
	public int getActionType() {
		return m_element.getActionType();
	}

	/**
	 * Get Error message defined if action is terminal error
	 * @return error message (from defined or default)
	 */
	public String getErrorMessage() {
		String message = m_element.getActionErrorMessage();
		// Null or empty text gets the fixed default, and defined text is resolved through the
		// variables as a non-numeric expression.
		if(message == null || message.length() == 0) {
			message = "An \"End entire path\" flow control action occurred. No error message was defined.";
		} else {
			message = m_resolver.evaluateLogical(message, false);
		}
		return message;
	}

	public String getStepName() {
		return m_element.getStepName();
	}

	@Override
	public String toString() {
		return GXElementHandler.getConditionActionString(m_element);
	}

	/**
	 * Rules run in element order, each selected by parsing type 0 to 3; any other type is passed
	 * over without a log entry.
	 */
	public void setVariables(GXRuntimeScreen currScreen) {
		int count = m_element.getSetVariableCount();
		for(int i=0; i<count;i++) {
			SetVariable_Element var = m_element.getSetVariableAt(i);
			StringBuffer msg = new StringBuffer();
			switch(var.getParsingType()) {
			case 0: { // from an expression
				String value = m_resolver.evaluateLogical(var.getValue(), var.getIsNumeric());
				if(value != null) {
					msg.append(LOG_SET_VARIABLE).append(var.getName()).append("] with ");
					msg.append(var.getIsNumeric() ? "numeric " : "");
					msg.append("value [").append(value).append("] from the expression [");
					msg.append(var.getValue()).append("]");
					m_logger.logPath(msg.toString());
				} else {
					msg.append("Cannot evaluate variable [").append(var.getName());
					msg.append("] from the expression [").append(var.getValue()).append("]");
					m_logger.logPath(msg.toString(), Level.WARN, GXIPathLogger.WRITE_LOG_DEFAULT);
				}
				// special treatment for set variable
				value =GXLangConv.Convert2Visual(value, "RTL" );
				m_resolver.setVariable(var.getName(), value);
				break;  }
			case 1: { // from a field
				int fieldIndex = -1;
				// If the field id gives no full path, a warning is logged and this variable is
				// left unchanged.
				String fieldName = m_applResource.getElementFullPathById(var.getFieldInstanceId(), 2);
				if(fieldName == null) {
					m_logger.logPath("Cannot find field \""+var.getFieldInstanceName()+"\".", Level.WARN, GXIPathLogger.WRITE_LOG_DEFAULT);
					break;
				}
				String fieldIndexStr = var.getFieldInstanceFieldIndex();
				fieldIndexStr = m_resolver.evaluate(fieldIndexStr, true);
				// A non-integer index is logged, and the lookup still runs with fieldIndex left at
				// -1.
				if(fieldIndexStr == null || !GXStringUtil.isIntegerNumeric(fieldIndexStr)) {
					m_logger.logPath("set variable field index [" + fieldIndexStr + "] must be numeric." , Level.WARN, GXIPathLogger.WRITE_LOG_DEFAULT);					
				} else {
					fieldIndex = GXStringUtil.toInt(fieldIndexStr);
				}
				GXIField[] fields = currScreen.getFields().getApplicationFieldsByNameAndIndex(fieldName, fieldIndex);
				// The variable is set only when exactly one field matches; zero or several matches
				// leave it unchanged with nothing logged.
				if (fields.length == 1) {
					String fieldContent = fields[0].getContent();
					// On right-to-left screens the content is reversed before any numeric
					// extraction, so extractInteger sees the reversed text.
					if ((fieldContent != null) && (currScreen.isRightToLeft())) {
						fieldContent = GXStringUtil.reverseString(fieldContent);
					}
					String value = var.getIsNumeric()? GXUtil.extractInteger(fieldContent) : fieldContent;
					msg.append(LOG_SET_VARIABLE).append(var.getName()).append("] with ");
					msg.append(var.getIsNumeric() ? "numeric " : "");
					msg.append("value [").append(value).append("] from field ");
					msg.append(fieldName).append("[").append(fieldIndexStr).append("]");
					m_logger.logPath(msg.toString());
					m_resolver.setVariable(var.getName(), value);
				}
				break;  }
			case 2 : { // from the cursor position
				String requiredValue = var.getValue();
				// The cursor's buffer offset and the screen size give a position. "Column" or
				// "Row" selects that coordinate, and any other value stores the raw buffer offset.
				GXScreenPosition absolutePosition = new GXScreenPosition(currScreen.getCursorPosition().getPositionInBuffer(), currScreen.getSize());
				String cursorValue = null;
				if (absolutePosition != null) {					
					if (requiredValue.equals("Column")) {
						cursorValue = String.valueOf(absolutePosition.getColumn());
					}
					else if(requiredValue.equals("Row")) {
						cursorValue = String.valueOf(absolutePosition.getRow());
					}
					else{
						int posInt = absolutePosition.getPositionInBuffer();
						cursorValue = String.valueOf(posInt);
					}
				}
				if(cursorValue != null) {
					msg.append(LOG_SET_VARIABLE).append(var.getName()).append("] with ").append(requiredValue);
					msg.append(" [").append(cursorValue).append("] from the cursor");
					m_logger.logPath(msg.toString());
				} else {
					msg.append("Cannot evaluate variable [").append(var.getName());
					msg.append("] by cursor ").append(requiredValue);
					m_logger.logPath(msg.toString(), Level.WARN, GXIPathLogger.WRITE_LOG_DEFAULT);
				}
				m_resolver.setVariable(var.getName(), cursorValue);
				break; }
			case 3 : { // from the screen data
				String screenBuffer = null;
				
				screenBuffer = currScreen.getScreenContent();
				
				// A null screen content leaves the variable unchanged and writes no log entry.
				if(screenBuffer != null) {
					msg.append(LOG_SET_VARIABLE).append(var.getName()).append("] with screen data.");
					m_logger.logPath(msg.toString());
					m_resolver.setVariable(var.getName(), screenBuffer);
				}
				break; }
			}
		}
	}

	public boolean isUnexpectedScreenHandled()	{
		return m_isUnexpectedScreenHandled;
	}

	public boolean isIgnore()	{
		return m_isIgnore;
	}

	/**
	 * Use ConditionAction_Element field
	 * @return int
	 */
	public int getCollectLevel() {
		return m_element.getOutputCollectType();
	}

	/**
	 * Collect Fields
	 * @return
	 */
	public Enumeration<?> getCollectFields() {
		// Fields are returned only at level 3, which is the case the constructor copies from.
		if (getCollectLevel() == 3) {
			return m_element.getCollectAppfield_List();
		}

		return null;
	}
}
