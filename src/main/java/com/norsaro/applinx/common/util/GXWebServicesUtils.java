/*
 * Builds HTTP URLs for calling procedures as web services: a WSDL URL, a REST GET URL with sample
 * query parameters, and a REST POST URL. Each one takes its host from getWSHost and its port from
 * GXWsStackConfiguration.getActualPort. It then adds a path made from the servlet, the application
 * name, and the procedure or group name.
 */
package com.norsaro.applinx.common.util;

import com.norsaro.applinx.common.designtime.model.config.server.GXWsStackConfiguration;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXAbstractAttribute;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXDataStructure;
import com.norsaro.util.GXJavaNetworkingUtil;
import com.norsaro.util.GXLog;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Iterator;

public class GXWebServicesUtils
{
    public final static String PLACE_HOLDER = "[your_value_here]";

    public static URL createWSDLURL(long serverHttpPort, GXWsStackConfiguration config,
                                    String servlet, String serverAddress,
                                    String procedureName,
                                    String applicationName) throws MalformedURLException
    {
        String wsHost = getWSHost(config, serverAddress);
        // Example: servlet "/ws/", application "App" and procedure "Login" give the path
        // "/ws/App.Login?wsdl".
        return new URL("http", wsHost, GXWsStackConfiguration.getActualPort(config, serverHttpPort), servlet + applicationName + "." + procedureName + "?wsdl");
    }
    
    public static URL createRESTURL(long serverHttpPort,
                                    GXWsStackConfiguration config,
                                    String servlet, String serverAddress,
                                    String procedureGroupName,
                                    String applicationName,
                                    String procedureName,
                                    GXDataStructure<GXAbstractAttribute> input)
            throws MalformedURLException
    {
        String wsHost = getWSHost(config, serverAddress);
        
        // The query string comes from the input attributes' default values; with null input it is
        // empty, so the URL ends in a bare "?".
        return new URL("http", 
                       wsHost, 
                       GXWsStackConfiguration.getActualPort(config, serverHttpPort), 
                       servlet + applicationName + "." + procedureGroupName + "/" + procedureName + "?" + buildInputParametersRequest(input));
    }
    
    public static URL createPostRESTURL(long serverHttpPort,
                                    GXWsStackConfiguration config,
                                    String servlet, String serverAddress,
                                    String procedureGroupName,
                                    String applicationName)
            throws MalformedURLException
    {
        String wsHost = getWSHost(config, serverAddress);
        
        // Unlike the GET form, this path stops at the procedure group and carries no procedure
        // name or query string.
        return new URL("http", 
                       wsHost, 
                       GXWsStackConfiguration.getActualPort(config, serverHttpPort), 
                       servlet + applicationName + "." + procedureGroupName);
    }
    
    /**
     * Joins "name=value" pairs with "&" in the structure's attribute order, putting PLACE_HOLDER
     * where a default is null or empty. Example: a with default "1" and b with none give
     * "a=1&b=[your_value_here]".
     */
    public static String buildInputParametersRequest(GXDataStructure<GXAbstractAttribute> input)
    {
        if (null == input)
        {
            return "";
        }
        
        StringBuilder inputString = new StringBuilder();
        
        Iterator<GXAbstractAttribute> iterator = input.getAttributes().iterator();
        
        while (iterator.hasNext())
        {
            GXAbstractAttribute attribute = iterator.next();
            String value = (null != attribute.getDefaultValue() && !attribute.getDefaultValue().equals("")) ? attribute.getDefaultValue() : PLACE_HOLDER;
            
            // Every pair ends with "&", so the last one is trimmed below; with no attributes the
            // builder stays empty and nothing is deleted.
            inputString.append(attribute.getName() + "=" + value + "&");
        }
        
        //delete the last '&'
        if (inputString.length() > 0)
        {
            inputString.delete((inputString.length() - 1), inputString.length());
        }
        
        return inputString.toString();
    }

    /**
     * A configured remote host is used as is. A local stack, or a host named localhost in any
     * letter case, is replaced by serverAddress when one is given, and otherwise by this machine's
     * name. If that lookup fails, a trace is logged and "localhost" is returned.
     */
    private static String getWSHost(GXWsStackConfiguration config,
                                    String serverAddress)
    {
        String wsHost = (config.isLocal() ? "localhost" : config.getHost());
        if (wsHost.equalsIgnoreCase("localhost"))
        {
            if (null != serverAddress)
                wsHost = serverAddress;

            if (wsHost.equalsIgnoreCase("localhost"))
            {
                try
                {
                    wsHost = GXJavaNetworkingUtil.getLocalHostName();
                }
                catch (UnknownHostException ex)
                {
                    GXLog.trace(GXWebServicesUtils.class,
                                "GXNetworkingUtil didn't return the local host machine name.");
                }
            }

        }
        return wsHost;
    }

}
