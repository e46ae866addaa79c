/*
 * Reads a WSDL document from an external web service entity's URL, using that entity's
 * credentials, and turns it into main logic elements through GXWSDL2Entities. The static
 * initializer creates one WSDL reader, which every call shares. Each read runs inside a class-wide
 * lock because it also replaces the process-wide default Authenticator and HTTP authentication
 * cache. Failures while reading or while creating entities are logged and rethrown as
 * GXWsdlProcessingException.
 */
package com.norsaro.applinx.server.core.extws;

import com.norsaro.applinx.common.designtime.exceptions.GXWsdlProcessingException;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXExternalWebServiceEntity;
import com.norsaro.applinx.server.core.dbmanager.GXApplicationResource;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.util.GXLog;

import java.net.Authenticator;
import java.net.PasswordAuthentication;
import java.net.URI;
import java.util.List;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;


public class GXExternalWSServiceProvider
{
   private static WSDLReader m_reader;
   
   static
   {
      try
      {
         m_reader = WSDLFactory.newInstance().newWSDLReader();
         // Turns off the reader's verbose progress output. If creating the reader fails, the
         // exception is only logged and m_reader stays null.
         m_reader.setFeature("javax.wsdl.verbose", false);
      }
      catch (WSDLException ex)
      {
         GXLog.exception(GXExternalWSServiceProvider.class, ex, ex.getMessage());
      }
   }

   public static List<GXIMainLogicElement> createEntitiesFromWsdl(GXExternalWebServiceEntity entity,
                                                        GXIMainLogicElement element,
                                                        GXApplicationResource appResources) throws GXWsdlProcessingException
   {
      URI wsdlUrl = entity.getWsdlUrl();
      Definition wsdlDefinition;
      try
      {
         synchronized (GXExternalWSServiceProvider.class)
         {
            // The cache is cleared before the new Authenticator is set, so credentials cached by
            // an earlier read are not used in place of this entity's.
            resetAuthCache();
            Authenticator.setDefault(getAuthenticator(entity.getUsername(), entity.getPassword()));
            
            wsdlDefinition = m_reader.readWSDL(wsdlUrl.toString());
         }
      }
      catch (WSDLException ex)
      {
         String moreDetails = "";
         int code = 8000;
         // Code 8000 is the default. A message containing the redirect text gets code 8002, and a
         // hint about credentials is added to the message.
         if(ex.getMessage() != null && ex.getMessage().contains("Server redirected too many  times"))
         {
            moreDetails = ". Check your username and password and then try again.";
            code = 8002;
         }
         GXLog.error(GXExternalWSServiceProvider.class, ex.getMessage());

         throw new GXWsdlProcessingException("Unable to parse WSDL URL - " + ex.getMessage() + moreDetails, ex.getCause(), code);
      }
            
      try
      {
         return new GXWSDL2Entities().createEntities(wsdlDefinition, entity, element, appResources);
      }
      catch (GXWsdlProcessingException ex)
      {
         GXLog.error(GXExternalWSServiceProvider.class, ex.getMessage());
         throw new GXWsdlProcessingException("Could not create entities from WSDL located at " + wsdlUrl + ". Consult the server log for more details." , ex);
      }
   }
   
   public static Authenticator getAuthenticator(final String user, final String password)
   {
      // Gives the same user and password for every authentication request the JVM makes while this
      // is the default.
      return new Authenticator() 
      {
         protected PasswordAuthentication getPasswordAuthentication() 
         {
            return new PasswordAuthentication(user,password.toCharArray());
         }
      };
   }

   /**
    * Replaces the JVM's HTTP authentication cache (the internal classes are reached by reflection,
    * since Java 17 does not export them; without --add-exports java.base/sun.net.www.protocol.http
    * the cache is kept).
    */
   private static void resetAuthCache()
   {
      try
      {
         Class<?> cache = Class.forName("sun.net.www.protocol.http.AuthCache");
         Object newCache = Class.forName("sun.net.www.protocol.http.AuthCacheImpl").getConstructor().newInstance();
         Class.forName("sun.net.www.protocol.http.AuthCacheValue").getMethod("setAuthCache", cache).invoke(null, newCache);
      }
      catch (Exception ex)
      {
         // A failed reset is only logged at debug level, and the WSDL read still goes ahead.
         GXLog.debug(GXExternalWSServiceProvider.class, "The HTTP authentication cache could not be reset: " + ex);
      }
   }
}
