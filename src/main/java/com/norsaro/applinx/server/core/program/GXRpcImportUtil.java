/*
 * Turns legacy program source into a program procedure entity for an application. The source comes
 * from a local file when a file name is given; otherwise, for either of two legacy languages, a
 * retriever loaded by reflection fetches it from a host. The parsed RPC element is converted
 * through the application's entity bridge, and every attribute is set to input/output usage and
 * exposure. Any failure reaches the caller as a GXDesignTimeException whose message names the
 * imported object.
 */
package com.norsaro.applinx.server.core.program;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXAS400HostConfiguration;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXAbstractHostConfiguration;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXIDisplayHostConfiguration;
import com.norsaro.applinx.common.designtime.model.entity.bridge.GXBridgeFactory;
import com.norsaro.applinx.common.designtime.model.entity.bridge.GXEntityBridge;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXLegacyAttribute;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXProgramProcedureEntity;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXProgramProcedureImport;
import com.norsaro.applinx.server.codeparser.GXFileSourceRetriever;
import com.norsaro.applinx.server.codeparser.GXISourceRetriever;
import com.norsaro.applinx.server.codeparser.GXParserExe;
import com.norsaro.core_tech.GXElementHandler;
import com.norsaro.core_tech.config.GXConfigManagerV2;
import com.norsaro.core_tech.entities.element.RPC_Element;
import com.norsaro.util.GXGeneralException;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.rpc.GXRPCFactory;

import java.lang.reflect.Constructor;

public class GXRpcImportUtil {
	
	/**
	 * Used when the host source retriever class cannot be loaded, that is, when getConstructor
	 * returns null.
	 */
	public static final String	PROGRAM_PROCEDURES_CALL_ERROR_MESSAGE	= "Program procedures under ApplinX\\applinx-web\\WEB-INF\\lib require jt400.jar.";
	
	public static GXProgramProcedureEntity importRpcFromSource(GXProgramProcedureImport programImport, String appGuid) throws GXDesignTimeException {
		String language = programImport.getLanguage();
		GXParserExe codeParser = new GXParserExe(language);
		boolean javaConvention = programImport.isJavaConvention();
		String hostName = programImport.getHostName();
		String filename = programImport.getFileName();
		String member = programImport.getMember();
		String hostLibrary = programImport.getHostLibrary();
		String hostFile = programImport.getHostFile();
		String password = programImport.getPassword();
		String user = programImport.getUser();
		String address = programImport.getHostAddress();
		
		String objName = "";
		
		try {
			RPC_Element rpc = null;
			GXISourceRetriever sourceRetriever = null;
			String sourceFileName = null;
			String programPath = null;
			
			// A non-empty file name always wins, whatever the language; objName is then the file
			// name, otherwise the member name.
			if (filename != null && filename.length() > 0) {
				objName = filename;
				sourceFileName = filename;
				sourceRetriever = new GXFileSourceRetriever();
			} else if(language.equals(GXElementHandler.getLegacyLanguageName(1)) || 
					  language.equalsIgnoreCase(GXElementHandler.getLegacyLanguageName(0))){
				
				objName = member;
				
				// we have to check java version,because the retrieval of source code from the host using
				// jt400.jar will be only possible on JVM which supports java to 1.2 or higher.
				String javaVersion = System.getProperty("java.specification.version");
				int majorJavaVersion = 0;
				
				try {
					// For "1.8" the digit after the dot gives 8; a version that fails to parse
					// leaves 0, which the check below rejects.
					int dotIndex = javaVersion.indexOf(".");
					// versions without a dot (9, 11, ...) are already the major version
					majorJavaVersion = dotIndex < 0 ? Integer.parseInt(javaVersion)
							: Integer.parseInt(javaVersion.substring(dotIndex + 1, dotIndex + 2));
				} 
				catch (Exception e) {
					GXLog.exception(GXRpcImportUtil.class, e);
				}
				
				if (majorJavaVersion <= 1)
					throw new GXDesignTimeException("Retrieving source files directly from the host requires a JVM with Java 1.2 support", null);
				
				// find the matching host
				if(GXStringUtil.isStringEmpty(address)){
					// Only runs when no explicit address was given; a host name not found in the
					// configuration leaves the address empty.
					if (hostName != null && hostName.length() > 0) {
						GXIDisplayHostConfiguration host = GXConfigManagerV2.instance().getHostByName(hostName);
						if(host != null){
							address = host.getAddress();
							
							if (host.getCategory() == GXAbstractHostConfiguration.GXHostCategory.AS400) {
								GXAS400HostConfiguration as400 = (GXAS400HostConfiguration) host;
								
								// Take host username and password if both user and password are missing or left blank
								if (GXStringUtil.isStringEmpty(user) && GXStringUtil.isStringEmpty(password)) {
									user = as400.getUser();
									password = as400.getPassword();
								}
							}
						}
					} else {
						// Without a configured host name, the host name value itself is used as
						// the address.
						address = hostName;
					}
				}
				// A null constructor leads to GXGeneralException, which the generic catch below
				// wraps as an unexpected error.
				Constructor constructor = getConstructor();
				if (constructor==null)	{
					throw new GXGeneralException(PROGRAM_PROCEDURES_CALL_ERROR_MESSAGE, null);
				}
				
				// The arguments follow the three String parameters requested in getConstructor:
				// address, user, password.
				sourceRetriever = (GXIRPGSourceRetriever) constructor.newInstance(address, user, password);
				sourceFileName = ((GXIRPGSourceRetriever) sourceRetriever).getSourcFilePath(hostLibrary, hostFile, member);
				programPath = ((GXIRPGSourceRetriever) sourceRetriever).getProgramPath(hostLibrary, member);
			}

			if(sourceRetriever != null ) {
				// The retriever is passed to the parser along with the fetched source text; a
				// non-empty program path then replaces the element's path.
				rpc = codeParser.parse(sourceRetriever.getSourceCode(sourceFileName), objName, javaConvention,sourceRetriever);
				if(!GXStringUtil.isStringEmpty(programPath))
					rpc.setPath(programPath);
			} else if (rpc == null) {
				// Reached when neither a file name nor a supported language selected a retriever,
				// so there is no source to parse.
				throw new GXDesignTimeException("Code generation of " + objName + " failed, because of illigal null for RPC_Element (rpc)", null);
			}
			// build the entity, by translate the RPC to entity
			GXEntityBridge bridge = GXBridgeFactory.instance().getApplicationBridge(appGuid,false);
			
			GXProgramProcedureEntity entity = (GXProgramProcedureEntity)bridge.toModelEntity(rpc);
			
			//set the attributes as expose and usage =input/ouput
			for(GXLegacyAttribute att :entity.getAllAttributesFlat()) {
				att.setUsage(GXLegacyAttribute.GXUsageTypes.INPUT_OUTPUT);
				att.setExposeUsage(GXLegacyAttribute.GXUsageTypes.INPUT_OUTPUT);
			}
			
			return entity;
		} catch (GXDesignTimeException ge) {
			// Design-time failures keep their message under a "Code generation" prefix; every
			// other exception becomes an "Unexpected error" message.
			throw new GXDesignTimeException("Code generation of " + objName + " failed: \n" + ge.getMessage(), null);
		} catch (Exception ex) {
			throw new GXDesignTimeException("Unexpected error while processing " + objName + ": \r\n" + ex.getMessage(), null);
		}
	}

	@SuppressWarnings("unchecked")
	public static Constructor<GXIRPGSourceRetriever> getConstructor(){
		return (Constructor<GXIRPGSourceRetriever>) GXRPCFactory.getClassInstance("com.norsaro.applinx.server.codeparser.GXRPGSourceRetriever", 
                                           String.class, String.class, String.class);
	}
}
