/*
 * Holds the settings of a PrinterConnectionRequest XML element as twelve attributes: eleven
 * strings and one long timeout. Each string getter turns a null or empty field into the ""
 * default, and each setter stores its argument unchanged. Data moves along two paths.
 * writeObjectData and readObjectData exchange named attributes with the xmldatabind handlers and
 * pass each attribute's default along. writeExternal and readExternal write and read the raw
 * fields on a Java object stream by position, so both must keep the same order. equals, hashCode,
 * clone and toString all read through the getters, so each of them treats null and "" alike.
 */
package com.norsaro.applinx.common.message.session.request_element;

import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

/**
 * <PrinterConnectionRequest> carries the parameters for establishing a printer connection:
 * either a printer device name, or a host address and host port.
 * Replay and trace file names may be given as well.
 */
public class PrinterConnectionRequest_Element
    extends com.norsaro.xmldatabind.GXXmlbindAbstractElement 
    implements Externalizable
{
    /**
     * Version tag for Java serialization. readExternal reads fields purely by position, so
     * changing the field order or types means changing both stream methods together.
     */
    private static final long serialVersionUID = 8L;

    /**
     * This is the default for MessageQueue. The getter returns it in place of a null or empty
     * field. writeObjectData and readObjectData pass it to the handler as the attribute's default.
     */
    public static final String ATT_DEF_VALUES_TABLE_MessageQueue = "";
    /**
     * The message queue to be used for this connection.
     * @return String , default value is "".
     */
    public String getMessageQueue() {
        // Null and "" both come back as the default, so callers never get null. For example, after
        // setMessageQueue(null), getMessageQueue() returns "".
        if( m_MessageQueue == null || m_MessageQueue.length() == 0 )
            return ATT_DEF_VALUES_TABLE_MessageQueue;
        return m_MessageQueue;
    }

    /**
     * setter method for attribute MessageQueue
     * @parameter String MessageQueue
     * @return void
     */
    public void setMessageQueue( String MessageQueue ) {
        // Stores the argument as given, null included. Normalisation happens only when the value
        // is read through the getter.
        m_MessageQueue = MessageQueue;
    }

    /**
     * backing ATTRIBUTE
     */
    private String m_MessageQueue = null;

    /**
     * Like every string attribute here, the default is "", so an unset field and a field set to ""
     * cannot be told apart through the getter.
     */
    public static final String ATT_DEF_VALUES_TABLE_MessageLibrary = "";
    /**
     * The message queue library.
     * @return String , default value is "".
     */
    public String getMessageLibrary() {
        if( m_MessageLibrary == null || m_MessageLibrary.length() == 0 )
            return ATT_DEF_VALUES_TABLE_MessageLibrary;
        return m_MessageLibrary;
    }

    /**
     * setter method for attribute MessageLibrary
     * @parameter String MessageLibrary
     * @return void
     */
    public void setMessageLibrary( String MessageLibrary ) {
        m_MessageLibrary = MessageLibrary;
    }

    /**
     * backing ATTRIBUTE
     */
    private String m_MessageLibrary = null;

    /**
     * The string attributes all follow one pattern: a default constant, a getter that maps null or
     * empty to it, a plain setter, and a backing field that starts as null.
     */
    public static final String ATT_DEF_VALUES_TABLE_AssociateDeviceName = "";
    /**
     * the associate device name
     * @return String , default value is "".
     */
    public String getAssociateDeviceName() {
        if( m_AssociateDeviceName == null || m_AssociateDeviceName.length() == 0 )
            return ATT_DEF_VALUES_TABLE_AssociateDeviceName;
        return m_AssociateDeviceName;
    }

    /**
     * setter method for attribute AssociateDeviceName
     * @parameter String AssociateDeviceName
     * @return void
     */
    public void setAssociateDeviceName( String AssociateDeviceName ) {
        m_AssociateDeviceName = AssociateDeviceName;
    }

    /**
     * backing ATTRIBUTE
     */
    private String m_AssociateDeviceName = null;

    /**
     * ReplayFile and TraceFile are only stored, serialised and compared here; nothing in this
     * element opens or checks a file.
     */
    public static final String ATT_DEF_VALUES_TABLE_ReplayFile = "";
    /**
     * name of the replay file
     * @return String , default value is "".
     */
    public String getReplayFile() {
        if( m_ReplayFile == null || m_ReplayFile.length() == 0 )
            return ATT_DEF_VALUES_TABLE_ReplayFile;
        return m_ReplayFile;
    }

    /**
     * setter method for attribute ReplayFile
     * @parameter String ReplayFile
     * @return void
     */
    public void setReplayFile( String ReplayFile ) {
        m_ReplayFile = ReplayFile;
    }

    /**
     * backing ATTRIBUTE
     */
    private String m_ReplayFile = null;

    public static final String ATT_DEF_VALUES_TABLE_TraceFile = "";
    /**
     * name of the trace file
     * @return String , default value is "".
     */
    public String getTraceFile() {
        if( m_TraceFile == null || m_TraceFile.length() == 0 )
            return ATT_DEF_VALUES_TABLE_TraceFile;
        return m_TraceFile;
    }

    /**
     * setter method for attribute TraceFile
     * @parameter String TraceFile
     * @return void
     */
    public void setTraceFile( String TraceFile ) {
        m_TraceFile = TraceFile;
    }

    /**
     * backing ATTRIBUTE
     */
    private String m_TraceFile = null;

    /**
     * HostAddress is stored as given, with no format check on the address or hostname.
     */
    public static final String ATT_DEF_VALUES_TABLE_HostAddress = "";
    /**
     * Host Address or Hostname of the printer connection.
     * @return String , default value is "".
     */
    public String getHostAddress() {
        if( m_HostAddress == null || m_HostAddress.length() == 0 )
            return ATT_DEF_VALUES_TABLE_HostAddress;
        return m_HostAddress;
    }

    /**
     * setter method for attribute HostAddress
     * @parameter String HostAddress
     * @return void
     */
    public void setHostAddress( String HostAddress ) {
        m_HostAddress = HostAddress;
    }

    /**
     * backing ATTRIBUTE
     */
    private String m_HostAddress = null;

    /**
     * The port is kept as a String, not a number. It is never parsed or range-checked here, so a
     * value such as "abc" is stored and serialised as is.
     */
    public static final String ATT_DEF_VALUES_TABLE_HostPort = "";
    /**
     * The port of the printer connection, used together with the Host Address attribute.
     * @return String , default value is "".
     */
    public String getHostPort() {
        if( m_HostPort == null || m_HostPort.length() == 0 )
            return ATT_DEF_VALUES_TABLE_HostPort;
        return m_HostPort;
    }

    /**
     * setter method for attribute HostPort
     * @parameter String HostPort
     * @return void
     */
    public void setHostPort( String HostPort ) {
        m_HostPort = HostPort;
    }

    /**
     * backing ATTRIBUTE
     */
    private String m_HostPort = null;

    /**
     * DeviceName and the HostAddress/HostPort pair are separate attributes. The element does not
     * check that one or the other is filled, so both, either or neither may be set.
     */
    public static final String ATT_DEF_VALUES_TABLE_DeviceName = "";
    /**
     * The printer device name.
     * @return String , default value is "".
     */
    public String getDeviceName() {
        if( m_DeviceName == null || m_DeviceName.length() == 0 )
            return ATT_DEF_VALUES_TABLE_DeviceName;
        return m_DeviceName;
    }

    /**
     * setter method for attribute DeviceName
     * @parameter String DeviceName
     * @return void
     */
    public void setDeviceName( String DeviceName ) {
        m_DeviceName = DeviceName;
    }

    /**
     * backing ATTRIBUTE
     */
    private String m_DeviceName = null;

    /**
     * SecuredUserId and SecuredUserPassword go through the same getter, equals, hashCode, clone,
     * stream and toString paths as every other string attribute.
     */
    public static final String ATT_DEF_VALUES_TABLE_SecuredUserId = "";
    /**
     * user log on name
     * @return String , default value is "".
     */
    public String getSecuredUserId() {
        if( m_SecuredUserId == null || m_SecuredUserId.length() == 0 )
            return ATT_DEF_VALUES_TABLE_SecuredUserId;
        return m_SecuredUserId;
    }

    /**
     * setter method for attribute SecuredUserId
     * @parameter String SecuredUserId
     * @return void
     */
    public void setSecuredUserId( String SecuredUserId ) {
        m_SecuredUserId = SecuredUserId;
    }

    /**
     * backing ATTRIBUTE
     */
    private String m_SecuredUserId = null;

    public static final String ATT_DEF_VALUES_TABLE_SecuredUserPassword = "";
    /**
     * user password
     * @return String , default value is "".
     */
    public String getSecuredUserPassword() {
        if( m_SecuredUserPassword == null || m_SecuredUserPassword.length() == 0 )
            return ATT_DEF_VALUES_TABLE_SecuredUserPassword;
        return m_SecuredUserPassword;
    }

    /**
     * setter method for attribute SecuredUserPassword
     * @parameter String SecuredUserPassword
     * @return void
     */
    public void setSecuredUserPassword( String SecuredUserPassword ) {
        m_SecuredUserPassword = SecuredUserPassword;
    }

    /**
     * backing ATTRIBUTE
     */
    private String m_SecuredUserPassword = null;

    /**
     * Unlike the string attributes, the timeout gets its default in the field initializer. A new
     * element reports -1 before any setter is called.
     */
    public static final long ATT_DEF_VALUES_TABLE_PrinterReadyTimeout = -1;
    /**
     * Timeout while waiting for the printer ready signal.
     * @return long , default value is -1.
     */
    public long getPrinterReadyTimeout() {
        // Returns the raw field with no mapping, so 0, -1 or any other value passes through
        // unchanged.
        return m_PrinterReadyTimeout;
    }

    /**
     * setter method for attribute PrinterReadyTimeout
     * @parameter long PrinterReadyTimeout
     * @return void
     */
    public void setPrinterReadyTimeout( long PrinterReadyTimeout ) {
        m_PrinterReadyTimeout = PrinterReadyTimeout;
    }

    /**
     * backing ATTRIBUTE
     */
    private long m_PrinterReadyTimeout = ATT_DEF_VALUES_TABLE_PrinterReadyTimeout;

    /**
     * DisplaySessionId follows the same null-or-empty to "" rule as the other strings.
     */
    public static final String ATT_DEF_VALUES_TABLE_DisplaySessionId = "";
    /**
     * A session id of an already established display session.
     * @return String , default value is "".
     */
    public String getDisplaySessionId() {
        if( m_DisplaySessionId == null || m_DisplaySessionId.length() == 0 )
            return ATT_DEF_VALUES_TABLE_DisplaySessionId;
        return m_DisplaySessionId;
    }

    /**
     * setter method for attribute DisplaySessionId
     * @parameter String DisplaySessionId
     * @return void
     */
    public void setDisplaySessionId( String DisplaySessionId ) {
        m_DisplaySessionId = DisplaySessionId;
    }

    /**
     * backing ATTRIBUTE
     */
    private String m_DisplaySessionId = null;


    //////////////////////////////////////////////////////////////////////////////////////////
    //
    // boiler plate stuff from here on
    //     
    //////////////////////////////////////////////////////////////////////////////////////////

    static private String m__classname = "PrinterConnectionRequest";
    /**
     * element has no content
     */
    static private Vector m_contentGetMethods = new Vector();


    /**
     * Returns the fixed XML element name PrinterConnectionRequest, which is the class name without
     * its _Element suffix.
     */
    public String ___get_XmlElementName()
    {
        return m__classname;
    }

    // empty default ctor
    public PrinterConnectionRequest_Element() {}
    //
    // debug only ctor randomly filling the attributes
    //          
    public PrinterConnectionRequest_Element( boolean isTest ) {
        // Passing false throws IllegalArgumentException before any field is touched.
        if( ! isTest )
            throw new IllegalArgumentException( "Called debug ctor not in test context!" );
        // Each attribute is filled on its own coin toss, so a test instance may keep any subset of
        // fields at their initial values. Each string length is drawn by nextInt(50).
        com.norsaro.util.GXRandom randomizer = com.norsaro.util.GXRandom.instance();
        if( randomizer.nextBoolean() )
            m_MessageQueue = randomizer.nextPrintableString( randomizer.nextInt(50) );
        if( randomizer.nextBoolean() )
            m_MessageLibrary = randomizer.nextPrintableString( randomizer.nextInt(50) );
        if( randomizer.nextBoolean() )
            m_AssociateDeviceName = randomizer.nextPrintableString( randomizer.nextInt(50) );
        if( randomizer.nextBoolean() )
            m_ReplayFile = randomizer.nextPrintableString( randomizer.nextInt(50) );
        if( randomizer.nextBoolean() )
            m_TraceFile = randomizer.nextPrintableString( randomizer.nextInt(50) );
        if( randomizer.nextBoolean() )
            m_HostAddress = randomizer.nextPrintableString( randomizer.nextInt(50) );
        if( randomizer.nextBoolean() )
            m_HostPort = randomizer.nextPrintableString( randomizer.nextInt(50) );
        if( randomizer.nextBoolean() )
            m_DeviceName = randomizer.nextPrintableString( randomizer.nextInt(50) );
        if( randomizer.nextBoolean() )
            m_SecuredUserId = randomizer.nextPrintableString( randomizer.nextInt(50) );
        if( randomizer.nextBoolean() )
            m_SecuredUserPassword = randomizer.nextPrintableString( randomizer.nextInt(50) );
        // The timeout may take any long value here, negatives included.
        if( randomizer.nextBoolean() )
            m_PrinterReadyTimeout = randomizer.nextLong();
        if( randomizer.nextBoolean() )
            m_DisplaySessionId = randomizer.nextPrintableString( randomizer.nextInt(50) );
    }

    /**
     * The comparison goes through the getters, so a null field equals an empty one. For example,
     * an element with m_MessageQueue null equals one with "". hashCode uses the same getters, so it
     * agrees with this.
     */
    public boolean equals( Object other ) {
    	// The instanceof test also rejects null, so equals(null) returns false.
    	if( ! ( other instanceof PrinterConnectionRequest_Element ) )
        	return false;
    	PrinterConnectionRequest_Element otherElement = (PrinterConnectionRequest_Element)other;
        // The timeout is compared with ==. Every string is compared with equals on the getter
        // results, which are never null, so no null check is needed.
        return    	
        	getMessageQueue().equals( otherElement.getMessageQueue() )	&& 	
        	getMessageLibrary().equals( otherElement.getMessageLibrary() )	&& 	
        	getAssociateDeviceName().equals( otherElement.getAssociateDeviceName() )	&& 	
        	getReplayFile().equals( otherElement.getReplayFile() )	&& 	
        	getTraceFile().equals( otherElement.getTraceFile() )	&& 	
        	getHostAddress().equals( otherElement.getHostAddress() )	&& 	
        	getHostPort().equals( otherElement.getHostPort() )	&& 	
        	getDeviceName().equals( otherElement.getDeviceName() )	&& 	
        	getSecuredUserId().equals( otherElement.getSecuredUserId() )	&& 	
        	getSecuredUserPassword().equals( otherElement.getSecuredUserPassword() )	&&
        	getPrinterReadyTimeout() == otherElement.getPrinterReadyTimeout() && 
        	getDisplaySessionId().equals( otherElement.getDisplaySessionId() );
    }

    /**
     * Folds the same twelve getter values as equals, in the same order, with the multiply-by-31
     * scheme. Because the getters turn null into "", a null field and an empty field give the same
     * hash.
     */
    public int hashCode() {
        int h = getMessageQueue().hashCode();
        h = 31 * h + getMessageLibrary().hashCode();
        h = 31 * h + getAssociateDeviceName().hashCode();
        h = 31 * h + getReplayFile().hashCode();
        h = 31 * h + getTraceFile().hashCode();
        h = 31 * h + getHostAddress().hashCode();
        h = 31 * h + getHostPort().hashCode();
        h = 31 * h + getDeviceName().hashCode();
        h = 31 * h + getSecuredUserId().hashCode();
        h = 31 * h + getSecuredUserPassword().hashCode();
        // Folds the 64-bit timeout into 32 bits by XORing its high and low halves. For example, -1
        // >>> 32 is 0x00000000FFFFFFFF; XOR with -1 gives 0xFFFFFFFF00000000, which casts to int
        // 0.
        h = 31 * h + (int)( getPrinterReadyTimeout() ^ ( getPrinterReadyTimeout() >>> 32 ) );
        h = 31 * h + getDisplaySessionId().hashCode();
        return h;
    }

    /**
     * Builds a new element from the getter values, so a null field in the source becomes "" in the
     * copy. The copy still equals the source. The isDeep flag does not change the result, because
     * every attribute is a String or a long.
     */
    public PrinterConnectionRequest_Element clone( boolean isDeep ) {
        PrinterConnectionRequest_Element out = new PrinterConnectionRequest_Element();
        out.setMessageQueue( getMessageQueue()			 );
        out.setMessageLibrary( getMessageLibrary()			 );
        out.setAssociateDeviceName( getAssociateDeviceName()			 );
        out.setReplayFile( getReplayFile()			 );
        out.setTraceFile( getTraceFile()			 );
        out.setHostAddress( getHostAddress()			 );
        out.setHostPort( getHostPort()			 );
        out.setDeviceName( getDeviceName()			 );
        out.setSecuredUserId( getSecuredUserId()			 );
        out.setSecuredUserPassword( getSecuredUserPassword()			 );
        out.setPrinterReadyTimeout( getPrinterReadyTimeout()			 );
        out.setDisplaySessionId( getDisplaySessionId()			 );
        return out;
    }

    /**
     * Passes the raw fields, which may be null, together with each string default. The timeout is
     * written with no default argument, while readObjectData supplies -1 when reading it.
     */
    public void writeObjectData( GXISerializationHandler h ) throws IOException {
        h.writeStringAttribute( "MessageQueue", m_MessageQueue, ATT_DEF_VALUES_TABLE_MessageQueue );
        h.writeStringAttribute( "MessageLibrary", m_MessageLibrary, ATT_DEF_VALUES_TABLE_MessageLibrary );
        h.writeStringAttribute( "AssociateDeviceName", m_AssociateDeviceName, ATT_DEF_VALUES_TABLE_AssociateDeviceName );
        h.writeStringAttribute( "ReplayFile", m_ReplayFile, ATT_DEF_VALUES_TABLE_ReplayFile );
        h.writeStringAttribute( "TraceFile", m_TraceFile, ATT_DEF_VALUES_TABLE_TraceFile );
        h.writeStringAttribute( "HostAddress", m_HostAddress, ATT_DEF_VALUES_TABLE_HostAddress );
        h.writeStringAttribute( "HostPort", m_HostPort, ATT_DEF_VALUES_TABLE_HostPort );
        h.writeStringAttribute( "DeviceName", m_DeviceName, ATT_DEF_VALUES_TABLE_DeviceName );
        h.writeStringAttribute( "SecuredUserId", m_SecuredUserId, ATT_DEF_VALUES_TABLE_SecuredUserId );
        h.writeStringAttribute( "SecuredUserPassword", m_SecuredUserPassword, ATT_DEF_VALUES_TABLE_SecuredUserPassword );
        h.writeLongAttribute( "PrinterReadyTimeout", m_PrinterReadyTimeout );
        h.writeStringAttribute( "DisplaySessionId", m_DisplaySessionId, ATT_DEF_VALUES_TABLE_DisplaySessionId );
    }
    /**
     * Writes by position: ten strings, then the timeout as a long, then DisplaySessionId.
     * readExternal must read in exactly this order; adding a field to only one of the two shifts
     * every later value.
     */
    public void writeExternal( ObjectOutput outStream ) throws IOException {
         safeWriteString( outStream, m_MessageQueue   );            
         safeWriteString( outStream, m_MessageLibrary   );            
         safeWriteString( outStream, m_AssociateDeviceName   );            
         safeWriteString( outStream, m_ReplayFile   );            
         safeWriteString( outStream, m_TraceFile   );            
         safeWriteString( outStream, m_HostAddress   );            
         safeWriteString( outStream, m_HostPort   );            
         safeWriteString( outStream, m_DeviceName   );            
         safeWriteString( outStream, m_SecuredUserId   );            
         safeWriteString( outStream, m_SecuredUserPassword   );            
         // writeLong here pairs with readLong at the same position in readExternal; a mismatch
         // would make later reads consume the wrong bytes.
         outStream.writeLong( m_PrinterReadyTimeout   );                        
         safeWriteString( outStream, m_DisplaySessionId   );            
    }
    /**
     * Each attribute is read by the same name writeObjectData uses, with its default passed in.
     * For the timeout that default is -1.
     */
    public void readObjectData( GXIDeserializationHandler h ) throws IOException {
        m_MessageQueue = h.readStringAttribute( "MessageQueue", ATT_DEF_VALUES_TABLE_MessageQueue );
        m_MessageLibrary = h.readStringAttribute( "MessageLibrary", ATT_DEF_VALUES_TABLE_MessageLibrary );
        m_AssociateDeviceName = h.readStringAttribute( "AssociateDeviceName", ATT_DEF_VALUES_TABLE_AssociateDeviceName );
        m_ReplayFile = h.readStringAttribute( "ReplayFile", ATT_DEF_VALUES_TABLE_ReplayFile );
        m_TraceFile = h.readStringAttribute( "TraceFile", ATT_DEF_VALUES_TABLE_TraceFile );
        m_HostAddress = h.readStringAttribute( "HostAddress", ATT_DEF_VALUES_TABLE_HostAddress );
        m_HostPort = h.readStringAttribute( "HostPort", ATT_DEF_VALUES_TABLE_HostPort );
        m_DeviceName = h.readStringAttribute( "DeviceName", ATT_DEF_VALUES_TABLE_DeviceName );
        m_SecuredUserId = h.readStringAttribute( "SecuredUserId", ATT_DEF_VALUES_TABLE_SecuredUserId );
        m_SecuredUserPassword = h.readStringAttribute( "SecuredUserPassword", ATT_DEF_VALUES_TABLE_SecuredUserPassword );
        m_PrinterReadyTimeout = h.readLongAttribute( "PrinterReadyTimeout", ATT_DEF_VALUES_TABLE_PrinterReadyTimeout );
        m_DisplaySessionId = h.readStringAttribute( "DisplaySessionId", ATT_DEF_VALUES_TABLE_DisplaySessionId );
    }
    /**
     * Reads back in the writeExternal order, with the readLong between the tenth and eleventh
     * string, matching the writeLong there.
     */
    public void readExternal( ObjectInput inStream ) throws IOException, ClassNotFoundException {
        m_MessageQueue = safeReadString( inStream );             
        m_MessageLibrary = safeReadString( inStream );             
        m_AssociateDeviceName = safeReadString( inStream );             
        m_ReplayFile = safeReadString( inStream );             
        m_TraceFile = safeReadString( inStream );             
        m_HostAddress = safeReadString( inStream );             
        m_HostPort = safeReadString( inStream );             
        m_DeviceName = safeReadString( inStream );             
        m_SecuredUserId = safeReadString( inStream );             
        m_SecuredUserPassword = safeReadString( inStream );             
        m_PrinterReadyTimeout = inStream.readLong( );           
        m_DisplaySessionId = safeReadString( inStream );             
    }
    /**
     * Returns an enumeration over the static content list. Nothing in this class adds to it, so
     * the enumeration is empty: the element carries attributes only.
     */
    public java.util.Enumeration ___getContentGetMethods() {
        return m_contentGetMethods.elements();
    }
    /**
     * Writes one header line indented by depth tabs, then one "name = value" line per attribute
     * indented one tab deeper. For example, depth 1 gives one tab before PrinterConnectionRequest
     * and two before each attribute line.
     */
    public String toString( int depth ) {
        StringBuffer stringBuf = new StringBuffer();
		for( int i = 0; i < depth; i++ )
			stringBuf.append( "\t" );
		stringBuf.append( "PrinterConnectionRequest" + "\n" );
		// Raising the local depth indents every attribute line one level below the header. The
		// caller's value is not affected.
		depth += 1;
		for( int i = 0; i < depth; i++ )
			stringBuf.append( "\t" );
		// Values come from the getters, so an unset string prints as an empty value after " = ".
		stringBuf.append( "MessageQueue" + " = " + getMessageQueue() + "\n" );
		for( int i = 0; i < depth; i++ )
			stringBuf.append( "\t" );
		stringBuf.append( "MessageLibrary" + " = " + getMessageLibrary() + "\n" );
		for( int i = 0; i < depth; i++ )
			stringBuf.append( "\t" );
		stringBuf.append( "AssociateDeviceName" + " = " + getAssociateDeviceName() + "\n" );
		for( int i = 0; i < depth; i++ )
			stringBuf.append( "\t" );
		stringBuf.append( "ReplayFile" + " = " + getReplayFile() + "\n" );
		for( int i = 0; i < depth; i++ )
			stringBuf.append( "\t" );
		stringBuf.append( "TraceFile" + " = " + getTraceFile() + "\n" );
		for( int i = 0; i < depth; i++ )
			stringBuf.append( "\t" );
		stringBuf.append( "HostAddress" + " = " + getHostAddress() + "\n" );
		for( int i = 0; i < depth; i++ )
			stringBuf.append( "\t" );
		stringBuf.append( "HostPort" + " = " + getHostPort() + "\n" );
		for( int i = 0; i < depth; i++ )
			stringBuf.append( "\t" );
		stringBuf.append( "DeviceName" + " = " + getDeviceName() + "\n" );
		for( int i = 0; i < depth; i++ )
			stringBuf.append( "\t" );
		stringBuf.append( "SecuredUserId" + " = " + getSecuredUserId() + "\n" );
		for( int i = 0; i < depth; i++ )
			stringBuf.append( "\t" );
		stringBuf.append( "SecuredUserPassword" + " = " + getSecuredUserPassword() + "\n" );
		for( int i = 0; i < depth; i++ )
			stringBuf.append( "\t" );
		// The timeout prints in decimal, showing -1 when it was never set.
		stringBuf.append( "PrinterReadyTimeout" + " = " + getPrinterReadyTimeout() + "\n" );
		for( int i = 0; i < depth; i++ )
			stringBuf.append( "\t" );
		stringBuf.append( "DisplaySessionId" + " = " + getDisplaySessionId() + "\n" );
        return stringBuf.toString();
    }
}
