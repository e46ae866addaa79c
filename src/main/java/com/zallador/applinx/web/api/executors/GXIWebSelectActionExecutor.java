/*
 * Defines the contract for executors of select-type operations, meaning subclasses of
 * GXAbstractSelectWebOperation, which return a typed result R.
 */
package com.zallador.applinx.web.api.executors;

import com.norsaro.applinx.common.designtime.model.config.server.GXWebProcedureConfig;
import com.zallador.applinx.web.api.GXNoElementFoundException;
import com.zallador.applinx.web.api.operations.GXAbstractSelectWebOperation;
import com.zallador.applinx.web.api.results.GXIWebOperationResult;

public interface GXIWebSelectActionExecutor<T, W extends GXAbstractSelectWebOperation, R extends GXIWebOperationResult<?>> {

	/**
	 * Takes the same arguments and configuration as GXIWebExecutor.execute and declares the same
	 * checked exception.
	 */
	public R executeSelect(W webOperation, T arguments, GXWebProcedureConfig procedureConfig) throws GXNoElementFoundException;

}
