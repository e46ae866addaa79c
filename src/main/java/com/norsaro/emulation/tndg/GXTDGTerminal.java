package com.norsaro.emulation.tndg;

import com.norsaro.emulation.GXTSession;
import com.norsaro.emulation.tnvt.GXTVTTerminal;
import com.norsaro.emulation_common.GXTConstants;

/**
 * The DG Terminal, based on the VT Terminal.
 */
public class GXTDGTerminal extends GXTVTTerminal implements GXTDGConstants, GXTConstants {

	/**
	 * Tracks whether GL currently points at G0, so a character set selection updates the active
	 * set.
	 */
	private boolean m_isG0=true;

	/** Creates a new Terminal instance.
	* @param session session to communicate main classes
	* */

	public GXTDGTerminal(GXTSession session) {
		super(session);
	}

	/**
	 * Initializes the terminal.
	 *
	 * @param termTypeMode the terminal type mode
	 */
	@Override
	protected void init(int termTypeMode){
		super.init( termTypeMode); 
		// Points GR at G1 and turns mode 16 on after the base setup; this must follow super.init,
		// or that setup would overwrite it.
		gr=Gx[1];
		setModeOn(16);
	}

	
	@Override
	protected void decideCodePage(int cp){
		super.decideCodePage(cp);
		// For language 13 both G0 and G1 get set 0x42, after the base class has chosen its code
		// page.
		if(session.getConfig().getLanguage() == 13){
			setGx(0, 0x42);	
			setGx(1, 0x42);
		}
	}
	
	/**
	 * Sets the character set used for transmitting.
	 * @param cp the character set
	 */
	public void setTransmitCS(int cp){
		transmitCS.setCharacterSet(cp);
	}
	
	protected boolean isG0() {
		return m_isG0;
	}

 	
	@Override
	public void setGL(int x, boolean isSingle){
		super.setGL(x, isSingle);
		// Any GL other than 0 counts as G1.
		m_isG0 = (x == 0 );
	}
}
