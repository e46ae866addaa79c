/*
 * Holds a service's status code, the time of its last status change and eight per-state counts,
 * and converts them between object form, named xmldatabind attributes and a fixed Externalizable
 * binary layout. The writer and reader of each form walk the ten fields in the same order, so each
 * pair has to be kept in step. Status is a plain int: seven constants name the values 0 through 6,
 * and the setter and both readers store whatever int they are given. The test constructor fills a
 * random subset of fields and draws Status only from the seven constants.
 */
package com.norsaro.applinx.common.message.console.element;

import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.Externalizable;

/**
 * Default serialization writes none of these fields; writeExternal and readExternal alone carry
 * the ten values.
 */
public class ServiceState_Element extends GXXmlbindAbstractElement implements Externalizable{

 /**
  * Compared when a serialized copy is read back, so changing it rejects older streams even though
  * the body layout is written by hand.
  */
 private static final long serialVersionUID = 2L;

 /**
  * Returned by ___get_XmlElementName; toString(int) prints its own literal copy of the same word.
  */
 private static String m__classname = "ServiceState";

 /**
  * A single Vector shared by all instances of this class.
  */
 private static java.util.Vector m_contentGetMethods = new java.util.Vector();
 
/**
 * Externalizable instantiates through a public no-argument constructor before readExternal fills
 * the fields; every field starts at 0, which for Status equals ATT_Status_ACTIVE.
 */
public ServiceState_Element() { 
	
} //ctor.

 /**
  * Callable only with true; false throws IllegalArgumentException before any random draw.
  */
 public ServiceState_Element(boolean __test) {
    if ( !__test ) {
        throw new IllegalArgumentException("Called debug ctor not in test context!");
    }
    
    com.norsaro.util.GXRandom r = com.norsaro.util.GXRandom.instance();
    
        // Status is randomized only when this first flip is true; otherwise it stays 0, the ACTIVE
        // code.
        if (r.nextBoolean()) { 
       // Each case stores the constant whose value is one less than variety; for example, variety
       // 4 stores ATT_Status_SUSPENDED, which is 3. A variety that matches no case leaves Status
       // at 0.
       final int variety=r.nextInt(7)+1;
        switch (variety) {
        case 1: 
    		 /**
             *        Status attribute constant for ACTIVE 
             */
		
    		m_Status=ATT_Status_ACTIVE;
    // Every case ends in break; without it a draw would fall through the later cases and always
    // finish on ATT_Status_STOPPING.
    break;
        case 2: 
    		 /**
             *        Status attribute constant for STOPPED 
             */
		
    		m_Status=ATT_Status_STOPPED;
    break;
        case 3: 
    		 /**
             *        Status attribute constant for INITIALIZING 
             */
		
    		m_Status=ATT_Status_INITIALIZING;
    break;
        case 4: 
    		 /**
             *        Status attribute constant for SUSPENDED 
             */
		
    		m_Status=ATT_Status_SUSPENDED;
    break;
        case 5: 
    		 /**
             *        Status attribute constant for STANDBY 
             */
		
    		m_Status=ATT_Status_STANDBY;
    break;
        case 6: 
    		 /**
             *        Status attribute constant for NOT_STARTED 
             */
		
    		m_Status=ATT_Status_NOT_STARTED;
    break;
        case 7: 
    		 /**
             *        Status attribute constant for STOPPING 
             */
		
    		m_Status=ATT_Status_STOPPING;
    break;
            
            }
        }
        // Each remaining field gets its own independent flip: StatusChanged takes a long draw and
        // the eight counts take int draws, with no range applied.
        if (r.nextBoolean()) {
       m_StatusChanged=r.nextLong(); }
        if (r.nextBoolean()) {
       m_NumOfReady=r.nextInt(); }
        if (r.nextBoolean()) {
       m_NumOfActive=r.nextInt(); }
        if (r.nextBoolean()) {
       m_NumOfInitializing=r.nextInt(); }
        if (r.nextBoolean()) {
       m_NumOfBroken=r.nextInt(); }
        if (r.nextBoolean()) {
       m_NumOfRecycling=r.nextInt(); }
        if (r.nextBoolean()) {
       m_NumOfKeepalive=r.nextInt(); }
        if (r.nextBoolean()) {
       m_NumOfTerminating=r.nextInt(); }
        if (r.nextBoolean()) {
       m_NumOfWaiting=r.nextInt(); }
    
 }

 
 /**
  * Compares Status first and then the other nine values, returning false at the first mismatch;
  * null fails instanceof and yields false. Two elements with the same status but one differing
  * count are unequal.
  */
 public boolean equals(Object __obj) {
    if (!(__obj instanceof com.norsaro.applinx.common.message.console.element.ServiceState_Element)) {
     return false;
    } 
    
    com.norsaro.applinx.common.message.console.element.ServiceState_Element __objA=(com.norsaro.applinx.common.message.console.element.ServiceState_Element)__obj;
    
        if (getStatus()!=__objA.getStatus()) { 
            return false; } 
        if (getStatusChanged()!=__objA.getStatusChanged()) { 
            return false; } 
        if (getNumOfReady()!=__objA.getNumOfReady()) { 
            return false; } 
        if (getNumOfActive()!=__objA.getNumOfActive()) { 
            return false; } 
        if (getNumOfInitializing()!=__objA.getNumOfInitializing()) { 
            return false; } 
        if (getNumOfBroken()!=__objA.getNumOfBroken()) { 
            return false; } 
        if (getNumOfRecycling()!=__objA.getNumOfRecycling()) { 
            return false; } 
        if (getNumOfKeepalive()!=__objA.getNumOfKeepalive()) { 
            return false; } 
        if (getNumOfTerminating()!=__objA.getNumOfTerminating()) { 
            return false; } 
        if (getNumOfWaiting()!=__objA.getNumOfWaiting()) { 
            return false; } 
    
    return true;
 }

 /**
  * Copies through the setters into a new element made by the no-argument constructor; all ten
  * fields are primitives, so __isDeep has no bearing on the result.
  */
 public com.norsaro.applinx.common.message.console.element.ServiceState_Element clone(boolean __isDeep) {
    com.norsaro.applinx.common.message.console.element.ServiceState_Element __clonedObj = new com.norsaro.applinx.common.message.console.element.ServiceState_Element();
    
     
    __clonedObj.setStatus(getStatus());   
    __clonedObj.setStatusChanged(getStatusChanged());   
    __clonedObj.setNumOfReady(getNumOfReady());   
    __clonedObj.setNumOfActive(getNumOfActive());   
    __clonedObj.setNumOfInitializing(getNumOfInitializing());   
    __clonedObj.setNumOfBroken(getNumOfBroken());   
    __clonedObj.setNumOfRecycling(getNumOfRecycling());   
    __clonedObj.setNumOfKeepalive(getNumOfKeepalive());   
    __clonedObj.setNumOfTerminating(getNumOfTerminating());   
    __clonedObj.setNumOfWaiting(getNumOfWaiting());   
   
    
    return __clonedObj;
 }


/**
 * Emits ten named attributes in field order: Status and the eight counts through
 * writeIntAttribute, StatusChanged through writeLongAttribute. Status goes out as its raw int
 * code, not as the constant's name.
 */
public void writeObjectData(
		com.norsaro.xmldatabind.GXISerializationHandler __h
	) throws java.io.IOException {

 	        __h.writeIntAttribute(
            "Status",
            m_Status);
	        // StatusChanged is the only long field, so it alone uses the long writer;
	        // readObjectData reads it with readLongAttribute to match.
	        __h.writeLongAttribute(
            "StatusChanged",
            m_StatusChanged);
	        __h.writeIntAttribute(
            "NumOfReady",
            m_NumOfReady);
	        __h.writeIntAttribute(
            "NumOfActive",
            m_NumOfActive);
	        __h.writeIntAttribute(
            "NumOfInitializing",
            m_NumOfInitializing);
	        __h.writeIntAttribute(
            "NumOfBroken",
            m_NumOfBroken);
	        __h.writeIntAttribute(
            "NumOfRecycling",
            m_NumOfRecycling);
	        __h.writeIntAttribute(
            "NumOfKeepalive",
            m_NumOfKeepalive);
	        __h.writeIntAttribute(
            "NumOfTerminating",
            m_NumOfTerminating);
	        __h.writeIntAttribute(
            "NumOfWaiting",
            m_NumOfWaiting);
	 }//writeObjectData
	
    /**
     * Produces a 44-byte body by position only: Status int (4 bytes), StatusChanged long (8), then
     * eight ints (32). readExternal decodes by the same offsets, so a new field or a changed type
     * must be added to both at the same place; reordering two ints would put their values into
     * each other's fields without any error.
     */
    public void writeExternal(java.io.ObjectOutput __stream) throws java.io.IOException  {

        __stream.writeInt(m_Status);
        __stream.writeLong(m_StatusChanged);
        __stream.writeInt(m_NumOfReady);
        __stream.writeInt(m_NumOfActive);
        __stream.writeInt(m_NumOfInitializing);
        __stream.writeInt(m_NumOfBroken);
        __stream.writeInt(m_NumOfRecycling);
        __stream.writeInt(m_NumOfKeepalive);
        __stream.writeInt(m_NumOfTerminating);
        __stream.writeInt(m_NumOfWaiting);
    }


/**
 * Asks the handler for each attribute by the name writeObjectData used, passing the field's
 * ATT_DEF_VALUES_TABLE constant as the second argument; for Status that constant is 0, the same
 * value as ATT_Status_ACTIVE.
 */
public void readObjectData(
		com.norsaro.xmldatabind.GXIDeserializationHandler h
	) throws java.io.IOException {

 		// Stores whatever int comes back, without checking it against the seven Status constants.
 		m_Status=h.readIntAttribute(
           "Status",
           ATT_DEF_VALUES_TABLE_Status );
 		m_StatusChanged=h.readLongAttribute(
           "StatusChanged",
           ATT_DEF_VALUES_TABLE_StatusChanged );
 		m_NumOfReady=h.readIntAttribute(
           "NumOfReady",
           ATT_DEF_VALUES_TABLE_NumOfReady );
 		m_NumOfActive=h.readIntAttribute(
           "NumOfActive",
           ATT_DEF_VALUES_TABLE_NumOfActive );
 		m_NumOfInitializing=h.readIntAttribute(
           "NumOfInitializing",
           ATT_DEF_VALUES_TABLE_NumOfInitializing );
 		m_NumOfBroken=h.readIntAttribute(
           "NumOfBroken",
           ATT_DEF_VALUES_TABLE_NumOfBroken );
 		m_NumOfRecycling=h.readIntAttribute(
           "NumOfRecycling",
           ATT_DEF_VALUES_TABLE_NumOfRecycling );
 		m_NumOfKeepalive=h.readIntAttribute(
           "NumOfKeepalive",
           ATT_DEF_VALUES_TABLE_NumOfKeepalive );
 		m_NumOfTerminating=h.readIntAttribute(
           "NumOfTerminating",
           ATT_DEF_VALUES_TABLE_NumOfTerminating );
 		m_NumOfWaiting=h.readIntAttribute(
           "NumOfWaiting",
           ATT_DEF_VALUES_TABLE_NumOfWaiting );
	 }//readObjectData
	
    /**
     * Mirrors writeExternal field for field; if the stream runs out partway, a read call throws an
     * IOException and the fields read before that point are already overwritten.
     */
    public void readExternal(java.io.ObjectInput  __stream) throws java.io.IOException, ClassNotFoundException {

        m_Status = __stream.readInt();
        m_StatusChanged = __stream.readLong();
        m_NumOfReady = __stream.readInt();
        m_NumOfActive = __stream.readInt();
        m_NumOfInitializing = __stream.readInt();
        m_NumOfBroken = __stream.readInt();
        m_NumOfRecycling = __stream.readInt();
        m_NumOfKeepalive = __stream.readInt();
        m_NumOfTerminating = __stream.readInt();
        m_NumOfWaiting = __stream.readInt();
    }
    
    /**
     * Puts the header at depth tabs and each field one tab deeper; with depth 0 on a fresh element
     * the first lines are "ServiceState\n\tStatus = 0\n". Status prints as its number, so ACTIVE
     * appears as 0 and STOPPING as 6.
     */
    public String toString(int depth) {
        StringBuffer stringBuf = new StringBuffer();
        for(int i=0; i<depth; i++) stringBuf.append("\t");
        stringBuf.append("ServiceState\n");
        // depth is a parameter, so the increment changes only this call's copy.
        depth++;
    for(int i=0; i<depth; i++) stringBuf.append("\t");
    stringBuf.append("Status = " + getStatus() + "\n");
    for(int i=0; i<depth; i++) stringBuf.append("\t");
    stringBuf.append("StatusChanged = " + getStatusChanged() + "\n");
    for(int i=0; i<depth; i++) stringBuf.append("\t");
    stringBuf.append("NumOfReady = " + getNumOfReady() + "\n");
    for(int i=0; i<depth; i++) stringBuf.append("\t");
    stringBuf.append("NumOfActive = " + getNumOfActive() + "\n");
    for(int i=0; i<depth; i++) stringBuf.append("\t");
    stringBuf.append("NumOfInitializing = " + getNumOfInitializing() + "\n");
    for(int i=0; i<depth; i++) stringBuf.append("\t");
    stringBuf.append("NumOfBroken = " + getNumOfBroken() + "\n");
    for(int i=0; i<depth; i++) stringBuf.append("\t");
    stringBuf.append("NumOfRecycling = " + getNumOfRecycling() + "\n");
    for(int i=0; i<depth; i++) stringBuf.append("\t");
    stringBuf.append("NumOfKeepalive = " + getNumOfKeepalive() + "\n");
    for(int i=0; i<depth; i++) stringBuf.append("\t");
    stringBuf.append("NumOfTerminating = " + getNumOfTerminating() + "\n");
    for(int i=0; i<depth; i++) stringBuf.append("\t");
    stringBuf.append("NumOfWaiting = " + getNumOfWaiting() + "\n");
        return stringBuf.toString();
    }
    
            /**
        *
        *        ATTRIBUTE: Status
        *
        */
       
       private int m_Status=0;

	
 		 /**
       *        Status attribute constant for ACTIVE 
       */
		public static final int ATT_Status_ACTIVE=0;
	
 		 /**
       *        Status attribute constant for STOPPED 
       */
		public static final int ATT_Status_STOPPED=1;
	
 		 /**
       *        Status attribute constant for INITIALIZING 
       */
		public static final int ATT_Status_INITIALIZING=2;
	
 		 /**
       *        Status attribute constant for SUSPENDED 
       */
		public static final int ATT_Status_SUSPENDED=3;
	
 		 /**
       *        Status attribute constant for STANDBY 
       */
		public static final int ATT_Status_STANDBY=4;
	
 		 /**
       *        Status attribute constant for NOT_STARTED 
       */
		public static final int ATT_Status_NOT_STARTED=5;
	
 		 /**
       *        Status attribute constant for STOPPING 
       */
		public static final int ATT_Status_STOPPING=6;
	
    /**
       *
       *        ATTRIBUTE default value identifier definition:
       *             Status
       *
    */
    public static final int ATT_DEF_VALUES_TABLE_Status=0;
    
                                    
    /**
       *
       *        Get for attribute: Status.
       *
    */
	public int getStatus() {
	    // Returns the raw int code, which matches one of the ATT_Status_ constants only if such a
	    // value was stored.
	    return m_Status;
	}
	
		
	/**
       *
       *        Set for attribute: Status.
       *
    */
	public void setStatus(int Status) {
	    // Stores any int, including values outside 0 to 6, without a check.
	    m_Status=Status;
	}
	
	        /**
        *
        *        ATTRIBUTE: StatusChanged
        *
        */
       
       private long m_StatusChanged=0L;
    /**
       *
       *        ATTRIBUTE default value identifier definition:
       *             StatusChanged
       *
    */
    public static final long ATT_DEF_VALUES_TABLE_StatusChanged=0L;
    
                            
    /**
       *
       *        Get for attribute: StatusChanged.
       *
    */
	public long getStatusChanged() {
	    return m_StatusChanged;
	}
	
		
	/**
       *
       *        Set for attribute: StatusChanged.
       *
    */
	public void setStatusChanged(long StatusChanged) {
	    m_StatusChanged=StatusChanged;
	}
	
	        /**
        *
        *        ATTRIBUTE: NumOfReady
        *
        */
       
       private int m_NumOfReady=0;
    /**
       *
       *        ATTRIBUTE default value identifier definition:
       *             NumOfReady
       *
    */
    public static final int ATT_DEF_VALUES_TABLE_NumOfReady=0;
    
                            
    /**
       *
       *        Get for attribute: NumOfReady.
       *
    */
	public int getNumOfReady() {
	    return m_NumOfReady;
	}
	
		
	/**
       *
       *        Set for attribute: NumOfReady.
       *
    */
	public void setNumOfReady(int NumOfReady) {
	    m_NumOfReady=NumOfReady;
	}
	
	        /**
        *
        *        ATTRIBUTE: NumOfActive
        *
        */
       
       private int m_NumOfActive=0;
    /**
       *
       *        ATTRIBUTE default value identifier definition:
       *             NumOfActive
       *
    */
    public static final int ATT_DEF_VALUES_TABLE_NumOfActive=0;
    
                            
    /**
       *
       *        Get for attribute: NumOfActive.
       *
    */
	public int getNumOfActive() {
	    return m_NumOfActive;
	}
	
		
	/**
       *
       *        Set for attribute: NumOfActive.
       *
    */
	public void setNumOfActive(int NumOfActive) {
	    m_NumOfActive=NumOfActive;
	}
	
	        /**
        *
        *        ATTRIBUTE: NumOfInitializing
        *
        */
       
       private int m_NumOfInitializing=0;
    /**
       *
       *        ATTRIBUTE default value identifier definition:
       *             NumOfInitializing
       *
    */
    public static final int ATT_DEF_VALUES_TABLE_NumOfInitializing=0;
    
                                    
    /**
       *
       *        Get for attribute: NumOfInitializing.
       *
    */
	public int getNumOfInitializing() {
	    return m_NumOfInitializing;
	}
	
		
	/**
       *
       *        Set for attribute: NumOfInitializing.
       *
    */
	public void setNumOfInitializing(int NumOfInitializing) {
	    m_NumOfInitializing=NumOfInitializing;
	}
	
	        /**
        *
        *        ATTRIBUTE: NumOfBroken
        *
        */
       
       private int m_NumOfBroken=0;
    /**
       *
       *        ATTRIBUTE default value identifier definition:
       *             NumOfBroken
       *
    */
    public static final int ATT_DEF_VALUES_TABLE_NumOfBroken=0;
    
                            
    /**
       *
       *        Get for attribute: NumOfBroken.
       *
    */
	public int getNumOfBroken() {
	    return m_NumOfBroken;
	}
	
		
	/**
       *
       *        Set for attribute: NumOfBroken.
       *
    */
	public void setNumOfBroken(int NumOfBroken) {
	    m_NumOfBroken=NumOfBroken;
	}
	
	        /**
        *
        *        ATTRIBUTE: NumOfRecycling
        *
        */
       
       private int m_NumOfRecycling=0;
    /**
       *
       *        ATTRIBUTE default value identifier definition:
       *             NumOfRecycling
       *
    */
    public static final int ATT_DEF_VALUES_TABLE_NumOfRecycling=0;
    
                                    
    /**
       *
       *        Get for attribute: NumOfRecycling.
       *
    */
	public int getNumOfRecycling() {
	    return m_NumOfRecycling;
	}
	
		
	/**
       *
       *        Set for attribute: NumOfRecycling.
       *
    */
	public void setNumOfRecycling(int NumOfRecycling) {
	    m_NumOfRecycling=NumOfRecycling;
	}
	
	        /**
        *
        *        ATTRIBUTE: NumOfKeepalive
        *
        */
       
       private int m_NumOfKeepalive=0;
    /**
       *
       *        ATTRIBUTE default value identifier definition:
       *             NumOfKeepalive
       *
    */
    public static final int ATT_DEF_VALUES_TABLE_NumOfKeepalive=0;
    
                                    
    /**
       *
       *        Get for attribute: NumOfKeepalive.
       *
    */
	public int getNumOfKeepalive() {
	    return m_NumOfKeepalive;
	}
	
		
	/**
       *
       *        Set for attribute: NumOfKeepalive.
       *
    */
	public void setNumOfKeepalive(int NumOfKeepalive) {
	    m_NumOfKeepalive=NumOfKeepalive;
	}
	
	        /**
        *
        *        ATTRIBUTE: NumOfTerminating
        *
        */
       
       private int m_NumOfTerminating=0;
    /**
       *
       *        ATTRIBUTE default value identifier definition:
       *             NumOfTerminating
       *
    */
    public static final int ATT_DEF_VALUES_TABLE_NumOfTerminating=0;
    
                                    
    /**
       *
       *        Get for attribute: NumOfTerminating.
       *
    */
	public int getNumOfTerminating() {
	    return m_NumOfTerminating;
	}
	
		
	/**
       *
       *        Set for attribute: NumOfTerminating.
       *
    */
	public void setNumOfTerminating(int NumOfTerminating) {
	    m_NumOfTerminating=NumOfTerminating;
	}
	
	        /**
        *
        *        ATTRIBUTE: NumOfWaiting
        *
        */
       
       private int m_NumOfWaiting=0;
    /**
       *
       *        ATTRIBUTE default value identifier definition:
       *             NumOfWaiting
       *
    */
    public static final int ATT_DEF_VALUES_TABLE_NumOfWaiting=0;
    
                                    
    /**
       *
       *        Get for attribute: NumOfWaiting.
       *
    */
	public int getNumOfWaiting() {
	    return m_NumOfWaiting;
	}
	
		
	/**
       *
       *        Set for attribute: NumOfWaiting.
       *
    */
	public void setNumOfWaiting(int NumOfWaiting) {
	    m_NumOfWaiting=NumOfWaiting;
	}
	
			
 /**
  * The same string for every instance, taken from the static field.
  */
 public String ___get_XmlElementName() {
 	return m__classname;
 }

 /**
  * Each call returns a new Enumeration over the class-wide Vector.
  */
 public java.util.Enumeration ___getContentGetMethods() {
	 return m_contentGetMethods.elements();
 }

} //class end
