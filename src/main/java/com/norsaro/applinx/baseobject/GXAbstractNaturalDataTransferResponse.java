package com.norsaro.applinx.baseobject;

import java.io.Serializable;

/**
 * This class serves as a base class for the natural data transfer responses.
 */
public abstract class GXAbstractNaturalDataTransferResponse implements Serializable {

	private static final long serialVersionUID = 1L;
	private boolean m_complete;
	private int m_numProcessedRecords;

	/**
	 * Defaults to false with zero processed records until the setters are called.
	 */
	public boolean isComplete() {
		return m_complete;
	}

	public int getNumProcessedRecords() {
		return m_numProcessedRecords;
	}
		
		
	public void setNumProcessedRecords(int numProcessedRecords){
		m_numProcessedRecords = numProcessedRecords;
	}
	
	public void setComplete(boolean complete){
		m_complete = complete;		
	}
}
