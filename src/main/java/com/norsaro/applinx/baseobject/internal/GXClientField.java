package com.norsaro.applinx.baseobject.internal;

import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.GXSortedHashMap;
import com.norsaro.applinx.common.runtime.field.GXAS400UnprotectedFieldData;
import com.norsaro.applinx.common.runtime.field.GXBlockModeCommonFieldData;
import com.norsaro.applinx.common.runtime.field.GXCharModeCommonFieldData;
import com.norsaro.applinx.common.runtime.field.GXCharModeUnprotectedAppfieldData;
import com.norsaro.applinx.common.runtime.field.GXField;
import com.norsaro.applinx.common.runtime.field.GXIAdjustmentSupport;
import com.norsaro.applinx.common.runtime.field.GXIDataTypeSupport;
import com.norsaro.applinx.common.runtime.field.GXISkipWhenFullSupport;
import com.norsaro.applinx.common.runtime.field.GXUnprotectedAppfieldData;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.util.GXPosition;

import java.util.Collections;

/**
 * Client-side view of one runtime field, tagged with the name and sequence number of the screen it
 * was read from. Every accessor reads the wrapped field at call time, so changes to that field
 * show through here.
 */
public class GXClientField implements com.norsaro.applinx.baseobject.GXIField, java.io.Serializable
{

	private static final long serialVersionUID = 1;
	/**
	 * Never checked for null on read, so nearly every accessor throws if constructed with a null
	 * field, although equals tolerates it.
	 */
	private com.norsaro.applinx.common.runtime.field.GXIField m_field = null;
	private java.lang.String m_screenName = null;
	private int m_sequentialScreenNumber = 0;

	/**
	 * Constructor
	 * @param field field
	 * @param screenName found in screen
	 * @param sequentialScreenNumber screen sequence number
	 */
	public GXClientField(com.norsaro.applinx.common.runtime.field.GXIField field, java.lang.String screenName, int sequentialScreenNumber)
	{
		m_field = field;
		m_screenName = screenName;
		m_sequentialScreenNumber = sequentialScreenNumber;
	}


    /**
 	 * Returns the screen name
 	 * @see com.norsaro.applinx.baseobject.GXIField#getScreenName()
 	 */
    public String getScreenName()
    {
        return m_screenName;
    }

    /**
 	 * Returns the screen sequence number
 	 * @see com.norsaro.applinx.baseobject.GXIField#getScreenSequenceNumber()
 	 */
    public int getScreenSequenceNumber() 
    { 
        return m_sequentialScreenNumber; 
    } 

    /**
	 * Returns the field name
	 * @see com.norsaro.applinx.baseobject.GXIField#getName()
	 */
	public java.lang.String getName()
	{
		// Host fields that are not application fields have no name, so callers get an empty string
		// rather than null.
		if (m_field.isApplicationField() == false) return "";
		return m_field.getAppFieldData().getName();
	}

	/**
	 * Returns the field instance number
	 * @returns the occurrence index of the field, or -1 if it is not an application field
	 * @see com.norsaro.applinx.baseobject.GXIField#getIndex()
	 */
	public int getIndex()
	{
		// -1 marks a host field; application field occurrences are counted from 0.
		if (m_field.isApplicationField() == false) return -1;
		return m_field.getAppFieldData().getOccurrenceIndex();
	}

	/**
	 * Returns the screen (X,Y) position of the field.
	 * @see com.norsaro.applinx.baseobject.GXIField#getPosition()
	 */
	public GXPosition getPosition()
	{
		// Same stored position as getScreenPosition, converted to relative (X,Y);
		// getAbsolutePosition converts it to absolute coordinates instead.
		return com.norsaro.applinx.common.runtime.GXScreenPosition.convertFromScreenPositionToRelative(m_field.getPosition());
	}

	/**
	 * Returns the field position
	 */
	public com.norsaro.applinx.common.runtime.GXScreenPosition getScreenPosition()
	{
		return m_field.getPosition();
	}

	/**
	 * Returns the absolute (X,Y) position of the field.
	 */
	public GXPosition getAbsolutePosition()
	{
		return com.norsaro.applinx.common.runtime.GXScreenPosition.convertFromScreenPositionToAbsolute(m_field.getPosition());
	}

	/**
	 * Returns the field length
	 * @see com.norsaro.applinx.baseobject.GXIField#getLength()
	 */
	public int getLength()
	{
		return m_field.getLength();
	}

	/** 
	 * Returns the field content
	 * @see com.norsaro.applinx.baseobject.GXIField#getContent()
	 */
	public java.lang.String getContent()
	{
		return m_field.getContent();
	}

	/**
	 * Test to see if the field is protected or not.
	 * @returns true if the field is protected, false otherwise.
	 * @see com.norsaro.applinx.baseobject.GXIField#isProtected()
	 */
	public boolean isProtected()
	{
		return m_field.isProtected();
	}

	/**
	 * Test to see if the field is visible or not.
	 * @returns false if the field is hidden, true otherwise
	 * @see com.norsaro.applinx.baseobject.GXIField#isVisible()
	 */
	public boolean isVisible()
	{
		// A field with no common data has no hidden attribute to read and is reported as visible.
		if(m_field.getCommonData() == null)
			return true;
		// In char mode the hidden flag lives in the unprotected app field's block mode data, not
		// in the common data; a char mode field without unprotected app data is visible.
		if(m_field.getCommonData() instanceof GXCharModeCommonFieldData)
		{
			GXCharModeUnprotectedAppfieldData unprotectedAppfield = (GXCharModeUnprotectedAppfieldData) m_field.getUnprotectedAppFieldData();
			if(unprotectedAppfield != null && unprotectedAppfield.getBlockModeData() != null)
			{
				if(unprotectedAppfield.getBlockModeData().isHidden() == true)
					return false;
			}
			return true;
		}	
		else
		{
			// Any common data that is not char mode is assumed to be block mode; another subtype
			// would throw ClassCastException here.
			GXBlockModeCommonFieldData blockModeAppfield = (GXBlockModeCommonFieldData) m_field.getCommonData();
			return !blockModeAppfield.isHidden();
		}		
	}

	/**
	 * Test to see if the field has high intensity or not.
	 * @returns true if the field is in high intensity, false otherwise
	 * @see com.norsaro.applinx.baseobject.GXIField#isHighIntensified()
	 */
	public boolean isHighIntensified()
	{
		// Char mode reports bold where block mode reports intensified; both map to high intensity.
		// Unlike isVisible, null common data is not handled and reaches the block mode cast.
		if (m_field.getCommonData() instanceof GXCharModeCommonFieldData)
		{
			GXCharModeCommonFieldData charmodeField = (GXCharModeCommonFieldData) m_field.getCommonData();
			return charmodeField.isBold();
		}

		GXBlockModeCommonFieldData blockModeField = (GXBlockModeCommonFieldData) m_field.getCommonData();
		return blockModeField.isIntensified();
	}

	/**
	 * Test to see if the field is underlined or not.
	 * @returns true if the field is underlined, false otherwise
	 * @see com.norsaro.applinx.baseobject.GXIField#isUnderlined()
	 */
	public boolean isUnderlined()
	{
		return m_field.getCommonData().isUnderlined();
	}

	/**
	 * Test to see if the field is in reverse video or not.
	 * @returns true if the field is in reverse video, false otherwise
	 * @see com.norsaro.applinx.baseobject.GXIField#isReversedVideo()
	 */
	public boolean isReversedVideo()
	{
		// Char mode common data has no reverse video attribute, so it is always false there.
		if (m_field.getCommonData() instanceof GXCharModeCommonFieldData)
		{
			return false;
		}

		GXBlockModeCommonFieldData blockModeField = (GXBlockModeCommonFieldData) m_field.getCommonData();
		return blockModeField.isReversedVideo();

	}

	/**
	 * Test to see if the field is in auto enter or not.
	 * @returns true if the field is in auto enter, false otherwise
	 * @see com.norsaro.applinx.baseobject.GXIField#isAutoEnter()
	 */
	public boolean isAutoEnter()
	{
		// Protected fields never submit, so the unprotected data is not examined.
		if (m_field.isProtected()) return false;
		// Only AS/400 unprotected data carries submit-when-full; any other unprotected type
		// reports false.
		if (m_field.getUnprotectedFieldData() instanceof GXAS400UnprotectedFieldData)
		{
			GXAS400UnprotectedFieldData unprotected = (GXAS400UnprotectedFieldData) m_field.getUnprotectedFieldData();
			return unprotected.isSubmitWhenFull();

		}
		return false;
	}

	/**
	 * Returns the background color of the field
	 * @see com.norsaro.applinx.baseobject.GXIField#getBGColor()
	 */
	public int getBGColor()
	{
		return m_field.getCommonData().getBackgroundColor();
	}

	/** 
	 * Returns the foreground color of the field
	 * @see com.norsaro.applinx.baseobject.GXIField#getFGColor()
	 */
	public int getFGColor()
	{
		return m_field.getCommonData().getForegroundColor();
	}

	/**
	 * Returns the auto cursor jump status
	 * @see com.norsaro.applinx.baseobject.GXIField#isAutoCursorJump()
	 */
	public boolean isAutoCursorJump()
	{
		// Protected fields never jump, so the unprotected data is not examined.
		if (m_field.isProtected()) return false;
		if (m_field.getUnprotectedFieldData() instanceof GXISkipWhenFullSupport)
		{
			GXISkipWhenFullSupport dataType = (GXISkipWhenFullSupport) m_field.getUnprotectedFieldData();
			return dataType.isSkipWhenFull();

		}
		return false;
	}

	/**
	 * Is the field an application field
	 * @see com.norsaro.applinx.baseobject.GXIField#isAppField()
	 */
	public boolean isAppField()
	{
		return m_field.isApplicationField();
	}

	/**
	 * Test to see if the current field instance is an occurrence of a multiple
	 * @see com.norsaro.applinx.baseobject.GXIField#isMultiple()
	 */
	public boolean isMultiple() 
	{
		if (m_field.isApplicationField() == false) return false;
		return (m_field.getAppFieldData().getOccurrenceCount() > 1);
	}


	/**
	 * Test to see if the field is blinking
	 * @see com.norsaro.applinx.baseobject.GXIField#isBlinking()
	 */
	public boolean isBlinking() 
	{
		return m_field.getCommonData().isBlinking();
	}

	/** 
	 * Returns the data type of the field, or 0 if the field carries no data type.
	 * @see com.norsaro.applinx.baseobject.GXIField#getDataType()
	 */
	public int getDataType()
	{
		// Fields whose unprotected data lacks data type support report 0.
		if (m_field.getUnprotectedFieldData() instanceof GXIDataTypeSupport)
		{
		    // application field data type 2 is reported directly as data type 2
		    GXUnprotectedAppfieldData appField = m_field.getUnprotectedAppFieldData();
		    
		    // Application field type 2 is returned before the field's own data type, so it wins
		    // over whatever the unprotected data reports.
		    if ((appField != null) && (appField.getFieldDataType() == 2))
		    {
		        return 2;  
		    }
			GXIDataTypeSupport dataType = (GXIDataTypeSupport) m_field.getUnprotectedFieldData();
			return dataType.getDataType();

		}
		return 0;
	}

	/** 
	 * Returns the input mask of the field, or an empty string if the field has no
	 * unprotected application field data.
	 */
	public java.lang.String getInputMask()
	{
		if (m_field.getUnprotectedAppFieldData() == null)
		{
			return "";
		}
		return m_field.getUnprotectedAppFieldData().getInputMask();
	}

	/**
	 * Returns true if the field is defined with protection deferred, meaning that
	 * the field can be either protected or unprotected.
	 */
	public boolean canBeBothProtectedUnprotected()
	{
		// Based on app field data being present rather than on isApplicationField, unlike the
		// other app field accessors.
		if (m_field.getAppFieldData() != null)
		{
			return (m_field.getAppFieldData().isProtectionDeferred());
		}
		else
		{
			return false;
		}
	}

	/**
	 * Returns the data adjustment of the field, or 0 if the field carries no adjustment.
	 */
	public int getAdjustment()
	{
		if (m_field.getUnprotectedFieldData() instanceof GXIAdjustmentSupport)
		{
			GXIAdjustmentSupport fld = (GXIAdjustmentSupport) m_field.getUnprotectedFieldData();
			return fld.getAdjustment();
		}
		return 0;
	}

	/**
	 * Returns the occurrence count
	 */
	public int getOccurrenceCount()
	{
		if (m_field.isApplicationField())
		{
			return m_field.getAppFieldData().getOccurrenceCount();
		}
		// Non-application fields report 0 occurrences, while a single application field reports
		// its own count.
		return 0;
	}

	/**
	 * Returns the gaps data or an empty list if no gaps
	 * Only the gaps of the instance with index 0 will be returned
	 * Only applicable for a multiple field (otherwise an empty list will be returned)
	 */
	public java.util.List getGaps()
	{
		// Gaps are taken from occurrence 0 alone, so every other occurrence and any single field
		// get the shared immutable empty list.
		if (isAppField() == false || isMultiple() == false || getIndex() != 0) return Collections.EMPTY_LIST;
		return m_field.getAppFieldData().getGaps();
	}

	public java.lang.String toString()
	{
		return m_field.toString(); 
	}
    
    /**
     * Every part used by equals is also summed here, plus the position, so equal objects produce
     * equal hashes as long as the wrapped field's hash and position agree.
     */
    public int hashCode()
    {
        return getPosition().hashCode() + 
            m_field.hashCode() +
            (m_screenName != null ? m_screenName.hashCode() : 0) +
            m_sequentialScreenNumber;
    }
    
    public boolean equals(Object o)
    {
        if (o instanceof GXClientField == false)
            return false;
        
        GXClientField clientField = (GXClientField)o;
        
        // Two wrappers are equal when their fields, their screen names and their sequence numbers
        // all match; null fields and null names match only each other.
        return 
            (((m_field == null) && (clientField.m_field == null)) || 
                    ((m_field != null) && (m_field.equals(clientField.m_field)))) &&
            (((m_screenName == null) && (clientField.m_screenName == null)) || 
                    ((m_screenName != null) && (m_screenName.equals(clientField.m_screenName)))) &&
            (m_sequentialScreenNumber == clientField.m_sequentialScreenNumber);
    }

	/**
	 * @see com.norsaro.applinx.baseobject.GXIField#getVisualContent()
	 */
	public String getVisualContent()
	{
		return m_field.getVisualContent();
	}

    /** alternating colors */
    public int[] getAlternatingBackgroundColor() {return m_field.getCommonData().getAlternatingBackgroundColor(); }
    public int[] getAlternatingForegroundColor() {return m_field.getCommonData().getAlternatingForegroundColor(); }

    
    
	/**
	 * Create a client field for the application field at the given position
	 * @param row the row of the field
	 * @param col the column of the field
	 * @param content the content to set in the client field
	 * @param screen the screen holding the field
	 * @return the client field, or null if there is no screen or no field at the position
	 */
	public static com.norsaro.applinx.baseobject.internal.GXClientField getClientField(int row, int col, String content, GXRuntimeScreen screen)
	{
		if (screen != null) 
		{
		    // Looks the position up among application fields only; getClientFieldForHostField uses
		    // the unprotected fields instead.
		    return getClientField(row, col, content, screen, 
		            screen.getFields().getApplicationFieldsByPosition());
		}
		return null;
	}
	
	public static com.norsaro.applinx.baseobject.internal.GXClientField getClientFieldForHostField(int row, int col, String content, GXRuntimeScreen screen)
	{
		if (screen != null) 
		{
		    return getClientField(row, col, content, screen, 
		            screen.getFields().getUnprotectedFields());
		}
		return null;
	}

	
	/**
	 * The screen must not be null here, unlike the two public wrappers that check it. Lookup needs
	 * an exact start position: a position inside a field but not at its start returns null.
	 */
	public static GXClientField getClientField(int row, int col, String content, GXRuntimeScreen screen, GXSortedHashMap fieldsByPosition)
	{
        GXScreenPosition screenPos = new GXScreenPosition(row, col, screen.getSize());
	    GXField screenField = (GXField) fieldsByPosition.get(screenPos);
	    if (screenField == null)  
        {
            return null;
        }
        else
        {
        	// Use a clone of the screen field so its own content is not changed
        	GXField newScreenField = (GXField) screenField.clone();
        	newScreenField.setContent(content);
            // The new wrapper takes the screen's name and sequence number, so it compares unequal
            // to wrappers from other screen instances.
            return new GXClientField(newScreenField, screen.getName(), screen.getSequentialNumber() );
        }
	}
}
