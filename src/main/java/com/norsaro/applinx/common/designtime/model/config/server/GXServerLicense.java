/*
 * Collects server license data in one object: per-product entries keyed by product code in a
 * sorted map, plus server-wide user and core counts and the Web, SOA and BPD flags. Setters that
 * take a product code create that product's entry when it is missing. The aggregate getters walk
 * the entries in code order and join each non-empty value into one comma-separated string, with a
 * 'Web: ' or 'SOA: ' label for those two products. SOA and Web limits go into their own entries
 * when present, otherwise into the APX entry, and a zero limit removes the product's entry.
 * Whether counts are reported per product or from the server-wide fields depends on whether an
 * APXSO or APXWB entry exists, so the order of limit and setter calls changes what the string
 * getters return.
 */
package com.norsaro.applinx.common.designtime.model.config.server;

import com.norsaro.applinx.common.Messages;
import com.norsaro.util.GXLog;
import com.norsaro.util.version.GXVersion;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public class GXServerLicense implements GXIServerConfigPart
{
	/**
	 * Maps the root product code to a display name; getLicenseType compares the first map key
	 * against the constant's identifier (toString), not against this name.
	 */
	public static enum Type
	{ 
		NSRDV("Development"),
		NSRRT("Runtime"); 
		
		String name;
		
		Type(String name) {
			this.name = name;
		}
		public String getName() {
			return name;
		}
	};
	
    /*
     * The ID value serves as a version stamp for the serialized form. 
     * It is used during the de-serialization process to determine 
     * whether the serialized object is compatible 
     * with the loaded class.
     */
    protected static final long serialVersionUID = 1L;

    
    private static final String FEATURE_WEB = "Web";
    private static final String FEATURE_WEB_FULLNAME = "Web enablement";
    private static final String FEATURE_WEB_ENABLEMENT = "Web Enablement is ";
    private static final String FEATURE_SOA = "SOA";
    private static final String FEATURE_SOA_FULLNAME = "SOA enablement";
    private static final String FEATURE_SOA_ENABLEMENT = "SOA Enablement is ";
    private static final String FEATURE_BPD = "BPD";
    private static final String FEATURE_BPD_ENABLEMENT = "BPD Enablement is ";
    private static final String FEATURE_BPD_FULLNAME = "BPD enablement";
    private static final String FEATURE_ACTIVE = "enabled";
    private static final String FEATURE_DEACTIVE = "disabled";

    /**
     * Product codes of the SOA and Web entries; their presence in the map switches count reporting
     * to per product, and GXFeatureLicense picks its display label from them.
     */
    private static final String APXSO = "APXSO", APXWB = "APXWB";

    /**
     * Fallback code: setLimit and getLimit use the APX entry when the SOA or Web entry is absent.
     */
    private static final String APX = "APX";

    /**
     * Read once when the class loads, so coresVerification never sees a later change in the
     * processor count.
     */
    private static final int AVAILABLE_PROCESSORS = Runtime.getRuntime().availableProcessors();
    
    /**
     * Sorted by product code in natural string order, so iteration and firstKey are alphabetical,
     * e.g. APX before APXSO before APXWB; entries are added only through getFeature.
     */
    private SortedMap<String, GXFeatureLicense> m_featureLicenseMap = new TreeMap<String, GXFeatureLicense>();


    public static final int UNLIMITED_USERS_COUNT = Integer.MAX_VALUE;

    private int m_licenseUsers;
    private int m_licenseCores;
    private String m_coreType;
    private int m_licensePriceQuantity;
    private String m_priceType;
    private boolean m_webEnabled;
    private boolean m_soaEnabled;
    private boolean m_bpdEnabled = true;
    /**
     * Last limits passed to setLimitSOA and setLimitWEB, kept even when that call removed or
     * skipped the map entry; the limit getters fall back to them when the map yields 0.
     */
    private int m_limitSOA;
    private int m_limitWEB;

    public boolean isWebEnabled()
    {
        return m_webEnabled;
    }

    public void setWebEnabled(boolean bWebEnabled)
    {
        m_webEnabled = bWebEnabled;
    }

    public boolean isSOAEnabled()
    {
        return m_soaEnabled;
    }

    public void setSOAEnabled(boolean bSOAEnabled)
    {
        m_soaEnabled = bSOAEnabled;
    }

    public boolean isBPDEnabled()
    {
        return m_bpdEnabled;
    }

    public void setBPDEnabled(boolean bBPDEnabled)
    {
        m_bpdEnabled = bBPDEnabled;
    }

    public int getLicensePriceQuantity()
    {
        return m_licensePriceQuantity;
    }

    public void setLicensePriceQuantity(int licensePriceQuantity)
    {
        m_licensePriceQuantity = licensePriceQuantity;
    }

    public String getPriceType()
    {
        return m_priceType;
    }

    public void setPriceType(String priceType)
    {
        m_priceType = priceType;
    }

    
    /**
     * Both limit calls run on an empty map, so they remove nothing and only zero m_limitSOA and
     * m_limitWEB; a new object has no product entries.
     */
    public GXServerLicense()
    {
        setBPDEnabled(true);
        setSOAEnabled(false);
        setWebEnabled(false);
        
        setLimitSOA(0);
        setLimitWEB(0);

        setLicenseUsers(0);
        setLicenseCores(0);
    }

    
    /**
     * Turns the list's default form '[a, b]' into 'a, b'; a bracket inside a value is removed too,
     * and an empty list gives an empty string.
     */
    private String listToString(List<String> list)
    {
        return list.toString().replace("[", "").replace("]", "");
    }
    
    /**
     * Returns the feature license of the given product code, creating it if it does not exist yet.
     * There are different products like: APX, APXWB, APXSO ...
     * 
     * @return
     */
    private GXFeatureLicense getFeature(String sProductCode)
    {
    	// Because the entry is created on lookup, read methods such as isEvaluation or
    	// getRemainingDaysForEval also add an entry for an unknown code, which then appears in
    	// getInfo and, for APXSO or APXWB, turns on per-product reporting.
    	if (!m_featureLicenseMap.containsKey(sProductCode)){
    		m_featureLicenseMap.put(sProductCode, (new GXFeatureLicense(sProductCode)));
    	}
    	return m_featureLicenseMap.get(sProductCode);
    }

    
    /**
     * Returns String representation of information from all products, comma separated. 
     * Generally product contains owner, licenseSerialNumber, expirationDate, supportedPlatforms, remainEvaluationDays
     * 
     * @param eFeatureLicenseInfo
     * @return
     */
    public String getInfo(GXFeatureLicense.Info eFeatureLicenseInfo)
    {
    	// Keeps only values that are neither null nor empty, so a product with no data leaves no
    	// gap; e.g. APX serial 'S1' and APXWB serial 'S2' give 'S1, Web: S2'.
    	List<String> buffer = new ArrayList<String>();
    	for (String sProductCode : m_featureLicenseMap.keySet()){
    		String sValue = m_featureLicenseMap.get(sProductCode).getInfo(eFeatureLicenseInfo);
    		
    		if (sValue != null && sValue.length() != 0)
    			buffer.add(sValue);
    	}
    	return listToString(buffer);
    }
    
    
    public String getLicenseTo()
    {
    	return getInfo(GXFeatureLicense.Info.LICENSE_TO);
    }
    
    /**
     * Returns license type of existing products, determined by the first product code:
     * Development if it is NSRDV, Runtime otherwise.
     * 
     * @return
     */
    public String getLicenseType()
    {
    	// firstKey is the alphabetically smallest code; any code other than NSRDV, APX included,
    	// yields the Runtime name.
    	String sRoot = m_featureLicenseMap.firstKey();
    	
        return (sRoot.equals(Type.NSRDV.toString())) ? Type.NSRDV.getName() : Type.NSRRT.getName();
    }
    
    public void setLicenseTo(String sProductCode, String licenseTo)
    {
    	getFeature(sProductCode).setLicenseTo(licenseTo);
    }
    
    
    public String getSerialNumber()
    {
    	return getInfo(GXFeatureLicense.Info.SERIAL_NUMBER);	
    }

    
    public void setSerialNumber(String sProductCode, String licenseSerialNumber)
    {
        getFeature(sProductCode).setSerialNumber(licenseSerialNumber);
	}
	
    
    public int getLicenseUsers()
    {
        return m_licenseUsers;
    }


    public int getLicenseCores()
    {
        return m_licenseCores;
    }
    
    
    /**
     * Returns true if there are any license with Cores in it.
     * 
     * @return
     */
    public boolean hasCoredLicense() {
    	// Checks each product's own core count, not m_licenseCores, so the server-wide value from
    	// setLicenseCores has no effect here.
    	for (GXFeatureLicense featureLicense : m_featureLicenseMap.values()){
    		if (featureLicense.getCores() > 0) {
    			return true;
    		}
    	}
    	return false;
    }
    
    /**
     * Returns maximal number of connections for any license.
     * A core based license gives Integer.MAX_VALUE possible connections.
     *  
     * @return
     */
    public int getConnections() {
    	// Any core-counted product makes connections unbounded; otherwise the server-wide user
    	// count is returned, not a product's connection count.
    	if (hasCoredLicense())
    		return Integer.MAX_VALUE;
    	return getLicenseUsers();
    }


    /**
     * Returns string representation of currently loaded license connections.<br>
     * Example : 
     * 
     * @return
     * <ul><li> ...Connections for root product.</li>
     * <li> ...Connections for SOA enable product.</li>
     * <li> ...Connections for Web product.</li></ul> 
     * 
     */
    public String getLicenseUsersAsString()
    {
    	return getLicenseFeatureAsString(GXFeatureLicense.Info.CONNECTIONS);
    }    

    
    /**
     * Returns string representation of currently loaded license cores.<br>
     * Example:
     * 
     * @return
     * <ul><li> ...Cores for root product.</li>
     * <li> ...Cores for SOA enable product.</li>
     * <li> ...Cores for Web product.</li></ul> 
     * 
     */
    public String getLicenseCoresAsString()
    {
    	
    	// Passing the default pattern itself selects the single-argument branch of the overload
    	// below.
    	return getLicenseCoresAsString(Messages.GXCoresType);
    }
    
    public String getLicenseCoresAsString(String sCoresType)
    {
    	// Per-product mode leaves out products with zero cores, so the result can be empty;
    	// server-wide mode yields at least '0', so the suffix is then appended even for zero
    	// cores.
    	String st = getLicenseFeatureAsString(GXFeatureLicense.Info.CORES);
    	if (st.length() > 0){
    	    // The default pattern gets the core type as its only argument; any other pattern gets
    	    // a space first and the core type second.
    	    if (sCoresType.equals(Messages.GXCoresType)){
    			return st + MessageFormat.format(sCoresType, getCoreType());
    	    }
    		else
    			return st + MessageFormat.format(sCoresType, " ", getCoreType());       	    
    	}
    	else{
    		return "";
    	}
    }    
    
    public String getLicenseFeatureAsString(GXFeatureLicense.Info eInfo)
    {
    	// E.g. with APX at 10 and APXWB at 5 connections, CONNECTIONS gives '10, Web: 5'; with
    	// only an APX entry it gives m_licenseUsers as text, such as '0'. Any Info other than
    	// CORES falls to the user count here.
    	if (isInformationPerLicenseNeeded())
    	    return getInfo(eInfo);
    	else{
    		return String.valueOf(eInfo == GXFeatureLicense.Info.CORES ? m_licenseCores : m_licenseUsers);
    	}
    }  
    
    /**
     * Returns true if a SOA or Web product license is present, so information is shown per product.
     * 
     * @return
     */
    private boolean isInformationPerLicenseNeeded()
    {
    	return (m_featureLicenseMap.containsKey(APXSO) || m_featureLicenseMap.containsKey(APXWB));
    }
    
    public void setLicenseUsers(int licenseUsers)
    {
        m_licenseUsers = licenseUsers;
    }
    
    public void coresVerification()
    {
        // Only writes a debug log; with zero licensed cores, or with at least as many licensed
        // cores as processors, nothing happens.
        if (m_licenseCores > 0)
        {
            if(AVAILABLE_PROCESSORS > m_licenseCores) {
            	String message = String.format("Number of available cores in %s server machine [%d] greater than number of licensed cores [%d]", 
                        GXVersion.getProductName(), AVAILABLE_PROCESSORS, m_licenseCores);
                GXLog.debug(GXServerLicense.class, message);
            }
        }
    }

    public void setLicenseCores(int licenseCores)
    {
        m_licenseCores = licenseCores;
    }

    public void setCoreType(String coreType)
    {
    	m_coreType = coreType;
    }


    private String getCoreType(){
    	return m_coreType;
    }
    
    /**
     * Returns expiration date of certain product code(Root|WB...).
     * 
     * @param sProductCode
     * @return
     */
    public Calendar getExpirationDate(String sProductCode) 
    {
        // Reads the map directly instead of through getFeature, so no entry is created here.
        return m_featureLicenseMap.get(sProductCode).getExpirationDate();
    }
    
    /**
     * Returns string representation of expiration date for product.
     * @return
     */
    public String getExpirationDateString()
    {
        return getInfo(GXFeatureLicense.Info.EXPIRATION_DATE);
    }

    public void setExpirationDate(String sProductCode, Calendar expirationDate)
    {
        getFeature(sProductCode).setExpirationDate(expirationDate);
    }

    public String getEvaluationPresentation(){
    	// Products not in evaluation return null for this field and are skipped, so only
    	// evaluation products appear.
    	return getInfo(GXFeatureLicense.Info.EVALUATION);
    }    
    
    public boolean isEvaluation(String sProductCode)
    {
        return getFeature(sProductCode).isEvaluation();
    }
    
    public void setEvaluation(String sProductCode, boolean isEvaluation)
    {
        getFeature(sProductCode).setEvaluation(isEvaluation);
    }

    public int getRemainingDaysForEval(String sProductCode)
    {
        return getFeature(sProductCode).getRemainingDaysForEval();
    }
    
    public String getRemainingDaysForEvalPresentation(){
        // Every product contributes here, a product with no value as '0', because this field gets
        // neither a label nor blanking at zero.
        return getInfo(GXFeatureLicense.Info.REMAIN_DAYS_TO_EXPIRATION);
    }

    public void setRemainingDaysForEval(String sProductCode, int remainingDaysForEval)
    {
    	getFeature(sProductCode).setRemainingDaysForEval(remainingDaysForEval);
    }

    public String getVersion()
    {
        // Pure versions carry no product label; a product without a version gives an empty string,
        // which getInfo drops.
        String ver = getInfo(GXFeatureLicense.Info.PURE_VERSION).replace(" ", "");
        
        // E.g. '10.0, 10.0' becomes '10.0,10.0', the set holds one value and '10.0' is returned;
        // '10.0' and '9.8' give the labelled list such as '10.0, Web: 9.8'. No entries split into
        // one empty element, so '' is returned.
        Set<String> vers = new HashSet<String>(Arrays.asList(ver.split(",")));
        if (vers.size() == 1){
        	return vers.iterator().next();
        } 
        	
        return getInfo(GXFeatureLicense.Info.VERSION);
    }

    public void setVersion(String sProductCode, String version)
    {
        getFeature(sProductCode).setVersion(version);
    }

    public String getSupportedFeatures()
    {
        StringBuilder sb = new StringBuilder();

        // Always lists all three features; a new object gives 'Web Enablement is disabled,\nSOA
        // Enablement is disabled,\nBPD Enablement is enabled'.
        sb.append(FEATURE_WEB_ENABLEMENT + (m_webEnabled ? FEATURE_ACTIVE : FEATURE_DEACTIVE));
        sb.append(",\n");
        sb.append(FEATURE_SOA_ENABLEMENT + (m_soaEnabled ? FEATURE_ACTIVE : FEATURE_DEACTIVE));
        sb.append(",\n");
        sb.append(FEATURE_BPD_ENABLEMENT + (m_bpdEnabled ? FEATURE_ACTIVE : FEATURE_DEACTIVE));

        return sb.toString();
    }

    public String getSupportedFeaturesShortenedFormat()
    {
        StringBuilder sb = new StringBuilder();

        if (m_webEnabled)
        {
            sb.append(FEATURE_WEB_FULLNAME).append(", \n");
        }
        if (m_soaEnabled)
        {
            sb.append(FEATURE_SOA_FULLNAME).append(", \n");
        }
        if (m_bpdEnabled)
        {
            sb.append(FEATURE_BPD_FULLNAME).append(", \n");
        }
        
        // Removes the ',' and ' ' before the last newline, so Web and BPD enabled give 'Web
        // enablement, \nBPD enablement\n' with the final newline kept.
        sb.replace(sb.length() - 3, sb.length() - 1, "");
        return sb.toString();
    }

    public String getSupportedPlatforms()
    {
        return getInfo(GXFeatureLicense.Info.SUPPORTED_PLATFORMS);
    }
    
    public void setSupportedPlatforms(String sProductCode, String supportedPlatforms)
    {
    	getFeature(sProductCode).setSupportedPlatforms(supportedPlatforms);
    }

    
    /**
	 * Set maximal limit for certain product, depending on unitCore parameter it might be core or user based.
	 * 
     * @param sProductCode
     * @param limit
     * @param unitCore
     */
    private void setLimit(String sProductCode, int limit, boolean unitCore){
		// A zero limit drops the product's entry, which can switch getLicenseFeatureAsString back
		// to server-wide counts; removing an absent code does nothing.
		if (limit == 0){
			m_featureLicenseMap.remove(sProductCode);
			return;
		}

		GXFeatureLicense feature = null;

		// An existing product entry takes the limit, otherwise the APX entry does; with neither
		// present nothing is stored, and no entry is created here.
		if (m_featureLicenseMap.containsKey(sProductCode)) {
			feature = getFeature(sProductCode);

		} else if (m_featureLicenseMap.containsKey(APX)) {
			feature = getFeature(APX);
		}
		if (feature == null) {
			return;
		}
		// Only one of the two counts is written; once a product has cores it keeps them until a
		// zero limit removes its entry.
		if (unitCore){
			feature.setCores(limit);
		}else{
			feature.setConnections(limit);
		}
    }
    
    public void setLimitSOA(int limitSOA)
    {
    	setLimitSOA(limitSOA, false);
    }
    
    public void setLimitSOA(int limitSOA, boolean unitCore)
    {
    	// Stored before setLimit runs, so the value survives even when setLimit removes or cannot
    	// find an entry.
    	m_limitSOA = limitSOA;
    	setLimit(APXSO, limitSOA, unitCore);
    }

    
    public void setLimitWEB(int limitWEB)
    {
    	setLimitWEB(limitWEB, false);
    }

    
    public void setLimitWEB(int limitWEB, boolean unitCore)
    {
    	m_limitWEB = limitWEB;
    	setLimit(APXWB, limitWEB, unitCore);
    }

    /**
     * Return license limit for SOA module.
     * @return
     */
    public int getLimitSOA()
    {
        // E.g. setLimitSOA(5) with only an APX entry writes 5 into the APX connections, which
        // getLimit(APXSO) reads back; a 0 from the map falls back to the stored field.
        int limitSOA = getLimit(APXSO);        
        return (limitSOA == 0 ? m_limitSOA : limitSOA);
    }

    /**
     * Return license limit for WEB module.
     * @return
     */
    public int getLimitWEB()
    {
        int limitWEB = getLimit(APXWB);
        return (limitWEB == 0 ? m_limitWEB : limitWEB);
    }
    
    
    private int getLimit(String APCode){
    	if (m_featureLicenseMap.containsKey(APCode)){
    		GXFeatureLicense feature = m_featureLicenseMap.get(APCode);
    		// A core-counted product reports unbounded; the APX fallback reads only its
    		// connections, never its cores.
    		return feature.getCores() > 0 ? Integer.MAX_VALUE : feature.getConnections();  
    	} else if (m_featureLicenseMap.containsKey(APX)){
    		return m_featureLicenseMap.get(APX).getConnections();
    	}else{
    		return 0;
    	}
    }    
    
    
    /**
     * Per-product license data; the display getters put the product's label before each value and
     * turn null, or zero for counts, into an empty string that the outer getInfo drops.
     */
    private static class GXFeatureLicense implements Serializable
    {
        /*
         * The ID value serves as a version stamp for the serialized form. 
         * It is used during the de-serialization process to determine 
         * whether the serialized object is compatible 
         * with the loaded class.
         */
        protected static final long serialVersionUID = 12913L;
    
        private static final String WEB_FEATURE = "Web: ";
        private static final String SOA_FEATURE = "SOA: ";
    	
    	private String m_licenseTo;
    	private String m_serialNumber;
    	private Calendar m_expirationDate;
    	private String m_supportedPlatforms;
    	private boolean m_isEvaluation;
    	private int m_remainingDaysForEval;
    	private String m_version;
    	private int m_connections;
        private int m_cores;
        
        /**
         * Display label: 'Web: ' for APXWB, 'SOA: ' for APXSO, empty for any other code; set in
         * the constructor and changed only briefly by getCoresAsString.
         */
        private String m_feature = "";
        
        /**
         * Selects the field getInfo renders; VERSION is labelled, while PURE_VERSION gives the raw
         * version so versions can be compared.
         */
        public enum Info{
        	LICENSE_TO,
        	SERIAL_NUMBER,
        	EXPIRATION_DATE,
        	REMAIN_DAYS_TO_EXPIRATION,
        	SUPPORTED_PLATFORMS,
        	EVALUATION,
        	CONNECTIONS,
        	CORES,
        	VERSION,
        	PURE_VERSION
        }
        
        public GXFeatureLicense(String sProductCode){
        	if (sProductCode.equals(APXWB)) {
        		m_feature =  WEB_FEATURE;
        	}else if(sProductCode.equals(APXSO)){
        		m_feature =  SOA_FEATURE;
        	}
        }
        
        
        public String getInfo(Info eFeatureLicenseInfo){
        	switch (eFeatureLicenseInfo) {
			case LICENSE_TO:
					return getLicenseTo();
			case SERIAL_NUMBER:
					return getSerialNumber();
			case EXPIRATION_DATE:
					return getExpirationDateString();
			case REMAIN_DAYS_TO_EXPIRATION:
					// Not passed through getAsMsg, so it has no label and zero shows as '0'.
					return String.valueOf(getRemainingDaysForEval());
			case SUPPORTED_PLATFORMS:
					return getSupportedPlatforms();
			case EVALUATION:
					return getRemainingDaysForEvalAsString();
			case CONNECTIONS:
					return getConnectionsAsString();
               case CORES:
                    return getCoresAsString();
			case VERSION:
					return getVersion(false);
			case PURE_VERSION:
					return getVersion(true);
			default:
				return "";
			}
        	
        }

        /**
         * null gives '' so the caller skips it; e.g. 'ABC' on the APXWB entry gives 'Web: ABC'.
         */
        private String getAsMsg(String st){
        	return (st == null ? "" : (new StringBuilder(m_feature).append(st)).toString());
        }

    	private String getAsMsg(int count){
    		// Zero counts are treated like a missing value, so a product with no connections or
    		// cores is left out of the joined string.
    		return getAsMsg(count == 0 ? null : String.valueOf(count));
    	}

    	private String getLicenseTo(){
    		return getAsMsg(m_licenseTo);
        }   
    	
        public void setLicenseTo(String licenseTo)
        {
            m_licenseTo = licenseTo;
        }
        
        public String getSerialNumber()
        {
        	return getAsMsg(m_serialNumber);
        }

        public void setSerialNumber(String licenseSerialNumber)
        {
            m_serialNumber = licenseSerialNumber;
    	}
    	
        public Calendar getExpirationDate() 
        {
            return m_expirationDate;
        }
        
        public void setExpirationDate(Calendar expirationDate)
        {
            m_expirationDate = expirationDate;
        }

        private String getExpirationDateString()
        {
            String stDate = null;
            // A missing date shows as 'Unlimited'; otherwise the date uses the default locale's
            // short format.
            if ( m_expirationDate == null)
            {
                stDate = "Unlimited";
            }
            else
            {
                StringBuffer date = new StringBuffer(DateFormat.getDateInstance(DateFormat.SHORT).format(getExpirationDate().getTime()));

                stDate = date.toString();
            }
            return getAsMsg(stDate);
        }

        public boolean isEvaluation()
        {
            return m_isEvaluation;
        }
        
        public void setEvaluation(boolean isEvaluation)
        {
        	m_isEvaluation = isEvaluation;
        }
        
        private String getRemainingDaysForEvalAsString()
        {
        	// Returns null rather than '' when not in evaluation; getInfo drops both alike.
        	return m_isEvaluation ? getAsMsg(String.valueOf(m_remainingDaysForEval)) : null;
        }        
        
        public int getRemainingDaysForEval()
        {
            return m_remainingDaysForEval;
        }

        public void setRemainingDaysForEval(int remainingDaysForEval)
        {
        	m_remainingDaysForEval = remainingDaysForEval;
        }
        
        private String getVersion(boolean pure){
        	// Both modes give '' for a null version; only display mode adds the label.
        	return pure ? (m_version == null ? "" : m_version ) : getAsMsg(m_version);
        }
        
        public void setVersion(String version)
        {
        	m_version = version;
        }

        private String getSupportedPlatforms()
        {
            return getAsMsg(m_supportedPlatforms);
        }
        
        public void setSupportedPlatforms(String supportedPlatforms)
        {
        	m_supportedPlatforms = supportedPlatforms;
        }
        
        public void setConnections(int limit){
        	m_connections = limit;
        }
        
        public int getConnections(){
        	return m_connections;
        }
        
        public void setCores(int limit){
            m_cores = limit;
        }
        
        public int getCores(){
            return m_cores;
        }

        
        private String getConnectionsAsString(){
        	return getAsMsg (getConnections());
        }
        
        // Cores are shown without the feature prefix.
        private String getCoresAsString(){
            // The finally block restores the label even if formatting throws, so later display
            // calls on this entry keep it.
            String feature = m_feature;
            try {
                m_feature = ""; 
                return getAsMsg(getCores());
            } finally {
                m_feature = feature; 
            }
        }

    }

}
