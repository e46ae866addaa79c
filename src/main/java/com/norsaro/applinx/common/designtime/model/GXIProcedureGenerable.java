package com.norsaro.applinx.common.designtime.model;

import com.norsaro.applinx.common.designtime.exceptions.GXDataRetrievalException;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.message.GXGenerateProcedureClientResponse;
import com.norsaro.applinx.common.designtime.message.GXGenerateRequest;

/**
 * This method signature matches GXIApplicationContext.generateBinaryClient, so an application
 * context can satisfy this interface as is.
 */
public interface GXIProcedureGenerable {
	/**
	 * Creates a binary client.
	 * 
	 * @param request
	 *            The generation request.
	 * @return A response object for the generated client.
	 * @throws GXDesignTimeException
	 * @throws GXDataRetrievalException
	 */
	GXGenerateProcedureClientResponse generateBinaryClient(GXGenerateRequest request) throws GXDesignTimeException, GXDataRetrievalException;
}
