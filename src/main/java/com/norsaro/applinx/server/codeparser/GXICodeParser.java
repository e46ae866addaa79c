/*
 * Contract for a source parser that turns program source read from a reader into an RPC_Element
 * and can report on the parse afterwards.
 */
package com.norsaro.applinx.server.codeparser;

import com.norsaro.core_tech.entities.element.RPC_Element;
import com.norsaro.util.GXGeneralException;

import java.io.BufferedReader;

public interface GXICodeParser
{

	public RPC_Element parse(BufferedReader content, String name, boolean isRpg, GXISourceRetriever sourceRetriever) throws GXGeneralException;
        
        /**
        * Returns a parsing report.
        *
        */
	
        public String getReport();
}
