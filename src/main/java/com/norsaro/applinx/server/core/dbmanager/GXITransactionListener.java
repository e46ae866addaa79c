package com.norsaro.applinx.server.core.dbmanager;

/**
 * Represents an object which can be notified on transaction events.
 */
public interface GXITransactionListener
{

	/**
	* Called when a transaction is started.
	*/
	public void transactionStart();

	/**
	* Called when a transaction is finished.
	*/
	public void transactionEnd();

	/**
	* Called when a transaction is rolled back
	*/
	public void transactionRollback();
}
