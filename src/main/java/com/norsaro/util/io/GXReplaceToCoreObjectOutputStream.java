package com.norsaro.util.io;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * The <b>GXReplaceToCoreObjectOutputStream</b> extends the standard ObjectOutputStream.
 * This class uses the <b>Template</b> design pattern and overrides the replaceObject method
 * in order to replace any occurence of an <b>GXICoreOnlySerializable</b> instance with 
 * the core <b>GXICoreDataModel</b>. This allows using the same class hierarchy in both client and server
 * while persisting the core data model like meta-data in the server repositories.
 */ 
public class GXReplaceToCoreObjectOutputStream extends ObjectOutputStream
{
  /**
   * Create an instance of the <b>GXReplaceToCoreObjectOutputStream</b> specifiying
   * the delegated output stream
   * @param out the delegated output stream
   */
  public GXReplaceToCoreObjectOutputStream(OutputStream out) throws IOException
  {
    // The stream header is written here, before replacement is enabled.
    super(out);
    // Without this call the stream never invokes replaceObject.
    enableReplaceObject(true);
  }
  /**
   * Replaces any occurence of a <b>GXICoreOnlySerializable</b> instance with the 
   * core <b>GXICoreDataModel</b> instance from that serializable.
   * @param obj the object to be replaced during serialization
   * @return the replaced object that is the core <b>GXICoreDataModel</b>
   */
  public Object replaceObject(Object obj) throws IOException
  {
    // Only the outer object is swapped; the returned core itself is not passed through
    // replaceObject again.
    if (obj instanceof GXICoreOnlySerializable)
      return((GXICoreOnlySerializable)obj).getCore();
    return obj;  
  }
}
