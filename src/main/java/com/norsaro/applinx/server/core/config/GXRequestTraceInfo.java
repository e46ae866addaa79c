package com.norsaro.applinx.server.core.config;

/**
 * Immutable pair of trace flag and trace file name; both are fixed at construction and have no
 * setters.
 */
public class GXRequestTraceInfo {
	private boolean m_isTraceEnabled		= false;
	private String 	m_traceFileName			= null;	

	/**
	 * traceFileName may be null; getFileName then returns null even when tracing is enabled.
	 */
	public GXRequestTraceInfo(boolean isTraceEnabled, String traceFileName){
		m_isTraceEnabled		= isTraceEnabled;
		m_traceFileName			= traceFileName;
	}
	
	public boolean isEnabled(){ return m_isTraceEnabled;}

    public String getFileName() {
        return m_traceFileName;
    }
    
    /**
     * @return True if we need to suppress hidden fields (currently always false)
     */
    public boolean isSuppressHiddenFields() {
        // Fixed at false, so hidden fields are never suppressed whatever the constructor was
        // given.
        return false;
    }

	

}
