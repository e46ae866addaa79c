/*
 * Extends unprotected field data with an integer data type, defaulting to 0 and exposed through
 * GXIDataTypeSupport. equals needs the base class's equality plus the same data type.
 * Serialization adds the int after the base class's data, in the same order for reading and
 * writing. toString reports only the data type.
 */
package com.norsaro.applinx.common.runtime.field;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class GXFujitsuUnprotectedFieldData extends GXUnprotectedFieldData implements GXIDataTypeSupport {
  
  private static final long serialVersionUID = 1L;
  private int m_dataType = 0;

  /**
   * Gets the dataType
   * @return Returns a int
   */
  public int getDataType() {
    return m_dataType;
  }
  
  /**
   * Sets the dataType
   * @param dataType The dataType to set
   */
  public void setDataType(int dataType) {
    m_dataType = dataType;
  }

  public String toString() {
    StringBuffer buffer = new StringBuffer();
    buffer.append("dataType=");
    buffer.append(m_dataType);
    return buffer.toString();
  }

  public boolean equals(Object obj) {
    if (!(obj instanceof GXFujitsuUnprotectedFieldData)) {
      return false;
    }
    GXFujitsuUnprotectedFieldData other = (GXFujitsuUnprotectedFieldData)obj;
    return super.equals(obj) && m_dataType == other.m_dataType;
  }

  @Override
  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
    super.readExternal(in);
    // Read after the base class's data because writeExternal writes it last; reversing the order
    // would misread the stream.
    m_dataType=in.readInt();
  }

  @Override
  public void writeExternal(ObjectOutput out) throws IOException {
    super.writeExternal(out);
    out.writeInt(m_dataType);
  }
}
