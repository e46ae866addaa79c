/*
 * Handles calls made on the connector proxy. The connector implementation class is loaded once
 * through the CentraSite class loader. Each call then looks up the declared method whose name,
 * return type and parameter types match the interface method, and invokes it on a new instance.
 * Exceptions thrown by the implementation are unwrapped, so callers see the original exception.
 */
package com.norsaro.applinx.server.connector.centrasite;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import org.apache.commons.lang.builder.EqualsBuilder;

public class GXCentrasiteConnectorInvocationHandler implements InvocationHandler {

    /**
     * Kept across calls and across handler instances after the first successful load.
     */
    private static Class<?> m_connectorImplClass = null;

    private Class<?> getConnector() throws Throwable {
        if (m_connectorImplClass == null) {
            ClassLoader classLoader = GXCentrasiteClassLoaderFactory.getCentraSiteClassLoader();
            if (classLoader == null) {
                throw new RuntimeException("CentraSite module is not installed");
            }
            m_connectorImplClass = Class.forName("com.zallador.applinx.integration.centrasite.connector.GXCentrasiteConnectorImpl", true, classLoader);
        }
        return m_connectorImplClass;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Class<?> connectorImplClass = getConnector();
        try {
            // Only methods declared directly on the implementation class are searched, so
            // inherited ones never match, and a call with no match returns null.
            for (Method m : connectorImplClass.getDeclaredMethods()) {
                if (isSameMethod(m, method)) {
                    // Every call creates a new implementation instance, so no instance state
                    // carries over from one call to the next.
                    return m.invoke(connectorImplClass.newInstance(), args);
                }
            }
            return null;
        } catch (Throwable ex) {
            // Method.invoke wraps implementation exceptions in InvocationTargetException; throwing
            // the cause passes on, for example, the ConnectException that the interface declares.
            throw ex.getCause() != null ? ex.getCause() : ex;
        }
    }

    private boolean isSameMethod(Method m1, Method m2) {
        return new EqualsBuilder()
                .append(m1.getReturnType(), m2.getReturnType())
                .append(m1.getName(), m2.getName())
                .append(m1.getParameterTypes(), m2.getParameterTypes())
                .isEquals();
    }

}
