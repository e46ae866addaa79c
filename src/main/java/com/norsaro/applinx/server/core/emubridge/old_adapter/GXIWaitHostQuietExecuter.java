package com.norsaro.applinx.server.core.emubridge.old_adapter;

/**
 * The Interface GXIWaitHostQuietExecuter.
 * 
 * Used to execute wait for host quiet using the required execution context.
 */
public interface GXIWaitHostQuietExecuter
{

   /**
    * Wait for host quiet.
    * 
    * @param attach
    *           the attach
    * @param quietTimeout
    *           the quiet timeout
    * 
    * @return the rc
    */
   public int waitHostQuiet(long attach, long quietTimeout);
}
