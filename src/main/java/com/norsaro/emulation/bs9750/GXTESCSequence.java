package com.norsaro.emulation.bs9750;

import com.norsaro.emulation.GXTSession;
import com.norsaro.emulation_common.bs9750.GXT9750Constants;
import com.norsaro.util.GXLog;

/**
 * A class that represent the <ESC> sequences and their received order.
 */
public class GXTESCSequence extends GXTSequence implements GXT9750Constants 
{
    //
    // private data members
    //
    
    private static final String UNKNOWN_ESC = "Unknown escape sequence: ";

    private static final int VARIABLE_LENGTH  = -1;

    /**
     * Creates new instance of this object and initializes it's data members.
     * 
     * @param session session that creates the object.
     * @param protocolHandler protocol handler that receives key codes from this object.
     * @param terminal terminal object, contains current data about the screen.
     */
    public GXTESCSequence(GXTSession session, GXT9750ProtocolHandler protocolHandler, GXT9750Terminal terminal)
    {
        super(session,protocolHandler,terminal);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.norsaro.emulation.bs9750.GXTSequence#calcLength()
     */
    @Override
    public void calcLength()
    {
        short len = 0;
        switch (m_header)
        {
            case 0x07:
            case 0x2A:
            case 0x2B:
            case 0x30:
            case 0x3A:
            case 0x3B:
            case 0x3C:
            case 0x3D:
            case 0x3E:
            case 0x3F:
            case 0x40:
            case 0x41:
            case 0x42:
            case 0x43:
            case 0x44:
            case 0x45:
            case 0x46:
            case 0x47:
            case 0x4A:
            case 0x4B:
            case 0x4C:
            case 0x4D:
            case 0x4E:
            case 0x4F:
            case 0x53:
            case 0x54:
            case 0x55:
            case 0x56:
            case 0x57:
            case 0x5B:
            case 0x5C:
            case 0x5D:
            case 0x5E:
            case 0x5F:
            case 0x61:
            case 0x62:
            case 0x63:
            case 0x64:
            case 0x66:
            case 0x68:
            case 0x69:
            case 0x6B:
            case 0x6D:
            case 0x6E:
            case 0x70:
            case 0x71:

                len = 0;
                break;

            case 0x6A:
                len = VARIABLE_LENGTH;
                m_isConvertToEbcdic = false;
                break;

            //
            // default case
            //
            default:
                len = 0;
                if(m_header == 0x60)
                {
                    //
                    // Log an warning to the user that this function has
                    // yet to be implemented.
                    //
                    GXLog.warning(this,UNKNOWN_ESC + Integer.toHexString(m_header)+' ');
                }
                else
                {
                    //
                    // Log an unknown escape sequence.
                    //
                    GXLog.error(this, UNKNOWN_ESC + Integer.toHexString(m_header)+' ');
                }
            break;
        }
        
        m_length = len;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.norsaro.emulation.bs9750.GXTSequence#isComplete()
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
        // A Variable Length Sequence will have a final Intermediate
        // of 91h which denotes the end of the sequence.
        //
        if ((m_header == 0x6A) && 
            (getFinalIntermediate() == (byte)0x91))
        {
            return true;
        }

        return false;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.norsaro.emulation.bs9750.GXTSequence#execute()
     */
    @Override
    public void execute() throws GXTSeqException
    {
        switch (m_header)
        {
            case 0x07:
            case 0x30:
            case 0x70:
                break;
                
            case 0x2A:
            case 0x2B:
            case 0x3A:
            case 0x3B:
            case 0x3C:
            case 0x3D:
            case 0x3E:
            case 0x3F:
            case 0x4D:
            case 0x4E:
            case 0x4F:
            case 0x53:
            case 0x54:
            case 0x55:
            case 0x56:
            case 0x57:
            case 0x5B:
            case 0x5C:
            case 0x5D:
            case 0x5E:
            case 0x5F:
            case 0x61:
            case 0x63:
            case 0x66:
            case 0x68:
            case 0x69:

            	m_protocolHandler.setKeyCodesToSend(new byte[]{m_header,0x00});
            	break;
            	
            case 0x40:
                m_ps.cursorRight();
            break;

            case 0x41:
                m_ps.cursorLeft();
            break;

            case 0x42:
                m_ps.cursorUp();
            break;

            case 0x43:
                m_ps.cursorDown();
            break;

            case 0x44:
                m_ps.setCursorToStartOfNextLine();
            break;

            case 0x45:
                m_ps.setCursorToStartOfLine();
            break;

            case 0x46:
                //
                // TAR
                //
                m_ps.processTAR();
            break;

            case 0x47:
                //
                // TAL
                //
                m_ps.processTAL();
            break;

            case 0x4A:
                //
                // AFZ 
                //
                m_ps.processAFZ();
            break;

            case 0x4B:
                //
                // EFZ 
                //
                m_ps.processEFZ();
            break;

            case 0x4C:
                //
                // LZF 
                //
                m_ps.processLZF();
            break;

            case 0x62:
                //
                // SBAHomePosition
                //
                m_ps.setSBAToHomePosition();
            break;

            case 0x64:
                //
                // LSP
                //
                m_ps.processLSP(true);
            break;

            case 0x6A:
                //
                // assign the keys into direct access
                // table.
                //
                m_ps.processPKeys(m_buffer);
            break;

            case 0x6B:
                m_ps.setCursorToStartOfPreviousLine();
            break;

            case 0x6D:
                //
                // FOWARD to the next field
                //
                m_ps.processFAZ();
            break;

            case 0x6E:
                m_ps.resetStatusLine();
            break;

            case 0x71:
                //
                // LZE 
                //
                m_ps.processLZE();
            break;

            default:
                if(m_header == 0x60)
                {
                    //
                    // Log an warning to the user that this function has
                    // yet to be implemented.
                    //
                    GXLog.warning(this, UNKNOWN_ESC + m_header);
                }
                else
                {
                    //
                    // Log an unknown escape sequence.
                    //
                    GXLog.error(this, UNKNOWN_ESC + m_header);
                }
            break;
        }        
    }   
}
