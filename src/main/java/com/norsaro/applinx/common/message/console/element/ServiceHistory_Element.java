/*
 * Holds nine numeric counters and timings for a service as a data element, and moves them between
 * object form and two wire forms: named attributes through the xmldatabind handler, and a fixed
 * binary layout through Java's Externalizable stream. Both forms visit the fields in the same
 * order, and each reader has to consume exactly what its matching writer produced. Getters and
 * setters are plain field access, and equals, clone and toString(int) all go through the getters.
 * A test-only constructor fills a random subset of the fields, which suits round-trip checks of
 * the two formats.
 */
package com.norsaro.applinx.common.message.console.element;

import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.Externalizable;

/**
 * Under Externalizable the JVM serializes none of these fields by itself; the state reaches the
 * stream only through writeExternal and readExternal, so a new field must be added to both, at the
 * same position.
 */
public class ServiceHistory_Element extends GXXmlbindAbstractElement implements Externalizable{

 /**
  * Even for an Externalizable class the stream still records and compares this value, so changing
  * it makes previously serialized copies fail to load.
  */
 private static final long serialVersionUID = 2L;

 /**
  * The element name handed to the xmldatabind layer; toString(int) types the same word as its own
  * literal, so renaming one does not rename the other.
  */
 private static String m__classname = "ServiceHistory";

 /**
  * Static, so one Vector is shared by every instance of this class rather than held per object.
  */
 private static java.util.Vector m_contentGetMethods = new java.util.Vector();
 
/**
 * Externalizable deserialization builds the object through a public no-argument constructor before
 * calling readExternal, so this constructor must stay public and parameterless; every field starts
 * at its 0 default.
 */
public ServiceHistory_Element() { 
	
} //ctor.

 /**
  * Reachable only by passing true; a false argument throws before any field is touched.
  */
 public ServiceHistory_Element(boolean __test) {
    if ( !__test ) {
        throw new IllegalArgumentException("Called debug ctor not in test context!");
    }
    
    com.norsaro.util.GXRandom r = com.norsaro.util.GXRandom.instance();
    
        // Each field gets its own independent flip, so any subset of the nine may be randomized
        // while the rest keep 0; for example, flips of true then false give MaxConnections a
        // random value and leave MaxConcurrentSessions at 0. No range is applied to the stored
        // values.
        if (r.nextBoolean()) {
       m_MaxConnections=r.nextInt(); }
        if (r.nextBoolean()) {
       m_MaxConcurrentSessions=r.nextInt(); }
        if (r.nextBoolean()) {
       m_SessionsCount=r.nextInt(); }
        if (r.nextBoolean()) {
       m_ConnectionCount=r.nextInt(); }
        if (r.nextBoolean()) {
       m_PercentOfWaiting=r.nextInt(); }
        if (r.nextBoolean()) {
       // The two wait-time fields are long, so they draw from nextLong, matching the long read and
       // write calls used for them below.
       m_AvgWaitTime=r.nextLong(); }
        if (r.nextBoolean()) {
       m_WaitedCount=r.nextInt(); }
        if (r.nextBoolean()) {
       m_MaxWaitTime=r.nextLong(); }
        if (r.nextBoolean()) {
       m_TimeoutsCount=r.nextInt(); }
    
 }

 
 /**
  * Compares the nine values one by one and returns false at the first difference. A null argument
  * fails the instanceof test and returns false, and an instance of a subclass is accepted when its
  * nine values match.
  */
 public boolean equals(Object __obj) {
    if (!(__obj instanceof com.norsaro.applinx.common.message.console.element.ServiceHistory_Element)) {
     return false;
    } 
    
    com.norsaro.applinx.common.message.console.element.ServiceHistory_Element __objA=(com.norsaro.applinx.common.message.console.element.ServiceHistory_Element)__obj;
    
        if (getMaxConnections()!=__objA.getMaxConnections()) { 
            return false; } 
        if (getMaxConcurrentSessions()!=__objA.getMaxConcurrentSessions()) { 
            return false; } 
        if (getSessionsCount()!=__objA.getSessionsCount()) { 
            return false; } 
        if (getConnectionCount()!=__objA.getConnectionCount()) { 
            return false; } 
        if (getPercentOfWaiting()!=__objA.getPercentOfWaiting()) { 
            return false; } 
        if (getAvgWaitTime()!=__objA.getAvgWaitTime()) { 
            return false; } 
        if (getWaitedCount()!=__objA.getWaitedCount()) { 
            return false; } 
        if (getMaxWaitTime()!=__objA.getMaxWaitTime()) { 
            return false; } 
        if (getTimeoutsCount()!=__objA.getTimeoutsCount()) { 
            return false; } 
    
    return true;
 }

 /**
  * Builds the copy with the no-argument constructor and fills it through the setters; every field
  * is a primitive, so the result is the same whichever value __isDeep holds.
  */
 public com.norsaro.applinx.common.message.console.element.ServiceHistory_Element clone(boolean __isDeep) {
    com.norsaro.applinx.common.message.console.element.ServiceHistory_Element __clonedObj = new com.norsaro.applinx.common.message.console.element.ServiceHistory_Element();
    
     
    __clonedObj.setMaxConnections(getMaxConnections());   
    __clonedObj.setMaxConcurrentSessions(getMaxConcurrentSessions());   
    __clonedObj.setSessionsCount(getSessionsCount());   
    __clonedObj.setConnectionCount(getConnectionCount());   
    __clonedObj.setPercentOfWaiting(getPercentOfWaiting());   
    __clonedObj.setAvgWaitTime(getAvgWaitTime());   
    __clonedObj.setWaitedCount(getWaitedCount());   
    __clonedObj.setMaxWaitTime(getMaxWaitTime());   
    __clonedObj.setTimeoutsCount(getTimeoutsCount());   
   
    
    return __clonedObj;
 }


/**
 * Writes each field as a named attribute: seven through writeIntAttribute, and the two wait times
 * through writeLongAttribute to match their Java type. The names here must match the ones
 * readObjectData asks for, or a value read back will not pair with the one written.
 */
public void writeObjectData(
		com.norsaro.xmldatabind.GXISerializationHandler __h
	) throws java.io.IOException {

 	        __h.writeIntAttribute(
            "MaxConnections",
            m_MaxConnections);
	        __h.writeIntAttribute(
            "MaxConcurrentSessions",
            m_MaxConcurrentSessions);
	        __h.writeIntAttribute(
            "SessionsCount",
            m_SessionsCount);
	        __h.writeIntAttribute(
            "ConnectionCount",
            m_ConnectionCount);
	        __h.writeIntAttribute(
            "PercentOfWaiting",
            m_PercentOfWaiting);
	        // AvgWaitTime is a long, so it uses the long writer; the int variant would need a
	        // narrowing cast.
	        __h.writeLongAttribute(
            "AvgWaitTime",
            m_AvgWaitTime);
	        __h.writeIntAttribute(
            "WaitedCount",
            m_WaitedCount);
	        __h.writeLongAttribute(
            "MaxWaitTime",
            m_MaxWaitTime);
	        __h.writeIntAttribute(
            "TimeoutsCount",
            m_TimeoutsCount);
	 }//writeObjectData
	
    /**
     * Writes a 44-byte body with no names or tags: five ints (20 bytes), a long (8), an int (4), a
     * long (8) and an int (4). readExternal decodes by position alone, so reordering a line or
     * changing a type here must be mirrored there, or values land in the wrong fields.
     */
    public void writeExternal(java.io.ObjectOutput __stream) throws java.io.IOException  {

        __stream.writeInt(m_MaxConnections);
        __stream.writeInt(m_MaxConcurrentSessions);
        __stream.writeInt(m_SessionsCount);
        __stream.writeInt(m_ConnectionCount);
        __stream.writeInt(m_PercentOfWaiting);
        __stream.writeLong(m_AvgWaitTime);
        __stream.writeInt(m_WaitedCount);
        __stream.writeLong(m_MaxWaitTime);
        __stream.writeInt(m_TimeoutsCount);
    }


/**
 * Reads each attribute by the same name writeObjectData used, and passes the matching
 * ATT_DEF_VALUES_TABLE constant as the second argument; that constant is 0 for every field here.
 */
public void readObjectData(
		com.norsaro.xmldatabind.GXIDeserializationHandler h
	) throws java.io.IOException {

 		m_MaxConnections=h.readIntAttribute(
           "MaxConnections",
           ATT_DEF_VALUES_TABLE_MaxConnections );
 		m_MaxConcurrentSessions=h.readIntAttribute(
           "MaxConcurrentSessions",
           ATT_DEF_VALUES_TABLE_MaxConcurrentSessions );
 		m_SessionsCount=h.readIntAttribute(
           "SessionsCount",
           ATT_DEF_VALUES_TABLE_SessionsCount );
 		m_ConnectionCount=h.readIntAttribute(
           "ConnectionCount",
           ATT_DEF_VALUES_TABLE_ConnectionCount );
 		m_PercentOfWaiting=h.readIntAttribute(
           "PercentOfWaiting",
           ATT_DEF_VALUES_TABLE_PercentOfWaiting );
 		m_AvgWaitTime=h.readLongAttribute(
           "AvgWaitTime",
           ATT_DEF_VALUES_TABLE_AvgWaitTime );
 		m_WaitedCount=h.readIntAttribute(
           "WaitedCount",
           ATT_DEF_VALUES_TABLE_WaitedCount );
 		m_MaxWaitTime=h.readLongAttribute(
           "MaxWaitTime",
           ATT_DEF_VALUES_TABLE_MaxWaitTime );
 		m_TimeoutsCount=h.readIntAttribute(
           "TimeoutsCount",
           ATT_DEF_VALUES_TABLE_TimeoutsCount );
	 }//readObjectData
	
    /**
     * Reads back in exactly the order and widths writeExternal used. A stream that ends before the
     * 44 bytes are read makes a read call throw an IOException, and the fields assigned before
     * that point keep their new values.
     */
    public void readExternal(java.io.ObjectInput  __stream) throws java.io.IOException, ClassNotFoundException {

        m_MaxConnections = __stream.readInt();
        m_MaxConcurrentSessions = __stream.readInt();
        m_SessionsCount = __stream.readInt();
        m_ConnectionCount = __stream.readInt();
        m_PercentOfWaiting = __stream.readInt();
        m_AvgWaitTime = __stream.readLong();
        m_WaitedCount = __stream.readInt();
        m_MaxWaitTime = __stream.readLong();
        m_TimeoutsCount = __stream.readInt();
    }
    
    /**
     * Indents the header by depth tabs and each field line by one tab more. For depth 1 on a fresh
     * element the output starts "\tServiceHistory\n\t\tMaxConnections = 0\n"; depth 0 gives an
     * unindented header and one tab per field line.
     */
    public String toString(int depth) {
        StringBuffer stringBuf = new StringBuffer();
        for(int i=0; i<depth; i++) stringBuf.append("\t");
        stringBuf.append("ServiceHistory\n");
        // Incremented once so every field line sits one level below the header; depth is a
        // parameter, so only this call's copy changes.
        depth++;
    for(int i=0; i<depth; i++) stringBuf.append("\t");
    stringBuf.append("MaxConnections = " + getMaxConnections() + "\n");
    for(int i=0; i<depth; i++) stringBuf.append("\t");
    stringBuf.append("MaxConcurrentSessions = " + getMaxConcurrentSessions() + "\n");
    for(int i=0; i<depth; i++) stringBuf.append("\t");
    stringBuf.append("SessionsCount = " + getSessionsCount() + "\n");
    for(int i=0; i<depth; i++) stringBuf.append("\t");
    stringBuf.append("ConnectionCount = " + getConnectionCount() + "\n");
    for(int i=0; i<depth; i++) stringBuf.append("\t");
    stringBuf.append("PercentOfWaiting = " + getPercentOfWaiting() + "\n");
    for(int i=0; i<depth; i++) stringBuf.append("\t");
    stringBuf.append("AvgWaitTime = " + getAvgWaitTime() + "\n");
    for(int i=0; i<depth; i++) stringBuf.append("\t");
    stringBuf.append("WaitedCount = " + getWaitedCount() + "\n");
    for(int i=0; i<depth; i++) stringBuf.append("\t");
    stringBuf.append("MaxWaitTime = " + getMaxWaitTime() + "\n");
    for(int i=0; i<depth; i++) stringBuf.append("\t");
    stringBuf.append("TimeoutsCount = " + getTimeoutsCount() + "\n");
        return stringBuf.toString();
    }
    
            /**
        *
        *        ATTRIBUTE: MaxConnections
        *
        */
       
       private int m_MaxConnections=0;
    /**
       *
       *        ATTRIBUTE default value identifier definition:
       *             MaxConnections
       *
    */
    public static final int ATT_DEF_VALUES_TABLE_MaxConnections=0;
    
                            
    /**
       *
       *        Get for attribute: MaxConnections.
       *
    */
	public int getMaxConnections() {
	    return m_MaxConnections;
	}
	
		
	/**
       *
       *        Set for attribute: MaxConnections.
       *
    */
	public void setMaxConnections(int MaxConnections) {
	    m_MaxConnections=MaxConnections;
	}
	
	        /**
        *
        *        ATTRIBUTE: MaxConcurrentSessions
        *
        */
       
       private int m_MaxConcurrentSessions=0;
    /**
       *
       *        ATTRIBUTE default value identifier definition:
       *             MaxConcurrentSessions
       *
    */
    public static final int ATT_DEF_VALUES_TABLE_MaxConcurrentSessions=0;
    
                                                                
    /**
       *
       *        Get for attribute: MaxConcurrentSessions.
       *
    */
	public int getMaxConcurrentSessions() {
	    return m_MaxConcurrentSessions;
	}
	
		
	/**
       *
       *        Set for attribute: MaxConcurrentSessions.
       *
    */
	public void setMaxConcurrentSessions(int MaxConcurrentSessions) {
	    m_MaxConcurrentSessions=MaxConcurrentSessions;
	}
	
	        /**
        *
        *        ATTRIBUTE: SessionsCount
        *
        */
       
       private int m_SessionsCount=0;
    /**
       *
       *        ATTRIBUTE default value identifier definition:
       *             SessionsCount
       *
    */
    public static final int ATT_DEF_VALUES_TABLE_SessionsCount=0;
    
                                                                
    /**
       *
       *        Get for attribute: SessionsCount.
       *
    */
	public int getSessionsCount() {
	    return m_SessionsCount;
	}
	
		
	/**
       *
       *        Set for attribute: SessionsCount.
       *
    */
	public void setSessionsCount(int SessionsCount) {
	    m_SessionsCount=SessionsCount;
	}
	
	        /**
        *
        *        ATTRIBUTE: ConnectionCount
        *
        */
       
       private int m_ConnectionCount=0;
    /**
       *
       *        ATTRIBUTE default value identifier definition:
       *             ConnectionCount
       *
    */
    public static final int ATT_DEF_VALUES_TABLE_ConnectionCount=0;
    
                                    
    /**
       *
       *        Get for attribute: ConnectionCount.
       *
    */
	public int getConnectionCount() {
	    return m_ConnectionCount;
	}
	
		
	/**
       *
       *        Set for attribute: ConnectionCount.
       *
    */
	public void setConnectionCount(int ConnectionCount) {
	    m_ConnectionCount=ConnectionCount;
	}
	
	        /**
        *
        *        ATTRIBUTE: PercentOfWaiting
        *
        */
       
       private int m_PercentOfWaiting=0;
    /**
       *
       *        ATTRIBUTE default value identifier definition:
       *             PercentOfWaiting
       *
    */
    public static final int ATT_DEF_VALUES_TABLE_PercentOfWaiting=0;
    
                                                                
    /**
       *
       *        Get for attribute: PercentOfWaiting.
       *
    */
	public int getPercentOfWaiting() {
	    return m_PercentOfWaiting;
	}
	
		
	/**
       *
       *        Set for attribute: PercentOfWaiting.
       *
    */
	public void setPercentOfWaiting(int PercentOfWaiting) {
	    m_PercentOfWaiting=PercentOfWaiting;
	}
	
	        /**
        *
        *        ATTRIBUTE: AvgWaitTime
        *
        */
       
       private long m_AvgWaitTime=0L;
    /**
       *
       *        ATTRIBUTE default value identifier definition:
       *             AvgWaitTime
       *
    */
    public static final long ATT_DEF_VALUES_TABLE_AvgWaitTime=0L;
    
                            
    /**
       *
       *        Get for attribute: AvgWaitTime.
       *
    */
	public long getAvgWaitTime() {
	    return m_AvgWaitTime;
	}
	
		
	/**
       *
       *        Set for attribute: AvgWaitTime.
       *
    */
	public void setAvgWaitTime(long AvgWaitTime) {
	    m_AvgWaitTime=AvgWaitTime;
	}
	
	        /**
        *
        *        ATTRIBUTE: WaitedCount
        *
        */
       
       private int m_WaitedCount=0;
    /**
       *
       *        ATTRIBUTE default value identifier definition:
       *             WaitedCount
       *
    */
    public static final int ATT_DEF_VALUES_TABLE_WaitedCount=0;
    
                            
    /**
       *
       *        Get for attribute: WaitedCount.
       *
    */
	public int getWaitedCount() {
	    return m_WaitedCount;
	}
	
		
	/**
       *
       *        Set for attribute: WaitedCount.
       *
    */
	public void setWaitedCount(int WaitedCount) {
	    m_WaitedCount=WaitedCount;
	}
	
	        /**
        *
        *        ATTRIBUTE: MaxWaitTime
        *
        */
       
       private long m_MaxWaitTime=0L;
    /**
       *
       *        ATTRIBUTE default value identifier definition:
       *             MaxWaitTime
       *
    */
    public static final long ATT_DEF_VALUES_TABLE_MaxWaitTime=0L;
    
                            
    /**
       *
       *        Get for attribute: MaxWaitTime.
       *
    */
	public long getMaxWaitTime() {
	    return m_MaxWaitTime;
	}
	
		
	/**
       *
       *        Set for attribute: MaxWaitTime.
       *
    */
	public void setMaxWaitTime(long MaxWaitTime) {
	    m_MaxWaitTime=MaxWaitTime;
	}
	
	        /**
        *
        *        ATTRIBUTE: TimeoutsCount
        *
        */
       
       private int m_TimeoutsCount=0;
    /**
       *
       *        ATTRIBUTE default value identifier definition:
       *             TimeoutsCount
       *
    */
    public static final int ATT_DEF_VALUES_TABLE_TimeoutsCount=0;
    
                                    
    /**
       *
       *        Get for attribute: TimeoutsCount.
       *
    */
	public int getTimeoutsCount() {
	    return m_TimeoutsCount;
	}
	
		
	/**
       *
       *        Set for attribute: TimeoutsCount.
       *
    */
	public void setTimeoutsCount(int TimeoutsCount) {
	    m_TimeoutsCount=TimeoutsCount;
	}
	
			
 /**
  * Returns the static name, the same for every instance.
  */
 public String ___get_XmlElementName() {
 	return m__classname;
 }

 /**
  * Each call returns a new Enumeration over the class-wide Vector, so every instance sees the same
  * contents.
  */
 public java.util.Enumeration ___getContentGetMethods() {
	 return m_contentGetMethods.elements();
 }

} //class end
