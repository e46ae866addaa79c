package com.norsaro.applinx.server.core.dbmanager;

/**
 * Called before a commit; throwing stops that record from being committed.
 */
public interface GXIDBValidator
{
	/**
	 * Performs custom validation for a changed application record, prior to
	 * committing the modifications to the DB. If the record cannot be committed,
	 * the method should throw GXDBManagerException.
	 *
	 * @param evt an <code>GXDBEvent</code> describing the changed record.
	 * @throws GXDBManagerException if the record is not valid
	 */
	public void validateRecord(final GXDBEvent evt) throws GXDBManagerException;
}
