/*
 * Turns old external web service procedures, stored as rows in the procedures table, into separate
 * external web service entities. The execute method selects every procedure row whose type column
 * equals 5 and creates at most one service per distinct service name, placing it under the parent
 * of the procedure that created it. Each procedure row is then pointed at its service's GUID and
 * has its visibility column set to 1. The collected services are inserted through the entity
 * manager only after all rows are processed, and the name-to-GUID map is cleared afterwards.
 */
package com.norsaro.applinx.server.core.dbmanager.synchronize;

import com.norsaro.applinx.common.designtime.entity.GXExternalWebServiceEntityWrapper;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXExternalWebServiceEntity;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXPortType;
import com.norsaro.applinx.server.core.GXApplDbConn;
import com.norsaro.applinx.server.core.dbmanager.GXDBManagerException;
import com.norsaro.applinx.server.core.dbmanager.GXIEntityDBManager;
import com.norsaro.applinx.server.core.dbmanager.GXSqlQueryExecuter;
import com.norsaro.core_tech.entities.element.Core_Element;
import com.norsaro.util.GXGuidGen;
import com.norsaro.util.GXLog;

import java.net.URI;
import java.net.URISyntaxException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ApplinX database holds old External WS Procedures. This task will read those procedures and create a new
 * External Web Service entity for each service name. The external web service reference of each GXProcedure is
 * updated and the procedure visibility is set to "visible".
 */

public class GXConvertOldExternalProcedures implements GXISynchronizationTask {

    private static final String ERROR_MESSAGE = "\nError converting External WS Procedures to External Web Service entities: ";
    /**
     * Maps a service name to the GUID of the service created for it during the current run,
     * letting procedures that share a name reuse one service.
     */
    private final Map<String, String> m_existingServices;
    private final GXIEntityDBManager m_dbManager;
    
    public GXConvertOldExternalProcedures(String applGuid) {
        m_existingServices = new HashMap<>();
        // This manager, built from the application GUID, performs the final insert of each new
        // service.
        m_dbManager = new GXDegenerativeExternalWebServiceDBManager(applGuid);
    }

    public String execute(GXApplDbConn conn) throws GXDBManagerException {
        String message = "\nFinished converting old External WS Procedures to External Web Services entities.";
        // Selection happens outside the try, so a failure here propagates without the error prefix
        // or the cleanup below.
        ResultSet loadRS = selectExternalWSProcedures(conn);
        try {
            List<GXExternalWebServiceEntityWrapper> services = createWebServices(conn, loadRS);
            // Services are inserted only after every procedure row has been read and updated, so a
            // failure during creation inserts none of them.
            insertServices(conn, services);
        } catch (SQLException ex) {
            throw new GXDBManagerException(ERROR_MESSAGE + ex.getMessage(), ex);
        } catch (GXDBManagerException ex) {
            throw new GXDBManagerException(ERROR_MESSAGE + ex.getMessage(), ex);
        } catch (URISyntaxException ex) {
            throw new GXDBManagerException(ERROR_MESSAGE + ex.getMessage(), ex);
        } finally {
            try {
                Statement loadStatement = loadRS.getStatement();
                loadRS.close();
                loadStatement.close();
            } catch (SQLException ex) {
                GXLog.exception(this, ex);
            }
            // Clearing the map lets the same instance run again without reusing GUIDs from an
            // earlier run.
            m_existingServices.clear();
        }
        return message;
    }

    private void insertServices(GXApplDbConn conn, List<GXExternalWebServiceEntityWrapper> services)
            throws GXDBManagerException {
        for (GXExternalWebServiceEntityWrapper wrapper : services) {
            m_dbManager.insert(conn, wrapper, false);
        }
    }

    private ResultSet selectExternalWSProcedures(GXApplDbConn conn) throws GXDBManagerException {
        GXSqlQueryExecuter executer = new GXSqlQueryExecuter("GXProcedures");
        executer.addSelectColumn("GXUniqueId");
        executer.addSelectColumn("GXExternalWsUrl");
        executer.addSelectColumn("GXNamespace");
        executer.addSelectColumn("GXExternalPortName");
        executer.addSelectColumn("GXExternalServiceName");
        executer.addSelectColumn("GXExternalWsdlUrl");
        executer.addSelectColumn("GXExternalWsIsFormQualified");
        executer.addSelectColumn("GXExternalBindingMethod");
        executer.addCriteria("GXProcedureType", 5);
        return executer.querySelect(conn);
    }

    /**
     * The parent id is used as an internal reference from the new service to the parent group of the original
     * procedure.
     * 
     * @param conn
     * @param procedureGuid
     * @return
     * @throws GXDBManagerException
     */
    private ResultSet selectExternalWSProcedureParentInfo(GXApplDbConn conn, String procedureGuid)
            throws GXDBManagerException {
        GXSqlQueryExecuter executer = new GXSqlQueryExecuter("GXGeneralEntities");
        executer.addCriteriaQuoted("GXUniqueId", procedureGuid);
        executer.addSelectColumn("GXParentId");
        executer.addSelectColumn("GXParentGuid");
        return executer.querySelect(conn);
    }

    private List<GXExternalWebServiceEntityWrapper> createWebServices(GXApplDbConn conn, ResultSet loadRS)
            throws SQLException, URISyntaxException, GXDBManagerException {
        List<GXExternalWebServiceEntityWrapper> newWebServices = new ArrayList<>();
        // Columns are read by position in the select order; nextColumn is reset to 1 at the end of
        // each row.
        int nextColumn = 1;
        while (loadRS.next()) {
            String guid = loadRS.getString(nextColumn++);
            String endpoint = loadRS.getString(nextColumn++);
            String namespace = loadRS.getString(nextColumn++);
            String portName = loadRS.getString(nextColumn++);
            String serviceName = loadRS.getString(nextColumn++);
            String wsdlUrl = loadRS.getString(nextColumn++);
            boolean elementFormQualified = loadRS.getBoolean(nextColumn++);
            int bindingType = loadRS.getInt(nextColumn++);
            
            // Only the first row with a given service name creates a service; for example, two
            // procedures that both name service Orders get one new service GUID G, and both are
            // updated to reference G.
            if (!m_existingServices.containsKey(serviceName)) {
                int columnIndex = 1;
                ResultSet result = selectExternalWSProcedureParentInfo(conn, guid);
                try {
                // If the procedure has no general-entity row, no service is created or recorded
                // for this name, so the lookup below returns null and a later row with the same
                // name tries again.
                if (result.next()) {
                    int parentId = result.getInt(columnIndex++);
                    String parentGuid = result.getString(columnIndex++);
                    
                    GXExternalWebServiceEntityWrapper wrapper = createNewService(newWebServices, endpoint, namespace, portName, bindingType, serviceName, wsdlUrl,
                            elementFormQualified, parentGuid, parentId);
                    newWebServices.add(wrapper);
                }
                } finally {
                    // The parent-info result set and its statement are closed even when service
                    // creation throws.
                    Statement parentStatement = result.getStatement();
                    result.close();
                    parentStatement.close();
                }
            }
            insertParentGuid(conn, m_existingServices.get(serviceName), guid);
            // These updates run for every selected row, whether or not it created the service.
            updateProcedureVisibility(conn, guid);
            nextColumn = 1;         
        }
        return newWebServices;
    }

    private GXExternalWebServiceEntityWrapper createNewService(List<GXExternalWebServiceEntityWrapper> newWebServices,
            String endpoint, String namespace, String portName, int bindingType, String serviceName, String wsdlUrl,
            boolean elementFormQualified, String parentGuid, int parentId) throws URISyntaxException {
        GXExternalWebServiceEntity webService = new GXExternalWebServiceEntity();
        // Spaces in the WSDL URL are encoded as %20 before its URI is built, but the endpoint is
        // used as is, so any character that URI rejects there throws URISyntaxException, which
        // execute wraps.
        webService.init(serviceName, portName, GXPortType.getPortType(bindingType), new URI(endpoint), new URI(
                wsdlUrl.replace(" ", "%20")), namespace, elementFormQualified);
        GXExternalWebServiceEntityWrapper wrapper = new GXExternalWebServiceEntityWrapper(webService);
        wrapper.setName(serviceName);
        wrapper.setCreatingUser("ApplinX Synchronization Manager");
        wrapper.setDescription("External Web Service entity imported from " + wsdlUrl);
        // A freshly generated GUID is assigned and recorded under the service name before
        // returning, so the insertParentGuid call for the same row already finds it.
        wrapper.setGuid(new GXGuidGen().toString());
        wrapper.setType(Core_Element.ATT_Type_EXTERNAL_WEB_SERVICE);
        // The parent index and GUID come from the original procedure's general-entity row, placing
        // the service under the same parent group.
        wrapper.setParentIndex(parentId);
        wrapper.setParentGuid(parentGuid);
        m_existingServices.put(serviceName, wrapper.getGuid());
        return wrapper;
    }

    private void insertParentGuid(GXApplDbConn conn, String webServiceGuid, String procedureGuid)
            throws GXDBManagerException {
        GXSqlQueryExecuter executer = new GXSqlQueryExecuter("GXProcedures");
        executer.addCriteriaQuoted("GXUniqueId", procedureGuid);
        // Sets the procedure's GXExternalWebServiceGUID column to the given service GUID on the
        // row matching its id.
        executer.addParameterQuoted("GXExternalWebServiceGUID", webServiceGuid);
        executer.queryUpdate(conn);
    }

    private void updateProcedureVisibility(GXApplDbConn conn, String guid) throws GXDBManagerException {
        GXSqlQueryExecuter executer = new GXSqlQueryExecuter("GXGeneralEntities");
        executer.addCriteriaQuoted("GXUniqueId", guid);
        // Sets GXVisibility to 1 on the procedure's general-entity row.
        executer.addParameter("GXVisibility", 1);
        executer.queryUpdate(conn);
    }
}
