/*
 * Parser contract that GXParserExe loads by reflection for RPG, declaring the same parse and
 * report methods as GXICodeParser.
 */
package com.norsaro.applinx.server.codeparser;

import com.norsaro.core_tech.entities.element.RPC_Element;
import com.norsaro.util.GXGeneralException;

import java.io.BufferedReader;

public interface GXIRPGParser extends GXICodeParser
{

    public RPC_Element parse(BufferedReader content, String name, boolean isStaticRpc, GXISourceRetriever sourceRetriever) throws GXGeneralException;

    /**
     * Returns a parsing report.
     *
     */
    public String getReport();
}
