package com.norsaro.applinx.server.core;

import com.norsaro.util.GXPosition;

/**
 * The server-side GXInputField extends the entity-object-based GXInputField. The only addition is the <code>getType()</code> method that 
 * was 'extracted' out from the core usage.
 */
public class GXInputField extends com.norsaro.applinx.baseobject.GXInputField
{
	private static final long serialVersionUID = 1L;

	public GXInputField(){}
	
	public GXInputField(String name, String value){
		super(name, value);
	}
		
	public GXInputField(GXPosition pos, String value){
		super(pos, value);
	}
		
	public GXInputField(String name, int index, String value){
    	super(name, index, value);	
	}

	/**
	 * The type could be determined based on the existence of position and index,
	 * and will be used internally 
	 * @return determines the field type, currently supports:
	 * 	Absolute field - 0, Named field - 1, Indexed field - 2
	 */
    public int getType()
    {
    	if(getPosition() != null){
    		return 0;
    	}
    	else if(getIndex() >= 0){
    		return 2;
    	}
    	else{
    		return 1;
    	}
    }
	
    @Override
    public String toString()
    {
    	StringBuffer sb = new StringBuffer();
    	
    	// Output formats: a position, a name, or name[index], each followed by "<-" and the value.
    	if (getType() == 0)
    	{
    		// Absolute Position
    		sb.append(getPosition().toString());
    	}
    	else
    	{
    		sb.append(getName());
    		
    		if (getType() == 2)
    		{
    			// Indexed field
    			sb.append("[" ).append(getIndex()).append("]");
    		}       		
    	}
    	
    	sb.append("<-").append(getValue());
    	return sb.toString();       
    }
}
