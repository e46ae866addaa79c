package com.zallador.applinx.web.api.utils;

import com.norsaro.applinx.common.designtime.model.config.server.GXWebProcedureConfig;
import com.norsaro.util.GXLog;
import com.zallador.applinx.web.api.connection.GXWebConnection;
import com.zallador.applinx.web.api.operations.GXIWebOperationExecutorRegistry;

import java.lang.reflect.Method;

/**
 * Singleton factory that creates a new web connection.
 *
 */
public enum GXWebConnectionFactory
{
	/**
	 * Single enum constant, so the JVM creates exactly one factory instance.
	 */
	INSTANCE;

	private static final String HTMLUNIT_EXECUTOR_REGISTRY = "com.zallador.applinx.web.impl.GXHTMLUnitWebOperationExecutorRegistry";
	private static GXIWebOperationExecutorRegistry m_operationExecutorRegistry;
	
	static{
		try
		{
			final Class<?> clazz = Class.forName(HTMLUNIT_EXECUTOR_REGISTRY);
			if (clazz != null) {
				final Method method=clazz.getMethod("getRegistry");
				// getRegistry is invoked as a static method, hence the null target.
				m_operationExecutorRegistry=(GXIWebOperationExecutorRegistry) method.invoke((Object) null);				
			}
		} catch (final Exception ex)
		{
			// Any failure is only logged; the registry then stays null and every connection is
			// created with a null registry.
			GXLog.exception(GXWebConnectionFactory.class, ex);
		}
	}

	/**
	 * Create a new web connection.
	 *
	 * @param config The Gateway Web procedure configuration
	 * @return A web connection.
	 */
	public GXWebConnection<?> createWebConnection(final GXWebProcedureConfig config)
	{
		return new GXWebConnection<>(m_operationExecutorRegistry, config);
	}

}
