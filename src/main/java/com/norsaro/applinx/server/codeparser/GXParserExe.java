/*
 * Chooses a source parser by language name, runs it on one reader and then closes the reader.
 * "RPG" in any letter case loads the RPG parser by reflection through GXRPCFactory, and any other
 * language uses GXCobolParser. The last parser built stays in a field so that getReport can return
 * its report after parse.
 */
package com.norsaro.applinx.server.codeparser;

import com.norsaro.core_tech.entities.element.RPC_Element;
import com.norsaro.util.GXGeneralException;
import com.norsaro.util.GXLog;
import com.norsaro.util.rpc.GXRPCFactory;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class GXParserExe 
{
    GXICodeParser  parser;
    String m_language;
    public static final String PROGRAM_PROCEDURES_CALL_ERROR_MESSAGE = 
        "Program procedures under ApplinX\\applinx-web\\WEB-INF\\lib require jt400.jar.";    
    
    public GXParserExe(String language)
    {
        m_language = language;
    }
    public RPC_Element parse(BufferedReader input, String fileName, boolean useJavaFormat, GXISourceRetriever retriever) throws GXGeneralException
    {
        RPC_Element rpc = null;

        try
        {
            try
            {
                if (m_language.equalsIgnoreCase("RPG")) // for RPG
                {
                    try
                    {
                        // A null result is reported with the message that names jt400.jar.
                        Constructor consructor = getConstructor();
                        
                        if(consructor == null)
                        {
                            throw new GXGeneralException(PROGRAM_PROCEDURES_CALL_ERROR_MESSAGE,null);
                        }

                        parser = (GXIRPGParser) consructor.newInstance();
                    }
                    catch (InstantiationException | IllegalAccessException | IllegalArgumentException |
                            InvocationTargetException ex)
                    {
                        // Reflection failures are logged and rethrown as GXGeneralException with
                        // the same jt400.jar message.
                        GXLog.exception(this, ex);
                        throw new GXGeneralException(PROGRAM_PROCEDURES_CALL_ERROR_MESSAGE, ex);
                    }
                }
                else
                {
                    parser = new GXCobolParser();
                }

                // The third argument goes unchanged to the boolean parameter of the chosen parser.
                rpc = parser.parse(input, fileName, useJavaFormat, retriever);

            }
            catch (GXGeneralException ge)
            {
                throw ge;
            }
        }
        finally
        {
            try
            {
                // The reader is closed on every path. A failure to close it throws a
                // GXGeneralException that replaces any exception already leaving parse.
                input.close();
            }
            catch (FileNotFoundException e)
            {
                e.fillInStackTrace();
                throw new GXGeneralException("Source file not found", e);
            }
            catch (IOException e)
            {
                e.fillInStackTrace();
                throw new GXGeneralException("Error in reading the source file", e);
            }

        }

        return rpc;
    }
    public Constructor<GXIRPGParser> getConstructor() 
    {        
       return (Constructor<GXIRPGParser>) GXRPCFactory.getClassInstance("com.norsaro.applinx.server.codeparser.GXRPGParser");
     }
    
    public String getReport()
    {
        // Returns "" until parse has created a parser.
        if (parser != null)
            return parser.getReport();
        return "";
    }
    
}
