package com.norsaro.applinx.server.codeparser;

import com.norsaro.util.GXGeneralException;

import java.io.BufferedReader;

/**
 * Source code retriever interface.
 *
 */
public interface GXISourceRetriever
{

    public static final String RETRIEVER_FIRST_OPERATION = "Retriever cannot find included object. Object location was not set.";
    public static final String OBJECT_NAME_EMPTY = "Retriever cannot find included object. Object name is empty.";

    /**
     * Get the object and return a reader for it.
     *
     * Note that you have to call this method first to set the object path and
     * suffix.
     *
     * @param objectName
     * @return
     * @throws GXGeneralException
     */
    public BufferedReader getSourceCode(String objectName) throws GXGeneralException;

    /**
     * Get the object without path and with no suffix, and it returns a reader
     * for it.
     *
     * Note that you have to call the getSourceCode method first to set
     * the object folder and suffix.
     *
     * @param objectName
     * @return
     */
    public BufferedReader getAnotherSourceCode(String objectName) throws GXGeneralException;
}
