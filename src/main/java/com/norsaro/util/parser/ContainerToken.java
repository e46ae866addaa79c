package com.norsaro.util.parser;

/**
* this token represents a container
*/
public class ContainerToken
    extends Token
{
  /**
   * Unique version ID for serialization.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Null until set; setKey accepts null unchanged.
   */
  protected String m_key = null;

/**
 * constructor
 * @param i_name container name
 * @param i_key contaianer key
 */
 public ContainerToken(String i_name, String i_key)
 {
   // The token type is fixed to CONTAINER, so the name becomes the token string.
   super(Token.TOK_ARRAY_ELEMENT, i_name);
   setKey(i_key);
 }

 /**
  * set key of the container
  * @param i_key
  */
 public void setKey(String i_key)
 {
   m_key = i_key;
 }

 /**
  * get key of the container
  *
  * @return the container key
  */
 public String getKey()
 {
   return m_key;
 }

 public String toString()
 {
   // Only the name shows; the key is left out.
   return getTokenString();
 }

}
