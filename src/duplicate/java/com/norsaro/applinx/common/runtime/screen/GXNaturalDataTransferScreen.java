/*
 * Represents a data-transfer session as a runtime screen that has a fixed identity and empty
 * screen content: no windows, an empty field collection, empty group, transform and attribute
 * lists, and a zero-size field area. It adds a session type, a command, a synchronous flag, a file
 * name and a work file code, each set and read through plain accessors. Serialization writes the
 * superclass state first and then these five values, and reading follows the same order.
 */
package com.norsaro.applinx.common.runtime.screen;

import com.norsaro.applinx.common.runtime.GXBasicEntityInfo;
import com.norsaro.applinx.common.runtime.field.GXFieldCollection;
import com.norsaro.util.GXSize;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;

/**
 * Special instance of the runtime screen. This screen is a representation of the NaturalDataTransfer session type.
 */
public class GXNaturalDataTransferScreen extends GXRuntimeScreen {
	private static final long serialVersionUID = 1L;
	private int m_sessionType;
	private String m_command;
	private boolean m_isCommandSynchronous;
	private String m_fileName;
	private String m_workFileCode;

	public GXNaturalDataTransferScreen(GXHostScreen hostScreen, long topRevision, int contentRetrieverState, boolean isRightToLeftTyping) {
		super(hostScreen, null, new GXBasicEntityInfo("NAT_DATA_TRANSFER", "NAT_DATA_TRANSFER", ""), false, false, isRightToLeftTyping,
				9, false, new ArrayList(0), new ArrayList(0), new GXFieldCollection(new GXSize(0, 0)), new ArrayList(0), topRevision,
				contentRetrieverState);
		// The session type starts at -1 only in this constructor. An instance made with the no-arg
		// constructor holds 0 until readExternal or setSessionType assigns a value.
		m_sessionType = -1;
	}

	/**
	 * Externalizable deserialization needs this public no-arg constructor. All state is then
	 * filled by readExternal, so the screen is unusable until that call completes.
	 */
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

	public void setSessionType(int sessionType) {
		m_sessionType = sessionType;
	}

	public void setCommand(String naturalDataTransferCommand) {
		m_command = naturalDataTransferCommand;
	}

	public void setCommandSynchronous(boolean isNaturalDataTransferCommandSynchronous) {
		m_isCommandSynchronous = isNaturalDataTransferCommandSynchronous;
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);

		// These five values are written after the superclass data. readExternal must read them in
		// exactly this order and with matching types, or the stream falls out of step.
		out.writeInt(m_sessionType);
		out.writeObject(m_command);
		out.writeBoolean(m_isCommandSynchronous);
		out.writeObject(m_fileName);
		out.writeObject(m_workFileCode);
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		// The superclass must consume its part of the stream first. Each read then mirrors one
		// write in writeExternal.
		m_sessionType = in.readInt();
		m_command = (String) in.readObject();
		m_isCommandSynchronous = in.readBoolean();
		m_fileName = (String) in.readObject();
		m_workFileCode = (String) in.readObject();

	}

	public String getFileName() {
		return m_fileName;
	}

	public void setFileName(String fileName) {
		m_fileName = fileName;
	}

	public String getWorkFileCode() {
		return m_workFileCode;
	}

	public void setWorkFileCode(String workingCode) {
		m_workFileCode = workingCode;
	}

}
