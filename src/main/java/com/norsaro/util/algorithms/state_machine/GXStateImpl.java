package com.norsaro.util.algorithms.state_machine;

/**
 * Represents a state in a state machine.
 */
public class GXStateImpl implements GXIState
    
{
    private String m_name;
    private boolean m_acceptable = false;
    
    /**
     * constructor
     * @param name the name of the state
     */
    public GXStateImpl(String name, boolean isAcceptable)
    {
        m_name = name;
        m_acceptable = isAcceptable;
    }

    /**
     * return the name of the state
     */
    public String getName()
    {
        return m_name;
    }
    
    /**
     * Equality and hash use only the name, so two states with the same name but different
     * acceptability are treated as the same key.
     */
    public boolean equals(Object obj)
    {
        if (!(obj instanceof GXStateImpl))
        {
            return false;
        }
        return ((GXStateImpl)obj).getName().equals(getName());
    }

    public int hashCode()
    {
        // A null name fails here with a NullPointerException.
        return getName().hashCode();
    }

    public boolean isAcceptable()
    {
        return m_acceptable;
    }
    
    public String toString()
    {
    	if (m_acceptable)
    	{
    		return String.format("Acceptable State: <%s>", m_name);
    	}
    	else
    	{
    		return String.format("State: <%s>", m_name);
    	}
    }
}
