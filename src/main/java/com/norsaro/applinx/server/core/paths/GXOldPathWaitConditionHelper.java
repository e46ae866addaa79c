package com.norsaro.applinx.server.core.paths;

import com.norsaro.core_tech.entities.element.Core_Element;

/**
 * Holds the settings of one wait condition in arrays addressed by the index constants below;
 * toString renders them as one line of text.
 */
public class GXOldPathWaitConditionHelper {
    /**	error code. a order parameter was out of range*/
    public static final int ERROR_PARAMETER_OUT_OF_RANGE = 1; 
    /**	error code. Not all the needed parameters where specified */
    public static final int ERROR_MISSING_PARAMETERS = 2;

    /// Default initialization Int parameters.
    /// The default values
    private final int[] DEFAULT_INT_PARAMS ={ 0,0,0,0};
    /// Default initialization Long Parameters.
    /// The default values
    private final long[] DEFAULT_LONG_PARAMS={0, -1};
    
    /**
     * Text returned by getErrorMessage for the matching error code; any other code gives an empty
     * string.
     */
    public static final String ERROR_MESSAGE_PARAMETER_OUT_OF_RANGE  = "One of the parameters is out of range";
    public static final String ERROR_MESSAGE_MISSING_PARAMETERS      = "Not enough parameters";

    // Int Params
    // m_intParams[TYPE] holds the type of the wait (String, ScreenID etc).
    public static final int TYPE = 0;
    // m_intParams[INT_PARAM_1] holds the first integer parameter,
    // such as the cursor y value.
    public static final int INT_PARAM_1 = 1;
    // m_intParams[INT_PARAM_2] holds the second integer parameter,
    // such as the cursor x value.
    public static final int INT_PARAM_2 = 2;
    // m_intParams[CASE_SENSITIVE] holds a boolean value indicating whether the Wait
    // string is case sensitive
    public static final int CASE_SENSITIVE = 3;

    /**
     * START_POS and END_POS share slots 1 and 2 with INT_PARAM_1 and INT_PARAM_2, so they read the
     * same values.
     */
    public static final int START_POS = 1;

    public static final int END_POS = 2;

    /**
     * BUFFER_SIZE also reads slot 1.
     */
    public static final int BUFFER_SIZE = 1;
    // Long Params
    // m_longParams[TIMEOUT] holds the wait timeout.
    public static final int TIMEOUT = 0;
    // m_longParams[FLICKER] holds the wait flicker.
    public static final int FLICKER = 1;

    /// Stores more details about the wait operation, such as the
    /// x and y coordinates etc.
    private int[] m_intParams;
    /// Stores the wait timeout and flicker values.
    private long[] m_longParams;
    /// The string for which to wait
    private String m_stringParam;
    /// Determines whith which screen the step terminates
    private int[] m_screens; 
    /**
     * Kept in step with m_screens by setScreens, at the same index, so toString can print names
     * where only ids are stored.
     */
    private String[] m_screensNames; //used in case of to string timer
       
    /**
     * A type of 0 matches no known wait type, and toString then prints it as a devuser wait.
     */
    public static final int INVALID_TYPE = 0; // for XML construction


    /**
     * Creates a new instance of GXOldPathWaitConditionHelper.
     */
    public GXOldPathWaitConditionHelper()
    {
        // initialize to defaults
        setIntParams(DEFAULT_INT_PARAMS);
        // The same default arrays are shared by reference, so a later setIntParam or setLongParam
        // writes into the defaults of this instance.
        setLongParams(DEFAULT_LONG_PARAMS);
    }
    
    /**
     * Creates a new instance of GXOldPathWaitConditionHelper.
     */
    public GXOldPathWaitConditionHelper(int[] intParams, long[] longParams, String stringParam)
    {
        // The arrays are stored as given and not copied, so the caller and this object share them;
        // they should have at least 4 and 2 items or the getters throw
        // ArrayIndexOutOfBoundsException.
        setIntParams(intParams);
        setLongParams(longParams);
        setString(stringParam);
    }
    
    
    /**
     * Creates a new instance of GXOldPathWaitConditionHelper that waits for host quiet in a timeout with flicker
     * @param timeout The timout for the wait function
     * @param flicker The flicker time for the wait function
     */
    public GXOldPathWaitConditionHelper(long timeout, long flicker)
    {
        // Fresh arrays sized to hold every index constant, so a host-quiet wait never shares state
        // with the defaults.
        m_longParams = new long[2];
        m_longParams[TIMEOUT] = timeout;
        m_longParams[FLICKER] = flicker;
        
        m_intParams = new int[4];
        // Type 1 is printed as "For host quiet" by getWaitTypeString.
        m_intParams[TYPE] = 1; // wait for host quiet
        m_intParams[INT_PARAM_1] = 0;
        m_intParams[INT_PARAM_2] = 0;
        m_intParams[CASE_SENSITIVE] = 0;
    }

    /**
     * A null argument leaves the earlier screens unchanged; a null item inside the array throws
     * NullPointerException.
     */
    public void setScreens(Core_Element[] screens)
    {
        if(screens != null)
        {
            int length = screens.length;
            m_screens = new int[length];
            m_screensNames = new String[length];
            for(int i = 0; i < length; i++)
            {
                m_screens[i] = screens[i].getId();
                m_screensNames[i] = screens[i].getName(); //will be used to print all screens for the timer
            }
        }
    }
    
    public int[] getScreens()
    {
        return m_screens;
    }
    
    /**
     * Sets the value of the IntParam property.
     * @param value New value for the property.
     */
    public void setIntParams(int[] value)
    {
        m_intParams = value;
    }
    
    /**
     * No range check here; an index beyond the array throws ArrayIndexOutOfBoundsException.
     */
    public void setIntParam(int index, int value)
    {
    	m_intParams[index] = value;
    }
    
    /**
     * Gets the value of the IntParam property.
     * @return Returns the value of the property.
     */
    public int[] getIntParams()
    {
        return m_intParams;
    }
    
    
    public int getIntParam(int index)
    {
    	return m_intParams[index];
    }

    /**
     * Sets the value of the LongParam property.
     * @param value New value for the property.
     */
    public void setLongParams(long[] value)
    {
        m_longParams = value;
    }
    
    public void setLongParam(int index, long value)
    {
        m_longParams[index] = value;
    }

    /**
     * Gets the value of the LongParam property.
     * @return Returns the value of the property.
     */
    public long[] getLongParams()
    {
        return m_longParams;
    }
    
    public long getLongParam(int index)
    {
        return m_longParams[index];
    }
    
    /**
     * Sets the value of the String property.
     * @param param New value for the property.
     */
    public void setString(String param)
    {
        m_stringParam = param;
    }
    
    /**
     * Gets the value of the String property.
     * @return Returns the value of the property.
     */
    public String getString()
    {
        return m_stringParam;
    }
    
    /**
     * Gets the type of step's wait
     */
    public int getWaitType()
    {
    	return m_intParams[TYPE];
    }
    /**
     * Gets the timeout of the step's wait
     */
    public long getTimeout()
    {
       return m_longParams[TIMEOUT];
    }
    /**
     * Gets the flicker of the step's wait
     */
    public long getFlicker() 
    {
    	return m_longParams[FLICKER];
    }
    
    public int getStartPosition()
    {
    	return m_intParams[START_POS];
    }
    
    public int getEndPosition()
    {
    	return m_intParams[END_POS];
    }
    
    public boolean isCaseSensitive()
    {
    	// Any value other than 0 counts as case sensitive.
    	return m_intParams[CASE_SENSITIVE] != 0;
    }
    
    
    /**
     * Unknown codes give an empty string, not null.
     */
    public static String getErrorMessage(int errCode)
    {
    String errMsg = "";
    
    switch(errCode)
    {
      case ERROR_PARAMETER_OUT_OF_RANGE:
          errMsg = ERROR_MESSAGE_PARAMETER_OUT_OF_RANGE;
          break;
      case ERROR_MISSING_PARAMETERS:
          errMsg = ERROR_MESSAGE_MISSING_PARAMETERS;
          break;
    } //end switch
    
    //return the error message
    return errMsg;
    }
    
    /**
     * Types 2 and 5 are the string waits, "For string" and "While string".
     */
    private boolean typeRequiresString(int type)
    {
    	//for string, while string
    	if ((type == 2) ||
    	    (type == 5))
    	{
    		return true;
    	}
    	else
    	{
    		return false;
    	}
    }
    
    /**
     * The string types, the cursor types 3 and 6, and type 8 also print their position.
     */
    private boolean typeRequiresPosition(int type)
    {
    	//string, cursor and dynamic string types
    	if ((type == 2) ||
    		(type == 5) ||
    		(type == 3) ||
    		(type == 6) ||
    		(type == 8))
    	{
    		return true;
    	}
    	else
    	{
    		return false;
    	}
    }
    
    /**
     * Only type 4 prints its screen list; type 7, "While screen ID", does not.
     */
    private boolean typeRequiresScreen(int type)
    {
    	//for screen ID
    	if ((type == 4))
    	{
    		return true;
    	}
    	else
    	{
    		return false;
    	}
    }
    
    /**
     * Example: type 2, string "OK", position 5 and 0, timeout 3000, flicker 200 gives "for string
     * [OK] at position [5] timeout [3000] flicker [200]".
     */
    public String toString()
    {
        int type = getWaitType();
        // Timer is eQuiet but it is not a real step
    	boolean printerWait = false;
    	
    	StringBuffer waitAsString = new StringBuffer();
    	
    	//get the string representation of the step condition loop type
    	String waitTypeString = getWaitTypeString(type).toLowerCase();
    	// An unknown type is shown as "devuser", and its flicker is left out of the text.
    	if (waitTypeString.equals(""))
    	{
    		waitTypeString = "devuser";
    		printerWait = true;
    	}
    	waitAsString.append(waitTypeString);
    	
    	String string = getString();
    	//type refer to a string + string + append string
        if((string != null) && (! string.equals("")) && typeRequiresString(type))
        {
        	waitAsString.append(" ["); //$NON-NLS-1$
        	waitAsString.append(string);
        	waitAsString.append("]"); //$NON-NLS-1$
        }
        //type refers to a screen + screen list + append screens
        if(m_screens != null && typeRequiresScreen(type))
        {
        	waitAsString.append(" ["); //$NON-NLS-1$
        	
	        // The names are used only when m_screens is set; setScreens fills both arrays
	        // together, so they have the same length.
	        for(int i = 0; i < m_screensNames.length; i++)
	        {
	        	waitAsString.append(m_screensNames[i]);
	        	if(i < (m_screensNames.length - 1))
	        	{
	        		waitAsString.append(","); //$NON-NLS-1$
	        	}
	        }
	        
	        waitAsString.append("]"); //$NON-NLS-1$
	    }
    
	    //type refers to a string + case sensitive + append case sensitive
	    if (isCaseSensitive() && typeRequiresString(type))
	    {
	    	waitAsString.append(" case sensitive");
	    }
	    
	    //type refers to a string + position/cursor + append position
	    if(typeRequiresPosition(type))
	    {
		   int startPos = getIntParam(INT_PARAM_1); 
		   int endPos = getIntParam(INT_PARAM_2);
		   
		   // A start of 0 means no position is printed; with an end of 0 only one position is
		   // printed, otherwise a rectangle.
		   if (startPos != 0)
		   {
				if (endPos == 0)
				{
					waitAsString.append(" at position [");
					waitAsString.append(startPos);
					waitAsString.append("]");
				}
				else
				{
					waitAsString.append(" in rectangle [");
					waitAsString.append(startPos);
					waitAsString.append(",");
					waitAsString.append(endPos);
					waitAsString.append("]");
				}
		   }
	    }
	    
	    waitAsString.append(" timeout [");
	    waitAsString.append(getTimeout());
		waitAsString.append("]");
		
		if (!printerWait)
		{
		    waitAsString.append(" flicker [");
		    waitAsString.append(getLongParam(FLICKER));
			waitAsString.append("]");
		}
		
		//completed
        return waitAsString.toString();		
    }

    
    private static String getWaitTypeString(int type)
    {
    	switch (type)
    	{
    		case 1:
    			return "For host quiet";
    			
    		case 2:
    			return "For string";
    			
    		case 3:
    			return "For cursor";
    			
    		case 4:
    			return "For screen ID";

    		case 5:
    			return "While string";
    			
    		case 6:
    			return "While cursor";
    			
    		case 7:
    			return "While screen ID";
    			
    		case 8:
    			return "While dynamic string";
    			
    		default:
    			return "";
    	}
    }
}
