/*
 * Keeps one GXActivityCSVLogger per process id in a singleton created when the class loads.
 * addLogger builds the logger from the application's name and charset, which logs its header row
 * at once; removeLogger closes the logger's appenders before dropping its entry. The HashMap is
 * not synchronized.
 */
package com.norsaro.applinx.server.core.activity;

import com.norsaro.applinx.server.core.GXAppl;

import java.util.HashMap;
import java.util.Map;

public class GXActivityCSVLoggersHolder
{
    private static volatile GXActivityCSVLoggersHolder m_instance;
    
    private Map<Long, GXActivityCSVLogger> m_loggers;

    public static GXActivityCSVLoggersHolder getInstance()
    {
        return m_instance;
    }
    
    static
    {
        m_instance = new GXActivityCSVLoggersHolder();
    }
    
	private GXActivityCSVLoggersHolder() 
	{
		m_loggers = new HashMap<Long, GXActivityCSVLogger>();
	}

	/**
	 * A second add with the same id replaces the earlier logger in the map.
	 */
	public void addLogger(Long processId, GXAppl application, int numberOfHeaders) 
	{
		GXActivityCSVLogger logger = new GXActivityCSVLogger(processId, application.getName(), numberOfHeaders, 
				application.getConfig().getLanguageConfig().getCharset());
		m_loggers.put(processId, logger);
	}

	public GXActivityCSVLogger getLogger(Long processId) 
	{
		return m_loggers.get(processId);
	}

	/**
	 * Expects a logger registered under id, since cleanup is called on the lookup result.
	 */
	public void removeLogger(Long id) 
	{
		getLogger(id).cleanup();
		m_loggers.remove(id);
	}
    
}
