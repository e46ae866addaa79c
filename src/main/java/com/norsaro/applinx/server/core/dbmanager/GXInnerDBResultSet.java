package com.norsaro.applinx.server.core.dbmanager;

import com.norsaro.util.GXStringUtil;
import com.norsaro.util.jdbc.GXResultSet;

import java.io.Reader;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.h2.jdbc.JdbcClob;

/**
 * Extends <code>GXResultSet</code> to add inner DB specific functionality.
 */
public class GXInnerDBResultSet extends GXResultSet
{
	public GXInnerDBResultSet(final ResultSet originalResultSet) throws SQLException
	{
		super(originalResultSet);
	}
	
	/**
	 * Gets the column designated by <code>columnIndex</code> assuming a JDBC CLOB
	 * column, and returns its contents as String.
	 *
	 * @param columnIndex a valid output column identifier.
	 */
	@Override
	public String getXmlClob(final int columnIndex) throws SQLException
	{
		try
		{
			final Reader reader;
			// Expects the H2 driver's clob type; any other column type fails the cast and is
			// thrown again as an SQLException.
			final JdbcClob clob = (JdbcClob)getObject( columnIndex );
			// A SQL NULL is returned as an empty string, so callers cannot tell it apart from
			// empty content.
			if( clob == null ){
				return "";
			}else{
				reader = clob.getCharacterStream();
			}
			return( GXStringUtil.readToString( reader ) );
		}
		catch (final Throwable e)
		{
			// Only the message is kept; the original exception is not attached as the cause.
			throw new SQLException( e.getMessage() );
		}
	}
}
