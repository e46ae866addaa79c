/*
 * Holds one pool's settings as an XML-bound element: ten scalar attributes with defaults, an
 * optional Info child, an ordered TypedPaths list and an optional ConnectionInfoSetCore child.
 * writeObjectData and readObjectData move all of these through the serialization handlers. When an
 * attribute is absent, readObjectData falls back to the same values the fields start with.
 * Identity comes from the Core_Element inside Info, which equals and hashCode reach through
 * getCoreElement. The flattened convenience accessors go through the add* methods, which create
 * missing Info, Core or ConnectionInfoSetCore children on demand, so even a getter can attach new
 * children.
 */
package com.norsaro.core_tech.entities.element;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.core_tech.entities.GXICoreElement;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Child content is exposed to the binding layer by name through ___get_XmlElementName and by
 * reflective getters through ___getContentGetMethods.
 */
public class Pool_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement implements GXIMainLogicElement, GXICopyable
{
	/**
	 * The soft reference lets the garbage collector drop the cached entity under memory pressure,
	 * so a later read can return null even after a set; being transient, it is skipped by Java
	 * serialization.
	 */
	private transient SoftReference<GXIEntity> m_cachedEntity = null;

	private static final long serialVersionUID = 20;

	private static String m__classname = "Pool"; 

	/**
	 * Static and shared by every instance; it is filled once by the static initializer below and
	 * only read afterwards.
	 */
	private static Vector m_contentGetMethods = new Vector();

	public Pool_Element()
	{
		super();
		// setType goes through addInfoCore, so every instance built here already owns an Info
		// child and its Core.
		setType(Core_Element.ATT_Type_POOL);
	}

	/**
	* To be used only in unit-tests testing context.
	*/
	public Pool_Element(boolean isTest)
	{
		// Unlike the default constructor, this one never calls setType, so Info stays null unless
		// the random draw below creates it.
		super();
		if (false == isTest) throw new IllegalArgumentException("Called debug ctor not in test context!");
		GXRandom randomizer = com.norsaro.util.GXRandom.instance();
		// Each field is set only when its coin flip succeeds; otherwise it keeps its declared
		// initializer.
		if (randomizer.nextBoolean())
		{
			// The drawn value maps 1 to true and 2 to false; any other value leaves the field
			// unchanged.
			switch(randomizer.nextInt(2)+1)
			{
				case 1:
					m_IsActive = true;
					break;
				case 2:
					m_IsActive = false;
					break;
			}
		}
		if (randomizer.nextBoolean())
		{
			// Values are drawn independently with no bounds, so relations such as MinSize <=
			// MaxSize or MinReadyConnections <= MaxReadyConnections are not kept here.
			m_MinSize = randomizer.nextInt();
		}
		if (randomizer.nextBoolean())
		{
			m_MaxSize = randomizer.nextInt();
		}
		if (randomizer.nextBoolean())
		{
			switch(randomizer.nextInt(2)+1)
			{
				case 1:
					m_IsDisconnectAfterUsage = true;
					break;
				case 2:
					m_IsDisconnectAfterUsage = false;
					break;
			}
		}
		if (randomizer.nextBoolean())
		{
			m_AttemptsNumber = randomizer.nextInt();
		}
		if (randomizer.nextBoolean())
		{
			m_QueueWaitTimeout = randomizer.nextLong();
		}
		if (randomizer.nextBoolean())
		{
			m_DelayBetweenAttempts = randomizer.nextLong();
		}
		if (randomizer.nextBoolean())
		{
			m_MinReadyConnections = randomizer.nextInt();
		}
		if (randomizer.nextBoolean())
		{
			m_MaxReadyConnections = randomizer.nextInt();
		}
		if (randomizer.nextBoolean())
		{
			m_IdleTimeout = randomizer.nextLong();
		}
		if (randomizer.nextBoolean())
		{
			m_Info = new Info_Element(true);
		}
		if (randomizer.nextBoolean())
		{
			// Adds between one and four test TypedPaths children, one for each value of count.
			int count = randomizer.nextInt(4)+1;
			for (int i = 0; i < count; i++)
			{
				addTypedPaths(new TypedPaths_Element(true));
			}
		}
		if (randomizer.nextBoolean())
		{
			m_ConnectionInfoSetCore = new ConnectionInfoSetCore_Element(true);
		}
	}

	/**
	 * Overwrites every field of target, which must be a Pool_Element or the cast throws
	 * ClassCastException; children are always cloned deeply whatever the target held before.
	 */
	public void copyInto(Object target)
	{
		Pool_Element out  = (Pool_Element)target;
		out.setIsActive(getIsActive());
		out.setMinSize(getMinSize());
		out.setMaxSize(getMaxSize());
		out.setIsDisconnectAfterUsage(getIsDisconnectAfterUsage());
		out.setAttemptsNumber(getAttemptsNumber());
		out.setQueueWaitTimeout(getQueueWaitTimeout());
		out.setDelayBetweenAttempts(getDelayBetweenAttempts());
		out.setMinReadyConnections(getMinReadyConnections());
		out.setMaxReadyConnections(getMaxReadyConnections());
		out.setIdleTimeout(getIdleTimeout());
		if (m_Info != null)
		{
			out.setInfo(m_Info.clone(true));
		}
		else
		{
			// Clearing is needed because target may already carry an Info child, for example the
			// one its constructor created.
			out.setInfo(null);
		}
		// Emptying first makes the target end with exactly the source's non-null entries, in
		// source order, instead of appending to its old list.
		out.removeAllTypedPaths();
		if (m_TypedPaths_List != null)
		{
			Enumeration TypedPaths = m_TypedPaths_List.elements();
			while (TypedPaths.hasMoreElements())
			{
				TypedPaths_Element curr = (TypedPaths_Element) TypedPaths.nextElement();
				if (curr != null)
				{
					out.addTypedPaths(curr.clone(true));
				}
			}
		}
		if (m_ConnectionInfoSetCore != null)
		{
			out.setConnectionInfoSetCore(m_ConnectionInfoSetCore.clone(true));
		}
		else
		{
			out.setConnectionInfoSetCore(null);
		}
	}

	/**
	 * Shallow mode shares the Info, ConnectionInfoSetCore and TypedPaths element instances with
	 * this object, but the result always gets its own list; deep mode clones each child.
	 */
	public Pool_Element clone(boolean isDeep)
	{
		Pool_Element out = new Pool_Element();
		out.setIsActive(getIsActive());
		out.setMinSize(getMinSize());
		out.setMaxSize(getMaxSize());
		out.setIsDisconnectAfterUsage(getIsDisconnectAfterUsage());
		out.setAttemptsNumber(getAttemptsNumber());
		out.setQueueWaitTimeout(getQueueWaitTimeout());
		out.setDelayBetweenAttempts(getDelayBetweenAttempts());
		out.setMinReadyConnections(getMinReadyConnections());
		out.setMaxReadyConnections(getMaxReadyConnections());
		out.setIdleTimeout(getIdleTimeout());
		if (isDeep)
		{
			if (m_Info != null)
			{
				out.setInfo(m_Info.clone(true));
			}
		}
		else
		{
			out.setInfo(m_Info);
		}
		if (m_TypedPaths_List != null)
		{
			Enumeration TypedPaths = m_TypedPaths_List.elements();
			while (TypedPaths.hasMoreElements())
			{
				TypedPaths_Element curr = (TypedPaths_Element) TypedPaths.nextElement();
				// Null entries in the list are dropped from the copy.
				if (curr != null)
				{
					if (isDeep)
					{
						out.addTypedPaths(curr.clone(true));
					}
					else
					{
						out.addTypedPaths(curr);
					}
				}
			}
		}
		if (isDeep)
		{
			if (m_ConnectionInfoSetCore != null)
			{
				out.setConnectionInfoSetCore(m_ConnectionInfoSetCore.clone(true));
			}
		}
		else
		{
			out.setConnectionInfoSetCore(m_ConnectionInfoSetCore);
		}
		return out;
	}

	/**
	 * Any GXICoreElement can match, not only a Pool_Element. For example, guids "a" and "a" are
	 * equal whatever the ids are, while two empty guids with id 3 and type 2 on both sides are
	 * also equal.
	 */
	public boolean equals(Object obj)
	{
		boolean reply = false;
		if ((obj != null) && (obj instanceof GXICoreElement))
		{
			Core_Element core = getCoreElement();
			Core_Element other = ((GXICoreElement) obj).getCoreElement();
			// A non-empty guid on either side decides equality by itself. Only when both guids are
			// null or empty do id and type decide it.
			if (((core.getGuid() != null) && (core.getGuid().length() != 0)) || ((other.getGuid() != null) && (other.getGuid().length() != 0)))
			{
				// When only the other side has a guid, a null guid here yields false instead of
				// comparing.
				reply = (core.getGuid() != null) && core.getGuid().equals(other.getGuid());
			}
			else
			{
				reply = (core.getId() == other.getId()) && (core.getType() == other.getType());
			}
		}
		return reply;
	}

	public int hashCode()
	{
		int reply;
		Core_Element core = getCoreElement();
		if ((core.getGuid() != null) && (core.getGuid().length() != 0))
		{
			reply = core.getGuid().hashCode();
		}
		else
		{
			// Example: id 3, type 2 gives (3 << 4) | 2 = 50. Type bits above the low four overlap
			// the id bits, so id 1, type 0 and id 0, type 16 both hash to 16.
			reply = (core.getId() << 4) | core.getType();
		}
		return reply;
	}

	/**
	 * Returns a clone of this whole element, not of its Core_Element alone.
	 */
	public GXICoreElement cloneCoreElement(boolean isDeep)
	{
		return clone(isDeep);
	}

	/**
	 * Unlike getId and the other flattened accessors, this does not create Info and returns null
	 * when Info is absent.
	 */
	public Core_Element getCoreElement()
	{
		return getInfoCore();
	}

	/**
	 * Writes attributes first, then the children in the order Info, TypedPaths,
	 * ConnectionInfoSetCore. Booleans are passed as the strings "true" or "false".
	 */
	public void writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler serializationHandler) throws IOException
	{
		// attributes
		serializationHandler.writeBooleanAttribute("IsActive", m_IsActive ? "true" : "false");
		serializationHandler.writeIntAttribute("MinSize", m_MinSize);
		serializationHandler.writeIntAttribute("MaxSize", m_MaxSize);
		serializationHandler.writeBooleanAttribute("IsDisconnectAfterUsage", m_IsDisconnectAfterUsage ? "true" : "false");
		serializationHandler.writeIntAttribute("AttemptsNumber", m_AttemptsNumber);
		serializationHandler.writeLongAttribute("QueueWaitTimeout", m_QueueWaitTimeout);
		serializationHandler.writeLongAttribute("DelayBetweenAttempts", m_DelayBetweenAttempts);
		serializationHandler.writeIntAttribute("MinReadyConnections", m_MinReadyConnections);
		serializationHandler.writeIntAttribute("MaxReadyConnections", m_MaxReadyConnections);
		serializationHandler.writeLongAttribute("IdleTimeout", m_IdleTimeout);
		serializationHandler.writeChildObject("Info", m_Info);

		serializationHandler.writeChildrenVector("TypedPaths", m_TypedPaths_List);

		serializationHandler.writeChildObject("ConnectionInfoSetCore", m_ConnectionInfoSetCore);
	}

	/**
	 * Replaces every field, including the TypedPaths list and both child objects, with what the
	 * handler returns. Any Info created earlier by the constructor is therefore discarded.
	 */
	public void readObjectData(com.norsaro.xmldatabind.GXIDeserializationHandler deserializationHandler) throws IOException
	{
		// attributes
		m_IsActive = deserializationHandler.readBooleanAttribute("IsActive", true);
		m_MinSize = deserializationHandler.readIntAttribute("MinSize", 5);
		m_MaxSize = deserializationHandler.readIntAttribute("MaxSize", 100);
		m_IsDisconnectAfterUsage = deserializationHandler.readBooleanAttribute("IsDisconnectAfterUsage", true);
		m_AttemptsNumber = deserializationHandler.readIntAttribute("AttemptsNumber", 1);
		m_QueueWaitTimeout = deserializationHandler.readLongAttribute("QueueWaitTimeout", 60000L);
		m_DelayBetweenAttempts = deserializationHandler.readLongAttribute("DelayBetweenAttempts", 500L);
		m_MinReadyConnections = deserializationHandler.readIntAttribute("MinReadyConnections", 5);
		m_MaxReadyConnections = deserializationHandler.readIntAttribute("MaxReadyConnections", 20);
		m_IdleTimeout = deserializationHandler.readLongAttribute("IdleTimeout", 0);
		m_Info = (Info_Element)deserializationHandler.readChildObject("Info", com.norsaro.core_tech.entities.element.Info_Element.class);

		m_TypedPaths_List = deserializationHandler.readChildrenVector("TypedPaths", com.norsaro.core_tech.entities.element.TypedPaths_Element.class);

		m_ConnectionInfoSetCore = (ConnectionInfoSetCore_Element)deserializationHandler.readChildObject("ConnectionInfoSetCore", com.norsaro.core_tech.entities.element.ConnectionInfoSetCore_Element.class);
	}

	/**
	 * Indents with one tab per depth level: the "Pool" header at depth and each attribute at depth
	 * + 1. Children get depth + 1 in the order Info, ConnectionInfoSetCore, then TypedPaths, which
	 * differs from the serialization order. At depth 0 the output starts "Pool\n\tIsActive =
	 * true\n".
	 */
	public String toString(int depth)
	{
		StringBuffer stringBuf = new StringBuffer();
		for (int i = 0; i < depth; i++) stringBuf.append("	");
		stringBuf.append("Pool").append("\n");
		depth++;
		for (int i = 0; i < depth; i++) stringBuf.append("	");
		stringBuf.append("IsActive = " + getIsActive()).append("\n");
		for (int i = 0; i < depth; i++) stringBuf.append("	");
		stringBuf.append("MinSize = " + getMinSize()).append("\n");
		for (int i = 0; i < depth; i++) stringBuf.append("	");
		stringBuf.append("MaxSize = " + getMaxSize()).append("\n");
		for (int i = 0; i < depth; i++) stringBuf.append("	");
		stringBuf.append("IsDisconnectAfterUsage = " + getIsDisconnectAfterUsage()).append("\n");
		for (int i = 0; i < depth; i++) stringBuf.append("	");
		stringBuf.append("AttemptsNumber = " + getAttemptsNumber()).append("\n");
		for (int i = 0; i < depth; i++) stringBuf.append("	");
		stringBuf.append("QueueWaitTimeout = " + getQueueWaitTimeout()).append("\n");
		for (int i = 0; i < depth; i++) stringBuf.append("	");
		stringBuf.append("DelayBetweenAttempts = " + getDelayBetweenAttempts()).append("\n");
		for (int i = 0; i < depth; i++) stringBuf.append("	");
		stringBuf.append("MinReadyConnections = " + getMinReadyConnections()).append("\n");
		for (int i = 0; i < depth; i++) stringBuf.append("	");
		stringBuf.append("MaxReadyConnections = " + getMaxReadyConnections()).append("\n");
		for (int i = 0; i < depth; i++) stringBuf.append("	");
		stringBuf.append("IdleTimeout = " + getIdleTimeout()).append("\n");
		if (getInfo() != null)
		{
			stringBuf.append(getInfo().toString(depth));
		}
		if (getConnectionInfoSetCore() != null)
		{
			stringBuf.append(getConnectionInfoSetCore().toString(depth));
		}
		Enumeration elementsEnumeration = m_TypedPaths_List.elements();
		while (elementsEnumeration.hasMoreElements())
		{
			com.norsaro.xmldatabind.GXXmlbindIElement innerElement = (com.norsaro.xmldatabind.GXXmlbindIElement)elementsEnumeration.nextElement();
			stringBuf.append(innerElement.toString(depth));
		}

		return stringBuf.toString();
	}

	// IsActive attribute
	private boolean m_IsActive = true;
	/**
	 * Each ATT_DEF_VALUES_TABLE_ constant in this class equals its field's initializer and the
	 * fallback that readObjectData uses.
	 */
	public static final boolean ATT_DEF_VALUES_TABLE_IsActive = true;
	public static final String IsActive_string_true = "true";
	public static final String IsActive_string_false = "false";
	public static final boolean IsActive_boolean_true = true;
	public static final boolean IsActive_boolean_false = false;

	public boolean getIsActive()
	{
		return m_IsActive;
	}

	public void setIsActive(boolean IsActive)
	{
		this.m_IsActive = IsActive;
	}

	// MinSize attribute
	private int m_MinSize = 5;
	public static final int ATT_DEF_VALUES_TABLE_MinSize = 5;

	public int getMinSize()
	{
		return m_MinSize;
	}

	public void setMinSize(int MinSize)
	{
		this.m_MinSize = MinSize;
	}

	// MaxSize attribute
	private int m_MaxSize = 100;
	public static final int ATT_DEF_VALUES_TABLE_MaxSize = 100;

	public int getMaxSize()
	{
		return m_MaxSize;
	}

	public void setMaxSize(int MaxSize)
	{
		this.m_MaxSize = MaxSize;
	}

	// IsDisconnectAfterUsage attribute
	private boolean m_IsDisconnectAfterUsage = true;
	public static final boolean ATT_DEF_VALUES_TABLE_IsDisconnectAfterUsage = true;
	public static final String IsDisconnectAfterUsage_string_true = "true";
	public static final String IsDisconnectAfterUsage_string_false = "false";
	public static final boolean IsDisconnectAfterUsage_boolean_true = true;
	public static final boolean IsDisconnectAfterUsage_boolean_false = false;

	public boolean getIsDisconnectAfterUsage()
	{
		return m_IsDisconnectAfterUsage;
	}

	public void setIsDisconnectAfterUsage(boolean IsDisconnectAfterUsage)
	{
		this.m_IsDisconnectAfterUsage = IsDisconnectAfterUsage;
	}

	// AttemptsNumber attribute
	private int m_AttemptsNumber = 1;
	public static final int ATT_DEF_VALUES_TABLE_AttemptsNumber = 1;

	public int getAttemptsNumber()
	{
		return m_AttemptsNumber;
	}

	public void setAttemptsNumber(int AttemptsNumber)
	{
		this.m_AttemptsNumber = AttemptsNumber;
	}

	// QueueWaitTimeout attribute
	private long m_QueueWaitTimeout = 60000;
	public static final long ATT_DEF_VALUES_TABLE_QueueWaitTimeout = 60000;

	public long getQueueWaitTimeout()
	{
		return m_QueueWaitTimeout;
	}

	public void setQueueWaitTimeout(long QueueWaitTimeout)
	{
		this.m_QueueWaitTimeout = QueueWaitTimeout;
	}

	// DelayBetweenAttempts attribute
	private long m_DelayBetweenAttempts = 500;
	public static final long ATT_DEF_VALUES_TABLE_DelayBetweenAttempts = 500;

	public long getDelayBetweenAttempts()
	{
		return m_DelayBetweenAttempts;
	}

	public void setDelayBetweenAttempts(long DelayBetweenAttempts)
	{
		this.m_DelayBetweenAttempts = DelayBetweenAttempts;
	}

	// MinReadyConnections attribute
	private int m_MinReadyConnections = 5;
	public static final int ATT_DEF_VALUES_TABLE_MinReadyConnections = 5;

	public int getMinReadyConnections()
	{
		return m_MinReadyConnections;
	}

	public void setMinReadyConnections(int MinReadyConnections)
	{
		this.m_MinReadyConnections = MinReadyConnections;
	}

	// MaxReadyConnections attribute
	private int m_MaxReadyConnections = 20;
	public static final int ATT_DEF_VALUES_TABLE_MaxReadyConnections = 20;

	public int getMaxReadyConnections()
	{
		return m_MaxReadyConnections;
	}

	public void setMaxReadyConnections(int MaxReadyConnections)
	{
		this.m_MaxReadyConnections = MaxReadyConnections;
	}

	// IdleTimeout attribute
	private long m_IdleTimeout = 0;
	public static final long ATT_DEF_VALUES_TABLE_IdleTimeout = 0;

	public long getIdleTimeout()
	{
		return m_IdleTimeout;
	}

	public void setIdleTimeout(long IdleTimeout)
	{
		this.m_IdleTimeout = IdleTimeout;
	}

	private Info_Element m_Info;

	public void setInfo(Info_Element Info)
	{
		this.m_Info = Info;
	}

	public Info_Element getInfo()
	{
		return m_Info;
	}

	/**
	 * Creates Info on first use and keeps it, so later calls return the same instance.
	 */
	public Info_Element addInfo()
	{
		if (getInfo() == null)
		{
			setInfo(new Info_Element());
		}
		return m_Info;
	}
	public void setSubType(int SubType)
	{
		addInfo().setSubType(SubType);
	}

	/**
	 * Even this read creates an Info child when none exists; the same holds for every Info-backed
	 * getter below.
	 */
	public int getSubType()
	{
		return addInfo().getSubType();
	}
	public void setDescription(String Description)
	{
		addInfo().setDescription(Description);
	}

	public String getDescription()
	{
		return addInfo().getDescription();
	}
	public void setCreated(String Created)
	{
		addInfo().setCreated(Created);
	}

	public String getCreated()
	{
		return addInfo().getCreated();
	}
	public void setLastUpdated(String LastUpdated)
	{
		addInfo().setLastUpdated(LastUpdated);
	}

	public String getLastUpdated()
	{
		return addInfo().getLastUpdated();
	}
	public void setCreatingUser(String CreatingUser)
	{
		addInfo().setCreatingUser(CreatingUser);
	}

	public String getCreatingUser()
	{
		return addInfo().getCreatingUser();
	}
	public void setModifyingUser(String ModifyingUser)
	{
		addInfo().setModifyingUser(ModifyingUser);
	}

	public String getModifyingUser()
	{
		return addInfo().getModifyingUser();
	}
	public void setVersion(long Version)
	{
		addInfo().setVersion(Version);
	}

	public long getVersion()
	{
		return addInfo().getVersion();
	}
	public void setId(int Id)
	{
		addInfoCore().setId(Id);
	}

	/**
	 * Reads through addInfoCore, which creates Info and then its Core when either is missing; all
	 * Core-backed accessors in this block behave the same way.
	 */
	public int getId()
	{
		return addInfoCore().getId();
	}
	public void setName(String Name)
	{
		addInfoCore().setName(Name);
	}

	public String getName()
	{
		return addInfoCore().getName();
	}
	public void setType(int Type)
	{
		addInfoCore().setType(Type);
	}

	public int getType()
	{
		return addInfoCore().getType();
	}
	public void setParentIndex(int ParentIndex)
	{
		addInfoCore().setParentIndex(ParentIndex);
	}

	public int getParentIndex()
	{
		return addInfoCore().getParentIndex();
	}
	public void setGuid(String Guid)
	{
		addInfoCore().setGuid(Guid);
	}

	public String getGuid()
	{
		return addInfoCore().getGuid();
	}
	public void setParentGuid(String ParentGuid)
	{
		addInfoCore().setParentGuid(ParentGuid);
	}

	public String getParentGuid()
	{
		return addInfoCore().getParentGuid();
	}
	public void setVisibility(int Visibility)
	{
		addInfoCore().setVisibility(Visibility);
	}

	public int getVisibility()
	{
		return addInfoCore().getVisibility();
	}
	public void setInfoCore(Core_Element Core)
	{
		addInfo().setCore(Core);
	}

	/**
	 * This is a read that creates nothing: it returns null when Info or its Core is absent.
	 */
	public Core_Element getInfoCore()
	{
		Info_Element Info = this.getInfo();
		return Info != null ? Info.getCore() : null;
	}

	public Core_Element addInfoCore()
	{
		return addInfo().addCore();
	}


	/**
	 * Starts as an empty list, not null. Order is kept and duplicates or null entries are allowed,
	 * since nothing here checks them.
	 */
	private Vector m_TypedPaths_List = new Vector();



	private ConnectionInfoSetCore_Element m_ConnectionInfoSetCore;

	/**
	 * Each lookup names a public no-argument method declared in this class; a failed lookup is
	 * swallowed and simply leaves that getter out of the list.
	 */
	static
	{
		try
		{
			m_contentGetMethods.addElement(Pool_Element.class.getMethod("getInfo"));
		}
		catch (Exception e)
		{
			//ignore
		}
		try
		{
			m_contentGetMethods.addElement(Pool_Element.class.getMethod("getTypedPaths_List"));
		}
		catch (Exception e)
		{
			//ignore
		}
		try
		{
			m_contentGetMethods.addElement(Pool_Element.class.getMethod("getConnectionInfoSetCore"));
		}
		catch (Exception e)
		{
			//ignore
		}
	}

	/**
	 * Returns the first entry with the matching type, or null when none matches.
	 */
	public TypedPaths_Element getTypedPathsByType(int key)
	{
		int i = getIndexOfTypedPathsByType(key);
		if (i >= 0)
		{
			return getTypedPathsAt(i);
		}
		return null;
	}

	/**
	 * Linear scan in list order. For example, entries with types 3, 7, 7 and key 7 give index 1,
	 * and key 5 gives -1.
	 */
	public int getIndexOfTypedPathsByType(int key)
	{
		Enumeration elements = getTypedPaths_List();
		int i = -1;
		while (elements.hasMoreElements())
		{
			i++;
			TypedPaths_Element TypedPaths = (TypedPaths_Element) elements.nextElement();
			if (TypedPaths.getType() == key) return i;
		}
		return -1;
	}
	
	/**
	 * Removes only the first matching entry; later entries with the same type remain.
	 */
	public void removeTypedPathsByType(int key)
	{
		int i = getIndexOfTypedPathsByType(key);
		if (i >= 0)
		{
			removeTypedPathsAt(i);
		}
	}
	
	public Enumeration getTypedPaths_List()
	{
		return m_TypedPaths_List.elements();
	}

	/**
	 * The index must be between 0 and size - 1, or the Vector throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public TypedPaths_Element getTypedPathsAt(int index)
	{
		return (TypedPaths_Element) m_TypedPaths_List.elementAt(index);
	}

	public void removeTypedPathsAt(int index)
	{
		m_TypedPaths_List.removeElementAt(index);
	}

	public void removeAllTypedPaths()
	{
		m_TypedPaths_List.removeAllElements();
	}

	public void setTypedPathsAt(int index, TypedPaths_Element TypedPaths)
	{
		m_TypedPaths_List.setElementAt(TypedPaths, index);
	}

	public void insertTypedPathsAt(int index, TypedPaths_Element TypedPaths)
	{
		m_TypedPaths_List.insertElementAt(TypedPaths, index);
	}

	/**
	 * Returns the size after adding, so the first add to an empty list returns 1.
	 */
	public int addTypedPaths(TypedPaths_Element TypedPaths)
	{
		m_TypedPaths_List.addElement(TypedPaths);
		return getTypedPathsCount();
	}

	public int getTypedPathsCount()
	{
		return m_TypedPaths_List.size();
	}

	public void setConnectionInfoSetCore(ConnectionInfoSetCore_Element ConnectionInfoSetCore)
	{
		this.m_ConnectionInfoSetCore = ConnectionInfoSetCore;
	}

	public ConnectionInfoSetCore_Element getConnectionInfoSetCore()
	{
		return m_ConnectionInfoSetCore;
	}

	/**
	 * Creates the child on first use and keeps it, like addInfo.
	 */
	public ConnectionInfoSetCore_Element addConnectionInfoSetCore()
	{
		if (getConnectionInfoSetCore() == null)
		{
			setConnectionInfoSetCore(new ConnectionInfoSetCore_Element());
		}
		return m_ConnectionInfoSetCore;
	}
	public void setConnectionInfoSetCoreDelayBetweenLimitedInfos(long DelayBetweenLimitedInfos)
	{
		addConnectionInfoSetCore().setDelayBetweenLimitedInfos(DelayBetweenLimitedInfos);
	}

	public long getConnectionInfoSetCoreDelayBetweenLimitedInfos()
	{
		// Reading through addConnectionInfoSetCore attaches an empty child when none exists; each
		// ConnectionInfoSetCore getter below does the same, and the Core-backed ones also create
		// its Core.
		return addConnectionInfoSetCore().getDelayBetweenLimitedInfos();
	}
	public void setConnectionInfoSetCoreId(int Id)
	{
		addConnectionInfoSetCoreCore().setId(Id);
	}

	public int getConnectionInfoSetCoreId()
	{
		return addConnectionInfoSetCoreCore().getId();
	}
	public void setConnectionInfoSetCoreName(String Name)
	{
		addConnectionInfoSetCoreCore().setName(Name);
	}

	public String getConnectionInfoSetCoreName()
	{
		return addConnectionInfoSetCoreCore().getName();
	}
	public void setConnectionInfoSetCoreType(int Type)
	{
		addConnectionInfoSetCoreCore().setType(Type);
	}

	public int getConnectionInfoSetCoreType()
	{
		return addConnectionInfoSetCoreCore().getType();
	}
	public void setConnectionInfoSetCoreParentIndex(int ParentIndex)
	{
		addConnectionInfoSetCoreCore().setParentIndex(ParentIndex);
	}

	public int getConnectionInfoSetCoreParentIndex()
	{
		return addConnectionInfoSetCoreCore().getParentIndex();
	}
	public void setConnectionInfoSetCoreGuid(String Guid)
	{
		addConnectionInfoSetCoreCore().setGuid(Guid);
	}

	public String getConnectionInfoSetCoreGuid()
	{
		return addConnectionInfoSetCoreCore().getGuid();
	}
	public void setConnectionInfoSetCoreParentGuid(String ParentGuid)
	{
		addConnectionInfoSetCoreCore().setParentGuid(ParentGuid);
	}

	public String getConnectionInfoSetCoreParentGuid()
	{
		return addConnectionInfoSetCoreCore().getParentGuid();
	}
	public void setConnectionInfoSetCoreVisibility(int Visibility)
	{
		addConnectionInfoSetCoreCore().setVisibility(Visibility);
	}

	public int getConnectionInfoSetCoreVisibility()
	{
		return addConnectionInfoSetCoreCore().getVisibility();
	}
	public void setConnectionInfoSetCoreCore(Core_Element Core)
	{
		addConnectionInfoSetCore().setCore(Core);
	}

	/**
	 * Creates nothing: it returns null when either the child or its Core is absent.
	 */
	public Core_Element getConnectionInfoSetCoreCore()
	{
		ConnectionInfoSetCore_Element ConnectionInfoSetCore = this.getConnectionInfoSetCore();
		return ConnectionInfoSetCore != null ? ConnectionInfoSetCore.getCore() : null;
	}

	public Core_Element addConnectionInfoSetCoreCore()
	{
		return addConnectionInfoSetCore().addCore();
	}



	public String ___get_XmlElementName()
	{
		return m__classname;
	}

	public Enumeration ___getContentGetMethods()
	{
		return m_contentGetMethods.elements();
	}

	/**
	 * Returns null when nothing was ever cached, after clearCachedEntity, or after the collector
	 * reclaimed the entity.
	 */
	public GXIEntity getCachedEntity()
	{
		if (m_cachedEntity != null)
		{
			return m_cachedEntity.get();
		}
		return null;
	}

	public void setCachedEntity(GXIEntity entity)
	{
		m_cachedEntity = new SoftReference<GXIEntity>(entity);
	}

	public void clearCachedEntity()
	{
		// Replaces the field with an empty reference rather than null, so getCachedEntity reaches
		// get() and returns null.
		m_cachedEntity = new SoftReference<GXIEntity>(null);
	}

}
