/*
 * Asks the replayer to move to a given screen number, with a flag saying whether to stop the
 * screen action. Its externalized form is the parent request's data followed by an int and then a
 * boolean.
 */
package com.norsaro.applinx.common.runtime.message;

import com.norsaro.applinx.baseobject.GXAbstractRequest;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;

public class GXSetReplayScreen extends GXAbstractRequest implements Serializable {
	private static final long serialVersionUID = 1L;
	private int m_screenNumber;
	private boolean m_stopScreenAction;

	public GXSetReplayScreen(int screenNumber, boolean stopScreenAction)
	{
		m_screenNumber = screenNumber;
		m_stopScreenAction = stopScreenAction;
	}
	
	/**
	 * Leaves screen 0 and the flag false until readExternal fills them.
	 */
	public GXSetReplayScreen() {}
	
	public int getScreenNumber()
	{
		return m_screenNumber;
	}
	
	public boolean isStopScreenAction()
	{
		return m_stopScreenAction;
	}

	/**
	 * Must read the parent's data, then the int, then the boolean, mirroring writeExternal; any
	 * other order misreads every field that follows.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		m_screenNumber = in.readInt();
		m_stopScreenAction = in.readBoolean();
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		out.writeInt(m_screenNumber);
		out.writeBoolean(m_stopScreenAction);
	}
	public String toString()
	{
		return "Screen Number: " + m_screenNumber + ", Stop Screen Action: " + m_stopScreenAction;
	}

}
