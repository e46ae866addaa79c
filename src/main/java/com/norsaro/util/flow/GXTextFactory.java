package com.norsaro.util.flow;

/**
 * The GXTextFactory is an implementation of the GXITextFactory interface.
 * The text factory is responsible for creating text objects that can be added to GXTextWrapperTree.
 */
public final class GXTextFactory implements GXITextFactory {

  /**
   * Created eagerly when the class loads; the private constructor keeps this the only instance.
   */
  private static GXTextFactory m_instance = new GXTextFactory();

  private GXTextFactory() {
    super();
  }


  // ********************************************************************************************
  // 	Singleton enforcement

  /**
   * @return the singleton instance of this factory.
   */
  public static GXTextFactory get() {
    return m_instance;
  }

  // *******************************************************************************************
  // 	Object creators

  /**
   * Create a text element containing an expression.
   * 
   * @param text the expression string
   * 
   * @return a new text element containing the expression
   */
  public GXITextWrapper newBoldExpression(String text, GXITextWrapperTree parent) {
    // This factory carries no formatting: bold, toggle, link and plain variants all yield the same
    // plain text element, and the parent argument is unused.
    return new GXTextElement(text);
  }

  /**
   * Create a text element containing keyword text.
   * 
   * @param text the keyword text
   * 
   * @return a new text element containing the keyword
   */
  public GXITextWrapper newBoldKeyword(String text, GXITextWrapperTree parent) {
    return new GXTextElement(text);
  }

  /**
   * Create a text element containing an expression.
   * 
   * @param text the expression string
   * 
   * @return a new text element containing the expression
   */
  public GXITextWrapper newExpression(String text, GXITextWrapperTree parent) {
    return new GXTextElement(text);
  }

  /**
   * Create a text element containing an alternative for the false text in a condition.
   * 
   * @param text the expression condition
   * 
   * @return a new text element containing the false text
   */
  public GXITextWrapper newTextFalse(String text, GXITextWrapperTree parent) {
    return new GXTextElement(text);
  }

  /**
   * Create a text element for the logical operation toggle on the parameter (text = &&).
   * 
   * @param text text string for the toggle
   * 
   * @return a new text element containing the toggle text
   */
  public GXITextWrapper newParameterToggle(String text, GXITextWrapperTree parent) {
    return new GXTextElement(text);
  }

  /**
   * Create a text element containing a new expression.
   * 
   * @param text the new expression
   * 
   * @return a new text element containing the new expression
   */
  public GXITextWrapper newNewExpression(String text, GXITextWrapperTree parent) {
    return new GXTextElement(text);
  }

  /**
   * Create a text element for the binary comparison operation toggle (text = =).
   * 
   * @param text text string for the toggle
   * 
   * @return a new text element containing the toggle text
   */
  public GXITextWrapper newBinaryComparisonToggle(String text, GXITextWrapperTree parent) {
    return new GXTextElement(text);
  }

  /**
   * Create a text element for the binary comparison operation toggle (text = =); the title is ignored.
   * 
   * @param text text string for the toggle
   * @param title the title of the text string
   * 
   * @return a new text element containing the toggle text
   */
  public GXITextWrapper newBinaryComparisonToggle(String text, String title, GXITextWrapperTree parent) {
    return new GXTextElement(text);
  }

  /**
   * Create a text element containing a pair of text strings (text1->text2).
   * 
   * @param text1 first text member
   * @param text2 second text member
   * 
   * @return a new text element containing the strings
   */
  public GXITextWrapper newTextPair(String text1, String text2, GXITextWrapperTree parent) {
    StringBuffer sb = new StringBuffer();
    // For example "a" and "b" give "a->b"; a null member is appended as the text "null".
    sb.append(text1).append("->").append(text2);
    return new GXTextElement(sb.toString());
  }

  /**
   * Create a text element containing a single text string.
   * 
   * @param text the text string.
   * 
   * @return new text element containing the text string
   */
  public GXITextWrapper newText(String text, GXITextWrapperTree parent) {
    return new GXTextElement(text);
  }

  /**
   * Create a text element containing an align expression.
   * 
   * @param text the align text and field area id
   * 
   * @return a new text element containing the align text and field area id
   */
  public GXITextWrapper newFieldAreaExpression(String text, GXITextWrapperTree parent) {
    return new GXTextElement(text);
  }

  /**
   * Create a text element containing an alternative for the true text in a condition.
   * 
   * @param text the expression condition
   * 
   * @return a new text element containing the true text
   */
  public GXITextWrapper newTextTrue(String text, GXITextWrapperTree parent) {
    return new GXTextElement(text);
  }

  /**
   * Create a comment text object; an empty comment yields empty text.
   * 
   * @param comment Text used inside brackets.
   */
  public GXITextWrapper newComment(String comment, GXITextWrapperTree parent, GXITextProvider provider) {
    StringBuffer sb = new StringBuffer();
    // A null or empty comment gives an empty element, not " ()"; "x" gives " (x)".
    if (!(comment == null) && (comment.length() > 0)) {
      sb.append(" (").append(comment).append(")");
    }
    return new GXTextElement(sb.toString());
  }

  /**
   * Create a text element containing the link text; the title is ignored.
   */
  public GXITextWrapper newSelectionLinkExpression(String linkText, String title, GXITextWrapperTree parent) {
    return new GXTextElement(linkText);
  }

  /**
   * Create a text element containing the link text; the types are ignored.
   */
  public GXITextWrapper newTypesExpression(String linkText, GXITextWrapperTree parent, Object[] types) {
    return new GXTextElement(linkText);
  }

}
