/*
 * Moves namespace qualifiers from standalone namespace rows onto the entities they are linked to,
 * working directly on database tables through the query executer. It first loads namespace ids
 * with their qualifiers, then resolves each namespace-to-entity link row into an entity id and a
 * qualifier. It writes that qualifier onto matching business-entity and procedure-group rows, and
 * finally deletes the namespace rows from the general entities table. The order matters: the
 * qualifier map must exist before links are resolved, and namespace rows are removed only after
 * every entity has been updated.
 */
package com.norsaro.applinx.server.core.dbmanager.synchronize;

import com.norsaro.applinx.server.core.GXApplDbConn;
import com.norsaro.applinx.server.core.dbmanager.GXDBManagerException;
import com.norsaro.applinx.server.core.dbmanager.GXSqlQueryExecuter;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * GXConvertNamespace synchronization task to convert Namespace (entity) to attribute. A namespace entity will be
 * deleted and the entity it was assigned to will hold the namespace as an attribute.
 * 
 * Unique Entity assignation is not checked at this point and entities that had several namespaces assigned will now
 * have the last namespace (in order of insertion) as the namespace attribute.
 */

public class GXConvertNamespace implements GXISynchronizationTask {

    public String execute(GXApplDbConn conn) throws GXDBManagerException {
        String message = "\nFinished converting Namespace to attribute.";
        try {
            Map<String, String> namespaceQualifiers = fetchNamespaceQualifiers(conn);
            // An application with no namespaces still runs the remaining steps; they simply find
            // nothing to update or delete.
            if (namespaceQualifiers.isEmpty()) {
                message = message + " Application does not have any Namespace entities.";
            }
            Map<String, String> namespacedEntities = fetchNamespacedEntities(conn, namespaceQualifiers);
            assignNamespaceToEntity(conn, namespacedEntities);
            deleteNamespaceFromGeneralEntity(conn, namespaceQualifiers.keySet());
            
        } catch (SQLException ex) {
            // Both failure kinds are rethrown as GXDBManagerException with the same prefix,
            // keeping the original as the cause.
            throw new GXDBManagerException("\nError converting Namespace to attribute: " + ex.getMessage(), ex);
        } catch (GXDBManagerException ex) {
            throw new GXDBManagerException("\nError converting Namespace to attribute: " + ex.getMessage(), ex);
        }
        return message;
    }

    private void deleteNamespaceFromGeneralEntity(GXApplDbConn conn, Set<String> guids) throws GXDBManagerException {
        GXSqlQueryExecuter executer = new GXSqlQueryExecuter("GXGeneralEntities");
        for (String guid : guids) {
            // Runs one delete per namespace id; resetAll clears the criterion so the next
            // iteration does not add to the previous one.
            executer.addCriteriaQuoted("GXUniqueId", guid);
            executer.queryDelete(conn);
            executer.resetAll();
        }
    }

    private void assignNamespaceToEntity(GXApplDbConn conn, Map<String, String> namespacedEntities)
            throws GXDBManagerException {
        Set<String> guids = namespacedEntities.keySet();
        GXSqlQueryExecuter businessExecuter = new GXSqlQueryExecuter("GXBusinessEntities");
        GXSqlQueryExecuter pgExecuter = new GXSqlQueryExecuter("GXProcedureGroups");
        // Each entity id is applied to both tables with the same qualifier; both executers are
        // reset after each update so criteria and parameters start empty for the next id.
        for (String guid : guids) {
            businessExecuter.addCriteriaQuoted("GXUniqueId", guid);
            businessExecuter.addParameterQuoted("GXNamespaceQualifier", namespacedEntities.get(guid));
            businessExecuter.queryUpdate(conn);
            businessExecuter.resetAll();

            pgExecuter.addCriteriaQuoted("GXUniqueId", guid);
            pgExecuter.addParameterQuoted("GXNamespaceQualifier", namespacedEntities.get(guid));
            pgExecuter.queryUpdate(conn);
            pgExecuter.resetAll();
        }
    }

    /**
     * Fetches and returns a Map<String, String> with: key->entityGuid value->namespaceQualifier
     * 
     * @param conn
     * @param namespaceQualifiers
     * @return
     * @throws GXDBManagerException
     * @throws SQLException
     */
    private Map<String, String> fetchNamespacedEntities(GXApplDbConn conn, Map<String, String> namespaceQualifiers)
            throws GXDBManagerException, SQLException {
        Map<String, String> namespacedEntities = new HashMap<String, String>();
        GXSqlQueryExecuter executer = new GXSqlQueryExecuter("GXNamespaceToEntity");
        executer.addSelectColumn("GXNamespaceUniqueId");
        executer.addSelectColumn("GXEntityUniqueId");
        ResultSet loadRS = executer.querySelect(conn);
        while (loadRS.next()) {
            // Columns are read by position, matching the order of the addSelectColumn calls.
            String nsGuid = loadRS.getString(1);
            String entityGuid = loadRS.getString(2);
            // The map is keyed by entity id, so a later link for the same entity replaces the
            // earlier qualifier; a link whose namespace id is missing from the qualifier map
            // stores null.
            namespacedEntities.put(entityGuid, namespaceQualifiers.get(nsGuid));
        }
        loadRS.close();
        executer.closeQueryStatement();
        return namespacedEntities;
    }

    /**
     * Fetches and returns a Map<String, String> with: key->namespaceGuid value->namespaceQualifier
     * 
     * @param conn
     * @return
     * @throws GXDBManagerException
     * @throws SQLException
     */
    private Map<String, String> fetchNamespaceQualifiers(GXApplDbConn conn) throws GXDBManagerException, SQLException {
        Map<String, String> namespaceQualifiers = new HashMap<String, String>();
        GXSqlQueryExecuter executer = new GXSqlQueryExecuter("GXNamespaces");
        executer.addSelectColumn("GXUniqueId");
        executer.addSelectColumn("GXQualifier");
        ResultSet loadRS = executer.querySelect(conn);
        while (loadRS.next()) {
            // Column 1 is the namespace id and column 2 its qualifier, following the select order;
            // duplicate ids keep the last qualifier read.
            String guid = loadRS.getString(1);
            String qualifier = loadRS.getString(2);
            namespaceQualifiers.put(guid, qualifier);
        }
        loadRS.close();
        executer.closeQueryStatement();
        return namespaceQualifiers;
    }

}
