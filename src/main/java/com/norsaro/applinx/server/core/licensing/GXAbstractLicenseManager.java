/*
 * Loads product license files from a directory named by a system property, checks their
 * signatures, combination, version and expiry, and merges the usable ones into one
 * GXServerLicense. A single instance, picked by server name on first request, loads licenses in
 * its constructor and records refusal in a flag that stops later loading. When an evaluation
 * license is present, the object starts itself as a low-priority daemon thread that checks
 * evaluation licenses daily. Listeners receive events on load or on problems. A problem seen
 * before any listener exists is kept and replayed to each listener added later.
 */
package com.norsaro.applinx.server.core.licensing;

import com.norsaro.applinx.common.Messages;
import com.norsaro.applinx.common.designtime.model.config.server.GXServerLicense;
import com.norsaro.applinx.common.runtime.GXLicenseException;
import com.norsaro.applinx.server.core.licensing.GXLicenseManager.GXLicenseCombinationValidator;
import com.norsaro.applinx.server.core.licensing.GXProductLicense.PriceUnit;
import com.norsaro.applinx.server.core.licensing.GXProductLicense.ProductCode;
import com.norsaro.util.GXFileUtil;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.GXSystem;
import com.norsaro.util.version.GXVersion;
import com.zallador.common.lic.SagLicException;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Manages product licenses
 */
public abstract class GXAbstractLicenseManager extends Thread
{
    /**
     * Format templates for console messages; the %s slots take directory, product and file names.
     */
    public static final String LICENSE_APX_INVALID_FOR_CORE = "%nLicense directory: %s contains an invalid license file %s. For PriceUnit Core type, the product code must be APXSO.";
    public static final String LICENSES_EXPIRED_MSG = "\nAll licenses under directory %s have expired!\nSTOPPING SERVER...";
    public static final String LICENSE_EXPIRED_MSG = "\n%s license %s under directory %s has expired!";
    public static final String LICENSE_NOT_FOUND = "\nCould not find any license file under directory: %s \nSTOPPING SERVER...";
    /**
     * Error code carried by the SagLicException thrown when a license's version does not match
     * this application.
     */
    public static final int LICENSE_VERSION_INVALID=999;

    /**
     * Set during class initialisation, while the field is still null, so the name is built once.
     * Example: version 6.1.0 gives "apx61.xml".
     */
    static String m_defaultLicenseFileName = getDefaultLicenseFileName();


    /**
     * Vector is synchronized, so listeners can be added or removed while the check thread raises
     * events.
     */
    private final Vector<GXILicenseListener> listeners = new Vector<GXILicenseListener>();

    /**
     * Both intervals are in milliseconds: 86,400,000 for a day and 900,000 for 15 minutes.
     */
    private static final long LICENSE_CHECK_INTERVAL  = 24*3600*1000; //1 day
    private static final long LICENSE_CHECK_FIRST_DELAY = 15*60*1000; //15 minutes
    private static final String PRP_LICENSE_PATH = "com.norsaro.license";
    /**
     * Holds only licenses that passed every check and are not expired; assignToServerLicense fills
     * it and reinit clears it.
     */
    private Map<ProductCode, GXProductLicense> m_licMap = new HashMap<ProductCode, GXProductLicense>();
    /**
     * Info maps of expired or failing licenses; it is handed to the next listener added and then
     * cleared.
     */
    private Map<String, String> m_invalidLicInfo = new HashMap<String, String>();
    private boolean m_firstDelay;
    private int m_stateCode = 0; // holds the error code after the first time bad license is detected
    private GXServerLicense m_license = null;
    /**
     * Once true, init does nothing, so getServerLicense keeps returning null. It is volatile
     * because the check thread and callers share it.
     */
    private volatile boolean  m_licRefused=false;

    /**
     * The constructor already reads and validates every license file, so obtaining the singleton
     * has that cost and those side effects.
     */
    protected GXAbstractLicenseManager()
    {
        setName("LicenseCheck");
        init();
    }


    public static String getDefaultLicenseFileName()
    {
        if(m_defaultLicenseFileName == null)
            m_defaultLicenseFileName="apx"+getCurrentVersionAsString("")+".xml";
        return m_defaultLicenseFileName;

    }

    /**
     * Returns the major and minor parts with a dot. Example: 6.1.0 gives "6.1".
     */
    protected static String getCurrentVersionAsString()
    {
        return getCurrentVersionAsString(".");
    }

    /**
     * @param licenseVersion version as a string of elements separated by '.' (e.g "6.1.0")
     *                       this version can be from the licenses.
     * @return integer indicating the relation between current version and the version
     *         in the license.
     */
    protected static int compareCurrentVersionToLicenseVersion(String licenseVersion)
    {
        GXVersion currVersion = getVersion();
        GXVersion versionInLicense = new GXVersion(licenseVersion);
        return currVersion.compareTo(versionInLicense);
    }

    /**
     * @param delimiter is the delimiter to use in the version string.
     * @return Current product version as string e.g: "6.0"
     */
    protected static String getCurrentVersionAsString(String delimiter)
    {
        GXVersion currVersion = getVersion();
        return currVersion.getVersionNumberPart(0) + delimiter + currVersion.getVersionNumberPart(1);
    }

    private static GXVersion getVersion()
    {
        return GXVersion.current();
    }


    /**
     * Expands system-property variables in the configured path. Both failure cases throw unchecked
     * exceptions, which pass through callers such as getLicenses.
     */
    protected static File getLicenseDir()
    {
        String prp = GXSystem.getProperty(PRP_LICENSE_PATH);
        if (prp==null||prp.length()==0)
        {
            throw new RuntimeException(String.format("****** %s server can't start. License location system property " + PRP_LICENSE_PATH + " is not defined ******", GXVersion.getProductName()));
        }

        String dirName = GXStringUtil.convertStringWithSystemPropertiesVariables(prp);

        File dir = new File(dirName);
        if (!dir.exists() || !dir.isDirectory())
        {
            throw new RuntimeException(String.format("****** %s server can't start. Licenses directory is not defined correctly: ", GXVersion.getProductName()) + dir.getAbsolutePath() + " ******");
        }

        return dir;
    }


    /**
     * Holds the single instance; setInstance is only called while INSTANCE is still null.
     */
    private static class GXLicenseManagerHolder
    {
        private static GXAbstractLicenseManager INSTANCE = null;
        
        private static void setInstance(String serverName)
        {
        	// "APX" selects GXLicenseManager and any other name selects GXNSRLicenseManager. A
        	// null name throws NullPointerException.
        	if (serverName.equals("APX"))
        		INSTANCE =  new GXLicenseManager();
        	else
        		INSTANCE =  new GXNSRLicenseManager();	
        }
    }


    /**
     * @return Product license manager singleton.
     */
    public static GXAbstractLicenseManager instance()
    {
        if (GXLicenseManagerHolder.INSTANCE == null)
            GXLicenseManagerHolder.INSTANCE = new GXLicenseManager();
        return GXLicenseManagerHolder.INSTANCE;
    }
    
    public static GXAbstractLicenseManager instance(String serverName)
    {
        if (GXLicenseManagerHolder.INSTANCE == null)
            GXLicenseManagerHolder.setInstance(serverName);
        return GXAbstractLicenseManager.instance();
    }

    public abstract List<GXProductLicense> getLicensesByValidator() throws GXLicenseException;
    
	public static List<GXProductLicense> getLicenses() throws GXLicenseException
	{
		return getLicenses(new GXLicenseCombinationValidator());
	}
    
    /**
     * Scans only direct entries of the license directory and skips non-files, hidden files and
     * unreadable files. A file with a bad signature or a read error is dropped without notice, and
     * unsupported product codes are ignored. The validator judges the accepted set as a whole and
     * turns any error into a GXLicenseException. An empty directory returns an empty list unless
     * the validator reports an error.
     */
    public static List<GXProductLicense> getLicenses(GXLicenseCombinationValidator validator) throws GXLicenseException
    {
        File dir = GXAbstractLicenseManager.getLicenseDir();
        List<GXProductLicense> licenses = new ArrayList<GXProductLicense>();

        File[] files = dir.listFiles();
        for (File file : files)
        {
            if (!file.isFile() || file.isHidden() || !file.canRead())
                continue;

            try
            {
                String filePath = file.getAbsolutePath();
                GXProductLicense lic = new GXProductLicense(filePath, GXFileUtil.readEntireFile(filePath));
                lic.checkSignature();
                if (lic.isSupportedProductCode())
                {
                    licenses.add(lic);
                    validator.addLicense(lic);
                }
            }
            catch (SagLicException e)
            {
                continue;
            }
            catch (IOException e)
            {
                continue;
            }
        }
        validator.validate();

        if (validator.hasError())
        {
            throw new GXLicenseException(validator.getErrorMessage(), validator.getErrorCode(), null);
        }

        return licenses;
    }

    public void init()
    {
        if (m_licRefused)
            return;

         reinit();
    }

    /**
     * Clears both maps and loads again. A null result or any exception marks the license as
     * refused, and exception text goes only to stdout. The check thread starts only if it is not
     * already alive, nothing was refused, and at least one evaluation license was seen.
     */
    public void reinit()
    {
        AtomicBoolean hasEvalLic = new AtomicBoolean(false);
        try
        {
            Map<String, String> infos = new HashMap<String, String>();
            m_licMap.clear();
            m_invalidLicInfo.clear();
            
            m_license = fetchLicenseData(infos, hasEvalLic);
            if(m_license==null)
            {
                m_licRefused=true;
                return;
            }
            GXLicenseListenerEvent.LICENSE_LOADED.raiseEventOnListeners(infos, listeners);

        }
        catch (Exception ex)
        {
            m_licRefused=true;
            String msg = ex.getMessage();
            System.out.println("The error caused while reading license files. \n" + (msg == null ? "" : msg));
        }

        //get thread going - will notify the user about near License expiration
        if (!isAlive()  && !m_licRefused && hasEvalLic.get())
        {
            setDaemon(true);
            setPriority(MIN_PRIORITY);
            start();
        }
    }

    /**
     * Processes each license in order: read, subclass validation, version check, evaluation flag,
     * then expiry. Usable ones are merged into the server license and into infos, and expired ones
     * go to m_invalidLicInfo. A false validation returns null at once. This can leave licenses
     * processed earlier already assigned.
     */
    protected GXServerLicense fetchLicenseData(Map<String, String> infos, AtomicBoolean hasEvalLic) throws SagLicException, GXLicenseException
    {
        GXServerLicense serverLicense = getLicense();
        boolean isExpired = false;
        for (GXProductLicense prodLicense : getLicensesByValidator())
        {
        	GXLog.info(this, "Fetching license information from license file: " + prodLicense.getLicenseFileName());
        	
            try
            {
                prodLicense.read();
                
                if(validateLicenses(prodLicense)!=true)
                    return null;
                
                if(!prodLicense.validateVersion())
                {                    
                    throw new SagLicException(LICENSE_VERSION_INVALID,
                           String.format("There is a version mismatch between this application: %s and the license server version: %s",
                            getCurrentVersionAsString(),prodLicense.getProductVersion()));
                }
                
                if (prodLicense.isEvaluation())
                	hasEvalLic.set(true);

                if(!prodLicense.isExpired())
                {
                    assignToServerLicense(prodLicense, serverLicense);
                    infos.putAll(prodLicense.info());
                }
                else
                {
                    isExpired=true;
                    m_invalidLicInfo.putAll(prodLicense.info());
                }
            }
            catch (SagLicException e)
            {
                m_invalidLicInfo.putAll(prodLicense.info());
                GXLog.exception(this, e, "Error reading license: " + e.getMessage());
                raiseLicenseEvent(prodLicense.info(), e.getErrorCode());

                throw e; // prevent processing other product licenses
            }
        }
        
         // Expired files are fatal only when none are left in m_licMap. Otherwise the server keeps
         // running and prints one entry of m_invalidLicInfo; HashMap order decides which entry.
         if (isExpired)
        {
            String licDir = getLicenseDir().getAbsolutePath();

            if(m_licMap.size()==0)
            {
                //no valid licenses under licenses directory
                m_licRefused=true;
                System.out.println(String.format(LICENSES_EXPIRED_MSG, licDir));
                return null;
            }

            Entry<String, String> e = m_invalidLicInfo.entrySet().iterator().next();

            System.out.println(String.format(LICENSE_EXPIRED_MSG, e.getKey(), new File(e.getValue()).getName(), licDir));
        }
        GXLog.info(this, "License supports the following features : " + serverLicense.getSupportedFeatures());
        return serverLicense;
    }

    protected abstract GXServerLicense getLicense();
    
    protected abstract Boolean validateLicenses(GXProductLicense  prodLicense);
    
    protected abstract void resetConnection(GXProductLicense.ProductCode eProdCode, GXProductLicense.PriceUnit priceUnit, int priceQuantity, GXServerLicense licenseObj)
    ;

    /**
     * Copies each attribute into the server license under the product code string, then lets the
     * subclass reset connections from the price unit and quantity. The license is then stored in
     * m_licMap, where a second license with the same product code replaces the first.
     */
    protected void assignToServerLicense(GXProductLicense prodLicense, GXServerLicense serverLicense) throws SagLicException
    {
        ProductCode eProdCode = prodLicense.getEnumProductCode();
        String prodCode = eProdCode.toString();
        serverLicense.setEvaluation(prodCode, prodLicense.isEvaluation());
        serverLicense.setExpirationDate(prodCode, prodLicense.getExpirationDate());
        serverLicense.setRemainingDaysForEval(prodCode, prodLicense.getDaysToExpiration());
        serverLicense.setSerialNumber(prodCode, prodLicense.getSerialNumber());
        serverLicense.setSupportedPlatforms(prodCode, prodLicense.getSupportedPlatforms());
        serverLicense.setLicenseTo(prodCode, prodLicense.getCustomerName());
        serverLicense.setVersion(prodCode, prodLicense.getProductVersion());
        resetConnection(eProdCode, prodLicense.getPriceUnit(), prodLicense.getPriceQuantity(), serverLicense);
        m_licMap.put(eProdCode, prodLicense);
    }

    public GXProductLicense getProductLicense(String prodCode)
    {
        return getProductLicense(ProductCode.toEnum(prodCode));
    }

    /**
     * Returns null when no license is loaded or the code has none.
     */
    public GXProductLicense getProductLicense(ProductCode eProdCode)
    {
        if (m_licMap != null && !m_licMap.isEmpty())
            return m_licMap.get(eProdCode);
        return null;
    }

    /**
     * Non-evaluation licenses show only the expiration date. Evaluation licenses with under 60
     * days left get a suffix, so 45 days gives the date followed by "(45 days left)". An unknown
     * code gives "".
     */
    private String getTimeString(ProductCode eProdCode)
    {
        GXProductLicense lic = getProductLicense(eProdCode);
        if (lic==null)
            return "";
        String daysToExpiration = lic.getExpirationDateString();
        if (!lic.isEvaluation())
            return daysToExpiration;

        StringBuffer date = new StringBuffer(daysToExpiration);

        int remainingDays = lic.getDaysToExpiration();
        if (remainingDays < 60)
        {
            date.append("(").append(remainingDays).append(" days left)");
        }
        return date.toString();
    }


    protected boolean shouldCheckWebLicense()
    {
        return true;
    }

    protected boolean shouldCheckCore()
    {
        return true;
    }

    /**
     * Needs m_license to be loaded, since it is dereferenced directly. The user string gets the
     * connection unit appended unless it is empty.
     */
    public String[] getMessageForLog() throws GXLicenseException
    {
        List<String> msgLines = new ArrayList<String>();

        msgLines.add("* THIS PRODUCT IS LICENSED TO: " + m_license.getLicenseTo() + " *");

        Map<String, String> cnDetails = new HashMap<String, String> ();

        String st = m_license.getLicenseUsersAsString();
        cnDetails.put(PriceUnit.CON.unit(), (st.length()==0)?st:st+ " " + PriceUnit.CON.unit());

        if( shouldCheckCore() )
        {
            cnDetails.put(PriceUnit.Core.unit(), m_license.getLicenseCoresAsString(Messages.GXCoresOfType));
        }

        // Collection.remove drops a single entry equal to "". The remaining values are joined with
        // " and " in HashMap order, for example "10 CON and 2 cores".
        cnDetails.values().remove("");
        msgLines.add("* Current license is valid for " + cnDetails.values().toString().replace("[", "").replace("]", "").replace(", ", " and ") + ". *");

        // List product licenses
        for (ProductCode eProdCode : new ArrayList<ProductCode>(m_licMap.keySet()))
        {
            GXProductLicense prodLicense = m_licMap.get(eProdCode);
            msgLines.add(MessageFormat.format("* {0} license expiration date: {1} *", prodLicense.getProductCode(), getTimeString(eProdCode)));
        }

        if (shouldCheckWebLicense())
        {
            if (!m_license.isWebEnabled())
                msgLines.add("* Web Enablement is disabled *");
        }

        if (!m_license.isSOAEnabled())
            msgLines.add("* SOA Enablement is disabled *");

        if( shouldCheckCore() )
        {
            m_license.coresVerification();
        }

        return msgLines.toArray(new String[0]);
    }

    /**
     * Runs daily until interrupted. An InterruptedException ends the thread, and any other
     * exception is logged before the loop continues.
     */
    public void run()
    {
        while (true)
        {
            try
            {
                if (m_firstDelay)
                {
                    Thread.sleep(LICENSE_CHECK_FIRST_DELAY);
                    m_firstDelay = false;
                }
                doLicenseCheck();

                Thread.sleep(LICENSE_CHECK_INTERVAL);
            }
            catch (InterruptedException ie)
            {
                return;
            }
            catch(Exception e)
            {
            	GXLog.exception(this, e,  e.getMessage());
            }
        }
    }

    /**
     * Iterates a copy of the keys and looks at evaluation licenses only. An expired one resets its
     * connections with quantity 0 and raises event code 8. One with fewer than 8 days left logs a
     * warning, so 7 days warns and 8 does not.
     */
    private void doLicenseCheck()
    {
        for (ProductCode eProdCode : new ArrayList<ProductCode>(m_licMap.keySet()))
        {
            GXProductLicense prodLicense = m_licMap.get(eProdCode);
            try
            {
                //if Evaluation and expiring soon
                if (!prodLicense.isEvaluation())
                    continue;
                
				if (prodLicense.isExpired())
				{
					resetConnection(eProdCode, prodLicense.getPriceUnit(), 0, m_license);
					raiseLicenseEvent(prodLicense.info(), 8);
				}
				else
				{
					int remainingDays = prodLicense.getDaysToExpiration();
					if (remainingDays < 8)
					{
						String message = MessageFormat.format("You have {0} days remaining before {1} license expires!", remainingDays, prodLicense.getProductCode());
						GXLog.warning(this, message);
					}
				}
            }
            catch (SagLicException e)
            {
                try
                {
                    raiseLicenseEvent(prodLicense.info(), e.getErrorCode());
                }
                catch (Exception ex)
                {
                    break;
                }
            }
        }
    }

    /**
     * Joins the licenses' own string forms with no separator at all.
     */
    public String toString()
    {
        return m_licMap.values().toString().replace("[", "").replace("]", "").replace(", ", "");
    }

    /**
     * Raises the event matching the error code on all listeners, or saves the error code for future new listeners.
     */
    private void raiseLicenseEvent(Map<String, String> info, int errorCode)
    {
        if (listeners.isEmpty())
        {
            // save the statusCode for the first time bad license is detected
            m_stateCode = errorCode;
            return;
        }
        GXLicenseListenerEvent listenerEvent = GXLicenseListenerEvent.getListenEventPerErrorCode(errorCode);

        if (listenerEvent != null)
        {
            listenerEvent.raiseEventOnListeners(info, listeners);
        }
        else
//           fallback
            GXLicenseListenerEvent.LICENSE_NOT_VALID.raiseEventOnListeners(info, listeners);
    }




    /**
     * @return the map that contains the attributes of all the existing product licenses
     */
    private Map<String, String> fetchLicenseInfos(Map<String, String> infos)
    {
        if (infos.isEmpty() && !m_licMap.isEmpty())
        {
            for (GXProductLicense lic: m_licMap.values())
            {
                infos.putAll(lic.info());
            }
        }
        return infos;
    }

    /**
     * A pending problem merges the invalid info into infos, clears it, and re-raises the stored
     * code. m_stateCode stays set, so every later addListener raises it again. Both events go to
     * all registered listeners, not only the new one. When infos already holds entries, for
     * example the merged invalid info, fetchLicenseInfos adds nothing.
     */
    public void addListener(Map<String, String> infos, GXILicenseListener listener)
    {
        if (!listeners.contains(listener))
            listeners.addElement(listener);
        if (m_stateCode != 0)
        {
            // send notification of problem to this listener
            infos.putAll(m_invalidLicInfo);
            m_invalidLicInfo.clear();
            raiseLicenseEvent(infos, m_stateCode);
        }
        if (m_license != null)
        {
            // send notification of licensing information to this listener
            fetchLicenseInfos(infos);
            GXLicenseListenerEvent.LICENSE_LOADED.raiseEventOnListeners(infos, listeners);
        }
    }

    public void removeListener(GXILicenseListener listener)
    {
        listeners.removeElement(listener);
    }


    /**
     * Loads on first use; after a refusal, init does nothing and null is returned.
     */
    public GXServerLicense getServerLicense()
    {
        if (m_license==null)
            init();
        return m_license;
    }
    
	/**
	 * Besides stopping the check thread, clears the server license, so the next getServerLicense
	 * call runs init again.
	 */
	@Override public void interrupt()
	{
		super.interrupt();
		m_license=null;
	}

}
