package com.norsaro.applinx.baseobject.table;

import com.norsaro.applinx.baseobject.GXIField;
import com.norsaro.util.GXPosition;

/**
 * 
 * A field table cell -> holds a GXIField as it cellable
 * 
 *
 */
public class GXFieldTableCell extends GXTableCell implements GXIField
{
	private static final long serialVersionUID = 1L;

	/**
	 * Every GXIField method of this cell passes straight through to the wrapped host field.
	 */
	public GXFieldTableCell(GXIField hostField)
	{
		super(hostField);
	}
	
	/**
	 * The cast is valid because the only constructor stores a GXIField as the cellable.
	 */
	private GXIField getHostField()
	{
		return (GXIField)m_cellable;
	}

	/* (non-Javadoc)
	 * @see com.norsaro.applinx.baseobject.GXIField#getName()
	 */
	public String getName()
	{
		return getHostField().getName();
	}

	/* (non-Javadoc)
	 * @see com.norsaro.applinx.baseobject.GXIField#getIndex()
	 */
	public int getIndex()
	{
		return getHostField().getIndex();
	}

	/* (non-Javadoc)
	 * @see com.norsaro.applinx.baseobject.GXIField#getScreenName()
	 */
	public String getScreenName()
	{
		return getHostField().getScreenName();
	}

	/* (non-Javadoc)
	 * @see com.norsaro.applinx.baseobject.GXIField#isMultiple()
	 */
	public boolean isMultiple()
	{
		return getHostField().isMultiple();
	}

	/* (non-Javadoc)
	 * @see com.norsaro.applinx.baseobject.GXIField#getScreenSequenceNumber()
	 */
	public int getScreenSequenceNumber()
	{
		return getHostField().getScreenSequenceNumber();
	}

	/* (non-Javadoc)
	 * @see com.norsaro.applinx.baseobject.GXIField#getPosition()
	 */
	public GXPosition getPosition()
	{
		return getHostField().getPosition();
	}

	/* (non-Javadoc)
	 * @see com.norsaro.applinx.baseobject.GXIField#getLength()
	 */
	public int getLength()
	{
		return getHostField().getLength();
	}

	/* (non-Javadoc)
	 * @see com.norsaro.applinx.baseobject.GXIField#isProtected()
	 */
	public boolean isProtected()
	{
		return getHostField().isProtected();
	}

	/* (non-Javadoc)
	 * @see com.norsaro.applinx.baseobject.GXIField#isVisible()
	 */
	public boolean isVisible()
	{
		return getHostField().isVisible();
	}

	/* (non-Javadoc)
	 * @see com.norsaro.applinx.baseobject.GXIField#isHighIntensified()
	 */
	public boolean isHighIntensified()
	{
		return getHostField().isHighIntensified();
	}

	/* (non-Javadoc)
	 * @see com.norsaro.applinx.baseobject.GXIField#isAutoEnter()
	 */
	public boolean isAutoEnter()
	{
		return getHostField().isAutoEnter();
	}

	/* (non-Javadoc)
	 * @see com.norsaro.applinx.baseobject.GXIField#isAutoCursorJump()
	 */
	public boolean isAutoCursorJump()
	{
		return getHostField().isAutoCursorJump();
	}

	/* (non-Javadoc)
	 * @see com.norsaro.applinx.baseobject.GXIField#isBlinking()
	 */
	public boolean isBlinking()
	{
		return getHostField().isBlinking();
	}

	/* (non-Javadoc)
	 * @see com.norsaro.applinx.baseobject.GXIField#getFGColor()
	 */
	public int getFGColor()
	{
		return getHostField().getFGColor();
	}

	/* (non-Javadoc)
	 * @see com.norsaro.applinx.baseobject.GXIField#getBGColor()
	 */
	public int getBGColor()
	{
		return getHostField().getBGColor();
	}

	/* (non-Javadoc)
	 * @see com.norsaro.applinx.baseobject.GXIField#getDataType()
	 */
	public int getDataType()
	{
		return getHostField().getDataType();
	}

	/* (non-Javadoc)
	 * @see com.norsaro.applinx.baseobject.GXIField#getInputMask()
	 */
	public String getInputMask()
	{
		return getHostField().getInputMask();
	}

	/* (non-Javadoc)
	 * @see com.norsaro.applinx.baseobject.GXIField#getVisualContent()
	 */
	public String getVisualContent()
	{
		return getHostField().getVisualContent();
	}

	/* (non-Javadoc)
	 * @see com.norsaro.applinx.baseobject.GXIField#isAppField()
	 */
	public boolean isAppField()
	{
		return getHostField().isAppField();
	}

	/* (non-Javadoc)
	 * @see com.norsaro.applinx.baseobject.GXIField#isUnderlined()
	 */
	public boolean isUnderlined()
	{
		return getHostField().isUnderlined();
	}

	/**
	 * 
	 * @see Object#toString()
	 */
	public String toString()
	{
		// The cell prints exactly as its host field does.
		return getHostField().toString();
	}

	/* (non-Javadoc)
	 * @see com.norsaro.applinx.baseobject.GXIField#isReversedVideo()
	 */
	public boolean isReversedVideo()
	{
		return getHostField().isReversedVideo();
	}
}
