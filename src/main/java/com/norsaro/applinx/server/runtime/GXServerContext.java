/*
 * Acts as the single process-wide entry point to the screen server: it builds one GXServer behind
 * a lazily created singleton, starts it, and exposes applications, hosts, server settings,
 * certificates and authentication to callers. Startup runs in a fixed order: initSystemProperties
 * moves prefixed JVM properties into GXSystem, loadSystemProperties adds those from a startup
 * file, instance(name) creates the server, then start initialises it and creates the
 * application-server context. Most queries read m_server.glb or the GXConfigManagerV2 singleton,
 * so they need the server to be initialised. Stopping clears both fields, which is why isStarted
 * turns false afterwards.
 */
package com.norsaro.applinx.server.runtime;

import com.norsaro.applinx.common.GXResponseCodes;
import com.norsaro.applinx.common.GXRuntimeConsts;
import com.norsaro.applinx.common.Messages;
import com.norsaro.applinx.common.appserver.GXIApplicationServerContext;
import com.norsaro.applinx.common.appserver.GXIServerLoader;
import com.norsaro.applinx.common.designtime.exceptions.GXCentraSiteException;
import com.norsaro.applinx.common.designtime.exceptions.GXConfigurationStorageException;
import com.norsaro.applinx.common.designtime.exceptions.GXDataRetrievalException;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.exceptions.GXUnUpdatedRevisionException;
import com.norsaro.applinx.common.designtime.message.GXCentraSiteSupportedResponse;
import com.norsaro.applinx.common.designtime.message.GXFileInformationMessage;
import com.norsaro.applinx.common.designtime.message.GXFileMessage;
import com.norsaro.applinx.common.designtime.message.GXImportApplicationResponse;
import com.norsaro.applinx.common.designtime.message.GXImportRequest;
import com.norsaro.applinx.common.designtime.message.GXKeystoreManagerReply;
import com.norsaro.applinx.common.designtime.model.GXApplicationDescriptor;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.GXIServerContext;
import com.norsaro.applinx.common.designtime.model.config.GXApplicationConfiguration;
import com.norsaro.applinx.common.designtime.model.config.GXCertificateConfiguration;
import com.norsaro.applinx.common.designtime.model.config.GXConfigurationUtil;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXIDisplayHostConfiguration;
import com.norsaro.applinx.common.designtime.model.config.server.GXServerConfiguration;
import com.norsaro.applinx.common.runtime.GXScreenClassesInitiator;
import com.norsaro.applinx.common.security.GXKeyStoreManager;
import com.norsaro.applinx.server.connector.centrasite.GXCentrasiteConnectorFactory;
import com.norsaro.applinx.server.core.GXAppServerContextImpl;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXHandlerApplicationContext;
import com.norsaro.applinx.server.core.GXImportHandler;
import com.norsaro.applinx.server.core.GXServer;
import com.norsaro.applinx.server.core.GXServerResources;
import com.norsaro.core_tech.config.GXConfigManagerV2;
import com.norsaro.util.GXFileUtil;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXMessagesCustomizer;
import com.norsaro.util.GXSerializationUtils;
import com.norsaro.util.GXSystem;
import com.norsaro.util.authentication.GXIAuthenticationServer;
import com.norsaro.util.version.GXVersion;
import com.norsaro.xmldatabind.GXXmlbindFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.AccessControlException;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class GXServerContext implements GXIServerLoader, GXIServerContext {

    /**
     * Each constant carries a display name, a short code and a default port taken from GXVersion;
     * getPort hands the port back as a decimal string rather than an int.
     */
    public static enum ProductType {
        APPLINX("ApplinX",  "APX", GXVersion.PRODUCT_PORT_APX),
        NSR("Natural Screen Tester", "NSR", GXVersion.PRODUCT_PORT_NSR);

        String name;
        String code;
        int port;
        ProductType(String name,  String code,  int port) {
                    this.name  = name;
                    this.code  = code;
                    this.port  = port;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public String getPort(){
            return String.valueOf(port);
        }

    }

    /**
     * Path relative to the config directory; getLogConfigurationAbsolutePath picks this one unless
     * GXVersion reports the NSR product, in which case it uses LOG_NSR_CONFIG_FILE.
     */
    public static final String LOG_CONFIG_FILE =
            "log" + File.separator + "gxlog_config.xml";

    public static final String LOG_NSR_CONFIG_FILE =
        "log" + File.separator + "nsrlog_config.xml";

    public static final String STARTUP_SYSTEM_PROPERTIES_FILE = "gxstartup.prp";
    /**
     * System property read in start: the value "true" (any case) turns HTTP support off, and any
     * other value turns it on.
     */
    public static final String PARAM_DISABLE_HTTP = "com.zallador.disablehttp";
    
    /**
     * Created in the constructor and set to null by a successful stopInternal; after that, methods
     * that reach m_server.glb can no longer be used.
     */
    private GXServer m_server;
    /**
     * Non-null only between a successful start and a successful stop, and isStarted depends on
     * exactly that.
     */
    private GXIApplicationServerContext m_appserverContext;
    /**
     * Starts as true; start may change it from PARAM_DISABLE_HTTP, and main always sets it to
     * false.
     */
    private boolean m_httpSupported = true;
    
    /**
     * Holds the singleton; INSTANCE stays null until instance(String) is first called.
     */
    private static class GXServerContextHolder
    {
    	private static GXServerContext INSTANCE = null;
    	
    	private static void setInstance(String serverName){
    		INSTANCE = new GXServerContext(serverName);
    	}
    }
    
    /**
     * Returns an empty map unless the NSR product is active. The LinkedHashMap keeps the
     * capitalised pair ahead of the lower-case pair, so the customizer sees them in that order.
     */
    public static Map<String, String> getReplacements() {
    	Map<String, String> replacments = new LinkedHashMap<String, String>();
    	if (GXVersion.isNSRProduct()) {
    		replacments.put("Path Procedure", "Test Case");
    		replacments.put("path procedure", "test case");
    	}
    	return replacments;
    }

    /**
     * Returns null until instance(String) has created the singleton.
     */
    public static GXServerContext instance(){
        return GXServerContextHolder.INSTANCE;
    }
    
    /**
     * Only the first call builds the server and customises Messages.INSTANCE with
     * getReplacements(); later calls ignore serverName and return the existing instance.
     */
    public static GXServerContext instance(String serverName){
    	if (GXServerContextHolder.INSTANCE == null) {
			GXServerContextHolder.setInstance(serverName);
    		GXMessagesCustomizer.customize(Messages.INSTANCE, getReplacements());
    	}
        return instance();
    }

    /**
     * True once GXServer has created its resources (glb), which can happen before start has
     * finished creating the application-server context.
     */
    public boolean isInit(){
        return (m_server != null && m_server.glb != null);
    }

    
    protected GXServerContext(String serverName) 
    {
            m_server = new GXServer(serverName);
    }

    /**
     * Reads from m_server.glb, so this needs an initialised, not yet stopped server.
     */
    public GXAppl getGXApplication(String name) {
            return m_server.glb.applManager.getAppl(name);
    }

    /**
     * Every home-relative path in this class, including the config and applications directories
     * and relative file checks, is resolved from this GXSystem property.
     */
    public String getServerHomeDirectory() {
            return GXSystem.getProperty("com.norsaro.gxhome");
    }

    public File getServerHomeDirectoryPath() {
        return new File(getServerHomeDirectory());
    }
    
    public File getConfigDirectory()  {
        File homedir = getServerHomeDirectoryPath();
        return new File(homedir, GXRuntimeConsts.CONFIG_DIR);
    }
    
    public File getApplicationsDirectory()  {
        File homedir = getServerHomeDirectoryPath();
        return new File(homedir, "host-applications");
    }
    
    /**
     * Throws a RuntimeException instead of returning null when start has not completed or stop has
     * cleared the context.
     */
    public GXIApplicationServerContext getAppServerContext() {
        if (! isStarted()){
            throw new RuntimeException("Server is not started!");
        }
        return m_appserverContext;
    }

    public GXServerResources getGXGlobal(){
        return m_server.glb;
    }

    public GXIApplicationContext getApplication(String guid) {
        return m_server.glb.getApplicationContext(guid);
    }
    
    /**
     * Scans the contexts in collection order with an exact, case-sensitive match and returns the
     * first hit, or null when no name matches.
     */
    @Override
    public GXIApplicationContext getApplicationByName(String applicationName) {
        Collection<GXIApplicationContext> apps = m_server.glb.getApplicationContexts();
        for(GXIApplicationContext application : apps){
            if(application.getName().equals(applicationName)){
                return application;
            }
        }
        return null;
    }

    /**
     * The host lookups and renameHost go straight to the configuration manager and do not touch
     * m_server.
     */
    public List<GXIDisplayHostConfiguration> getHosts() {
            return GXConfigManagerV2.instance().getHosts();
    }

    public GXIDisplayHostConfiguration getHost(String guid) {
            return GXConfigManagerV2.instance().getHost(guid);
    }
    
    public GXIDisplayHostConfiguration getHostByName(String name){
    	return GXConfigManagerV2.instance().getHostByName(name);
        
    }

    public void renameHost(String guid, String newName) throws GXConfigurationStorageException, GXUnUpdatedRevisionException {
            GXConfigManagerV2.instance().renameHost(guid, newName);
    }

    /**
     * Depends only on the application-server context, so a start that threw inside m_server.init
     * still counts as not started.
     */
    public boolean isStarted() {
            return m_appserverContext != null;
    }

    public void stop() {
            stopInternal();
    }

    /**
     * Asks a server on this machine to shut down by writing SHUTDOWN to the configured shutdown
     * port. If connecting or writing fails for any reason, for example because nothing listens on
     * that port, it falls back to stopping the singleton inside this process.
     */
    public void stopHttp() {
        try {
             int port = GXConfigManagerV2.instance().getServer().getServerShutdownPort();
             Socket socket = new Socket("localhost", port);
             try {
                 socket.getOutputStream().write("SHUTDOWN".getBytes());
             } finally {
                 socket.close();
             }
        } catch (Exception ex) {
            // The fallback stops instance() rather than this object, and its own failure is only
            // logged.
            try {
                instance().stop();
            } catch (Exception ex1) {
                GXLog.exception(this, ex1, ex1.getMessage());
            }
        }
    }

    /**
     * Callers must have created the singleton, and normally loaded the system properties, before
     * calling this; once it returns, the application-server context exists and isStarted becomes
     * true.
     */
    public void start(String[] serverArgs) throws Exception {

        // The optional properties file is resolved against the server home and fed to
        // GXXmlbindFactory. A missing file is skipped, load errors are logged and swallowed, and
        // only a failure while closing the stream propagates.
        String prpFile = GXSystem.getProperty("com.norsaro.prpfile");
        if(prpFile != null && prpFile.length() > 0) {
            FileInputStream prpStream = null;
            try {
                File file = new File(getServerHomeDirectory(), prpFile);
                if (file.exists()) {
                    Properties prps = new Properties();
                    prpStream = new FileInputStream(file);
                    prps.load(prpStream);
                    GXXmlbindFactory.putProperties(prps);
                }
            } catch (Exception e) {
                GXLog.exception(this, e, e.getMessage());
            } finally {
                if(prpStream != null){
                    prpStream.close();
                }
            }
        }

        String httpSupported = GXSystem.getProperty(PARAM_DISABLE_HTTP);
        if(httpSupported != null){
            m_httpSupported = !Boolean.valueOf(httpSupported);
        }

        // The class initiator is installed before m_server.init, so it is in place for any
        // deserialisation the server does while it starts.
        GXSerializationUtils.setClassInitiator(new GXScreenClassesInitiator());

        m_server.init(serverArgs);
            // Assigned last, so if init throws, the context stays null and the server is not
            // treated as started.
            m_appserverContext = GXAppServerContextImpl.instance(m_server.glb);
    }

    private void stopInternal() {
            // If m_server.stop throws, the exception is logged and both fields keep their values,
            // so isStarted stays true.
            try {
                    m_server.stop();
                    m_server = null;
                    m_appserverContext = null;
            } catch (Exception e) {
                    GXLog.exception(this, e, e.getMessage());
            }
    }

    /**
     * Copies every property whose key starts with com.norsaro or com.zallador.applinx into a fresh
     * set, installs that set in GXSystem, and removes those keys from the set it scanned.
     */
    public static void initSystemProperties() {
        Properties props = null;
        try {
            // Without permission to read all system properties, only the home and prpfile keys are
            // gathered through GXServer.addNonEmptyProperty.
            props = System.getProperties();
        } catch (AccessControlException e) {
            props = new Properties();
            GXServer.addNonEmptyProperty("com.norsaro.gxhome", props);
            GXServer.addNonEmptyProperty("com.norsaro.prpfile", props);
        }
        Properties applinxProps = new Properties();
        Enumeration<Object> keys = props.keys();
        while (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            // The value comes from System.getProperty, not from props, even when props was built
            // by hand.
            String val = System.getProperty(key);
            // Only keys under the com.norsaro and com.zallador.applinx prefixes are carried
            // over; every other system property stays where it was.
            if (key.startsWith("com.norsaro") || key.startsWith("com.zallador.applinx")) {
                applinxProps.put(key, val);
                // When props is the JVM's own property set, this takes the key out of the JVM
                // system properties, so afterwards the value is held only in GXSystem.
                props.remove(key);
            }
        }
        GXSystem.setProperties(applinxProps);
    }

    /**
     * A null or empty path does nothing. Otherwise the file's entries are loaded over the current
     * GXSystem properties, so a key in the file replaces an earlier value with the same key.
     */
    public static void loadSystemProperties(String fromFile) {
        if (fromFile == null || fromFile.length() == 0) {
            return;
        }


        Properties applinxProps = GXSystem.getProperties();

        // load from file - system wide parameters
        FileInputStream fileStream = null;
        try {
            try {
                fileStream = new FileInputStream(fromFile);
                applinxProps.load(fileStream);
            } finally {
                if (fileStream != null) {
                    fileStream.close();
                }
            }
        } catch (IOException e) {
            // print and ignore
            e.printStackTrace();
        }

        // Runs even after an IOException, so properties read before the failure are still stored.
        GXSystem.setProperties(applinxProps);
    }


    /**
     * Example: with gxhome /opt/gx on a Unix path separator, the result is /opt/gx/ + CONFIG_DIR +
     * /log/gxlog_config.xml, or nsrlog_config.xml for the NSR product.
     */
    public static String getLogConfigurationAbsolutePath() {
	    return 	GXSystem.getProperty("com.norsaro.gxhome") + File.separator +
                GXRuntimeConsts.CONFIG_DIR + File.separator +
                (GXVersion.isNSRProduct() ?
                    LOG_NSR_CONFIG_FILE : LOG_CONFIG_FILE);
    }

    /**
     * Example: gxhome /opt/gx gives /opt/gx/ + CONFIG_DIR + /gxstartup.prp; main uses this path
     * when com.norsaro.prpfile is unset.
     */
    public static String getDefaultServerPrpFile(String gxhome) {
        String startupFile = gxhome + File.separator +
            GXRuntimeConsts.CONFIG_DIR + File.separator +
            STARTUP_SYSTEM_PROPERTIES_FILE;
        return startupFile;
    }


    /**
     * Fills in defaults, stores the application together with its host, then creates an empty
     * database for the new application.
     */
    public void addApplication(GXApplicationConfiguration config) throws GXDesignTimeException{

        GXConfigurationUtil.applyDefaultsToNewConfiguration(config);
        GXApplicationConfiguration updatedConfiguration = GXConfigManagerV2.instance().addApplicationAndHost(config);
        // The context is looked up with the GUID from the configuration that the manager returns,
        // and it is cast to GXHandlerApplicationContext, so any other context type fails with a
        // ClassCastException.
        GXHandlerApplicationContext application = (GXHandlerApplicationContext) GXServerContext.instance().getApplication(updatedConfiguration.getGuid());
        application.createEmptyDB();
    }

    /**
     * Disposes the context and removes it from the in-memory resources before deleting the stored
     * configuration. A storage failure is logged and rethrown as GXConfigurationStorageException,
     * but the in-memory removal stays in place.
     */
    public void deleteApplication (GXIApplicationContext application, boolean deleteHost, boolean deleteFiles ) throws GXConfigurationStorageException
    {
        GXConfigManagerV2 configManager = getGXGlobal().getConfig();
        application.dispose();
        getGXGlobal().deleteApplication(application.getGuid());
        try {
            configManager.deleteApplication(application.getGuid(), deleteFiles, deleteHost);
        } catch (Exception ex) {
            GXLog.exception(this, ex, ex.getMessage());
            throw new GXConfigurationStorageException(MessageFormat.format("Failed to delete application {0}", application.getName()), ex);
        }
    }

    // returns the user id in case authentication succeeds
    public String authenticationUser(byte[] authBounds) throws GXDesignTimeException {

        GXIAuthenticationServer authServer = null;
        try {

            // A new authentication server is created for every call; a failure there is reported
            // as a login-failed GXDesignTimeException.
            authServer = GXServerContext.instance().getGXGlobal().getAuthenticationManager().newServer();
        } catch(Exception e) {
            throw new GXDesignTimeException("Error occured while creating authentication server", e,  GXResponseCodes.ERROR_LOGIN_FAILED);
        }

        // process current request and try to get next bounds
        authServer.processInbound(authBounds);

        // check current server state
        int state = authServer.getState();
        // States 1 and 3 throw with ERROR_LOGIN_FAILED; every other state falls through and
        // returns the user id.
        switch(state){
            case 1:
                throw new GXDesignTimeException("Unauthorized user", null, GXResponseCodes.ERROR_LOGIN_FAILED);
            case 3:
                throw new GXDesignTimeException("Login failed because of an unspecified error", null, GXResponseCodes.ERROR_LOGIN_FAILED);
        }
        return authServer.getUserId();
    }

    /**
     * Expects at least two arguments: args[0] is used only in the console message, and args[1] is
     * the product code, which is also passed as the server name.
     */
    public static void main(String[] args) throws Exception{
        final String PRODUCT_NAME = args[0];
        final String PRODUCT_CODE = args[1];
        System.out.println("Running " + PRODUCT_NAME + " server without http support for R&D purposes");
        // The product is set first so that getReplacements and the log paths see the right
        // product. System properties are then moved into GXSystem before the singleton is created
        // and the startup file is loaded.
        GXVersion.initProduct(PRODUCT_CODE);
        initSystemProperties();
        instance(PRODUCT_CODE);
        String startupFile = GXSystem.getProperty("com.norsaro.prpfile");
        if (startupFile == null) { //try default path
            startupFile =  getDefaultServerPrpFile(instance().getServerHomeDirectory());
        }
        loadSystemProperties(startupFile);
        // This overrides the default; start can still change the flag if PARAM_DISABLE_HTTP is
        // set.
        instance().m_httpSupported = false;
        // The arguments are handed on: a "stop" among them asks the running server to stop.
        instance().start(args);
    }

    public boolean isHttpSupported(){
        return m_httpSupported;
    }

    @Override
    public List<GXIApplicationContext> getApplications() {
        return m_server.glb.getApplicationContexts();
    }

    /**
     * Taken from the stored server configuration, not from the running GXServer.
     */
    public String getGuid() {
        return getServerConfiguration().getGuid();
    }

    public String getName() {
        return null;
    }

    public GXServerState getState() {

        return null;
    }

    /**
     * True only for a name that is relative to the server home and names an existing file or
     * directory.
     */
    public boolean isRelativeFileExists(String fileName){
        GXFileInformationMessage fileInformation =  getFileInformation(fileName);
        return fileInformation.isExist() && fileInformation.isRelative();
    }

    /**
     * Relative names are resolved against the server home and absolute names are used as given.
     * The directory flag and the absolute path are filled in only when the file exists, so for a
     * missing file the name stays as the caller passed it.
     */
    public GXFileInformationMessage getFileInformation(String fileName){
        GXFileInformationMessage fileInfo = new GXFileInformationMessage();
        fileInfo.setFileName(fileName);
        File fileToCheck = null;
        if(!GXFileUtil.isAbsoluteFilePath(fileName)){
            fileToCheck = new File(instance().getServerHomeDirectory(), fileName);
            fileInfo.setRelative(true);
        }else{
            fileToCheck = new File(fileName);
            fileInfo.setRelative(false);
        }
        boolean exists = fileToCheck.exists();
        fileInfo.setExist(exists);
        if(exists){
            fileInfo.setDirectory(fileToCheck.isDirectory());
            fileInfo.setFileName(fileToCheck.getAbsolutePath());//set absolute path
        }
        return fileInfo;
    }

    public GXImportApplicationResponse importApplication(GXImportRequest req) throws GXDesignTimeException, GXDataRetrievalException{
        return GXImportHandler.instance().importApplication(req);
    }
    
    /**
     * getApplication returns null for an unknown GUID, and that null would be dereferenced here.
     */
    public GXApplicationDescriptor renameApplication (String guid, String renamedAppName) throws GXDesignTimeException, GXDataRetrievalException
    {
    	return getApplication(guid).renameApplication(renamedAppName);
    }

    @Override
    public GXServerConfiguration getServerConfiguration() {
        return GXConfigManagerV2.instance().getServer();
    }
    
    /**
     * Returns the configuration read back from the manager after the update, not the object that
     * was passed in.
     */
    @Override
    public GXServerConfiguration updateServerConfiguration(GXServerConfiguration config) throws GXDesignTimeException, GXDataRetrievalException {
          GXConfigManagerV2.instance().updateServerConfiguration(config);
          return GXConfigManagerV2.instance().getServer();
    }

    /**
     * The certificate operations all work on the GXKeyStoreManager singleton; each one that
     * changes the store returns the full certificate list read after the change.
     */
    public GXKeystoreManagerReply addCertificate(GXFileMessage fileMsg) throws Exception{
        GXKeyStoreManager keyStoreManager = GXKeyStoreManager.instance();

        keyStoreManager.addCertificate(fileMsg.getFileContent());

        return keyStoreManager.getCertificates();
    }

    public GXKeystoreManagerReply getCertificates() throws Exception{
        GXKeyStoreManager keyStoreManager = GXKeyStoreManager.instance();

        return keyStoreManager.getCertificates();
    }


    public GXKeystoreManagerReply removeCertificates(List<GXCertificateConfiguration> certificates) throws Exception{
        GXKeyStoreManager keyStoreManager = GXKeyStoreManager.instance();

        keyStoreManager.removeCertificates(certificates);

        return keyStoreManager.getCertificates();
    }

    /**
     * Reports whether this process can bind a server socket to the port right now; the socket is
     * closed again before the method returns. An IOException yields false, while an out-of-range
     * port throws IllegalArgumentException. Port 0 binds to an ephemeral port and so always
     * returns true.
     */
    public boolean isAvailablePort(int port){
        ServerSocket ss = null;
        try{
            ss = new ServerSocket(port);
            ss.setReuseAddress(true);
            return true;
        }catch(IOException ex){
        }finally{
            if(ss != null){
                try{ss.close();}catch(IOException ex){}
            }
        }
        return false;
    }

    /**
     * Delegates to the live GXServer, so this needs m_server to still be set.
     */
    public void exitServer(String message) throws Exception {
        m_server.exitServer(message);
    }
    
    /**
     * Delegates the support check to the connector factory and passes its exceptions through
     * unchanged.
     */
    public GXCentraSiteSupportedResponse isCentraSiteSupported() throws GXDataRetrievalException, GXDesignTimeException, GXCentraSiteException {
        return GXCentrasiteConnectorFactory.isCentraSiteSupported();
    }
    
}
