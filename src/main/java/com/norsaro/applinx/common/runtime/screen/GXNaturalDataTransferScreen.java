/*
 * Builds a runtime screen for a Natural data transfer around a host screen. It fills the
 * runtime-screen base with the fixed name NAT_DATA_TRANSFER and with empty lists and an empty
 * field collection. Callers then attach the transfer details through setters: session type,
 * command, whether the command is synchronous, file name and work file code. These five values are
 * externalized after the base state in one fixed order that readExternal repeats.
 */
package com.norsaro.applinx.common.runtime.screen;

import com.norsaro.applinx.common.runtime.field.GXFieldCollection;
import com.norsaro.util.GXSize;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;

/**
 * Represents a TN3270/NAT Data Transfer screen
 */
public class GXNaturalDataTransferScreen extends GXRuntimeScreen
{
	private static final long serialVersionUID = 1L;
	
	private int m_sessionType;
	private String m_command;
	private boolean m_isCommandSynchronous;
	private String m_fileName;
	private String m_workFileCode;
	
	public GXNaturalDataTransferScreen(GXHostScreen hostScreen, long l, int contentRetrieverState,
			boolean isRightToLeftTyping) {
		// The field collection is sized 0 by 0 and every list starts empty, so the screen carries
		// no fields of its own. Only the host screen, l, contentRetrieverState and the typing
		// direction come from the caller.
		super(hostScreen, null,
				"NAT_DATA_TRANSFER", "NAT_DATA_TRANSFER",
				"", false, false, isRightToLeftTyping, 9, false,
				new ArrayList(0), new ArrayList(0), new GXFieldCollection(new GXSize(0,0)),
				new ArrayList(0), l,
				contentRetrieverState);
		
		// -1 marks a session type that is not set yet. An instance made by the no-arg constructor
		// holds 0 instead, until readExternal restores the stored value.
		m_sessionType = -1;
	}

	// For Externalizable
	public GXNaturalDataTransferScreen() {
	}
	
	public int getSessionType() {
		return m_sessionType;
	}
	
	public String getCommand() {
		return m_command;
	}
	
	public boolean isCommandSynchronous() {
		return m_isCommandSynchronous;
	}

	public void setSessionType(int type) {
		m_sessionType = type;		
	}

	public void setCommand(String naturalDataTransferCommand) {
		m_command = naturalDataTransferCommand;
	}
	
	public void setCommandSynchronous(boolean isNaturalDataTransferCommandSynchronous) {
		m_isCommandSynchronous = isNaturalDataTransferCommandSynchronous;
	}
	
	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		out.writeInt(m_sessionType);
		out.writeObject(m_command);
		out.writeBoolean(m_isCommandSynchronous);
		out.writeObject(m_fileName);
		out.writeObject(m_workFileCode);
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		super.readExternal(in);
		m_sessionType = in.readInt();
		m_command = (String) in.readObject();
		m_isCommandSynchronous = in.readBoolean();
		m_fileName = (String) in.readObject();
		m_workFileCode = (String) in.readObject();
	}

	/**
	 * @return the fileName
	 */
	public String getFileName() {
		return m_fileName;
	}

	/**
	 * @param fileName the fileName to set
	 */
	public void setFileName(String fileName) {
		m_fileName = fileName;
	}

	/**
	 * @return the workFileCode
	 */
	public String getWorkFileCode() {
		return m_workFileCode;
	}

	/**
	 * @param workingCode the workFileCode to set
	 */
	public void setWorkFileCode(String workingCode) {
		m_workFileCode = workingCode;
	}
}
