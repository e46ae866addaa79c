/*
 * Holds the state of one data transfer, such as the work file, process type and progress, format
 * choice, confirmation flag and last error, for other code to read and update. Setters store their
 * arguments as given and getters return them, with no validation or copying.
 */
package com.norsaro.emulation.natux.ntc;

import com.norsaro.emulation.ntc.GXNaturalDataTransferException;

public class GXNaturalDataTransferState
	{
    private String m_workFileCode;
    private String m_workFileName;
	/**
	 * Unlike its neighbours this field has no m_ prefix, so setProcessType assigns it through
	 * this.
	 */
	private int processType;
	private int m_processedRecordsNumber;

    private int m_processState;
    /**
     * The array is shared, not copied, so later changes the caller makes to it show through
     * getDataBuffer.
     */
    private byte[] m_dataBuffer;
    
	private int m_PCFormatType;
    private boolean m_isCommandConfirmed;
	/**
	 * Holds null until setError is called, and passing null clears a recorded error.
	 */
	private GXNaturalDataTransferException m_error;

	
    /**
     * All fields start at Java defaults: null references, zero counts and false for the
     * confirmation flag.
     */
    public GXNaturalDataTransferState()
        {
        }

    
    public String getWorkFileCode()
		{
		return m_workFileCode;
		}


	public void setWorkFileCode( String workFileCode )
		{
		m_workFileCode = workFileCode;
		}


	public String getWorkFileName()
		{
		return m_workFileName;
		}


	public void setWorkFileName( String workFileName )
		{
		m_workFileName = workFileName;
		}


	public int getProcessType()
		{
		return processType;
		}


	public void setProcessType( int processType )
		{
		this.processType = processType;
		}


	public int getProcessedRecordsNumber()
		{
		return m_processedRecordsNumber;
		}


	public void setProcessedRecordsNumber( int processedRecordsNumber )
		{
		m_processedRecordsNumber = processedRecordsNumber;
		}


	public int getProcessState()
		{
		return m_processState;
		}


	public void setProcessState( int processState )
		{
		m_processState = processState;
		}


	public byte[] getDataBuffer()
		{
		return m_dataBuffer;
		}


	public void setDataBuffer( byte[] naturalDataTransferDataBuffer )
		{
		m_dataBuffer = naturalDataTransferDataBuffer;
		}


	public int getPCFormatType()
		{
		return m_PCFormatType;
		}


	public void setPCFormatType( int PCFormatType )
		{
		m_PCFormatType = PCFormatType;
		}

    
	public boolean isCommandConfirmed()
        {
        return m_isCommandConfirmed;
        }
    
    
	public void setIsCommandConfirmed( boolean isCommandConfirmed )
        {
        m_isCommandConfirmed = isCommandConfirmed;
        }
    
    
    public GXNaturalDataTransferException getError()
		{
		return m_error;
		}


	public void setError( GXNaturalDataTransferException error )
		{
		m_error = error;
		}

	
	
	}
