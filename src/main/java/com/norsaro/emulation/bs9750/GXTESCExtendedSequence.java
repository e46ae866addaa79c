package com.norsaro.emulation.bs9750;

import com.norsaro.emulation.GXTSession;
import com.norsaro.emulation_common.bs9750.GXT9750Constants;
import com.norsaro.util.GXLog;

/**
 * A class that represent 2 byte escape sequence, <ESC> followed by a single code.
 */
public class GXTESCExtendedSequence extends GXTSequence implements GXT9750Constants 
{
    private static final String UNKNOWN_ESC_EXT = "Unknown extended escape sequence: ";
    private static final int VARIABLE_LENGTH  = -1;
    private static final int FIRST_PARM_OFFSET = 2;

    /**
     * Creates new instance of 2-byte escape sequence.
     * @param session GXTSession object.
     * @param protocolHandler GXT9750ProtocolHandler object.
     * @param terminal GXT9750Terminal object.
     */
    public GXTESCExtendedSequence(GXTSession session, GXT9750ProtocolHandler protocolHandler, GXT9750Terminal terminal)
    {
        super(session,protocolHandler,terminal);
    }
    
    /**
     * calculates length of sequence including escape + code
     * 
     * @see com.norsaro.emulation.bs9750.GXTSequence#calcLength()
     */
    @Override
    public void calcLength()
    {
        short len = 0;
        switch (m_header)
        {
            case 0x2B:
            case 0x40:
            case 0x41:
            case 0x42:
            case 0x43:
            case 0x44:
            case 0x45:
            case 0x46:
            case 0x47:
            case 0x48:
            case 0x49:
            case 0x4A:
            case 0x4B:
            case 0x4C:
            case 0x4D:
            case 0x6C:
            case 0x6D:
            case 0x6E:
            case 0x6F:
            case 0x70:
            case 0x71:
            case 0x72:
            case 0x73:
            case 0x74:
            case 0x75:
            case 0x76:
            case 0x77:
            case 0x78:
            case 0x79:
            case 0x7A:
            case 0x7B:
            case 0x7C:
            case 0x7D:
            case 0x7E:
            
            	m_isConvertToEbcdic = false;
            
            	len = 0;
                break;

            case 0x61: // write parameter
                len = VARIABLE_LENGTH;
                break;

                //
                // Three additional Intermediates
                //
            case 0x62: // write horizontal control
                // <ESC> b <n1> <n2> <n3>
                //
                len = 3;
                
                
                break;

            case 0x52: // write status line
                len = 0;
                break;

            //
            // default case
            //
            default:
                len = 0;
                
                //
                // Log an unknown escape sequence.
                //
                GXLog.error(this,UNKNOWN_ESC_EXT + m_header +' ');

            break;
        }
        
        m_length = len;
    }

    /**
     * Checks sequence for completeness. Sets this.isComplete.
     * 
     * @return Returns true if sequence has been completed.
     */
    @Override
    protected boolean isComplete()
    {
        //
        // Not variable length
        //
        if (m_buffer.size() == m_length)
        {
            return true;
        }
        //
        // A variable length sequence will have an Intermediate value
        // of 21h denoting the END OF SEQUENCE.
        //
        if ((m_header == 0x61) && 
             (getFinalIntermediate() == 0x21) )
        {
            return true;
        }

        return false;
    }

    /**
     * Executes this sequence.
     * 
     * @throws GXTSeqException In case of problems.
     * @see com.norsaro.emulation.bs9750.GXTSequence#execute()
     */
    @Override
    public void execute() throws GXTSeqException
    {
        switch (m_header)
        {
            case 0x2B:
            case 0x40:
            case 0x41:
            case 0x42:
            case 0x43:
            case 0x44:
            case 0x45:
            case 0x46:
            case 0x47:
            case 0x48:
            case 0x49:
            case 0x4A:
            case 0x4B:
            case 0x4C:
            case 0x4D:
            case 0x6C:
            case 0x6D:
            case 0x6E:
            case 0x6F:
            case 0x70:
            case 0x71:
            case 0x72:
            case 0x73:
            case 0x74:
            case 0x75:
            case 0x76:
            case 0x77:
            case 0x78:
            case 0x79:
            case 0x7A:
            case 0x7B:
            case 0x7C:
            case 0x7D:
            case 0x7E:

        		m_protocolHandler.setKeyCodesToSend
        			(new byte[]{0x20,m_header});
        	break;
        	
            case 0x52:
                //
                // Set the new Status Line string.
                //
                m_ps.processSS();
                break;

            case 0x61:
                //
                // Write to the Parameters.
                //
                executePAG();
                break;

                //
                // Three additional Intermediates
                //
            case 0x62:
                //
                // Execute The Horizontal Attributes
                //
                m_ps.processWDH(
                    getIntermediateAt(0),
                    getIntermediateAt(1),
                    getIntermediateAt(2)
                );
                break;

            //
            // default case
            //
            default:
                //
                // Log an unknown escape sequence.
                //
                GXLog.error(this, UNKNOWN_ESC_EXT + m_header);

            break;
        }        
    }

    /**
     * Executes PAG escape sequence. Copies 8 byte parameter values
     * based on the two characters following 'PAG'.
     */
    private void executePAG()
    {
        byte paramCode1 = getIntermediateAt(0);
        byte paramCode2 = getIntermediateAt(1);

        //
        // Switch on the first byte after PAG
        //
        switch (paramCode1)
        {
            //
            // Parameter 00
            //
            case 0x40:
                //
                // Switch on the second param.
                //
                switch (paramCode2)
                {
                    case 0x40:
                        writeParameter(m_ps.m_PAR00L, FIRST_PARM_OFFSET);

                        m_ps.writeGEF1(); //write  GEF1 null string

                        if(hasParameterAt(10))
                        {
                            writeParameter(m_ps.m_PAR01L, 10);
                        }

                        break;

                    case 0x41:
                        writeParameter(m_ps.m_PAR01L, FIRST_PARM_OFFSET);
                        break;

                    case 0x42:
                        writeParameter(m_ps.m_PAR02L, FIRST_PARM_OFFSET);
                        break;

                    case 0x50:
                        //
                        // Write The Status Line.
                        //
                        writeStatusLine();
                        break;

                    default:
                        // should not reach for any other case
                        break;
                    }
                break;

            case 0x41:
                writeParameter(m_ps.m_PAR10L, FIRST_PARM_OFFSET);
                break;

            case 0x42:
                writeParameter(m_ps.m_PAR10L, FIRST_PARM_OFFSET);
                break;

            case 0x43:
                writeParameter(m_ps.m_PAR10L, FIRST_PARM_OFFSET);
                break;

            case 0x44:
                writeParameter(m_ps.m_PAR10L, FIRST_PARM_OFFSET);
                break;

            case 0x45:
                writeParameter(m_ps.m_PAR10L, FIRST_PARM_OFFSET);
                break;

            case 0x46:
                writeParameter(m_ps.m_PAR10L, FIRST_PARM_OFFSET);
                break;

            case 0x47:
                writeParameter(m_ps.m_PAR10L, FIRST_PARM_OFFSET);
                break;

            //
            // D parameters
            //
            case 0x48:
                //
                // Switch on the second param.
                //
                switch (paramCode2)
                {
                    // the intermediate <21> signals end of parameter
                    // so we must know how many possible registered parameters
                    // are available

                    case 0x40:
                        writeParameter(m_ps.m_PAR00D, FIRST_PARM_OFFSET);

                        if(hasParameterAt(10))
                        {
                            writeParameter(m_ps.m_PAR01D, 10);
                            if(hasParameterAt(18))
                            {
                                writeParameter(m_ps.m_PAR02D, 18);
                                if(hasParameterAt(26))
                                {
                                    writeParameter(m_ps.m_PAR03D, 26);
                                }
                            }
                        }

                        break;

                    case 0x41:
                        writeParameter(m_ps.m_PAR01D, FIRST_PARM_OFFSET);

                        if(hasParameterAt(10))
                        {
                            writeParameter(m_ps.m_PAR02D, 10);
                            if(hasParameterAt(18))
                            {
                                writeParameter(m_ps.m_PAR03D, 18);
                            }
                        }
                        break;

                    case 0x42:
                        writeParameter(m_ps.m_PAR02D,FIRST_PARM_OFFSET);

                        if(hasParameterAt(10))
                        {
                            writeParameter(m_ps.m_PAR03D, 10);
                        }
                        break;

                    case 0x43:
                        writeParameter(m_ps.m_PAR03D,FIRST_PARM_OFFSET);
                        break;

                    default:
                        // should not reach for any other case
                        break;
                    }
            break;

            default:
                // should not reach for any other case
                break;
        }

        this.checkKeyToSend();
    }
    
    /**
     * Checks D parameters for printable values.
     * If any one exists sends the D parameter keycode to the host.
     */
    private void checkKeyToSend()
    {
        if(m_ps.m_PAR00D[0] != 0x00)
        {
            // this is actually a key to be sent.  send it now
            // using our PAR 00D parameter for the keycode.
            m_protocolHandler.setKeyCodesToSend(new byte[]{ 
                m_ps.m_PAR00D[0],
                m_ps.m_PAR00D[1]
            });
        }
    }

    /**
     * Writes the Status Line
     */
    private void writeStatusLine()
    {
        int end = Math.min(80, Math.min(m_buffer.size(), m_ps.m_statusLineBuf.length + 4));
        for (int i = 4; i < end; i++)
        {
            // get the lower byte
            byte current = getIntermediateAt(i);

            //
            // if the byte is the terminator we're done
            //
            if (current == 0x19)
            {
                break;
            }

            m_ps.m_statusLineBuf[i-4] = current;
        }
    }

    /**
     * Writes 8 byte value to array param.
     * 
     * @param param parameter array to receive 8 byte value....
     * @param startIndex the location from which to start copying into the parameter
     */
    private void writeParameter(byte[] param, int startIndex)
    {
        int end = Math.min(startIndex + Math.min(8, param.length), this.m_buffer.size());
        for (int i = startIndex; i < end; i++)
        {
            param[i-startIndex] = 
                ((Integer)this.m_buffer.elementAt(i)).byteValue();
        }
    }

    /**
     * Checks whether another parameter follows at the given position.
     * 
     * @param index position of the parameter in the sequence
     * @return true if the sequence holds a parameter at that position
     */
    private boolean hasParameterAt(int index)
    {
        return index < this.m_buffer.size() && getIntermediateAt(index) != 0x21;
    }
}
