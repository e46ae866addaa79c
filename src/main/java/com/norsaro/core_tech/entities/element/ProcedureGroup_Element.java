package com.norsaro.core_tech.entities.element;

/**
 * XML-bound model element for a procedure group. It holds a namespace qualifier string, an
 * auto-deploy flag and three optional children: Info, MemberProcedures and NamespaceCore. Its
 * identity (equals, hashCode, getCoreElement) comes from the Core held inside Info, not from its
 * own fields.
 */
public class ProcedureGroup_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement implements com.norsaro.core_tech.entities.GXIMainLogicElement, com.norsaro.util.GXICopyable
{
	/**
	 * Softly cached entity.
	 */
	private transient java.lang.ref.SoftReference<com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity> m_cachedEntity = null;

	/**
	 * Java serial version id.
	 */
	private static final long serialVersionUID = 22;


	/**
	 * Initializes a new ProcedureGroup_Element object. Sets the
	 * type of the contained Core_Element
	 */
	public ProcedureGroup_Element()
	{
		// Every instance built this way gets a Core with Type 10 at once. setType goes through
		// addInfoCore, so this also creates the Info and Core children. A plain new object
		// therefore never has a null Info or Core.
		setType(Core_Element.ATT_Type_PROCEDURE_GROUP);
	}

	/**
	 * Test-only constructor that fills a random subset of fields. Passing false throws
	 * IllegalArgumentException, so this cannot run by accident in normal code. It skips
	 * setType(10), so the Core is only present if a random Info brings one.
	 */
	public ProcedureGroup_Element( boolean isTest )
	{
		if( !isTest )
			throw new IllegalArgumentException( "Called debug ctor not in test context!" );


		com.norsaro.util.GXRandom randomizer = com.norsaro.util.GXRandom.instance();
		if( randomizer.nextBoolean() )
		m_NamespaceQualifier = randomizer.nextPrintableString( randomizer.nextInt( 50 ) );

		if( randomizer.nextBoolean() )
		{
			// nextInt(2) + 1 yields 1 or 2, so exactly one of the two cases runs whenever this
			// branch is taken. When it is not taken, m_isAutoDeploy keeps its default of true.
			switch( randomizer.nextInt( 2 ) + 1 )
			{
				case 1 :
				{
					m_isAutoDeploy = true;
					break;
				}
				case 2 :
				{
					m_isAutoDeploy = false;
					break;
				}
			}
		}

		if( randomizer.nextBoolean() )
		m_Info = new Info_Element( true );

		if( randomizer.nextBoolean() )
		m_MemberProcedures = new MemberProcedures_Element( true );

		if( randomizer.nextBoolean() )
		m_NamespaceCore = new NamespaceCore_Element( true );

	}

	/**
	 * Overwrites every field of the target, which must be a ProcedureGroup_Element or the cast
	 * throws ClassCastException. Children are always deep-cloned, and a null child here clears the
	 * matching child on the target rather than leaving it as it was.
	 */
	public void copyInto( java.lang.Object target)
	{
		ProcedureGroup_Element out = ( ProcedureGroup_Element ) target;


		// getNamespaceQualifier turns null into "", so the target never receives a null qualifier
		// from here even when this object holds one.
		out.setNamespaceQualifier( getNamespaceQualifier() );

		out.setisAutoDeploy( getisAutoDeploy() );

		if( m_Info != null )
			out.setInfo( m_Info.clone( true ) );
		else
			out.setInfo( null );

		if( m_MemberProcedures != null )
			out.setMemberProcedures( m_MemberProcedures.clone( true ) );
		else
			out.setMemberProcedures( null );

		if( m_NamespaceCore != null )
			out.setNamespaceCore( m_NamespaceCore.clone( true ) );
		else
			out.setNamespaceCore( null );

	}

	public ProcedureGroup_Element clone( boolean isDeep )
	{
		// The no-argument constructor already creates Info and Core. In a deep clone where the
		// source Info is null, the copy still keeps that fresh Info instead of null. copyInto, by
		// contrast, sets null explicitly.
		ProcedureGroup_Element out = new ProcedureGroup_Element();


		out.setNamespaceQualifier( getNamespaceQualifier() );

		out.setisAutoDeploy( getisAutoDeploy() );

		// In a deep clone each child is cloned recursively, so the copy shares no child objects
		// with this one. In a shallow clone the copy holds the same child references, and edits
		// through either object show up in both.
		if( isDeep )
		{
			if( m_Info != null )
				out.setInfo( m_Info.clone( true ) );
		}
		else
		{
			out.setInfo( m_Info );
		}

		if( isDeep )
		{
			if( m_MemberProcedures != null )
				out.setMemberProcedures( m_MemberProcedures.clone( true ) );
		}
		else
		{
			out.setMemberProcedures( m_MemberProcedures );
		}

		if( isDeep )
		{
			if( m_NamespaceCore != null )
				out.setNamespaceCore( m_NamespaceCore.clone( true ) );
		}
		else
		{
			out.setNamespaceCore( m_NamespaceCore );
		}

		return out;
	}


	public boolean equals( java.lang.Object obj )
	{
		boolean reply = false;
		// Any GXICoreElement can compare equal to this one, not only another
		// ProcedureGroup_Element, because only the two Core elements are compared.
		if( obj != null && obj instanceof com.norsaro.core_tech.entities.GXICoreElement )
		{
			com.norsaro.core_tech.entities.element.Core_Element core = getCoreElement();
			com.norsaro.core_tech.entities.element.Core_Element other = (( com.norsaro.core_tech.entities.GXICoreElement ) obj).getCoreElement();

            // A non-empty Guid on both sides decides equality on its own. Only when either Guid is
            // null or empty do the numeric Id and Type pair decide. Two elements with equal Ids
            // but different Guids are therefore unequal, and two with the same Guid are equal
            // whatever their Ids.
            if(core.getGuid() != null && other.getGuid() != null &&
               core.getGuid().length() != 0 && other.getGuid().length() != 0)
				reply = core.getGuid().equals(other.getGuid());
			else
				reply = (core.getId() == other.getId() && core.getType() == other.getType());
        }

		return reply;
	}

	public int hashCode() {
		com.norsaro.core_tech.entities.element.Core_Element core = getCoreElement();
		// equals compares Id and Type when either Guid is empty, so only they are packed, with or
		// without a Guid, e.g. Id 3 and Type 10 give (3 << 4) | 10 = 48 | 10 = 58. Types of 16 or
		// more overlap bits of the Id, so distinct pairs can share a hash.
		return (core.getId() << 4) | core.getType();
	}

	public com.norsaro.core_tech.entities.GXICoreElement cloneCoreElement( boolean isDeep )
	{
		return clone( isDeep );
	}

	public com.norsaro.core_tech.entities.element.Core_Element getCoreElement()
	{
		// Reads through getInfoCore, so this returns null and creates nothing when Info or its
		// Core is absent.
		return getInfoCore();
	}
    
    
	public void writeObjectData( com.norsaro.xmldatabind.GXISerializationHandler serializationHandler ) throws java.io.IOException
	{
		// The attribute names written here must match the ones read in readObjectData. Renaming
		// one side alone loses that value on the next load.
		serializationHandler.writeStringAttribute( "NamespaceQualifier", m_NamespaceQualifier, "" );

		// The flag is written as the text "true" or "false".
		serializationHandler.writeBooleanAttribute( "isAutoDeploy", m_isAutoDeploy?"true":"false" );

		serializationHandler.writeChildObject( "Info", m_Info );

		serializationHandler.writeChildObject( "MemberProcedures", m_MemberProcedures );

		serializationHandler.writeChildObject( "NamespaceCore", m_NamespaceCore );

	}

	public void readObjectData( com.norsaro.xmldatabind.GXIDeserializationHandler deserializationHandler ) throws java.io.IOException
	{
		// A missing attribute reads as "", the same value getNamespaceQualifier reports for null.
		m_NamespaceQualifier = deserializationHandler.readStringAttribute( "NamespaceQualifier", "" );

		/// Deserialize VAR isAutoDeploy
		m_isAutoDeploy = deserializationHandler.readBooleanAttribute( "isAutoDeploy", true );

		// Each child is replaced by whatever the handler returns for its tag, so a child already
		// present on this object does not survive the read.
		m_Info = ( Info_Element )deserializationHandler.readChildObject( "Info", Info_Element.class );


		m_MemberProcedures = ( MemberProcedures_Element )deserializationHandler.readChildObject( "MemberProcedures", MemberProcedures_Element.class );


		m_NamespaceCore = ( NamespaceCore_Element )deserializationHandler.readChildObject( "NamespaceCore", NamespaceCore_Element.class );

	}

	/**
	 * Builds an indented text dump: one tab per depth level for this element's own line, and one
	 * more level for its attributes and children. Null children are left out entirely.
	 */
	public java.lang.String toString( int depth )
	{
		StringBuffer stringBuf = new StringBuffer();

		for( int i = 0; i<depth; ++i )
			stringBuf.append( "\t" );
		stringBuf.append( "ProcedureGroup\n" );
		depth++;
		for( int i = 0; i<depth; ++i )
			stringBuf.append( "\t" );
		stringBuf.append( "NamespaceQualifier = " + getNamespaceQualifier() + "\n" );
		for( int i = 0; i<depth; ++i )
			stringBuf.append( "\t" );
		stringBuf.append( "isAutoDeploy = " + getisAutoDeploy() + "\n" );
		if( getInfo() != null )
			stringBuf.append( getInfo().toString( depth ) );
		if( getMemberProcedures() != null )
			stringBuf.append( getMemberProcedures().toString( depth ) );
		if( getNamespaceCore() != null )
			stringBuf.append( getNamespaceCore().toString( depth ) );


		return stringBuf.toString();
	}

	/**
	 * Element name reported by ___get_XmlElementName.
	 */
	private static java.lang.String m__classname = "ProcedureGroup";

	/**
	 * Reflective getters for the child elements, in order Info, MemberProcedures, NamespaceCore,
	 * and served through ___getContentGetMethods. A getter that cannot be found is silently left
	 * out, so the list can hold fewer than three entries. Renaming a getter without updating its
	 * string here drops that child from the list without any error.
	 */
	private static java.util.Vector m_contentGetMethods = new java.util.Vector();

	static
	{
		// try to initialize the m_contentGetMethods Vector with
		// all the getter methods of the child objects
		try
		{
			m_contentGetMethods.addElement( ProcedureGroup_Element.class.getMethod( "getInfo" ) );
		}
		catch( Exception e )
		{
		}

		try
		{
			m_contentGetMethods.addElement( ProcedureGroup_Element.class.getMethod( "getMemberProcedures" ) );
		}
		catch( Exception e )
		{
		}

		try
		{
			m_contentGetMethods.addElement( ProcedureGroup_Element.class.getMethod( "getNamespaceCore" ) );
		}
		catch( Exception e )
		{
		}
	}


	public static final java.lang.String ATT_DEF_VALUES_TABLE_NamespaceQualifier = "";
	private java.lang.String m_NamespaceQualifier = null;
	public java.lang.String getNamespaceQualifier()
	{
		// Null and the empty string both come back as "", so callers never see null from this
		// getter.
		if( m_NamespaceQualifier == null || m_NamespaceQualifier.length() == 0 )
		{
			return "";
		}
		else
			return m_NamespaceQualifier;
	}
	public void setNamespaceQualifier( java.lang.String NamespaceQualifier )
	{
		m_NamespaceQualifier = NamespaceQualifier;
	}


	/**
	 * Default value for isAutoDeploy when the attribute is absent. The constants below spell the
	 * two possible values as booleans and as the strings written by writeObjectData.
	 */
	public static final boolean ATT_DEF_VALUES_TABLE_isAutoDeploy = true;
	public static final boolean ATT_isAutoDeploy_true  = true;
	public static final boolean ATT_isAutoDeploy_false  = false;
	public static final java.lang.String isAutoDeploy_string_true  = "true";
	public static final java.lang.String isAutoDeploy_string_false  = "false";
	public static final boolean isAutoDeploy_boolean_true = true;
	public static final boolean isAutoDeploy_boolean_false = false;
	/**
	 * Starts as true, the same value used as the deserialization default.
	 */
	private boolean m_isAutoDeploy = true;
	public boolean getisAutoDeploy()
	{
		return m_isAutoDeploy;
	}
	public void setisAutoDeploy( boolean isAutoDeploy )
	{
		m_isAutoDeploy = isAutoDeploy;
	}


	private Info_Element m_Info;
	/* This method was specified in the
	 * contained elements list and is
	 * 'single'. It replaces the reference
	 * to the member-object.
	 */
	public void setInfo( Info_Element Info )
	{
		m_Info = Info;
	}

	/* This method was specified in the
	 * contained elements list and is
	 * 'single'. It returns a reference to
	 * the member-object and may be null if
	 * the object was never assigned before!
	 */
	public Info_Element getInfo()
	{
		return m_Info;
	}

	/* This method was specified in the
	 * contained elements list and is
	 * 'single'. If the member-object is
	 * not initialized this method uses the
	 * default constructor to add a new
	 * member-object.
	 */
	public Info_Element addInfo()
	{
		// Creates an empty Info only when none is set, so repeated calls return the same instance.
		if( getInfo() == null )
			setInfo( new Info_Element() );
		return m_Info;
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'SubType' attribute
	 * of this XML-object 'Info'.
	 * If current Info doesn't exist, it will be created.
	 */
	public void setSubType( int SubType )
	{
		// The convenience accessors below all go through addInfo or addInfoCore. Even a getter
		// call therefore creates a missing Info or Core as a side effect. getInfoCore is the
		// exception and only reads.
		addInfo().setSubType( SubType );
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'SubType' attribute
	 * of this XML-object 'Info'.
	 * If current Info doesn't exist, it will be created.
	 */
	public int getSubType()
	{
		// A read that creates Info when it is missing, so calling this changes the object.
		return addInfo().getSubType();
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'Description' attribute
	 * of this XML-object 'Info'.
	 * If current Info doesn't exist, it will be created.
	 */
	public void setDescription( java.lang.String Description )
	{
		addInfo().setDescription( Description );
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'Description' attribute
	 * of this XML-object 'Info'.
	 * If current Info doesn't exist, it will be created.
	 */
	public java.lang.String getDescription()
	{
		return addInfo().getDescription();
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'Created' attribute
	 * of this XML-object 'Info'.
	 * If current Info doesn't exist, it will be created.
	 */
	public void setCreated( java.lang.String Created )
	{
		addInfo().setCreated( Created );
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'Created' attribute
	 * of this XML-object 'Info'.
	 * If current Info doesn't exist, it will be created.
	 */
	public java.lang.String getCreated()
	{
		return addInfo().getCreated();
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'LastUpdated' attribute
	 * of this XML-object 'Info'.
	 * If current Info doesn't exist, it will be created.
	 */
	public void setLastUpdated( java.lang.String LastUpdated )
	{
		addInfo().setLastUpdated( LastUpdated );
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'LastUpdated' attribute
	 * of this XML-object 'Info'.
	 * If current Info doesn't exist, it will be created.
	 */
	public java.lang.String getLastUpdated()
	{
		return addInfo().getLastUpdated();
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'CreatingUser' attribute
	 * of this XML-object 'Info'.
	 * If current Info doesn't exist, it will be created.
	 */
	public void setCreatingUser( java.lang.String CreatingUser )
	{
		addInfo().setCreatingUser( CreatingUser );
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'CreatingUser' attribute
	 * of this XML-object 'Info'.
	 * If current Info doesn't exist, it will be created.
	 */
	public java.lang.String getCreatingUser()
	{
		return addInfo().getCreatingUser();
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'ModifyingUser' attribute
	 * of this XML-object 'Info'.
	 * If current Info doesn't exist, it will be created.
	 */
	public void setModifyingUser( java.lang.String ModifyingUser )
	{
		addInfo().setModifyingUser( ModifyingUser );
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'ModifyingUser' attribute
	 * of this XML-object 'Info'.
	 * If current Info doesn't exist, it will be created.
	 */
	public java.lang.String getModifyingUser()
	{
		return addInfo().getModifyingUser();
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'Version' attribute
	 * of this XML-object 'Info'.
	 * If current Info doesn't exist, it will be created.
	 */
	public void setVersion( long Version )
	{
		addInfo().setVersion( Version );
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'Version' attribute
	 * of this XML-object 'Info'.
	 * If current Info doesn't exist, it will be created.
	 */
	public long getVersion()
	{
		return addInfo().getVersion();
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'Id' attribute
	 * of this XML-object 'Core'.
	 * If current Core doesn't exist, it will be created.
	 */
	public void setId( int Id )
	{
		addInfoCore().setId( Id );
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'Id' attribute
	 * of this XML-object 'Core'.
	 * If current Core doesn't exist, it will be created.
	 */
	public int getId()
	{
		// Creates Info and Core if missing before reading the Id.
		return addInfoCore().getId();
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'Name' attribute
	 * of this XML-object 'Core'.
	 * If current Core doesn't exist, it will be created.
	 */
	public void setName( java.lang.String Name )
	{
		addInfoCore().setName( Name );
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'Name' attribute
	 * of this XML-object 'Core'.
	 * If current Core doesn't exist, it will be created.
	 */
	public java.lang.String getName()
	{
		return addInfoCore().getName();
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'Type' attribute
	 * of this XML-object 'Core'.
	 * If current Core doesn't exist, it will be created.
	 */
	public void setType( int Type )
	{
		// Writes the Type that hashCode uses and equals falls back on when there is no Guid, so
		// changing it can change this element's identity.
		addInfoCore().setType( Type );
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'Type' attribute
	 * of this XML-object 'Core'.
	 * If current Core doesn't exist, it will be created.
	 */
	public int getType()
	{
		return addInfoCore().getType();
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'ParentIndex' attribute
	 * of this XML-object 'Core'.
	 * If current Core doesn't exist, it will be created.
	 */
	public void setParentIndex( int ParentIndex )
	{
		addInfoCore().setParentIndex( ParentIndex );
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'ParentIndex' attribute
	 * of this XML-object 'Core'.
	 * If current Core doesn't exist, it will be created.
	 */
	public int getParentIndex()
	{
		return addInfoCore().getParentIndex();
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'Guid' attribute
	 * of this XML-object 'Core'.
	 * If current Core doesn't exist, it will be created.
	 */
	public void setGuid( java.lang.String Guid )
	{
		// Sets the Guid that takes priority in equals.
		addInfoCore().setGuid( Guid );
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'Guid' attribute
	 * of this XML-object 'Core'.
	 * If current Core doesn't exist, it will be created.
	 */
	public java.lang.String getGuid()
	{
		return addInfoCore().getGuid();
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'ParentGuid' attribute
	 * of this XML-object 'Core'.
	 * If current Core doesn't exist, it will be created.
	 */
	public void setParentGuid( java.lang.String ParentGuid )
	{
		addInfoCore().setParentGuid( ParentGuid );
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'ParentGuid' attribute
	 * of this XML-object 'Core'.
	 * If current Core doesn't exist, it will be created.
	 */
	public java.lang.String getParentGuid()
	{
		return addInfoCore().getParentGuid();
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'Visibility' attribute
	 * of this XML-object 'Core'.
	 * If current Core doesn't exist, it will be created.
	 */
	public void setVisibility( int Visibility )
	{
		addInfoCore().setVisibility( Visibility );
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'Visibility' attribute
	 * of this XML-object 'Core'.
	 * If current Core doesn't exist, it will be created.
	 */
	public int getVisibility()
	{
		return addInfoCore().getVisibility();
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'Core' attribute
	 * of this XML-object 'Info'.
	 * If current Info doesn't exist, it will be created.
	 */
	public void setInfoCore( Core_Element Core )
	{
		addInfo().setCore( Core );
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'Core' attribute
	 * of this XML-object 'Info'.
	 * Returns null if current Info doesn't exist.
	 */
	public Core_Element getInfoCore()
	{
		Info_Element Info = getInfo();
		// Returns null when Info is absent and never creates anything, unlike addInfoCore.
		return Info != null?Info.getCore():null;
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'Core' attribute
	 * of this XML-object 'Info'.
	 * If current Info doesn't exist, it will be created.
	 */
	public Core_Element addInfoCore()
	{
		// Creates Info and then its Core as needed, always returning a non-null Core.
		return addInfo().addCore();
	}

	private MemberProcedures_Element m_MemberProcedures;
	/* This method was specified in the
	 * contained elements list and is
	 * 'single'. It replaces the reference
	 * to the member-object.
	 */
	public void setMemberProcedures( MemberProcedures_Element MemberProcedures )
	{
		m_MemberProcedures = MemberProcedures;
	}

	/* This method was specified in the
	 * contained elements list and is
	 * 'single'. It returns a reference to
	 * the member-object and may be null if
	 * the object was never assigned before!
	 */
	public MemberProcedures_Element getMemberProcedures()
	{
		return m_MemberProcedures;
	}

	/* This method was specified in the
	 * contained elements list and is
	 * 'single'. If the member-object is
	 * not initialized this method uses the
	 * default constructor to add a new
	 * member-object.
	 */
	public MemberProcedures_Element addMemberProcedures()
	{
		// Creates an empty MemberProcedures only when none is set.
		if( getMemberProcedures() == null )
			setMemberProcedures( new MemberProcedures_Element() );
		return m_MemberProcedures;
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'MemberProcedure' attribute
	 * of this XML-object 'MemberProcedures'.
	 * Returns an empty enumeration if current MemberProcedures doesn't exist.
	 */
	public java.util.Enumeration getMemberProcedure_List()
	{
		MemberProcedures_Element MemberProcedures = getMemberProcedures();
		// When MemberProcedures is absent this hands back a new empty enumeration instead of null,
		// so callers can iterate without checking.
		return MemberProcedures != null?
			MemberProcedures.getMemberProcedure_List():new java.util.Vector().elements();
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'MemberProcedure' attribute
	 * of this XML-object 'MemberProcedures'.
	 * Returns null if current MemberProcedures doesn't exist.
	 */
	public MemberProcedure_Element getMemberProcedureAt( int index )
	{
		MemberProcedures_Element MemberProcedures = getMemberProcedures();
		// Returns null when MemberProcedures is absent. Otherwise index handling belongs to the
		// MemberProcedures element.
		return MemberProcedures != null?
			MemberProcedures.getMemberProcedureAt(index):null;
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'MemberProcedure' attribute
	 * of this XML-object 'MemberProcedures'.
	 */
	public void removeMemberProcedureAt( int index )
	{
		MemberProcedures_Element MemberProcedures = getMemberProcedures();
		// Does nothing when MemberProcedures is absent, and does not create it.
		if( MemberProcedures != null )
			MemberProcedures.removeMemberProcedureAt(index);
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'MemberProcedure' attribute
	 * of this XML-object 'MemberProcedures'.
	 */
	public void removeAllMemberProcedure()
	{
		MemberProcedures_Element MemberProcedures = getMemberProcedures();
		// Does nothing when MemberProcedures is absent. An existing container stays in place, only
		// emptied.
		if( MemberProcedures != null )
			MemberProcedures.removeAllMemberProcedure();
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'MemberProcedure' attribute
	 * of this XML-object 'MemberProcedures'.
	 * If current MemberProcedures doesn't exist, it will be created.
	 */
	public void setMemberProcedureAt( int index, MemberProcedure_Element MemberProcedure )
	{
		// Creates MemberProcedures first if it is absent, so the call always reaches a container.
		addMemberProcedures().setMemberProcedureAt(index, MemberProcedure);
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'MemberProcedure' attribute
	 * of this XML-object 'MemberProcedures'.
	 * If current MemberProcedures doesn't exist, it will be created.
	 */
	public void insertMemberProcedureAt( int index, MemberProcedure_Element MemberProcedure )
	{
		addMemberProcedures().insertMemberProcedureAt(index, MemberProcedure);
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'MemberProcedure' attribute
	 * of this XML-object 'MemberProcedures'.
	 * If current MemberProcedures doesn't exist, it will be created.
	 */
	public int addMemberProcedure( MemberProcedure_Element MemberProcedure )
	{
		// Creates the container on demand and returns what the container's add returns.
		return addMemberProcedures().addMemberProcedure( MemberProcedure );
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'MemberProcedure' attribute
	 * of this XML-object 'MemberProcedures'.
	 * Returns 0 if current MemberProcedures doesn't exist.
	 */
	public int getMemberProcedureCount()
	{
		MemberProcedures_Element MemberProcedures = getMemberProcedures();
		// Reports 0 when MemberProcedures is absent.
		return MemberProcedures != null?
			MemberProcedures.getMemberProcedureCount():0;
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'MemberProcedure' attribute
	 * of this XML-object 'MemberProcedures'.
	 */
	public MemberProcedure_Element getMemberProcedureById( int key )
	{
		int i = getIndexOfMemberProcedureById( key );
		// A negative index means no match, and the result is null.
		if( i>=0 )
			return getMemberProcedureAt(i);
		return null;
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'MemberProcedure' attribute
	 * of this XML-object 'MemberProcedures'.
	 */
	public int getIndexOfMemberProcedureById( int key )
	{
		java.util.Enumeration elements = getMemberProcedure_List();

		// Starts at -1 so the first ++i gives index 0. The returned value is the position of the
		// first match in enumeration order, or -1 when none matches or the list is empty. A
		// duplicate key finds only its first occurrence.
		int i = -1;
		while( elements.hasMoreElements() )
		{
			++i;
			MemberProcedure_Element MemberProcedure = ( MemberProcedure_Element ) elements.nextElement();
			if( MemberProcedure.getId() == key )
				return i;
		}
		return -1;
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'MemberProcedure' attribute
	 * of this XML-object 'MemberProcedures'.
	 */
	public void removeMemberProcedureById( int key )
	{
		int i = getIndexOfMemberProcedureById( key );
		// Removes only the first matching entry. Later entries with the same key remain.
		if( i>=0 )
			removeMemberProcedureAt(i);
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'MemberProcedure' attribute
	 * of this XML-object 'MemberProcedures'.
	 */
	public MemberProcedure_Element getMemberProcedureByName( java.lang.String key )
	{
		int i = getIndexOfMemberProcedureByName( key );
		if( i>=0 )
			return getMemberProcedureAt(i);
		return null;
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'MemberProcedure' attribute
	 * of this XML-object 'MemberProcedures'.
	 */
	public int getIndexOfMemberProcedureByName( java.lang.String key )
	{
		java.util.Enumeration elements = getMemberProcedure_List();

		int i = -1;
		while( elements.hasMoreElements() )
		{
			++i;
			MemberProcedure_Element MemberProcedure = ( MemberProcedure_Element ) elements.nextElement();
			// The call is made on each entry's own name with key as the argument. A null key
			// matches nothing here, because String.equals(null) is false.
			if( MemberProcedure.getName().equals(key) )
				return i;
		}
		return -1;
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'MemberProcedure' attribute
	 * of this XML-object 'MemberProcedures'.
	 */
	public void removeMemberProcedureByName( java.lang.String key )
	{
		int i = getIndexOfMemberProcedureByName( key );
		if( i>=0 )
			removeMemberProcedureAt(i);
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'MemberProcedure' attribute
	 * of this XML-object 'MemberProcedures'.
	 */
	public MemberProcedure_Element getMemberProcedureByNameIgnoreCase( java.lang.String key )
	{
		int i = getIndexOfMemberProcedureByNameIgnoreCase( key );
		if( i>=0 )
			return getMemberProcedureAt(i);
		return null;
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'MemberProcedure' attribute
	 * of this XML-object 'MemberProcedures'.
	 */
	public int getIndexOfMemberProcedureByNameIgnoreCase( java.lang.String key )
	{
		java.util.Enumeration elements = getMemberProcedure_List();

		int i = -1;
		while( elements.hasMoreElements() )
		{
			++i;
			MemberProcedure_Element MemberProcedure = ( MemberProcedure_Element ) elements.nextElement();
			// Compares without regard to case, so "ABC" and "abc" match. The first such entry
			// wins.
			if( MemberProcedure.getName().equalsIgnoreCase(key) )
				return i;
		}
		return -1;
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'MemberProcedure' attribute
	 * of this XML-object 'MemberProcedures'.
	 */
	public void removeMemberProcedureByNameIgnoreCase( java.lang.String key )
	{
		int i = getIndexOfMemberProcedureByNameIgnoreCase( key );
		if( i>=0 )
			removeMemberProcedureAt(i);
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'MemberProcedure' attribute
	 * of this XML-object 'MemberProcedures'.
	 */
	public MemberProcedure_Element getMemberProcedureByGuid( java.lang.String key )
	{
		int i = getIndexOfMemberProcedureByGuid( key );
		if( i>=0 )
			return getMemberProcedureAt(i);
		return null;
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'MemberProcedure' attribute
	 * of this XML-object 'MemberProcedures'.
	 */
	public int getIndexOfMemberProcedureByGuid( java.lang.String key )
	{
		java.util.Enumeration elements = getMemberProcedure_List();

		int i = -1;
		while( elements.hasMoreElements() )
		{
			++i;
			MemberProcedure_Element MemberProcedure = ( MemberProcedure_Element ) elements.nextElement();
			// Matches on the exact Guid string, case included. The IgnoreCase variant below treats
			// letter case as equal.
			if( MemberProcedure.getGuid().equals(key) )
				return i;
		}
		return -1;
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'MemberProcedure' attribute
	 * of this XML-object 'MemberProcedures'.
	 */
	public void removeMemberProcedureByGuid( java.lang.String key )
	{
		int i = getIndexOfMemberProcedureByGuid( key );
		if( i>=0 )
			removeMemberProcedureAt(i);
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'MemberProcedure' attribute
	 * of this XML-object 'MemberProcedures'.
	 */
	public MemberProcedure_Element getMemberProcedureByGuidIgnoreCase( java.lang.String key )
	{
		int i = getIndexOfMemberProcedureByGuidIgnoreCase( key );
		if( i>=0 )
			return getMemberProcedureAt(i);
		return null;
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'MemberProcedure' attribute
	 * of this XML-object 'MemberProcedures'.
	 */
	public int getIndexOfMemberProcedureByGuidIgnoreCase( java.lang.String key )
	{
		java.util.Enumeration elements = getMemberProcedure_List();

		int i = -1;
		while( elements.hasMoreElements() )
		{
			++i;
			MemberProcedure_Element MemberProcedure = ( MemberProcedure_Element ) elements.nextElement();
			if( MemberProcedure.getGuid().equalsIgnoreCase(key) )
				return i;
		}
		return -1;
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'MemberProcedure' attribute
	 * of this XML-object 'MemberProcedures'.
	 */
	public void removeMemberProcedureByGuidIgnoreCase( java.lang.String key )
	{
		int i = getIndexOfMemberProcedureByGuidIgnoreCase( key );
		if( i>=0 )
			removeMemberProcedureAt(i);
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'MemberProcedure' attribute
	 * of this XML-object 'MemberProcedures'.
	 */
	public MemberProcedure_Element getMemberProcedureByInvokedObjectId( int key )
	{
		int i = getIndexOfMemberProcedureByInvokedObjectId( key );
		if( i>=0 )
			return getMemberProcedureAt(i);
		return null;
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'MemberProcedure' attribute
	 * of this XML-object 'MemberProcedures'.
	 */
	public int getIndexOfMemberProcedureByInvokedObjectId( int key )
	{
		java.util.Enumeration elements = getMemberProcedure_List();

		int i = -1;
		while( elements.hasMoreElements() )
		{
			++i;
			MemberProcedure_Element MemberProcedure = ( MemberProcedure_Element ) elements.nextElement();
			// Matches on the Id of the invoked object, not on the member procedure's own Id.
			if( MemberProcedure.getInvokedObjectId() == key )
				return i;
		}
		return -1;
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'MemberProcedure' attribute
	 * of this XML-object 'MemberProcedures'.
	 */
	public void removeMemberProcedureByInvokedObjectId( int key )
	{
		int i = getIndexOfMemberProcedureByInvokedObjectId( key );
		if( i>=0 )
			removeMemberProcedureAt(i);
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'MemberProcedure' attribute
	 * of this XML-object 'MemberProcedures'.
	 */
	public MemberProcedure_Element getMemberProcedureByInvokedObjectName( java.lang.String key )
	{
		int i = getIndexOfMemberProcedureByInvokedObjectName( key );
		if( i>=0 )
			return getMemberProcedureAt(i);
		return null;
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'MemberProcedure' attribute
	 * of this XML-object 'MemberProcedures'.
	 */
	public int getIndexOfMemberProcedureByInvokedObjectName( java.lang.String key )
	{
		java.util.Enumeration elements = getMemberProcedure_List();

		int i = -1;
		while( elements.hasMoreElements() )
		{
			++i;
			MemberProcedure_Element MemberProcedure = ( MemberProcedure_Element ) elements.nextElement();
			// Matches on the invoked object's name, with exact case.
			if( MemberProcedure.getInvokedObjectName().equals(key) )
				return i;
		}
		return -1;
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'MemberProcedure' attribute
	 * of this XML-object 'MemberProcedures'.
	 */
	public void removeMemberProcedureByInvokedObjectName( java.lang.String key )
	{
		int i = getIndexOfMemberProcedureByInvokedObjectName( key );
		if( i>=0 )
			removeMemberProcedureAt(i);
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'MemberProcedure' attribute
	 * of this XML-object 'MemberProcedures'.
	 */
	public MemberProcedure_Element getMemberProcedureByInvokedObjectNameIgnoreCase( java.lang.String key )
	{
		int i = getIndexOfMemberProcedureByInvokedObjectNameIgnoreCase( key );
		if( i>=0 )
			return getMemberProcedureAt(i);
		return null;
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'MemberProcedure' attribute
	 * of this XML-object 'MemberProcedures'.
	 */
	public int getIndexOfMemberProcedureByInvokedObjectNameIgnoreCase( java.lang.String key )
	{
		java.util.Enumeration elements = getMemberProcedure_List();

		int i = -1;
		while( elements.hasMoreElements() )
		{
			++i;
			MemberProcedure_Element MemberProcedure = ( MemberProcedure_Element ) elements.nextElement();
			if( MemberProcedure.getInvokedObjectName().equalsIgnoreCase(key) )
				return i;
		}
		return -1;
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'MemberProcedure' attribute
	 * of this XML-object 'MemberProcedures'.
	 */
	public void removeMemberProcedureByInvokedObjectNameIgnoreCase( java.lang.String key )
	{
		int i = getIndexOfMemberProcedureByInvokedObjectNameIgnoreCase( key );
		if( i>=0 )
			removeMemberProcedureAt(i);
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'MemberProcedure' attribute
	 * of this XML-object 'MemberProcedures'.
	 */
	public MemberProcedure_Element getMemberProcedureByInvokedObjectGuid( java.lang.String key )
	{
		int i = getIndexOfMemberProcedureByInvokedObjectGuid( key );
		if( i>=0 )
			return getMemberProcedureAt(i);
		return null;
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'MemberProcedure' attribute
	 * of this XML-object 'MemberProcedures'.
	 */
	public int getIndexOfMemberProcedureByInvokedObjectGuid( java.lang.String key )
	{
		java.util.Enumeration elements = getMemberProcedure_List();

		int i = -1;
		while( elements.hasMoreElements() )
		{
			++i;
			MemberProcedure_Element MemberProcedure = ( MemberProcedure_Element ) elements.nextElement();
			// Matches on the invoked object's Guid, with exact case.
			if( MemberProcedure.getInvokedObjectGuid().equals(key) )
				return i;
		}
		return -1;
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'MemberProcedure' attribute
	 * of this XML-object 'MemberProcedures'.
	 */
	public void removeMemberProcedureByInvokedObjectGuid( java.lang.String key )
	{
		int i = getIndexOfMemberProcedureByInvokedObjectGuid( key );
		if( i>=0 )
			removeMemberProcedureAt(i);
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'MemberProcedure' attribute
	 * of this XML-object 'MemberProcedures'.
	 */
	public MemberProcedure_Element getMemberProcedureByInvokedObjectGuidIgnoreCase( java.lang.String key )
	{
		int i = getIndexOfMemberProcedureByInvokedObjectGuidIgnoreCase( key );
		if( i>=0 )
			return getMemberProcedureAt(i);
		return null;
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'MemberProcedure' attribute
	 * of this XML-object 'MemberProcedures'.
	 */
	public int getIndexOfMemberProcedureByInvokedObjectGuidIgnoreCase( java.lang.String key )
	{
		java.util.Enumeration elements = getMemberProcedure_List();

		int i = -1;
		while( elements.hasMoreElements() )
		{
			++i;
			MemberProcedure_Element MemberProcedure = ( MemberProcedure_Element ) elements.nextElement();
			if( MemberProcedure.getInvokedObjectGuid().equalsIgnoreCase(key) )
				return i;
		}
		return -1;
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'MemberProcedure' attribute
	 * of this XML-object 'MemberProcedures'.
	 */
	public void removeMemberProcedureByInvokedObjectGuidIgnoreCase( java.lang.String key )
	{
		int i = getIndexOfMemberProcedureByInvokedObjectGuidIgnoreCase( key );
		if( i>=0 )
			removeMemberProcedureAt(i);
	}

	private NamespaceCore_Element m_NamespaceCore;
	/* This method was specified in the
	 * contained elements list and is
	 * 'single'. It replaces the reference
	 * to the member-object.
	 */
	public void setNamespaceCore( NamespaceCore_Element NamespaceCore )
	{
		m_NamespaceCore = NamespaceCore;
	}

	/* This method was specified in the
	 * contained elements list and is
	 * 'single'. It returns a reference to
	 * the member-object and may be null if
	 * the object was never assigned before!
	 */
	public NamespaceCore_Element getNamespaceCore()
	{
		return m_NamespaceCore;
	}

	/* This method was specified in the
	 * contained elements list and is
	 * 'single'. If the member-object is
	 * not initialized this method uses the
	 * default constructor to add a new
	 * member-object.
	 */
	public NamespaceCore_Element addNamespaceCore()
	{
		// Creates an empty NamespaceCore only when none is set.
		if( getNamespaceCore() == null )
			setNamespaceCore( new NamespaceCore_Element() );
		return m_NamespaceCore;
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'Id' attribute
	 * of this XML-object 'NamespaceCore'.
	 * If current NamespaceCore doesn't exist, it will be created.
	 */
	public void setNamespaceCoreId( int Id )
	{
		// The NamespaceCore accessors mirror the Info ones but act on the Core inside
		// NamespaceCore. They are separate from the Core that defines this element's identity, so
		// changing these never affects equals or hashCode.
		addNamespaceCoreCore().setId( Id );
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'Id' attribute
	 * of this XML-object 'NamespaceCore'.
	 * If current NamespaceCore doesn't exist, it will be created.
	 */
	public int getNamespaceCoreId()
	{
		return addNamespaceCoreCore().getId();
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'Name' attribute
	 * of this XML-object 'NamespaceCore'.
	 * If current NamespaceCore doesn't exist, it will be created.
	 */
	public void setNamespaceCoreName( java.lang.String Name )
	{
		addNamespaceCoreCore().setName( Name );
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'Name' attribute
	 * of this XML-object 'NamespaceCore'.
	 * If current NamespaceCore doesn't exist, it will be created.
	 */
	public java.lang.String getNamespaceCoreName()
	{
		return addNamespaceCoreCore().getName();
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'Type' attribute
	 * of this XML-object 'NamespaceCore'.
	 * If current NamespaceCore doesn't exist, it will be created.
	 */
	public void setNamespaceCoreType( int Type )
	{
		addNamespaceCoreCore().setType( Type );
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'Type' attribute
	 * of this XML-object 'NamespaceCore'.
	 * If current NamespaceCore doesn't exist, it will be created.
	 */
	public int getNamespaceCoreType()
	{
		return addNamespaceCoreCore().getType();
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'ParentIndex' attribute
	 * of this XML-object 'NamespaceCore'.
	 * If current NamespaceCore doesn't exist, it will be created.
	 */
	public void setNamespaceCoreParentIndex( int ParentIndex )
	{
		addNamespaceCoreCore().setParentIndex( ParentIndex );
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'ParentIndex' attribute
	 * of this XML-object 'NamespaceCore'.
	 * If current NamespaceCore doesn't exist, it will be created.
	 */
	public int getNamespaceCoreParentIndex()
	{
		return addNamespaceCoreCore().getParentIndex();
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'Guid' attribute
	 * of this XML-object 'NamespaceCore'.
	 * If current NamespaceCore doesn't exist, it will be created.
	 */
	public void setNamespaceCoreGuid( java.lang.String Guid )
	{
		addNamespaceCoreCore().setGuid( Guid );
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'Guid' attribute
	 * of this XML-object 'NamespaceCore'.
	 * If current NamespaceCore doesn't exist, it will be created.
	 */
	public java.lang.String getNamespaceCoreGuid()
	{
		return addNamespaceCoreCore().getGuid();
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'ParentGuid' attribute
	 * of this XML-object 'NamespaceCore'.
	 * If current NamespaceCore doesn't exist, it will be created.
	 */
	public void setNamespaceCoreParentGuid( java.lang.String ParentGuid )
	{
		addNamespaceCoreCore().setParentGuid( ParentGuid );
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'ParentGuid' attribute
	 * of this XML-object 'NamespaceCore'.
	 * If current NamespaceCore doesn't exist, it will be created.
	 */
	public java.lang.String getNamespaceCoreParentGuid()
	{
		return addNamespaceCoreCore().getParentGuid();
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'Visibility' attribute
	 * of this XML-object 'NamespaceCore'.
	 * If current NamespaceCore doesn't exist, it will be created.
	 */
	public void setNamespaceCoreVisibility( int Visibility )
	{
		addNamespaceCoreCore().setVisibility( Visibility );
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'Visibility' attribute
	 * of this XML-object 'NamespaceCore'.
	 * If current NamespaceCore doesn't exist, it will be created.
	 */
	public int getNamespaceCoreVisibility()
	{
		return addNamespaceCoreCore().getVisibility();
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'Core' attribute
	 * of this XML-object 'NamespaceCore'.
	 * If current NamespaceCore doesn't exist, it will be created.
	 */
	public void setNamespaceCoreCore( Core_Element Core )
	{
		addNamespaceCore().setCore( Core );
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'Core' attribute
	 * of this XML-object 'NamespaceCore'.
	 * Returns null if current NamespaceCore doesn't exist.
	 */
	public Core_Element getNamespaceCoreCore()
	{
		NamespaceCore_Element NamespaceCore = getNamespaceCore();
		// Returns null when NamespaceCore is absent and creates nothing.
		return NamespaceCore != null?NamespaceCore.getCore():null;
	}

	/* This convenience method has been added to the
	 * class to get direct access to the 'Core' attribute
	 * of this XML-object 'NamespaceCore'.
	 * If current NamespaceCore doesn't exist, it will be created.
	 */
	public Core_Element addNamespaceCoreCore()
	{
		// Creates NamespaceCore and then its Core as needed, always returning a non-null Core.
		return addNamespaceCore().addCore();
	}



	public java.lang.String ___get_XmlElementName()
	{
		return m__classname;
	}

	public java.util.Enumeration ___getContentGetMethods()
	{
		return m_contentGetMethods.elements();
	}

	public com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity getCachedEntity()
	{
		// Null means nothing was ever set. A set but cleared reference also yields null, through
		// get().
		if( m_cachedEntity != null )
		{
			return m_cachedEntity.get();
		}

		return null;
	}

	public void setCachedEntity( com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity entity )
	{
		// Holds the entity only softly, so this element does not keep it alive.
		m_cachedEntity = new java.lang.ref.SoftReference<>( entity );
	}

	public void clearCachedEntity()
	{
		// Replaces the reference with an empty one rather than null, so getCachedEntity returns
		// null through get() and not through the null check.
		m_cachedEntity = new java.lang.ref.SoftReference<>( null );
	}

}
