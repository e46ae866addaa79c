package com.norsaro.applinx.server.acceptors;

import com.norsaro.applinx.common.GXRuntimeConsts;
import com.norsaro.core_tech.server.GXIServerResources;
import com.norsaro.util.net.ssl.GXSSLServerSocketCreator;

import java.io.File;
import java.net.ServerSocket;

/**
 * Listens over SSL: isSecured reports true, and the server socket is built by
 * GXSSLServerSocketCreator from a keystore file in the config directory under the server home.
 */
public class GXSecuredServerSocketAcceptor extends GXServerSocketAcceptor {

    public GXSecuredServerSocketAcceptor(GXIServerResources context) {
        super(context);
    }

    /** {@inheritDoc} */
    @Override
    public boolean isSecured() {
        return true;
    }

    /** {@inheritDoc} */
    @Override
    protected ServerSocket createServerSocket() throws Exception {
        File keystoreFile = new File(getServerContext().getHomeDirectory() + File.separator + GXRuntimeConsts.CONFIG_DIR + File.separator + "kk");

        // Called from init after m_port is set, so getPort already returns the chosen port, with 0
        // replaced by the default.
        return GXSSLServerSocketCreator.instance().createServerSocket(keystoreFile, getPort());
    }

}
