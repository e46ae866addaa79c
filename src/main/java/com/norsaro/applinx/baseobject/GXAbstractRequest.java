package com.norsaro.applinx.baseobject;

import com.norsaro.util.GXLog;
import com.norsaro.util.GXSerializationUtils;
import com.norsaro.util.GXStringUtil;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 * This class serves as a base class for the requests. it contains common methods and variables.
 */
public abstract class GXAbstractRequest implements Externalizable, Cloneable {
    /**
     * For serialization between versions.
     */
    private static final long serialVersionUID = 1L;
    
	private Hashtable m_variables;
    
    protected GXAbstractRequest() {
		m_variables = new Hashtable();
	}
	
    /**
	 * Add a variable to the Request
	 * 
	 * @param var variable to add
	 */
	public void addVariable(GXIVariable var)
	{
	    if (var instanceof GXVariable)
	    {
	        GXVariable v = (GXVariable)var;
	        // An empty value on a variable whose name starts with one of these package prefixes is
	        // replaced by "-". Other variables keep their empty value.
	        if (GXStringUtil.isStringEmpty(v.getValue()) && (v.getName().indexOf("com.norsaro")==0 || v.getName().indexOf("com.zallador.applinx")==0))
	            v.setValue("-");
	    }
		// Keyed by name, so a second variable with the same name replaces the first.
		m_variables.put(var.getName(), var);
	}
	
    /**
     * Add a variable to the Request
     * 
     * @param varName the variable's name
     * @param varValue the variable's value
     */
    public void addVariable(String varName, String varValue)
    {
        addVariable(new GXVariable(varName, varValue));
    }

    /**
     * Add a variable array to the Request
     * 
     * @param varName the variable's name
     * @param varValues the variable's values
     */
    public void addVariableArray(String varName, String[] varValues)
    {
        addVariable(new GXVariableArray(varName, varValues));
    }

    
	/**
	 * Get the variables hash map
	 * 
	 * @return the variables
	 */
	public Hashtable getVariables() {
		return m_variables;
	}
    
    /**
     * Sets the variables to send to the server 
     * 
     * @param variables the variables to set
     */
    public void setVariables(Hashtable variables) {
		// Shallow copy: the caller's table can change later without touching this one, but the
		// variable objects are shared.
		m_variables = (Hashtable)variables.clone();
    }
    

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{
	    m_variables = (Hashtable)GXSerializationUtils.readObject(in);
	}   	

   	public void writeExternal(ObjectOutput out) throws IOException
	{
   	    GXSerializationUtils.writeObject(m_variables, out);
	}
   	   	
   	public int hashCode()
    {
    	int hashCode = 17;
		int iConstant = 37;

    	// Hashtable iteration order is not fixed, so the variable hash codes are combined by
    	// addition, which does not depend on that order.
    	Iterator entrySet = m_variables.entrySet().iterator();
    	Map.Entry entry;
    	GXIVariable var;
    	while ( entrySet.hasNext() )
        {
            entry = (Map.Entry)entrySet.next();
            var = (GXIVariable)entry.getValue();
            hashCode = hashCode + iConstant * var.hashCode();
        }
    	return hashCode;
    }
   	
    public boolean equals(Object obj)
	{
    	if (obj == this)
    		return true;
    	
    	if ( ! (obj instanceof GXAbstractRequest) )
    		return false;
    	
    	GXAbstractRequest otherRequest = (GXAbstractRequest)obj;
    	
    	// Only the variables are compared, so subclass fields such as input fields or session data
    	// never affect equality.
    	return getVariables().equals(otherRequest.getVariables()); 
	}
    
    public Object clone()
    {
    	try
    	{
    		// The copy gets its own variables Hashtable, so adding a variable to one request does
    		// not add it to the other. The variable objects themselves are shared.
    		GXAbstractRequest copy = (GXAbstractRequest)super.clone();
    		copy.m_variables = (Hashtable)m_variables.clone();
    		return copy;
    	}
    	catch (CloneNotSupportedException ex)
    	{
    		GXLog.exception(this, ex, ex.getMessage());
    		return null;
    	}
    }
}
