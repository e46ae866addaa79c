/*
 * Runs a procedure that calls an external SOAP web service. The main execute overload resolves the
 * procedure and web service entities and serializes the first child of the input into a wrapped
 * SOAP body. It sends the body through a newly created WS stack client, configured with the
 * endpoint, SOAP action, optional basic authentication and SOAP version, and deserializes the
 * reply into an element built from the output schema. The other execute overloads all lead to that
 * one, and an invocation auditor, when one is available, wraps the call.
 */
package com.norsaro.applinx.server.core.extws;

import com.norsaro.applinx.common.designtime.model.config.server.GXLicenseProcessTypes;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXExternalWebServiceEntity;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXExternalWebServiceProcedureEntity;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXPortType;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXProcedureGroupEntity;
import com.norsaro.applinx.common.designtime.model.entity.type.GXExternalWebServiceType;
import com.norsaro.applinx.common.flow.schema.GXPropertiesSchemaElement;
import com.norsaro.applinx.common.runtime.GXProcedureRuntimeContext;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXProcedure;
import com.norsaro.applinx.server.core.flow.GXExecuteProcedureArgumentsConverter;
import com.norsaro.applinx.server.runtime.webservices.serialization.GXSOAPBodyElementDeserializer;
import com.norsaro.core_tech.entities.GXElementsUtil;
import com.norsaro.core_tech.entities.element.Procedure_Element;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.auditing.GXInvocationAuditor;
import com.norsaro.util.auditing.GXInvocationAuditorManager;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXSchemaElement;
import com.norsaro.util.mappings.stax.GXElementSerializationHandler;
import com.norsaro.util.serialization.GXSerializationException;
import com.norsaro.util.serialization.xml.stax.GXIXMLDeserializer;
import com.norsaro.util.serialization.xml.stax.GXStaXSerializationHandler;
import com.zallador.wsstack.client.api.AbstractClientFactory;
import com.zallador.wsstack.client.api.IWSOptions;
import com.zallador.wsstack.client.api.IWSStaxClient;
import com.zallador.wsstack.client.api.WSClientException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

import org.apache.axis2.AxisFault;

public class GXProcedureExternalWS extends GXProcedure
{

   /**
    * Built by getInputMetaData and getOutputMetaData on first use and reused after that.
    */
   private GXSchemaElement m_inputSchema = null;
   private GXSchemaElement m_outputSchema = null;

   public GXProcedureExternalWS(GXAppl application, String guid)
   {
      super(application, guid);
   }

   public GXSchemaElement getInputMetaData()
   {
      if(m_inputSchema == null)
      {
         // The schema is rooted at the name In and built from the procedure element's input
         // attributes and the application's business entities table. getOutputMetaData does the
         // same with Out.
         m_inputSchema = GXElementsUtil.createSchema("In", getProcedureElement().getInputAttributesAttribute_List(), getApplication().getAllBusinessEntitiesTable(false));
      }
      return m_inputSchema;
   }

   public GXSchemaElement getOutputMetaData()
   {
      if(m_outputSchema == null)
      {
         m_outputSchema = GXElementsUtil.createSchema("Out", getProcedureElement().getOutputAttributesAttribute_List(), getApplication().getAllBusinessEntitiesTable(false));
      }
      return m_outputSchema;
   }

   /**
    * Registers the procedure element's input attributes and then its output attributes, each in
    * index order.
    */
   protected void fillAttributes()
   {
      Procedure_Element procedure_element = getProcedureElement();
      for(int i = 0; i < procedure_element.getInputAttributesAttributeCount(); i++)
      {
         addInputAttribute(procedure_element.getInputAttributesAttributeAt(i));
      }

      for(int i = 0; i < procedure_element.getOutputAttributesAttributeCount(); i++)
      {
         addOutputAttribute(procedure_element.getOutputAttributesAttributeAt(i));
      }
   }

   public GXPropertiesSchemaElement getPropertiesMetaData()
   {
      // Not supported by this procedure
      return null;
   }

   public GXPropertiesSchemaElement getSessionMetaData()
   {
      // Not supported by this procedure
      return null;
   }

   public GXSchemaElement getCreateSessionMetaData()
   {
      // Not supported by this procedure
      return null;
   }

   public GXSchemaElement getDestroySessionMetaData()
   {
      // Not supported by this procedure
      return null;
   }

   /**
    * Runs as a non-stateful web service process with the stored credentials.
    */
   public GXElement execute(GXElement input, GXElement connProperties, GXElement session, Long processId) throws Exception
   {
      return execute(input, connProperties, session, processId, false, GXLicenseProcessTypes.PROCESS_TYPE_WEB_SERVICE);
   }

   public GXElement execute(GXElement input, GXElement connProperties, GXElement session, Long processId, boolean isStateful, GXLicenseProcessTypes processType) throws Exception
   {
      // A null authentications argument makes execute use the stored service credentials.
      return execute(input, connProperties, session, null, processId, processType);
   }

   /**
    * Delegates to the main execute with the given authentications, then passes the result and the
    * caller's output schema to copyGXElementBySchemaName and returns that same result object.
    */
   public GXElement execute(GXProcedureRuntimeContext parentContext, GXElement input, GXSchemaElement outputSchema, GXElement properties, GXElement session, GXElement authentications, GXSchemaElement inputSchema, Long processId, boolean isDebug, GXLicenseProcessTypes processType) throws Exception
   {
      GXElement out = execute(input, properties, session, authentications, processId, processType);
      GXExecuteProcedureArgumentsConverter.instance().copyGXElementBySchemaName(out, outputSchema);

      return out;
   }

   /**
    * Returns the linked web service entity directly. When the link resolves to a procedure group
    * instead, it searches the group's application for an external web service with the group's
    * name, so a group named Orders matches the service named Orders. With no match, or any other
    * entity type, it returns null.
    */
   private GXExternalWebServiceEntity fetchWebService(GXExternalWebServiceProcedureEntity procedure) throws Exception
   {
      GXIEntity entity = procedure.getWebService().fetchEntity();
      if (entity instanceof GXExternalWebServiceEntity)
      {
         return (GXExternalWebServiceEntity)entity;
      }
      else if (entity instanceof GXProcedureGroupEntity)  //may not find entity because it is incorrectly linked to a procedure group
      {
         GXIEntityDescriptor procGroupDescriptor = ((GXProcedureGroupEntity)entity).getDescriptor();
         List<GXIEntity> services = procGroupDescriptor.getApplication().getEntities(GXExternalWebServiceType.instance());
         for (GXIEntity service : services)
         {
            if (((GXExternalWebServiceEntity)service).getName().equals(procGroupDescriptor.getName())) //need to find the service with the same name as the procedure group
            {
               return (GXExternalWebServiceEntity)service;
            }
         }
      }
      
      return null;
   }

   public GXElement execute(GXElement inputElement, GXElement connProperties, GXElement session, GXElement authentications, Long processId, GXLicenseProcessTypes processType) throws Exception
   {
      // The procedure entity is looked up by this procedure's guid and cast, so the guid must name
      // an external web service procedure.
      GXExternalWebServiceProcedureEntity procedure = (GXExternalWebServiceProcedureEntity)getApplication().getApplicationContext().getEntity(getGuid());
      GXExternalWebServiceEntity webService = fetchWebService(procedure);
            
      // Build SOAP message
      InputStream inputXml = serializeElement(inputElement, procedure, webService);     
      
      // Serializing the input and creating the payload reader happen before the auditor exists, so
      // failures here are not reported to it.
      XMLStreamReader payload = XMLInputFactory.newInstance().createXMLStreamReader(inputXml);

      GXInvocationAuditor auditor = GXInvocationAuditorManager.getInstance().createInvocationAuditor(getApplication().getName(), getApplication().getGuid());
      // A null auditor means no auditing for this call. invocationFinished is reported only on a
      // normal return, while closeAndReport in the finally block runs on every exit once an
      // auditor exists.
      if(auditor != null)
      {
         auditor.attachToProcess(processId);
         auditor.invocationStarted(this, getFullName(), GXExternalWSAuditingInfo.COMMON);
      }
      try
      {		
         String username = webService.getUsername();
         String password = webService.getPassword();
         
         // The UserID and Password children each override the stored value on their own. Example:
         // authentications holding UserID u1 and no Password sends u1 with the web service's
         // stored password.
         if (authentications != null)
         {
         	  GXElement usernameElement = authentications.getFirstChildByName("UserID");
              if (usernameElement != null)
         	  {
                 username = usernameElement.getString();
         	  }
              else
              {
                 username = webService.getUsername();
              }
              
              GXElement passwordElement = authentications.getFirstChildByName("Password");
              if (passwordElement != null)
         	  {
                 password = passwordElement.getString();
         	  }
              else
              {
                 password = webService.getPassword();
              }
         }
                     
         // A new client is created for every call by implementation class name, so options never
         // carry over between calls.
         IWSStaxClient client = (IWSStaxClient)AbstractClientFactory.getFactory().
         newClient("com.zallador.wsstack.client.impl.WSStaxClientImpl", null, null);
         
         populateWsOptions(client, procedure, webService, username, password);
         
         ByteArrayOutputStream baos = new ByteArrayOutputStream();

         XMLStreamWriter writer = XMLOutputFactory.newInstance().createXMLStreamWriter(baos);
         GXElement wsResponseElement = null;
         // An output schema with no children makes the call fire and forget: nothing is read back
         // and the method returns null.
         if (getOutputMetaData().getChildCount() == 0)
         {
            // for fire and forget WS
            client.fireAndForget(payload);
         }
         else
         {
            // The whole response is buffered in memory before it is deserialized
            client.sendReceive(payload, writer);

            // The response bytes are decoded here only for the debug log. The deserializer reads
            // the raw bytes again through a fresh stream.
            String response = new String(baos.toByteArray(), "UTF8");
            
            GXLog.debug(this, "Incoming External Web Service SOAP message:  " + response);
         
            ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
         
            XMLStreamReader envReader = XMLInputFactory.newInstance().createXMLStreamReader(bais);

            // populate expected response element
            wsResponseElement = deserializeResponse(envReader, getOutputMetaData().createElement());
         }
         
         if(auditor != null)
	        {
	           auditor.invocationFinished(this, getFullName(), GXExternalWSAuditingInfo.COMMON);
	        }
	        
         return wsResponseElement;
      }
      catch (WSClientException e)
      {
         // A WSClientException caused by an AxisFault is rethrown as a plain Exception whose
         // message is the fault's text, with the original kept as the cause. Other
         // WSClientExceptions and all other exceptions pass up unchanged.
         if (e.getCause() instanceof AxisFault)
         {
            throw new Exception(((AxisFault) (e.getCause())).toString(), e);
         }
         else
         {
            throw e;
         }
         
      }
      finally
      {
         if(auditor != null)
         {
            auditor.closeAndReport();
         }
      }
   }
   
   private void populateWsOptions(IWSStaxClient client, GXExternalWebServiceProcedureEntity procedure, GXExternalWebServiceEntity webService, String username, String password)
   {
      IWSOptions options = client.getWSOptions();
      // Basic authentication is set only when the username has non-blank text, and the password is
      // then passed through strNoNull.
      if (!GXStringUtil.isStringEmptyWithTrim(username))
      {
         options.setBasicAuthenticator(username, GXStringUtil.strNoNull(password));
      }
      options.setTo(webService.getEndpoint().toString());
      options.setProperty("__CHUNKED__", "false");  //disable chunked messages to the server
      options.setAction(procedure.getSoapAction());
      
      // SOAP 1.2 port types get the SOAP 1.2 envelope namespace. Any other port type keeps the
      // client's default SOAP version.
      if (webService.getPortType() == GXPortType.SOAP12) 
      {
         options.setSOAPVersionURI("http://www.w3.org/2003/05/soap-envelope");
      }

      // The options object is read from the client, changed and set back, so settings not touched
      // here keep their current values.
      client.setOptions(options);
   }
   
   /**
    * Fills the given response element in place from the SOAP body and returns that same element.
    */
   private GXElement deserializeResponse(XMLStreamReader reader, GXElement response) throws XMLStreamException, GXSerializationException
   {
      GXIXMLDeserializer deserializer = new GXSOAPBodyElementDeserializer(response);
      GXStaXSerializationHandler.readObjectFromXml(reader, deserializer);
      return response;
   }
   
   private InputStream serializeElement(GXElement input, GXExternalWebServiceProcedureEntity procedure, GXExternalWebServiceEntity webService) throws GXSerializationException
   {
      try
      {
         ByteArrayOutputStream baout = new ByteArrayOutputStream();
         OutputStreamWriter writer = new OutputStreamWriter(baout, "UTF8");
         
         // Only the input's first child is written. Its definition supplies the namespace when
         // present, otherwise the service's namespace is used. The wrapper takes the first input
         // schema element's name, or the procedure descriptor's name when there is none, and
         // always uses the tns prefix.
         String namespace = input.getElementAt(0) == null ? webService.getNamespace() : input.getElementAt(0).getDefinition().getNamespace();
         String wrapperName = getInputMetaData().getElementAt(0) == null ? procedure.getDescriptor().getName() : getInputMetaData().getElementAt(0).getName();
         
         GXElementSerializationHandler.instance().writeWrappedSOAPBody(writer, input.getElementAt(0), new QName(namespace, wrapperName, "tns"), webService.getNamespace(), webService.isElementFormQualified(), false);
         
         if (GXLog.isDebugEnabled(this))
         {
            GXLog.debug(this, "Outgoing External Web Service SOAP message:  " + new String(baout.toByteArray()));
         }
         
         return new ByteArrayInputStream(baout.toByteArray());
      }
      catch (UnsupportedEncodingException ex)
      {
         // An unsupported UTF8 encoding is rethrown as GXSerializationException.
         throw new GXSerializationException(ex.getMessage(), ex);
      }
   }

   @Override
   public GXLicenseProcessTypes getProcessType(GXLicenseProcessTypes.GXCountedAs processTypeCountedAs)
   {
      // Every call counts as a web service process, whatever the counted-as argument is.
      return GXLicenseProcessTypes.PROCESS_TYPE_WEB_SERVICE;
   }

   @Override
   public boolean isStatefulAllowed()
   {
      // Callers may not run this procedure statefully.
      return false;
   }
}
