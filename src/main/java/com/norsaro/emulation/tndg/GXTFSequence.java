package com.norsaro.emulation.tndg;

import com.norsaro.emulation.GXTSession;
import com.norsaro.util.GXLog;

/**
* Represents the complete information retrieved by an incoming
* Data General ESC F command.
*   
*/
public class GXTFSequence extends GXTNormalSequence implements GXTDGConstants{

	/**
	 * Creates a GXTFSequence
	 * @param session
	 * @param protocolHandler
	 * @param terminal
	 *  
	 */
	public GXTFSequence(GXTSession session, GXTDGProtocolHandler protocolHandler,GXTDGTerminal terminal) {
		super(session, protocolHandler,terminal);
	}
	
	
	// private methods
	/**
	 * Sets the sequence length relative to the
	 * final command character. Unknown commands get length 0.
	 *
	 */
	private void calcLength(){
		short len = -1;
		switch(m_header){
			 case CMD_SET_CURSOR_TYPE	 :	len =  1;	break;  // Q n
			 case CMD_FILL_SCREEN_WITH_CHARACTER:	len =  1;	break;  // > n		
			 case CMD_PROTECT_ON				:	len =  0;	break;		   
			 case CMD_PROTECT_OFF				:	len =  0;	break;  	   
			 case CMD_PROTECT_ENABLE			:	len =  0;	break;		   
			 case CMD_PROTECT_DISABLE			:	len =  0;	break;   	   
			 case CMD_ERASE_SCREEN				:	len =  0;	break;     		   
			 case CMD_SCREEN_HOME				: 	len =  0;	break; 		   
			 case CMD_HORIZONTAL_SCROLL_DISABLE	:	len =  0;	break;     		   
			 case CMD_HORIZONTAL_SCROLL_ENABLE	:	len =  0;	break;    		   
			 case CMD_INSERT_LINE				:	len =  0;	break;     		   
			 case CMD_DELETE_LINE				:	len =  0;	break;
			 case CMD_A							:	len =  0;	break;
			 // Two DG-HEX digits for each margin.
			 case CMD_SET_MARGINS		 		:	len =  4;	break;    // X n m p q  
			 case CMD_SELECT_CHARACTER_SET		: 	len =  2;	break; 


			default:							
						len=0;	
						GXLog.error(this, UNKNOWN_ESC+" FFF "+m_header +" hex: "+Integer.toHexString((int)m_header));
			break;
		}
		m_length = len;
	}

	
	@Override
	protected void setHeader(short current)
	{
		m_header=current;
		calcLength();
		
	}
	


	/**
	* Executes the sequence on the GXPS object stored in parrameter ps
	* if the sequence is complete
	*/
	@Override
	public void execute()
	{
		if (isComplete())
		{
			switch (m_header)
			{
				case CMD_SELECT_CHARACTER_SET	:{ // S n m
						// Two DG-HEX digits give the set number. Only sets 0 and 17 with language
						// 13 change anything; set 17 also changes the transmit set.
						int charset=m_protocolHandler.getNN(getIntermediateAt(0),getIntermediateAt(1));
						int cp=0;
						boolean handled = false;
						switch (charset){
							case 0	: 	if(m_session.getConfig().getLanguage()==13){
											cp = 9533; handled = true;
									}
								break;
							case 17	: 	if(m_session.getConfig().getLanguage()==13 ){
											cp=9533;	
											m_terminal.setTransmitCS(cp);handled = true;
									}
								break;
							default:	break;	 
						}
						
						// Loads the chosen set into whichever of G0 or G1 is active in GL.
						if(handled ){
							if(m_terminal.isG0()){
								m_terminal.setGx(0,cp);
							}else   (m_terminal).setGx(1,cp);
						}
		 			break;
				  }

				case CMD_ERASE_SCREEN				:	m_ps.eraseEntireScreen(); break;
				case CMD_A 							: 												break;
				case CMD_SCREEN_HOME 				: m_ps.setCursorToEntireScreenHomePosition(); 	break;
				case CMD_INSERT_LINE				: m_ps.insertLine(1); 							break;
				case CMD_DELETE_LINE				: m_ps.deleteLine(1); 							break;
				// The fill character is read but not applied.
				case CMD_FILL_SCREEN_WITH_CHARACTER	:int c = getIntermediateAt(0);					break;
				case CMD_HORIZONTAL_SCROLL_DISABLE	:  m_ps.setHorizontalScrollEnabled(false);     	break;  // HORIZONTAL DISABLE SCROLL  
				case CMD_HORIZONTAL_SCROLL_ENABLE	:  m_ps.setHorizontalScrollEnabled(true);    	break;  //HORIZONTAL ENABLE SCROLL  
				case CMD_SET_CURSOR_TYPE	 		: 												break;  // Q n
				case CMD_PROTECT_ON					:	 											break;
				case CMD_PROTECT_OFF				:  												break;
				case CMD_PROTECT_ENABLE				: 												break;
				case CMD_PROTECT_DISABLE 			: 												break;
				case CMD_SET_MARGINS		:{											     	// X n m p q: left margin n m, right margin p q
					
					// Defensive check; isComplete already guarantees 4 arguments.
					if (getIntermediateCount() != 4) return;
					int leftMargin, rightMargin;
					  
					 leftMargin=m_protocolHandler.getNN(getIntermediateAt(0), getIntermediateAt(1));
					 rightMargin=m_protocolHandler.getNN(getIntermediateAt(2), getIntermediateAt(3));
					 m_terminal.setLeftMargin(leftMargin);
					 m_terminal.setRightMargin(rightMargin+1);
					 m_ps.setCursor(m_ps.getCursorRow(),leftMargin+1,true);
				} break;
				default:
						GXLog.error(this, UNKNOWN_ESC +" FFF "+m_header);
				break;
			}
		}
	}
}
