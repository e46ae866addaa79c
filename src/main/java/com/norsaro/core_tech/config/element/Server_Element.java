/*
 * Holds one "Server" XML configuration element: four attributes (Name, Type, DefaultApplication,
 * ArchiveLoadInterval) and seven optional child elements (Log, Acceptors, Specific, ThreadPool,
 * SMTPServer, AuthorizedLDAPMembers, MQSeries). readObjectData and writeObjectData move these
 * fields through the xmldatabind handlers in one fixed order. The string getters fall back to
 * per-attribute default constants when a field is null, and they expand system-property variables
 * when a package-wide flag is on. Static blocks record the child getters as reflective Method
 * objects in one shared vector, which the framework reads through ___getContentGetMethods.
 * Flattened accessors reach into child elements and create a missing child on demand through the
 * addX methods.
 */
package com.norsaro.core_tech.config.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class Server_Element extends GXXmlbindAbstractElement
{
	//--- Type serial version UID (for compatibility)
	private static final long serialVersionUID = 4L;

	//--- Type XML element name
	private static String m__classname = "Server";

	//--- Type defaults
	static private Vector m_contentGetMethods = new Vector();
	/**
	 * Default for Name. getName falls back to it when m_Name is null, and it is also passed to the
	 * read and write handlers as the attribute default.
	 */
	public static final String ATT_DEF_VALUES_TABLE_Name = "ApplinX Server";												




	//--- Type constructor
	public Server_Element()
	{
	}


	//--- Type TEST constructor
	public Server_Element(boolean isTest)
	{
		// Passing false throws, so the randomizing constructor cannot be selected by accident with
		// false.
		if (!isTest)
			throw new IllegalArgumentException("Called debug ctor not in test context!");

		// One shared random source from the utility's singleton, not a new generator per element.
		com.norsaro.util.GXRandom r = com.norsaro.util.GXRandom.instance();

		// Each attribute is kept or skipped on its own coin flip. A skipped string stays null, so
		// its getter returns the default constant.
		if (r.nextBoolean()) // could skip this attribute
		{
			// The string length comes from nextInt(50), so names of differing lengths are produced
			// from run to run.
			m_Name = r.nextPrintableString(r.nextInt(50));
		}

		if (r.nextBoolean()) // could skip this attribute
		{
			m_Type = r.nextPrintableString(r.nextInt(50));
		}

		if (r.nextBoolean()) // could skip this attribute
		{
			m_DefaultApplication = r.nextPrintableString(r.nextInt(50));
		}

		if (r.nextBoolean()) // could skip this attribute
		{
			m_ArchiveLoadInterval = r.nextLong();
		}

		// Each child present is built by its own test constructor with the same flag, so the whole
		// subtree is randomized recursively.
		if (r.nextBoolean())
		{
			m_Log = new Log_Element(isTest);
		}

		if (r.nextBoolean())
		{
			m_Acceptors = new Acceptors_Element(isTest);
		}

		if (r.nextBoolean())
		{
			m_Specific = new Specific_Element(isTest);
		}

		if (r.nextBoolean())
		{
			m_ThreadPool = new ThreadPool_Element(isTest);
		}

		if (r.nextBoolean())
		{
			m_SMTPServer = new SMTPServer_Element(isTest);
		}

		if (r.nextBoolean())
		{
			m_AuthorizedLDAPMembers = new AuthorizedLDAPMembers_Element(isTest);
		}

		if (r.nextBoolean())
		{
			m_MQSeries = new MQSeries_Element(isTest);
		}


	}


	//--- Type equals
	public boolean equals(Object o)
	{
		// instanceof is false for null, so equals(null) returns false instead of throwing.
		if (!(o instanceof Server_Element))
		{
			return false;
		}

		Server_Element obj = (Server_Element)o;
			
		// Strings are compared through the getters, not the raw fields. A null m_Name equals a
		// name set explicitly to the default constant, and with the conversion flag on the
		// expanded values are compared. Children are compared null-safely, so two absent children
		// count as equal.
		return getName().equals(obj.getName()) &&  
		       getType().equals(obj.getType()) &&  
		       getDefaultApplication().equals(obj.getDefaultApplication()) &&  
		       (getArchiveLoadInterval()==obj.getArchiveLoadInterval()) &&  
		       (getLog()==null ? obj.getLog()==null : getLog().equals(obj.getLog())) &&  
		       (getAcceptors()==null ? obj.getAcceptors()==null : getAcceptors().equals(obj.getAcceptors())) &&  
		       (getSpecific()==null ? obj.getSpecific()==null : getSpecific().equals(obj.getSpecific())) &&  
		       (getThreadPool()==null ? obj.getThreadPool()==null : getThreadPool().equals(obj.getThreadPool())) &&  
		       (getSMTPServer()==null ? obj.getSMTPServer()==null : getSMTPServer().equals(obj.getSMTPServer())) &&  
		       (getAuthorizedLDAPMembers()==null ? obj.getAuthorizedLDAPMembers()==null : getAuthorizedLDAPMembers().equals(obj.getAuthorizedLDAPMembers())) &&  
		      (getMQSeries()==null ? obj.getMQSeries()==null : getMQSeries().equals(obj.getMQSeries())); 
		       
	}


	//--- clone, with deep data copy option
	public Server_Element clone(boolean isDeepClone)
	{
		// Attributes are copied through getters. A null field therefore arrives in the clone as
		// the default constant, and with the conversion flag on the clone stores the expanded
		// string rather than the raw pattern.
		Server_Element cl = new Server_Element();
		cl.setName(this.getName());


		cl.setType(this.getType());


		cl.setDefaultApplication(this.getDefaultApplication());


		cl.setArchiveLoadInterval(this.getArchiveLoadInterval());

		// Deep mode clones each non-null child with clone(true). Shallow mode shares the same
		// child objects, so a call such as setLogLevel on the clone also changes the original's
		// Log.
		if (isDeepClone)
		{ 

			// In deep mode a null child is simply not set, so the clone's field keeps its
			// constructor value of null.
			if (m_Log != null) 
			{
				cl.setLog(m_Log.clone(true));
			}
		 }
		 else
		 {
			cl.setLog(m_Log);
		 }

		if (isDeepClone)
		{ 

			if (m_Acceptors != null) 
			{
				cl.setAcceptors(m_Acceptors.clone(true));
			}
		 }
		 else
		 {
			cl.setAcceptors(m_Acceptors);
		 }

		if (isDeepClone)
		{ 

			if (m_Specific != null) 
			{
				cl.setSpecific(m_Specific.clone(true));
			}
		 }
		 else
		 {
			cl.setSpecific(m_Specific);
		 }

		if (isDeepClone)
		{ 

			if (m_ThreadPool != null) 
			{
				cl.setThreadPool(m_ThreadPool.clone(true));
			}
		 }
		 else
		 {
			cl.setThreadPool(m_ThreadPool);
		 }

		if (isDeepClone)
		{ 

			if (m_SMTPServer != null) 
			{
				cl.setSMTPServer(m_SMTPServer.clone(true));
			}
		 }
		 else
		 {
			cl.setSMTPServer(m_SMTPServer);
		 }

		if (isDeepClone)
		{ 

			if (m_AuthorizedLDAPMembers != null) 
			{
				cl.setAuthorizedLDAPMembers(m_AuthorizedLDAPMembers.clone(true));
			}
		 }
		 else
		 {
			cl.setAuthorizedLDAPMembers(m_AuthorizedLDAPMembers);
		 }

		if (isDeepClone)
		{ 

			if (m_MQSeries != null) 
			{
				cl.setMQSeries(m_MQSeries.clone(true));
			}
		 }
		 else
		 {
			cl.setMQSeries(m_MQSeries);
		 }





		return cl;
	}




	//--- write the object to the output
	public void writeObjectData(GXISerializationHandler serializationHandler) throws java.io.IOException
	{
		//--- Write attributes
		serializationHandler.writeStringAttribute("Name",                                 m_Name, ATT_DEF_VALUES_TABLE_Name);
		// The raw fields are written, not the getters, so no variable expansion happens and a null
		// value reaches the handler together with the default.
		serializationHandler.writeStringAttribute("Type",                                 m_Type, ATT_DEF_VALUES_TABLE_Type);
		serializationHandler.writeStringAttribute("DefaultApplication",                                 m_DefaultApplication, ATT_DEF_VALUES_TABLE_DefaultApplication);
		// The long attribute is written with no default argument, unlike the three strings.
		serializationHandler.writeLongAttribute("ArchiveLoadInterval", m_ArchiveLoadInterval);
		
		
		//--- Write elements
		serializationHandler.writeChildObject("Log", m_Log);
		// Children are written in the same order that the static blocks register their getters.
		// Null children are passed as-is, and the handler decides what to do with them.
		serializationHandler.writeChildObject("Acceptors", m_Acceptors);
		serializationHandler.writeChildObject("Specific", m_Specific);
		serializationHandler.writeChildObject("ThreadPool", m_ThreadPool);
		serializationHandler.writeChildObject("SMTPServer", m_SMTPServer);
		serializationHandler.writeChildObject("AuthorizedLDAPMembers", m_AuthorizedLDAPMembers);
		serializationHandler.writeChildObject("MQSeries", m_MQSeries);
		
	}


	//--- Read the object data from the input
	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws java.io.IOException
	{
		//--- Read attributes
		m_Name = deserializationHandler.readStringAttribute("Name", ATT_DEF_VALUES_TABLE_Name);
		// The read order mirrors writeObjectData, and each string read receives the same default
		// constant that the writer used.
		m_Type = deserializationHandler.readStringAttribute("Type", ATT_DEF_VALUES_TABLE_Type);
		m_DefaultApplication = deserializationHandler.readStringAttribute("DefaultApplication", ATT_DEF_VALUES_TABLE_DefaultApplication);
		// The long attribute is read with its default constant.
		m_ArchiveLoadInterval = deserializationHandler.readLongAttribute("ArchiveLoadInterval", ATT_DEF_VALUES_TABLE_ArchiveLoadInterval);
		
		//--- Read elements
		m_Log = 
		(Log_Element)deserializationHandler.readChildObject("Log", Log_Element.class);
		// The handler is given the concrete class for each child, and its result is cast to that
		// type.
		m_Acceptors = 
		(Acceptors_Element)deserializationHandler.readChildObject("Acceptors", Acceptors_Element.class);
		m_Specific = 
		(Specific_Element)deserializationHandler.readChildObject("Specific", Specific_Element.class);
		m_ThreadPool = 
		(ThreadPool_Element)deserializationHandler.readChildObject("ThreadPool", ThreadPool_Element.class);
		m_SMTPServer = 
		(SMTPServer_Element)deserializationHandler.readChildObject("SMTPServer", SMTPServer_Element.class);
		m_AuthorizedLDAPMembers = 
		(AuthorizedLDAPMembers_Element)deserializationHandler.readChildObject("AuthorizedLDAPMembers", AuthorizedLDAPMembers_Element.class);
		m_MQSeries = 
		(MQSeries_Element)deserializationHandler.readChildObject("MQSeries", MQSeries_Element.class);
		
	}




	//--- Type toString
	public String toString(int nTabs)
	{
		// The output is indented by nTabs tabs. For example, toString(0) yields "Server\n", then
		// lines such as "\tName = ...\n", then each child rendered by its own toString(1).
		StringBuffer stringBuf = new StringBuffer();

		for (int i = 0; i < nTabs; ++i)
			stringBuf.append("\t");
	
		stringBuf.append("Server\n");
		// The depth is raised once, so the attributes and all child blocks sit one level below the
		// header.
		++nTabs;

		{for (int i = 0; i < nTabs; ++i)
			stringBuf.append("\t");
		// Getters are used here too, so defaults and expanded values are shown rather than raw
		// nulls.
		stringBuf.append("Name = " + getName() + "\n");
		}
		{for (int i = 0; i < nTabs; ++i)
			stringBuf.append("\t");
		stringBuf.append("Type = " + getType() + "\n");
		}
		{for (int i = 0; i < nTabs; ++i)
			stringBuf.append("\t");
		stringBuf.append("DefaultApplication = " + getDefaultApplication() + "\n");
		}
		{for (int i = 0; i < nTabs; ++i)
			stringBuf.append("\t");
		stringBuf.append("ArchiveLoadInterval = " + getArchiveLoadInterval() + "\n");
		}
		// An absent child produces no output at all, not even a placeholder line.
		if (getLog() != null)
		{
			stringBuf.append(getLog().toString(nTabs));
		}
		if (getAcceptors() != null)
		{
			stringBuf.append(getAcceptors().toString(nTabs));
		}
		if (getSpecific() != null)
		{
			stringBuf.append(getSpecific().toString(nTabs));
		}
		if (getThreadPool() != null)
		{
			stringBuf.append(getThreadPool().toString(nTabs));
		}
		if (getSMTPServer() != null)
		{
			stringBuf.append(getSMTPServer().toString(nTabs));
		}
		if (getAuthorizedLDAPMembers() != null)
		{
			stringBuf.append(getAuthorizedLDAPMembers().toString(nTabs));
		}
		if (getMQSeries() != null)
		{
			stringBuf.append(getMQSeries().toString(nTabs));
		}

		return stringBuf.toString();
	}



	//--- Attribute members
	private java.lang.String   m_Name = null;	
	/**
	 * Default for Type, returned by getType when m_Type is null.
	 */
	public static final String ATT_DEF_VALUES_TABLE_Type = "ApplinX";												
	/**
	 * Returns the stored Name or its default, without any variable expansion. getName builds on
	 * this.
	 */
	public java.lang.String ___getRealNameValue() 
	{ 
		if (m_Name == null) 
		{
			// return the default value
			return ATT_DEF_VALUES_TABLE_Name;			
		}
		else 
		{
			// return the real value
			return m_Name;
		}
	}

		
	public java.lang.String getName() 
	{ 
		// The flag is checked on every call, so the same element can return raw or expanded text
		// depending on the global state at that moment.
		return ( __PackageStaticHandler.___isConvertPropertiesFlagOn() 
			? ___convertStringWithSystemPropertiesVariables(___getRealNameValue())  
		       	: ___getRealNameValue()); 

	}
		
	/**
	 * Setting null puts the attribute back into fallback mode, so getName then returns the default
	 * constant.
	 */
	public void setName(java.lang.String Name) { m_Name = Name; }


	private java.lang.String   m_Type = null;	
	/**
	 * Default for DefaultApplication, used as its fallback in the getter and the handlers.
	 */
	public static final String ATT_DEF_VALUES_TABLE_DefaultApplication = "";												
	public java.lang.String ___getRealTypeValue() 
	{ 
		if (m_Type == null) 
		{
			// return the default value
			return ATT_DEF_VALUES_TABLE_Type;			
		}
		else 
		{
			// return the real value
			return m_Type;
		}
	}

		
	public java.lang.String getType() 
	{ 
		return ( __PackageStaticHandler.___isConvertPropertiesFlagOn() 
			? ___convertStringWithSystemPropertiesVariables(___getRealTypeValue())  
		       	: ___getRealTypeValue()); 

	}
		
	public void setType(java.lang.String Type) { m_Type = Type; }


	private java.lang.String   m_DefaultApplication = null;	
	/**
	 * Default for ArchiveLoadInterval. It initializes the field below and is also the read
	 * default.
	 */
	public static final long ATT_DEF_VALUES_TABLE_ArchiveLoadInterval = 0L;												
	public java.lang.String ___getRealDefaultApplicationValue() 
	{ 
		if (m_DefaultApplication == null) 
		{
			// return the default value
			return ATT_DEF_VALUES_TABLE_DefaultApplication;			
		}
		else 
		{
			// return the real value
			return m_DefaultApplication;
		}
	}

		
	public java.lang.String getDefaultApplication() 
	{ 
		return ( __PackageStaticHandler.___isConvertPropertiesFlagOn() 
			? ___convertStringWithSystemPropertiesVariables(___getRealDefaultApplicationValue())  
		       	: ___getRealDefaultApplicationValue()); 

	}
		
	public void setDefaultApplication(java.lang.String DefaultApplication) { m_DefaultApplication = DefaultApplication; }


	/**
	 * A primitive long cannot be null, so this attribute has no fallback getter. Unlike the
	 * strings, its getter returns the field directly with no variable expansion.
	 */
	private long   m_ArchiveLoadInterval = ATT_DEF_VALUES_TABLE_ArchiveLoadInterval;	





	//--- Element members
	private Log_Element   m_Log;	


	/**
	 * Static initializers run in textual order after the vector field above is created, so the
	 * getters are added as Log, Acceptors, Specific, ThreadPool, SMTPServer,
	 * AuthorizedLDAPMembers, MQSeries. If getMethod fails, the exception is caught and that getter
	 * is left out without any error.
	 */
	static 
	{
		try 
		{
			m_contentGetMethods.addElement(Server_Element.class.getMethod("getLog"));
		}
		catch (Exception excep) {}
	}

	private Acceptors_Element   m_Acceptors;	


	static 
	{
		try 
		{
			m_contentGetMethods.addElement(Server_Element.class.getMethod("getAcceptors"));
		}
		catch (Exception excep) {}
	}

	private Specific_Element   m_Specific;	


	static 
	{
		try 
		{
			m_contentGetMethods.addElement(Server_Element.class.getMethod("getSpecific"));
		}
		catch (Exception excep) {}
	}

	private ThreadPool_Element   m_ThreadPool;	


	static 
	{
		try 
		{
			m_contentGetMethods.addElement(Server_Element.class.getMethod("getThreadPool"));
		}
		catch (Exception excep) {}
	}

	private SMTPServer_Element   m_SMTPServer;	


	static 
	{
		try 
		{
			m_contentGetMethods.addElement(Server_Element.class.getMethod("getSMTPServer"));
		}
		catch (Exception excep) {}
	}

	private AuthorizedLDAPMembers_Element   m_AuthorizedLDAPMembers;	


	static 
	{
		try 
		{
			m_contentGetMethods.addElement(Server_Element.class.getMethod("getAuthorizedLDAPMembers"));
		}
		catch (Exception excep) {}
	}

	private MQSeries_Element   m_MQSeries;	


	static 
	{
		try 
		{
			m_contentGetMethods.addElement(Server_Element.class.getMethod("getMQSeries"));
		}
		catch (Exception excep) {}
	}





	//--- Accessor methods
	public long getArchiveLoadInterval() 
	{ 
		return m_ArchiveLoadInterval; 

	}

	public void setArchiveLoadInterval(long ArchiveLoadInterval) { m_ArchiveLoadInterval = ArchiveLoadInterval; }
	public void setLog(Log_Element Log) { m_Log = Log; }
	public Log_Element getLog() { return m_Log; }
	/**
	 * Creates an empty Log child only when none exists and returns the current one. Repeated calls
	 * return the same object.
	 */
	public Log_Element addLog() 
	{
		if (getLog() == null)
		{
			setLog(new Log_Element ());
		}
                return m_Log;
	}
	/**
	 * Setting any flattened Log value creates the Log child first if it is missing.
	 */
	public void setLogHistory(int History) 
	{ 
		addLog().setHistory(History); 
	}
	/**
	 * The flattened getters also go through addLog, so reading a value on a server without a Log
	 * adds an empty Log child. That child is then written out and taken into account by equals.
	 */
	public int getLogHistory() { return addLog().getHistory(); }
	public void setLogLevel(int Level) 
	{ 
		addLog().setLevel(Level); 
	}
	public int getLogLevel() { return addLog().getLevel(); }
	public void setLogFilename(java.lang.String Filename) 
	{ 
		addLog().setFilename(Filename); 
	}
	public java.lang.String getLogFilename() { return addLog().getFilename(); }
	public void setLogMaxFileSize(int MaxFileSize) 
	{ 
		addLog().setMaxFileSize(MaxFileSize); 
	}
	public int getLogMaxFileSize() { return addLog().getMaxFileSize(); }
	public void setLogSaveStatistics(boolean SaveStatistics) 
	{ 
		addLog().setSaveStatistics(SaveStatistics); 
	}
	public boolean getLogSaveStatistics() { return addLog().getSaveStatistics(); }
	public void setAcceptors(Acceptors_Element Acceptors) { m_Acceptors = Acceptors; }
	public Acceptors_Element getAcceptors() { return m_Acceptors; }
	public Acceptors_Element addAcceptors() 
	{
		if (getAcceptors() == null)
		{
			setAcceptors(new Acceptors_Element ());
		}
                return m_Acceptors;
	}
	/**
	 * Read-only list access does not create the Acceptors container. It returns an empty
	 * enumeration when the container is absent.
	 */
	public java.util.Enumeration getAcceptorsAcceptor_List() 
	{ 
		Acceptors_Element Acceptors = getAcceptors();
		return (Acceptors != null ? 
			Acceptors.getAcceptor_List() : 
			new Vector().elements()
		);
	}
	/**
	 * Returns null rather than creating the container when Acceptors is absent. An out-of-range
	 * index is handled by the child's own getAcceptorAt.
	 */
	public Acceptor_Element getAcceptorsAcceptorAt(int index) 
	{ 
		Acceptors_Element Acceptors = getAcceptors();
		return (Acceptors != null ? 
			Acceptors.getAcceptorAt(index) : 
			null
		);
	}
	/**
	 * Does nothing when Acceptors is absent.
	 */
	public void removeAcceptorsAcceptorAt(int index) 
	{ 
		Acceptors_Element Acceptors = getAcceptors();
		if (Acceptors != null)
		{
			Acceptors.removeAcceptorAt(index); 
		}
	}
	public void removeAllAcceptorsAcceptor() 
	{ 
		Acceptors_Element Acceptors = getAcceptors();
		if (Acceptors != null)
		{
			Acceptors.removeAllAcceptor(); 
		}
	}
	/**
	 * The set, insert and add calls create the container on demand, so the first
	 * addAcceptorsAcceptor call on a bare server creates Acceptors.
	 */
	public void setAcceptorsAcceptorAt(int i, Acceptor_Element Acceptor) 
	{ 
		addAcceptors().setAcceptorAt(i,Acceptor); 
	}
	public void insertAcceptorsAcceptorAt(int i, Acceptor_Element Acceptor) 
	{ 
		addAcceptors().insertAcceptorAt(i,Acceptor); 
	}
	public int addAcceptorsAcceptor(Acceptor_Element Acceptor) 
	{ 
		return addAcceptors().addAcceptor(Acceptor); 
	}
	/**
	 * Reports 0 for an absent container without creating it.
	 */
	public int getAcceptorsAcceptorCount() 
	{ 
		Acceptors_Element Acceptors = getAcceptors();
		return (Acceptors != null ? 
			Acceptors.getAcceptorCount() : 
			0
		);
	}

	public void setSpecific(Specific_Element Specific) { m_Specific = Specific; }
	public Specific_Element getSpecific() { return m_Specific; }
	public Specific_Element addSpecific() 
	{
		if (getSpecific() == null)
		{
			setSpecific(new Specific_Element ());
		}
                return m_Specific;
	}
	public void setSpecificHostPort(java.lang.String HostPort) 
	{ 
		addSpecific().setHostPort(HostPort); 
	}
	/**
	 * As with Log, every flattened Specific getter creates the child if it is missing. ThreadPool,
	 * SMTPServer and MQSeries follow the same pattern below.
	 */
	public java.lang.String getSpecificHostPort() { return addSpecific().getHostPort(); }
	public void setSpecificTraceFileName(java.lang.String TraceFileName) 
	{ 
		addSpecific().setTraceFileName(TraceFileName); 
	}
	public java.lang.String getSpecificTraceFileName() { return addSpecific().getTraceFileName(); }
	public void setSpecificHostAddress(java.lang.String HostAddress) 
	{ 
		addSpecific().setHostAddress(HostAddress); 
	}
	public java.lang.String getSpecificHostAddress() { return addSpecific().getHostAddress(); }
	public void setSpecificHostDelay(long HostDelay) 
	{ 
		addSpecific().setHostDelay(HostDelay); 
	}
	public long getSpecificHostDelay() { return addSpecific().getHostDelay(); }
	public void setSpecificReplayFileName(java.lang.String ReplayFileName) 
	{ 
		addSpecific().setReplayFileName(ReplayFileName); 
	}
	public java.lang.String getSpecificReplayFileName() { return addSpecific().getReplayFileName(); }
	public void setThreadPool(ThreadPool_Element ThreadPool) { m_ThreadPool = ThreadPool; }
	public ThreadPool_Element getThreadPool() { return m_ThreadPool; }
	public ThreadPool_Element addThreadPool() 
	{
		if (getThreadPool() == null)
		{
			setThreadPool(new ThreadPool_Element ());
		}
                return m_ThreadPool;
	}
	public void setThreadPoolCapacity(java.lang.String Capacity) 
	{ 
		addThreadPool().setCapacity(Capacity); 
	}
	/**
	 * Reading the capacity adds an empty ThreadPool child when none exists.
	 */
	public java.lang.String getThreadPoolCapacity() { return addThreadPool().getCapacity(); }
	public void setSMTPServer(SMTPServer_Element SMTPServer) { m_SMTPServer = SMTPServer; }
	public SMTPServer_Element getSMTPServer() { return m_SMTPServer; }
	public SMTPServer_Element addSMTPServer() 
	{
		if (getSMTPServer() == null)
		{
			setSMTPServer(new SMTPServer_Element ());
		}
                return m_SMTPServer;
	}
	public void setSMTPServerAddress(java.lang.String Address) 
	{ 
		addSMTPServer().setAddress(Address); 
	}
	/**
	 * Creates the SMTPServer child on first read, like the Log getters.
	 */
	public java.lang.String getSMTPServerAddress() { return addSMTPServer().getAddress(); }
	public void setSMTPServerUser(java.lang.String User) 
	{ 
		addSMTPServer().setUser(User); 
	}
	public java.lang.String getSMTPServerUser() { return addSMTPServer().getUser(); }
	public void setSMTPServerPassword(java.lang.String Password) 
	{ 
		addSMTPServer().setPassword(Password); 
	}
	/**
	 * The value comes straight from the child element. Nothing is masked or transformed at this
	 * level.
	 */
	public java.lang.String getSMTPServerPassword() { return addSMTPServer().getPassword(); }
	public void setSMTPServerFromDefaultAddress(java.lang.String FromDefaultAddress) 
	{ 
		addSMTPServer().setFromDefaultAddress(FromDefaultAddress); 
	}
	public java.lang.String getSMTPServerFromDefaultAddress() { return addSMTPServer().getFromDefaultAddress(); }
	public void setAuthorizedLDAPMembers(AuthorizedLDAPMembers_Element AuthorizedLDAPMembers) { m_AuthorizedLDAPMembers = AuthorizedLDAPMembers; }
	public AuthorizedLDAPMembers_Element getAuthorizedLDAPMembers() { return m_AuthorizedLDAPMembers; }
	public AuthorizedLDAPMembers_Element addAuthorizedLDAPMembers() 
	{
		if (getAuthorizedLDAPMembers() == null)
		{
			setAuthorizedLDAPMembers(new AuthorizedLDAPMembers_Element ());
		}
                return m_AuthorizedLDAPMembers;
	}
	/**
	 * Like the Acceptors list, this returns an empty enumeration and leaves AuthorizedLDAPMembers
	 * unset when the container is absent.
	 */
	public java.util.Enumeration getAuthorizedLDAPMember_List() 
	{ 
		AuthorizedLDAPMembers_Element AuthorizedLDAPMembers = getAuthorizedLDAPMembers();
		return (AuthorizedLDAPMembers != null ? 
			AuthorizedLDAPMembers.getAuthorizedLDAPMember_List() : 
			new Vector().elements()
		);
	}
	/**
	 * Returns null when the container is absent.
	 */
	public AuthorizedLDAPMember_Element getAuthorizedLDAPMemberAt(int index) 
	{ 
		AuthorizedLDAPMembers_Element AuthorizedLDAPMembers = getAuthorizedLDAPMembers();
		return (AuthorizedLDAPMembers != null ? 
			AuthorizedLDAPMembers.getAuthorizedLDAPMemberAt(index) : 
			null
		);
	}
	/**
	 * Does nothing when the container is absent.
	 */
	public void removeAuthorizedLDAPMemberAt(int index) 
	{ 
		AuthorizedLDAPMembers_Element AuthorizedLDAPMembers = getAuthorizedLDAPMembers();
		if (AuthorizedLDAPMembers != null)
		{
			AuthorizedLDAPMembers.removeAuthorizedLDAPMemberAt(index); 
		}
	}
	public void removeAllAuthorizedLDAPMember() 
	{ 
		AuthorizedLDAPMembers_Element AuthorizedLDAPMembers = getAuthorizedLDAPMembers();
		if (AuthorizedLDAPMembers != null)
		{
			AuthorizedLDAPMembers.removeAllAuthorizedLDAPMember(); 
		}
	}
	/**
	 * The set, insert and add calls create the AuthorizedLDAPMembers container on demand.
	 */
	public void setAuthorizedLDAPMemberAt(int i, AuthorizedLDAPMember_Element AuthorizedLDAPMember) 
	{ 
		addAuthorizedLDAPMembers().setAuthorizedLDAPMemberAt(i,AuthorizedLDAPMember); 
	}
	public void insertAuthorizedLDAPMemberAt(int i, AuthorizedLDAPMember_Element AuthorizedLDAPMember) 
	{ 
		addAuthorizedLDAPMembers().insertAuthorizedLDAPMemberAt(i,AuthorizedLDAPMember); 
	}
	public int addAuthorizedLDAPMember(AuthorizedLDAPMember_Element AuthorizedLDAPMember) 
	{ 
		return addAuthorizedLDAPMembers().addAuthorizedLDAPMember(AuthorizedLDAPMember); 
	}
	/**
	 * Reports 0 without creating the container.
	 */
	public int getAuthorizedLDAPMemberCount() 
	{ 
		AuthorizedLDAPMembers_Element AuthorizedLDAPMembers = getAuthorizedLDAPMembers();
		return (AuthorizedLDAPMembers != null ? 
			AuthorizedLDAPMembers.getAuthorizedLDAPMemberCount() : 
			0
		);
	}

	public void setMQSeries(MQSeries_Element MQSeries) { m_MQSeries = MQSeries; }
	public MQSeries_Element getMQSeries() { return m_MQSeries; }
	/**
	 * Lazily creates the child and returns it. Each flattened accessor below goes through here.
	 */
	public MQSeries_Element addMQSeries() 
	{
		if (getMQSeries() == null)
		{
			setMQSeries(new MQSeries_Element ());
		}
                return m_MQSeries;
	}
	public void setMQSeriesHostAddress(java.lang.String HostAddress) 
	{ 
		addMQSeries().setHostAddress(HostAddress); 
	}
	/**
	 * Reading the host address adds an empty child if none is present.
	 */
	public java.lang.String getMQSeriesHostAddress() { return addMQSeries().getHostAddress(); }
	public void setMQSeriesPortNumber(int PortNumber) 
	{ 
		addMQSeries().setPortNumber(PortNumber); 
	}
	public int getMQSeriesPortNumber() { return addMQSeries().getPortNumber(); }
	public void setMQSeriesChannelName(java.lang.String ChannelName) 
	{ 
		addMQSeries().setChannelName(ChannelName); 
	}
	public java.lang.String getMQSeriesChannelName() { return addMQSeries().getChannelName(); }
	public void setMQSeriesQueueManager(java.lang.String QueueManager) 
	{ 
		addMQSeries().setQueueManager(QueueManager); 
	}
	public java.lang.String getMQSeriesQueueManager() { return addMQSeries().getQueueManager(); }

	//--- Element name methods
	public String ___get_XmlElementName() 
	{ 
		// Returns the element name held in m__classname, which is the same for every instance.
		return m__classname;
	}
	/**
	 * Returns a fresh enumeration each call over the static vector, so every instance lists the
	 * same getters in registration order.
	 */
	public java.util.Enumeration ___getContentGetMethods() { return m_contentGetMethods.elements(); }

}
