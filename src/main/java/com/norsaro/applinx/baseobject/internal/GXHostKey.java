package com.norsaro.applinx.baseobject.internal;

import com.norsaro.applinx.baseobject.GXIHostKey;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.transform.product.GXPositionedHostKey;
import com.norsaro.util.GXPosition;

/**
 * A client GXIHostKey implementation wrapping a runtime host key.
 * Represents a key that appear on the screen and can be pressed in
 * instead of the physical keyboard keys.
 */
public class GXHostKey implements GXIHostKey
{
	// The GXHostKey from runtime that this GXIHostKey represent.
  private com.norsaro.applinx.common.runtime.transform.product.GXHostKey m_runtimeKey;
	
	/**
	 * A constructor.
	 */
  public GXHostKey(com.norsaro.applinx.common.runtime.transform.product.GXHostKey hostKey)
  {
    m_runtimeKey = hostKey;
  }
	
	/**
	 * @return A descriptive name for this key.
	 */
  @Override
  public String getCaption()
  {
    return m_runtimeKey.getCaption();		
  }
	
	/**
	 * @return The keyboard action that this key represents.
	 */
  @Override
  public String getAction()
  {
    return m_runtimeKey.getAction();		
  }
	
	/**
	 * @return A textual representation as it is shown on the host application.
	 */
  @Override
  public String getDisplayText()
  {
    return m_runtimeKey.getDisplayText();		
  }
	
	/**
	 * In case of a positioned key this is the relative position on the host window.
	 *
	 * Otherwise, null is returned. 
	 */
  @Override
  public GXPosition getDisplayPosition()
  {
    // Only positioned runtime keys carry a display position; any other key type yields null, so
    // callers must handle a missing position.
    if (m_runtimeKey instanceof GXPositionedHostKey)
		{
			//convert the ScreenPosition of the runtime object into a relative GXPosition. 
      return GXScreenPosition.convertFromScreenPositionToRelative(((GXPositionedHostKey)m_runtimeKey).getDisplayPosition());
		}

    // Non-positioned keys have no place on the screen.
    return null;		
  }
}
