/*
 * Describes one wait step in a path flow and carries it out against the host connection. The wait
 * type decides which sub-expressions matter: text waits read a string expression, position waits
 * read start and end position expressions, and screen waits resolve target screen names. Every
 * type reads flicker and timeout, falling back to the context's defaults. evaluateInner turns a
 * false result from the connection into a GXWaitTimeoutException. Setters that replace a
 * sub-expression first remove the old one from the object table, and getTextContent renders the
 * step as text whose parameter providers refer back to those setters and removers by name.
 */
package com.norsaro.applinx.common.flow.path;

import com.norsaro.applinx.common.designtime.model.GXEntityPlaceHolderDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.GXEntityByGuidReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityReference;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXSingleScreenEntity;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.util.GXPosition;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.flow.GXFlowException;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXFreeTextExpression;
import com.norsaro.util.flow.GXIRuntimeContext;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;
import com.norsaro.util.flow.GXObjectResultExpression;
import com.norsaro.util.flow.GXTextProvider;
import com.norsaro.util.flow.GXTextWrapperTree;
import com.norsaro.util.mappings.GXElementList;

import java.util.LinkedList;
import java.util.List;

public class GXWaitExpression extends GXObjectResultExpression
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * The FOR types are 1 to 4 and the WHILE types are 12 to 15. Each WHILE code equals its FOR
	 * counterpart plus 10, except the dynamic-string one, which has no FOR form.
	 */
	public static final int WAIT_FOR_HOST_QUIET		= 1;
	public static final int WAIT_FOR_SCREEN			= 2;
	public static final int WAIT_FOR_TEXT			= 3;
	public static final int WAIT_FOR_CURSOR			= 4;
	public static final int WAIT_WHILE_SCREEN		= 12;
	public static final int WAIT_WHILE_TEXT			= 13;
	public static final int WAIT_WHILE_CURSOR		= 14;
	public static final int WAIT_WHILE_DYNAMIC_STRING	= 15;

	/**
	 * Display labels returned by getTypeToDescription and shown after "Wait " in getTextContent.
	 */
	public static final String WAIT_COND_STRING_TYPE_HOST_QUIET			= "For host quiet";
	public static final String WAIT_COND_STRING_TYPE_FOR_STRING			= "For string";
	public static final String WAIT_COND_STRING_TYPE_FOR_CURSOR			= "For cursor";
	public static final String WAIT_COND_STRING_TYPE_FOR_SCREEN_ID		= "For screen ID";
	public static final String WAIT_COND_STRING_TYPE_WHILE_STRING		= "While string";
	public static final String WAIT_COND_STRING_TYPE_WHILE_CURSOR		= "While cursor";
	public static final String WAIT_COND_STRING_TYPE_WHILE_SCREEN_ID	= "While screen ID";
	public static final String WAIT_COND_STRING_TYPE_WHILE_DYNAMIC_STRING = "While dynamic string";

	/**
	 * GUIDs of placeholder screens; prepareTargetScreenNames compares the chosen screen's GUID
	 * against them to decide how target names are built.
	 */
	public static final String GUID_ALL_EXPECTED_SCREENS	= GXEntityPlaceHolderDescriptor.SCREEN_ALL_EXPECTED.getGuid();
	public static final String GUID_ANY_IDENTIFIED_SCREEN	= GXEntityPlaceHolderDescriptor.SCREEN_ANY.getGuid();
	/**
	 * A new expression waits for a screen until setWaitType changes it.
	 */
	private int m_waitType = WAIT_FOR_SCREEN;
	private GXObjectResultExpression m_timeout;
	private GXObjectResultExpression m_flicker;
	/**
	 * Screen chosen for screen waits, held by GUID. Until setScreen fills it,
	 * prepareTargetScreenNames returns null.
	 */
	private GXIEntityReference<GXSingleScreenEntity> m_screen = new GXEntityByGuidReference<GXSingleScreenEntity>(null, GXEntityRole.PATH_EXP_WAIT_SCREEN);
	private GXObjectResultExpression m_text;
	private boolean m_isCaseSensitive = false;
	/**
	 * Field initializers run after the super constructor, so getObjectTable() already returns the
	 * table passed in; both positions start as fresh position expressions.
	 */
	private GXObjectResultExpression m_startPos = new GXPositionExpression(getObjectTable());
	private GXObjectResultExpression m_endPos 	= new GXPositionExpression(getObjectTable());
	
	/**
	 * Transient, so they are not serialized; each getter below builds its provider on first use,
	 * including after deserialization.
	 */
	private transient GXITextProvider m_startPositionProvider;
	private transient GXITextProvider m_endPositionProvider;
	private transient GXITextProvider m_flickerProvider;
	private transient GXITextProvider m_timeoutProvider;
	private transient GXITextProvider m_textProvider;
		
	public GXWaitExpression(GXFlowObjectTable table)
	{
		super(table);
	}

	public static boolean isScreenWait(int type)
	{
		return (type == WAIT_FOR_SCREEN);
	}
	
	/**
	 * Dynamic-string waits count as position waits but not as text waits, because their string is
	 * read from the screen rather than from the text expression.
	 */
	public static boolean isPositionWait(int type)
	{
		return (type == WAIT_FOR_TEXT || type == WAIT_FOR_CURSOR ||
				type == WAIT_WHILE_TEXT || type == WAIT_WHILE_CURSOR ||
				type == WAIT_WHILE_DYNAMIC_STRING);
	}
	
	public static boolean isTextWait(int type)
	{
		return (type == WAIT_FOR_TEXT || type == WAIT_WHILE_TEXT);
	}
	
	public static boolean isWaitWhile(int type)
	{
		return (type == WAIT_WHILE_SCREEN || type == WAIT_WHILE_TEXT || type == WAIT_WHILE_CURSOR || type==WAIT_WHILE_DYNAMIC_STRING);
	}

	public boolean isScreenWait()
	{
		return isScreenWait(m_waitType);
	}
	
	public boolean isPositionWait()
	{
		return isPositionWait(m_waitType);
	}
	
	public boolean isTextWait()
	{
		return isTextWait(m_waitType);
	}
	
	public boolean isWaitWhile()
	{
		return isWaitWhile(m_waitType);
	}
	
	protected GXFlowObject newFlowObject(GXFlowObjectTable table)
	{
		return (new GXWaitExpression(table));
	}

	/**
	 * A missing expression gives row 0, column 0; a failed evaluation is raised as an error.
	 */
	private GXPosition evaluatePosition(GXObjectResultExpression posElement, GXIRuntimeContext context) throws GXFlowException
	{
		int row=0;
		int col=0;
		if(posElement != null)
		{
			// Any non-null element must be a GXPositionExpression for this cast to succeed.
			GXPositionExpression pos = (GXPositionExpression) posElement;
			row = pos.getRowValue(context);
			col = pos.getColumnValue(context);	
		}
		return (new GXPosition(row,col));
	}

	public GXElementList evaluateInner(GXIRuntimeContext context) throws Exception
	{
		// The returned list stays empty; a successful wait yields no elements.
		GXElementList retVal = new GXElementList();
		GXIPathRuntimeContext pathContext = (GXIPathRuntimeContext) context;
		
		// Flicker and timeout are evaluated before the wait, each falling back to the context
		// default when unset or when evaluation fails.
		long flicker = getFlickerValue(context);
		long timeout = getTimeoutValue(context);
		int type = getWaitType();
		boolean isWaitOk = doWaitByType(type, flicker, timeout, pathContext);

		// A false result becomes a GXWaitTimeoutException, which GXWaitContainer catches to stop
		// its remaining waits; this includes a type with no case in the switch.
		if(!isWaitOk)
		{
			context.writeDebugLog("Wait failed.");
			throw new GXWaitTimeoutException("Wait failed.",this);
		}
		
		return (retVal);
	}

	private boolean doWaitByType(int type, long flicker, long timeout, GXIPathRuntimeContext pathContext) throws GXFlowException
	{
		GXPosition leftUpper = null;
		GXPosition rightBottom = null;
		String text = null;
		int length = 0;
		boolean isWaitOk = false;

		// These checks read the stored wait type, not the type argument, so callers must pass
		// getWaitType() as evaluateInner does. Otherwise the switch could reach cases whose text
		// or positions were never evaluated and are still null.
		if(isTextWait())
		{
			text = getTextValue(pathContext);
		}

		// Positions are evaluated only for position waits, and each case that prints leftUpper or
		// rightBottom belongs to that group.
		if(isPositionWait())
		{
			leftUpper = evaluatePosition(m_startPos,pathContext);
			rightBottom = evaluatePosition(m_endPos,pathContext);
		}

		switch(type)
		{
			case WAIT_FOR_HOST_QUIET:
				writeToLog("Wait for host quiet", pathContext, flicker, timeout);
				isWaitOk = pathContext.getConnection().waitForHostQuiet(flicker, timeout);
				break;
			case WAIT_FOR_SCREEN:
				// Target names come from the chosen screen, and source GUIDs from the current
				// step's source screens; both go to the connection together.
				String[] screenNames = prepareTargetScreenNames(pathContext);
				String[] srcScreenGuids = prepareSourceScreenGuids(pathContext);
				writeToLog("Wait for screen \""+GXStringUtil.arrayToStringWithSeparator(screenNames, "\", \"")+"\"", pathContext, flicker, timeout);
				isWaitOk = pathContext.getConnection().waitForScreenName(flicker, timeout, screenNames, srcScreenGuids);
				break;
			case WAIT_FOR_TEXT:
				writeToLog("Wait for string \""+text+"\" in "+leftUpper.toString()+","+rightBottom.toString(), pathContext, flicker, timeout);
				isWaitOk = pathContext.getConnection().waitForString(flicker, timeout, text, leftUpper, rightBottom, isCaseSensitive());
				break;
				
			case WAIT_FOR_CURSOR:
				writeToLog("Wait for cursor in "+leftUpper.toString()+","+rightBottom.toString(), pathContext, flicker, timeout);
				isWaitOk = pathContext.getConnection().waitForCursor(flicker, timeout, leftUpper, rightBottom);
				break;
				
			case WAIT_WHILE_SCREEN:
				// Waits while the host still shows the screen that was current before the wait
				// began, so this type needs no configured screen.
				String screenName = pathContext.getScreenBeforeWait().getName();
				writeToLog("Wait while screen is \""+screenName+"\"", pathContext, flicker, timeout);
				isWaitOk = pathContext.getConnection().waitWhileScreenName(flicker, timeout, screenName);
				break;
				
			case WAIT_WHILE_TEXT:
				writeToLog("Wait while string is \""+text+"\""+(isCaseSensitive() ? " (case sensitive)" : "") +
						" in "+leftUpper.toString()+","+rightBottom.toString(), pathContext, flicker, timeout);
				isWaitOk = pathContext.getConnection().waitWhileString(flicker, timeout, text, leftUpper, rightBottom, isCaseSensitive());
				break;
				
			case WAIT_WHILE_CURSOR:
				writeToLog("Wait while cursor in "+leftUpper.toString()+","+rightBottom.toString(), pathContext, flicker, timeout);
				isWaitOk = pathContext.getConnection().waitWhileCursor(flicker, timeout, leftUpper, rightBottom);
				break;

			case WAIT_WHILE_DYNAMIC_STRING:

				// Length spans the columns only when start and end share a row. For example, start
				// (5,10) and end (5,19) give 19 - 10 + 1 = 10 characters; across rows the length
				// stays 0.
				if(leftUpper.getRow() == rightBottom.getRow())
				{
					length = (rightBottom.getColumn() - leftUpper.getColumn()) + 1;
				}
				// The string is read from the screen captured before the wait, so the wait lasts
				// while that original content is still shown in the rectangle.
				GXRuntimeScreen screen = pathContext.getScreenBeforeWait();
				GXScreenPosition position = new GXScreenPosition(leftUpper.getRow(), leftUpper.getColumn(), screen.getSize());
				text = screen.getBuffers().getOriginalContent(position, length);
				
				writeToLog("Wait for new string "+(isCaseSensitive() ? "(case sensitive)" : "")+" in "+leftUpper.toString()+","+rightBottom.toString(), pathContext, flicker, timeout);
				isWaitOk = pathContext.getConnection().waitWhileString(flicker, timeout, text, leftUpper, rightBottom, isCaseSensitive());
				break;
		}
		return (isWaitOk);
	}

	private String[] prepareSourceScreenGuids(GXIPathRuntimeContext pathContext)
	{
		// Collects the GUID of each source screen of the current step, in list order; an empty
		// list gives an empty array.
		List<GXIEntityDescriptor> fromArr = pathContext.getCurrentStep().getSourceScreens();
		String[] srcScreenGuids = new String[fromArr.size()];
		int i = 0;
		for(GXIEntityDescriptor curr: fromArr)
		{
			srcScreenGuids[i++] = curr.getGuid();
		}
		return (srcScreenGuids);
	}

	private String[] prepareTargetScreenNames(GXIPathRuntimeContext pathContext)
	{
		String[] screenNames=null;
		// With no screen set, the result is null. The all-expected placeholder yields the full
		// name of each target screen of the current step, so three targets give three names. The
		// any-identified placeholder yields a single label, and any other screen yields its own
		// full name.
		if (!m_screen.isEmpty())
		{
			GXIEntityDescriptor waitScreen = getScreen();
			List<GXIEntityDescriptor> screens = new LinkedList<GXIEntityDescriptor>();
			if(waitScreen.getGuid().equals(GUID_ALL_EXPECTED_SCREENS))
			{
				screens.addAll(pathContext.getCurrentStep().getTargetScreens());
				screenNames = new String[screens.size()];
				for(int i=0; i<screens.size(); i++)
				{
					screenNames[i] = screens.get(i).getFullName();
				}
			}
			else
			{
				screenNames = new String[1];
				if (waitScreen.getGuid().equals(GUID_ANY_IDENTIFIED_SCREEN))
				{
					screenNames[0] = "<Any identified screen>";
				}
				else
				{
					screenNames[0] = waitScreen.getFullName();
				}
			}
		}
		return screenNames;
	}

	private void writeToLog(String msg, GXIPathRuntimeContext context, long flicker, long timeout)
	{
		// Appends flicker and timeout to the message; flicker 500 and timeout 10000 give "<msg>,
		// flicker=500, timeout=10000." followed by a newline.
		StringBuffer sb = new StringBuffer();
		sb.append(msg).append(", flicker=").append(flicker);
		sb.append(", timeout=").append(timeout).append(".\n");
		context.writeDebugLog(sb.toString());
	}

	public void setWaitType(int type)
	{
		this.m_waitType = type;
	}
	public int getWaitType()
	{
		return this.m_waitType;
	}
	
	public boolean isCaseSensitive()
	{
		return m_isCaseSensitive;
	}

	public void setCaseSensitive(boolean isCaseSensitive)
	{
		this.m_isCaseSensitive = isCaseSensitive;
	}

	public void setTextValue(String text)
	{
		// An existing free-text expression is reused and only its text replaced. Any other
		// expression is removed from the object table and replaced by a new free-text one.
		if(m_text == null || !(m_text instanceof GXFreeTextExpression))
		{
			if(m_text != null)
				m_text.removeObjectFromTable();
			m_text = new GXFreeTextExpression(getObjectTable());
		}
		((GXFreeTextExpression) m_text).setFreeText(text);
	}

	public void setText(GXFlowObject text)
	{
		// The previous expression is removed from the object table before being replaced; passing
		// null, as removeText does, clears the text.
		if(m_text != null)
			m_text.removeObjectFromTable();
		this.m_text = (GXObjectResultExpression) text;
	}

	public GXFlowObject getText()
	{
		return m_text;
	}
	
	public void removeText(GXFlowObject object)
	{
		setText(null);
	}
	
	public String getTextValue(GXIRuntimeContext context) throws GXFlowException
	{
		// With no text expression the text is null, and text waits pass that on to the connection.
		if(m_text == null)
			return null;
		return m_text.evaluateString(context);
	}
	
	public void setTimeoutValue(int timeout)
	{
		// Follows the same replacement rule as setTextValue; the number is stored as its decimal
		// string, so 30 becomes "30".
		if(m_timeout == null || !(m_timeout instanceof GXFreeTextExpression))
		{
			if(m_timeout != null)
				m_timeout.removeObjectFromTable();
			m_timeout = new GXFreeTextExpression(getObjectTable());
		}
		((GXFreeTextExpression) m_timeout).setFreeText(String.valueOf(timeout));
	}
	
	public void setTimeout(GXFlowObject timeout)
	{
		if(m_timeout != null)
			m_timeout.removeObjectFromTable();
		this.m_timeout = (GXObjectResultExpression) timeout;
	}
	
	public GXFlowObject getTimeout()
	{
		return m_timeout;
	}
	
	public void removeTimeout(GXFlowObject object)
	{
		setTimeout(null);
	}
	
	public long getTimeoutValue(GXIRuntimeContext context)
	{
		// An unset timeout uses the context default. An expression that fails to evaluate has its
		// stack trace printed and also falls back to the default instead of failing the step.
		if(m_timeout == null)
			return ((GXIPathRuntimeContext)context).getDefaultWaitTimeout();		
		long timeout;
		try
		{
			timeout = m_timeout.evaluateNumber(context).longValue();
		}
		catch (GXFlowException ex)
		{
			ex.printStackTrace();
			return(((GXIPathRuntimeContext)context).getDefaultWaitTimeout());
		}
		return timeout;
	}
	
	public void setFlickerValue(int flicker)
	{
		// Follows the same replacement rule as setTextValue, storing the flicker as its decimal
		// string.
		if(m_flicker == null || !(m_flicker instanceof GXFreeTextExpression))
		{
			if(m_flicker != null)
				m_flicker.removeObjectFromTable();
			m_flicker = new GXFreeTextExpression(getObjectTable());
		}
		((GXFreeTextExpression) m_flicker).setFreeText(String.valueOf(flicker));
	}

	public void setFlicker(GXFlowObject flicker)
	{
		if(m_flicker != null)
			m_flicker.removeObjectFromTable();
		this.m_flicker = (GXObjectResultExpression) flicker;
	}

	public GXFlowObject getFlicker()
	{
		return m_flicker;
	}
	
	public void removeFlicker(GXFlowObject object)
	{
		setFlicker(null);
	}
	
	public long getFlickerValue(GXIRuntimeContext context)
	{
		// Follows the same fallback rule as getTimeoutValue, using the context's default flicker.
		if(m_flicker == null)
			return ((GXIPathRuntimeContext)context).getDefaultWaitFlicker();
		long flicker;
		try
		{
			flicker = m_flicker.evaluateNumber(context).longValue();
		}
		catch (GXFlowException ex)
		{
			ex.printStackTrace();
			return(((GXIPathRuntimeContext)context).getDefaultWaitFlicker());
		}
		return flicker;
	}

	public GXIEntityDescriptor getScreen()
	{
		return m_screen.getTarget();
	}

	public void setScreen(GXIEntityDescriptor screen)
	{
		// The reference keeps the screen by GUID; prepareTargetScreenNames tests it with isEmpty.
		this.m_screen.setEntityDescriptor(screen);
	}

	public void setStartPositionValue(GXPosition position)
	{
		// Recreates the expression only if it was cleared. The current expression must be a
		// GXPositionExpression for the cast below to succeed.
		if(m_startPos == null)
			m_startPos = new GXPositionExpression(getObjectTable());
		((GXPositionExpression) m_startPos).setPosition(position);
	}

	public void setStartPosition(GXFlowObject position)
	{
		if(m_startPos != null)
			m_startPos.removeObjectFromTable();
		this.m_startPos = (GXObjectResultExpression) position;
	}

	public GXFlowObject getStartPosition()
	{
		return m_startPos;
	}
	
	public void removeStartPosition(GXFlowObject object)
	{
		// Removal installs a fresh position expression rather than leaving null, and
		// setStartPosition first removes the old one from the table.
		setStartPosition(new GXPositionExpression(getObjectTable()));
	}
	
	public void setEndPositionValue(GXPosition position)
	{
		if(m_endPos == null)
			m_endPos = new GXPositionExpression(getObjectTable());
		((GXPositionExpression) m_endPos).setPosition(position);
	}

	public void setEndPosition(GXFlowObject position)
	{
		if(m_endPos != null)
			m_endPos.removeObjectFromTable();
		this.m_endPos = (GXObjectResultExpression) position;
	}

	public GXFlowObject getEndPosition()
	{
		return m_endPos;
	}
	
	public void removeEndPosition(GXFlowObject object)
	{
		// Like removeStartPosition, removal leaves a fresh position expression in place.
		setEndPosition(new GXPositionExpression(getObjectTable()));
	}

	protected void copyAttributes(GXFlowObject objA, GXFlowObject objB, GXFlowObjectTable table)
	{
		// Only the wait type, screen and case flag are copied by this method; it does not touch
		// the sub-expressions.
		super.copyAttributes(objA, objB, table);
		GXWaitExpression waitA = (GXWaitExpression) objA;
		GXWaitExpression waitB = (GXWaitExpression) objB;
		waitB.setWaitType(waitA.getWaitType());
		waitB.setScreen(waitA.getScreen());
		waitB.setCaseSensitive(waitA.isCaseSensitive());
	}

	// The provider names the setter/remover methods that are invoked by name on this object
	private GXITextProvider getStartPositionProvider()
	{
		// Created on first use and cached; the id ties the provider to this object.
		if(m_startPositionProvider == null)
		{
			m_startPositionProvider = new GXTextProvider(getId(), null, "setStartPosition", "removeStartPosition");
		}
		return m_startPositionProvider;
	}
	
	private GXITextProvider getEndPositionProvider()
	{
		if(m_endPositionProvider == null)
		{
			m_endPositionProvider = new GXTextProvider(getId(), null, "setEndPosition", "removeEndPosition");
		}
		return m_endPositionProvider;
	}
	
	private GXITextProvider getFlickerProvider()
	{
		if(m_flickerProvider == null)
		{
			m_flickerProvider = new GXTextProvider(getId(), null, "setFlicker", "removeFlicker");
		}
		return m_flickerProvider;
	}

	private GXITextProvider getTimeoutProvider()
	{
		if(m_timeoutProvider == null)
		{
			m_timeoutProvider = new GXTextProvider(getId(), null, "setTimeout", "removeTimeout");
		}
		return m_timeoutProvider;
	}

	private GXITextProvider getTextProvider()
	{
		if(m_textProvider == null)
		{
			m_textProvider = new GXTextProvider(getId(), null, "setText", "removeText");
		}
		return m_textProvider;
	}

	private void addRectangleText(GXITextWrapperTree html, GXITextFactory factory, GXITextProvider provider)
	{
		// Renders as "Start <start>, End <end>, ", and each position gets its own provider from
		// the getters above.
		html.add(factory.newExpression("Start ", html));
		html.add(getFlowParameterText(getStartPosition(), "startPosition", factory, getStartPositionProvider()));
		
		html.add(factory.newExpression(", End ", html));
		html.add(getFlowParameterText(getEndPosition(), "endPosition", factory, getEndPositionProvider()));
		html.add(factory.newExpression(", ", html));
	}

	public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider)
	{
		GXITextWrapperTree html = new GXTextWrapperTree(this, provider);
		
		// Parts follow a fixed order: the type label, then the string and case note for text
		// waits, the rectangle for position waits, the screen for screen waits, then timeout and
		// flicker. A for-cursor wait renders as "Wait For cursor (Start <start>, End <end>,
		// <timeout>, <flicker>)".
		html.add(factory.newExpression("Wait " + getTypeToDescription(getWaitType()) + " (", html));
		if(isTextWait())
		{
			html.add(getFlowParameterText(getText(), "string", factory, getTextProvider()));
			html.add(factory.newExpression(isCaseSensitive() ? " (case sensitive), " : ", ", html));
		}
		if(isPositionWait())
		{
			addRectangleText(html, factory, provider);
		}
		
		if(isScreenWait())
		{
		
			// An unset screen shows the prompt "select screen" in place of a name.
			if (getScreen() == null)
			{
				html.add(factory.newExpression("select screen", html));
			}
			else
			{
				html.add(factory.newExpression(getScreen().getName(), html));
			}
			html.add(factory.newExpression(", ", html));
		}
		
		html.add(getFlowParameterText(getTimeout(), "timeout", factory, getTimeoutProvider()));
		html.add(factory.newExpression(", ", html));
		html.add(getFlowParameterText(getFlicker(), "flicker", factory, getFlickerProvider()));
		html.add(factory.newExpression(")", html));
		
		return html;
	}

	public void removeObjectFromTable()
	{
		// After the base removal, each sub-expression is cleared through its setter, which first
		// removes it from the table, so nested expressions leave the table too. Both positions end
		// up null here.
		super.removeObjectFromTable();
		setTimeout(null);
		setFlicker(null);
		setText(null);
		setStartPosition(null);
		setEndPosition(null);
	}

	public static String getTypeToDescription(int type)
	{
		// Returns null for a code with no label.
		switch(type)
		{
			case WAIT_FOR_HOST_QUIET:
				return (WAIT_COND_STRING_TYPE_HOST_QUIET);
			case WAIT_FOR_TEXT:
				return (WAIT_COND_STRING_TYPE_FOR_STRING);
			case WAIT_FOR_CURSOR:
				return (WAIT_COND_STRING_TYPE_FOR_CURSOR);
			case WAIT_FOR_SCREEN:
				return (WAIT_COND_STRING_TYPE_FOR_SCREEN_ID);
			case WAIT_WHILE_SCREEN:
				return (WAIT_COND_STRING_TYPE_WHILE_SCREEN_ID);
			case WAIT_WHILE_TEXT:
				return (WAIT_COND_STRING_TYPE_WHILE_STRING);
			case WAIT_WHILE_CURSOR:
				return (WAIT_COND_STRING_TYPE_WHILE_CURSOR);
			case WAIT_WHILE_DYNAMIC_STRING:
				return (WAIT_COND_STRING_TYPE_WHILE_DYNAMIC_STRING);
		}
		return (null);
	}
}
