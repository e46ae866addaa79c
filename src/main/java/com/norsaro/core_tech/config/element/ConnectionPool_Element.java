package com.norsaro.core_tech.config.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class ConnectionPool_Element extends GXXmlbindAbstractElement {

/**
 * Changing the field set without bumping this value can break Java deserialization of instances
 * stored earlier.
 */
private static final long serialVersionUID = 3L; 

/**
 * Element name returned by ___get_XmlElementName and used as the header in toString; it drops the
 * "_Element" suffix of the class name.
 */
private static String m__classname = "ConnectionPool";
public ConnectionPool_Element() {
    super();
}


public ConnectionPool_Element(final boolean isTest){ 

	// This constructor fills fields with random values for round-trip tests; the flag exists only
	// so a production caller cannot reach it by accident, and passing false always throws
	// IllegalArgumentException.
	if (!isTest) throw new java.lang.IllegalArgumentException("Called debug ctor not in test context!");
	GXRandom randomizer = GXRandom.instance();

	// Each field is randomized only on a coin flip, so roughly half the fields keep their declared
	// defaults and tests cover both default and non-default values.
	if (randomizer.nextBoolean()) {
		// nextInt() spans the whole int range, so negative counts are produced too; the tested
		// code paths must accept any int here.
		m_MinimumConnectionsNumber = randomizer.nextInt();
	}


	if (randomizer.nextBoolean()) {
		m_MaximumConnectionsNumber = randomizer.nextInt();
	}


	if (randomizer.nextBoolean()) {
		m_ConnectionLifeTime = randomizer.nextInt();
	}


	if (randomizer.nextBoolean()) {
		m_MinimumAvailableConnectionsNumber = randomizer.nextInt();
	}


	if (randomizer.nextBoolean()) {
// nextInt(2) yields 0 or 1, so adding 1 maps it onto case 1 (true) or case 2 (false); no other
// case is reachable, and the field keeps its default false when the outer coin flip fails.
switch ((randomizer.nextInt(2)+1)) {
	case 0x01:
		m_RestartReturnedConnection = RestartReturnedConnection_boolean_true;
		break;
	case 0x02:
		m_RestartReturnedConnection = RestartReturnedConnection_boolean_false;
		break;
	}
	}


	if (randomizer.nextBoolean()) {
// Same mapping as above: 1 selects true and 2 selects false, so each branch is equally likely once
// the outer coin flip succeeds.
switch ((randomizer.nextInt(2)+1)) {
	case 0x01:
		m_UseConnectionPool = UseConnectionPool_boolean_true;
		break;
	case 0x02:
		m_UseConnectionPool = UseConnectionPool_boolean_false;
		break;
	}
	}


	if (randomizer.nextBoolean()) {
		m_AcquisitionRetryAttempts = randomizer.nextInt();
	}


	if (randomizer.nextBoolean()) {
		m_AcquisitionRetryDelay = randomizer.nextInt();
	}


	if (randomizer.nextBoolean()) {
		m_Increment = randomizer.nextInt();
	}


	
}
				

/**
 * Compares all nine attributes by value; a null or any other type returns false. hashCode is not
 * overridden here, so equal instances are not guaranteed to share a hash code from this class.
 */
public boolean equals(final Object other) {
  if (!( other instanceof ConnectionPool_Element  ))  return false;
  ConnectionPool_Element o = (ConnectionPool_Element) other;
  return ( 
	(this.getMinimumConnectionsNumber() == o.getMinimumConnectionsNumber()) && 
	(this.getMaximumConnectionsNumber() == o.getMaximumConnectionsNumber()) && 
	(this.getConnectionLifeTime() == o.getConnectionLifeTime()) && 
	(this.getMinimumAvailableConnectionsNumber() == o.getMinimumAvailableConnectionsNumber()) && 
	(this.getRestartReturnedConnection() == o.getRestartReturnedConnection()) && 
	(this.getUseConnectionPool() == o.getUseConnectionPool()) && 
	(this.getAcquisitionRetryAttempts() == o.getAcquisitionRetryAttempts()) && 
	(this.getAcquisitionRetryDelay() == o.getAcquisitionRetryDelay()) && 
	(this.getIncrement() == o.getIncrement()) 
	);

}


/**
 * Every attribute is a primitive, so the copy is already independent of the source and isDeep
 * makes no difference.
 */
public ConnectionPool_Element clone(final boolean isDeep){ 
	// The no-argument constructor first sets every field to its default; each setter below then
	// overwrites it, so the clone never keeps a default that differs from the source.
	ConnectionPool_Element out = new ConnectionPool_Element();
	out.setMinimumConnectionsNumber(this.getMinimumConnectionsNumber());
	out.setMaximumConnectionsNumber(this.getMaximumConnectionsNumber());
	out.setConnectionLifeTime(this.getConnectionLifeTime());
	out.setMinimumAvailableConnectionsNumber(this.getMinimumAvailableConnectionsNumber());
	out.setRestartReturnedConnection(this.getRestartReturnedConnection());
	out.setUseConnectionPool(this.getUseConnectionPool());
	out.setAcquisitionRetryAttempts(this.getAcquisitionRetryAttempts());
	out.setAcquisitionRetryDelay(this.getAcquisitionRetryDelay());
	out.setIncrement(this.getIncrement());
	return out;
}

  /**
   * Every attribute is written unconditionally, including those equal to their defaults, in the
   * same order that readObjectData reads them; a new attribute must be added to both methods, to
   * equals, clone and toString.
   */
  public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {
	serializationHandler.writeIntAttribute("MinimumConnectionsNumber",m_MinimumConnectionsNumber);
	serializationHandler.writeIntAttribute("MaximumConnectionsNumber",m_MaximumConnectionsNumber);
	serializationHandler.writeIntAttribute("ConnectionLifeTime",m_ConnectionLifeTime);
	serializationHandler.writeIntAttribute("MinimumAvailableConnectionsNumber",m_MinimumAvailableConnectionsNumber);
	// Booleans are passed as the literal strings "true"/"false", matching the
	// RestartReturnedConnection_string_* constants.
	serializationHandler.writeBooleanAttribute("RestartReturnedConnection",(m_RestartReturnedConnection)?"true":"false");
	serializationHandler.writeBooleanAttribute("UseConnectionPool",(m_UseConnectionPool)?"true":"false");
	serializationHandler.writeIntAttribute("AcquisitionRetryAttempts",m_AcquisitionRetryAttempts);
	serializationHandler.writeIntAttribute("AcquisitionRetryDelay",m_AcquisitionRetryDelay);
	serializationHandler.writeIntAttribute("Increment",m_Increment);
}


  /**
   * An attribute missing from the input falls back to its ATT_DEF_VALUES_TABLE_* constant, so a
   * document written before an attribute existed still loads; for example an absent
   * AcquisitionRetryDelay reads as 1000 and an absent Increment as 1.
   */
  public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {
	m_MinimumConnectionsNumber = deserializationHandler.readIntAttribute("MinimumConnectionsNumber", ATT_DEF_VALUES_TABLE_MinimumConnectionsNumber);
	m_MaximumConnectionsNumber = deserializationHandler.readIntAttribute("MaximumConnectionsNumber", ATT_DEF_VALUES_TABLE_MaximumConnectionsNumber);
	m_ConnectionLifeTime = deserializationHandler.readIntAttribute("ConnectionLifeTime", ATT_DEF_VALUES_TABLE_ConnectionLifeTime);
	m_MinimumAvailableConnectionsNumber = deserializationHandler.readIntAttribute("MinimumAvailableConnectionsNumber", ATT_DEF_VALUES_TABLE_MinimumAvailableConnectionsNumber);
	m_RestartReturnedConnection = deserializationHandler.readBooleanAttribute("RestartReturnedConnection", ATT_DEF_VALUES_TABLE_RestartReturnedConnection);
	m_UseConnectionPool = deserializationHandler.readBooleanAttribute("UseConnectionPool", ATT_DEF_VALUES_TABLE_UseConnectionPool);
	m_AcquisitionRetryAttempts = deserializationHandler.readIntAttribute("AcquisitionRetryAttempts", ATT_DEF_VALUES_TABLE_AcquisitionRetryAttempts);
	m_AcquisitionRetryDelay = deserializationHandler.readIntAttribute("AcquisitionRetryDelay", ATT_DEF_VALUES_TABLE_AcquisitionRetryDelay);
	m_Increment = deserializationHandler.readIntAttribute("Increment", ATT_DEF_VALUES_TABLE_Increment);
	
}


/**
 * Indents the header by depth tabs and each attribute line by depth+1 tabs; with depth 1 the
 * header gets one tab and "Increment = 1" gets two.
 */
public String toString(int depth){
  StringBuffer stringBuf = new StringBuffer();
  for(int i=0;i<depth;i++){ stringBuf.append("\t");  }
  stringBuf.append("ConnectionPool"+"\n");
  // Raises the indent for the attribute lines only; the parameter is a local copy, so the caller's
  // depth is unchanged.
  depth++;
  for(int i=0;i<depth;i++){ stringBuf.append("\t");  }
  stringBuf.append("MinimumConnectionsNumber" + " = "  + this.getMinimumConnectionsNumber() + "\n");
  for(int i=0;i<depth;i++){ stringBuf.append("\t");  }
  stringBuf.append("MaximumConnectionsNumber" + " = "  + this.getMaximumConnectionsNumber() + "\n");
  for(int i=0;i<depth;i++){ stringBuf.append("\t");  }
  stringBuf.append("ConnectionLifeTime" + " = "  + this.getConnectionLifeTime() + "\n");
  for(int i=0;i<depth;i++){ stringBuf.append("\t");  }
  stringBuf.append("MinimumAvailableConnectionsNumber" + " = "  + this.getMinimumAvailableConnectionsNumber() + "\n");
  for(int i=0;i<depth;i++){ stringBuf.append("\t");  }
  stringBuf.append("RestartReturnedConnection" + " = "  + this.getRestartReturnedConnection() + "\n");
  for(int i=0;i<depth;i++){ stringBuf.append("\t");  }
  stringBuf.append("UseConnectionPool" + " = "  + this.getUseConnectionPool() + "\n");
  for(int i=0;i<depth;i++){ stringBuf.append("\t");  }
  stringBuf.append("AcquisitionRetryAttempts" + " = "  + this.getAcquisitionRetryAttempts() + "\n");
  for(int i=0;i<depth;i++){ stringBuf.append("\t");  }
  stringBuf.append("AcquisitionRetryDelay" + " = "  + this.getAcquisitionRetryDelay() + "\n");
  for(int i=0;i<depth;i++){ stringBuf.append("\t");  }
  stringBuf.append("Increment" + " = "  + this.getIncrement() + "\n");
  return stringBuf.toString();
}




/**
 * get method for accessing attribute m_MinimumConnectionsNumber
 * @return int
 */

public int getMinimumConnectionsNumber() {
	return  m_MinimumConnectionsNumber;
}

/**
 * set method for attribute m_MinimumConnectionsNumber
 * @param ArgMinimumConnectionsNumber the new value of the attribute
 */
public void setMinimumConnectionsNumber( final int ArgMinimumConnectionsNumber) {
	m_MinimumConnectionsNumber = ArgMinimumConnectionsNumber;
}

/**
 * m_MinimumConnectionsNumber Default Value
 */

public static final int ATT_DEF_VALUES_TABLE_MinimumConnectionsNumber = 0;
			/**
 * attribute MinimumConnectionsNumber Definition
 */
			private int m_MinimumConnectionsNumber = ATT_DEF_VALUES_TABLE_MinimumConnectionsNumber;

/**
 * m_MaximumConnectionsNumber Default Value
 */

public static final int ATT_DEF_VALUES_TABLE_MaximumConnectionsNumber = 0;
			/**
 * attribute MaximumConnectionsNumber Definition
 */
			private int m_MaximumConnectionsNumber = ATT_DEF_VALUES_TABLE_MaximumConnectionsNumber;

/**
 * get method for accessing attribute m_MaximumConnectionsNumber
 * @return int
 */

public int getMaximumConnectionsNumber() {
	return  m_MaximumConnectionsNumber;
}

/**
 * set method for attribute m_MaximumConnectionsNumber
 * @param ArgMaximumConnectionsNumber the new value of the attribute
 */
public void setMaximumConnectionsNumber( final int ArgMaximumConnectionsNumber) {
	m_MaximumConnectionsNumber = ArgMaximumConnectionsNumber;
}

/**
 * m_ConnectionLifeTime Default Value
 */

public static final int ATT_DEF_VALUES_TABLE_ConnectionLifeTime = 0;
			/**
 * attribute ConnectionLifeTime Definition
 */
			private int m_ConnectionLifeTime = ATT_DEF_VALUES_TABLE_ConnectionLifeTime;

/**
 * m_MinimumAvailableConnectionsNumber Default Value
 */

public static final int ATT_DEF_VALUES_TABLE_MinimumAvailableConnectionsNumber = 0;
			/**
 * attribute MinimumAvailableConnectionsNumber Definition
 */
			private int m_MinimumAvailableConnectionsNumber = ATT_DEF_VALUES_TABLE_MinimumAvailableConnectionsNumber;

/**
 * get method for accessing attribute m_ConnectionLifeTime
 * @return int
 */

public int getConnectionLifeTime() {
	return  m_ConnectionLifeTime;
}

/**
 * set method for attribute m_ConnectionLifeTime
 * @param ArgConnectionLifeTime the new value of the attribute
 */
public void setConnectionLifeTime( final int ArgConnectionLifeTime) {
	m_ConnectionLifeTime = ArgConnectionLifeTime;
}

/**
 * get method for accessing attribute m_MinimumAvailableConnectionsNumber
 * @return int
 */

public int getMinimumAvailableConnectionsNumber() {
	return  m_MinimumAvailableConnectionsNumber;
}

/**
 * set method for attribute m_MinimumAvailableConnectionsNumber
 * @param ArgMinimumAvailableConnectionsNumber the new value of the attribute
 */
public void setMinimumAvailableConnectionsNumber( final int ArgMinimumAvailableConnectionsNumber) {
	m_MinimumAvailableConnectionsNumber = ArgMinimumAvailableConnectionsNumber;
}

/**
 * possible value true for attribute RestartReturnedConnection
 */
public static final boolean ATT_RestartReturnedConnection_true = true;
/**
 * possible value false for attribute RestartReturnedConnection
 */
public static final boolean ATT_RestartReturnedConnection_false = false;
/**
 * possible value true for attribute RestartReturnedConnection as String
 */
public final static String RestartReturnedConnection_string_true = "true";
/**
 * possible value false for attribute RestartReturnedConnection as String
 */
public final static String RestartReturnedConnection_string_false = "false";
/**
 * possible value true for attribute RestartReturnedConnection
 */
public static final boolean RestartReturnedConnection_boolean_true = true;
/**
 * possible value false for attribute RestartReturnedConnection
 */
public static final boolean RestartReturnedConnection_boolean_false = false;

/**
 * m_RestartReturnedConnection Default Value
 */

public static final boolean ATT_DEF_VALUES_TABLE_RestartReturnedConnection = RestartReturnedConnection_boolean_false;
			/**
 * attribute RestartReturnedConnection Definition
 */
			private boolean m_RestartReturnedConnection = ATT_DEF_VALUES_TABLE_RestartReturnedConnection;

/**
 * get method for accessing attribute m_RestartReturnedConnection
 * @return boolean
 */

public boolean getRestartReturnedConnection() {
	return  m_RestartReturnedConnection;
}

/**
 * set method for attribute m_RestartReturnedConnection
 * @param ArgRestartReturnedConnection the new value of the attribute
 */
public void setRestartReturnedConnection( final boolean ArgRestartReturnedConnection) {
	m_RestartReturnedConnection = ArgRestartReturnedConnection;
}

/**
 * possible value true for attribute UseConnectionPool
 */
public static final boolean ATT_UseConnectionPool_true = true;
/**
 * possible value false for attribute UseConnectionPool
 */
public static final boolean ATT_UseConnectionPool_false = false;
/**
 * possible value true for attribute UseConnectionPool as String
 */
public final static String UseConnectionPool_string_true = "true";
/**
 * possible value false for attribute UseConnectionPool as String
 */
public final static String UseConnectionPool_string_false = "false";
/**
 * possible value true for attribute UseConnectionPool
 */
public static final boolean UseConnectionPool_boolean_true = true;
/**
 * possible value false for attribute UseConnectionPool
 */
public static final boolean UseConnectionPool_boolean_false = false;

/**
 * m_UseConnectionPool Default Value
 */

public static final boolean ATT_DEF_VALUES_TABLE_UseConnectionPool = UseConnectionPool_boolean_false;
			/**
 * attribute UseConnectionPool Definition
 */
			private boolean m_UseConnectionPool = ATT_DEF_VALUES_TABLE_UseConnectionPool;

/**
 * m_AcquisitionRetryAttempts Default Value
 */

public static final int ATT_DEF_VALUES_TABLE_AcquisitionRetryAttempts = 3;
			/**
 * attribute AcquisitionRetryAttempts Definition
 */
			private int m_AcquisitionRetryAttempts = ATT_DEF_VALUES_TABLE_AcquisitionRetryAttempts;

/**
 * get method for accessing attribute m_UseConnectionPool
 * @return boolean
 */

public boolean getUseConnectionPool() {
	return  m_UseConnectionPool;
}

/**
 * set method for attribute m_UseConnectionPool
 * @param ArgUseConnectionPool the new value of the attribute
 */
public void setUseConnectionPool( final boolean ArgUseConnectionPool) {
	m_UseConnectionPool = ArgUseConnectionPool;
}

/**
 * m_AcquisitionRetryDelay Default Value
 */

public static final int ATT_DEF_VALUES_TABLE_AcquisitionRetryDelay = 1000;
			/**
 * attribute AcquisitionRetryDelay Definition
 */
			private int m_AcquisitionRetryDelay = ATT_DEF_VALUES_TABLE_AcquisitionRetryDelay;

/**
 * m_Increment Default Value
 */

public static final int ATT_DEF_VALUES_TABLE_Increment = 1;
			/**
 * attribute Increment Definition
 */
			private int m_Increment = ATT_DEF_VALUES_TABLE_Increment;

/**
 * get method for accessing attribute m_AcquisitionRetryAttempts
 * @return int
 */

public int getAcquisitionRetryAttempts() {
	return  m_AcquisitionRetryAttempts;
}

/**
 * set method for attribute m_AcquisitionRetryAttempts
 * @param ArgAcquisitionRetryAttempts the new value of the attribute
 */
public void setAcquisitionRetryAttempts( final int ArgAcquisitionRetryAttempts) {
	m_AcquisitionRetryAttempts = ArgAcquisitionRetryAttempts;
}

/**
 * get method for accessing attribute m_AcquisitionRetryDelay
 * @return int
 */

public int getAcquisitionRetryDelay() {
	return  m_AcquisitionRetryDelay;
}

/**
 * set method for attribute m_AcquisitionRetryDelay
 * @param ArgAcquisitionRetryDelay the new value of the attribute
 */
public void setAcquisitionRetryDelay( final int ArgAcquisitionRetryDelay) {
	m_AcquisitionRetryDelay = ArgAcquisitionRetryDelay;
}

/**
 * get method for accessing attribute m_Increment
 * @return int
 */

public int getIncrement() {
	return  m_Increment;
}

/**
 * set method for attribute m_Increment
 * @param ArgIncrement the new value of the attribute
 */
public void setIncrement( final int ArgIncrement) {
	m_Increment = ArgIncrement;
}



/**
 * Name under which the element is written and read; it must stay equal to the XML element name for
 * existing documents to load.
 */
public String ___get_XmlElementName() {
 return m__classname;
}
/**
 * Shared by all instances and never filled in this class, so ___getContentGetMethods returns an
 * empty enumeration: the element has attributes only and no child content.
 */
private static Vector m_contentGetMethods = new Vector();
public Enumeration ___getContentGetMethods() {
  return  m_contentGetMethods.elements();
}
}
