/*
 * Stand-in for the web-service stack's registries (no registry serves it): only the members the
 * server calls.
 */
package com.zallador.wsstack.registry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Objects (such as the administrative services) registered with the stack by name, for the
 * deployed services to look up.
 */
public class WSObjectRegistry
{
    private static final WSObjectRegistry m_instance = new WSObjectRegistry();

    private final Map<String, Object> m_objects = new ConcurrentHashMap<String, Object>();

    private WSObjectRegistry()
    {
    }

    public static WSObjectRegistry getInstance()
    {
        return m_instance;
    }

    /**
     * Registers the object under the name, replacing one registered before under it.
     */
    public void register(String name, Object object)
    {
        m_objects.put(name, object);
    }

    /**
     * @return the object registered under the name, or null
     */
    public Object lookup(String name)
    {
        return m_objects.get(name);
    }
}
