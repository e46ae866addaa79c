package com.norsaro.applinx.baseobject;

/**
 * Fetches a read-only base object attached to an existing session.
 */
public interface GXIBaseObjectFetcher
{
    GXIReadOnlyBaseObject fetch( GXAttachToSessionRequest attachRequest ) throws GXConnectionException, GXGeneralException;
}
