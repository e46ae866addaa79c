package com.norsaro.emulation.tndg;

import com.norsaro.emulation.GXTSession;
import com.norsaro.util.GXLog;

import java.util.Vector;

/**
* Represents a Data General normal sequence (everything exept ESC F)
*   
*/
public class GXTNormalSequence implements GXTDGConstants{
	// members
	protected short m_header;
	protected int m_length;
	protected GXTSession m_session;
	protected GXTPSDG m_ps;
	protected GXTDGProtocolHandler m_protocolHandler;
	protected GXTDGTerminal m_terminal;
	private Vector m_buffer;
 	protected static final String UNKNOWN_ESC ="Unknown escape sequence: ";
 
	/**
	 * Creates a GXTNormalSequence
	 * @param session
	 * @param protocolHandler
	 * @param terminal
	 *  
	 */
	public GXTNormalSequence(GXTSession session, GXTDGProtocolHandler protocolHandler,GXTDGTerminal terminal) {
		m_session = session;
		m_ps = (GXTPSDG)session.ps;
		m_protocolHandler=protocolHandler;
		m_terminal=terminal;
		// Holds the argument bytes of the current command as Integers. Raw type; the elements are
		// cast back to short on read.
		m_buffer = new Vector<Integer>(256);
		init();
	}

	
	/**
	* Resets the member variables of this object to it's original state
	*/
	protected void init()
	{
		m_buffer.removeAllElements();
		m_header = (short)0;
		// -1 cannot equal the buffer size, so a fresh sequence never counts as complete before
		// setHeader runs.
		m_length = -1;
	}

	// private methods
	
	/**
	 * Sets the sequence length relative to the
	 * final command character. Unknown commands get length 0.
	 *
	 */
	private void calcLength()
	{
		short len = -1;
		switch(m_header){
			case CMD_REVERSE_VIDEO_ON	: len= 0; break;  
			case CMD_REVERSE_VIDEO_OFF	: len= 0; break;  		
			case CMD_SI					: len= 0; break;
			case CMD_SO					: len= 0; break;
			case CMD_INSERT_CHAR		: len= 0; break;
			case CMD_DELETE_CHAR		: len= 0; break;
			case CMD_77 				: len= 0; break;
			case CMD_16			 		: len= 0; break;
			case CMD_2			 		: len= 0; break;
			default:							
						len = 0;
						GXLog.error(this,  UNKNOWN_ESC+" normal "+m_header +" hex: "+ Integer.toHexString((int)m_header));
			break;
		}
		m_length = len;
	}

 
	/**
	 * Sets the sequence header
	 *
	 */
	protected void setHeader(short current)
	{
		m_header=current;
		calcLength();
		
	}
	
	/**
	 * Returns true if the sequence is complete
	 */
	protected boolean isComplete()
	{
 		// Exact equality: the parser must check after every add, or a command that receives too
 		// many bytes would never complete.
 		return (m_buffer.size() == m_length);
		
	}

	/**
	* Executes the sequence on the PS object stored in parrameter ps
	* if the sequence is complete
	*/
	public void execute()
	{
		if (isComplete())
		{
			switch (m_header)
			{
				case CMD_2							: 					break;
				case CMD_16							: 					break;
				case CMD_REVERSE_VIDEO_ON			:	m_terminal.setCharacterAttribute(16);	break;
				case CMD_77							: 					break;//ESC w 
				case CMD_REVERSE_VIDEO_OFF			: 	{				GXTDGTerminal term=m_terminal; 
											 			term.clearCharacterAttribute(16);
				}break;	

				case CMD_INSERT_CHAR				:m_ps.insertLineCharacter(1);break;
				case CMD_DELETE_CHAR				:m_ps.deleteLineCharacter(1,true);break;
				case CMD_SI							: m_terminal.setGL(0, false);  break;  
				case CMD_SO							: m_terminal.setGL(1, false);  break;  

				default:
					GXLog.error(this,  UNKNOWN_ESC+" normal "+m_header);
				break;
			}
		}
	}

	/**
	 * Adds an intermediate character to the sequence
	 *
	 */
	protected void add(short current)
	{
		m_buffer.addElement(new Integer((int)current));
	}
	
	
	/**
	 * Returns the intermediate at the specified position, or 0 if there is none
	 */
	protected short getIntermediateAt(int index)
	{
		if (index >=0 && index < m_buffer.size()){
			
			return (short)(((Integer) m_buffer.elementAt(index)).intValue());
		}
	   
		// 0 is also a possible real argument value, so this result cannot tell a missing argument
		// from a real 0.
		return 0;
	}

	/**
	 * Returns the final intermediate character
	 */
	protected short getFinalIntermediate()
	{
		// On an empty buffer the index is -1, so the result is 0.
		return getIntermediateAt(m_buffer.size() - 1);
	}

	/**
	 * Returns the intermediate count - by including the final character.
	 */
	protected int getIntermediateCount()
	{
		return m_buffer.size();
	}
}
