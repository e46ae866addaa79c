/*
 * Defines the contract for running one web operation of type W with arguments T under a procedure
 * configuration, which yields a result of type R.
 */
package com.zallador.applinx.web.api.executors;

import com.norsaro.applinx.common.designtime.model.config.server.GXWebProcedureConfig;
import com.zallador.applinx.web.api.GXNoElementFoundException;
import com.zallador.applinx.web.api.operations.GXIWebOperation;
import com.zallador.applinx.web.api.results.GXIWebOperationResult;

public interface GXIWebExecutor<T, W extends GXIWebOperation, R extends GXIWebOperationResult<?>> {

	/**
	 * Declares GXNoElementFoundException as the checked failure that every caller must handle.
	 */
	public R execute(W webOperation, T arguments,  GXWebProcedureConfig procedureConfig) throws GXNoElementFoundException;

}
