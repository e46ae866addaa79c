package com.norsaro.applinx.server.print.printjob;

import com.norsaro.applinx.server.core.GXAppl;

/**
 * A factory of GXIPrintJobBuilder.
 */
public class GXPrintJobBuilderFactory
{
   /**
    * Returns the appropriate builder given the type of the terminal.
    * @param hostType
    */
   public static GXIPrintJobBuilder getBuilder (GXAppl application, int hostType)
   {
      // Only host type 3 has a builder. Any other value throws RuntimeException, so callers must
      // not assume every host type is supported.
      switch (hostType)
      {         
         case 3: // VT host
            return new GXPrintJobBuilderForVT (application);
         default:
            throw new RuntimeException ("NOT IMPLEMENTED");
      }            
   }
}
