/*
 * Holds one Service definition: six attributes (default flag, start type, log level, force-recycle
 * flag, session type, host name) and two optional children, Info and Pool, which it maps to and
 * from XML through the serialization handlers. Identity does not come from these attributes:
 * equals and hashCode read the Core element reached through Info. The many pass-through accessors
 * walk chains such as Service → Info → Core and Service → Pool →
 * Info/Core/ConnectionInfoSetCore/TypedPaths. Every add* method, and every getter built on one,
 * creates missing children, while the plain get* child accessors return null instead. A static
 * list of reflective getters names the child content, and a transient soft reference caches a
 * related entity.
 */
package com.norsaro.core_tech.entities.element;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.core_tech.entities.GXICoreElement;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Implements the main-logic element contract, so it exposes its Core identity, and GXICopyable, so
 * it supports copyInto and clone.
 */
public class Service_Element extends GXXmlbindAbstractElement implements GXIMainLogicElement, GXICopyable {

    /**
     * Transient, so Java serialization skips it. Because it is soft, the cached entity can vanish
     * under memory pressure even after setCachedEntity.
     */
    private transient SoftReference<GXIEntity> m_cachedEntity = null;

    private static final long serialVersionUID = 20L;

    /**
     * setType goes through addInfoCore, so every element built here starts with a non-null Info
     * whose Core has type ATT_Type_SERVICE.
     */
    public Service_Element() {
        super();
        setType(Core_Element.ATT_Type_SERVICE);
    }

    /**
     * Overwrites every attribute of the target. Info and Pool are always deep-copied, and a null
     * source child sets the target child to null. A target that is not a Service_Element throws
     * ClassCastException at the cast.
     */
    @Override
    public void copyInto(Object paramTarget) {
        Service_Element out = (Service_Element) paramTarget;
        out.setIsDefault(getIsDefault());
        out.setStartType(getStartType());
        out.setLogLevel(getLogLevel());
        out.setIsForceRecycle(getIsForceRecycle());
        out.setSessionType(getSessionType());
        out.setHostName(getHostName());
        if (m_Info != null) {
            out.setInfo(m_Info.clone(true));
        } else {
            out.setInfo(null);
        }
        if (m_Pool != null) {
            out.setPool(m_Pool.clone(true));
        } else {
            out.setPool(null);
        }
    }

    /**
     * The new instance already holds an Info made by the constructor. On a deep clone of an
     * element whose m_Info is null, that fresh Info stays in place rather than becoming null,
     * unlike in copyInto.
     */
    @Override
    public Service_Element clone(boolean paramDeepClone) {
        Service_Element out = new Service_Element();
        out.setIsDefault(getIsDefault());
        out.setStartType(getStartType());
        out.setLogLevel(getLogLevel());
        out.setIsForceRecycle(getIsForceRecycle());
        out.setSessionType(getSessionType());
        out.setHostName(getHostName());
        // A deep clone copies each child with clone(true), so later edits to the copy's Info or
        // Pool never reach this element.
        if (paramDeepClone) {
            if (m_Info != null) {
                out.setInfo(m_Info.clone(true));
            }
        } else {
            // A shallow clone shares the same Info and Pool instances, so a change made through
            // either element shows in both.
            out.setInfo(m_Info);
        }
        if (paramDeepClone) {
            if (m_Pool != null) {
                out.setPool(m_Pool.clone(true));
            }
        } else {
            out.setPool(m_Pool);
        }
        return out;
    }

    /**
     * Identity comes from the Core element, not the attributes. Two Services with different host
     * names but the same Guid are equal. The Guid comparison is used only when both Guids are
     * non-null and non-empty. When neither has a Guid, Id and Type must both match. When only one
     * has a Guid, they are not equal.
     */
    @Override
    public boolean equals(Object paramObject) {
        // Accepts any GXICoreElement, not only Service_Element, so another element kind with the
        // same Guid compares equal. An empty Guid counts as absent: Guids "" and null fall to the
        // Id and Type check.
        boolean isEqual = false;
        if (paramObject != null && paramObject instanceof GXICoreElement) {
            Core_Element thisCoreElement = getCoreElement();
            Core_Element objCoreElement = ((GXICoreElement) paramObject).getCoreElement();
            if (thisCoreElement.getGuid() != null && objCoreElement.getGuid() != null && (thisCoreElement.getGuid().length() != 0) && (objCoreElement.getGuid().length() != 0)) {
                isEqual = thisCoreElement.getGuid().equals(objCoreElement.getGuid());
            } else if ((thisCoreElement.getGuid() == null || thisCoreElement.getGuid().length() == 0) && (objCoreElement.getGuid() == null || objCoreElement.getGuid().length() == 0)) {
                // Example: both Guids absent, Id 7 on each side, Type 3 on each side → equal. If
                // the Types are 3 and 4 → not equal.
                isEqual = ((thisCoreElement.getId() == objCoreElement.getId()) && (thisCoreElement.getType() == objCoreElement.getType()));
            }
        }
        return isEqual;
    }

    @Override
    public int hashCode() {
        // Follows the same branches as equals, so equal elements hash alike. Changing Guid, Id or
        // Type while the element sits in a hash-based collection changes its hash.
        Core_Element thisCoreElement = getCoreElement();
        if (thisCoreElement.getGuid() != null && thisCoreElement.getGuid().length() != 0) {
            return thisCoreElement.getGuid().hashCode();
        } else {
            // Example: Id 3, Type 5 → (3 << 4) | 5 = 48 | 5 = 53. A Type of 16 or more overlaps
            // the Id bits, which only adds collisions.
            return (thisCoreElement.getId() << 4) | thisCoreElement.getType();
        }
    }

    @Override
    public GXICoreElement cloneCoreElement(boolean paramDeepClone) {
        return clone(paramDeepClone);
    }

    @Override
    public Core_Element getCoreElement() {
        return getInfoCore();
    }

    @Override
    public void writeObjectData(GXISerializationHandler paramSerializationHandler)
            throws IOException {
        // Booleans are written as the strings "true" and "false". The attributes are written in
        // the same order readObjectData reads them, and the Info and Pool children follow.
        paramSerializationHandler.writeBooleanAttribute("IsDefault", m_IsDefault ? "true" : "false");
        paramSerializationHandler.writeIntAttribute("StartType", m_StartType);
        paramSerializationHandler.writeIntAttribute("LogLevel", m_LogLevel);
        paramSerializationHandler.writeBooleanAttribute("IsForceRecycle", m_IsForceRecycle ? "true" : "false");
        paramSerializationHandler.writeIntAttribute("SessionType", m_SessionType);
        // "" is passed as the default value for HostName, matching ATT_DEF_VALUES_TABLE_HostName.
        paramSerializationHandler.writeStringAttribute("HostName", m_HostName, "");
        paramSerializationHandler.writeChildObject("Info", m_Info);
        paramSerializationHandler.writeChildObject("Pool", m_Pool);
    }

    @Override
    public void readObjectData(
            GXIDeserializationHandler paramDeserializationHandler)
            throws IOException {
        // Attribute defaults match the field initializers and the ATT_DEF_VALUES_TABLE constants:
        // StartType 1, LogLevel 1, SessionType 0, both flags false, HostName "".
        m_IsDefault = paramDeserializationHandler.readBooleanAttribute("IsDefault", false);
        m_StartType = paramDeserializationHandler.readIntAttribute("StartType", 1);
        m_LogLevel = paramDeserializationHandler.readIntAttribute("LogLevel", 1);
        m_IsForceRecycle = paramDeserializationHandler.readBooleanAttribute("IsForceRecycle", false);
        m_SessionType = paramDeserializationHandler.readIntAttribute("SessionType", 0);
        m_HostName = paramDeserializationHandler.readStringAttribute("HostName", "");
        // Replaces m_Info and m_Pool with whatever the handler returns, which discards the Info
        // made by the constructor.
        m_Info = (Info_Element) paramDeserializationHandler.readChildObject("Info", Info_Element.class);
        m_Pool = (Pool_Element) paramDeserializationHandler.readChildObject("Pool", Pool_Element.class);
    }

    @Override
    public String toString(int indentation) {
        // Each line is prefixed with one tab per indentation level, and the children render one
        // level deeper through their own toString. Example: indentation 1 gives "\tService\n",
        // then "\t\tIsDefault = false\n", and so on.
        StringBuffer stringBuf = new StringBuffer();
        for (int i = 0; i < indentation; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append("Service\n");
        indentation++;
        for (int i = 0; i < indentation; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append("IsDefault = " + getIsDefault() + "\n");
        for (int i = 0; i < indentation; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append("StartType = " + getStartType() + "\n");
        for (int i = 0; i < indentation; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append("LogLevel = " + getLogLevel() + "\n");
        for (int i = 0; i < indentation; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append("IsForceRecycle = " + getIsForceRecycle() + "\n");
        for (int i = 0; i < indentation; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append("SessionType = " + getSessionType() + "\n");
        for (int i = 0; i < indentation; i++) {
            stringBuf.append("\t");
        }
        // getHostName turns a null host name into "", so this line never prints "null".
        stringBuf.append("HostName = " + getHostName() + "\n");
        if (getInfo() != null) {
            stringBuf.append(getInfo().toString(indentation));
        }
        if (getPool() != null) {
            stringBuf.append(getPool().toString(indentation));
        }
        return stringBuf.toString();
    }

    /** Test-only constructor that fills the fields with random values. */
    public Service_Element(boolean paramIsTest) {
        super();
        if (!paramIsTest) {
            // Throws IllegalArgumentException when the flag is false.
            throw new IllegalArgumentException("Called debug ctor not in test context!");
        }

        GXRandom randomizer = GXRandom.instance();

        // Each field is guarded by nextBoolean. When that draw is false the field keeps its
        // initializer default; otherwise the switch maps the drawn number onto one of the field's
        // defined constants.
        if (randomizer.nextBoolean()) {
            switch (randomizer.nextInt(2) + 1) {
                case 1:
                    m_IsDefault = true;
                    break;
                case 2:
                    m_IsDefault = false;
                    break;
            }
        }

        if (randomizer.nextBoolean()) {
            switch (randomizer.nextInt(3) + 1) {
                case 1:
                    m_StartType = 1;
                    break;
                case 2:
                    m_StartType = 2;
                    break;
                case 3:
                    m_StartType = 3;
                    break;
            }
        }

        if (randomizer.nextBoolean()) {
            // Example: a draw of 3 from nextInt(5) + 1 sets LogLevel 2, ATT_LogLevel_WARNINGS.
            switch (randomizer.nextInt(5) + 1) {
                case 1:
                    m_LogLevel = 0;
                    break;
                case 2:
                    m_LogLevel = 1;
                    break;
                case 3:
                    m_LogLevel = 2;
                    break;
                case 4:
                    m_LogLevel = 3;
                    break;
                case 5:
                    m_LogLevel = 4;
                    break;
            }
        }

        if (randomizer.nextBoolean()) {
            switch (randomizer.nextInt(2) + 1) {
                case 1:
                    m_IsForceRecycle = true;
                    break;
                case 2:
                    m_IsForceRecycle = false;
                    break;
            }
        }

        if (randomizer.nextBoolean()) {
            switch (randomizer.nextInt(2) + 1) {
                case 1:
                    m_SessionType = 0;
                    break;
                case 2:
                    m_SessionType = 1;
                    break;
            }
        }

        if (randomizer.nextBoolean()) {
            // The host name length comes from nextInt(50).
            m_HostName = randomizer.nextPrintableString(randomizer.nextInt(50));
        }

        if (randomizer.nextBoolean()) {
            // Child elements are also built with their own test constructors, so the whole tree is
            // randomized.
            m_Info = new Info_Element(true);
        }

        if (randomizer.nextBoolean()) {
            m_Pool = new Pool_Element(true);
        }

    }

    /**
     * The string constants match the literals that writeObjectData emits for this flag.
     */
    private boolean m_IsDefault = false;
    public static final boolean ATT_DEF_VALUES_TABLE_IsDefault = false;
    public static final String IsDefault_string_true = "true";
    public static final String IsDefault_string_false = "false";
    public static final boolean IsDefault_boolean_true = true;
    public static final boolean IsDefault_boolean_false = false;

    public boolean getIsDefault() {
        return m_IsDefault;
    }

    public void setIsDefault(boolean IsDefault) {
        this.m_IsDefault = IsDefault;
    }

    /**
     * The valid values are ATT_StartType_AUTOMATIC, ATT_StartType_FIRST_CALL and
     * ATT_StartType_MANUAL (1 to 3), and the default is AUTOMATIC. The setter does not check the
     * range.
     */
    private int m_StartType = 1;
    public static final int ATT_DEF_VALUES_TABLE_StartType = 1;
    public static final int ATT_StartType_AUTOMATIC = 1;
    public static final int ATT_StartType_FIRST_CALL = 2;
    public static final int ATT_StartType_MANUAL = 3;

    public int getStartType() {
        return m_StartType;
    }

    public void setStartType(int StartType) {
        this.m_StartType = StartType;
    }

    /**
     * The levels run from 0 (NONE) to 4 (DETAILS), and the default 1 is ERRORS. The test
     * constructor picks only from this range; the setter accepts any int.
     */
    private int m_LogLevel = 1;
    public static final int ATT_DEF_VALUES_TABLE_LogLevel = 1;
    public static final int ATT_LogLevel_NONE = 0;
    public static final int ATT_LogLevel_ERRORS = 1;
    public static final int ATT_LogLevel_WARNINGS = 2;
    public static final int ATT_LogLevel_INFO = 3;
    public static final int ATT_LogLevel_DETAILS = 4;

    public int getLogLevel() {
        return m_LogLevel;
    }

    public void setLogLevel(int LogLevel) {
        this.m_LogLevel = LogLevel;
    }

    private boolean m_IsForceRecycle = false;
    public static final boolean ATT_DEF_VALUES_TABLE_IsForceRecycle = false;
    public static final String IsForceRecycle_string_true = "true";
    public static final String IsForceRecycle_string_false = "false";
    public static final boolean IsForceRecycle_boolean_true = true;
    public static final boolean IsForceRecycle_boolean_false = false;

    public boolean getIsForceRecycle() {
        return m_IsForceRecycle;
    }

    public void setIsForceRecycle(boolean IsForceRecycle) {
        this.m_IsForceRecycle = IsForceRecycle;
    }

    /**
     * 0 is ATT_SessionType_EMULATION, the default; 1 is ATT_SessionType_CICS_LINK.
     */
    private int m_SessionType = 0;
    public static final int ATT_DEF_VALUES_TABLE_SessionType = 0;
    public static final int ATT_SessionType_EMULATION = 0;
    public static final int ATT_SessionType_CICS_LINK = 1;

    public int getSessionType() {
        return m_SessionType;
    }

    public void setSessionType(int SessionType) {
        this.m_SessionType = SessionType;
    }

    /**
     * Starts as null, but getHostName reports it as "". setHostName stores its argument as given,
     * null included.
     */
    private String m_HostName = null;
    public static final String ATT_DEF_VALUES_TABLE_HostName = "";

    /**
     * Normalizes both null and empty to "", so callers never receive null.
     */
    public String getHostName() {
        if (m_HostName != null && m_HostName.length() != 0) {
            return m_HostName;
        } else {
            return "";
        }
    }

    public void setHostName(String HostName) {
        this.m_HostName = HostName;
    }

    /**
     * Holds the Core element that supplies this element's identity for equals and hashCode.
     */
    private Info_Element m_Info;

    @Override
    public void setInfo(Info_Element Info) {
        this.m_Info = Info;
    }

    @Override
    public Info_Element getInfo() {
        return m_Info;
    }

    /**
     * Creates Info on first use and otherwise returns the existing one. Every getter built on it
     * therefore creates an Info as a side effect, even a read-only call.
     */
    public Info_Element addInfo() {
        if (getInfo() == null) {
            setInfo(new Info_Element());
        }
        return m_Info;
    }

    /**
     * The Info-level accessors all go through addInfo, so reading a value such as getDescription
     * on an element without Info creates one first.
     */
    @Override
    public void setSubType(int SubType) {
        addInfo().setSubType(SubType);
    }

    @Override
    public int getSubType() {
        return addInfo().getSubType();
    }

    @Override
    public void setDescription(String Description) {
        addInfo().setDescription(Description);
    }

    @Override
    public String getDescription() {
        return addInfo().getDescription();
    }

    @Override
    public void setCreated(String Created) {
        addInfo().setCreated(Created);
    }

    @Override
    public String getCreated() {
        return addInfo().getCreated();
    }

    @Override
    public void setLastUpdated(String LastUpdated) {
        addInfo().setLastUpdated(LastUpdated);
    }

    @Override
    public String getLastUpdated() {
        return addInfo().getLastUpdated();
    }

    @Override
    public void setCreatingUser(String CreatingUser) {
        addInfo().setCreatingUser(CreatingUser);
    }

    @Override
    public String getCreatingUser() {
        return addInfo().getCreatingUser();
    }

    @Override
    public void setModifyingUser(String ModifyingUser) {
        addInfo().setModifyingUser(ModifyingUser);
    }

    @Override
    public String getModifyingUser() {
        return addInfo().getModifyingUser();
    }

    public void setVersion(long Version) {
        addInfo().setVersion(Version);
    }

    @Override
    public long getVersion() {
        return addInfo().getVersion();
    }

    /**
     * The Core-level accessors use addInfoCore, creating Info and then Core if either is missing.
     * Setting Id, Type or Guid changes what equals and hashCode see.
     */
    @Override
    public void setId(int Id) {
        addInfoCore().setId(Id);
    }

    @Override
    public int getId() {
        return addInfoCore().getId();
    }

    @Override
    public void setName(String Name) {
        addInfoCore().setName(Name);
    }

    @Override
    public String getName() {
        return addInfoCore().getName();
    }

    @Override
    public void setType(int Type) {
        addInfoCore().setType(Type);
    }

    @Override
    public int getType() {
        return addInfoCore().getType();
    }

    @Override
    public void setParentIndex(int ParentIndex) {
        addInfoCore().setParentIndex(ParentIndex);
    }

    @Override
    public int getParentIndex() {
        return addInfoCore().getParentIndex();
    }

    @Override
    public void setGuid(String Guid) {
        addInfoCore().setGuid(Guid);
    }

    @Override
    public String getGuid() {
        return addInfoCore().getGuid();
    }

    @Override
    public void setParentGuid(String ParentGuid) {
        addInfoCore().setParentGuid(ParentGuid);
    }

    @Override
    public String getParentGuid() {
        return addInfoCore().getParentGuid();
    }

    public void setVisibility(int Visibility) {
        addInfoCore().setVisibility(Visibility);
    }

    @Override
    public int getVisibility() {
        return addInfoCore().getVisibility();
    }

    /**
     * Replaces the Core held by Info, creating Info first if it is absent.
     */
    @Override
    public void setInfoCore(Core_Element Core) {
        addInfo().setCore(Core);
    }

    /**
     * The read-only counterpart of addInfoCore: it never creates children and returns null when
     * Info is missing.
     */
    @Override
    public Core_Element getInfoCore() {
        Info_Element Info = getInfo();
        return (Info != null) ? Info.getCore() : null;
    }

    /**
     * Creates Info and its Core as needed and returns the Core.
     */
    public Core_Element addInfoCore() {
        return addInfo().addCore();
    }

    /**
     * An optional child. It stays null until it is set, read from XML, or created by addPool.
     */
    private Pool_Element m_Pool;

    public void setPool(Pool_Element Pool) {
        this.m_Pool = Pool;
    }

    public Pool_Element getPool() {
        return m_Pool;
    }

    /**
     * Creates Pool on first use. Every getPool* value accessor relies on it, so reading a pool
     * setting creates an empty Pool.
     */
    public Pool_Element addPool() {
        if (getPool() == null) {
            setPool(new Pool_Element());
        }
        return m_Pool;
    }

    /**
     * The Pool-level accessors create Pool even on a read, so a read can make a Pool child appear
     * in the next serialization.
     */
    public void setPoolIsActive(boolean IsActive) {
        addPool().setIsActive(IsActive);
    }

    public boolean getPoolIsActive() {
        return addPool().getIsActive();
    }

    public void setPoolMinSize(int MinSize) {
        addPool().setMinSize(MinSize);
    }

    public int getPoolMinSize() {
        return addPool().getMinSize();
    }

    public void setPoolMaxSize(int MaxSize) {
        addPool().setMaxSize(MaxSize);
    }

    public int getPoolMaxSize() {
        return addPool().getMaxSize();
    }

    public void setPoolIsDisconnectAfterUsage(boolean IsDisconnectAfterUsage) {
        addPool().setIsDisconnectAfterUsage(IsDisconnectAfterUsage);
    }

    public boolean getPoolIsDisconnectAfterUsage() {
        return addPool().getIsDisconnectAfterUsage();
    }

    public void setPoolAttemptsNumber(int AttemptsNumber) {
        addPool().setAttemptsNumber(AttemptsNumber);
    }

    public int getPoolAttemptsNumber() {
        return addPool().getAttemptsNumber();
    }

    public void setPoolQueueWaitTimeout(long QueueWaitTimeout) {
        addPool().setQueueWaitTimeout(QueueWaitTimeout);
    }

    public long getPoolQueueWaitTimeout() {
        return addPool().getQueueWaitTimeout();
    }

    public void setPoolDelayBetweenAttempts(long DelayBetweenAttempts) {
        addPool().setDelayBetweenAttempts(DelayBetweenAttempts);
    }

    public long getPoolDelayBetweenAttempts() {
        return addPool().getDelayBetweenAttempts();
    }

    public void setPoolMinReadyConnections(int MinReadyConnections) {
        addPool().setMinReadyConnections(MinReadyConnections);
    }

    public int getPoolMinReadyConnections() {
        return addPool().getMinReadyConnections();
    }

    public void setPoolMaxReadyConnections(int MaxReadyConnections) {
        addPool().setMaxReadyConnections(MaxReadyConnections);
    }

    public int getPoolMaxReadyConnections() {
        return addPool().getMaxReadyConnections();
    }

    public void setPoolIdleTimeout(long IdleTimeout) {
        addPool().setIdleTimeout(IdleTimeout);
    }

    public long getPoolIdleTimeout() {
        return addPool().getIdleTimeout();
    }

    /**
     * Goes through addPoolInfo, which creates both Pool and its Info if missing.
     */
    public void setPoolSubType(int SubType) {
        addPoolInfo().setSubType(SubType);
    }

    public int getPoolSubType() {
        return addPoolInfo().getSubType();
    }

    public void setPoolDescription(String Description) {
        addPoolInfo().setDescription(Description);
    }

    public String getPoolDescription() {
        return addPoolInfo().getDescription();
    }

    public void setPoolCreated(String Created) {
        addPoolInfo().setCreated(Created);
    }

    public String getPoolCreated() {
        return addPoolInfo().getCreated();
    }

    public void setPoolLastUpdated(String LastUpdated) {
        addPoolInfo().setLastUpdated(LastUpdated);
    }

    public String getPoolLastUpdated() {
        return addPoolInfo().getLastUpdated();
    }

    public void setPoolCreatingUser(String CreatingUser) {
        addPoolInfo().setCreatingUser(CreatingUser);
    }

    public String getPoolCreatingUser() {
        return addPoolInfo().getCreatingUser();
    }

    public void setPoolModifyingUser(String ModifyingUser) {
        addPoolInfo().setModifyingUser(ModifyingUser);
    }

    public String getPoolModifyingUser() {
        return addPoolInfo().getModifyingUser();
    }

    public void setPoolVersion(long Version) {
        addPoolInfo().setVersion(Version);
    }

    public long getPoolVersion() {
        return addPoolInfo().getVersion();
    }

    public void setPoolInfo(Info_Element Info) {
        addPool().setInfo(Info);
    }

    /**
     * Null-tolerant: it returns null when Pool is absent and creates nothing.
     */
    public Info_Element getPoolInfo() {
        Pool_Element Pool = getPool();
        return (Pool != null) ? Pool.getInfo() : null;
    }

    /**
     * Creates Pool and then its Info as needed, and returns the Info.
     */
    public Info_Element addPoolInfo() {
        return addPool().addInfo();
    }

    /**
     * The Pool Core accessors create the whole Pool → Info → Core chain on demand.
     */
    public void setPoolId(int Id) {
        addPoolInfoCore().setId(Id);
    }

    public int getPoolId() {
        return addPoolInfoCore().getId();
    }

    public void setPoolName(String Name) {
        addPoolInfoCore().setName(Name);
    }

    public String getPoolName() {
        return addPoolInfoCore().getName();
    }

    public void setPoolType(int Type) {
        addPoolInfoCore().setType(Type);
    }

    public int getPoolType() {
        return addPoolInfoCore().getType();
    }

    public void setPoolParentIndex(int ParentIndex) {
        addPoolInfoCore().setParentIndex(ParentIndex);
    }

    public int getPoolParentIndex() {
        return addPoolInfoCore().getParentIndex();
    }

    public void setPoolGuid(String Guid) {
        addPoolInfoCore().setGuid(Guid);
    }

    public String getPoolGuid() {
        return addPoolInfoCore().getGuid();
    }

    public void setPoolParentGuid(String ParentGuid) {
        addPoolInfoCore().setParentGuid(ParentGuid);
    }

    public String getPoolParentGuid() {
        return addPoolInfoCore().getParentGuid();
    }

    public void setPoolVisibility(int Visibility) {
        addPoolInfoCore().setVisibility(Visibility);
    }

    public int getPoolVisibility() {
        return addPoolInfoCore().getVisibility();
    }

    public void setPoolInfoCore(Core_Element Core) {
        addPoolInfo().setCore(Core);
    }

    public Core_Element getPoolInfoCore() {
        Info_Element Info = getPoolInfo();
        return (Info != null) ? Info.getCore() : null;
    }

    public Core_Element addPoolInfoCore() {
        return addPoolInfo().addCore();
    }

    /**
     * Read and remove operations on TypedPaths tolerate a missing Pool and never create one. They
     * return null, -1, an empty enumeration or 0, or do nothing.
     */
    public TypedPaths_Element getPoolTypedPathsByType(int key) {
        Pool_Element Pool = getPool();
        return (Pool != null) ? Pool.getTypedPathsByType(key) : null;
    }

    public int getIndexOfPoolTypedPathsByType(int key) {
        Pool_Element Pool = getPool();
        return (Pool != null) ? Pool.getIndexOfTypedPathsByType(key) : -1;
    }

    public void removePoolTypedPathsByType(int key) {
        Pool_Element Pool = getPool();
        if (Pool != null) {
            Pool.removeTypedPathsByType(key);
        }
    }

    public Enumeration getPoolTypedPaths_List() {
        Pool_Element Pool = getPool();
        // Returns an empty enumeration rather than null, so callers can always iterate.
        return (Pool != null) ? Pool.getTypedPaths_List() : new Vector().elements();
    }

    public TypedPaths_Element getPoolTypedPathsAt(int index) {
        Pool_Element Pool = getPool();
        return (Pool != null) ? Pool.getTypedPathsAt(index) : null;
    }

    public void removePoolTypedPathsAt(int index) {
        Pool_Element Pool = getPool();
        if (Pool != null) {
            Pool.removeTypedPathsAt(index);
        }
    }

    public void removeAllPoolTypedPaths() {
        Pool_Element Pool = getPool();
        if (Pool != null) {
            Pool.removeAllTypedPaths();
        }
    }

    /**
     * The write operations set, insert and add create Pool first, so they always reach a real
     * list.
     */
    public void setPoolTypedPathsAt(int index, TypedPaths_Element TypedPaths) {
        addPool().setTypedPathsAt(index, TypedPaths);
    }

    public void insertPoolTypedPathsAt(int index, TypedPaths_Element TypedPaths) {
        addPool().insertTypedPathsAt(index, TypedPaths);
    }

    public int addPoolTypedPaths(TypedPaths_Element TypedPaths) {
        return addPool().addTypedPaths(TypedPaths);
    }

    public int getPoolTypedPathsCount() {
        Pool_Element Pool = getPool();
        // Reports 0 when Pool is absent rather than creating it.
        return (Pool != null) ? Pool.getTypedPathsCount() : 0;
    }

    /**
     * Goes through addPoolConnectionInfoSetCore, creating Pool and its ConnectionInfoSetCore if
     * missing.
     */
    public void setPoolConnectionInfoSetCoreDelayBetweenLimitedInfos(long DelayBetweenLimitedInfos) {
        addPoolConnectionInfoSetCore().setDelayBetweenLimitedInfos(DelayBetweenLimitedInfos);
    }

    public long getPoolConnectionInfoSetCoreDelayBetweenLimitedInfos() {
        return addPoolConnectionInfoSetCore().getDelayBetweenLimitedInfos();
    }

    public void setPoolConnectionInfoSetCore(ConnectionInfoSetCore_Element ConnectionInfoSetCore) {
        addPool().setConnectionInfoSetCore(ConnectionInfoSetCore);
    }

    public ConnectionInfoSetCore_Element getPoolConnectionInfoSetCore() {
        Pool_Element Pool = getPool();
        return (Pool != null) ? Pool.getConnectionInfoSetCore() : null;
    }

    public ConnectionInfoSetCore_Element addPoolConnectionInfoSetCore() {
        return addPool().addConnectionInfoSetCore();
    }

    /**
     * These accessors reach four levels down, Pool → ConnectionInfoSetCore → Core, and create each
     * level on demand.
     */
    public void setPoolConnectionInfoSetCoreId(int Id) {
        addPoolConnectionInfoSetCoreCore().setId(Id);
    }

    public int getPoolConnectionInfoSetCoreId() {
        return addPoolConnectionInfoSetCoreCore().getId();
    }

    public void setPoolConnectionInfoSetCoreName(String Name) {
        addPoolConnectionInfoSetCoreCore().setName(Name);
    }

    public String getPoolConnectionInfoSetCoreName() {
        return addPoolConnectionInfoSetCoreCore().getName();
    }

    public void setPoolConnectionInfoSetCoreType(int Type) {
        addPoolConnectionInfoSetCoreCore().setType(Type);
    }

    public int getPoolConnectionInfoSetCoreType() {
        return addPoolConnectionInfoSetCoreCore().getType();
    }

    public void setPoolConnectionInfoSetCoreParentIndex(int ParentIndex) {
        addPoolConnectionInfoSetCoreCore().setParentIndex(ParentIndex);
    }

    public int getPoolConnectionInfoSetCoreParentIndex() {
        return addPoolConnectionInfoSetCoreCore().getParentIndex();
    }

    public void setPoolConnectionInfoSetCoreGuid(String Guid) {
        addPoolConnectionInfoSetCoreCore().setGuid(Guid);
    }

    public String getPoolConnectionInfoSetCoreGuid() {
        return addPoolConnectionInfoSetCoreCore().getGuid();
    }

    public void setPoolConnectionInfoSetCoreParentGuid(String ParentGuid) {
        addPoolConnectionInfoSetCoreCore().setParentGuid(ParentGuid);
    }

    public String getPoolConnectionInfoSetCoreParentGuid() {
        return addPoolConnectionInfoSetCoreCore().getParentGuid();
    }

    public void setPoolConnectionInfoSetCoreVisibility(int Visibility) {
        addPoolConnectionInfoSetCoreCore().setVisibility(Visibility);
    }

    public int getPoolConnectionInfoSetCoreVisibility() {
        return addPoolConnectionInfoSetCoreCore().getVisibility();
    }

    public void setPoolConnectionInfoSetCoreCore(Core_Element Core) {
        addPoolConnectionInfoSetCore().setCore(Core);
    }

    /**
     * Null-tolerant: it returns null if Pool or its ConnectionInfoSetCore is missing, without
     * creating either.
     */
    public Core_Element getPoolConnectionInfoSetCoreCore() {
        ConnectionInfoSetCore_Element ConnectionInfoSetCore = getPoolConnectionInfoSetCore();
        return (ConnectionInfoSetCore != null) ? ConnectionInfoSetCore.getCore() : null;
    }

    public Core_Element addPoolConnectionInfoSetCoreCore() {
        return addPoolConnectionInfoSetCore().addCore();
    }

    /**
     * The XML element name returned by ___get_XmlElementName.
     */
    private static String m__classname = "Service";
    /**
     * Shared by all instances and filled once when the class loads. It lists the getters that
     * expose child content.
     */
    private static Vector m_contentGetMethods = new Vector();

    static {
        try {
            m_contentGetMethods.addElement(Service_Element.class.getMethod("getInfo"));
        } catch (Exception e) {
        }
        try {
            m_contentGetMethods.addElement(Service_Element.class.getMethod("getPool"));
        } catch (Exception e) {
        }
    }

    @Override
    public String ___get_XmlElementName() {
        return m__classname;
    }

    @Override
    public Enumeration ___getContentGetMethods() {
        // Returns a new Enumeration over the shared static Vector on every call.
        return m_contentGetMethods.elements();
    }

    @Override
    public GXIEntity getCachedEntity() {
        // Returns null when nothing was ever cached, after clearCachedEntity, or after the garbage
        // collector has reclaimed the referent.
        if (m_cachedEntity != null) {
            return m_cachedEntity.get();
        }
        return null;
    }

    @Override
    public void setCachedEntity(GXIEntity entity) {
        // Wrapping the entity in a SoftReference lets the garbage collector drop it when memory
        // runs low instead of keeping it alive.
        m_cachedEntity = new SoftReference<>(entity);
    }

    @Override
    public void clearCachedEntity() {
        // Stores a reference to null rather than nulling the field. getCachedEntity returns null
        // in both cases.
        m_cachedEntity = new SoftReference<>(null);
    }

}
