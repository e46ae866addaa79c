/*
 * Singleton that converts the server configuration between GXServerConfiguration and
 * Server_Element. It covers the archive load interval, the secured and non-secured acceptor ports
 * and their enabled flags, the default application and the SMTP account. Both directions return
 * null for null input.
 */
package com.norsaro.applinx.common.designtime.model.entity.bridge;

import com.norsaro.applinx.common.designtime.model.config.server.GXSMTPConfiguration;
import com.norsaro.applinx.common.designtime.model.config.server.GXServerConfiguration;
import com.norsaro.core_tech.config.element.Acceptor_Element;
import com.norsaro.core_tech.config.element.SMTPServer_Element;
import com.norsaro.core_tech.config.element.Server_Element;

public class GXServerConfigurationBridge {
    
    /**
     * Created eagerly; the bridge holds no per-call state, so one shared instance serves every
     * caller.
     */
    private static GXServerConfigurationBridge m_instance = new GXServerConfigurationBridge();
    
    public static GXServerConfigurationBridge instance()
    {
        return m_instance;
    }
    
    private GXServerConfigurationBridge()
    {
    }

    public GXServerConfiguration toModelEntity(Server_Element element) 
    {
    	if(element == null)
    		return null;
        GXServerConfiguration server = new GXServerConfiguration();
        
        // The element's interval is narrowed to int by the cast.
        server.setArchiveLoadInterval( (int) element.getArchiveLoadInterval());
        // Each acceptor is routed by its secured flag. If several acceptors share a flag, the last
        // one read sets the port and enabled state.
        for(int i=0;i<element.getAcceptorsAcceptorCount();i++)
        {
        	if(element.getAcceptorsAcceptorAt(i).getIsSecured())
        	{
        		// Port strings go through getIntVal, so a missing or empty port becomes -1 and
        		// non-numeric text throws NumberFormatException.
        		server.setServerSecuredPort(getIntVal(element.getAcceptorsAcceptorAt(i).getPort()));
        		server.setUseSecuredPort(element.getAcceptorsAcceptorAt(i).getIsEnabled());
        	}
        	else
        	{
        		server.setServerNonSecuredPort(getIntVal(element.getAcceptorsAcceptorAt(i).getPort()));
        		server.setUseNonSecuredPort(element.getAcceptorsAcceptorAt(i).getIsEnabled());
        	}
        }
        
        server.setDefaultApplication(element.getDefaultApplication());
        
        // An SMTP configuration is always created, even when the element has no SMTP values.
        GXSMTPConfiguration smtp = new GXSMTPConfiguration();
        smtp.setSmtpServerAddress(element.getSMTPServerAddress());
        smtp.setSmtpAccountName(element.getSMTPServerUser());
        smtp.setSmtpAccountPassword(element.getSMTPServerPassword());
        server.setSmtpConfig(smtp);
        
        server.getWsstackConfig();        
        
        return server;
    }
    
    public Server_Element toElement(GXServerConfiguration server) 
    {
    	if(server == null)
    		return null;
    	
    	Server_Element element = new Server_Element();
    	
    	element.setArchiveLoadInterval(server.getArchiveLoadInterval());
    	
    	element.addSpecific();
    	
    	// Only enabled ports produce an acceptor, always marked enabled. A disabled port's number
    	// is therefore not written, and reading the element back leaves that port unset.
    	if(server.isUseSecuredPort())
    	{
    		Acceptor_Element acc = new Acceptor_Element();
    		acc.setIsSecured(true);
    		acc.setIsEnabled(true);
    		acc.setPort(String.valueOf(server.getServerSecuredPort()));
    		element.addAcceptorsAcceptor(acc);
    	}
    	
    	if(server.isUseNonSecuredPort())
    	{
    		Acceptor_Element acc = new Acceptor_Element();
    		acc.setIsSecured(false);
    		acc.setIsEnabled(true);
    		acc.setPort(String.valueOf(server.getServerNonSecuredPort()));
    		element.addAcceptorsAcceptor(acc);
    	}
    	
    	element.setDefaultApplication(server.getDefaultApplication());
    	
    	// Precondition: the model's SMTP configuration must be non-null, because it is
    	// dereferenced three times.
    	SMTPServer_Element ser = element.addSMTPServer();
    	ser.setAddress(server.getSmtpConfig().getSmtpServerAddress());
    	ser.setUser(server.getSmtpConfig().getSmtpAccountName());
    	ser.setPassword(server.getSmtpConfig().getSmtpAccountPassword());
    	
    	return element;
    	
    }
    
    /**
     * Returns -1 for null or empty input; "8080" gives 8080, while text with spaces such as " 80"
     * throws NumberFormatException.
     */
    private int getIntVal(String val)
    {
    	if(val == null || val.isEmpty())
    		return -1;
    	else
    		return Integer.parseInt(val);
    }

}
