package com.norsaro.applinx.common.message.session.response_element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Binding of the "Root" XML element of a session response.
 */
public class Root_Element extends GXXmlbindAbstractElement implements Externalizable	{

	/** Serial version UID. */
	private static final long serialVersionUID = 15L;

	/** Class name */
	private static String m__classname = "Root";

	/** Vector of content get methods */
	private static Vector m_contentGetMethods = new Vector();

	private General_Element m_General;
	private Session_Element m_Session;

	static {
		try {
			// Each lookup is wrapped separately, so a failed lookup leaves only that getter out.
			// The order of additions is the order ___getContentGetMethods reports the children:
			// General first, then Session.
			m_contentGetMethods.addElement( Root_Element.class.getMethod( "getGeneral" ) );
		} catch (Exception e) {	}
		// Runs even when the General lookup failed, because the try blocks are independent.
		try {
			m_contentGetMethods.addElement( Root_Element.class.getMethod( "getSession" ) );
		} catch (Exception e) {	}
	}

	/** Constructor. */
	public Root_Element() {
		super();
	}

	/** Constructor used for internal Xmlbind test. */
	public Root_Element(boolean isTest) {
		// Test-only constructor. It must be called with true; false is rejected before any child
		// is created.
		super();
		if( !isTest )
		{
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}
		// Each child is created on its own coin flip, so an instance may have none, one or both
		// children. This exercises the null paths of equals, clone and serialization.
		GXRandom randomizer = com.norsaro.util.GXRandom.instance();

		if( randomizer.nextBoolean() )
		{
			// The child test constructors are given true, so the random fill continues down the
			// tree.
			m_General = new General_Element(true);
		}
		if( randomizer.nextBoolean() )
		{
			m_Session = new Session_Element(true);
		}
	}

	/** Default equals implementation. */
	public boolean equals(Object other) {
		// Also rejects null, since null is not an instance of any class.
		if( !(other instanceof Root_Element) ) {
			return false;
		}

		Root_Element otherElement = (Root_Element) other;

		// Children are compared one by one. Two absent children count as equal, and an absent
		// child never equals a present one.
		return
		(
			(getGeneral() == null ? otherElement.getGeneral() == null :
				getGeneral().equals( otherElement.getGeneral() ) )
			&&
			(getSession() == null ? otherElement.getSession() == null :
				getSession().equals( otherElement.getSession() ) )
		);
	}

	/**
	 * Clone implementation.
	 * @param isDeep specifies if a deep copy should be made.
	 * If set to <code>false</code> a shallow copy is created.
	 */
	public Root_Element clone(boolean isDeep) {
		// A new empty root is the target, so fields of this object are never shared through the
		// root itself.
		Root_Element out = new Root_Element();
		if( isDeep ) {
			// Deep mode clones each present child recursively. An absent child stays null in the
			// copy.
			if( m_General != null ) out.setGeneral( m_General.clone(true) );
		} else {
			// Shallow mode shares the same child instances, so a change made through the copy's
			// General is also seen in this object.
			out.setGeneral( m_General );
		}
		if( isDeep ) {
			// Same rule as General: clone only when present.
			if( m_Session != null ) out.setSession( m_Session.clone(true) );
		} else {
			out.setSession( m_Session );
		}

		return out;
	}

	/**
	 * Writes this object's data.
	 *
	 * @param serializationHandler the {@link GXISerializationHandler serialization handler}
	 * @exception IOException
	 */
	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {
		// Children are written by element name in a fixed order. readObjectData must use the same
		// names "General" and "Session".
		serializationHandler.writeChildObject("General", m_General);
		serializationHandler.writeChildObject("Session", m_Session);
	}

	/**
	 * Implementation of the <code>Externalizable</code> interface.
	 */
	public void writeExternal( ObjectOutput outStream ) throws IOException
	{
		// The Externalizable stream carries no names, so readExternal must read the children in
		// exactly this order: General, then Session.
		safeWriteElement(outStream, m_General); 
		safeWriteElement(outStream, m_Session); 
	}

	/**
	 * Reads this object's data from the input stream.
	 * @param deserializationHandler the {@link GXIDeserializationHandler deserialization handler}.
	 */
	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {
		// Reads by element name, matching the names written in writeObjectData.
		m_General = (General_Element) deserializationHandler.readChildObject("General", General_Element.class);
		m_Session = (Session_Element) deserializationHandler.readChildObject("Session", Session_Element.class);
	}

	/**
	 * Implementation of the <code>Externalizable</code> interface.
	 */
	public void readExternal( ObjectInput inStream ) throws IOException, ClassNotFoundException
	{
		// Reads in the same order writeExternal wrote. Swapping these two lines would put each
		// element into the other's field.
		m_General = (General_Element) safeReadElement( inStream, General_Element.class );
		m_Session = (Session_Element) safeReadElement( inStream, Session_Element.class );
	}

	/**
	 * Returns an string representation of this object.
	 * @param depth used for indenting in sub-elements
	 */
	public String toString(int depth)
	{
		// Output is one line per element, indented by one tab per depth level. For example, depth
		// 1 gives "\tRoot\n", and the children follow at depth 2.
		StringBuffer stringBuf = new StringBuffer();

		for( int i=0; i < depth; i++ ) stringBuf.append("\t");
		stringBuf.append("Root").append("\n");
		// Children are printed one level deeper than this element.
		depth++;

		// Absent children are skipped, so a root with no children prints only its own line.
		if( getGeneral() != null ) { stringBuf.append( getGeneral().toString(depth) ); } 
		if( getSession() != null ) { stringBuf.append( getSession().toString(depth) ); } 

		return stringBuf.toString();
	}

	/** General element Setter. */
	public void setGeneral( General_Element General ) { m_General = General; } 
	/** General element Getter. */
	public General_Element getGeneral() { return m_General; } 
	/** Adds an empty General Element if not already present and returns it. */
	public General_Element addGeneral() {
		// Lazy creation: an existing General is kept, never replaced. Repeated calls return the
		// same instance.
		if(getGeneral() == null) setGeneral(new General_Element()); 
		return m_General;
	}

	/**
	 * "type" attribute Setter.
	 * Auto-creates nested <General> if not already present. */
	public void setGeneralType( String Type ) { addGeneral().setType( Type ); }
	/** "type" attribute Getter. */
	public String getGeneralType() { return addGeneral().getType(); } 


	/**
	 * "debugMode" attribute Setter.
	 * Auto-creates nested <General> if not already present. */
	public void setGeneralRequestDebugMode( String DebugMode ) { addGeneralRequest().setDebugMode( DebugMode ); }
	/** "debugMode" attribute Getter. */
	public String getGeneralRequestDebugMode() { return addGeneralRequest().getDebugMode(); } 

	/**
	 * "action" attribute Setter.
	 * Auto-creates nested <General> if not already present. */
	public void setGeneralRequestAction( String Action ) { addGeneralRequest().setAction( Action ); }
	/** "action" attribute Getter. */
	public String getGeneralRequestAction() { return addGeneralRequest().getAction(); } 

	/**
	 * Request element Setter.
	 * Auto-creates nested <General> if not already present. */
	public void setGeneralRequest(Request_Element Request) { addGeneral().setRequest( Request ); }
	/** Request element Getter. */
	public Request_Element getGeneralRequest() {
		// Reads without creating anything. Returns null when General is absent, unlike the
		// attribute getters, which go through addGeneral.
		General_Element General = getGeneral();

		return General != null ? General.getRequest() : null;
	}

	/**
	 * Adds an empty Request Element if not already present and returns it.
	 * Auto-creates nested <General> if not already present. 
	 */
	public Request_Element addGeneralRequest() { return addGeneral().addRequest(); }

	/**
	 * Element content data Getter.
	 * Auto-creates nested <General> elements if not already present. */
	public String getGeneralRequestTextData() { return addGeneralRequest().getTextData(); } 
	/**
	 * Element content data Setter.
	 * Auto-creates nested <General> elements if not already present. */
	public void setGeneralRequestTextData(String data) { addGeneralRequest().setTextData(data); } 


	/**
	 * "type" attribute Setter.
	 * Auto-creates nested <General> if not already present. */
	public void setGeneralUserInfoType( int Type ) { addGeneralUserInfo().setType( Type ); }
	/** "type" attribute Getter. */
	public int getGeneralUserInfoType() { return addGeneralUserInfo().getType(); } 

	/**
	 * "id" attribute Setter.
	 * Auto-creates nested <General> if not already present. */
	public void setGeneralUserInfoId( String Id ) { addGeneralUserInfo().setId( Id ); }
	/** "id" attribute Getter. */
	public String getGeneralUserInfoId() { return addGeneralUserInfo().getId(); } 

	/**
	 * "description" attribute Setter.
	 * Auto-creates nested <General> if not already present. */
	public void setGeneralUserInfoDescription( String Description ) { addGeneralUserInfo().setDescription( Description ); }
	/** "description" attribute Getter. */
	public String getGeneralUserInfoDescription() { return addGeneralUserInfo().getDescription(); } 

	/**
	 * "password" attribute Setter.
	 * Auto-creates nested <General> if not already present. */
	public void setGeneralUserInfoPassword( String Password ) { addGeneralUserInfo().setPassword( Password ); }
	/** "password" attribute Getter. */
	public String getGeneralUserInfoPassword() { return addGeneralUserInfo().getPassword(); } 

	/**
	 * UserInfo element Setter.
	 * Auto-creates nested <General> if not already present. */
	public void setGeneralUserInfo(UserInfo_Element UserInfo) { addGeneral().setUserInfo( UserInfo ); }
	/** UserInfo element Getter. */
	public UserInfo_Element getGeneralUserInfo() {
		// Returns null without creating General when it is absent.
		General_Element General = getGeneral();

		return General != null ? General.getUserInfo() : null;
	}

	/**
	 * Adds an empty UserInfo Element if not already present and returns it.
	 * Auto-creates nested <General> if not already present. 
	 */
	public UserInfo_Element addGeneralUserInfo() { return addGeneral().addUserInfo(); }

	/**
	 * Items element Setter.
	 * Auto-creates nested <General> if not already present. */
	public void setGeneralItems(Items_Element Items) { addGeneral().setItems( Items ); }
	/** Items element Getter. */
	public Items_Element getGeneralItems() {
		// Does not create General; null means either General or its Items is absent.
		General_Element General = getGeneral();

		return General != null ? General.getItems() : null;
	}

	/**
	 * Adds an empty Items Element if not already present and returns it.
	 * Auto-creates nested <General> if not already present. 
	 */
	public Items_Element addGeneralItems() { return addGeneral().addItems(); }

	/** Item element Enumeration; empty if <General><Items> is not present. */
	public Enumeration getGeneralItem_List() {
		// When the container is absent, a fresh empty Enumeration is returned, so callers can
		// iterate without a null check.
		Items_Element Items = getGeneralItems();

		return Items != null ? Items.getItem_List() : new Vector().elements();
	}

	/** Random access method. */
	public Item_Element getGeneralItemAt(int index) {
		// Returns null when the Items container is absent. Range checking for index is left to
		// Items_Element.
		Items_Element Items = getGeneralItems();

		return Items != null ? Items.getItemAt(index) : null;
	}

	/** Removes the element at the given index. */
	public void removeGeneralItemAt(int index) {
		// A no-op when the Items container is absent, so nothing is created by a remove.
		Items_Element Items = getGeneralItems();

		if(Items != null) Items.removeItemAt(index);
	}

	/** Removes all elements of the specified type. */
	public void removeAllGeneralItem() {
		// Also a no-op without the container; it never creates General or Items.
		Items_Element Items = getGeneralItems();

		if(Items != null) Items.removeAllItem();
	}

	/**
	 * Sets the element.
	 * Auto-creates nested <General><Items> if not already present. */
	public void setGeneralItemAt(int index, Item_Element Item) { addGeneralItems().setItemAt(index, Item); }
	/**
	 * Inserts the element.
	 * Auto-creates nested <General><Items> if not already present. */
	public void insertGeneralItemAt(int index, Item_Element Item) { addGeneralItems().insertItemAt(index, Item); }
	/** 
	 * Adds the element.
	 * Auto-creates nested <General><Items> if not already present. */
	public int addGeneralItem(Item_Element Item) { return addGeneralItems().addItem(Item); }

	/** Gets the number of elements of this type. */
	public int getGeneralItemCount() {
		// An absent container counts as zero items.
		Items_Element Items = getGeneralItems();

		return Items != null ? Items.getItemCount() : 0;
	}

 


	/**
	 * "authState" attribute Setter.
	 * Auto-creates nested <General> if not already present. */
	public void setGeneralAuthenticationAuthState( int AuthState ) { addGeneralAuthentication().setAuthState( AuthState ); }
	/** "authState" attribute Getter. */
	public int getGeneralAuthenticationAuthState() { return addGeneralAuthentication().getAuthState(); } 

	/**
	 * "moduleName" attribute Setter.
	 * Auto-creates nested <General> if not already present. */
	public void setGeneralAuthenticationModuleName( String ModuleName ) { addGeneralAuthentication().setModuleName( ModuleName ); }
	/** "moduleName" attribute Getter. */
	public String getGeneralAuthenticationModuleName() { return addGeneralAuthentication().getModuleName(); } 

	/**
	 * Authentication element Setter.
	 * Auto-creates nested <General> if not already present. */
	public void setGeneralAuthentication(Authentication_Element Authentication) { addGeneral().setAuthentication( Authentication ); }
	/** Authentication element Getter. */
	public Authentication_Element getGeneralAuthentication() {
		// Returns null without creating General.
		General_Element General = getGeneral();

		return General != null ? General.getAuthentication() : null;
	}

	/**
	 * Adds an empty Authentication Element if not already present and returns it.
	 * Auto-creates nested <General> if not already present. 
	 */
	public Authentication_Element addGeneralAuthentication() { return addGeneral().addAuthentication(); }

	/**
	 * AuthBuffer element Setter.
	 * Auto-creates nested <General><Authentication> if not already present. */
	public void setGeneralAuthenticationAuthBuffer(AuthBuffer_Element AuthBuffer) { addGeneralAuthentication().setAuthBuffer( AuthBuffer ); }
	/** AuthBuffer element Getter. */
	public AuthBuffer_Element getGeneralAuthenticationAuthBuffer() {
		// Returns null when either General or Authentication is absent; nothing is created.
		Authentication_Element Authentication = getGeneralAuthentication();

		return Authentication != null ? Authentication.getAuthBuffer() : null;
	}

	/**
	 * Adds an empty AuthBuffer Element if not already present and returns it.
	 * Auto-creates nested <General><Authentication> if not already present. 
	 */
	public AuthBuffer_Element addGeneralAuthenticationAuthBuffer() { return addGeneralAuthentication().addAuthBuffer(); }

	/**
	 * Element binary content data Getter
	 * Auto-creates nested <General><Authentication> if not already present. */
	public byte[] getGeneralAuthenticationAuthBufferBinaryData() { return addGeneralAuthenticationAuthBuffer().getBinaryData(); }
	/**
	 * Element binary content data Setter
	 * Auto-creates nested <General><Authentication> if not already present. */
	public void setGeneralAuthenticationAuthBufferBinaryData(byte[] data) { addGeneralAuthenticationAuthBuffer().setBinaryData(data); }


	/**
	 * "uId" attribute Setter.
	 * Auto-creates nested <General><Authentication> if not already present. */
	public void setGeneralAuthenticationAuthSubjectUId( String UId ) { addGeneralAuthenticationAuthSubject().setUId( UId ); }
	/** "uId" attribute Getter. */
	public String getGeneralAuthenticationAuthSubjectUId() { return addGeneralAuthenticationAuthSubject().getUId(); } 

	/**
	 * AuthSubject element Setter.
	 * Auto-creates nested <General><Authentication> if not already present. */
	public void setGeneralAuthenticationAuthSubject(AuthSubject_Element AuthSubject) { addGeneralAuthentication().setAuthSubject( AuthSubject ); }
	/** AuthSubject element Getter. */
	public AuthSubject_Element getGeneralAuthenticationAuthSubject() {
		// Returns null without creating General or Authentication.
		Authentication_Element Authentication = getGeneralAuthentication();

		return Authentication != null ? Authentication.getAuthSubject() : null;
	}

	/**
	 * Adds an empty AuthSubject Element if not already present and returns it.
	 * Auto-creates nested <General><Authentication> if not already present. 
	 */
	public AuthSubject_Element addGeneralAuthenticationAuthSubject() { return addGeneralAuthentication().addAuthSubject(); }




	/** Session element Setter. */
	public void setSession( Session_Element Session ) { m_Session = Session; } 
	/** Session element Getter. */
	public Session_Element getSession() { return m_Session; } 
	/** Adds an empty Session Element if not already present and returns it. */
	public Session_Element addSession() {
		// Creates Session only when absent. Every Session accessor that goes through addSession
		// therefore leaves a Session in place, even when it only reads.
		if(getSession() == null) setSession(new Session_Element()); 
		return m_Session;
	}

	/**
	 * "logMessage" attribute Setter.
	 * Auto-creates nested <Session> if not already present. */
	public void setSessionLogMessage( String LogMessage ) { addSession().setLogMessage( LogMessage ); }
	/** "logMessage" attribute Getter. */
	public String getSessionLogMessage() { return addSession().getLogMessage(); } 

	/**
	 * "status" attribute Setter.
	 * Auto-creates nested <Session> if not already present. */
	public void setSessionStatus( String Status ) { addSession().setStatus( Status ); }
	/** "status" attribute Getter. */
	public String getSessionStatus() { return addSession().getStatus(); } 

	/**
	 * "seqScreenNumber" attribute Setter.
	 * Auto-creates nested <Session> if not already present. */
	public void setSessionSeqScreenNumber( int SeqScreenNumber ) { addSession().setSeqScreenNumber( SeqScreenNumber ); }
	/** "seqScreenNumber" attribute Getter. */
	public int getSessionSeqScreenNumber() { return addSession().getSeqScreenNumber(); } 

	/**
	 * "language" attribute Setter.
	 * Auto-creates nested <Session> if not already present. */
	public void setSessionApplInfoLanguage( int Language ) { addSessionApplInfo().setLanguage( Language ); }
	/** "language" attribute Getter. */
	public int getSessionApplInfoLanguage() { return addSessionApplInfo().getLanguage(); } 

	/**
	 * "id" attribute Setter.
	 * Auto-creates nested <Session> if not already present. */
	public void setSessionApplInfoId( String Id ) { addSessionApplInfo().setId( Id ); }
	/** "id" attribute Getter. */
	public String getSessionApplInfoId() { return addSessionApplInfo().getId(); } 

	/**
	 * "hostTraceFile" attribute Setter.
	 * Auto-creates nested <Session> if not already present. */
	public void setSessionApplInfoHostTraceFile( String HostTraceFile ) { addSessionApplInfo().setHostTraceFile( HostTraceFile ); }
	/** "hostTraceFile" attribute Getter. */
	public String getSessionApplInfoHostTraceFile() { return addSessionApplInfo().getHostTraceFile(); } 

	/**
	 * "associateDeviceName" attribute Setter.
	 * Auto-creates nested <Session> if not already present. */
	public void setSessionApplInfoAssociateDeviceName( String AssociateDeviceName ) { addSessionApplInfo().setAssociateDeviceName( AssociateDeviceName ); }
	/** "associateDeviceName" attribute Getter. */
	public String getSessionApplInfoAssociateDeviceName() { return addSessionApplInfo().getAssociateDeviceName(); } 

	/**
	 * "deviceName" attribute Setter.
	 * Auto-creates nested <Session> if not already present. */
	public void setSessionApplInfoDeviceName( String DeviceName ) { addSessionApplInfo().setDeviceName( DeviceName ); }
	/** "deviceName" attribute Getter. */
	public String getSessionApplInfoDeviceName() { return addSessionApplInfo().getDeviceName(); } 

	/**
	 * "translateLanguage" attribute Setter.
	 * Auto-creates nested <Session> if not already present. */
	public void setSessionApplInfoTranslateLanguage( String TranslateLanguage ) { addSessionApplInfo().setTranslateLanguage( TranslateLanguage ); }
	/** "translateLanguage" attribute Getter. */
	public String getSessionApplInfoTranslateLanguage() { return addSessionApplInfo().getTranslateLanguage(); } 

	/**
	 * "hostReplayFile" attribute Setter.
	 * Auto-creates nested <Session> if not already present. */
	public void setSessionApplInfoHostReplayFile( String HostReplayFile ) { addSessionApplInfo().setHostReplayFile( HostReplayFile ); }
	/** "hostReplayFile" attribute Getter. */
	public String getSessionApplInfoHostReplayFile() { return addSessionApplInfo().getHostReplayFile(); } 

	/**
	 * "deviceType" attribute Setter.
	 * Auto-creates nested <Session> if not already present. */
	public void setSessionApplInfoDeviceType( String DeviceType ) { addSessionApplInfo().setDeviceType( DeviceType ); }
	/** "deviceType" attribute Getter. */
	public String getSessionApplInfoDeviceType() { return addSessionApplInfo().getDeviceType(); } 

	/**
	 * "screenImage" attribute Setter.
	 * Auto-creates nested <Session> if not already present. */
	public void setSessionApplInfoScreenImage( String ScreenImage ) { addSessionApplInfo().setScreenImage( ScreenImage ); }
	/** "screenImage" attribute Getter. */
	public String getSessionApplInfoScreenImage() { return addSessionApplInfo().getScreenImage(); } 

	/**
	 * "hostAddress" attribute Setter.
	 * Auto-creates nested <Session> if not already present. */
	public void setSessionApplInfoHostAddress( String HostAddress ) { addSessionApplInfo().setHostAddress( HostAddress ); }
	/** "hostAddress" attribute Getter. */
	public String getSessionApplInfoHostAddress() { return addSessionApplInfo().getHostAddress(); } 

	/**
	 * "existingSession" attribute Setter.
	 * Auto-creates nested <Session> if not already present. */
	public void setSessionApplInfoExistingSession( String ExistingSession ) { addSessionApplInfo().setExistingSession( ExistingSession ); }
	/** "existingSession" attribute Getter. */
	public String getSessionApplInfoExistingSession() { return addSessionApplInfo().getExistingSession(); } 

	/**
	 * "workingFolder" attribute Setter.
	 * Auto-creates nested <Session> if not already present. */
	public void setSessionApplInfoWorkingFolder( String WorkingFolder ) { addSessionApplInfo().setWorkingFolder( WorkingFolder ); }
	/** "workingFolder" attribute Getter. */
	public String getSessionApplInfoWorkingFolder() { return addSessionApplInfo().getWorkingFolder(); } 

	/**
	 * "screenImageFolder" attribute Setter.
	 * Auto-creates nested <Session> if not already present. */
	public void setSessionApplInfoScreenImageFolder( int ScreenImageFolder ) { addSessionApplInfo().setScreenImageFolder( ScreenImageFolder ); }
	/** "screenImageFolder" attribute Getter. */
	public int getSessionApplInfoScreenImageFolder() { return addSessionApplInfo().getScreenImageFolder(); } 

	/**
	 * "messageQueue" attribute Setter.
	 * Auto-creates nested <Session> if not already present. */
	public void setSessionApplInfoMessageQueue( String MessageQueue ) { addSessionApplInfo().setMessageQueue( MessageQueue ); }
	/** "messageQueue" attribute Getter. */
	public String getSessionApplInfoMessageQueue() { return addSessionApplInfo().getMessageQueue(); } 

	/**
	 * "messageLibrary" attribute Setter.
	 * Auto-creates nested <Session> if not already present. */
	public void setSessionApplInfoMessageLibrary( String MessageLibrary ) { addSessionApplInfo().setMessageLibrary( MessageLibrary ); }
	/** "messageLibrary" attribute Getter. */
	public String getSessionApplInfoMessageLibrary() { return addSessionApplInfo().getMessageLibrary(); } 

	/**
	 * "uppercaseInput" attribute Setter.
	 * Auto-creates nested <Session> if not already present. */
	public void setSessionApplInfoUppercaseInput( String UppercaseInput ) { addSessionApplInfo().setUppercaseInput( UppercaseInput ); }
	/** "uppercaseInput" attribute Getter. */
	public String getSessionApplInfoUppercaseInput() { return addSessionApplInfo().getUppercaseInput(); } 

	/**
	 * "hllapiName" attribute Setter.
	 * Auto-creates nested <Session> if not already present. */
	public void setSessionApplInfoHllapiName( String HllapiName ) { addSessionApplInfo().setHllapiName( HllapiName ); }
	/** "hllapiName" attribute Getter. */
	public String getSessionApplInfoHllapiName() { return addSessionApplInfo().getHllapiName(); } 

	/**
	 * "removeCharacter" attribute Setter.
	 * Auto-creates nested <Session> if not already present. */
	public void setSessionApplInfoRemoveCharacter( String RemoveCharacter ) { addSessionApplInfo().setRemoveCharacter( RemoveCharacter ); }
	/** "removeCharacter" attribute Getter. */
	public String getSessionApplInfoRemoveCharacter() { return addSessionApplInfo().getRemoveCharacter(); } 

	/**
	 * "logicalContent" attribute Setter.
	 * Auto-creates nested <Session> if not already present. */
	public void setSessionApplInfoLogicalContent( int LogicalContent ) { addSessionApplInfo().setLogicalContent( LogicalContent ); }
	/** "logicalContent" attribute Getter. */
	public int getSessionApplInfoLogicalContent() { return addSessionApplInfo().getLogicalContent(); } 

	/**
	 * "hostPort" attribute Setter.
	 * Auto-creates nested <Session> if not already present. */
	public void setSessionApplInfoHostPort( String HostPort ) { addSessionApplInfo().setHostPort( HostPort ); }
	/** "hostPort" attribute Getter. */
	public String getSessionApplInfoHostPort() { return addSessionApplInfo().getHostPort(); } 

	/**
	 * "auditingProcessID" attribute Setter.
	 * Auto-creates nested <Session> if not already present. */
	public void setSessionApplInfoAuditingProcessID( long AuditingProcessID ) { addSessionApplInfo().setAuditingProcessID( AuditingProcessID ); }
	/** "auditingProcessID" attribute Getter. */
	public long getSessionApplInfoAuditingProcessID() { return addSessionApplInfo().getAuditingProcessID(); } 

	/**
	 * ApplInfo element Setter.
	 * Auto-creates nested <Session> if not already present. */
	public void setSessionApplInfo(ApplInfo_Element ApplInfo) { addSession().setApplInfo( ApplInfo ); }
	/** ApplInfo element Getter. */
	public ApplInfo_Element getSessionApplInfo() {
		// Returns null without creating Session. Use this instead of the attribute getters when
		// the tree must not change.
		Session_Element Session = getSession();

		return Session != null ? Session.getApplInfo() : null;
	}

	/**
	 * Adds an empty ApplInfo Element if not already present and returns it.
	 * Auto-creates nested <Session> if not already present. 
	 */
	public ApplInfo_Element addSessionApplInfo() { return addSession().addApplInfo(); }


	/**
	 * HostKeys element Setter.
	 * Auto-creates nested <Session> if not already present. */
	public void setSessionApplInfoHostKeys(HostKeys_Element HostKeys) { addSessionApplInfo().setHostKeys( HostKeys ); }
	/** HostKeys element Getter. */
	public HostKeys_Element getSessionApplInfoHostKeys() {
		// Returns null if any of Session, ApplInfo or HostKeys is absent. Nothing is created on
		// the way.
		ApplInfo_Element ApplInfo = getSessionApplInfo();

		return ApplInfo != null ? ApplInfo.getHostKeys() : null;
	}

	/**
	 * Adds an empty HostKeys Element if not already present and returns it.
	 * Auto-creates nested <Session> if not already present. 
	 */
	public HostKeys_Element addSessionApplInfoHostKeys() { return addSessionApplInfo().addHostKeys(); }

	/** HostKey element Enumeration; empty if <Session><ApplInfo><HostKeys> is not present. */
	public Enumeration getSessionApplInfoHostKey_List() {
		// An empty Enumeration stands in for an absent HostKeys container.
		HostKeys_Element HostKeys = getSessionApplInfoHostKeys();

		return HostKeys != null ? HostKeys.getHostKey_List() : new Vector().elements();
	}

	/** Random access method. */
	public HostKey_Element getSessionApplInfoHostKeyAt(int index) {
		// Returns null when the container is absent; index handling is left to HostKeys_Element.
		HostKeys_Element HostKeys = getSessionApplInfoHostKeys();

		return HostKeys != null ? HostKeys.getHostKeyAt(index) : null;
	}

	/** Removes the element at the given index. */
	public void removeSessionApplInfoHostKeyAt(int index) {
		// A no-op when the container is absent.
		HostKeys_Element HostKeys = getSessionApplInfoHostKeys();

		if(HostKeys != null) HostKeys.removeHostKeyAt(index);
	}

	/** Removes all elements of the specified type. */
	public void removeAllSessionApplInfoHostKey() {
		// A no-op when the container is absent; nothing is created.
		HostKeys_Element HostKeys = getSessionApplInfoHostKeys();

		if(HostKeys != null) HostKeys.removeAllHostKey();
	}

	/**
	 * Sets the element.
	 * Auto-creates nested <Session><ApplInfo><HostKeys> if not already present. */
	public void setSessionApplInfoHostKeyAt(int index, HostKey_Element HostKey) { addSessionApplInfoHostKeys().setHostKeyAt(index, HostKey); }
	/**
	 * Inserts the element.
	 * Auto-creates nested <Session><ApplInfo><HostKeys> if not already present. */
	public void insertSessionApplInfoHostKeyAt(int index, HostKey_Element HostKey) { addSessionApplInfoHostKeys().insertHostKeyAt(index, HostKey); }
	/** 
	 * Adds the element.
	 * Auto-creates nested <Session><ApplInfo><HostKeys> if not already present. */
	public int addSessionApplInfoHostKey(HostKey_Element HostKey) { return addSessionApplInfoHostKeys().addHostKey(HostKey); }

	/** Gets the number of elements of this type. */
	public int getSessionApplInfoHostKeyCount() {
		// An absent container counts as zero host keys.
		HostKeys_Element HostKeys = getSessionApplInfoHostKeys();

		return HostKeys != null ? HostKeys.getHostKeyCount() : 0;
	}

 



	/**
	 * "ignoreVCS" attribute Setter.
	 * Auto-creates nested <Session><ApplInfo> if not already present. */
	public void setSessionApplInfoPrinterConfigIgnoreVCS( boolean IgnoreVCS ) { addSessionApplInfoPrinterConfig().setIgnoreVCS( IgnoreVCS ); }
	/** "ignoreVCS" attribute Getter. */
	public boolean getSessionApplInfoPrinterConfigIgnoreVCS() { return addSessionApplInfoPrinterConfig().getIgnoreVCS(); } 

	/**
	 * "ignoreTransparent" attribute Setter.
	 * Auto-creates nested <Session><ApplInfo> if not already present. */
	public void setSessionApplInfoPrinterConfigIgnoreTransparent( boolean IgnoreTransparent ) { addSessionApplInfoPrinterConfig().setIgnoreTransparent( IgnoreTransparent ); }
	/** "ignoreTransparent" attribute Getter. */
	public boolean getSessionApplInfoPrinterConfigIgnoreTransparent() { return addSessionApplInfoPrinterConfig().getIgnoreTransparent(); } 

	/**
	 * "transparentDataASCII" attribute Setter.
	 * Auto-creates nested <Session><ApplInfo> if not already present. */
	public void setSessionApplInfoPrinterConfigTransparentDataASCII( boolean TransparentDataASCII ) { addSessionApplInfoPrinterConfig().setTransparentDataASCII( TransparentDataASCII ); }
	/** "transparentDataASCII" attribute Getter. */
	public boolean getSessionApplInfoPrinterConfigTransparentDataASCII() { return addSessionApplInfoPrinterConfig().getTransparentDataASCII(); } 

	/**
	 * "ignoreFFinTransparent" attribute Setter.
	 * Auto-creates nested <Session><ApplInfo> if not already present. */
	public void setSessionApplInfoPrinterConfigIgnoreFFinTransparent( boolean IgnoreFFinTransparent ) { addSessionApplInfoPrinterConfig().setIgnoreFFinTransparent( IgnoreFFinTransparent ); }
	/** "ignoreFFinTransparent" attribute Getter. */
	public boolean getSessionApplInfoPrinterConfigIgnoreFFinTransparent() { return addSessionApplInfoPrinterConfig().getIgnoreFFinTransparent(); } 

	/**
	 * "escapeTranslation" attribute Setter.
	 * Auto-creates nested <Session><ApplInfo> if not already present. */
	public void setSessionApplInfoPrinterConfigEscapeTranslation( String EscapeTranslation ) { addSessionApplInfoPrinterConfig().setEscapeTranslation( EscapeTranslation ); }
	/** "escapeTranslation" attribute Getter. */
	public String getSessionApplInfoPrinterConfigEscapeTranslation() { return addSessionApplInfoPrinterConfig().getEscapeTranslation(); } 

	/**
	 * "displaySessionID" attribute Setter.
	 * Auto-creates nested <Session><ApplInfo> if not already present. */
	public void setSessionApplInfoPrinterConfigDisplaySessionID( String DisplaySessionID ) { addSessionApplInfoPrinterConfig().setDisplaySessionID( DisplaySessionID ); }
	/** "displaySessionID" attribute Getter. */
	public String getSessionApplInfoPrinterConfigDisplaySessionID() { return addSessionApplInfoPrinterConfig().getDisplaySessionID(); } 

	/**
	 * PrinterConfig element Setter.
	 * Auto-creates nested <Session><ApplInfo> if not already present. */
	public void setSessionApplInfoPrinterConfig(PrinterConfig_Element PrinterConfig) { addSessionApplInfo().setPrinterConfig( PrinterConfig ); }
	/** PrinterConfig element Getter. */
	public PrinterConfig_Element getSessionApplInfoPrinterConfig() {
		// Returns null without creating Session or ApplInfo.
		ApplInfo_Element ApplInfo = getSessionApplInfo();

		return ApplInfo != null ? ApplInfo.getPrinterConfig() : null;
	}

	/**
	 * Adds an empty PrinterConfig Element if not already present and returns it.
	 * Auto-creates nested <Session><ApplInfo> if not already present. 
	 */
	public PrinterConfig_Element addSessionApplInfoPrinterConfig() { return addSessionApplInfo().addPrinterConfig(); }


	/**
	 * "startTrigger" attribute Setter.
	 * Auto-creates nested <Session><ApplInfo><PrinterConfig> if not already present. */
	public void setSessionApplInfoPrinterConfigTransparentStartTrigger( String StartTrigger ) { addSessionApplInfoPrinterConfigTransparent().setStartTrigger( StartTrigger ); }
	/** "startTrigger" attribute Getter. */
	public String getSessionApplInfoPrinterConfigTransparentStartTrigger() { return addSessionApplInfoPrinterConfigTransparent().getStartTrigger(); } 

	/**
	 * "endTrigger" attribute Setter.
	 * Auto-creates nested <Session><ApplInfo><PrinterConfig> if not already present. */
	public void setSessionApplInfoPrinterConfigTransparentEndTrigger( String EndTrigger ) { addSessionApplInfoPrinterConfigTransparent().setEndTrigger( EndTrigger ); }
	/** "endTrigger" attribute Getter. */
	public String getSessionApplInfoPrinterConfigTransparentEndTrigger() { return addSessionApplInfoPrinterConfigTransparent().getEndTrigger(); } 

	/**
	 * "bypassGDI" attribute Setter.
	 * Auto-creates nested <Session><ApplInfo><PrinterConfig> if not already present. */
	public void setSessionApplInfoPrinterConfigTransparentBypassGDI( boolean BypassGDI ) { addSessionApplInfoPrinterConfigTransparent().setBypassGDI( BypassGDI ); }
	/** "bypassGDI" attribute Getter. */
	public boolean getSessionApplInfoPrinterConfigTransparentBypassGDI() { return addSessionApplInfoPrinterConfigTransparent().getBypassGDI(); } 

	/**
	 * Transparent element Setter.
	 * Auto-creates nested <Session><ApplInfo><PrinterConfig> if not already present. */
	public void setSessionApplInfoPrinterConfigTransparent(Transparent_Element Transparent) { addSessionApplInfoPrinterConfig().setTransparent( Transparent ); }
	/** Transparent element Getter. */
	public Transparent_Element getSessionApplInfoPrinterConfigTransparent() {
		// Returns null if any level down to PrinterConfig is absent.
		PrinterConfig_Element PrinterConfig = getSessionApplInfoPrinterConfig();

		return PrinterConfig != null ? PrinterConfig.getTransparent() : null;
	}

	/**
	 * Adds an empty Transparent Element if not already present and returns it.
	 * Auto-creates nested <Session><ApplInfo><PrinterConfig> if not already present. 
	 */
	public Transparent_Element addSessionApplInfoPrinterConfigTransparent() { return addSessionApplInfoPrinterConfig().addTransparent(); }

 


	/**
	 * "showHiddenFields" attribute Setter.
	 * Auto-creates nested <Session><ApplInfo> if not already present. */
	public void setSessionApplInfoScreenContentShowHiddenFields( boolean ShowHiddenFields ) { addSessionApplInfoScreenContent().setShowHiddenFields( ShowHiddenFields ); }
	/** "showHiddenFields" attribute Getter. */
	public boolean getSessionApplInfoScreenContentShowHiddenFields() { return addSessionApplInfoScreenContent().getShowHiddenFields(); } 

	/**
	 * ScreenContent element Setter.
	 * Auto-creates nested <Session><ApplInfo> if not already present. */
	public void setSessionApplInfoScreenContent(ScreenContent_Element ScreenContent) { addSessionApplInfo().setScreenContent( ScreenContent ); }
	/** ScreenContent element Getter. */
	public ScreenContent_Element getSessionApplInfoScreenContent() {
		// Returns null without creating Session or ApplInfo.
		ApplInfo_Element ApplInfo = getSessionApplInfo();

		return ApplInfo != null ? ApplInfo.getScreenContent() : null;
	}

	/**
	 * Adds an empty ScreenContent Element if not already present and returns it.
	 * Auto-creates nested <Session><ApplInfo> if not already present. 
	 */
	public ScreenContent_Element addSessionApplInfoScreenContent() { return addSessionApplInfo().addScreenContent(); }


	/**
	 * "bothSides" attribute Setter.
	 * Auto-creates nested <Session><ApplInfo><ScreenContent> if not already present. */
	public void setSessionApplInfoScreenContentRemoveCharBothSides( int BothSides ) { addSessionApplInfoScreenContentRemoveChar().setBothSides( BothSides ); }
	/** "bothSides" attribute Getter. */
	public int getSessionApplInfoScreenContentRemoveCharBothSides() { return addSessionApplInfoScreenContentRemoveChar().getBothSides(); } 

	/**
	 * "fields" attribute Setter.
	 * Auto-creates nested <Session><ApplInfo><ScreenContent> if not already present. */
	public void setSessionApplInfoScreenContentRemoveCharFields( int Fields ) { addSessionApplInfoScreenContentRemoveChar().setFields( Fields ); }
	/** "fields" attribute Getter. */
	public int getSessionApplInfoScreenContentRemoveCharFields() { return addSessionApplInfoScreenContentRemoveChar().getFields(); } 

	/**
	 * RemoveChar element Setter.
	 * Auto-creates nested <Session><ApplInfo><ScreenContent> if not already present. */
	public void setSessionApplInfoScreenContentRemoveChar(RemoveChar_Element RemoveChar) { addSessionApplInfoScreenContent().setRemoveChar( RemoveChar ); }
	/** RemoveChar element Getter. */
	public RemoveChar_Element getSessionApplInfoScreenContentRemoveChar() {
		// Returns null if ScreenContent or any level above it is absent.
		ScreenContent_Element ScreenContent = getSessionApplInfoScreenContent();

		return ScreenContent != null ? ScreenContent.getRemoveChar() : null;
	}

	/**
	 * Adds an empty RemoveChar Element if not already present and returns it.
	 * Auto-creates nested <Session><ApplInfo><ScreenContent> if not already present. 
	 */
	public RemoveChar_Element addSessionApplInfoScreenContentRemoveChar() { return addSessionApplInfoScreenContent().addRemoveChar(); }


	/**
	 * "bothSides" attribute Setter.
	 * Auto-creates nested <Session><ApplInfo><ScreenContent> if not already present. */
	public void setSessionApplInfoScreenContentTrimBothSides( int BothSides ) { addSessionApplInfoScreenContentTrim().setBothSides( BothSides ); }
	/** "bothSides" attribute Getter. */
	public int getSessionApplInfoScreenContentTrimBothSides() { return addSessionApplInfoScreenContentTrim().getBothSides(); } 

	/**
	 * "fields" attribute Setter.
	 * Auto-creates nested <Session><ApplInfo><ScreenContent> if not already present. */
	public void setSessionApplInfoScreenContentTrimFields( int Fields ) { addSessionApplInfoScreenContentTrim().setFields( Fields ); }
	/** "fields" attribute Getter. */
	public int getSessionApplInfoScreenContentTrimFields() { return addSessionApplInfoScreenContentTrim().getFields(); } 

	/**
	 * Trim element Setter.
	 * Auto-creates nested <Session><ApplInfo><ScreenContent> if not already present. */
	public void setSessionApplInfoScreenContentTrim(Trim_Element Trim) { addSessionApplInfoScreenContent().setTrim( Trim ); }
	/** Trim element Getter. */
	public Trim_Element getSessionApplInfoScreenContentTrim() {
		// Returns null if ScreenContent or any level above it is absent.
		ScreenContent_Element ScreenContent = getSessionApplInfoScreenContent();

		return ScreenContent != null ? ScreenContent.getTrim() : null;
	}

	/**
	 * Adds an empty Trim Element if not already present and returns it.
	 * Auto-creates nested <Session><ApplInfo><ScreenContent> if not already present. 
	 */
	public Trim_Element addSessionApplInfoScreenContentTrim() { return addSessionApplInfoScreenContent().addTrim(); }

 






	/**
	 * Screens element Setter.
	 * Auto-creates nested <Session> if not already present. */
	public void setSessionScreens(Screens_Element Screens) { addSession().setScreens( Screens ); }
	/** Screens element Getter. */
	public Screens_Element getSessionScreens() {
		// Returns null without creating Session.
		Session_Element Session = getSession();

		return Session != null ? Session.getScreens() : null;
	}

	/**
	 * Adds an empty Screens Element if not already present and returns it.
	 * Auto-creates nested <Session> if not already present. 
	 */
	public Screens_Element addSessionScreens() { return addSession().addScreens(); }

	/** Gets by id. */
	public Screen_Element getSessionScreenById(String key) {
		// Returns null when Screens is absent. Otherwise the lookup is delegated to
		// Screens_Element.
		Screens_Element Screens = getSessionScreens();

		return Screens != null ? Screens.getScreenById(key) : null;
	}

	/** Gets the index by id; -1 if not found. */
	public int getIndexOfSessionScreenById(String key) {
		// -1 covers both an absent Screens container and an id that is not found.
		Screens_Element Screens = getSessionScreens();

		return Screens != null ? Screens.getIndexOfScreenById(key) : -1;
	}

	/** Removes by id. */
	public void removeSessionScreenById(String key) {
		// A no-op when Screens is absent.
		Screens_Element Screens = getSessionScreens();

		if(Screens != null) Screens.removeScreenById(key);
	}

	/** Gets by id ignoring the case. */
	public Screen_Element getSessionScreenByIdIgnoreCase(String key) {
		// Returns null when Screens is absent.
		Screens_Element Screens = getSessionScreens();

		return Screens != null ? Screens.getScreenByIdIgnoreCase(key) : null;
	}

	/** Gets the index by id ignoring the case; -1 if not found. */
	public int getIndexOfSessionScreenByIdIgnoreCase(String key) {
		// -1 when Screens is absent, as in the case-sensitive variant.
		Screens_Element Screens = getSessionScreens();

		return Screens != null ? Screens.getIndexOfScreenByIdIgnoreCase(key) : -1;
	}

	/** Removes by id ignoring the case. */
	public void removeSessionScreenByIdIgnoreCase(String key) {
		// A no-op when Screens is absent.
		Screens_Element Screens = getSessionScreens();

		if(Screens != null) Screens.removeScreenByIdIgnoreCase(key);
	}

	/** Screen element Enumeration; empty if <Session><Screens> is not present. */
	public Enumeration getSessionScreen_List() {
		// An empty Enumeration stands in for an absent Screens container.
		Screens_Element Screens = getSessionScreens();

		return Screens != null ? Screens.getScreen_List() : new Vector().elements();
	}

	/** Random access method. */
	public Screen_Element getSessionScreenAt(int index) {
		// Returns null when Screens is absent.
		Screens_Element Screens = getSessionScreens();

		return Screens != null ? Screens.getScreenAt(index) : null;
	}

	/** Removes the element at the given index. */
	public void removeSessionScreenAt(int index) {
		// A no-op when Screens is absent.
		Screens_Element Screens = getSessionScreens();

		if(Screens != null) Screens.removeScreenAt(index);
	}

	/** Removes all elements of the specified type. */
	public void removeAllSessionScreen() {
		// A no-op when Screens is absent.
		Screens_Element Screens = getSessionScreens();

		if(Screens != null) Screens.removeAllScreen();
	}

	/**
	 * Sets the element.
	 * Auto-creates nested <Session><Screens> if not already present. */
	public void setSessionScreenAt(int index, Screen_Element Screen) { addSessionScreens().setScreenAt(index, Screen); }
	/**
	 * Inserts the element.
	 * Auto-creates nested <Session><Screens> if not already present. */
	public void insertSessionScreenAt(int index, Screen_Element Screen) { addSessionScreens().insertScreenAt(index, Screen); }
	/** 
	 * Adds the element.
	 * Auto-creates nested <Session><Screens> if not already present. */
	public int addSessionScreen(Screen_Element Screen) { return addSessionScreens().addScreen(Screen); }

	/** Gets the number of elements of this type. */
	public int getSessionScreenCount() {
		// An absent Screens container counts as zero screens.
		Screens_Element Screens = getSessionScreens();

		return Screens != null ? Screens.getScreenCount() : 0;
	}

 




	/**
	 * Dynamic element Setter.
	 * Auto-creates nested <Session> if not already present. */
	public void setSessionDynamic(Dynamic_Element Dynamic) { addSession().setDynamic( Dynamic ); }
	/** Dynamic element Getter. */
	public Dynamic_Element getSessionDynamic() {
		// Returns null without creating Session.
		Session_Element Session = getSession();

		return Session != null ? Session.getDynamic() : null;
	}

	/**
	 * Adds an empty Dynamic Element if not already present and returns it.
	 * Auto-creates nested <Session> if not already present. 
	 */
	public Dynamic_Element addSessionDynamic() { return addSession().addDynamic(); }

	/** Gets by name. */
	public Var_Element getSessionVarByName(String key) {
		// Returns null when Dynamic is absent.
		Dynamic_Element Dynamic = getSessionDynamic();

		return Dynamic != null ? Dynamic.getVarByName(key) : null;
	}

	/** Gets the index by name; -1 if not found. */
	public int getIndexOfSessionVarByName(String key) {
		// -1 covers both an absent Dynamic and a name that is not found.
		Dynamic_Element Dynamic = getSessionDynamic();

		return Dynamic != null ? Dynamic.getIndexOfVarByName(key) : -1;
	}

	/** Removes by name. */
	public void removeSessionVarByName(String key) {
		// A no-op when Dynamic is absent.
		Dynamic_Element Dynamic = getSessionDynamic();

		if(Dynamic != null) Dynamic.removeVarByName(key);
	}

	/** Gets by name ignoring the case. */
	public Var_Element getSessionVarByNameIgnoreCase(String key) {
		// Returns null when Dynamic is absent.
		Dynamic_Element Dynamic = getSessionDynamic();

		return Dynamic != null ? Dynamic.getVarByNameIgnoreCase(key) : null;
	}

	/** Gets the index by name ignoring the case; -1 if not found. */
	public int getIndexOfSessionVarByNameIgnoreCase(String key) {
		// -1 when Dynamic is absent.
		Dynamic_Element Dynamic = getSessionDynamic();

		return Dynamic != null ? Dynamic.getIndexOfVarByNameIgnoreCase(key) : -1;
	}

	/** Removes by name ignoring the case. */
	public void removeSessionVarByNameIgnoreCase(String key) {
		// A no-op when Dynamic is absent.
		Dynamic_Element Dynamic = getSessionDynamic();

		if(Dynamic != null) Dynamic.removeVarByNameIgnoreCase(key);
	}

	/** Var element Enumeration; empty if <Session><Dynamic> is not present. */
	public Enumeration getSessionVar_List() {
		// An empty Enumeration stands in for an absent Dynamic.
		Dynamic_Element Dynamic = getSessionDynamic();

		return Dynamic != null ? Dynamic.getVar_List() : new Vector().elements();
	}

	/** Random access method. */
	public Var_Element getSessionVarAt(int index) {
		// Returns null when Dynamic is absent.
		Dynamic_Element Dynamic = getSessionDynamic();

		return Dynamic != null ? Dynamic.getVarAt(index) : null;
	}

	/** Removes the element at the given index. */
	public void removeSessionVarAt(int index) {
		// A no-op when Dynamic is absent.
		Dynamic_Element Dynamic = getSessionDynamic();

		if(Dynamic != null) Dynamic.removeVarAt(index);
	}

	/** Removes all elements of the specified type. */
	public void removeAllSessionVar() {
		// A no-op when Dynamic is absent.
		Dynamic_Element Dynamic = getSessionDynamic();

		if(Dynamic != null) Dynamic.removeAllVar();
	}

	/**
	 * Sets the element.
	 * Auto-creates nested <Session><Dynamic> if not already present. */
	public void setSessionVarAt(int index, Var_Element Var) { addSessionDynamic().setVarAt(index, Var); }
	/**
	 * Inserts the element.
	 * Auto-creates nested <Session><Dynamic> if not already present. */
	public void insertSessionVarAt(int index, Var_Element Var) { addSessionDynamic().insertVarAt(index, Var); }
	/** 
	 * Adds the element.
	 * Auto-creates nested <Session><Dynamic> if not already present. */
	public int addSessionVar(Var_Element Var) { return addSessionDynamic().addVar(Var); }

	/** Gets the number of elements of this type. */
	public int getSessionVarCount() {
		// An absent Dynamic counts as zero vars.
		Dynamic_Element Dynamic = getSessionDynamic();

		return Dynamic != null ? Dynamic.getVarCount() : 0;
	}

 



	/**
	 * "id" attribute Setter.
	 * Auto-creates nested <Session> if not already present. */
	public void setSessionServiceId( String Id ) { addSessionService().setId( Id ); }
	/** "id" attribute Getter. */
	public String getSessionServiceId() { return addSessionService().getId(); } 

	/**
	 * Service element Setter.
	 * Auto-creates nested <Session> if not already present. */
	public void setSessionService(Service_Element Service) { addSession().setService( Service ); }
	/** Service element Getter. */
	public Service_Element getSessionService() {
		// Returns null without creating Session.
		Session_Element Session = getSession();

		return Session != null ? Session.getService() : null;
	}

	/**
	 * Adds an empty Service Element if not already present and returns it.
	 * Auto-creates nested <Session> if not already present. 
	 */
	public Service_Element addSessionService() { return addSession().addService(); }


	/**
	 * "language" attribute Setter.
	 * Auto-creates nested <Session><Translations> if not already present. */
	public void setSessionTranslationsLanguage( String Language ) { addSessionTranslations().setLanguage( Language ); }
	/** "language" attribute Getter. */
	public String getSessionTranslationsLanguage() { return addSessionTranslations().getLanguage(); } 

	/**
	 * Translations element Setter.
	 * Auto-creates nested <Session> if not already present. */
	public void setSessionTranslations(Translations_Element Translations) { addSession().setTranslations( Translations ); }
	/** Translations element Getter. */
	public Translations_Element getSessionTranslations() {
		// Returns null without creating Session.
		Session_Element Session = getSession();

		return Session != null ? Session.getTranslations() : null;
	}

	/**
	 * Adds an empty Translations Element if not already present and returns it.
	 * Auto-creates nested <Session> if not already present. 
	 */
	public Translations_Element addSessionTranslations() { return addSession().addTranslations(); }

	/** Gets by originalText. */
	public Translation_Element getSessionTranslationByOriginalText(String key) {
		// Returns null when Translations is absent.
		Translations_Element Translations = getSessionTranslations();

		return Translations != null ? Translations.getTranslationByOriginalText(key) : null;
	}

	/** Gets the index by originalText; -1 if not found. */
	public int getIndexOfSessionTranslationByOriginalText(String key) {
		// -1 covers both an absent Translations container and text that is not found.
		Translations_Element Translations = getSessionTranslations();

		return Translations != null ? Translations.getIndexOfTranslationByOriginalText(key) : -1;
	}

	/** Removes by originalText. */
	public void removeSessionTranslationByOriginalText(String key) {
		// A no-op when Translations is absent.
		Translations_Element Translations = getSessionTranslations();

		if(Translations != null) Translations.removeTranslationByOriginalText(key);
	}

	/** Gets by originalText ignoring the case. */
	public Translation_Element getSessionTranslationByOriginalTextIgnoreCase(String key) {
		// Returns null when Translations is absent.
		Translations_Element Translations = getSessionTranslations();

		return Translations != null ? Translations.getTranslationByOriginalTextIgnoreCase(key) : null;
	}

	/** Gets the index by originalText ignoring the case; -1 if not found. */
	public int getIndexOfSessionTranslationByOriginalTextIgnoreCase(String key) {
		// -1 when Translations is absent.
		Translations_Element Translations = getSessionTranslations();

		return Translations != null ? Translations.getIndexOfTranslationByOriginalTextIgnoreCase(key) : -1;
	}

	/** Removes by originalText ignoring the case. */
	public void removeSessionTranslationByOriginalTextIgnoreCase(String key) {
		// A no-op when Translations is absent.
		Translations_Element Translations = getSessionTranslations();

		if(Translations != null) Translations.removeTranslationByOriginalTextIgnoreCase(key);
	}

	/** Translation element Enumeration; empty if <Session><Translations> is not present. */
	public Enumeration getSessionTranslation_List() {
		// An empty Enumeration stands in for an absent Translations container.
		Translations_Element Translations = getSessionTranslations();

		return Translations != null ? Translations.getTranslation_List() : new Vector().elements();
	}

	/** Random access method. */
	public Translation_Element getSessionTranslationAt(int index) {
		// Returns null when Translations is absent.
		Translations_Element Translations = getSessionTranslations();

		return Translations != null ? Translations.getTranslationAt(index) : null;
	}

	/** Removes the element at the given index. */
	public void removeSessionTranslationAt(int index) {
		// A no-op when Translations is absent.
		Translations_Element Translations = getSessionTranslations();

		if(Translations != null) Translations.removeTranslationAt(index);
	}

	/** Removes all elements of the specified type. */
	public void removeAllSessionTranslation() {
		// A no-op when Translations is absent.
		Translations_Element Translations = getSessionTranslations();

		if(Translations != null) Translations.removeAllTranslation();
	}

	/**
	 * Sets the element.
	 * Auto-creates nested <Session><Translations> if not already present. */
	public void setSessionTranslationAt(int index, Translation_Element Translation) { addSessionTranslations().setTranslationAt(index, Translation); }
	/**
	 * Inserts the element.
	 * Auto-creates nested <Session><Translations> if not already present. */
	public void insertSessionTranslationAt(int index, Translation_Element Translation) { addSessionTranslations().insertTranslationAt(index, Translation); }
	/** 
	 * Adds the element.
	 * Auto-creates nested <Session><Translations> if not already present. */
	public int addSessionTranslation(Translation_Element Translation) { return addSessionTranslations().addTranslation(Translation); }

	/** Gets the number of elements of this type. */
	public int getSessionTranslationCount() {
		// An absent Translations container counts as zero.
		Translations_Element Translations = getSessionTranslations();

		return Translations != null ? Translations.getTranslationCount() : 0;
	}

 






	/**
	 * "LU_Type" attribute Setter.
	 * Auto-creates nested <Session> if not already present. */
	public void setSessionPrintJobLU_Type( int LU_Type ) { addSessionPrintJob().setLU_Type( LU_Type ); }
	/** "LU_Type" attribute Getter. */
	public int getSessionPrintJobLU_Type() { return addSessionPrintJob().getLU_Type(); } 

	/**
	 * "SeqNumber" attribute Setter.
	 * Auto-creates nested <Session> if not already present. */
	public void setSessionPrintJobSeqNumber( long SeqNumber ) { addSessionPrintJob().setSeqNumber( SeqNumber ); }
	/** "SeqNumber" attribute Getter. */
	public long getSessionPrintJobSeqNumber() { return addSessionPrintJob().getSeqNumber(); } 

	/**
	 * PrintJob element Setter.
	 * Auto-creates nested <Session> if not already present. */
	public void setSessionPrintJob(PrintJob_Element PrintJob) { addSession().setPrintJob( PrintJob ); }
	/** PrintJob element Getter. */
	public PrintJob_Element getSessionPrintJob() {
		// Returns null without creating Session.
		Session_Element Session = getSession();

		return Session != null ? Session.getPrintJob() : null;
	}

	/**
	 * Adds an empty PrintJob Element if not already present and returns it.
	 * Auto-creates nested <Session> if not already present. 
	 */
	public PrintJob_Element addSessionPrintJob() { return addSession().addPrintJob(); }

	/**
	 * Pages element Setter.
	 * Auto-creates nested <Session><PrintJob> if not already present. */
	public void setSessionPrintJobPages(Pages_Element Pages) { addSessionPrintJob().setPages( Pages ); }
	/** Pages element Getter. */
	public Pages_Element getSessionPrintJobPages() {
		// Returns null if Session or PrintJob is absent.
		PrintJob_Element PrintJob = getSessionPrintJob();

		return PrintJob != null ? PrintJob.getPages() : null;
	}

	/**
	 * Adds an empty Pages Element if not already present and returns it.
	 * Auto-creates nested <Session><PrintJob> if not already present. 
	 */
	public Pages_Element addSessionPrintJobPages() { return addSessionPrintJob().addPages(); }

	/** Page element Enumeration; empty if <Session><PrintJob><Pages> is not present. */
	public Enumeration getSessionPrintJobPage_List() {
		// An empty Enumeration stands in for an absent Pages container.
		Pages_Element Pages = getSessionPrintJobPages();

		return Pages != null ? Pages.getPage_List() : new Vector().elements();
	}

	/** Random access method. */
	public Page_Element getSessionPrintJobPageAt(int index) {
		// Returns null when Pages is absent.
		Pages_Element Pages = getSessionPrintJobPages();

		return Pages != null ? Pages.getPageAt(index) : null;
	}

	/** Removes the element at the given index. */
	public void removeSessionPrintJobPageAt(int index) {
		// A no-op when Pages is absent.
		Pages_Element Pages = getSessionPrintJobPages();

		if(Pages != null) Pages.removePageAt(index);
	}

	/** Removes all elements of the specified type. */
	public void removeAllSessionPrintJobPage() {
		// A no-op when Pages is absent.
		Pages_Element Pages = getSessionPrintJobPages();

		if(Pages != null) Pages.removeAllPage();
	}

	/**
	 * Sets the element.
	 * Auto-creates nested <Session><PrintJob><Pages> if not already present. */
	public void setSessionPrintJobPageAt(int index, Page_Element Page) { addSessionPrintJobPages().setPageAt(index, Page); }
	/**
	 * Inserts the element.
	 * Auto-creates nested <Session><PrintJob><Pages> if not already present. */
	public void insertSessionPrintJobPageAt(int index, Page_Element Page) { addSessionPrintJobPages().insertPageAt(index, Page); }
	/** 
	 * Adds the element.
	 * Auto-creates nested <Session><PrintJob><Pages> if not already present. */
	public int addSessionPrintJobPage(Page_Element Page) { return addSessionPrintJobPages().addPage(Page); }

	/** Gets the number of elements of this type. */
	public int getSessionPrintJobPageCount() {
		// An absent Pages container counts as zero pages.
		Pages_Element Pages = getSessionPrintJobPages();

		return Pages != null ? Pages.getPageCount() : 0;
	}

 






	/**
	 * HostTables element Setter.
	 * Auto-creates nested <Session> if not already present. */
	public void setSessionHostTables(HostTables_Element HostTables) { addSession().setHostTables( HostTables ); }
	/** HostTables element Getter. */
	public HostTables_Element getSessionHostTables() {
		// Returns null without creating Session.
		Session_Element Session = getSession();

		return Session != null ? Session.getHostTables() : null;
	}

	/**
	 * Adds an empty HostTables Element if not already present and returns it.
	 * Auto-creates nested <Session> if not already present. 
	 */
	public HostTables_Element addSessionHostTables() { return addSession().addHostTables(); }

	/** Gets by name. */
	public HostTable_Element getSessionHostTableByName(String key) {
		// Returns null when HostTables is absent.
		HostTables_Element HostTables = getSessionHostTables();

		return HostTables != null ? HostTables.getHostTableByName(key) : null;
	}

	/** Gets the index by name; -1 if not found. */
	public int getIndexOfSessionHostTableByName(String key) {
		// -1 covers both an absent HostTables container and a name that is not found.
		HostTables_Element HostTables = getSessionHostTables();

		return HostTables != null ? HostTables.getIndexOfHostTableByName(key) : -1;
	}

	/** Removes by name. */
	public void removeSessionHostTableByName(String key) {
		// A no-op when HostTables is absent.
		HostTables_Element HostTables = getSessionHostTables();

		if(HostTables != null) HostTables.removeHostTableByName(key);
	}

	/** Gets by name ignoring the case. */
	public HostTable_Element getSessionHostTableByNameIgnoreCase(String key) {
		// Returns null when HostTables is absent.
		HostTables_Element HostTables = getSessionHostTables();

		return HostTables != null ? HostTables.getHostTableByNameIgnoreCase(key) : null;
	}

	/** Gets the index by name ignoring the case; -1 if not found. */
	public int getIndexOfSessionHostTableByNameIgnoreCase(String key) {
		// -1 when HostTables is absent.
		HostTables_Element HostTables = getSessionHostTables();

		return HostTables != null ? HostTables.getIndexOfHostTableByNameIgnoreCase(key) : -1;
	}

	/** Removes by name ignoring the case. */
	public void removeSessionHostTableByNameIgnoreCase(String key) {
		// A no-op when HostTables is absent.
		HostTables_Element HostTables = getSessionHostTables();

		if(HostTables != null) HostTables.removeHostTableByNameIgnoreCase(key);
	}

	/** HostTable element Enumeration; empty if <Session><HostTables> is not present. */
	public Enumeration getSessionHostTable_List() {
		// An empty Enumeration stands in for an absent HostTables container.
		HostTables_Element HostTables = getSessionHostTables();

		return HostTables != null ? HostTables.getHostTable_List() : new Vector().elements();
	}

	/** Random access method. */
	public HostTable_Element getSessionHostTableAt(int index) {
		// Returns null when HostTables is absent.
		HostTables_Element HostTables = getSessionHostTables();

		return HostTables != null ? HostTables.getHostTableAt(index) : null;
	}

	/** Removes the element at the given index. */
	public void removeSessionHostTableAt(int index) {
		// A no-op when HostTables is absent.
		HostTables_Element HostTables = getSessionHostTables();

		if(HostTables != null) HostTables.removeHostTableAt(index);
	}

	/** Removes all elements of the specified type. */
	public void removeAllSessionHostTable() {
		// A no-op when HostTables is absent.
		HostTables_Element HostTables = getSessionHostTables();

		if(HostTables != null) HostTables.removeAllHostTable();
	}

	/**
	 * Sets the element.
	 * Auto-creates nested <Session><HostTables> if not already present. */
	public void setSessionHostTableAt(int index, HostTable_Element HostTable) { addSessionHostTables().setHostTableAt(index, HostTable); }
	/**
	 * Inserts the element.
	 * Auto-creates nested <Session><HostTables> if not already present. */
	public void insertSessionHostTableAt(int index, HostTable_Element HostTable) { addSessionHostTables().insertHostTableAt(index, HostTable); }
	/** 
	 * Adds the element.
	 * Auto-creates nested <Session><HostTables> if not already present. */
	public int addSessionHostTable(HostTable_Element HostTable) { return addSessionHostTables().addHostTable(HostTable); }

	/** Gets the number of elements of this type. */
	public int getSessionHostTableCount() {
		// An absent HostTables container counts as zero.
		HostTables_Element HostTables = getSessionHostTables();

		return HostTables != null ? HostTables.getHostTableCount() : 0;
	}

 











	/**
	 * "version" attribute Setter.
	 * Auto-creates nested <Session><SessionVariables> if not already present. */
	public void setSessionSessionVariablesVersion( int Version ) { addSessionSessionVariables().setVersion( Version ); }
	/** "version" attribute Getter. */
	public int getSessionSessionVariablesVersion() { return addSessionSessionVariables().getVersion(); } 

	/**
	 * SessionVariables element Setter.
	 * Auto-creates nested <Session> if not already present. */
	public void setSessionSessionVariables(SessionVariables_Element SessionVariables) { addSession().setSessionVariables( SessionVariables ); }
	/** SessionVariables element Getter. */
	public SessionVariables_Element getSessionSessionVariables() {
		// Returns null without creating Session.
		Session_Element Session = getSession();

		return Session != null ? Session.getSessionVariables() : null;
	}

	/**
	 * Adds an empty SessionVariables Element if not already present and returns it.
	 * Auto-creates nested <Session> if not already present. 
	 */
	public SessionVariables_Element addSessionSessionVariables() { return addSession().addSessionVariables(); }

	/** Gets by name. */
	public SessionVariable_Element getSessionSessionVariableByName(String key) {
		// Returns null when SessionVariables is absent.
		SessionVariables_Element SessionVariables = getSessionSessionVariables();

		return SessionVariables != null ? SessionVariables.getSessionVariableByName(key) : null;
	}

	/** Gets the index by name; -1 if not found. */
	public int getIndexOfSessionSessionVariableByName(String key) {
		// -1 covers both an absent SessionVariables container and a name that is not found.
		SessionVariables_Element SessionVariables = getSessionSessionVariables();

		return SessionVariables != null ? SessionVariables.getIndexOfSessionVariableByName(key) : -1;
	}

	/** Removes by name. */
	public void removeSessionSessionVariableByName(String key) {
		// A no-op when SessionVariables is absent.
		SessionVariables_Element SessionVariables = getSessionSessionVariables();

		if(SessionVariables != null) SessionVariables.removeSessionVariableByName(key);
	}

	/** Gets by name ignoring the case. */
	public SessionVariable_Element getSessionSessionVariableByNameIgnoreCase(String key) {
		// Returns null when SessionVariables is absent.
		SessionVariables_Element SessionVariables = getSessionSessionVariables();

		return SessionVariables != null ? SessionVariables.getSessionVariableByNameIgnoreCase(key) : null;
	}

	/** Gets the index by name ignoring the case; -1 if not found. */
	public int getIndexOfSessionSessionVariableByNameIgnoreCase(String key) {
		// -1 when SessionVariables is absent.
		SessionVariables_Element SessionVariables = getSessionSessionVariables();

		return SessionVariables != null ? SessionVariables.getIndexOfSessionVariableByNameIgnoreCase(key) : -1;
	}

	/** Removes by name ignoring the case. */
	public void removeSessionSessionVariableByNameIgnoreCase(String key) {
		// A no-op when SessionVariables is absent.
		SessionVariables_Element SessionVariables = getSessionSessionVariables();

		if(SessionVariables != null) SessionVariables.removeSessionVariableByNameIgnoreCase(key);
	}

	/** SessionVariable element Enumeration; empty if <Session><SessionVariables> is not present. */
	public Enumeration getSessionSessionVariable_List() {
		// An empty Enumeration stands in for an absent SessionVariables container.
		SessionVariables_Element SessionVariables = getSessionSessionVariables();

		return SessionVariables != null ? SessionVariables.getSessionVariable_List() : new Vector().elements();
	}

	/** Random access method. */
	public SessionVariable_Element getSessionSessionVariableAt(int index) {
		// Returns null when SessionVariables is absent.
		SessionVariables_Element SessionVariables = getSessionSessionVariables();

		return SessionVariables != null ? SessionVariables.getSessionVariableAt(index) : null;
	}

	/** Removes the element at the given index. */
	public void removeSessionSessionVariableAt(int index) {
		// A no-op when SessionVariables is absent.
		SessionVariables_Element SessionVariables = getSessionSessionVariables();

		if(SessionVariables != null) SessionVariables.removeSessionVariableAt(index);
	}

	/** Removes all elements of the specified type. */
	public void removeAllSessionSessionVariable() {
		// A no-op when SessionVariables is absent.
		SessionVariables_Element SessionVariables = getSessionSessionVariables();

		if(SessionVariables != null) SessionVariables.removeAllSessionVariable();
	}

	/**
	 * Sets the element.
	 * Auto-creates nested <Session><SessionVariables> if not already present. */
	public void setSessionSessionVariableAt(int index, SessionVariable_Element SessionVariable) { addSessionSessionVariables().setSessionVariableAt(index, SessionVariable); }
	/**
	 * Inserts the element.
	 * Auto-creates nested <Session><SessionVariables> if not already present. */
	public void insertSessionSessionVariableAt(int index, SessionVariable_Element SessionVariable) { addSessionSessionVariables().insertSessionVariableAt(index, SessionVariable); }
	/** 
	 * Adds the element.
	 * Auto-creates nested <Session><SessionVariables> if not already present. */
	public int addSessionSessionVariable(SessionVariable_Element SessionVariable) { return addSessionSessionVariables().addSessionVariable(SessionVariable); }

	/** Gets the number of elements of this type. */
	public int getSessionSessionVariableCount() {
		// An absent SessionVariables container counts as zero.
		SessionVariables_Element SessionVariables = getSessionSessionVariables();

		return SessionVariables != null ? SessionVariables.getSessionVariableCount() : 0;
	}

 



	/**
	 * "secureUserId" attribute Setter.
	 * Auto-creates nested <Session> if not already present. */
	public void setSessionSecureInfoSecureUserId( String SecureUserId ) { addSessionSecureInfo().setSecureUserId( SecureUserId ); }
	/** "secureUserId" attribute Getter. */
	public String getSessionSecureInfoSecureUserId() { return addSessionSecureInfo().getSecureUserId(); } 

	/**
	 * "secureUserPassword" attribute Setter.
	 * Auto-creates nested <Session> if not already present. */
	public void setSessionSecureInfoSecureUserPassword( String SecureUserPassword ) { addSessionSecureInfo().setSecureUserPassword( SecureUserPassword ); }
	/** "secureUserPassword" attribute Getter. */
	public String getSessionSecureInfoSecureUserPassword() { return addSessionSecureInfo().getSecureUserPassword(); } 

	/**
	 * SecureInfo element Setter.
	 * Auto-creates nested <Session> if not already present. */
	public void setSessionSecureInfo(SecureInfo_Element SecureInfo) { addSession().setSecureInfo( SecureInfo ); }
	/** SecureInfo element Getter. */
	public SecureInfo_Element getSessionSecureInfo() {
		// Returns null without creating Session.
		Session_Element Session = getSession();

		return Session != null ? Session.getSecureInfo() : null;
	}

	/**
	 * Adds an empty SecureInfo Element if not already present and returns it.
	 * Auto-creates nested <Session> if not already present. 
	 */
	public SecureInfo_Element addSessionSecureInfo() { return addSession().addSecureInfo(); }


	/**
	 * "filename" attribute Setter.
	 * Auto-creates nested <Session><NaturalDataTransfer> if not already present. */
	public void setSessionNaturalDataTransferFilename( String Filename ) { addSessionNaturalDataTransfer().setFilename( Filename ); }
	/** "filename" attribute Getter. */
	public String getSessionNaturalDataTransferFilename() { return addSessionNaturalDataTransfer().getFilename(); } 

	/**
	 * "workfileCode" attribute Setter.
	 * Auto-creates nested <Session><NaturalDataTransfer> if not already present. */
	public void setSessionNaturalDataTransferWorkfileCode( String WorkfileCode ) { addSessionNaturalDataTransfer().setWorkfileCode( WorkfileCode ); }
	/** "workfileCode" attribute Getter. */
	public String getSessionNaturalDataTransferWorkfileCode() { return addSessionNaturalDataTransfer().getWorkfileCode(); } 

	/**
	 * "processedRecordsNumber" attribute Setter.
	 * Auto-creates nested <Session><NaturalDataTransfer> if not already present. */
	public void setSessionNaturalDataTransferProcessedRecordsNumber( int ProcessedRecordsNumber ) { addSessionNaturalDataTransfer().setProcessedRecordsNumber( ProcessedRecordsNumber ); }
	/** "processedRecordsNumber" attribute Getter. */
	public int getSessionNaturalDataTransferProcessedRecordsNumber() { return addSessionNaturalDataTransfer().getProcessedRecordsNumber(); } 

	/**
	 * "isTransferComplete" attribute Setter.
	 * Auto-creates nested <Session><NaturalDataTransfer> if not already present. */
	public void setSessionNaturalDataTransferIsTransferComplete( boolean IsTransferComplete ) { addSessionNaturalDataTransfer().setIsTransferComplete( IsTransferComplete ); }
	/** "isTransferComplete" attribute Getter. */
	public boolean getSessionNaturalDataTransferIsTransferComplete() { return addSessionNaturalDataTransfer().getIsTransferComplete(); } 

	/**
	 * "isCommandSynchronous" attribute Setter.
	 * Auto-creates nested <Session><NaturalDataTransfer> if not already present. */
	public void setSessionNaturalDataTransferIsCommandSynchronous( boolean IsCommandSynchronous ) { addSessionNaturalDataTransfer().setIsCommandSynchronous( IsCommandSynchronous ); }
	/** "isCommandSynchronous" attribute Getter. */
	public boolean getSessionNaturalDataTransferIsCommandSynchronous() { return addSessionNaturalDataTransfer().getIsCommandSynchronous(); } 

	/**
	 * NaturalDataTransfer element Setter.
	 * Auto-creates nested <Session> if not already present. */
	public void setSessionNaturalDataTransfer(NaturalDataTransfer_Element NaturalDataTransfer) { addSession().setNaturalDataTransfer( NaturalDataTransfer ); }
	/** NaturalDataTransfer element Getter. */
	public NaturalDataTransfer_Element getSessionNaturalDataTransfer() {
		// Returns null without creating Session.
		Session_Element Session = getSession();

		return Session != null ? Session.getNaturalDataTransfer() : null;
	}

	/**
	 * Adds an empty NaturalDataTransfer Element if not already present and returns it.
	 * Auto-creates nested <Session> if not already present. 
	 */
	public NaturalDataTransfer_Element addSessionNaturalDataTransfer() { return addSession().addNaturalDataTransfer(); }

	/**
	 * Buffer element Setter.
	 * Auto-creates nested <Session><NaturalDataTransfer> if not already present. */
	public void setSessionNaturalDataTransferBuffer(Buffer_Element Buffer) { addSessionNaturalDataTransfer().setBuffer( Buffer ); }
	/** Buffer element Getter. */
	public Buffer_Element getSessionNaturalDataTransferBuffer() {
		// Returns null if Session or NaturalDataTransfer is absent.
		NaturalDataTransfer_Element NaturalDataTransfer = getSessionNaturalDataTransfer();

		return NaturalDataTransfer != null ? NaturalDataTransfer.getBuffer() : null;
	}

	/**
	 * Adds an empty Buffer Element if not already present and returns it.
	 * Auto-creates nested <Session><NaturalDataTransfer> if not already present. 
	 */
	public Buffer_Element addSessionNaturalDataTransferBuffer() { return addSessionNaturalDataTransfer().addBuffer(); }

	/**
	 * Element binary content data Getter
	 * Auto-creates nested <Session><NaturalDataTransfer> if not already present. */
	public byte[] getSessionNaturalDataTransferBufferBinaryData() { return addSessionNaturalDataTransferBuffer().getBinaryData(); }
	/**
	 * Element binary content data Setter
	 * Auto-creates nested <Session><NaturalDataTransfer> if not already present. */
	public void setSessionNaturalDataTransferBufferBinaryData(byte[] data) { addSessionNaturalDataTransferBuffer().setBinaryData(data); }





	/**
	 * Returns the name of the XML element associated with this class.
	 */
	public String ___get_XmlElementName() {
		// Always "Root", the fixed name of the bound element.
		return m__classname;
	}

	/**
	 * Returns an <code>Enumeration</code> of "get" methods related to the elements defined by this class.
	 */
	public Enumeration ___getContentGetMethods() {
		// Each call returns a fresh Enumeration over the shared static list, filled once in the
		// static block.
		return m_contentGetMethods.elements();
	}

}
