package com.norsaro.util.algorithms.state_machine;

/**
 * Should be used to represent a relationship between two states and a condition
 * under which it is chosen to move from one state to another,
 * The condition is evaluated when the entity is within the first state and receives some input
 * ,if it was matched the operation is performed and the new state replaces
 * the old one in becoming the new current state of the entity.
 *  
 */
public class GXTransitionImpl implements GXIStateMachineTransition
{
    private GXIState m_source;
    private GXIState m_target;
    private GXIStateMachineCondition m_condition;
    
    public GXIState getTarget()
    {
        return m_target;
    }

    public GXTransitionImpl(GXIState i_source, GXIState i_target, GXIStateMachineCondition i_condition)
    {
        m_source = i_source;
        m_target = i_target;
        m_condition = i_condition;
    }

    public GXIState getSource()
    {
        return m_source;
    }

    public GXIStateMachineCondition getCondition()
    {
        return m_condition;
    }
    
	/**
	 * Transitions act as set keys in registration, so equal source, target and condition collapse
	 * into one entry.
	 */
	@Override
	public boolean equals(Object o)
	{
		if(!(o instanceof GXTransitionImpl))
		{
			return false;
		}
		
		GXTransitionImpl transition = (GXTransitionImpl)o;
		return 
		 (m_source.equals(transition.getSource()) &&
		  m_target.equals(transition.getTarget()) && 
		  m_condition.equals(transition.getCondition()));
	}
	
	@Override
	public int hashCode()
	{
		// Consistent with equals, as it combines the same three fields; all three must be non-null
		// or this throws.
		return m_source.hashCode() ^ m_target.hashCode() ^ m_condition.hashCode();
	}
}
