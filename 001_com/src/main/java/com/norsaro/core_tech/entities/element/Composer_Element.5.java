package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;
import java.util.Enumeration;
import java.util.Vector;

/**
 * XML-bound element that owns optional child containers for GUI elements, RPCs and procedures,
 * plus optional DBSynchronization and PathRecording children. Each child stays null until a setter
 * or an add method creates it.
 */
public class Composer_Element extends GXXmlbindAbstractElement implements GXICopyable {

    private PathRecording_Element 	m_PathRecording;
    private Procedures_Element 		m_Procedures;

    /**
     * Writing through addGuiElements() creates the container first if needed, so this never fails
     * for lack of a container.
     */
    public void setGuiElementAt(int index, GuiElement_Element GuiElement) {
        addGuiElements().setGuiElementAt(index, GuiElement);
    }

    public void insertGuiElementAt(int index, GuiElement_Element GuiElement) {
        addGuiElements().insertGuiElementAt(index, GuiElement);
    }

    public int addGuiElement(GuiElement_Element GuiElement) {
        return addGuiElements().addGuiElement(GuiElement);
    }

    /**
     * Reports 0 rather than failing when no GuiElements container exists yet.
     */
    public int getGuiElementCount() {
        GuiElements_Element GuiElements = getGuiElements();
        return GuiElements != null ? GuiElements.getGuiElementCount() : 0;
    }

    public GuiElement_Element getGuiElementById(int key) {

        int i = getIndexOfGuiElementById(key);
        if (i>=0)
            return getGuiElementAt(i);
        return null;
    }

    /**
     * Returns the position of the first element whose id matches, counted in enumeration order, so
     * the result can be passed straight to getGuiElementAt or removeGuiElementAt. Returns -1 when
     * nothing matches.
     */
    public int getIndexOfGuiElementById(int key) {

        // Starts at -1 because the index is incremented before each element is checked, so the
        // first element gets index 0.
        int i = -1;

        Enumeration elements = getGuiElement_List();
        while( elements.hasMoreElements()) {

            i++;

            GuiElement_Element GuiElement = (GuiElement_Element)elements.nextElement();
            if( GuiElement.getId()==key)
                return i;

        }

        return -1;
    }

    /**
     * Removes only the first match. Elements with a duplicate id stay in the list, and a missing
     * id does nothing.
     */
    public void removeGuiElementById(int key) {

        int i = getIndexOfGuiElementById(key);
        if (i>=0)
            removeGuiElementAt(i);
    }

    public GuiElement_Element getGuiElementByName(String key) {

        int i = getIndexOfGuiElementByName(key);
        if (i>=0)
            return getGuiElementAt(i);
        return null;
    }

    /**
     * The comparison is case-sensitive. A null key matches nothing, because String.equals(null) is
     * false. Every element scanned before the match must have a non-null name, since getName() is
     * dereferenced.
     */
    public int getIndexOfGuiElementByName(String key) {

        int i = -1;

        Enumeration elements = getGuiElement_List();
        while( elements.hasMoreElements()) {

            i++;

            GuiElement_Element GuiElement = (GuiElement_Element)elements.nextElement();
            if( GuiElement.getName().equals(key))
                return i;

        }

        return -1;
    }

    public void removeGuiElementByName(String key) {

        int i = getIndexOfGuiElementByName(key);
        if (i>=0)
            removeGuiElementAt(i);
    }

    public GuiElement_Element getGuiElementByNameIgnoreCase(String key) {

        int i = getIndexOfGuiElementByNameIgnoreCase(key);
        if (i>=0)
            return getGuiElementAt(i);
        return null;
    }

    /**
     * Same scan as getIndexOfGuiElementByName, but compared with equalsIgnoreCase. "Main" and
     * "MAIN" therefore resolve to the same, first-listed element.
     */
    public int getIndexOfGuiElementByNameIgnoreCase(String key) {

        int i = -1;

        Enumeration elements = getGuiElement_List();
        while( elements.hasMoreElements()) {

            i++;

            GuiElement_Element GuiElement = (GuiElement_Element)elements.nextElement();
            if( GuiElement.getName().equalsIgnoreCase(key))
                return i;

        }

        return -1;
    }

    public void removeGuiElementByNameIgnoreCase(String key) {

        int i = getIndexOfGuiElementByNameIgnoreCase(key);
        if (i>=0)
            removeGuiElementAt(i);
    }

    public GuiElement_Element getGuiElementByGuid(String key) {

        int i = getIndexOfGuiElementByGuid(key);
        if (i>=0)
            return getGuiElementAt(i);
        return null;
    }

    /**
     * Case-sensitive GUID match, returning the first hit. Each scanned element must have a
     * non-null GUID.
     */
    public int getIndexOfGuiElementByGuid(String key) {

        int i = -1;

        Enumeration elements = getGuiElement_List();
        while( elements.hasMoreElements()) {

            i++;

            GuiElement_Element GuiElement = (GuiElement_Element)elements.nextElement();
            if( GuiElement.getGuid().equals(key))
                return i;

        }

        return -1;
    }

    public void removeGuiElementByGuid(String key) {

        int i = getIndexOfGuiElementByGuid(key);
        if (i>=0)
            removeGuiElementAt(i);
    }

    public GuiElement_Element getGuiElementByGuidIgnoreCase(String key) {

        int i = getIndexOfGuiElementByGuidIgnoreCase(key);
        if (i>=0)
            return getGuiElementAt(i);
        return null;
    }

    /**
     * GUID match that ignores case. Use this when GUIDs may arrive in different letter cases.
     */
    public int getIndexOfGuiElementByGuidIgnoreCase(String key) {

        int i = -1;

        Enumeration elements = getGuiElement_List();
        while( elements.hasMoreElements()) {

            i++;

            GuiElement_Element GuiElement = (GuiElement_Element)elements.nextElement();
            if( GuiElement.getGuid().equalsIgnoreCase(key))
                return i;

        }

        return -1;
    }

    public void removeGuiElementByGuidIgnoreCase(String key) {

        int i = getIndexOfGuiElementByGuidIgnoreCase(key);
        if (i>=0)
            removeGuiElementAt(i);
    }

    private DBSynchronization_Element 	m_DBSynchronization;

    public void setDBSynchronization(DBSynchronization_Element DBSynchronization) {
        m_DBSynchronization = DBSynchronization;
    }

    public DBSynchronization_Element getDBSynchronization() {
        return m_DBSynchronization;
    }

    /**
     * Creates the DBSynchronization child on first use and returns the same instance after that,
     * so callers always get a non-null element.
     */
    public DBSynchronization_Element addDBSynchronization() {

        if (getDBSynchronization()==null)
            setDBSynchronization(new DBSynchronization_Element());

        return m_DBSynchronization;
    }

    public void setDBSynchronizationSynchronized(boolean Synchronized) {
        addDBSynchronization().setSynchronized(Synchronized);
    }

    /**
     * Reading goes through addDBSynchronization(), so a read alone creates the child element when
     * it is absent.
     */
    public boolean getDBSynchronizationSynchronized() {
        return addDBSynchronization().getSynchronized();
    }

    public void setDBSynchronizationReport(String Report) {
        addDBSynchronization().setReport(Report);
    }

    public String getDBSynchronizationReport() {
        return addDBSynchronization().getReport();
    }

    public void setDBSynchronizationLatestVersion(boolean LatestVersion) {
        addDBSynchronization().setLatestVersion(LatestVersion);
    }

    public boolean getDBSynchronizationLatestVersion() {
        return addDBSynchronization().getLatestVersion();
    }

    /**
     * The RPC accessors below follow the same rules as the GUI element ones: reads tolerate a
     * missing container, and writes create it.
     */
    private RPCs_Element 				m_RPCs;

    public void setRPCs(RPCs_Element RPCs) {
        m_RPCs = RPCs;
    }

    public RPCs_Element getRPCs() {
        return m_RPCs;
    }

    public RPCs_Element addRPCs() {

        if (getRPCs()==null)
            setRPCs(new RPCs_Element());

        return m_RPCs;
    }

    /**
     * With no RPCs container this returns an empty enumeration, so callers can iterate without a
     * null check.
     */
    public Enumeration getRPC_List() {

        RPCs_Element RPCs = getRPCs();
        return RPCs!=null?RPCs.getRPC_List():(new Vector()).elements();
    }

    /**
     * Returns null when no container exists. Otherwise the index is passed through unchecked to
     * RPCs_Element.
     */
    public RPC_Element getRPCAt(int index) {

        RPCs_Element RPCs = getRPCs();
        return RPCs!=null?RPCs.getRPCAt(index):null;
    }

    /**
     * Does nothing when no container exists, instead of creating an empty one.
     */
    public void removeRPCAt(int index) {

        RPCs_Element RPCs = getRPCs();
        if (RPCs!=null)
            RPCs.removeRPCAt(index);
    }

    /**
     * Leaves the container itself in place, now empty, rather than setting m_RPCs to null.
     */
    public void removeAllRPC() {

        RPCs_Element RPCs = getRPCs();
        if (RPCs!=null)
            RPCs.removeAllRPC();
    }

    /**
     * set, insert and add all go through addRPCs(), so the first write creates the container.
     */
    public void setRPCAt(int index, RPC_Element RPC) {
        addRPCs().setRPCAt(index, RPC);
    }

    public void insertRPCAt(int index, RPC_Element RPC) {
        addRPCs().insertRPCAt(index, RPC);
    }

    /**
     * Returns whatever index RPCs_Element.addRPC reports for the new entry.
     */
    public int addRPC(RPC_Element RPC) {
        return addRPCs().addRPC(RPC);
    }

    public int getRPCCount() {
        RPCs_Element RPCs = getRPCs();
        return RPCs != null ? RPCs.getRPCCount() : 0;
    }

    public RPC_Element getRPCById(int key) {

        int i = getIndexOfRPCById(key);
        if (i>=0)
            return getRPCAt(i);
        return null;
    }

    /**
     * Returns the index of the first RPC with this id, in enumeration order, or -1. That includes
     * the case of no container, because the list is then empty.
     */
    public int getIndexOfRPCById(int key) {

        int i = -1;

        Enumeration elements = getRPC_List();
        while( elements.hasMoreElements()) {

            i++;

            RPC_Element RPC = (RPC_Element)elements.nextElement();
            if( RPC.getId()==key)
                return i;

        }

        return -1;
    }

    /**
     * Removes only the first matching RPC. Later duplicates stay.
     */
    public void removeRPCById(int key) {

        int i = getIndexOfRPCById(key);
        if (i>=0)
            removeRPCAt(i);
    }

    public RPC_Element getRPCByName(String key) {

        int i = getIndexOfRPCByName(key);
        if (i>=0)
            return getRPCAt(i);
        return null;
    }

    /**
     * Case-sensitive, and a null key never matches. Each RPC scanned must have a non-null name.
     */
    public int getIndexOfRPCByName(String key) {

        int i = -1;

        Enumeration elements = getRPC_List();
        while( elements.hasMoreElements()) {

            i++;

            RPC_Element RPC = (RPC_Element)elements.nextElement();
            if( RPC.getName().equals(key))
                return i;

        }

        return -1;
    }

    public void removeRPCByName(String key) {

        int i = getIndexOfRPCByName(key);
        if (i>=0)
            removeRPCAt(i);
    }

    public RPC_Element getRPCByNameIgnoreCase(String key) {

        int i = getIndexOfRPCByNameIgnoreCase(key);
        if (i>=0)
            return getRPCAt(i);
        return null;
    }

    /**
     * Case-insensitive variant. On duplicates it picks the earliest RPC in the list.
     */
    public int getIndexOfRPCByNameIgnoreCase(String key) {

        int i = -1;

        Enumeration elements = getRPC_List();
        while( elements.hasMoreElements()) {

            i++;

            RPC_Element RPC = (RPC_Element)elements.nextElement();
            if( RPC.getName().equalsIgnoreCase(key))
                return i;

        }

        return -1;
    }

    public void removeRPCByNameIgnoreCase(String key) {

        int i = getIndexOfRPCByNameIgnoreCase(key);
        if (i>=0)
            removeRPCAt(i);
    }

    public RPC_Element getRPCByGuid(String key) {

        int i = getIndexOfRPCByGuid(key);
        if (i>=0)
            return getRPCAt(i);
        return null;
    }

    /**
     * Case-sensitive GUID lookup. Each RPC scanned must have a non-null GUID.
     */
    public int getIndexOfRPCByGuid(String key) {

        int i = -1;

        Enumeration elements = getRPC_List();
        while( elements.hasMoreElements()) {

            i++;

            RPC_Element RPC = (RPC_Element)elements.nextElement();
            if( RPC.getGuid().equals(key))
                return i;

        }

        return -1;
    }

    public void removeRPCByGuid(String key) {

        int i = getIndexOfRPCByGuid(key);
        if (i>=0)
            removeRPCAt(i);
    }

    public RPC_Element getRPCByGuidIgnoreCase(String key) {

        int i = getIndexOfRPCByGuidIgnoreCase(key);
        if (i>=0)
            return getRPCAt(i);
        return null;
    }

    /**
     * GUID lookup that ignores letter case.
     */
    public int getIndexOfRPCByGuidIgnoreCase(String key) {

        int i = -1;

        Enumeration elements = getRPC_List();
        while( elements.hasMoreElements()) {

            i++;

            RPC_Element RPC = (RPC_Element)elements.nextElement();
            if( RPC.getGuid().equalsIgnoreCase(key))
                return i;

        }

        return -1;
    }

    public void removeRPCByGuidIgnoreCase(String key) {

        int i = getIndexOfRPCByGuidIgnoreCase(key);
        if (i>=0)
            removeRPCAt(i);
    }

    public void setPathRecording(PathRecording_Element PathRecording) {
        m_PathRecording = PathRecording;
    }

    public PathRecording_Element getPathRecording() {
        return m_PathRecording;
    }

    /**
     * Lazily creates the PathRecording child, after which every PathRecording* accessor works on
     * that same instance.
     */
    public PathRecording_Element addPathRecording() {

        if (getPathRecording()==null)
            setPathRecording(new PathRecording_Element());

        return m_PathRecording;
    }

    public void setPathRecordingName(String Name) {
        addPathRecording().setName(Name);
    }

    /**
     * Like every PathRecording getter here, this creates the child element when it is absent. A
     * read can therefore add a PathRecording that was not there before.
     */
    public String getPathRecordingName() {
        return addPathRecording().getName();
    }

    public void setPathRecordingPathType(int PathType) {
        addPathRecording().setPathType(PathType);
    }

    public int getPathRecordingPathType() {
        return addPathRecording().getPathType();
    }

    public void setPathRecordingOverrideSteps(boolean OverrideSteps) {
        addPathRecording().setOverrideSteps(OverrideSteps);
    }

    public boolean getPathRecordingOverrideSteps() {
        return addPathRecording().getOverrideSteps();
    }

    public void setPathRecordingIgnoreUnidentifiedScreens(boolean IgnoreUnidentifiedScreens) {
        addPathRecording().setIgnoreUnidentifiedScreens(IgnoreUnidentifiedScreens);
    }

    public boolean getPathRecordingIgnoreUnidentifiedScreens() {
        return addPathRecording().getIgnoreUnidentifiedScreens();
    }

    /**
     * The value is passed through unchanged. No unit or range is checked here.
     */
    public void setPathRecordingDefaultWaitTimeout(long DefaultWaitTimeout) {
        addPathRecording().setDefaultWaitTimeout(DefaultWaitTimeout);
    }

    public long getPathRecordingDefaultWaitTimeout() {
        return addPathRecording().getDefaultWaitTimeout();
    }

    public void setPathRecordingDefaultWaitFlicker(long DefaultWaitFlicker) {
        addPathRecording().setDefaultWaitFlicker(DefaultWaitFlicker);
    }

    public long getPathRecordingDefaultWaitFlicker() {
        return addPathRecording().getDefaultWaitFlicker();
    }

    public void setPathRecordingIsWaitForExpected(boolean IsWaitForExpected) {
        addPathRecording().setIsWaitForExpected(IsWaitForExpected);
    }

    public boolean getPathRecordingIsWaitForExpected() {
        return addPathRecording().getIsWaitForExpected();
    }

    public void setPathRecordingIsNewPath(boolean IsNewPath) {
        addPathRecording().setIsNewPath(IsNewPath);
    }

    public boolean getPathRecordingIsNewPath() {
        return addPathRecording().getIsNewPath();
    }

    public void setPathRecordingIsCollectScreens(boolean IsCollectScreens) {
        addPathRecording().setIsCollectScreens(IsCollectScreens);
    }

    public boolean getPathRecordingIsCollectScreens() {
        return addPathRecording().getIsCollectScreens();
    }

    public void setPathRecordingFolderId(int FolderId) {
        addPathRecording().setFolderId(FolderId);
    }

    public int getPathRecordingFolderId() {
        return addPathRecording().getFolderId();
    }

    public void setProcedures(Procedures_Element Procedures) {
        m_Procedures = Procedures;
    }

    public Procedures_Element getProcedures() {
        return m_Procedures;
    }

    /**
     * Lazily creates the Procedures container and returns the existing one on later calls.
     */
    public Procedures_Element addProcedures() {

        if (getProcedures()==null)
            setProcedures(new Procedures_Element());

        return m_Procedures;
    }

    /**
     * Returns an empty enumeration when no Procedures container exists.
     */
    public Enumeration getProcedure_List() {

        Procedures_Element Procedures = getProcedures();
        return Procedures!=null?Procedures.getProcedure_List():(new Vector()).elements();
    }

    /**
     * Returns null when no container exists. Otherwise the index goes unchecked to
     * Procedures_Element.
     */
    public Procedure_Element getProcedureAt(int index) {

        Procedures_Element Procedures = getProcedures();
        return Procedures!=null?Procedures.getProcedureAt(index):null;
    }

    /**
     * Does nothing without a container.
     */
    public void removeProcedureAt(int index) {

        Procedures_Element Procedures = getProcedures();
        if (Procedures!=null)
            Procedures.removeProcedureAt(index);
    }

    /**
     * Empties the container but keeps it, so getProcedures() stays non-null afterwards.
     */
    public void removeAllProcedure() {

        Procedures_Element Procedures = getProcedures();
        if (Procedures!=null)
            Procedures.removeAllProcedure();
    }

    /**
     * All writes create the container on demand.
     */
    public void setProcedureAt(int index, Procedure_Element Procedure) {
        addProcedures().setProcedureAt(index, Procedure);
    }

    public void insertProcedureAt(int index, Procedure_Element Procedure) {
        addProcedures().insertProcedureAt(index, Procedure);
    }

    public int addProcedure(Procedure_Element Procedure) {
        return addProcedures().addProcedure(Procedure);
    }

    public int getProcedureCount() {
        Procedures_Element Procedures = getProcedures();
        return Procedures != null ? Procedures.getProcedureCount() : 0;
    }

    public Procedure_Element getProcedureById(int key) {

        int i = getIndexOfProcedureById(key);
        if (i>=0)
            return getProcedureAt(i);
        return null;
    }

    /**
     * First procedure with a matching id wins. The result is -1 when none matches or no container
     * exists.
     */
    public int getIndexOfProcedureById(int key) {

        int i = -1;

        Enumeration elements = getProcedure_List();
        while( elements.hasMoreElements()) {

            i++;

            Procedure_Element Procedure = (Procedure_Element)elements.nextElement();
            if( Procedure.getId()==key)
                return i;

        }

        return -1;
    }

    /**
     * Only the first procedure with this id is removed.
     */
    public void removeProcedureById(int key) {

        int i = getIndexOfProcedureById(key);
        if (i>=0)
            removeProcedureAt(i);
    }

    public Procedure_Element getProcedureByName(String key) {

        int i = getIndexOfProcedureByName(key);
        if (i>=0)
            return getProcedureAt(i);
        return null;
    }

    /**
     * Case-sensitive name match. Each procedure scanned must have a non-null name.
     */
    public int getIndexOfProcedureByName(String key) {

        int i = -1;

        Enumeration elements = getProcedure_List();
        while( elements.hasMoreElements()) {

            i++;

            Procedure_Element Procedure = (Procedure_Element)elements.nextElement();
            if( Procedure.getName().equals(key))
                return i;

        }

        return -1;
    }

    public void removeProcedureByName(String key) {

        int i = getIndexOfProcedureByName(key);
        if (i>=0)
            removeProcedureAt(i);
    }

    public Procedure_Element getProcedureByNameIgnoreCase(String key) {

        int i = getIndexOfProcedureByNameIgnoreCase(key);
        if (i>=0)
            return getProcedureAt(i);
        return null;
    }

    /**
     * Name match that ignores case, taking the earliest procedure on duplicates.
     */
    public int getIndexOfProcedureByNameIgnoreCase(String key) {

        int i = -1;

        Enumeration elements = getProcedure_List();
        while( elements.hasMoreElements()) {

            i++;

            Procedure_Element Procedure = (Procedure_Element)elements.nextElement();
            if( Procedure.getName().equalsIgnoreCase(key))
                return i;

        }

        return -1;
    }

    public void removeProcedureByNameIgnoreCase(String key) {

        int i = getIndexOfProcedureByNameIgnoreCase(key);
        if (i>=0)
            removeProcedureAt(i);
    }

    public Procedure_Element getProcedureByGuid(String key) {

        int i = getIndexOfProcedureByGuid(key);
        if (i>=0)
            return getProcedureAt(i);
        return null;
    }

    /**
     * Case-sensitive GUID match. Each procedure scanned must have a non-null GUID.
     */
    public int getIndexOfProcedureByGuid(String key) {

        int i = -1;

        Enumeration elements = getProcedure_List();
        while( elements.hasMoreElements()) {

            i++;

            Procedure_Element Procedure = (Procedure_Element)elements.nextElement();
            if( Procedure.getGuid().equals(key))
                return i;

        }

        return -1;
    }

    public void removeProcedureByGuid(String key) {

        int i = getIndexOfProcedureByGuid(key);
        if (i>=0)
            removeProcedureAt(i);
    }

    public Procedure_Element getProcedureByGuidIgnoreCase(String key) {

        int i = getIndexOfProcedureByGuidIgnoreCase(key);
        if (i>=0)
            return getProcedureAt(i);
        return null;
    }

    /**
     * GUID match that ignores case.
     */
    public int getIndexOfProcedureByGuidIgnoreCase(String key) {

        int i = -1;

        Enumeration elements = getProcedure_List();
        while( elements.hasMoreElements()) {

            i++;

            Procedure_Element Procedure = (Procedure_Element)elements.nextElement();
            if( Procedure.getGuid().equalsIgnoreCase(key))
                return i;

        }

        return -1;
    }

    public void removeProcedureByGuidIgnoreCase(String key) {

        int i = getIndexOfProcedureByGuidIgnoreCase(key);
        if (i>=0)
            removeProcedureAt(i);
    }

    public Procedure_Element getProcedureByInvokedObjectId(int key) {

        int i = getIndexOfProcedureByInvokedObjectId(key);
        if (i>=0)
            return getProcedureAt(i);
        return null;
    }

    /**
     * Matches on the id of the invoked object, not the procedure's own id. Several procedures may
     * share it, and only the first index is returned.
     */
    public int getIndexOfProcedureByInvokedObjectId(int key) {

        int i = -1;

        Enumeration elements = getProcedure_List();
        while( elements.hasMoreElements()) {

            i++;

            Procedure_Element Procedure = (Procedure_Element)elements.nextElement();
            if( Procedure.getInvokedObjectId()==key)
                return i;

        }

        return -1;
    }

    /**
     * Removes just the first procedure that invokes this object id. Others that invoke it remain.
     */
    public void removeProcedureByInvokedObjectId(int key) {

        int i = getIndexOfProcedureByInvokedObjectId(key);
        if (i>=0)
            removeProcedureAt(i);
    }

    public Procedure_Element getProcedureByInvokedObjectName(String key) {

        int i = getIndexOfProcedureByInvokedObjectName(key);
        if (i>=0)
            return getProcedureAt(i);
        return null;
    }

    /**
     * Case-sensitive match on the invoked object's name. Each procedure scanned must return a
     * non-null invoked object name.
     */
    public int getIndexOfProcedureByInvokedObjectName(String key) {

        int i = -1;

        Enumeration elements = getProcedure_List();
        while( elements.hasMoreElements()) {

            i++;

            Procedure_Element Procedure = (Procedure_Element)elements.nextElement();
            if( Procedure.getInvokedObjectName().equals(key))
                return i;

        }

        return -1;
    }

    public void removeProcedureByInvokedObjectName(String key) {

        int i = getIndexOfProcedureByInvokedObjectName(key);
        if (i>=0)
            removeProcedureAt(i);
    }

    public Procedure_Element getProcedureByInvokedObjectNameIgnoreCase(String key) {

        int i = getIndexOfProcedureByInvokedObjectNameIgnoreCase(key);
        if (i>=0)
            return getProcedureAt(i);
        return null;
    }

    /**
     * Case-insensitive match on the invoked object's name.
     */
    public int getIndexOfProcedureByInvokedObjectNameIgnoreCase(String key) {

        int i = -1;

        Enumeration elements = getProcedure_List();
        while( elements.hasMoreElements()) {

            i++;

            Procedure_Element Procedure = (Procedure_Element)elements.nextElement();
            if( Procedure.getInvokedObjectName().equalsIgnoreCase(key))
                return i;

        }

        return -1;
    }

    /**
     * Removes only the first procedure whose invoked object name matches, ignoring case.
     */
    public void removeProcedureByInvokedObjectNameIgnoreCase(String key) {

        int i = getIndexOfProcedureByInvokedObjectNameIgnoreCase(key);
        if (i>=0)
            removeProcedureAt(i);
    }
}
