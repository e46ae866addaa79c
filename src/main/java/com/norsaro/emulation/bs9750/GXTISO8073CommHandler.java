package com.norsaro.emulation.bs9750;

import com.norsaro.emulation.GXTCommHandler;
import com.norsaro.emulation.GXTGeneralSession;
import com.norsaro.emulation.GXTPS;
import com.norsaro.emulation_common.bs9750.GXT9750Constants;
import com.norsaro.util.GXLog;

/**
 * ISO8073 communication layer for 9750 protocol emulation.
 * 
 * @see GXTCommHandler
 * @see com.norsaro.emulation_common.bs9750.GXT9750Constants
 */
public class GXTISO8073CommHandler extends GXTCommHandler implements GXT9750Constants
 {
 	
 	private static final String	GENERIC_STATION_NAME = "STN";

    /**
	 * Sets maximum data length sent to host.
	 */
	private int m_TPDUSize;

	// For generic station names: station name = "STN" + appID
	private static int m_sAppForStatName = 0;

	/**
	 * The physical connection has been established.
	 */
	private boolean m_bISO8073Connected;

	/**
	 * Manages NEA protocol facilities.
	 */
	protected GXTNEAProtocol m_neaProtocol;
	private byte m_TPDULen;
	private int m_dataIndex;
	private boolean m_isNewPacket;
	private int m_packetLen;
	private int m_appForStatName;
	private byte[] m_pendingHeader;

 	/**
	 * Create new instance.
	 * @param session Reference to the system object.
	 * @param ps Protocol specific handler.
	 */
	public GXTISO8073CommHandler(GXTGeneralSession session, GXTPS ps)
	{
		super(session, ps);

        // Initialize data members
		m_neaProtocol = new GXTNEAProtocol((GXTPS9750)ps);

		// Generic station name processing
		m_sAppForStatName++;
		m_appForStatName = m_sAppForStatName;
        
        m_isNewPacket = true;
        m_packetLen = 0;
	}

	/**
	 * Processes the partner input stream and distributes the completed
	 * protocol elements to the body handler object.
     * @param recvBuf Buffer to get data from.
     * @param recvBufLen Length of data to get from buffer.
	 */
    @Override
    public void receive(byte[] recvBuf, int recvBufLen) throws Exception
	{
        if (m_pendingHeader != null)
        {
            byte[] joined = new byte[m_pendingHeader.length + recvBufLen];
            System.arraycopy(m_pendingHeader, 0, joined, 0, m_pendingHeader.length);
            System.arraycopy(recvBuf, 0, joined, m_pendingHeader.length, recvBufLen);
            recvBuf = joined;
            recvBufLen = joined.length;
            m_pendingHeader = null;
        }
        int posRecvBuf = 0;
        while (posRecvBuf < recvBufLen)
        {
            if (m_isNewPacket)
            {
                if (recvBufLen - posRecvBuf < 4)
                {
	       			// Not enough data for an ISO8073 header.
                    m_pendingHeader = new byte[recvBufLen - posRecvBuf];
                    System.arraycopy(recvBuf, posRecvBuf, m_pendingHeader, 0, m_pendingHeader.length);
                    return;
                }
                if (recvBuf[0 + posRecvBuf] != (byte)0x03)
                {
		       		// Stop communication to avoid infinite loop
					m_session.stop(false);
					// This is an unrecoverable error. Disconnect from the host.
					throw new Exception("ISO8073: Start of data block not found");
                }
        				
                // Get packet length
                m_packetLen = getISO8073PacketLength(recvBuf, posRecvBuf);
                int bytesToProcessCount = Math.min(m_packetLen, recvBufLen - posRecvBuf); 
                
                // Process packet and get current data block.			
                int iDbType = nextISO8073Block(recvBuf, posRecvBuf);
                switch (iDbType)
                {
                case (byte)0xF0: // DATA
                    // Send the copied data to the protocol handler
                    m_session.protocolHandler.receiveDataBytes(recvBuf, posRecvBuf + bytesToProcessCount, m_dataIndex);
                    if(m_session.protocolHandler instanceof GXT9750ProtocolHandler)
                    {
                        ((GXT9750ProtocolHandler)m_session.protocolHandler).sendSavedKey();
                    }
                    break;
                                
                default:
                    // Other types
                    // Do nothing.
                    break;
                }
                m_packetLen -= bytesToProcessCount;
                posRecvBuf += bytesToProcessCount;
                m_isNewPacket = m_packetLen == 0;
            }
            else
            {
                int bytesToProcessCount = Math.min(m_packetLen, recvBufLen - posRecvBuf); 
                // Send the copied data to the protocol handler
                m_session.protocolHandler.receiveDataBytes(recvBuf, posRecvBuf + bytesToProcessCount, posRecvBuf);
                if(m_session.protocolHandler instanceof GXT9750ProtocolHandler)
                {
                    ((GXT9750ProtocolHandler)m_session.protocolHandler).sendSavedKey();
                }
                m_packetLen -= bytesToProcessCount;
                posRecvBuf += bytesToProcessCount;
                m_isNewPacket = m_packetLen == 0;
            }
        }
        if (m_isNewPacket)
        {
            m_session.protocolHandler.endOfData();
        }
	}

	/**
     * Inbound processing is not used by this handler.
     */
    protected void processInbound(byte[] recvBuf, int recvStart, int recvEnd)
	{
		// Do nothing.
	}

	/**
     * End of record processing is not used by this handler.
     */
    protected void process_EOR(boolean toUnlock)
	{
		//Do nothing
	}

	/**
	 * Sends connection info necessary in ISO8073 protocol to host.
     * @see GXTNEAProtocol
     */
	@Override
	protected void sendInitialBuffer()
	{
		byte[] buf = new byte[256];
        
		String appName = m_session.getConfig().getServiceName();
		String stationName = m_session.getConfig().getDeviceName();
        
		if (appName == null)
		{
			GXLog.warning(this, "Missing BS2000 application name configuration. Default name would be used.");
			appName = "$DIALOG ";
		}
		else
		{
			int nameLen = appName.length();
			if (nameLen < 8)
			{
				StringBuffer appNameSB = new StringBuffer(appName);
				for (int i = nameLen; i < 8; i++)
				{
					appNameSB.append(' ');
				}
				appName = appNameSB.toString();
			}
			else if (nameLen > 8)
			{
				GXLog.warning(this, "BS2000 application name should not exceed 8 characters: "+appName+". Default name would be used.");
				appName = "$DIALOG ";
			}
		}
  
        buildISO8073Header(buf, 50);        
        // Connection info start here:
        buf[4] = (byte)0x1D;  // TPDU length
		buf[5] = (byte)0xE0;  // CONNECTION REQUEST Identifier
		buf[6] = (byte)0;            // Destination address (unknown)
		buf[7] = (byte)0;            // Destination address (unknown)
		buf[8] = (byte)0;            // Source address
		buf[9] = (byte)1;            // Source address
		buf[10] = (byte)0;    // Class/Option
		// Variable part
		// Maximaler Daten-Hauptspeicherbereich
        // (negotiation about maximum data length)

  		// To get TPDUSize selection function
		buf[11] = (byte)0xC0;          // Code (TPDU-Groesse)
        buf[12] = (byte)1;  // Length
		buf[13] = (byte)12;     // Parameter value
		m_TPDUSize = getISO8073TPDUSize(buf[13]);

		// Application name
		buf[14] = (byte)0xC2;          // Code: Called TSAP
		buf[15] = (byte)8;    // Length
        for (int i = 16; i < 24; i++)
		{
	    	buf[i] = (byte)m_ps.m_codepage.Unicode2SBCS((short)appName.charAt(i - 16));
		}
  			// Logical station name
		buf[24] = (byte)0xC1;          // Code: Calling TSAP
		buf[25] = (byte)8;    // Length

        if (stationName == null || stationName.length() == 0)
		{
			stationName = GENERIC_STATION_NAME + String.valueOf(m_appForStatName);
            GXLog.warning(this, "Missing BS2000 station name configuration. Using "+stationName);
		}
        
		StringBuffer stationNameBuffer = new StringBuffer(stationName);
		int stnNameLen = stationNameBuffer.length();
		if (stnNameLen < 8)
		{
			while (stnNameLen < 8)
			{
				stationNameBuffer.append(' ');
				stnNameLen++;
			}
		}
		stationName = stationNameBuffer.toString();
        
		for (int i = 26; i < 34; i++)
		{
			buf[i] = (byte)m_ps.m_codepage.Unicode2SBCS((short)stationName.charAt(i - 26));
		}
		int index = m_neaProtocol.createNEAReqCon(buf);
		send(buf, index);
	}
    
    /**
     * Builds ISO8073 header at specified array of bytes.
     * @param buf Target array of bytes.
     * @param length Content of ISO8073 length field.
     */
    protected void buildISO8073Header(byte[] buf, int length)
    {
		// Sets leading ISO8073 instruction, which is 0x03,
        // then the length of the ISO8073 layer packet 
		buf[0] = (byte)0x03;
		buf[1] = (byte)(length / (256 * 256));
		buf[2] = (byte)(length / (256));
		buf[3] = (byte)(length % (256));        
    }
    
    /**
     * Gets packet length from ISO8073 block.
     * @param buf Buffer to get length from.
     * @param index Start position in buffer.
     * @return Packet length.
     */
    private int getISO8073PacketLength(byte[] buf, int index)
    {
		byte outISO8073Len3 = buf[index + 3];
		byte outISO8073Len2 = buf[index + 2];
		byte outISO8073Len1 = buf[index + 1];
		return (outISO8073Len3 & 0xFF) + (outISO8073Len2 & 0xFF) * 256 + (outISO8073Len1 & 0xFF) * 65536;
    }
    
    /**
     * Created data transfer header described by ISO8073 NEA protocol.
     * @param buf Target buffer.
     * @param isEscape Escape flag state.
     * @param isEscapeEnabled Escape enabled flag state.
     * @param isKey Key flag state.
     * @return Length of created header.
     */
    protected int createISO8073DTHeader(byte[] buf, boolean isEscape, boolean isEscapeEnabled, boolean isKey)
    {
        // Build ISO8073 base header
        buildISO8073Header(buf, 0);
        // Append custom DT header
		buf[4] = (byte)0x02;      // TPDU length
		buf[5] = (byte)0xF0;      // DATA Identifier
		buf[6] = (byte)0x80;      // EOT :LAST

  		// Erzeuge NEA-Header fuer ISO8073 DT-Telegramms
		m_neaProtocol.createNEADTHeader(buf, 7, isEscape, isEscapeEnabled, isKey);
        return 22;
    }
    
    /**
     * Gets target packet length based on given selector.
     * @param iSelector Given selector
     *                  7: TPDUSize=128,
     *                  8: TPDUSize=256,
     *                  9: TPDUSize=512,
     *                  10: TPDUSize=1024,
     *                  11: TPDUSize=2048
     *                  12: TPDUSize=4096
     *                  13: TPDUSize=8192
     * @return Target length.
     */
    private int getISO8073TPDUSize(int iSelector)
    {
		int iTPDUSize = 0;
		switch (iSelector)
		{
			case 7:
				iTPDUSize = 128;
				break;
			case 8:
				iTPDUSize = 256;
				break;
			case 9:
				iTPDUSize = 512;
				break;
			case 10:
				iTPDUSize = 1024;
				break;
			case 11:
				iTPDUSize = 2048;
				break;
			case 12:
				iTPDUSize = 4096;
				break;
			case 13:
				iTPDUSize = 8192;
				break;
			default:
				iTPDUSize = 2048;
				break;
			}
			return iTPDUSize;
		}
    
    /**
     * Gets next data block.
     * @param buf Buffer to get data block from.
     * @param index Start position in buffer.
     * @return Data block type (TPDU identifier).
     * @throws Exception in case of problems: unsupported block types...
     */
    private int nextISO8073Block(byte[] buf, int index) throws Exception
    {
        byte iDbType = (byte)0;
        m_TPDULen = buf[index + 4]; // TPDU length
        iDbType = buf[index + 5];     // TPDU identifier

        // On an unrecoverable error: cause the host to disconnection
        switch (iDbType)
        {
        case (byte)0x80:
        case 0x70:
            break;

        case (byte)0xF0: // DATA
            processISO8073Data(buf, index, m_TPDULen);
            break;
        
        case 0x10:
            throw new Exception("ISO8073: EXPEDITED DATA: not supported with class 0");
        
        case (byte)0xE0:
            throw new Exception("ISO8073: CONNECT REQUEST: Connection already established to the host");
        
        case (byte)0xD0: // CONNECT CONFIRM
            if (false == m_bISO8073Connected)
            {
                ISO8073ConnectionConfirm(buf, index, m_TPDULen);
                // Physical connection has been established
                m_bISO8073Connected = true;
            }
            break;
        
        case (byte)0xC0:
            throw new Exception("ISO8073: DISCONNECT CONFIRM: not supported with class 0");
        
        case 0x50:
            throw new Exception("ISO8073: REJECT: not supported with class 0");
        
        case 0x40:
            throw new Exception("ISO8073: DATA ACKNOWLEDGEMENT: not supported with class 0");
        
        case 0x20:
            throw new Exception("ISO8073: EXPEDITED DATA ACKNOWLEDGMENT: not supported with class 0");
        
        default:
            // Unknown block type
            iDbType = 0x70;
            break;
        }
        if (GXTNEAProtocol.isNEAReceiptRequired(iDbType, m_TPDULen, buf, index))
        {
            sendISO8073ReceiptToHost();        
        }
        return iDbType;
    }
    
    /**
     * Reads the TPDU size confirmed by the host.
     * @param buf Buffer to get response from.
     * @param index Start position.
     * @param iTPDULen Length of packet.
     */
    private void ISO8073ConnectionConfirm(byte[] buf, int index, int iTPDULen)
    {
		int iCount = 0;
		int iSelector1 = 13, iTPDUSize = 0;

		int iDest1 = buf[index + 6]; // Dest reference
		int iDest2 = buf[index + 7];
		int iSrc1 = buf[index + 8];  // Source reference
		int iSrc2 = buf[index + 9];
		int iClass = buf[index + 10];  // Class

		//Variable part
		for (iCount = 11; iCount < 4 + iTPDULen + 1; iCount++)
		{
			if (buf[index + iCount] == (byte)0xC0)
			{
				iSelector1 = buf[index + iCount + 2];
			}
		}

		iTPDUSize = getISO8073TPDUSize(iSelector1);
		m_TPDUSize = iTPDUSize;
	}
    
    /**
     * Sends receipt to host.
     */
    private void sendISO8073ReceiptToHost()
    {
		// Send the receipt
		byte[] byReceipt = new byte[256];
		buildISO8073Header(byReceipt, 0x0C);
        // Connection info start here:
		byReceipt[4] = 0x02;      // TPDU length
		byReceipt[5] = (byte)0xF0;      // DATA Identifier
		byReceipt[6] = (byte)0x80;      // EOT :LAST

		m_neaProtocol.createNEAACKHeader(byReceipt, 7);
		m_session.protocolHandler.send(byReceipt, 0x0C);
    }
    
    /**
     * Processes data block.
     * @param buf Buffer to get data from.
     * @param index Start position.
     * @param iTPDULen Data package length.
     */
    private void processISO8073Data(byte[] buf, int index, int iTPDULen)
    {
		//neaheader überspringen
	
		int iNEAHeaderPos1 = index + 4 + 3 + iTPDULen - 2;
		int iNEAHeaderPos2 = index + 4 + 3 + iTPDULen - 2 + 1;

		if (buf[iNEAHeaderPos1] == (byte)0xFD && buf[iNEAHeaderPos2] == (byte)0x03)
		{
				m_neaProtocol.saveNEAHeader(buf, index + 4 + 3 + iTPDULen - 2, 15);
		}
        
		if (m_neaProtocol.m_isNEANoMessageType)
		{
			//Skip Prefix Bytes
	
			index = index + 4 + 3 + iTPDULen - 2 + 7;
	
			//NEA Header ohne Message Type, erzeugt vom Host
			//Reset header
			m_neaProtocol.resetNEAHeader();
			m_neaProtocol.m_abyNEAHeader[8] = (byte)'F';
			m_neaProtocol.m_abyNEAHeader[9] = (byte)1;
			m_neaProtocol.m_abyNEAHeader[10] = (byte)0xF6;
			m_neaProtocol.m_abyNEAHeader[11] = (byte)0x10;
		}
        else
		{
			if (buf[iNEAHeaderPos1] == (byte)0xFD && buf[iNEAHeaderPos2] == (byte)0x03)
			{
				if ((m_neaProtocol.m_abyNEAHeader[9] & 1) == 1)
				{
	    			// SBA mode
					index = index + 4 + 3 + iTPDULen - 2 + 6 + 9;
				}
		 	   else
				{
		    	// Wraparound
					index = index + 4 + 3 + iTPDULen - 2 + 11 + 2;
				}
			}
			else /* KDCAFS und Records */
			{
				index = index + 4 + 3 + iTPDULen - 2;
			}
		}
        
        m_dataIndex = index;
	}
    
    protected int getTPDUsize()
    {
        return m_TPDUSize;
    }

    @Override
    protected void terminateCommunicationOnError()
    {
    }
}
