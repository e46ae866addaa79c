package com.norsaro.applinx.common.runtime.field;

import com.norsaro.util.GXSerializationUtils;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Encapsulates all the attributes that are defined for an character mode unprotected field.
 */
public class GXCharModeUnprotectedAppfieldData extends GXUnprotectedAppfieldData {
	private static final long serialVersionUID = 1L;

	/**
	 * Stays null until set, or restored as null from the stream. getBlockModeData then returns
	 * null.
	 */
	private GXBlockModeData m_blockModeData;
	private int m_forceSend;

	public GXCharModeUnprotectedAppfieldData() {
	}

	public GXCharModeUnprotectedAppfieldData(String inputMask, int fieldDataType) {
		super(inputMask, fieldDataType);
	}

	/**
	 * Sets the forceSend value that should be used for the field.
	 * @param forceSend the forceSend value
	 */
	public void setForceSend(int forceSend) {
		m_forceSend = forceSend;
	}

	/**
	 * Gets the forceSend value that should be used for the field.
	 * @return the forceSend value
	 */
	public int getForceSend() {
		return m_forceSend;
	}

	/**
	 * Sets the extra block mode data for a field that has its own block mode counterpart.
	 * @param blockModeData the block mode data
	 */
	public void setBlockModeData(GXBlockModeData blockModeData) {
		m_blockModeData = blockModeData;
	}

	/**
	 * Gets a clone of the extra block mode data for a field that has its own block mode counterpart.
	 * @return block mode data
	 */
	public GXBlockModeData getBlockModeData() {
		return m_blockModeData == null ? null : (GXBlockModeData)m_blockModeData.clone();
	}

	/**
	 * The block mode data goes through the shared helper, and the forceSend value follows it. The
	 * order must match writeExternal.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		m_blockModeData  = (GXBlockModeData)GXSerializationUtils.readObject(in);
		m_forceSend = in.readInt();
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		GXSerializationUtils.writeObject(m_blockModeData, out);
		out.writeInt(m_forceSend);
	}
}
