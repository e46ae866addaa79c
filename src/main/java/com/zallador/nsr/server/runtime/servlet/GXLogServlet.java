/*
 * Declares a servlet that adds nothing and inherits all behavior from its parent log servlet.
 */
package com.zallador.nsr.server.runtime.servlet;

public class GXLogServlet extends com.norsaro.applinx.server.runtime.servlet.GXLogServlet{
    
}
