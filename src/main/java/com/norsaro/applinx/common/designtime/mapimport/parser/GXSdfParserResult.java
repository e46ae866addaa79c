/*
 * Bundles one parse outcome: the mapset model, the log text and a per-map report keyed by map
 * name. toSDF renders the stored mapset back to SDF text.
 */
package com.norsaro.applinx.common.designtime.mapimport.parser;

import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfMapSet;

import java.util.HashMap;

public class GXSdfParserResult {

    private GXSdfMapSet m_mapset;
    private String m_log;
    private HashMap<String, String> m_report;

    public GXSdfParserResult(GXSdfMapSet mapset, String log, HashMap<String, String> report) {
        this.m_mapset = mapset;
        this.m_log = log;
        this.m_report=report;
    }

    /**
     * @return the mapset
     */
    public GXSdfMapSet getMapset() {
        return m_mapset;
    }
    
    /**
     * @return the log
     */
    public String getLog() {
        return m_log;
    }

    /**
     * @return the maps report
     */
    public HashMap<String, String> getReport() {
        // Returns the stored map itself, not a copy, so changes made by callers show up here.
        return m_report;
    }

    public String toSDF() {
        // Throws NullPointerException if the result was built with a null mapset.
        return m_mapset.toSDF();
    }
}
