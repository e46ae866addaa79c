/*
 * Base for control sequences being parsed. Subclasses feed characters through add and run execute.
 * Intermediates, parameter digits, ';' separators and the final character all go into one Integer
 * buffer, and this class answers queries over it. cancel resets the buffer and counters so the
 * instance can be reused. The class also sends device-attribute replies through the protocol
 * handler.
 */
package com.norsaro.emulation.tnvt;

import com.norsaro.emulation.GXTSession;
import com.norsaro.emulation_common.GXTConstants;

import java.util.Enumeration;
import java.util.Vector;

public abstract class GXTSequence implements GXTVTConstants, GXTConstants{

	private static final int VALID_ANSI = 0x01;
	private static final int VALID_VT52 = 0x02;
	private static final int VALID_VT100 = 0x04;
	private static final int VALID_VT220 = 0x08;

	public abstract int add(short shortVal) throws GXTSeqException;

	public abstract void execute() throws GXTSeqException;

	private final static int[] command = new int[1];
	protected GXTSession      session;
	protected GXTPSVT  		  m_ps;
	protected GXTVTProtocolHandler		m_protocolHandler;
	protected GXTVTTerminal			  m_terminal;
	protected GXTVTPrinter			  m_printer;
	protected int      		  finalCharIndex;
	protected boolean         isPrivateSequence;
	protected int			  numOfIntermediates;
	protected int			  numOfParameters;
	protected Vector   		  buffer;

	protected GXTSequence(GXTSession session,GXTVTProtocolHandler _protocolHandler,GXTVTTerminal _terminal){
		this.session                = session;
		// session.ps must be a GXTPSVT, and the printer is taken from it once, here.
		this.m_ps              		= (GXTPSVT)session.ps;
		this.m_protocolHandler 		= _protocolHandler;
		this.m_terminal           	= _terminal;
		this.m_printer    			= m_ps.getPrinter();
		this.buffer                 = new Vector(256);

		init();
	}

	public void init(){
		cancel();
	}

	public void cancel(){
		buffer.removeAllElements();
		finalCharIndex          = 0;
		isPrivateSequence       = false;
		numOfIntermediates      = 0;
		numOfParameters         = 0;
	}

	public boolean isComplete(){
		return (finalCharacter() != -1);
	}

	public short finalCharacter(){
		short finalChar  = -1;
		// finalCharIndex is the buffer size just after the final was added, a 1-based position; 0
		// means no final yet, which gives -1 and makes isComplete false.
		if (finalCharIndex != 0)
			finalChar  = (short)((Integer)buffer.elementAt(finalCharIndex-1)).intValue();
		return finalChar;
	}

	public short getIntermediate(int interNum){
		int curr = 1;
		short interChar         =-1;

		// Intermediates are the buffered characters 32 to 47, counted from 1. Digits and ';' fall
		// outside that range and are skipped, and an index of 0 or above the count gives -1.
		if (interNum == 0 || interNum > numOfIntermediates)
			return interChar;
		for (Enumeration e=buffer.elements(); e.hasMoreElements();) {
			char c = (char)((Integer)e.nextElement()).intValue();
			if (c < 32 || c > 47)
				continue;
			if (curr == interNum){
				interChar = (short)c;
				break;
			} else {
				curr++;
			}
		}
		return interChar ;
	}

	/**
	 * Parameters are counted from 1. For buffer "12;5m" and num 2, the digits 1 and 2 are skipped
	 * while curr is 1. The ';' raises curr to 2, '5' is collected and 'm' is ignored, giving 5.
	 */
	public int getParameter(int num){
		int curr = 1;
		int parmChar   = -1;
		String currParmVal      = null;
		char[]  buf	    = new char[1];

		if (num == 0)
			return parmChar;
		for (Enumeration e=buffer.elements(); e.hasMoreElements();) {
			char c = (char)((Integer)e.nextElement()).intValue();
			if (c >= 48 && c <= 57) {
				if (curr == num) {
				   buf[0] = c;
				   if (currParmVal == null)
					   currParmVal = new String(buf);
				   else
					   currParmVal = currParmVal.concat(new String(buf));
		        }
		    } else if (c == ';'){
		    	// Stops at the first ';' after the wanted value; an empty parameter leaves
		    	// currParmVal null and returns -1.
		    	curr++;
		    	if (currParmVal != null)
		    		break;
		    }
		}
		// A digit run too large for int makes parseInt throw NumberFormatException.
		if (currParmVal != null)
			parmChar = Integer.parseInt(currParmVal);
		return parmChar;
	}

	protected void addIntermediate(short inter){
		buffer.addElement((int)inter);
		numOfIntermediates++;
	}

	protected void addFinal(short finalChar){
		buffer.addElement((int)finalChar);
		finalCharIndex         = buffer.size();
	}

	protected void parameterValue(short c){
		buffer.addElement((int)c);
	}

	protected void endParameter(boolean exceeded){
		numOfParameters++;

		// The buffer gets a ';' only when exceeded is true, and getParameter splits on ';' alone,
		// so without it the digits of neighbouring parameters merge.
		if (exceeded)
			buffer.addElement((int)';');
	}

	protected void primaryDAResponse() {
		// The reply is chosen by terminal type code; 155 is the 8-bit CSI introducer, and any type
		// not listed sends nothing.
		switch(m_terminal.terminalType()){
			case 2 :
			case 3 :
			case 31 :
			case 32 :
			case 34 :
			case 35 :
				{
					short[] vt220Response =	{155 ,'?' ,'6' ,'2' ,';' ,'1' ,';' ,'6' ,';' ,'9'  ,'c'};
					m_protocolHandler.send(vt220Response,0,vt220Response.length);
					return;
				}
			case 4 :
				{
					short vt100Response[] = {155 ,'?' ,'1' ,';' ,'2' ,'c'};
					m_protocolHandler.send(vt100Response,0,vt100Response.length);
					return;
				}
			case 5 :
				{
					short vt52Response[] = {27 ,'/' ,'Z'};
					m_protocolHandler.send(vt52Response,0,vt52Response.length);
					return;
				}
		}
	}

	protected void secondaryDAResponse() {
		short response[] = {155 ,'>' ,'1' ,';' ,'2' ,'0' ,';' ,'0' ,'c'};
		m_protocolHandler.send(response,0,response.length);
	}

	protected short[] toShortArray(short firstValue){
		int i    = 0;
		// The result is one longer than the buffer: firstValue is followed by every buffered
		// element truncated to short.
		short[] shortArray = new short[buffer.size() + 1];

		shortArray[i++] = firstValue;
		for (Enumeration e=buffer.elements(); e.hasMoreElements(); i++){
			Integer val = (Integer)e.nextElement();
			shortArray[i] = (short)val.intValue();
		}
		return shortArray;
	}
}
