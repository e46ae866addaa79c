package com.zallador.applinx.web.api.operations;

import com.zallador.applinx.web.api.executors.GXIWebExecutor;
import com.zallador.applinx.web.api.results.GXIWebOperationResult;

/**
 * Represents a registry for executors for specified web operations.
 */
public interface GXIWebOperationExecutorRegistry {

	/**
	 * Retrieve web executor for a certain operation type.
	 * @param webOperationType the operation type
	 * @return executor.
	 * @param <T> the target element type
	 * @param <W> the operation type
	 * @param <R> the operation result
	 */
	<T, W extends GXIWebOperation, R extends GXIWebOperationResult<?>> GXIWebExecutor<T, W, R> getExecutor(GXWebOperationType webOperationType);
}
