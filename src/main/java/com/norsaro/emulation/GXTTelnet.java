/*
 * Base for Telnet communication handlers: it holds the command byte values from IAC (255) down to
 * EOR (239), option codes, a table of per-option values and the fields of a receive automaton. It
 * declares state and constants but does no parsing of its own. Its protected fields (m_state, the
 * sub-option buffer and its position, and the current command) are meant to be advanced together
 * as protocol bytes arrive.
 */
package com.norsaro.emulation;

public abstract class GXTTelnet extends GXTCommHandler
{
// telnet constants

	public static final short COMMAND_IAC = 255;
	public static final short COMMAND_DONT = 254;
	public static final short COMMAND_DO = 253;
	public static final short COMMAND_WONT = 252;
	public static final short COMMAND_WILL = 251;
	public static final short COMMAND_SB = 250;
	public static final short COMMAND_GA = 249;
	public static final short COMMAND_EL = 248;
	public static final short COMMAND_EC = 247;
	public static final short COMMAND_AYT = 246;
	public static final short COMMAND_AO = 245;
	public static final short COMMAND_IP = 244;
	public static final short COMMAND_BREAK = 243;
	public static final short COMMAND_DM = 242;
	public static final short COMMAND_NOP = 241;
	public static final short COMMAND_SE = 240;
	public static final short COMMAND_EOR = 239;
	
	
	/**
	 * Holds one int per option code, indexed from 0 to 255; the constructor allocates it and
	 * zeroes every entry.
	 */
	public int m_options[];
	
	/**
	 * 256 entries cover every unsigned byte value an option code can take.
	 */
	public static final short MAX_OPTIONS = 256;
	
// telnet option codes
	
	public static final byte OPTION_BINARY 			= 0x00; 
	public static final byte OPTION_ECHO 			= 0x01; 
	public static final byte OPTION_RCP 			= 0x02; 
	public static final byte OPTION_SGA 			= 0x03; 
	public static final byte OPTION_NAMS 			= 0x04; 
	public static final byte OPTION_STATUS 			= 0x05; 
	public static final byte OPTION_TM 				= 0x06; 
	public static final byte OPTION_RCTE 			= 0x07; 
	public static final byte OPTION_NAOL 			= 0x08; 
	public static final byte OPTION_NAOP 			= 0x09; 
	public static final byte OPTION_NAOCRD 			= 0x0A; 
	public static final byte OPTION_NAOHTS 			= 0x0B; 
	public static final byte OPTION_NAOHTD 			= 0x0C; 
	public static final byte OPTION_NAOFFD 			= 0x0D; 
	public static final byte OPTION_NAOVTS 			= 0x0E; 
	public static final byte OPTION_NAOVTD 			= 0x0F; 
	public static final byte OPTION_NAOLFD 			= 0x10; 
	public static final byte OPTION_XASCII 			= 0x11; 
	public static final byte OPTION_LOGOUT 			= 0x12; 
	public static final byte OPTION_BM 				= 0x13; 
	public static final byte OPTION_DET 			= 0x14; 
	public static final byte OPTION_SUPDUP 			= 0x15; 
	public static final byte OPTION_SUPDUPOUTPUT 	= 0x16; 
	public static final byte OPTION_SNDLOC 			= 0x17; 
	public static final byte OPTION_TTYPE 			= 0x18; 
	public static final byte OPTION_EOR 			= 0x19; 
	public static final byte OPTION_NAWS 			= 0x1F; 
	public static final byte OPTION_NEWENV 			= 0x27; 
	public static final byte OPTION_TN3270E 		= 0x28; 
	/**
	 * Codes above 127 are stored as negative bytes: (byte)-56 is 200 unsigned and (byte)-1 is 255,
	 * so they must be masked with 0xFF before indexing m_options.
	 */
	public static final byte OPTION_SAK 			= (byte)-56; 
	public static final byte OPTION_EXOPL 			= (byte)-1; 

// automaton states
	protected int m_state= RECEIVE_STATE_DATA;
	protected final static int RECEIVE_STATE_DATA = 0; 
	protected final static int RECEIVE_STATE_IAC = 1; 
	protected final static int RECEIVE_STATE_CMD = 2; 
	protected final static int RECEIVE_STATE_SB = 3; 
	protected final static int RECEIVE_STATE_SE = 4; 
	protected final static int RECEIVE_STATE_SB_CMD = 5; 

	/**
	 * Identify which sub-negotiation is being handled: none yet, terminal type or new environment.
	 */
	public static final short SB_STATE_INIT = 0;
	public static final short SB_STATE_TERMINAL_TYPE = 1;
	public static final short SB_STATE_NEW_ENVIRONMENT = 2;
		
	/**
	 * Qualifier values: IS (0) carries a value, and SEND (1) asks the peer to send one.
	 */
	public static final short TELQUAL_IS = 0;
	public static final short TELQUAL_SEND = 1;
	
	/**
	 * Collects sub-negotiation bytes as unsigned values in shorts, up to 256 of them;
	 * m_subOptionPos is the index of the next free slot.
	 */
	protected short m_subOptionBuffer[]= new short[256];
	protected int m_subOptionPos;

	/**
	 * Holds the command byte currently being processed, for example DO (253), while the automaton
	 * is between states.
	 */
	protected int m_currCommand;


	public GXTTelnet(String terminalType, GXTGeneralSession gs, GXTPS ps)
	{
	    super(gs,ps);
		m_options = new int[MAX_OPTIONS];
		// Java already zeroes new int arrays; the loop makes explicit that every option starts at
		// 0.
		for (int i=0;i<MAX_OPTIONS;i++){
			m_options[i] = 0;
		}
	}



	
}
