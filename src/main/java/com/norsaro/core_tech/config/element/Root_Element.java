/*
 * Holds the top of a configuration tree as four optional child elements, General, Server,
 * Applications and Hosts, and moves it to and from XML through the GXXmlbindAbstractElement
 * handlers. writeObjectData and readObjectData pass each child under its tag name. A static list
 * of the four getter methods, built once at class load, tells the binding framework which children
 * make up the content. Most other methods are flat delegates into nested children: those that set,
 * add or read scalar values create missing children on the way, while lookups, counts and removals
 * return null, -1 or 0, or do nothing, when the child is absent. equals, clone and toString walk
 * the same four children in the same fixed order.
 */
package com.norsaro.core_tech.config.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class Root_Element extends GXXmlbindAbstractElement
{
	private static final long serialVersionUID = 5L;
	/**
	 * Returned by ___get_XmlElementName as this element's XML tag; it is static, so every instance
	 * reports the same name.
	 */
	private static String m__classname = "Root";

	/**
	 * Shared by all instances and filled once by the static initializer; the order it is filled
	 * in, General, Server, Applications, Hosts, is the order ___getContentGetMethods yields.
	 */
	private static Vector m_contentGetMethods;
	/**
	 * The four child fields below are independent and each may be null, so any mix of present and
	 * absent children is a valid state; each one stays null until it is set, added, read from XML
	 * or filled by the test constructor.
	 */
	private General_Element m_General;
	private Server_Element m_Server;
	private Applications_Element m_Applications;
	private Hosts_Element m_Hosts;

	/**
	 * Leaves all four children null; clone and the addX methods rely on this empty starting state.
	 */
	public Root_Element()
	{
		super();
	}
	/**
	 * Builds a random tree for tests. Each child gets its own nextBoolean draw, so all sixteen
	 * present/absent combinations can occur, and every child that is created uses its own test
	 * constructor. Passing false throws IllegalArgumentException before any child field is set.
	 */
	public Root_Element(boolean isTest)
	{
		if(!isTest)throw new IllegalArgumentException("Called debug ctor not in test context!");
		GXRandom randomizer = GXRandom.instance();
		boolean isSet;
		isSet=randomizer.nextBoolean();{
		if(isSet)
		m_General=new General_Element(true);
		}
		isSet=randomizer.nextBoolean();{
		if(isSet)
		m_Server=new Server_Element(true);
		}
		isSet=randomizer.nextBoolean();{
		if(isSet)
		m_Applications=new Applications_Element(true);
		}
		isSet=randomizer.nextBoolean();{
		if(isSet)
		m_Hosts=new Hosts_Element(true);
		}
	}
	/**
	 * Two roots are equal when each of the four children is either null in both or equal by the
	 * child's own equals. A null argument or any other type gives false, since instanceof is false
	 * for null. The null test is made on this side, so a null child here never has equals called
	 * on it.
	 */
	public boolean equals(Object other)
	{
		if(!(other instanceof Root_Element)) 
		return false;
		Root_Element otherElement=(Root_Element)other;
		return ((getGeneral() == null)?(otherElement.getGeneral()==null):(getGeneral().equals(otherElement.getGeneral())))
		&&((getServer() == null)?(otherElement.getServer()==null):(getServer().equals(otherElement.getServer())))
		&&((getApplications() == null)?(otherElement.getApplications()==null):(getApplications().equals(otherElement.getApplications())))
		&&((getHosts() == null)?(otherElement.getHosts()==null):(getHosts().equals(otherElement.getHosts())))
		;
	}
	/**
	 * With isDeep false the copy shares the same child objects, so edits made through either root
	 * show in both. With isDeep true each non-null child is copied with clone(true). A null child
	 * is skipped, which leaves the copy's field at the null from the no-argument constructor.
	 */
	public Root_Element clone(boolean isDeep)
	{
		Root_Element out = new Root_Element();
		if(isDeep){
		if(m_General!=null)out.setGeneral(m_General.clone(true));
		}else{
		out.setGeneral(m_General);
		}
		if(isDeep){
		if(m_Server!=null)out.setServer(m_Server.clone(true));
		}else{
		out.setServer(m_Server);
		}
		if(isDeep){
		if(m_Applications!=null)out.setApplications(m_Applications.clone(true));
		}else{
		out.setApplications(m_Applications);
		}
		if(isDeep){
		if(m_Hosts!=null)out.setHosts(m_Hosts.clone(true));
		}else{
		out.setHosts(m_Hosts);
		}
		return out;
	}
	/**
	 * Writes the children under the tag names General, Server, Applications and Hosts. Each one is
	 * passed even when it is null, and the handler decides how a null child is written.
	 */
	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
	{
		serializationHandler.writeChildObject("General",m_General);
		serializationHandler.writeChildObject("Server",m_Server);
		serializationHandler.writeChildObject("Applications",m_Applications);
		serializationHandler.writeChildObject("Hosts",m_Hosts);
	}

	/**
	 * Reads the same four tag names that writeObjectData writes and overwrites every field with
	 * the handler's result, so children held before the call are replaced, not merged. The casts
	 * rely on the handler returning an instance of the class it is given.
	 */
	public void readObjectData(GXIDeserializationHandler deserializationHandler)
		throws java.io.IOException
	{
		m_General = (General_Element)deserializationHandler.readChildObject("General",General_Element.class);
		m_Server = (Server_Element)deserializationHandler.readChildObject("Server",Server_Element.class);
		m_Applications = (Applications_Element)deserializationHandler.readChildObject("Applications",Applications_Element.class);
		m_Hosts = (Hosts_Element)deserializationHandler.readChildObject("Hosts",Hosts_Element.class);
	}
	/**
	 * Indents the Root line by depth tabs and renders each present child one level deeper. For
	 * depth 1 the output starts with one tab, then Root and a newline, and each child's toString
	 * is called with depth 2. Absent children add nothing.
	 */
	public String toString(int depth)
	{
            int i;
            StringBuffer stringBuf = new StringBuffer();
            for(i=0; i<depth; i++)
                    stringBuf.append("\t");
            stringBuf.append("Root\n");
            depth++;
            if (getGeneral()!=null)
                            stringBuf.append(getGeneral().toString(depth));
            if (getServer()!=null)
                            stringBuf.append(getServer().toString(depth));
            if (getApplications()!=null)
                            stringBuf.append(getApplications().toString(depth));
            if (getHosts()!=null)
                            stringBuf.append(getHosts().toString(depth));
            return stringBuf.toString();
	}
        public void setGeneral(General_Element General)
	{
            m_General = General;
	}
        public General_Element getGeneral()
	{
            return m_General;
	}
        /**
         * Creates an empty General_Element only when none exists and returns the held one either
         * way, so repeated calls return the same object.
         */
        public General_Element addGeneral()
	{
            if (getGeneral() == null) setGeneral(new General_Element());
            return m_General;
	}
	public void setGeneralLastUpdated(String LastUpdated)
	{
		addGeneral().setLastUpdated(LastUpdated);
	}
	/**
	 * Reading goes through addGeneral, so on a root with no General child this getter attaches a
	 * new empty one as a side effect. Afterwards getGeneral() is no longer null and
	 * writeObjectData has a General child to write.
	 */
	public String getGeneralLastUpdated()
	{
		return addGeneral().getLastUpdated();
	}
	public void setGeneralConsoleVersion(String ConsoleVersion)
	{
		addGeneral().setConsoleVersion(ConsoleVersion);
	}
	public String getGeneralConsoleVersion()
	{
		return addGeneral().getConsoleVersion();
	}
	public void setGeneralServerVersion(String ServerVersion)
	{
		addGeneral().setServerVersion(ServerVersion);
	}
	public String getGeneralServerVersion()
	{
		return addGeneral().getServerVersion();
	}
	public void setGeneralTopRevision(long TopRevision)
	{
		addGeneral().setTopRevision(TopRevision);
	}
	public long getGeneralTopRevision()
	{
		return addGeneral().getTopRevision();
	}
        public void setServer(Server_Element Server)
	{
            m_Server = Server;
	}
        public Server_Element getServer()
	{
            return m_Server;
	}
        /**
         * Same create-once pattern as addGeneral; every Server convenience setter and scalar
         * getter below passes through here.
         */
        public Server_Element addServer()
	{
            if (getServer() == null) setServer(new Server_Element());
            return m_Server;
	}
	public void setServerName(String Name)
	{
		addServer().setName(Name);
	}
	/**
	 * As with the General getters, reading through addServer creates a Server child when none
	 * exists.
	 */
	public String getServerName()
	{
		return addServer().getName();
	}
	public void setServerType(String Type)
	{
		addServer().setType(Type);
	}
	public String getServerType()
	{
		return addServer().getType();
	}
	public void setServerDefaultApplication(String DefaultApplication)
	{
		addServer().setDefaultApplication(DefaultApplication);
	}
	public String getServerDefaultApplication()
	{
		return addServer().getDefaultApplication();
	}
	public void setServerArchiveLoadInterval(long ArchiveLoadInterval)
	{
		addServer().setArchiveLoadInterval(ArchiveLoadInterval);
	}
	public long getServerArchiveLoadInterval()
	{
		return addServer().getArchiveLoadInterval();
	}
	/**
	 * Creates two levels: addServerLog calls addServer and then the server's addLog, so setting or
	 * even reading a log field on an empty root builds both Server and Log.
	 */
	public void setServerLogHistory(int History)
	{
		addServerLog().setHistory(History);
	}
	public int getServerLogHistory()
	{
		return addServerLog().getHistory();
	}
	public void setServerLogLevel(int Level)
	{
		addServerLog().setLevel(Level);
	}
	public int getServerLogLevel()
	{
		return addServerLog().getLevel();
	}
	public void setServerLogFilename(String Filename)
	{
		addServerLog().setFilename(Filename);
	}
	public String getServerLogFilename()
	{
		return addServerLog().getFilename();
	}
	public void setServerLogMaxFileSize(int MaxFileSize)
	{
		addServerLog().setMaxFileSize(MaxFileSize);
	}
	public int getServerLogMaxFileSize()
	{
		return addServerLog().getMaxFileSize();
	}
	public void setServerLogSaveStatistics(boolean SaveStatistics)
	{
		addServerLog().setSaveStatistics(SaveStatistics);
	}
	public boolean getServerLogSaveStatistics()
	{
		return addServerLog().getSaveStatistics();
	}
	public void setServerLog(Log_Element Log)
	{
		addServer().setLog(Log);
	}
	/**
	 * Unlike the scalar getters, this one creates nothing. It returns null when there is no Server
	 * child, and otherwise whatever Server_Element.getLog returns.
	 */
	public Log_Element getServerLog()
	{
		Server_Element Server=getServer();
		return Server!=null ? Server.getLog() : null;
	}
	public Log_Element addServerLog()
	{
		return addServer().addLog();
	}
	public void setServerAcceptors(Acceptors_Element Acceptors)
	{
		addServer().setAcceptors(Acceptors);
	}
	public Acceptors_Element getServerAcceptors()
	{
		Server_Element Server=getServer();
		return Server!=null ? Server.getAcceptors() : null;
	}
	public Acceptors_Element addServerAcceptors()
	{
		return addServer().addAcceptors();
	}
	/**
	 * Falls back to an empty Enumeration from a fresh Vector when no Acceptors container exists,
	 * so callers can loop without a null check; it creates neither Server nor Acceptors.
	 */
	public Enumeration getServerAcceptorsAcceptor_List()
	{
		Acceptors_Element Acceptors=getServerAcceptors();
		return Acceptors!=null ? Acceptors.getAcceptor_List() : new Vector().elements();
        }
        /**
         * Returns null when the container is absent; otherwise the index handling, including
         * out-of-range values, is whatever Acceptors_Element.getAcceptorAt does.
         */
        public Acceptor_Element getServerAcceptorsAcceptorAt(int index)
	{
		Acceptors_Element Acceptors=getServerAcceptors();
		return Acceptors!=null ? Acceptors.getAcceptorAt(index) : null;
        }
	/**
	 * A no-op when there is no Acceptors container, so removal never creates Server or Acceptors.
	 */
	public void removeServerAcceptorsAcceptorAt(int index)
	{
		Acceptors_Element Acceptors=getServerAcceptors();
		if(Acceptors!=null) Acceptors.removeAcceptorAt(index);
	}
	public void removeAllServerAcceptorsAcceptor()
	{
	Acceptors_Element Acceptors=getServerAcceptors();
		if(Acceptors!=null) Acceptors.removeAllAcceptor();
	}
	/**
	 * Set, insert and add go through addServerAcceptors, which creates Server and Acceptors as
	 * needed before delegating, so they always reach a container; the index rules are those of
	 * Acceptors_Element.
	 */
	public void setServerAcceptorsAcceptorAt(int index,Acceptor_Element Acceptor)
	{
		addServerAcceptors().setAcceptorAt(index,Acceptor);
	}
	public void insertServerAcceptorsAcceptorAt(int index,Acceptor_Element Acceptor)
	{
		addServerAcceptors().insertAcceptorAt(index,Acceptor);
	}
	public int addServerAcceptorsAcceptor(Acceptor_Element Acceptor)
	{
		return addServerAcceptors().addAcceptor(Acceptor);
	}
	/**
	 * Reports 0 without creating anything when the container is absent.
	 */
	public int getServerAcceptorsAcceptorCount()
	{
			Acceptors_Element Acceptors=getServerAcceptors();
			return Acceptors!=null ? Acceptors.getAcceptorCount() : 0;
	}
	/**
	 * Like the log fields, these go through addServerSpecific and so build Server and Specific on
	 * first use, even when only reading.
	 */
	public void setServerSpecificHostPort(String HostPort)
	{
		addServerSpecific().setHostPort(HostPort);
	}
	public String getServerSpecificHostPort()
	{
		return addServerSpecific().getHostPort();
	}
	public void setServerSpecificTraceFileName(String TraceFileName)
	{
		addServerSpecific().setTraceFileName(TraceFileName);
	}
	public String getServerSpecificTraceFileName()
	{
		return addServerSpecific().getTraceFileName();
	}
	public void setServerSpecificHostAddress(String HostAddress)
	{
		addServerSpecific().setHostAddress(HostAddress);
	}
	public String getServerSpecificHostAddress()
	{
		return addServerSpecific().getHostAddress();
	}
	public void setServerSpecificHostDelay(long HostDelay)
	{
		addServerSpecific().setHostDelay(HostDelay);
	}
	public long getServerSpecificHostDelay()
	{
		return addServerSpecific().getHostDelay();
	}
	public void setServerSpecificReplayFileName(String ReplayFileName)
	{
		addServerSpecific().setReplayFileName(ReplayFileName);
	}
	public String getServerSpecificReplayFileName()
	{
		return addServerSpecific().getReplayFileName();
	}
	public void setServerSpecific(Specific_Element Specific)
	{
		addServer().setSpecific(Specific);
	}
	public Specific_Element getServerSpecific()
	{
		Server_Element Server=getServer();
		return Server!=null ? Server.getSpecific() : null;
	}
	public Specific_Element addServerSpecific()
	{
		return addServer().addSpecific();
	}
	/**
	 * Capacity is held as a String and reached through addServerThreadPool, which creates Server
	 * and ThreadPool when either is missing.
	 */
	public void setServerThreadPoolCapacity(String Capacity)
	{
		addServerThreadPool().setCapacity(Capacity);
	}
	public String getServerThreadPoolCapacity()
	{
		return addServerThreadPool().getCapacity();
	}
	public void setServerThreadPool(ThreadPool_Element ThreadPool)
	{
		addServer().setThreadPool(ThreadPool);
	}
	public ThreadPool_Element getServerThreadPool()
	{
		Server_Element Server=getServer();
		return Server!=null ? Server.getThreadPool() : null;
	}
	public ThreadPool_Element addServerThreadPool()
	{
		return addServer().addThreadPool();
	}
	/**
	 * SMTPServer fields follow the same create-on-access path through addServer and then
	 * addSMTPServer, for reads as well as writes.
	 */
	public void setServerSMTPServerAddress(String Address)
	{
		addServerSMTPServer().setAddress(Address);
	}
	public String getServerSMTPServerAddress()
	{
		return addServerSMTPServer().getAddress();
	}
	public void setServerSMTPServerUser(String User)
	{
		addServerSMTPServer().setUser(User);
	}
	public String getServerSMTPServerUser()
	{
		return addServerSMTPServer().getUser();
	}
	public void setServerSMTPServerPassword(String Password)
	{
		addServerSMTPServer().setPassword(Password);
	}
	public String getServerSMTPServerPassword()
	{
		return addServerSMTPServer().getPassword();
	}
	public void setServerSMTPServerFromDefaultAddress(String FromDefaultAddress)
	{
		addServerSMTPServer().setFromDefaultAddress(FromDefaultAddress);
	}
	public String getServerSMTPServerFromDefaultAddress()
	{
		return addServerSMTPServer().getFromDefaultAddress();
	}
	public void setServerSMTPServer(SMTPServer_Element SMTPServer)
	{
		addServer().setSMTPServer(SMTPServer);
	}
	public SMTPServer_Element getServerSMTPServer()
	{
		Server_Element Server=getServer();
		return Server!=null ? Server.getSMTPServer() : null;
	}
	public SMTPServer_Element addServerSMTPServer()
	{
		return addServer().addSMTPServer();
	}
	public void setServerAuthorizedLDAPMembers(AuthorizedLDAPMembers_Element AuthorizedLDAPMembers)
	{
		addServer().setAuthorizedLDAPMembers(AuthorizedLDAPMembers);
	}
	public AuthorizedLDAPMembers_Element getServerAuthorizedLDAPMembers()
	{
		Server_Element Server=getServer();
		return Server!=null ? Server.getAuthorizedLDAPMembers() : null;
	}
	public AuthorizedLDAPMembers_Element addServerAuthorizedLDAPMembers()
	{
		return addServer().addAuthorizedLDAPMembers();
	}
	/**
	 * The LDAP member accessors mirror the acceptor ones: list, index lookup, count and removals
	 * leave the tree untouched when the container is missing, while set, insert and add create
	 * Server and AuthorizedLDAPMembers first.
	 */
	public Enumeration getServerAuthorizedLDAPMember_List()
	{
		AuthorizedLDAPMembers_Element AuthorizedLDAPMembers=getServerAuthorizedLDAPMembers();
		return AuthorizedLDAPMembers!=null ? AuthorizedLDAPMembers.getAuthorizedLDAPMember_List() : new Vector().elements();
        }
        public AuthorizedLDAPMember_Element getServerAuthorizedLDAPMemberAt(int index)
	{
		AuthorizedLDAPMembers_Element AuthorizedLDAPMembers=getServerAuthorizedLDAPMembers();
		return AuthorizedLDAPMembers!=null ? AuthorizedLDAPMembers.getAuthorizedLDAPMemberAt(index) : null;
        }
	public void removeServerAuthorizedLDAPMemberAt(int index)
	{
		AuthorizedLDAPMembers_Element AuthorizedLDAPMembers=getServerAuthorizedLDAPMembers();
		if(AuthorizedLDAPMembers!=null) AuthorizedLDAPMembers.removeAuthorizedLDAPMemberAt(index);
	}
	public void removeAllServerAuthorizedLDAPMember()
	{
	AuthorizedLDAPMembers_Element AuthorizedLDAPMembers=getServerAuthorizedLDAPMembers();
		if(AuthorizedLDAPMembers!=null) AuthorizedLDAPMembers.removeAllAuthorizedLDAPMember();
	}
	public void setServerAuthorizedLDAPMemberAt(int index,AuthorizedLDAPMember_Element AuthorizedLDAPMember)
	{
		addServerAuthorizedLDAPMembers().setAuthorizedLDAPMemberAt(index,AuthorizedLDAPMember);
	}
	public void insertServerAuthorizedLDAPMemberAt(int index,AuthorizedLDAPMember_Element AuthorizedLDAPMember)
	{
		addServerAuthorizedLDAPMembers().insertAuthorizedLDAPMemberAt(index,AuthorizedLDAPMember);
	}
	public int addServerAuthorizedLDAPMember(AuthorizedLDAPMember_Element AuthorizedLDAPMember)
	{
		return addServerAuthorizedLDAPMembers().addAuthorizedLDAPMember(AuthorizedLDAPMember);
	}
	public int getServerAuthorizedLDAPMemberCount()
	{
			AuthorizedLDAPMembers_Element AuthorizedLDAPMembers=getServerAuthorizedLDAPMembers();
			return AuthorizedLDAPMembers!=null ? AuthorizedLDAPMembers.getAuthorizedLDAPMemberCount() : 0;
	}
	/**
	 * MQSeries fields are created on access through addServer and then addMQSeries; the port is
	 * held as an int and the other fields as Strings.
	 */
	public void setServerMQSeriesHostAddress(String HostAddress)
	{
		addServerMQSeries().setHostAddress(HostAddress);
	}
	public String getServerMQSeriesHostAddress()
	{
		return addServerMQSeries().getHostAddress();
	}
	public void setServerMQSeriesPortNumber(int PortNumber)
	{
		addServerMQSeries().setPortNumber(PortNumber);
	}
	public int getServerMQSeriesPortNumber()
	{
		return addServerMQSeries().getPortNumber();
	}
	public void setServerMQSeriesChannelName(String ChannelName)
	{
		addServerMQSeries().setChannelName(ChannelName);
	}
	public String getServerMQSeriesChannelName()
	{
		return addServerMQSeries().getChannelName();
	}
	public void setServerMQSeriesQueueManager(String QueueManager)
	{
		addServerMQSeries().setQueueManager(QueueManager);
	}
	public String getServerMQSeriesQueueManager()
	{
		return addServerMQSeries().getQueueManager();
	}
	public void setServerMQSeries(MQSeries_Element MQSeries)
	{
		addServer().setMQSeries(MQSeries);
	}
	public MQSeries_Element getServerMQSeries()
	{
		Server_Element Server=getServer();
		return Server!=null ? Server.getMQSeries() : null;
	}
	public MQSeries_Element addServerMQSeries()
	{
		return addServer().addMQSeries();
	}
        public void setApplications(Applications_Element Applications)
	{
            m_Applications = Applications;
	}
        public Applications_Element getApplications()
	{
            return m_Applications;
	}
        /**
         * Creates the Applications container only if it is absent, then returns the held one.
         */
        public Applications_Element addApplications()
	{
            if (getApplications() == null) setApplications(new Applications_Element());
            return m_Applications;
	}
		/**
		 * Name lookups delegate to Applications_Element. With no container they give null, -1 for
		 * the index, or do nothing for a removal, and never create a container. How the match is
		 * made and what a null key does are decided by Applications_Element.
		 */
		public Application_Element getApplicationByName(String key)
		{
			Applications_Element Applications=getApplications();
			return Applications!=null ? Applications.getApplicationByName(key) : null;
		}
		/**
		 * -1 signals that no container exists; for an existing container the result is whatever
		 * its own index lookup returns.
		 */
		public int getIndexOfApplicationByName(String key)
		{
			Applications_Element Applications=getApplications();
			return Applications!=null ? Applications.getIndexOfApplicationByName(key) : -1;
		}
		public void removeApplicationByName(String key)
		{
			Applications_Element Applications=getApplications();
			if(Applications!=null) Applications.removeApplicationByName(key);
		}
		public Application_Element getApplicationByNameIgnoreCase(String key)
		{
			Applications_Element Applications=getApplications();
			return Applications!=null ? Applications.getApplicationByNameIgnoreCase(key) : null;
		}
		public int getIndexOfApplicationByNameIgnoreCase(String key)
		{
			Applications_Element Applications=getApplications();
			return Applications!=null ? Applications.getIndexOfApplicationByNameIgnoreCase(key) : -1;
		}
		public void removeApplicationByNameIgnoreCase(String key)
		{
			Applications_Element Applications=getApplications();
			if(Applications!=null) Applications.removeApplicationByNameIgnoreCase(key);
		}
		public Enumeration getApplication_List()
		{
			Applications_Element Applications=getApplications();
			return Applications!=null ? Applications.getApplication_List() : new Vector().elements();
                }
                public Application_Element getApplicationAt(int index)
		{
			Applications_Element Applications=getApplications();
			return Applications!=null ? Applications.getApplicationAt(index) : null;
                }
		public void removeApplicationAt(int index)
		{
			Applications_Element Applications=getApplications();
			if(Applications!=null) Applications.removeApplicationAt(index);
		}
		public void removeAllApplication()
		{
		Applications_Element Applications=getApplications();
			if(Applications!=null) Applications.removeAllApplication();
		}
		/**
		 * Replacing and inserting go through addApplications, so the first such call on an empty
		 * root creates the Applications container.
		 */
		public void setApplicationAt(int index,Application_Element Application)
		{
			addApplications().setApplicationAt(index,Application);
		}
		public void insertApplicationAt(int index,Application_Element Application)
		{
			addApplications().insertApplicationAt(index,Application);
		}
		/**
		 * On a fresh root getApplicationCount() returns 0 while getApplications() stays null;
		 * after addApplication(a) the container exists, and the returned int is the one from
		 * Applications_Element.addApplication.
		 */
		public int addApplication(Application_Element Application)
		{
			return addApplications().addApplication(Application);
		}
		public int getApplicationCount()
		{
				Applications_Element Applications=getApplications();
				return Applications!=null ? Applications.getApplicationCount() : 0;
		}
        public void setHosts(Hosts_Element Hosts)
	{
            m_Hosts = Hosts;
	}
        public Hosts_Element getHosts()
	{
            return m_Hosts;
	}
        public Hosts_Element addHosts()
	{
            if (getHosts() == null) setHosts(new Hosts_Element());
            return m_Hosts;
	}
		/**
		 * Hosts can be found by name or by guid, each with an exact and an IgnoreCase form; all
		 * twelve lookup, index and removal wrappers return null or -1, or do nothing, when no
		 * Hosts container exists.
		 */
		public Host_Element getHostByName(String key)
		{
			Hosts_Element Hosts=getHosts();
			return Hosts!=null ? Hosts.getHostByName(key) : null;
		}
		public int getIndexOfHostByName(String key)
		{
			Hosts_Element Hosts=getHosts();
			return Hosts!=null ? Hosts.getIndexOfHostByName(key) : -1;
		}
		public void removeHostByName(String key)
		{
			Hosts_Element Hosts=getHosts();
			if(Hosts!=null) Hosts.removeHostByName(key);
		}
		public Host_Element getHostByNameIgnoreCase(String key)
		{
			Hosts_Element Hosts=getHosts();
			return Hosts!=null ? Hosts.getHostByNameIgnoreCase(key) : null;
		}
		public int getIndexOfHostByNameIgnoreCase(String key)
		{
			Hosts_Element Hosts=getHosts();
			return Hosts!=null ? Hosts.getIndexOfHostByNameIgnoreCase(key) : -1;
		}
		public void removeHostByNameIgnoreCase(String key)
		{
			Hosts_Element Hosts=getHosts();
			if(Hosts!=null) Hosts.removeHostByNameIgnoreCase(key);
		}
		public Host_Element getHostByGuid(String key)
		{
			Hosts_Element Hosts=getHosts();
			return Hosts!=null ? Hosts.getHostByGuid(key) : null;
		}
		public int getIndexOfHostByGuid(String key)
		{
			Hosts_Element Hosts=getHosts();
			return Hosts!=null ? Hosts.getIndexOfHostByGuid(key) : -1;
		}
		public void removeHostByGuid(String key)
		{
			Hosts_Element Hosts=getHosts();
			if(Hosts!=null) Hosts.removeHostByGuid(key);
		}
		public Host_Element getHostByGuidIgnoreCase(String key)
		{
			Hosts_Element Hosts=getHosts();
			return Hosts!=null ? Hosts.getHostByGuidIgnoreCase(key) : null;
		}
		public int getIndexOfHostByGuidIgnoreCase(String key)
		{
			Hosts_Element Hosts=getHosts();
			return Hosts!=null ? Hosts.getIndexOfHostByGuidIgnoreCase(key) : -1;
		}
		public void removeHostByGuidIgnoreCase(String key)
		{
			Hosts_Element Hosts=getHosts();
			if(Hosts!=null) Hosts.removeHostByGuidIgnoreCase(key);
		}
		/**
		 * Returns an empty enumeration, not null, when there is no Hosts container.
		 */
		public Enumeration getHost_List()
		{
			Hosts_Element Hosts=getHosts();
			return Hosts!=null ? Hosts.getHost_List() : new Vector().elements();
                }
                public Host_Element getHostAt(int index)
		{
			Hosts_Element Hosts=getHosts();
			return Hosts!=null ? Hosts.getHostAt(index) : null;
                }
		public void removeHostAt(int index)
		{
			Hosts_Element Hosts=getHosts();
			if(Hosts!=null) Hosts.removeHostAt(index);
		}
		public void removeAllHost()
		{
		Hosts_Element Hosts=getHosts();
			if(Hosts!=null) Hosts.removeAllHost();
		}
		/**
		 * Set, insert and add create the Hosts container on first use via addHosts.
		 */
		public void setHostAt(int index,Host_Element Host)
		{
			addHosts().setHostAt(index,Host);
		}
		public void insertHostAt(int index,Host_Element Host)
		{
			addHosts().insertHostAt(index,Host);
		}
		public int addHost(Host_Element Host)
		{
			return addHosts().addHost(Host);
		}
		/**
		 * Returns 0 without creating a container when there is no Hosts child.
		 */
		public int getHostCount()
		{
				Hosts_Element Hosts=getHosts();
				return Hosts!=null ? Hosts.getHostCount() : 0;
		}
	/**
	 * Supplies the XML tag for this element from the static class name.
	 */
	public String ___get_XmlElementName()
	{
          return m__classname;
	}

	/**
	 * Returns a new Enumeration over the shared static list on each call; it covers only the
	 * getters found when the class was loaded.
	 */
	public Enumeration ___getContentGetMethods()
	{
          return m_contentGetMethods.elements();
	}

	static{
		// Runs once when the class initializes. Each getter is looked up by reflection in its own
		// try, so a failed lookup drops only that entry and keeps the others, and the order of the
		// additions fixes the order of the content methods.
		m_contentGetMethods = new Vector();
		try{ m_contentGetMethods.addElement(Root_Element.class.getMethod("getGeneral"));
		} catch(Exception ex){}
		try{ m_contentGetMethods.addElement(Root_Element.class.getMethod("getServer"));
		} catch(Exception ex){}
		try{ m_contentGetMethods.addElement(Root_Element.class.getMethod("getApplications"));
		} catch(Exception ex){}
		try{ m_contentGetMethods.addElement(Root_Element.class.getMethod("getHosts"));
		} catch(Exception ex){}
	}
}
