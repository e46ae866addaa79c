package com.norsaro.core_tech.config.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Vector;

/**
 * XML binding of the <tt>RPC</tt> element with an optional <tt>ConnectionPool</tt> child.
 */
public class RPC_Element extends GXXmlbindAbstractElement {

	private static final long serialVersionUID = 3L;
	private static String m__classname = "RPC";
	private static Vector m_contentGetMethods = new Vector();
	// Registers the getter used to read the element content
  static {
		try {
		 	// Registered by name; a rename makes the lookup fail and the swallowed exception
		 	// leaves no content getter.
		 	m_contentGetMethods.addElement(RPC_Element.class.getMethod("getConnectionPool"));
		} catch (Exception e) {
		}
	}

    // ---------- Test support ------------------------

	public RPC_Element() {
	}
	
    /**
     * Called only by unit test cases to create debug data.
     */
	public RPC_Element(boolean isTest) {
		if (!isTest) throw new IllegalArgumentException("Called debug ctor not in test context!");

		GXRandom randomizer = GXRandom.instance();

		if (randomizer.nextBoolean()) {
			// The child is built with its own test constructor, so random data reaches the nested
			// element as well.
			m_ConnectionPool = new ConnectionPool_Element(true);
		}

		return;
	}

	// --------  equals() -------
	/**
	 * Generates a equals in a generic manner. Uses the values coming from the get methods.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof RPC_Element))
			return false;
		RPC_Element otherElement = (RPC_Element) other;
		// Null-safe comparison: two elements without a pool are equal, and an element with a pool
		// never equals one without.
		if (this.getConnectionPool() == null ? otherElement.getConnectionPool() != null : !this.getConnectionPool().equals (otherElement.getConnectionPool ())) return false;
		return true;
	}

	/**
	 * Implements clone, only does an deep copy if the parameter <code>isDeep</code> is <code>true</code>.
	 */
	public RPC_Element clone(boolean isDeep) {
		RPC_Element out = new RPC_Element();
		if (isDeep) {
			// A deep clone copies the child, while a shallow clone shares the same ConnectionPool
			// instance, so changes through either parent show in both.
			if (this.m_ConnectionPool != null)
				out.setConnectionPool ( this.m_ConnectionPool.clone(true) );
		} else {
			out.setConnectionPool (this.m_ConnectionPool);
		}
		return out;
	}

	// --------  write() -------
	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {
		serializationHandler.writeChildObject("ConnectionPool", m_ConnectionPool);
	}

	// --------  read() -------
	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {
		// The returned object is cast, so the handler must yield a ConnectionPool_Element or null
		// for a missing child.
		m_ConnectionPool = (ConnectionPool_Element)deserializationHandler.readChildObject("ConnectionPool", ConnectionPool_Element.class);
        return;
	}

	// -------- toString() --------------
	public String toString(int depth) {
		StringBuffer stringBuf = new StringBuffer();

		// Add tabs according to the "depth" value
		for (int i=0; i<depth; ++i) {
			stringBuf.append( "\t" );
		}
		stringBuf.append( "RPC\n" );
		++depth;

		// A missing pool prints only the "RPC" header line.
		if (this.getConnectionPool() != null) {
			stringBuf.append(this.getConnectionPool().toString(depth));
		}

		return stringBuf.toString();
	}

	// ++++ CONTENT ConnectionPool ++++++++++++++++++++++++++
    /**
     * Property: m_ConnectionPool, the ConnectionPool child element.
     */
	private ConnectionPool_Element m_ConnectionPool;

    public void setConnectionPool(ConnectionPool_Element ConnectionPool) {
        m_ConnectionPool = ConnectionPool;
        return;
    }

	public ConnectionPool_Element getConnectionPool() {
		return m_ConnectionPool;
	}

	/**
	 * Returns the ConnectionPool child, creating it first if it is unset.
	 */
	public ConnectionPool_Element addConnectionPool() {
		// Lazily creates the child so the delegating accessors below never dereference null.
		if (this.getConnectionPool () == null) {
			this.setConnectionPool (new ConnectionPool_Element());
		}
		return this.m_ConnectionPool;
	}

	/**
	 * Setter for Property: MinimumConnectionsNumber at the element ConnectionPool.
	 * @param MinimumConnectionsNumber a <code>int</code> value.
	 */
	public void setConnectionPoolMinimumConnectionsNumber(int MinimumConnectionsNumber) {
		this.addConnectionPool().setMinimumConnectionsNumber(MinimumConnectionsNumber);
		return;
	}

	/**
	 * Getter for property: MinimumConnectionsNumber at the element ConnectionPool.
	 * @return Returns a <code>int</code> value.
	 */
	public int getConnectionPoolMinimumConnectionsNumber() {
		// Even this getter creates the pool when it is absent, so reading a value changes the
		// element, and afterwards writeObjectData emits a ConnectionPool child and equals no
		// longer matches an element without one.
		return this.addConnectionPool().getMinimumConnectionsNumber();
	}

	/**
	 * Setter for Property: MaximumConnectionsNumber at the element ConnectionPool.
	 * @param MaximumConnectionsNumber a <code>int</code> value.
	 */
	public void setConnectionPoolMaximumConnectionsNumber(int MaximumConnectionsNumber) {
		this.addConnectionPool().setMaximumConnectionsNumber(MaximumConnectionsNumber);
		return;
	}

	/**
	 * Getter for property: MaximumConnectionsNumber at the element ConnectionPool.
	 * @return Returns a <code>int</code> value.
	 */
	public int getConnectionPoolMaximumConnectionsNumber() {
		return this.addConnectionPool().getMaximumConnectionsNumber();
	}

	/**
	 * Setter for Property: ConnectionLifeTime at the element ConnectionPool.
	 * @param ConnectionLifeTime a <code>int</code> value.
	 */
	public void setConnectionPoolConnectionLifeTime(int ConnectionLifeTime) {
		this.addConnectionPool().setConnectionLifeTime(ConnectionLifeTime);
		return;
	}

	/**
	 * Getter for property: ConnectionLifeTime at the element ConnectionPool.
	 * @return Returns a <code>int</code> value.
	 */
	public int getConnectionPoolConnectionLifeTime() {
		return this.addConnectionPool().getConnectionLifeTime();
	}

	/**
	 * Setter for Property: MinimumAvailableConnectionsNumber at the element ConnectionPool.
	 * @param MinimumAvailableConnectionsNumber a <code>int</code> value.
	 */
	public void setConnectionPoolMinimumAvailableConnectionsNumber(int MinimumAvailableConnectionsNumber) {
		this.addConnectionPool().setMinimumAvailableConnectionsNumber(MinimumAvailableConnectionsNumber);
		return;
	}

	/**
	 * Getter for property: MinimumAvailableConnectionsNumber at the element ConnectionPool.
	 * @return Returns a <code>int</code> value.
	 */
	public int getConnectionPoolMinimumAvailableConnectionsNumber() {
		return this.addConnectionPool().getMinimumAvailableConnectionsNumber();
	}

	/**
	 * Setter for Property: RestartReturnedConnection at the element ConnectionPool.
	 * @param RestartReturnedConnection a <code>boolean</code> value.
	 */
	public void setConnectionPoolRestartReturnedConnection(boolean RestartReturnedConnection) {
		this.addConnectionPool().setRestartReturnedConnection(RestartReturnedConnection);
		return;
	}

	/**
	 * Getter for property: RestartReturnedConnection at the element ConnectionPool.
	 * @return Returns a <code>boolean</code> value.
	 */
	public boolean getConnectionPoolRestartReturnedConnection() {
		return this.addConnectionPool().getRestartReturnedConnection();
	}

	/**
	 * Setter for Property: UseConnectionPool at the element ConnectionPool.
	 * @param UseConnectionPool a <code>boolean</code> value.
	 */
	public void setConnectionPoolUseConnectionPool(boolean UseConnectionPool) {
		this.addConnectionPool().setUseConnectionPool(UseConnectionPool);
		return;
	}

	/**
	 * Getter for property: UseConnectionPool at the element ConnectionPool.
	 * @return Returns a <code>boolean</code> value.
	 */
	public boolean getConnectionPoolUseConnectionPool() {
		return this.addConnectionPool().getUseConnectionPool();
	}

	/**
	 * Setter for Property: AcquisitionRetryAttempts at the element ConnectionPool.
	 * @param AcquisitionRetryAttempts a <code>int</code> value.
	 */
	public void setConnectionPoolAcquisitionRetryAttempts(int AcquisitionRetryAttempts) {
		this.addConnectionPool().setAcquisitionRetryAttempts(AcquisitionRetryAttempts);
		return;
	}

	/**
	 * Getter for property: AcquisitionRetryAttempts at the element ConnectionPool.
	 * @return Returns a <code>int</code> value.
	 */
	public int getConnectionPoolAcquisitionRetryAttempts() {
		return this.addConnectionPool().getAcquisitionRetryAttempts();
	}

	/**
	 * Setter for Property: AcquisitionRetryDelay at the element ConnectionPool.
	 * @param AcquisitionRetryDelay a <code>int</code> value.
	 */
	public void setConnectionPoolAcquisitionRetryDelay(int AcquisitionRetryDelay) {
		this.addConnectionPool().setAcquisitionRetryDelay(AcquisitionRetryDelay);
		return;
	}

	/**
	 * Getter for property: AcquisitionRetryDelay at the element ConnectionPool.
	 * @return Returns a <code>int</code> value.
	 */
	public int getConnectionPoolAcquisitionRetryDelay() {
		return this.addConnectionPool().getAcquisitionRetryDelay();
	}

	/**
	 * Setter for Property: Increment at the element ConnectionPool.
	 * @param Increment a <code>int</code> value.
	 */
	public void setConnectionPoolIncrement(int Increment) {
		this.addConnectionPool().setIncrement(Increment);
		return;
	}

	/**
	 * Getter for property: Increment at the element ConnectionPool.
	 * @return Returns a <code>int</code> value.
	 */
	public int getConnectionPoolIncrement() {
		return this.addConnectionPool().getIncrement();
	}

  public String ___get_XmlElementName() {
		return m__classname;
	}
  public java.util.Enumeration ___getContentGetMethods() {
    return m_contentGetMethods.elements();
  }
}
