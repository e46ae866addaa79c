package com.norsaro.applinx.server.runtime.webservices.version.generated;

/**
 *  VersionCallbackHandler Callback class, Users can extend this class and implement
 *  their own receiveResult and receiveError methods.
 */
public abstract class VersionCallbackHandler {
    protected Object clientData;

    public VersionCallbackHandler(Object clientData){
        this.clientData = clientData;
    }

    public VersionCallbackHandler(){
        // Left null when no client data is supplied; getClientData then returns null and
        // subclasses must allow for that.
        this.clientData = null;
    }

    public Object getClientData(){
        return clientData;
    }

    /**
     * Empty by default so a subclass overrides only the result or error hook it needs.
     */
    public void receiveResultgetVersion(
            VersionStub.GetVersionResponse result
    ) {
    }

    public void receiveErrorgetVersion(Exception e) {
    }

}
