/*
 * Keeps one GXEntityBridge per application guid, in two separate tables for cached and uncached
 * use. getApplicationBridge creates a bridge on first request from the server context's
 * application and its resources. removeApplicationBridge drops the guid from both tables.
 */
package com.norsaro.applinx.common.designtime.model.entity.bridge;

import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.server.runtime.GXServerContext;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GXBridgeFactory
{
    /**
     * Single shared instance; the private constructor stops other instances from being made.
     */
    private static final GXBridgeFactory m_instance = new GXBridgeFactory();

    private GXBridgeFactory()
    {
    }

    public static GXBridgeFactory instance()
    {
        return m_instance;
    }

    /**
     * Keyed by application guid; the cached and uncached bridges for one application are separate
     * objects.
     */
    private Map<String, GXEntityBridge> m_bridgesWithCache = new ConcurrentHashMap<String, GXEntityBridge>();
    private Map<String, GXEntityBridge> m_bridgesWithoutCache = new ConcurrentHashMap<String, GXEntityBridge>();

    public GXEntityBridge getApplicationBridge( String applicationGuid, boolean useCache )
    {
        // The useCache flag picks the table and is also passed to any bridge created here.
        Map<String, GXEntityBridge> bridgeTable = useCache ? m_bridgesWithCache : m_bridgesWithoutCache;
        GXEntityBridge bridge = bridgeTable.get( applicationGuid );
        // On a miss the bridge is built and stored, so later calls with the same guid and flag
        // return the same bridge until it is removed.
        if( bridge == null )
        {
            GXIApplicationContext application = GXServerContext.instance().getApplication( applicationGuid );
            bridge = new GXEntityBridge( application, GXServerContext.instance().getGXGlobal().getApplicationByGuid( applicationGuid ).getAppResources(), useCache );
            bridgeTable.put( applicationGuid, bridge );
        }
        return bridge;
    }

    /**
     * Clears both tables, so the next request for this guid builds a new bridge.
     */
    public void removeApplicationBridge( String applicationGuid )
    {
        m_bridgesWithCache.remove( applicationGuid );
        m_bridgesWithoutCache.remove( applicationGuid );
    }
}
