package com.norsaro.applinx.baseobject;

import com.norsaro.util.GXArraysForJdk1_1;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * The response from the server to a path invocation. The results contain 
 * the last current host screen and any variables defined in the path artifact in the
 * append operation as export variables.
 */
public class GXPathResponse implements Externalizable 
{
	private final static long serialVersionUID = 1L;
	
	private GXVariables	m_variables;
	private GXIScreen[]	m_screens;
	
	private String		m_pathExecutionLog;
	
	/**
	 * Internal usage.
	 */
	public GXPathResponse(GXIScreen[] screens, GXVariables variables)
	{
		m_screens = screens;
		m_variables = variables;
		// The log stays null until it is set explicitly.
		m_pathExecutionLog = null;
	}

	/**
	 * Default constructor. 
	 *
	 */
	public GXPathResponse()
	{
	}
	
	/**
	 * retrieve the screen collection that has been fetched from 
	 * the host during the path execution.
	 * 
	 * @return the screens from the host
	 */
	public GXIScreenCollection getScreens()
	{
		// A new collection wraps the same array on every call; after the default constructor that
		// array can be null.
		return new GXScreenCollection(m_screens);
	}
	
	/**
	 * returns the value of a variable defined in the Path variables definition tab.
	 * 
	 * @param varName the variable defined in the Path artifact export tab.
	 * @return The variables' value. May return null if variable does not exist or empty string with no value has been set.
	 */
	public String getVariable(String varName)
	{
		// After the default constructor, or with null variables, every lookup falls back to its
		// "not found" value.
		if (m_variables == null)
		{
			return null;
		}

		return m_variables.getVariable(varName);
	}

	/**
	 * returns true if the variable defined in the Path variables definition tab is an array variable.
	 * 
	 * @param varName the variable defined in the Path artifact 
	 * @return true if the variable is an array false otherwise of variable was not found.
	 */
	public boolean isVariableArray(String varName)
	{
		if (m_variables == null)
		{
			return false;
		}

		return m_variables.isVariableVector(varName);
	}

	/**
	 * returns all the variables defined in the path.
	 * 
	 * @return a list of variables names
	 */
	public String[] getVariableNames()
	{
		// Returns null rather than an empty array when there are no variables.
		return m_variables == null ? null : m_variables.getVariableNames();
	}

	/**
	 * returns an array of the variable's set array items. If the variable is a single value then a one element array is
	 * returned.
	 * 
	 * @param varName the variable defined in the Path variables definition tab
	 * @return a an array of string values for the array
	 */
	public String[] getVariableArray(String varName)
	{
		if (m_variables == null)
		{
			return null;
		}

		return m_variables.getVariableArray(varName);
	}

	/**
	 * Return the variable's array item at given index.
	 * 
	 * @param varName the name of the variable
	 * @param index the requested item, first item is 0
	 * @return the required item, null if the variable is not an array of the required index does not exist
	 */
	public String getVariableAt(String varName, int index)
	{
		if (m_variables == null)
		{
			return null;
		}

		return m_variables.getVariableAt(varName, index);
	}

	/**
	 * Return the number of items in a variable's array. Will return zero if the variable has no value and -1 for unexisting
	 * variable.
	 * 
	 * @param varName the name of the array variable
	 * @return the number of set items, -1 for unexisting variable
	 */
	public int getVariableCount(String varName)
	{
		if (m_variables == null)
		{
			// -1 means no such variable, while 0 means a variable that exists but has no items.
			return -1;
		}

		return m_variables.getVariableCount(varName);
	}

	/**
	 * getting back string with all the steps that that executed as a result of the path run
	 * 
	 * @return path execution log 
	 */
	public String getPathExecutionLog()
	{
		return m_pathExecutionLog;
	}

	/**
	 * set get path execution log from server to client
	 * 
	 * @param pathExecutionLog the execution log
	 */
	public void setPathExecutionLog(String pathExecutionLog)
	{
		m_pathExecutionLog = pathExecutionLog;
	}
	
	/**
	 * Return true if the two path responses are equal.
	 * 
	 * @return true if the two path responses are equal
	 * @see java.lang.Object#equals(Object)
	 */
	public boolean equals(Object obj)
	{
		if (!(obj instanceof GXPathResponse))
		{
		    return false;
		}
		
		GXPathResponse other = (GXPathResponse)obj;
		
		// The execution log takes no part in equality, and hashCode is not overridden.
		return GXArraysForJdk1_1.equals(m_screens, other.m_screens) &&
		       ((m_variables == null && other.m_variables == null) ||
		       	(m_variables != null && m_variables.equals(other.m_variables)));
	}
	
	/* (non-Javadoc)
	 * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
	 */
	public void writeExternal(ObjectOutput out) throws IOException
	{
		// readExternal must read back in this same order: variables, screens, log.
		out.writeObject(m_variables);
		out.writeObject(m_screens);
		out.writeObject(m_pathExecutionLog);
	}

	/* (non-Javadoc)
	 * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{
		m_variables = (GXVariables)in.readObject();
		m_screens = (GXIScreen[])in.readObject();
		m_pathExecutionLog = (String)in.readObject();
	}

}
