/*
 * Lists the reasons a user was stopped, each with a return code and a canceled flag; only
 * STOPPED_BY_OWNER is not canceled. Declaration order, which ordinal and values follow, differs
 * from code order: 11002 comes before 11001.
 */
package com.norsaro.applinx.common.designtime.message;

public enum GXUserStopReason {
	STOPPED_BY_OWNER(0,false),
	GENERIC(11000,true),
	INACTIVE_TIMEOUT(11002,true),
	CANCELED_FROM_CONSOLE(11001,true);

	private static final long serialVersionUID = 1L;

	private int m_returnCode;
	
	private boolean m_isCanceled;
	
	private GXUserStopReason(int rc,boolean isCanceled) {
		m_returnCode = rc;
		m_isCanceled=isCanceled;
	}
	
	public boolean isCanceled() {
		return m_isCanceled;
	}
	
	public int getReturnCode() {
		return m_returnCode;
	}
}
