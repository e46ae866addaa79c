/*
 * Adds an integer format type to the request variables kept by the superclass. writeExternal
 * stores it after the superclass data, and readExternal reads it back in the same order.
 */
package com.norsaro.applinx.baseobject;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * This class serves as a base class for the requests containing information about the target objects.
 */
public abstract class GXAbstractNaturalDataTransferRequest extends GXAbstractRequest {

	private static final long serialVersionUID = 1L;

	private int m_formatType;

	/**
	 * Leaves the format type at 0 until readExternal restores it.
	 */
	public GXAbstractNaturalDataTransferRequest() {		
	}

	protected GXAbstractNaturalDataTransferRequest(int formatType) {		
		m_formatType = formatType;
	}

	public int getFormatType() {
		return m_formatType;
	}


	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		// Must stay the last read, matching writeExternal.
		m_formatType = in.readInt();   
	}

	public void writeExternal(ObjectOutput out) throws IOException
	{
		super.writeExternal(out);
		out.writeInt(m_formatType);
	}   	

}
