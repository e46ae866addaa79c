/*
 * Stand-in for the web-service stack's registries (no registry serves it): only the members the
 * server calls.
 */
package com.zallador.wsstack.registry;

import com.zallador.wsstack.adapter.api.Adapter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The adapters registered with the stack, by name; message receivers look their adapter up here.
 */
public class WSRegistry
{
    private static final WSRegistry m_instance = new WSRegistry();

    private final Map<String, Adapter> m_adapters = new ConcurrentHashMap<String, Adapter>();

    private WSRegistry()
    {
    }

    public static WSRegistry getInstance()
    {
        return m_instance;
    }

    /**
     * Registers the adapter under the name, replacing one registered before under it.
     */
    public void registerAdapter(String name, Adapter adapter)
    {
        m_adapters.put(name, adapter);
    }

    /**
     * @return the adapter registered under the name, or null
     */
    public Adapter getAdapter(String name)
    {
        return m_adapters.get(name);
    }
}
