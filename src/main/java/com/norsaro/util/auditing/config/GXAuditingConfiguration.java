package com.norsaro.util.auditing.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/************************************************************************/
/* GXAuditingConfiguration class holds the auditing configuration data*/
/************************************************************************/

public class GXAuditingConfiguration implements GXIApplicationConfigPart {

    private static final long serialVersionUID = 1L;
    // list with GXAuditingNodeConfiguration for each package
    private List<GXAuditingNodeConfiguration> m_auditingNodeList;
    // map of GXAuditingApplicationConfiguration by guid for each application
    private Map<String,GXAuditingApplicationConfiguration> m_auditingApplications;
    // default auditing configuration
    private GXAuditingDefaultConfiguration m_auditingDefault;

    public List<GXAuditingNodeConfiguration> getAuditingNodeList() {
        if(m_auditingNodeList == null)
            m_auditingNodeList = new ArrayList<GXAuditingNodeConfiguration>();
        return m_auditingNodeList;
    }
    // finds the node by name (ignoring case)
    // returns null if no node matches
    public GXAuditingNodeConfiguration getAuditingNodeByName(String pName){
        // Calls getName() on every node, so a node with a null name throws NullPointerException;
        // the first match in list order wins.
        for(GXAuditingNodeConfiguration temp : getAuditingNodeList()){
            if(temp.getName().equalsIgnoreCase(pName)){
                return temp;
            }
        }
        return null;
    }

    // replaces the node with the same name in the list, or adds it if none exists
    // returns true if one was replaced, false if the node was added
    public boolean replaceAuditingNodeConfiguration(GXAuditingNodeConfiguration pNode){
        boolean replaced = false;
        List<GXAuditingNodeConfiguration> list = getAuditingNodeList();
        for(int i = 0; i < list.size(); i++){
            if(list.get(i).getName().equalsIgnoreCase(pNode.getName())){
                list.set(i, pNode);
                return true;
            }
        }
        list.add(pNode);
        return replaced;
    }
    public void setAuditingNodeList(List<GXAuditingNodeConfiguration> pAuditingNodeList) {
        this.m_auditingNodeList = pAuditingNodeList;
    }

    /**
     * Never returns null, and the returned map is the live backing map, so changes to it change
     * this configuration.
     */
    public Map<String,GXAuditingApplicationConfiguration> getAuditingApplications() {
        if(m_auditingApplications == null)
            m_auditingApplications = new HashMap<String,GXAuditingApplicationConfiguration>();
        return m_auditingApplications;
    }

    // get auditing application config by a guid
    public GXAuditingApplicationConfiguration getAuditingApplicationByGuid(String pGuid){
        // Lookup is exact and case sensitive, unlike GXAuditingApplicationConfiguration.equals,
        // which ignores case on the guid.
        return this.getAuditingApplications().get(pGuid);
    }

    // add/replace auditing application by guid
    // always returns true
    public boolean replaceAuditingApplicationConfiguration(GXAuditingApplicationConfiguration pNode){
        if(pNode!=null){
            this.getAuditingApplications().put(pNode.getAuditingGuid(), pNode);
        }
        return true;
    }

    public GXAuditingDefaultConfiguration getAuditingDefault() {
        if(m_auditingDefault == null)
            m_auditingDefault = new GXAuditingDefaultConfiguration();
        return m_auditingDefault;
    }

    public void setAuditingDefault(GXAuditingDefaultConfiguration pAuditingDefault) {
        this.m_auditingDefault = pAuditingDefault;
    }

}
