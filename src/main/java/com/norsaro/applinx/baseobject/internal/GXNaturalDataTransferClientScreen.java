package com.norsaro.applinx.baseobject.internal;

import com.norsaro.applinx.baseobject.GXINaturalDataTransferScreen;
import com.norsaro.applinx.common.runtime.screen.GXNaturalDataTransferScreen;

import java.util.Collections;
import java.util.List;

/**
 * Represent an application screen that is part of a NaturalConnect dataTransfer.
 */
public class GXNaturalDataTransferClientScreen extends GXClientScreen implements GXINaturalDataTransferScreen
{
	/**
	 * Default <code>serialVersionUID</code>.  
	 */ 
	private static final long serialVersionUID = 1L;
  
  /**
   * C'Tor
   */
  public GXNaturalDataTransferClientScreen()
  {
  }

	/**
	 * A Constructor given the basic object needed.
	 */
  public GXNaturalDataTransferClientScreen(GXNaturalDataTransferScreen screen)
  {
    super(screen);
  }
	
	/**
	 * @return The state of the currently pending NaturalConnect DataTransfer.
	 */
	@Override
	public int getDataTransferState()
	{
		// The data transfer state is read from the runtime screen's session type value, unchanged.
		return getNaturalScreen().getSessionType();
	}

	/**
	 * @return The natural command that triggered the dataTransfer.
	 */
	@Override
	public String getDataTransferCommand()
	{
		return getNaturalScreen().getCommand();
	}

	/**
	 * @return The name of the transferred file.
	 */
	@Override
	public String getDataTransferFilename()
	{
		return getNaturalScreen().getFileName();
	}

	/**
	 * @return The natural work file code of the transferred file.
	 */
	@Override
	public String getDataTransferWorkfileCode()
	{
		return getNaturalScreen().getWorkFileCode();
	}

	/**
	 * @return True if DataTransfer command is synchronous, false otherwise.
	 */
	@Override
	public boolean isDataTransferCommandSynchronous()
	{
		return getNaturalScreen().isCommandSynchronous();
	}

  /**
   * @return The runtime counterpart of this node
   */
  private GXNaturalDataTransferScreen getNaturalScreen()
  {
    // The cast holds only if this object was built from a GXNaturalDataTransferScreen; after the
    // no-argument constructor the cast target depends on whatever m_screen later holds.
    return (GXNaturalDataTransferScreen) m_screen;
  }
  
  /**
   * @see com.norsaro.applinx.baseobject.GXINaturalDataTransferScreen#getUnprotectedFields()
   */
  @Override
  public List getUnprotectedFields()
  {
    // A data transfer screen reports no unprotected fields; the shared immutable empty list is
    // returned, so callers must not add to it.
    return Collections.EMPTY_LIST;
  }

  /**
   * @see com.norsaro.applinx.baseobject.GXINaturalDataTransferScreen#getApplicationFields()
   */
  @Override
  public List getApplicationFields()
  {
    // Unlike getUnprotectedFields, this returns null rather than an empty list, so callers must
    // check for null.
    return null;
  }
}
