/*
 * Pairs a key name with a code string, which XStream writes as key and code elements. The only
 * constructor sets the key and starts the code as an empty string rather than null, and the
 * setters overwrite either value unchecked.
 */
package com.norsaro.applinx.common.designtime.model.config;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("keys")
public class GXVTHostKeyMapping implements GXIApplicationConfigPart{

    private static final long serialVersionUID = 1L;
    
    @XStreamAlias("key")
    private String m_key;
    @XStreamAlias("code")
    private String m_code;
    
    public GXVTHostKeyMapping(String key) {
        m_key = key;
        m_code = "";
    }
    
    public String getKey() {
        return m_key;
    }
    
    public void setKey(String key) {
        m_key = key;
    }
    
    public String getCode() {
        return m_code;
    }
    
    public void setCode(String code) {
        m_code = code;
    }

}
