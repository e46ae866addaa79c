/*
 * Stores and reloads the parameters of RPC elements using a parameter table, GXRPCParameters, and
 * a link table, GXRPCToParameters. insertParameters renumbers the parameters in place to
 * sequential ids and rewrites every reference between them, then inserts each parameter as a data
 * row plus a link row. loadParameters joins the two tables, finds each row's RPC in the shared
 * tables and rebuilds Parameter_Element objects by reading columns in a fixed order. Subclasses
 * fill the link-table columns through protected hooks, which do nothing here, and their column
 * order must match the positional reads.
 */
package com.norsaro.applinx.server.core.dbmanager;

import com.norsaro.applinx.server.core.GXApplDbConn;
import com.norsaro.core_tech.GXElementHandler;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.Parameter_Element;
import com.norsaro.core_tech.entities.element.Parameters_Element;
import com.norsaro.core_tech.entities.element.RPC_Element;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXNumericHashtable;

import java.sql.ResultSet;

public abstract class GXAbstractParametersDBManager extends GXGeneralEntityDBManager
{

	public GXAbstractParametersDBManager(String applGuid, GXTables tables){
		super(applGuid, tables);
	}
	
	private int getDBId(GXNumericHashtable idConversionTable, int virtualId){
		// A virtual id missing from the table makes get return null, and unboxing it throws; the
		// parent lookup catches this, while the other callers let it propagate.
		return ((Integer)idConversionTable.get(virtualId)).intValue();
	}

	public void insertParameters(GXApplDbConn conn, GXIMainLogicElement mainElement)
	throws GXDBManagerException
	{
		int currentParameterId = 1;

		Parameters_Element parameters = null;
		// Only an RPC_Element carries parameters; for any other element, parameters stays null and
		// the method returns without writing anything.
		if (mainElement instanceof RPC_Element)
			parameters = ((RPC_Element)mainElement).getParameters();

		GXNumericHashtable idConversionTable = new GXNumericHashtable();
		// Mapping 0 to 0 keeps a parent index of 0 as 0 in the second pass instead of sending it
		// to the fallback.
		idConversionTable.put( 0, new Integer(0) );

		if ( parameters == null )
			return;

		int parameterCount = parameters.getParameterCount();
		// First pass: the parameters are renumbered 1..n in list order on the element itself, and
		// each old id is remembered; for example, virtual ids 7 and 9 become 1 and 2.
		for( int i = 0; i < parameterCount; i++ ) {
			Parameter_Element parameter = parameters.getParameterAt(i);
			int virtualId = parameter.getId();
			parameter.setId(currentParameterId++);
			idConversionTable.put( virtualId, new Integer(parameter.getId()) );
		}

		// A second pass is needed because a parameter may refer to one later in the list, so every
		// mapping must exist first. Continuing the example, a parent index of 7 becomes 1.
		for( int i = 0; i < parameterCount; i++ ) {
			Parameter_Element parameter = parameters.getParameterAt(i);
			
		    /* If the parent structure index cannot be converted,
		     * zero is assigned to it instead.
		     */
			try{
				int virtualParentStructureId = getDBId( idConversionTable, parameter.getParentStructureIndex() );
				parameter.setParentStructureIndex( virtualParentStructureId );
			}catch (Exception e){
				parameter.setParentStructureIndex(0);
			}

			// Length, output size and count-by are property strings that may name another
			// parameter. When the conversion yields a positive id, that id is remapped and written
			// back as a string; otherwise the value is kept. An id missing from the table throws
			// out of this method, because only the parent lookup catches.
			int lengthParameterId = GXElementHandler.convertPropertyStringToRPCParameterId(parameter.getLength());
			if (lengthParameterId > 0) {
				lengthParameterId = getDBId( idConversionTable, lengthParameterId );
				parameter.setLength( GXElementHandler.convertRPCParameterIdToPropertyString(lengthParameterId));
			}
			int outputSizeParameterId = GXElementHandler.convertPropertyStringToRPCParameterId(parameter.getOutputSize());
			if (outputSizeParameterId > 0) {
				outputSizeParameterId = getDBId( idConversionTable, outputSizeParameterId );
				parameter.setOutputSize(GXElementHandler.convertRPCParameterIdToPropertyString(outputSizeParameterId));
			}
			int countByParameterId = GXElementHandler.convertPropertyStringToRPCParameterId(parameter.getCountBy());
			if (countByParameterId > 0) {
				countByParameterId = getDBId( idConversionTable, countByParameterId );
				parameter.setCountBy(GXElementHandler.convertRPCParameterIdToPropertyString(countByParameterId));
			}
			
			// Each parameter is inserted right after its references are rewritten, so a failed
			// insert stops the remaining parameters from being written.
			insertParameter(conn, parameter, mainElement);
		}
	}

	private void insertParameter(GXApplDbConn conn, Parameter_Element parameter, GXIMainLogicElement element)
	throws GXDBManagerException {

		GXSqlQueryExecuter insertQuery = null;
		try {
			// Inserts the data row first, then the link row, whose columns come from
			// setRPCParameterElementToSqlQuery.
			insertQuery = new GXSqlQueryExecuter("GXRPCParameters");

			setParameterElementToSqlQuery(parameter, insertQuery);

			int insertResult = insertQuery.queryInsert(conn);
			// Zero or negative affected rows count as a failure.
			if( insertResult <= 0)
				throw new GXDBManagerException("SQL error: " + insertQuery.toString(), null);

			insertQuery = new GXSqlQueryExecuter("GXRPCToParameters");
			setRPCParameterElementToSqlQuery(parameter, element.getGuid(), insertQuery);
			
			insertResult = insertQuery.queryInsert(conn);
			if( insertResult <= 0)
				throw new GXDBManagerException("SQL error: " + insertQuery.toString(), null);
		}
		catch (GXDBManagerException e) {

			GXLog.error(this, "Error occurred while inserting parameter '" + parameter.getName() +
					"' to program '" + element.getName() + "'");

			// insertQuery points at whichever executer ran last, so the logged query is the one
			// that failed; the exception is rethrown after logging.
			GXLog.error(this, "Sql query was: " + insertQuery.getLastQueryString());
			throw e;
		}
	}
	/**
	 * delete all parameter of specified entity
	 */
	public void deleteAllParameters(GXApplDbConn conn, GXIMainLogicElement element)
	throws GXDBManagerException
	{
		GXSqlQueryExecuter deleteQuery = null;
		String GUID = null;
		try{
			deleteQuery = new GXSqlQueryExecuter("GXRPCParameters");

			int deleteResult = 0;
			int numberOfPrametres = 0;
			// The element is cast to RPC_Element; a ClassCastException is not caught by the
			// handler below, which only handles GXDBManagerException.
			numberOfPrametres = ((RPC_Element)element).getParameterCount();
			// Deletes each parameter row by guid from last to first, reusing one executer with its
			// criteria reset so that only the current guid applies.
			for(int i=numberOfPrametres-1;i>=0;i--){
				deleteQuery.resetCriteria();
				GUID = ((RPC_Element)element).getParameterAt(i).getGuid();
				deleteQuery.addCriteriaQuoted("GXParameterUniqueId", GUID);

				deleteResult = deleteQuery.queryDelete(conn);
				// Only a negative result is a failure; deleting zero rows is accepted.
				if( deleteResult < 0)
					throw new GXDBManagerException("SQL error: " + deleteQuery.toString(), null);
			}
			// Once the parameter rows are gone, the link rows are deleted by the RPC guid.
			deleteQuery = new GXSqlQueryExecuter("GXRPCToParameters");
			deleteQuery.addCriteriaQuoted("GXRPCUniqueId", element.getGuid());
			deleteResult = deleteQuery.queryDelete(conn);
			if( deleteResult < 0)
				throw new GXDBManagerException("SQL error: " + deleteQuery.toString(), null);
		}
		catch (GXDBManagerException e) {
			GXLog.error(this, "Error occurred while deleting all parameters of entity '" +
					element.getName() + "'");
			GXLog.error(this, "Sql query was: " + deleteQuery.getLastQueryString());
			throw e;
		}
	}
	
	private void setParameterElementToSqlQuery(Parameter_Element parameter, GXSqlQueryExecuter query)
	{
		// String values go through addParameterQuoted and numbers through addParameter;
		// GXParameterIndex receives the id assigned by insertParameters.
		query.addParameterQuoted("GXParameterUniqueId", parameter.getGuid());
		query.addParameter("GXParameterIndex", parameter.getId());
		query.addParameterQuoted("GXParameterName", parameter.getName());
		query.addParameter("GXParentStructureIndex", parameter.getParentStructureIndex());
		query.addParameter("GXSequence", parameter.getSequence());
		query.addParameter("GXType", parameter.getParameterType());
		query.addParameter("GXCCSID", parameter.getCCSID());
		query.addParameterQuoted("GXLength", parameter.getLength());
		query.addParameterQuoted("GXOutputSize", parameter.getOutputSize());
		query.addParameter("GXPrecision", parameter.getPrecision());
		query.addParameterQuoted("GXMaxVRM", parameter.getMaxVrm());
		query.addParameterQuoted("GXMinVRM", parameter.getMinVrm());
		query.addParameterQuoted("GXOriginalName", parameter.getOriginalName());
		query.addParameterQuoted("GXOriginalStatement", parameter.getOriginalDescription());

		// One column holds both redefine indexes: the input index when it is positive, otherwise
		// the output index. Loading writes the stored value back to both.
		int redefineIndex = parameter.getInputRedefineIndex();
		if (redefineIndex <= 0)
			redefineIndex = parameter.getOutputRedefineIndex();
		query.addParameter("GXRedefineIndex", redefineIndex);

		query.addParameter("GXGlobalPrivate", parameter.getGlobalPrivate());
	}
	
	/**
	 * Hook for the link-row columns; the base adds none.
	 */
	protected void setRPCParameterElementToSqlQuery(Parameter_Element parameter, String rpcUniqueId,
			GXSqlQueryExecuter query) {
		return;
	}

	/**
	 * A subclass must add the RPC unique id followed by the seven columns read by
	 * getParameterElementFromRSforRPC, in that order and before the GXRPCParameters columns below,
	 * because rows are read by position.
	 */
	protected void setRPCParameterToSqlQuery(GXSqlQueryExecuter query) {
		return;
	}
	protected void removeRPCParameters(String rpcUniqueId){
		return;
	}
	
	public void loadParameters(GXApplDbConn conn,String rpcId)
	{
		int parameterCounter = 0;
		String lastRPCId = null;
		String currentElementId = null;
		GXIMainLogicElement currentElement = null;
		String msg = null;
		ResultSet loadRS = null;
		GXSqlQueryExecuter loadQuery = null;

		msg = new String("program");
		// The query selects from both tables joined on the parameter guid; a null rpcId leaves out
		// the RPC filter and loads the parameters of every program.
		loadQuery = new GXSqlQueryExecuter("GXRPCToParameters", "GXRPCParameters");

		// Set Select Column
		setRPCParameterToSqlQuery(loadQuery);
		loadQuery.addSelectColumn("GXRPCParameters", "GXParameterIndex");
		loadQuery.addSelectColumn("GXRPCParameters", "GXParameterName");
		loadQuery.addSelectColumn("GXRPCParameters", "GXParentStructureIndex");
		loadQuery.addSelectColumn("GXRPCParameters", "GXSequence");
		loadQuery.addSelectColumn("GXRPCParameters", "GXType");
		loadQuery.addSelectColumn("GXRPCParameters", "GXCCSID");
		loadQuery.addSelectColumn("GXRPCParameters", "GXLength");
		loadQuery.addSelectColumn("GXRPCParameters", "GXOutputSize");
		loadQuery.addSelectColumn("GXRPCParameters", "GXPrecision");
		loadQuery.addSelectColumn("GXRPCParameters", "GXMaxVRM");
		loadQuery.addSelectColumn("GXRPCParameters", "GXMinVRM");
		loadQuery.addSelectColumn("GXRPCParameters", "GXOriginalName");
		loadQuery.addSelectColumn("GXRPCParameters", "GXOriginalStatement");
		loadQuery.addSelectColumn("GXRPCParameters", "GXRedefineIndex");
		loadQuery.addSelectColumn("GXRPCParameters", "GXGlobalPrivate");

		// join link table to parameters table
		loadQuery.addCriteria("GXRPCToParameters.GXParameterUniqueId", "GXRPCParameters.GXParameterUniqueId");
		if (rpcId != null)
			loadQuery.addCriteriaQuoted("GXRPCToParameters.GXRPCUniqueId", rpcId);

		try {

			// Hook called before the select, with rpcId possibly null; it does nothing in the base
			// class.
			removeRPCParameters(rpcId);

			loadRS = loadQuery.querySelect(conn);
			if (loadRS  ==  null)
				throw new GXDBManagerException("SQL error: " + loadQuery.getLastQueryString(), null);

			while (loadRS.next()) {

				int rsColumnIndex = 1;
				currentElementId = loadRS.getString(rsColumnIndex++);

				// The RPC is looked up only when the id differs from the previous row's, so
				// consecutive rows for the same program reuse the element.
				if (!currentElementId.equals(lastRPCId)) {
					currentElement = getRPC(currentElementId);
					lastRPCId = currentElementId;
				}

				// Rows whose program is not in the tables are skipped with a warning and are not
				// counted.
				if (currentElement  ==  null) {
					GXLog.warning(this, "Error occurred while loading " + msg + " parameters: The " + msg +
							" with id " + currentElementId + " does not exist");
					continue;
				}

				Parameter_Element parameter = new Parameter_Element();
				getParameterElementFromRS(parameter, loadRS, rsColumnIndex);

				((RPC_Element)currentElement).addParameter(parameter);
				parameterCounter++;
			}

			// The count is logged at debug level for a single-program load and at info level for a
			// full load, for example "3 program parameters were loaded."
			GXAbstractDBManager.printElementCountMessage(msg + " parameter", parameterCounter, (rpcId != null));
		}
		catch (Exception e) {

			// Any exception, including one from row parsing, is logged with the program name when
			// rpcId resolves and is not rethrown; parameters already added to an element stay
			// there.
			RPC_Element rpc = getRPC(rpcId);
			String rpcName = (rpc != null ? rpc.getName() : null);
			GXAbstractDBManager.printElementLoadErrorMessage("parameters for " + msg, rpcName, e);
		}
		finally { closeQuery(loadRS, loadQuery); }
	}

	private void getParameterElementFromRS(Parameter_Element parameter, ResultSet rs, int nextRsColumn)
	throws GXDBManagerException {
		try {
			nextRsColumn = getParameterElementFromRSforRPC(parameter, rs, nextRsColumn);

			// These reads follow the addSelectColumn order in loadParameters and start after the
			// columns consumed by the RPC-specific part.
			parameter.setId( rs.getInt(nextRsColumn++) );
			parameter.setName(rs.getString(nextRsColumn++));
			parameter.setParentStructureIndex( rs.getInt(nextRsColumn++) );
			parameter.setSequence( rs.getInt(nextRsColumn++) );
			parameter.setParameterType( rs.getInt(nextRsColumn++) );
			parameter.setCCSID( rs.getInt(nextRsColumn++) );
			parameter.setLength(rs.getString(nextRsColumn++));
			parameter.setOutputSize(rs.getString(nextRsColumn++));
			parameter.setPrecision(rs.getInt(nextRsColumn++));
			parameter.setMaxVrm(rs.getString(nextRsColumn++));
			parameter.setMinVrm(rs.getString(nextRsColumn++));
			parameter.setOriginalName(rs.getString(nextRsColumn++));
			parameter.setOriginalDescription(rs.getString(nextRsColumn++));

			int redefineIndex = rs.getInt(nextRsColumn++);
			parameter.setInputRedefineIndex(redefineIndex);
			// The single stored redefine index is restored to both the input and the output side.
			parameter.setOutputRedefineIndex(redefineIndex);

			parameter.setGlobalPrivate(rs.getInt(nextRsColumn++));
		}
		catch (Exception e) {
			throw new GXDBManagerException(e.getMessage(),e);
		}
	}

	private int getParameterElementFromRSforRPC(Parameter_Element parameter, ResultSet rs, int nextRsColumn)
	throws GXDBManagerException {
		try {
			// Reads seven consecutive columns and returns the index of the next one, so the caller
			// can continue from there.
			parameter.setGuid( rs.getString(nextRsColumn++) );
			parameter.setUsage( rs.getInt(nextRsColumn++) );
			parameter.setExposeUsage( rs.getInt(nextRsColumn++) );
			parameter.setDefaultValue( rs.getString(nextRsColumn++) );
			parameter.setCountBy( rs.getString(nextRsColumn++) );
			parameter.setMinCountBy( rs.getInt(nextRsColumn++) );
			parameter.setMaxCountBy( rs.getInt(nextRsColumn++) );
			return nextRsColumn;
		}
		catch (Exception e) {
			throw new GXDBManagerException(e.getMessage(),e);
		}
	}
	protected RPC_Element getRPC(String id)
	{
		// Looks the guid up in the shared tables and casts the result to RPC_Element.
		return (RPC_Element) m_tables.getElementByGuid(id);
	}

}
