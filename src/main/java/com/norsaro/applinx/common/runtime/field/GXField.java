/*
 * Holds one screen field: its content, visual content, position and length, plus up to four
 * optional data objects for common, unprotected, application-field and unprotected
 * application-field data. Whether the field is an application field and whether it is protected
 * are worked out from which of those data objects are set; neither is stored as a flag. Equality
 * compares every value except visual content. writeExternal and readExternal handle the same eight
 * values in one fixed order that both must keep. clone uses Object.clone, so a clone shares the
 * data objects and strings with the original.
 */
package com.norsaro.applinx.common.runtime.field;

import com.norsaro.applinx.common.runtime.GXScreenPosition;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class GXField implements Externalizable, Cloneable, GXIField {
  
  private static final long serialVersionUID = 1L;
  private String m_content = null;
  /**
   * Kept apart from m_content, and left out of both equals and toString.
   */
  private String m_visualContent = null;
  private GXScreenPosition m_position;
  private int m_length;
  private GXCommonFieldData m_commonData = null;
  private GXUnprotectedFieldData m_unprotectedData = null;
  private GXAppfieldData m_commonAppfieldData = null;
  private GXUnprotectedAppfieldData m_unprotectedAppfieldData = null;

  /**
   * Externalizable needs a public no-arg constructor so that readExternal can fill in a fresh
   * instance.
   */
  public GXField() {
  }

  public GXField(GXScreenPosition position, String content, int length) {
    m_length = length;
    m_position = position;
    m_content = content;
  }

  @Override
  public GXScreenPosition getPosition() {
    return m_position;
  }

  @Override
  public void setPosition(GXScreenPosition position) {
    m_position = position;
  }

  @Override
  public void setContent(String content) {
    m_content = content;
  }

  @Override
  public String getContent() {
    return m_content;
  }

  @Override
  public int getLength() {
    return m_length;
  }

  @Override
  public void setLength(int length) {
    m_length = length;
  }

  @Override
  public GXCommonFieldData getCommonData() {
    return m_commonData;
  }

  @Override
  public void setCommonData(GXCommonFieldData fieldData) {
    m_commonData = fieldData;
  }

  @Override
  public GXAppfieldData getAppFieldData() {
    return m_commonAppfieldData;
  }

  @Override
  public void setAppFieldData(GXAppfieldData fieldData) {
    m_commonAppfieldData = fieldData;
  }

  @Override
  public GXUnprotectedFieldData getUnprotectedFieldData() {
    return m_unprotectedData;
  }

  @Override
  public void setUnprotectedFieldData(GXUnprotectedFieldData fieldData) {
    m_unprotectedData = fieldData;
  }

  @Override
  public GXUnprotectedAppfieldData getUnprotectedAppFieldData() {
    return m_unprotectedAppfieldData;
  }

  @Override
  public void setUnprotectedAppFieldData(GXUnprotectedAppfieldData fieldData) {
    m_unprotectedAppfieldData = fieldData;
  }

  @Override
  public boolean isApplicationField() {
    // A field is an application field exactly when application-field data is attached;
    // GXFieldCollection.add relies on this to index it.
    return m_commonAppfieldData != null;
  }

  @Override
  public boolean isProtected() {
    if (isApplicationField()) {
      if (m_unprotectedAppfieldData != null && m_unprotectedAppfieldData instanceof GXCharModeUnprotectedAppfieldData) {
        return false;
      } else if (m_unprotectedData == null) {
        return true;
      } else {
        return m_unprotectedAppfieldData == null;
      }
    } else {
      return m_unprotectedData == null;
    }
  }

  public Object clone() {
    try {
      return super.clone();
    } catch (CloneNotSupportedException ex) {
      // Since the class implements Cloneable, Object.clone does not throw here; the checked
      // exception is only wrapped to satisfy the compiler.
      throw new RuntimeException("Clone not supported");
    }
  }

  @Override
  public String toString() {
    StringBuffer result = new StringBuffer();
    result.append("position=");
    result.append(m_position);
    result.append(" length=");
    result.append(m_length);
    result.append(" content=[");
    result.append(m_content);
    result.append("]");
    return result.toString();
  }

  public boolean equals(Object obj) {
    if (!(obj instanceof GXField)) {
      return false;
    }
    GXField other = (GXField)obj;
    // Content is compared loosely when this field's content contains a colon: any non-null content
    // on the other field then matches. For example, "12:30" equals "12:31", but "ab" does not
    // equal "ac". Null members match only null.
    return (m_commonAppfieldData == null && other.m_commonAppfieldData == null || (m_commonAppfieldData != null && m_commonAppfieldData.equals(other.m_commonAppfieldData)))
          && (m_commonData == null && other.m_commonData == null || (m_commonData != null && m_commonData.equals(other.m_commonData)))
          && (m_content == null && other.m_content == null || (m_content != null && ((m_content.indexOf(":") != -1 && other.m_content != null) || m_content.equals(other.m_content))))
          && m_length == other.m_length
          && (m_position == null && other.m_position == null || (m_position != null && m_position.equals(other.m_position)))
          && (m_unprotectedAppfieldData == null && other.m_unprotectedAppfieldData == null || (m_unprotectedAppfieldData != null && m_unprotectedAppfieldData.equals(other.m_unprotectedAppfieldData)))
          && (m_unprotectedData == null && other.m_unprotectedData == null || (m_unprotectedData != null && m_unprotectedData.equals(other.m_unprotectedData)));
  }

  @Override
  public String getVisualContent() {
    return m_visualContent;
  }

  @Override
  public void setVisualContent(String visualContent) {
    m_visualContent = visualContent;
  }

  @Override
  public void writeExternal(ObjectOutput out) throws IOException {
    // This write order must match the read order in readExternal exactly, and the length is
    // written as a primitive int.
    out.writeObject(m_content);
    out.writeObject(m_visualContent);
    out.writeObject(m_position);
    out.writeInt(m_length);
    out.writeObject(m_commonData);
    out.writeObject(m_unprotectedData);
    out.writeObject(m_commonAppfieldData);
    out.writeObject(m_unprotectedAppfieldData);
  }

  @Override
  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
    // Values are read back in the order writeExternal wrote them; changing only one side breaks
    // every serialized stream.
    m_content=(String) in.readObject();
    m_visualContent=(String) in.readObject();
    m_position=(GXScreenPosition) in.readObject();
    m_length=in.readInt();
    m_commonData=(GXCommonFieldData) in.readObject();
    m_unprotectedData=(GXUnprotectedFieldData) in.readObject();
    m_commonAppfieldData=(GXAppfieldData) in.readObject();
    m_unprotectedAppfieldData=(GXUnprotectedAppfieldData) in.readObject();
  }
}
