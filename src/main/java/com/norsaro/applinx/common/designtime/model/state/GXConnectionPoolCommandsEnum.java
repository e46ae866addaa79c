/*
 * Each command pairs a display name with the state it drives a connection pool into, and it is
 * allowed from a given state when that state's transition table in GXConnectionPoolStatesEnum
 * accepts the target. Start and Resume override this check with their own rules.
 */
package com.norsaro.applinx.common.designtime.model.state;

/**
 * Connection Pool Jobs
 */
public enum GXConnectionPoolCommandsEnum
{
	//
	// Jobs/Connection Pool Life-cycle Commands
	//
	SERVICE_START("Start",GXConnectionPoolStatesEnum.INITIALIZING){
		@Override
		public boolean isPossibleFrom(GXConnectionPoolStatesEnum fromState){
			// SUSPENDED allows INITIALIZING, so without this exclusion Start would pass from
			// SUSPENDED. Only Resume can leave SUSPENDED for INITIALIZING; for example, Start from
			// STOPPED still passes through the table.
			return (fromState != GXConnectionPoolStatesEnum.SUSPENDED && super.isPossibleFrom(fromState));
		}
	},
	SERVICE_STOP("Stop",GXConnectionPoolStatesEnum.STOPPING),
	SERVICE_SUSPEND("Suspend",GXConnectionPoolStatesEnum.SUSPENDED),
	SERVICE_STANDBY("Standby",GXConnectionPoolStatesEnum.IN_STANDBY),
	SERVICE_RESUME("Resume",GXConnectionPoolStatesEnum.INITIALIZING){
		@Override
		public boolean isPossibleFrom(GXConnectionPoolStatesEnum fromState){
			// Ignores the transition table entirely, so Resume is rejected from every other state,
			// including STOPPED and IN_STANDBY.
			return (fromState == GXConnectionPoolStatesEnum.SUSPENDED);
		}
	},
	SERVICE_RESTART("Restart",GXConnectionPoolStatesEnum.STOPPING);

	//
	// Members
	//
	private GXConnectionPoolStatesEnum m_targetState;

	/**
	 * Command name
	 */
	private String m_commandName = null;

	//
	// Constructor
	//
	private GXConnectionPoolCommandsEnum(final String jobPrefix, GXConnectionPoolStatesEnum targetState)
	{
		m_commandName = jobPrefix;
		m_targetState = targetState;
	}

	public boolean isPossibleFrom(GXConnectionPoolStatesEnum fromState){
		// fromState must not be null. UNKNOWN has no target list, so every command that uses this
		// check fails from it.
		return fromState.allowTargetState(m_targetState);
	}

	public boolean isPossibleFromAll(GXConnectionPoolStatesEnum... fromStates){
		// Stops at the first state that fails, and an empty argument list yields true.
		for (GXConnectionPoolStatesEnum state : fromStates) 
			if (!isPossibleFrom(state))
				return false;
		return true;
	}

	public String getJobName(final String connPoolName)
	{
		// For example, SERVICE_STOP with pool "Pool1" gives "Stop_Pool1".
		if (m_commandName != null)
			return m_commandName + "_" + connPoolName;
		else
			return "Undefined_action_" + connPoolName;
	}

	public String getCommandName()
	{
		return m_commandName;
	}
}
