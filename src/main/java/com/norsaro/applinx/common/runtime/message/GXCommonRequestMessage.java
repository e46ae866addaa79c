package com.norsaro.applinx.common.runtime.message;

import com.norsaro.util.GXSerializationUtils;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Class to transport request to the server.
 * The format it a couple containing the action name and the data associated
 * with this action. Note that the objects in the couple must be serializable.
 */
public class GXCommonRequestMessage implements Externalizable
{
  private static final long serialVersionUID = 1L;
  
  // Constructors
  public GXCommonRequestMessage(String action, Object requestData)
  {
    m_action = action;
    m_requestData = requestData;
  }
  
  /**
   * Deserialization creates the object through this public no-arg constructor and then fills both
   * fields in readExternal.
   */
  public GXCommonRequestMessage()  // Needed for Externalizable
  {
    // No minitialization needed
  }
  
  // Getters
  public String getAction() 
  {
    return m_action;
  }
  
  public Object getRequestData()
  {
    return m_requestData;
  }

  public String toString()
  {
    return "Request: " + m_action; 
  }
  
  // Serialization handling
  public void writeExternal(ObjectOutput out) throws IOException
  {
    // The write order here must match the read order in readExternal; swapping either pair breaks
    // every stream written by the other side.
    GXSerializationUtils.writeObject(m_action, out);
    GXSerializationUtils.writeObject(m_requestData, out);
  }
 
  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
  {
    // A null action written by writeExternal comes back as null, so getAction and toString can see
    // null.
    m_action = (String) GXSerializationUtils.readObject(in);
    m_requestData = GXSerializationUtils.readObject(in);
  }
   
  private String m_action;
  private Object m_requestData;
}
