package com.norsaro.applinx.common.designtime.model.entity.screen.analyze;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.area.GXScreenAreaPositionLength;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIScreenArea;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractFieldMapping;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXFieldMappingMultiple;
import com.norsaro.applinx.common.designtime.model.entity.type.GXFieldType;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.util.GXPosition;
import com.norsaro.util.GXStringUtil;

import java.util.LinkedList;
import java.util.List;

/**
 * Column of suspected fields for a table in a runnable screen.
 */
public abstract class GXAbstractColumnSuspect
{
  private static final String DEFAULT_NEW_FIELD_NAME = "new_field";
  static final int MIN_TABLE_ROWS = 6;
  static final int MIN_TABLE_COLS = 3;
  static final int TABLE_POTENTIAL_START_ROW = 2;
  private int                   m_rowGap;
  private GXScreenRectangle     m_rectangle;
  private GXScreenRectangle     m_headerRectangle;
  private List<String>          m_headerCandidates = new LinkedList<>();
  private String                m_header;

  /**
   * (Re-)Initialize this column.
   * 
   * @param row
   *          Start row of the column.
   * @param col
   *          Start column position of the column.
   * @param count
   *          Number of record we have for this column.
   * @param rowGap
   *          Number of rows between each proposed field.
   * @param length
   *          Approximated length of each field.
   * @param screen
   *          Screen's Runtime object
   */
  void initSize(int row, int col, int count, int rowGap, int length, GXRuntimeScreen screen)
  {
    GXScreenPosition topLeft = screen.createScreenPosition(row, col);
    // The bottom row is the start row plus one gap per remaining record; for example row 5, count
    // 4 and gap 2 give row 11.
    GXScreenPosition bottomRight = screen.createScreenPosition(row + (count - 1) * rowGap, col + length - 1);
    m_rectangle = new GXScreenRectangle(topLeft, bottomRight);
    m_rowGap = rowGap;

    // Let's find all possible header candidates.
    m_headerCandidates.clear();
    // Offset 1 is the row directly above the column. Each pass looks one row higher, so candidate
    // k sits k rows above the start row.
    int offset = 1;
    boolean foundName = false;
    // The loop runs at most once per row above the column. Empty rows before the first name are
    // stored too, so getHeader can index candidates by distance.
    for (int i = row; i > 0; i--)
    {
      String name = GXScreenUtil.guessNameAboveRectangle(screen, m_rectangle, offset);
      m_headerCandidates.add(name);
      if (name != null && name.length() > 0)
        foundName = true;
      else if (foundName)
      {
        // An empty row after a found name ends the header candidates.
        break;
      }
      offset++;
    }
  }

  /**
   * Set table rows and bounds by guessing name of header in top rows, and how many fields lies below them in the same columns
   * 
   * @param headerStart
   *          Header start row to use when calculating table rows and column names.
   * @param headerEnd
   *          Header end row to use when calculating table rows and column names.
   * @param tableStart
   *          First row of table.
   * @param tableEnd
   *          Last row of table.
   * @param screen
   *          The screen.
   */
  public void setTableRows(int headerStart, int headerEnd, int tableStart, int tableEnd, GXRuntimeScreen screen)
  {
    StringBuffer sb = new StringBuffer();
    int headerLeft = getStartCol();
    int headerRight = getBounds().getRight();
    for (int row = headerStart; row <= headerEnd; row++)
    {
      // Each header row may widen the header rectangle to cover whole words that stick out past
      // the column edges.
      GXScreenRectangle rect = GXScreenUtil.getAreaOfFullWord(screen, screen.createScreenPosition(row, getStartCol()), getLength());
      String header = getHeader(row);
      if (header.length() > 0)
      {
        headerLeft = Math.min(headerLeft, rect.getLeft());
        headerRight = Math.max(headerRight, rect.getRight());
        sb.append(header);
        // The separator is added only before headerEnd, so if the last row is empty, a trailing
        // space can remain. It is left to improveEntityName to deal with it.
        if (row < headerEnd)
        {
          sb.append(" ");
        }
      }
    }
    m_header = GXStringUtil.improveEntityName(sb.toString(), screen.isRightToLeft(), false);
    m_headerRectangle = new GXScreenRectangle(screen.createScreenPosition(headerStart, headerLeft),
        screen.createScreenPosition(headerEnd, headerRight));
    // The table rows come from the screen-wide vote, while the column keeps its own left and right
    // edges.
    m_rectangle = new GXScreenRectangle(tableStart, getStartCol(), tableEnd, getBounds().getRight(), getBounds().getScreenSize());
  }

  /**
   * @return the area of this column.
   */
  public GXScreenRectangle getBounds()
  {
    return m_rectangle;
  }

  /**
   * @return the area of table's header.
   */
  public GXScreenRectangle getHeaderBounds()
  {
    return m_headerRectangle;
  }

  /**
   * @return the length of this column
   */
  public int getLength()
  {
    return getBounds().getColumnCount();
  }

  /**
   * @return the start row of this column
   */
  public int getStartRow()
  {
    return getBounds().getTop();
  }

  /**
   * @return the start column of this column
   */
  public int getStartCol()
  {
    return getBounds().getLeft();
  }

  /**
   * @return the the number of instances of the column
   */
  public int getInstances()
  {
    // This rounds up so that a last record shorter than a full gap still counts; for example 5
    // rows with gap 2 give 3 instances.
    return (int) Math.ceil((double) getBounds().getRowCount() / getRowGap());
  }

  /**
   * @return the gap between each row
   */
  public int getRowGap()
  {
    return m_rowGap;
  }

  /**
   * @return end row of table
   */
  public int getEndRow()
  {
    return getBounds().getBottom();
  }

  /**
   * @param runtimeScreen
   *          Runtime screen
   * @param application
   *          Application context
   * @return the field mapping
   * @throws GXDesignTimeException
   *           if there is an error
   */
  public GXFieldMappingMultiple buildFieldMapping(GXRuntimeScreen runtimeScreen, GXIApplicationContext application) throws GXDesignTimeException
  {
    GXFieldMappingMultiple mapping = new GXFieldMappingMultiple();
    mapping.setAutomatic(true);
    mapping.setOccurrences(getInstances());
    mapping.setProtection(getProtection());
    GXPosition pos = new GXPosition(getStartRow(), getStartCol());
    GXIScreenArea area = new GXScreenAreaPositionLength(pos, getLength());
    mapping.setArea(area);
    mapping.addGap(getRowGap(), 0);

    // Find name of field
    GXScreenRectangle rect = new GXScreenRectangle(pos.getRow(), pos.getColumn(), getEndRow(), pos.getColumn() + getLength() - 1,
        runtimeScreen.getSize());
    String name = GXScreenUtil.guessNameNearRectangle(runtimeScreen, rect, false);
    if (name == null || name.length() == 0)
      name = DEFAULT_NEW_FIELD_NAME;
    mapping.setField(new GXEntityDescriptor(application, null, name, GXFieldType.instance(), application.getRoot().getGuid()));
    return mapping;
  }

  /**
   * @return Get the Protection
   */
  abstract GXAbstractFieldMapping.GXProtection getProtection();

  /**
   * @return True when we guess this column contain a part of header.
   */
  public abstract boolean guessIfContainsHeader();

  public boolean containsHeader()
  {
    // Once setTableRows has assigned a header, the column is no longer treated as holding one.
    if (m_header != null)
      return false;
    return guessIfContainsHeader();
  }

  /**
   * {@inheritDoc}
   * 
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString()
  {
    return "(" + getStartRow() + "," + getStartCol() + ") * " + getInstances() + " gap:" + getRowGap();
  }

  /**
   * @param row
   *          Screen row above the column.
   * @return the header candidate text found at the given row, or an empty string if there is none.
   */
  String getHeader(int row)
  {
    // Offset 0 is the row just above the start row, which matches the indexing used when initSize
    // collected the candidates. Rows at or below the start row, or too far above it, give an empty
    // string.
    int offset = getStartRow() - row - 1;
    if (offset < m_headerCandidates.size() && offset >= 0)
    {
      String header = m_headerCandidates.get(offset);
      if (header == null)
        header = "";
      return header;
    }
    return "";
  }

  /**
   * @param row
   *          Screen row
   * @return number of votes obtained for given row as header, each column vote with the certainty it got.
   */
  double voteHeader(int row)
  {
    if (row == getStartRow())
    {
      // A column whose first cell does not look like a header still gives a fifth of its certainty
      // to its own start row.
      return guessIfContainsHeader() ? getCertaintyScore(row) : .2 * getCertaintyScore(row);
    }
    else if (row < getStartRow())
    {
      if (getHeader(row).length() == 0)
        return 0;// No header text in this row.
      else
        return getCertaintyScore(row);
    }
    else
      return 0;
  }

  /**
   * Return how well this column survived rationalization for the given row.
   * 
   * @param row
   *          Screen row.
   * @return the score.
   */
  abstract double getCertaintyScore(int row);

  /**
   * @param row
   *          Screen row
   * @return number of votes obtained for given row as table's first row, each column vote with the certainty it got.
   */
  public double voteStartRow(int row)
  {
    // When the first cell looks like a header, the start row gets only a weak vote and the next
    // row gets the full vote. The code then falls through, so the start row also receives the full
    // vote below, for a total of 1.2 times the certainty.
    if (guessIfContainsHeader())
    {
      if (row == getStartRow())
        return 0.2 * getCertaintyScore(row);
      // The column's first row is assumed to be a header, so the table starts one row below.
      else if (row == getStartRow() + 1)
        return getCertaintyScore(row);
    }
    if (row == getStartRow())
      return getCertaintyScore(row);
    else
      return 0;
  }

  /**
   * @param row
   *          Screen row
   * @return number of votes obtained for given row as end of table, each column vote with the certainty it got.
   */
  public double voteEndRow(int row)
  {
    if (row == getEndRow())
      return getCertaintyScore(row);
    else
      return 0;
  }

  /**
   * @param runtimeScreen
   *          Runtime screen object.
   * @return Retrieve a score to show how well the column stands on its own, with points against text on its sides and below;
   *         the more the score is above 1 the more this column reads like a table.
   */
  public double columnScore(GXRuntimeScreen runtimeScreen)
  {
    // The score starts at 1 and is multiplied by one factor per check. It stays at or above 1 only
    // when the neighbours are empty and the column is tall enough.
    double score = 1;
    // Left
    if (getBounds().getTopLeft().canMoveBy(-1) && getBounds().getBottomRight().canMoveBy(-getLength()))
    {
      // This is the strip one character wide just left of the column. The top-left corner moves
      // back 1 and the bottom-right corner moves back by the length.
      GXScreenRectangle left = new GXScreenRectangle(getBounds().getTopLeft().moveBy(-1), getBounds().getBottomRight().moveBy(-getLength()));
      String leftText = flatText(runtimeScreen.getContent(left));
      score *= (leftText.trim().length() == 0) ? 1.1 : 0.1; // If nothing on the left, probably a table. If text on the left - not a table.
    }
    // Right
    if (getBounds().getTopLeft().canMoveBy(getLength()) && getBounds().getBottomRight().canMoveBy(1))
    {
      GXScreenRectangle right = new GXScreenRectangle(getBounds().getTopLeft().moveBy(getLength()), getBounds().getBottomRight().moveBy(1));
      String rightText = flatText(runtimeScreen.getContent(right));
      score *= (rightText.trim().length() == 0) ? 1.1 : 0.1; // If nothing on the right, probably a table. If text on the right - not a
                                                             // table.
    }

    // Bottom
    if (getBounds().getBottomRight().canMoveBy(runtimeScreen.getWidth(false)))
    {
      GXScreenRectangle bottom = new GXScreenRectangle(getEndRow() + 1, getStartCol(), getEndRow() + 1, getStartCol() + getLength() - 1,
          runtimeScreen.getSize());
      String bottomText = flatText(runtimeScreen.getContent(bottom));
      score *= (bottomText.trim().length() == 0) ? 1.1 : .5; // If nothing below, probably a table. If text below - less likely a table.
    }
    // Height factor: instances / MIN_TABLE_ROWS ⇒ Higher column → higher chance of being a table
    double instancesFactor = (getInstances() - MIN_TABLE_ROWS) / (double) MIN_TABLE_ROWS;
    score *= 1 + instancesFactor;
    return score;
  }

  private String flatText(String[] multiLineText)
  {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < multiLineText.length; i++)
    {
      sb.append(multiLineText[i]);
    }
    return sb.toString();
  }

  /**
   * @param length
   *          Length of column.
   * @param screen
   *          Runtime screen.
   */
  public void adjustLength(int length, GXRuntimeScreen screen)
  {
    // The start row, instance count and gap stay the same and only the length changes. Header
    // candidates are collected again for the new width.
    initSize(getStartRow(), getStartCol(), getInstances(), getRowGap(), length, screen);
  }
}
