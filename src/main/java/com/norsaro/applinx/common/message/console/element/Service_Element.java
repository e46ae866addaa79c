/*
 * Holds one service entry of a console message: four string attributes (Name, Application,
 * Description, FolderPath) and three optional child elements for connections, history and state.
 * The same seven fields move through two serialization paths, name-keyed reads and writes through
 * the handler interfaces and positional Externalizable streams, plus cloning, field-wise equality
 * and an indented text dump. Flattened accessors reach into the children: setters and most
 * flattened getters create a missing child first, while the connection list queries return null,
 * -1, 0 or an empty enumeration instead.
 */
package com.norsaro.applinx.common.message.console.element;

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

public class Service_Element extends GXXmlbindAbstractElement implements Externalizable {
    private final static long serialVersionUID = 2L;
    /**
     * Returned by ___get_XmlElementName as the element name for this type.
     */
    private static String m__classname = "Service";
    /**
     * Shared by every instance; the static blocks below fill it with the getters of the three
     * child elements in declaration order (connections, history, state), and
     * ___getContentGetMethods enumerates it.
     */
    private static Vector m_contentGetMethods = new Vector();

    public Service_Element() {
    }


    /**
     * Builds a random instance for tests; each of the seven fields is filled independently when
     * nextBoolean is true and is otherwise left null. Strings get a length drawn from nextInt(50),
     * and children come from their own test constructors, so nesting is random all the way down.
     */
    public Service_Element(boolean isTest) {
        if (!isTest) {
            throw new IllegalArgumentException("Called debug ctor not in test context!");
        }
        GXRandom randomizer = GXRandom.instance();
        if (randomizer.nextBoolean()) {
            m_Name = randomizer.nextPrintableString(randomizer.nextInt(50));
        }
        if (randomizer.nextBoolean()) {
            m_Application = randomizer.nextPrintableString(randomizer.nextInt(50));
        }
        if (randomizer.nextBoolean()) {
            m_Description = randomizer.nextPrintableString(randomizer.nextInt(50));
        }
        if (randomizer.nextBoolean()) {
            m_FolderPath = randomizer.nextPrintableString(randomizer.nextInt(50));
        }
        if (randomizer.nextBoolean()) {
            m_Connections = new Connections_Element(true);
        }
        if (randomizer.nextBoolean()) {
            m_ServiceHistory = new ServiceHistory_Element(true);
        }
        if (randomizer.nextBoolean()) {
            m_ServiceState = new ServiceState_Element(true);
        }
    }

    public boolean equals(Object other) {
        if (!(other instanceof Service_Element)) {
            return false;
        }
        Service_Element otherElement = (Service_Element) other;
        // Strings are compared through the getters, which turn null or zero-length into the
        // ATT_DEF_VALUES_TABLE_ default, so a null Name equals an empty Name. Children are
        // compared null-aware: both null matches, one null does not.
        return getName().equals(otherElement.getName()) &&
                getApplication().equals(otherElement.getApplication()) &&
                getDescription().equals(otherElement.getDescription()) &&
                getFolderPath().equals(otherElement.getFolderPath()) &&
                (getConnections() == null ? otherElement.getConnections() == null : getConnections().equals(otherElement.getConnections())) &&
                (getServiceHistory() == null ? otherElement.getServiceHistory() == null : getServiceHistory().equals(otherElement.getServiceHistory())) &&
                (getServiceState() == null ? otherElement.getServiceState() == null : getServiceState().equals(otherElement.getServiceState()));
    }

    /**
     * A deep copy clones each non-null child recursively; a shallow copy shares the same child
     * objects, so changing a child through either copy shows in both.
     */
    public Service_Element clone(boolean isDeep) {
        Service_Element out = new Service_Element();
        // Copying through the getters stores the default rather than null, so a source with m_Name
        // null yields a copy whose m_Name holds ATT_DEF_VALUES_TABLE_Name; equality is unaffected.
        out.setName(getName());
        out.setApplication(getApplication());
        out.setDescription(getDescription());
        out.setFolderPath(getFolderPath());
        if (isDeep) {
            // In the deep branch a null child is skipped, leaving the copy's field at its initial
            // null.
            if (m_Connections != null) {
                out.setConnections(m_Connections.clone(true));
            }
        } else {
            out.setConnections(m_Connections);
        }
        if (isDeep) {
            if (m_ServiceHistory != null) {
                out.setServiceHistory(m_ServiceHistory.clone(true));
            }
        } else {
            out.setServiceHistory(m_ServiceHistory);
        }
        if (isDeep) {
            if (m_ServiceState != null) {
                out.setServiceState(m_ServiceState.clone(true));
            }
        } else {
            out.setServiceState(m_ServiceState);
        }
        return out;
    }

    /**
     * Each value is written under its own name, and the default table is passed along with each
     * string.
     */
    public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {
        serializationHandler.writeStringAttribute("Name", m_Name, ATT_DEF_VALUES_TABLE_Name);
        serializationHandler.writeStringAttribute("Application", m_Application, ATT_DEF_VALUES_TABLE_Application);
        serializationHandler.writeStringAttribute("Description", m_Description, ATT_DEF_VALUES_TABLE_Description);
        serializationHandler.writeStringAttribute("FolderPath", m_FolderPath, ATT_DEF_VALUES_TABLE_FolderPath);
        serializationHandler.writeChildObject("Connections", m_Connections);
        serializationHandler.writeChildObject("ServiceHistory", m_ServiceHistory);
        serializationHandler.writeChildObject("ServiceState", m_ServiceState);
    }

    /**
     * The order here fixes the stream layout; readExternal must read the same seven fields in the
     * same order, or values land in the wrong fields or the cast fails.
     */
    public void writeExternal(ObjectOutput outStream) throws IOException {
        safeWriteString(outStream, m_Name);
        safeWriteString(outStream, m_Application);
        safeWriteString(outStream, m_Description);
        safeWriteString(outStream, m_FolderPath);
        safeWriteElement(outStream, m_Connections);
        safeWriteElement(outStream, m_ServiceHistory);
        safeWriteElement(outStream, m_ServiceState);
    }

    /**
     * Counterpart of writeObjectData: each field is looked up by the same name, and a string falls
     * back to its default table.
     */
    public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {
        m_Name = deserializationHandler.readStringAttribute("Name", ATT_DEF_VALUES_TABLE_Name);
        m_Application = deserializationHandler.readStringAttribute("Application", ATT_DEF_VALUES_TABLE_Application);
        m_Description = deserializationHandler.readStringAttribute("Description", ATT_DEF_VALUES_TABLE_Description);
        m_FolderPath = deserializationHandler.readStringAttribute("FolderPath", ATT_DEF_VALUES_TABLE_FolderPath);
        m_Connections = (Connections_Element) deserializationHandler.readChildObject("Connections", Connections_Element.class);
        m_ServiceHistory = (ServiceHistory_Element) deserializationHandler.readChildObject("ServiceHistory", ServiceHistory_Element.class);
        m_ServiceState = (ServiceState_Element) deserializationHandler.readChildObject("ServiceState", ServiceState_Element.class);
    }

    public void readExternal(ObjectInput inStream) throws IOException, ClassNotFoundException {
        m_Name = safeReadString(inStream);
        m_Application = safeReadString(inStream);
        m_Description = safeReadString(inStream);
        m_FolderPath = safeReadString(inStream);
        // The class argument tells safeReadElement what to build; the cast matches it.
        m_Connections = (Connections_Element) safeReadElement(inStream, Connections_Element.class);
        m_ServiceHistory = (ServiceHistory_Element) safeReadElement(inStream, ServiceHistory_Element.class);
        m_ServiceState = (ServiceState_Element) safeReadElement(inStream, ServiceState_Element.class);
    }

    /**
     * Writes depth tabs before the header, then one more tab per field line, and children are
     * rendered at the deeper level. With depth 1 the result starts "\tService\n\t\tName = ...\n",
     * and a present Connections child is rendered with depth 2; absent children add nothing.
     */
    public String toString(int depth) {
        StringBuffer stringBuf = new StringBuffer();
        for (int i = 0; i < depth; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append("Service\n");
        // Raised once so every field and child below the header is nested one level deeper.
        depth++;
        for (int i = 0; i < depth; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append("Name = " + getName() + "\n");
        for (int i = 0; i < depth; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append("Application = " + getApplication() + "\n");
        for (int i = 0; i < depth; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append("Description = " + getDescription() + "\n");
        for (int i = 0; i < depth; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append("FolderPath = " + getFolderPath() + "\n");
        if (getConnections() != null) {
            stringBuf.append(getConnections().toString(depth));
        }
        if (getServiceHistory() != null) {
            stringBuf.append(getServiceHistory().toString(depth));
        }
        if (getServiceState() != null) {
            stringBuf.append(getServiceState().toString(depth));
        }
        return stringBuf.toString();
    }

    /**
     * Null until set or read; the getter below hides the difference between null and empty.
     */
    private String m_Name = null;

    public final static String ATT_DEF_VALUES_TABLE_Name = "";

    /**
     * Returns the stored name only when it is non-null and non-empty; otherwise the default
     * constant, so callers never get null.
     */
    public String getName() {
        if (m_Name != null && m_Name.length() != 0) {
            return m_Name;
        } else {
            return ATT_DEF_VALUES_TABLE_Name;
        }
    }

    public void setName(String Name) {
        m_Name = Name;
    }

    private String m_Application = null;

    public final static String ATT_DEF_VALUES_TABLE_Application = "";

    public String getApplication() {
        if (m_Application != null && m_Application.length() != 0) {
            return m_Application;
        } else {
            return ATT_DEF_VALUES_TABLE_Application;
        }
    }

    public void setApplication(String Application) {
        m_Application = Application;
    }

    private String m_Description = null;

    public final static String ATT_DEF_VALUES_TABLE_Description = "";

    public String getDescription() {
        if (m_Description != null && m_Description.length() != 0) {
            return m_Description;
        } else {
            return ATT_DEF_VALUES_TABLE_Description;
        }
    }

    public void setDescription(String Description) {
        m_Description = Description;
    }

    private String m_FolderPath = null;

    public final static String ATT_DEF_VALUES_TABLE_FolderPath = "";

    public String getFolderPath() {
        if (m_FolderPath != null && m_FolderPath.length() != 0) {
            return m_FolderPath;
        } else {
            return ATT_DEF_VALUES_TABLE_FolderPath;
        }
    }

    public void setFolderPath(String FolderPath) {
        m_FolderPath = FolderPath;
    }

    /**
     * Optional child; null until set, read or created through addConnections.
     */
    private Connections_Element m_Connections;

    static {
        // Registers the getter by reflection; any exception from the lookup is dropped and the
        // getter is then absent from the content list.
        try {
            m_contentGetMethods.addElement(Service_Element.class.getMethod("getConnections", (Class[]) null));
        } catch (Exception e) {
        }
    }

    public void setConnections(Connections_Element Connections) {
        m_Connections = Connections;
    }

    public Connections_Element getConnections() {
        return m_Connections;
    }

    /**
     * Get-or-create: builds an empty Connections child on first use and then returns the stored
     * one, so repeated calls return the same object.
     */
    public Connections_Element addConnections() {
        if (getConnections() == null) {
            setConnections(new Connections_Element());
        }
        return m_Connections;
    }

    /**
     * Pure lookups like this one do not create the Connections child; with none present they
     * answer null, -1, an empty enumeration or 0.
     */
    public Connection_Element getConnectionsConnectionById(int key) {
        Connections_Element Connections = getConnections();
        return Connections != null ? Connections.getConnectionById(key) : null;
    }

    public int getIndexOfConnectionsConnectionById(int key) {
        Connections_Element Connections = getConnections();
        return Connections != null ? Connections.getIndexOfConnectionById(key) : -1;
    }

    public void removeConnectionsConnectionById(int key) {
        Connections_Element Connections = getConnections();
        if (Connections != null) {
            Connections.removeConnectionById(key);
        }
    }

    public Enumeration getConnectionsConnection_List() {
        Connections_Element Connections = getConnections();
        return Connections != null ? Connections.getConnection_List() : new Vector().elements();
    }

    public Connection_Element getConnectionsConnectionAt(int index) {
        Connections_Element Connections = getConnections();
        return Connections != null ? Connections.getConnectionAt(index) : null;
    }

    public void removeConnectionsConnectionAt(int index) {
        Connections_Element Connections = getConnections();
        if (Connections != null) {
            Connections.removeConnectionAt(index);
        }
    }

    public void removeAllConnectionsConnection() {
        Connections_Element Connections = getConnections();
        if (Connections != null) {
            Connections.removeAllConnection();
        }
    }

    /**
     * Mutators go through addConnections, so setting, inserting or adding a connection creates the
     * Connections child when it is missing.
     */
    public void setConnectionsConnectionAt(int index, Connection_Element Connection) {
        addConnections().setConnectionAt(index, Connection);
    }

    public void insertConnectionsConnectionAt(int index, Connection_Element Connection) {
        addConnections().insertConnectionAt(index, Connection);
    }

    /**
     * Passes through whatever addConnection returns from the Connections child.
     */
    public int addConnectionsConnection(Connection_Element Connection) {
        return addConnections().addConnection(Connection);
    }

    public int getConnectionsConnectionCount() {
        Connections_Element Connections = getConnections();
        return Connections != null ? Connections.getConnectionCount() : 0;
    }

    /**
     * These ConnInfo accessors, getters included, go through addConnectionsConnInfo, so even a
     * read creates both a missing Connections child and a missing ConnInfo inside it.
     */
    public void setConnectionsConnInfoSetId(int SetId) {
        addConnectionsConnInfo().setSetId(SetId);
    }

    public int getConnectionsConnInfoSetId() {
        return addConnectionsConnInfo().getSetId();
    }

    public void setConnectionsConnInfoDescription(String Description) {
        addConnectionsConnInfo().setDescription(Description);
    }

    public String getConnectionsConnInfoDescription() {
        return addConnectionsConnInfo().getDescription();
    }

    public void setConnectionsConnInfoNumberOfBad(int NumberOfBad) {
        addConnectionsConnInfo().setNumberOfBad(NumberOfBad);
    }

    public int getConnectionsConnInfoNumberOfBad() {
        return addConnectionsConnInfo().getNumberOfBad();
    }

    public void setConnectionsConnInfoName(String Name) {
        addConnectionsConnInfo().setName(Name);
    }

    public String getConnectionsConnInfoName() {
        return addConnectionsConnInfo().getName();
    }

    public void setConnectionsConnInfo(ConnInfo_Element ConnInfo) {
        addConnections().setConnInfo(ConnInfo);
    }

    /**
     * Unlike the flattened ConnInfo getters above, this returns null when Connections is missing
     * and does not create anything.
     */
    public ConnInfo_Element getConnectionsConnInfo() {
        Connections_Element Connections = getConnections();
        return Connections != null ? Connections.getConnInfo() : null;
    }

    public ConnInfo_Element addConnectionsConnInfo() {
        return addConnections().addConnInfo();
    }

    private ServiceHistory_Element m_ServiceHistory;

    static {
        try {
            m_contentGetMethods.addElement(Service_Element.class.getMethod("getServiceHistory", (Class[]) null));
        } catch (Exception e) {
        }
    }

    public void setServiceHistory(ServiceHistory_Element ServiceHistory) {
        m_ServiceHistory = ServiceHistory;
    }

    public ServiceHistory_Element getServiceHistory() {
        return m_ServiceHistory;
    }

    /**
     * Get-or-create for the history child, in the same way as addConnections.
     */
    public ServiceHistory_Element addServiceHistory() {
        if (getServiceHistory() == null) {
            setServiceHistory(new ServiceHistory_Element());
        }
        return m_ServiceHistory;
    }

    public void setServiceHistoryMaxConnections(int MaxConnections) {
        addServiceHistory().setMaxConnections(MaxConnections);
    }

    /**
     * Reading any history value through these flattened getters creates an empty ServiceHistory
     * child when none exists, so after a call getServiceHistory is non-null and equals, clone and
     * both serializations see the new child.
     */
    public int getServiceHistoryMaxConnections() {
        return addServiceHistory().getMaxConnections();
    }

    public void setServiceHistoryMaxConcurrentSessions(int MaxConcurrentSessions) {
        addServiceHistory().setMaxConcurrentSessions(MaxConcurrentSessions);
    }

    public int getServiceHistoryMaxConcurrentSessions() {
        return addServiceHistory().getMaxConcurrentSessions();
    }

    public void setServiceHistorySessionsCount(int SessionsCount) {
        addServiceHistory().setSessionsCount(SessionsCount);
    }

    public int getServiceHistorySessionsCount() {
        return addServiceHistory().getSessionsCount();
    }

    public void setServiceHistoryConnectionCount(int ConnectionCount) {
        addServiceHistory().setConnectionCount(ConnectionCount);
    }

    public int getServiceHistoryConnectionCount() {
        return addServiceHistory().getConnectionCount();
    }

    public void setServiceHistoryPercentOfWaiting(int PercentOfWaiting) {
        addServiceHistory().setPercentOfWaiting(PercentOfWaiting);
    }

    public int getServiceHistoryPercentOfWaiting() {
        return addServiceHistory().getPercentOfWaiting();
    }

    public void setServiceHistoryAvgWaitTime(long AvgWaitTime) {
        addServiceHistory().setAvgWaitTime(AvgWaitTime);
    }

    public long getServiceHistoryAvgWaitTime() {
        return addServiceHistory().getAvgWaitTime();
    }

    public void setServiceHistoryWaitedCount(int WaitedCount) {
        addServiceHistory().setWaitedCount(WaitedCount);
    }

    public int getServiceHistoryWaitedCount() {
        return addServiceHistory().getWaitedCount();
    }

    public void setServiceHistoryMaxWaitTime(long MaxWaitTime) {
        addServiceHistory().setMaxWaitTime(MaxWaitTime);
    }

    public long getServiceHistoryMaxWaitTime() {
        return addServiceHistory().getMaxWaitTime();
    }

    public void setServiceHistoryTimeoutsCount(int TimeoutsCount) {
        addServiceHistory().setTimeoutsCount(TimeoutsCount);
    }

    public int getServiceHistoryTimeoutsCount() {
        return addServiceHistory().getTimeoutsCount();
    }

    /**
     * Optional state child, created on demand by addServiceState.
     */
    private ServiceState_Element m_ServiceState;

    static {
        try {
            m_contentGetMethods.addElement(Service_Element.class.getMethod("getServiceState", (Class[]) null));
        } catch (Exception e) {
        }
    }

    public void setServiceState(ServiceState_Element ServiceState) {
        m_ServiceState = ServiceState;
    }

    public ServiceState_Element getServiceState() {
        return m_ServiceState;
    }

    /**
     * Get-or-create for the state child; every flattened ServiceState accessor below, setter or
     * getter, goes through it.
     */
    public ServiceState_Element addServiceState() {
        if (getServiceState() == null) {
            setServiceState(new ServiceState_Element());
        }
        return m_ServiceState;
    }

    public void setServiceStateStatus(int Status) {
        addServiceState().setStatus(Status);
    }

    /**
     * Like the other flattened state getters, a read on an instance without a state child adds an
     * empty one as a side effect.
     */
    public int getServiceStateStatus() {
        return addServiceState().getStatus();
    }

    public void setServiceStateStatusChanged(long StatusChanged) {
        addServiceState().setStatusChanged(StatusChanged);
    }

    public long getServiceStateStatusChanged() {
        return addServiceState().getStatusChanged();
    }

    public void setServiceStateNumOfReady(int NumOfReady) {
        addServiceState().setNumOfReady(NumOfReady);
    }

    public int getServiceStateNumOfReady() {
        return addServiceState().getNumOfReady();
    }

    public void setServiceStateNumOfActive(int NumOfActive) {
        addServiceState().setNumOfActive(NumOfActive);
    }

    public int getServiceStateNumOfActive() {
        return addServiceState().getNumOfActive();
    }

    public void setServiceStateNumOfInitializing(int NumOfInitializing) {
        addServiceState().setNumOfInitializing(NumOfInitializing);
    }

    public int getServiceStateNumOfInitializing() {
        return addServiceState().getNumOfInitializing();
    }

    public void setServiceStateNumOfBroken(int NumOfBroken) {
        addServiceState().setNumOfBroken(NumOfBroken);
    }

    public int getServiceStateNumOfBroken() {
        return addServiceState().getNumOfBroken();
    }

    public void setServiceStateNumOfRecycling(int NumOfRecycling) {
        addServiceState().setNumOfRecycling(NumOfRecycling);
    }

    public int getServiceStateNumOfRecycling() {
        return addServiceState().getNumOfRecycling();
    }

    public void setServiceStateNumOfKeepalive(int NumOfKeepalive) {
        addServiceState().setNumOfKeepalive(NumOfKeepalive);
    }

    public int getServiceStateNumOfKeepalive() {
        return addServiceState().getNumOfKeepalive();
    }

    public void setServiceStateNumOfTerminating(int NumOfTerminating) {
        addServiceState().setNumOfTerminating(NumOfTerminating);
    }

    public int getServiceStateNumOfTerminating() {
        return addServiceState().getNumOfTerminating();
    }

    public void setServiceStateNumOfWaiting(int NumOfWaiting) {
        addServiceState().setNumOfWaiting(NumOfWaiting);
    }

    public int getServiceStateNumOfWaiting() {
        return addServiceState().getNumOfWaiting();
    }

    public String ___get_XmlElementName() {
        return m__classname;
    }

    /**
     * Enumerates the registered child getters in their registration order, with any getter whose
     * lookup failed left out.
     */
    public Enumeration ___getContentGetMethods() {
        return m_contentGetMethods.elements();
    }
}
