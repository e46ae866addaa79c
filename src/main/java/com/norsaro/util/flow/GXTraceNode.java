package com.norsaro.util.flow;

import com.norsaro.util.GXLog;
import com.norsaro.util.GXLog4jLevel;
import com.norsaro.util.activity.GXAnalysisLogUtils;
import com.norsaro.util.indexing.GXIIndexable;
import com.norsaro.util.mappings.GXElement;

/**
 * GXTraceNode is an expression container node whose doProcess() logs the evaluated message.
 * <p>
 * This class also implements the toggle interface, for toggling the level of the log message: NORMAL, WARNING, ERROR.
 * <p/>
 */
public class GXTraceNode extends GXAbstractExpressionContainerNode implements GXIToggle, GXIIndexable {

  private static final long serialVersionUID = 1;

  /**
   * Indexed by NORMAL, WARNING and ERROR, so the order must match those constants.
   */
  private static final String[] LEVEL_NAMES = new String[] { "Normal", "Warning", "Error" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

  /**
   * Normal message.
   */
  public static final int NORMAL = 0;

  /**
   * Warning message.
   */
  public static final int WARNING = 1;

  /**
   * Error message.
   */
  public static final int ERROR = 2;

  /**
   * All trace messages go to this one named logger whatever node logs them.
   */
  private static final String LOGGER_NAME = "com.zallador.applinx.procedure.log.node.logger"; //$NON-NLS-1$

  private int m_logLevel;

  /**
   * Create a new trace node
   */
  public GXTraceNode(String name, GXFlowObjectTable table) {
    super(name, table);
    m_logLevel = NORMAL;
  }

  protected GXFlowObject newFlowObject(GXFlowObjectTable table) {
    return new GXTraceNode(getName(), table);
  }

  protected void doProcess(GXElement value, GXIRuntimeContext context) throws Exception {
    // Null or whitespace-only values are not logged, but the analysis message below is written
    // every time.
    if ((value != null) && (value.toString().trim().length() > 0)) {
      log(value.getString(), getLogLevel());
    }
    // perform activity analysis
    GXAnalysisLogUtils.logAnalysisMessage(GXLog4jLevel.TRACE, context, toString());
  }

  /**
   * @return the node type
   */
  public String getNodeType() {
    return "Trace"; //$NON-NLS-1$
  }

  /**
   * Get the log level.
   * 
   * @return m_logLevel log level.
   */
  public int getLogLevel() {
    return m_logLevel;
  }

  /**
   * Set the log level.
   * 
   * @param level log level.
   */
  public void setLogLevel(int level) {
    m_logLevel = level;
  }

  /**
   * The level names for the available log levels.
   * 
   * @return LEVEL_NAMES.
   */
  public static String[] getLevels() {
    return LEVEL_NAMES;
  }

  public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider) {
    GXITextWrapperTree html = new GXTextWrapperTree(this, provider);
    html.add(factory.newBoldKeyword("Log Message ", html)); //$NON-NLS-1$
    html.add(factory.newBinaryComparisonToggle(getOperationSign(), html));
    html.add(getFlowParameterText(getValue(), "expr", factory, this)); //$NON-NLS-1$
    return html;
  }

  /**
   * Gets the sign of the operation for the text content
   * 
   * @return operation The operation sign.
   */
  public String getOperationSign() {
    String operation = null;
    switch (m_logLevel) {
    case NORMAL:
      operation = " (Normal) "; //$NON-NLS-1$
      break;
    case WARNING:
      operation = " (Warning) "; //$NON-NLS-1$
      break;
    case ERROR:
      operation = " (Error) "; //$NON-NLS-1$
      break;
    }
    // A level outside 0 to 2 gives null.
    return operation;
  }

  public void toggle(String title) {
    if (m_logLevel == ERROR) {
      m_logLevel = NORMAL;
      return;
    }
    // Cycles NORMAL, WARNING, ERROR and back to NORMAL.
    m_logLevel++;
  }

  /**
   * @return The default node name.
   */
  public String getDefaultNodeName() {
    return "Log"; //$NON-NLS-1$
  }

  /**
   * Copies the log level.
   * 
   * @param from
   *          The source trace node.
   * @param to
   *          The target trace node.
   * @param table
   *          The table inside which the GXFlowObjects reside.
   */
  protected void copyAttributes(GXFlowObject from, GXFlowObject to, GXFlowObjectTable table) {
    ((GXTraceNode) to).setLogLevel(((GXTraceNode) from).getLogLevel());
    super.copyAttributes(from, to, table);
  }

  /**
   * Logs the message in the relevant Level provided.
   * 
   * @param message
   *          The Message to be logged.
   * @param level
   *          The level, i.e. NORMAL or ERROR.
   */
  public static void log(String message, int level) {
    // The level indexes LEVEL_NAMES, so a value outside 0 to 2 throws
    // ArrayIndexOutOfBoundsException; for example, 1 gives the prefix "[WARNING]: ".
    String newMessage = "[" + getLevels()[level].toUpperCase() + "]: "; //$NON-NLS-1$ //$NON-NLS-2$
    // A null message logs the prefix alone.
    if (message != null) {
      newMessage = newMessage + message;
    }
    switch (level) {
    case NORMAL:
      GXLog.info(LOGGER_NAME, newMessage);
      break;
    case WARNING:
      GXLog.warning(LOGGER_NAME, newMessage);
      break;
    case ERROR:
      GXLog.error(LOGGER_NAME, newMessage);
      break;
    default:
      break;
    }
  }

}
