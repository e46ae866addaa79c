package com.norsaro.applinx.common.designtime.model.state;

import java.util.Arrays;
import java.util.Collection;
import java.util.function.Predicate;

/**
 * States of a connection pool, each with a display name and a numeric code.
 */
public enum GXConnectionPoolStatesEnum {
	ACTIVE                        ("Active",0),
	STOPPED                       ("Stopped",1),
	INITIALIZING                  ("Initializing",2),
	SUSPENDED                     ("Suspended",3),
	IN_STANDBY                    ("In Standby",4),
	NOT_STARTED                   ("Not Started",5),
	STOPPING                      ("Stopping",6),
	/**
	 * UNKNOWN has no transitions, so allowTargetState always returns false for it.
	 */
	UNKNOWN                       ("",-1);
	// Each line maps an initial state to the states it may move to
	static{
		// Not-started cp can be initialized
		NOT_STARTED.setPossibleTargetStates(INITIALIZING);
		//  Active connection pool can:
		ACTIVE.setPossibleTargetStates(SUSPENDED,STOPPING,IN_STANDBY);
		// Stopped connection pool can be started
		STOPPED.setPossibleTargetStates(INITIALIZING);
		// Suspended connection pool can resume or stop
		SUSPENDED.setPossibleTargetStates(INITIALIZING,STOPPING);
		// In standby connection pool can resume, stop or suspend
		IN_STANDBY.setPossibleTargetStates(INITIALIZING,STOPPING,SUSPENDED);
		// Initializing state can become Active, In-Standby, Suspended and Stopping
		INITIALIZING.setPossibleTargetStates(ACTIVE,STOPPING,IN_STANDBY,SUSPENDED); 
		// ACTIVE is never listed as a source of INITIALIZING, so Start from ACTIVE is refused.
		STOPPING.setPossibleTargetStates(STOPPED); // Stopping can only become Stopped
	}
	private String m_stateName;
	private int m_code;
	/**
	 * Stays null for states with no entry in the static block (UNKNOWN); allowTargetState checks
	 * for that.
	 */
	private Collection<GXConnectionPoolStatesEnum> m_possibleTargetStates;
	private GXConnectionPoolStatesEnum(String stateName, int code){
		m_stateName = stateName;
		m_code = code;
	}

	private void setPossibleTargetStates(GXConnectionPoolStatesEnum... states) {
		// Arrays.asList gives a fixed-size view of the argument array.
		m_possibleTargetStates = Arrays.asList(states);
	}
	public boolean allowTargetState(GXConnectionPoolStatesEnum toState) {
		return (m_possibleTargetStates != null && m_possibleTargetStates.contains(toState));
	}

	public boolean allowsNewConnection(){
		return allowsNewConnection(this);
	}

	/**
	 * State name
	 */
	public String getStateName() {
		return m_stateName;
	}

	public int getCode() {
		return m_code;
	}
	/**
	 * Return true if a new connection to an Application instance is allowed
	 * 
	 * @param status {@link GXConnectionPoolStatesEnum} to be checked
	 * @return true if a new connection to an Application instance is allowed
	 * otherwise returns false
	 */
	private static boolean allowsNewConnection(GXConnectionPoolStatesEnum status) {
		// Only IN_STANDBY, ACTIVE and INITIALIZING accept new connections.
		return (status == IN_STANDBY || status == ACTIVE || status == INITIALIZING);
	}

	/**
	 * Return the {@link GXConnectionPoolStatesEnum} with the given code
	 * 
	 * @param status {@link GXConnectionPoolStatesEnum} code
	 * @return the matching {@link GXConnectionPoolStatesEnum}, or NOT_STARTED
	 * if none matches
	 */
	public static GXConnectionPoolStatesEnum fromCode(final int status) {
		// An unmatched code, e.g. 42, yields NOT_STARTED, not UNKNOWN; -1 yields UNKNOWN.
		return findValue(val -> (val.getCode() == status));
	}

	/**
	 * Return the {@link GXConnectionPoolStatesEnum} with the given state name
	 * 
	 * @param status {@link GXConnectionPoolStatesEnum} state name
	 * @return the matching {@link GXConnectionPoolStatesEnum}, or NOT_STARTED
	 * if none matches
	 */
	public static GXConnectionPoolStatesEnum fromLabel(final String status) {
		// The comparison is case-insensitive, so "active" matches ACTIVE; a null label matches
		// nothing and yields NOT_STARTED.
		return findValue(val -> val.getStateName().equalsIgnoreCase(status));
	}

	private static GXConnectionPoolStatesEnum findValue(Predicate<GXConnectionPoolStatesEnum> pred){
		// Searches in declaration order and returns the first match.
		return Arrays.stream(GXConnectionPoolStatesEnum.values())
				.filter(pred)
				.findFirst()
				.orElse(GXConnectionPoolStatesEnum.NOT_STARTED);
	}

	/**
	 * Return the state name of the {@link GXConnectionPoolStatesEnum} with the given code
	 * 
	 * @param status {@link GXConnectionPoolStatesEnum} code
	 * @return the state name as a {@link String}
	 */
	public static String fromCodeToString(final int status) {
		return GXConnectionPoolStatesEnum.fromCode(status).getStateName();
	}

}
