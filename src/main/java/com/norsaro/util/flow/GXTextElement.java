/*
 * Wraps one fixed string as a leaf text node. createText ignores the given flow object and returns
 * the string, passed through GXStringUtil.strNoNull, in a new StringBuffer.
 */
package com.norsaro.util.flow;

import com.norsaro.util.GXStringUtil;

/**
 * The TextElement class creates a new text string.
 */
public class GXTextElement implements GXITextWrapper {

  private String m_string;

  public GXTextElement(String string) {
    super();
    setString(string);
  }

  private void setString(String string) {
    m_string = string;
  }

  public Object createText(GXFlowObject flowObject) {
    return new StringBuffer(GXStringUtil.strNoNull(getText()));
  }

  /**
   * @return the string.
   */
  public String getText() {
    return m_string;
  }

  public String toString() {
    return m_string;
  }
}
