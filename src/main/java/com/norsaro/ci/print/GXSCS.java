/*
 * Holds one SCS item: its raw bytes plus either a whole-buffer position (when built from an
 * Scs_Element), a name and row/column (when built from a Control_Element), or values passed in
 * directly, along with an optional list of integer keys. The element constructors decode the
 * element's data with GXStringUtil.decodeBinary. Protected setters let code in this package or in
 * subclasses fill in fields afterwards, and public getters read them back.
 */
package com.norsaro.ci.print;

import com.norsaro.applinx.common.ci_interfaces.GXISCSInterface;
import com.norsaro.applinx.common.message.session.response_element.Control_Element;
import com.norsaro.applinx.common.message.session.response_element.Scs_Element;
import com.norsaro.emulation_common.printer.scs.GXSCSTypes;
import com.norsaro.emulation_common.printer.scs.tn5250.GX5250SCSTypes;
import com.norsaro.util.GXStringUtil;

import java.util.Vector;

public class GXSCS implements GXISCSInterface, GXSCSTypes, GX5250SCSTypes
{
  /**
   * Line, column and type stay at -1 unless a constructor or setter assigns them; the Scs_Element
   * constructor leaves all three at -1 and the name as "".
   */
  private int m_lineNumber = -1;
  private int m_columnNumber = -1;
  private int m_type = -1;
  private String m_name = "";
  /**
   * Created only on the first addKey call, so it stays null for an item that has no keys.
   */
  private Vector m_keys;
  private Scs_Element m_scs_element;
  private byte[] m_data;
  // GXSCS position on current page
  private int m_pageBufferPosition = 0;
  //GXSCS position in whole buffer
  private int m_bufferPosition = 0;

  protected GXSCS()
  {
  }

  protected GXSCS(int lineNumber, int columnNumber, byte[] data, int type, String name)
  {
    m_lineNumber = lineNumber;
    m_columnNumber = columnNumber;
    m_data = data;
    m_type = type;
    m_name = name;
  }

  protected GXSCS(Scs_Element scs_element)
  {
    m_scs_element = scs_element;
    m_data = GXStringUtil.decodeBinary(m_scs_element.getData());
    m_bufferPosition = m_scs_element.getPos();
  }

  protected GXSCS(Control_Element control_element)
  {
    m_name = control_element.getName();
    m_data = GXStringUtil.decodeBinary(control_element.getData());
    m_lineNumber = control_element.getRow();
    m_columnNumber = control_element.getColumn();
  }

  public int getKeysCount()
  {
    int count = 0;
    // A list that was never created counts as zero keys.
    if (m_keys != null)
    {
      count = m_keys.size();
    }
    return count;
  }

  public int getKeyAt(int index)
  {
    int key = 0;
    // When no keys exist or the index is at or past the end, the result is 0 and nothing is
    // thrown.
    if ((m_keys != null) && (index < m_keys.size()))
    {
      key = ((Integer) m_keys.elementAt(index)).intValue();
    }
    return key;
  }

  protected void addKey(int key)
  {
    if (m_keys == null)
    {
      m_keys = new Vector();
    }
    // Keys are kept in insertion order and duplicates are allowed.
    m_keys.addElement(new Integer(key));
  }

  public int getType()
  {
    return m_type;
  }

  protected void setType(int type)
  {
    m_type = type;
  }

  protected void setName(String name)
  {
    m_name = name;
  }

  public int getLineNumber()
  {
    return m_lineNumber;
  }

  protected void setLineNumber(int lineNumber)
  {
    m_lineNumber = lineNumber;
  }

  public int getColumnNumber()
  {
    return m_columnNumber;
  }

  protected void setColumnNumber(int columnNumber)
  {
    m_columnNumber = columnNumber;
  }

  public int getBufferPosition()
  {
    return m_bufferPosition;
  }

  protected void setBufferPosition(int position)
  {
    m_bufferPosition = position;
  }

  public int getPageBufferPosition()
  {
    return m_pageBufferPosition;
  }

  protected void setPageBufferPosition(int position)
  {
    m_pageBufferPosition = position;
  }

  public byte[] getData()
  {
    // Returns the stored array itself, so callers share it with this object.
    return m_data;
  }

  public String toString()
  {
    return m_name;
  }
}
