/*
 * Converts a menu pattern hit into menu transform data. Each menu item's text is rewritten through
 * a display format, and screen rectangles are computed for the item areas and, optionally, for the
 * selection input field. The hit must be a GXMenuPatternHit. The elements-to-show setting decides
 * whether the input field's rectangle is hidden and is also passed on as a flag. The rectangle
 * logic is public and static in createRegionsToHide, so it can run without a definition instance.
 */
package com.norsaro.applinx.common.designtime.entity.transform.product;

import com.norsaro.applinx.baseobject.transform.GXITransformData;
import com.norsaro.applinx.common.designtime.entity.transform.pattern.GXMenuPatternHit;
import com.norsaro.applinx.common.designtime.entity.transform.pattern.GXPatternHit;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.applinx.common.runtime.transform.product.GXMenuItem;
import com.norsaro.applinx.common.runtime.transform.product.GXMenuTransformData;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

@XStreamAlias("MenuDefinition")
public class GXMenuDefinition extends GXProductDefinition {

    private static final long serialVersionUID        = 1L;

    /**
     * Values for <code>m_elementsToShow</code>
     */
    public static final int   SHOW_INPUT              = 0;
    /**
     * The code below treats any value other than SHOW_INPUT as hiding the input field, not just
     * SHOW_NONE.
     */
    public static final int   SHOW_NONE               = 1;

    @XStreamAlias("elementsToShow")
    private int               m_elementsToShow        = SHOW_NONE;
    /**
     * The default renders the action variable, a colon and a space, then the display variable, so
     * an item with action 1 and text Logon reads "1: Logon".
     */
    @XStreamAlias("displayFormat")
    private String            m_displayFormat         = GXPatternHit.asVariable ("action") + ": " + //$NON-NLS-1$ //$NON-NLS-2$
                                                              GXPatternHit.asVariable ("display"); //$NON-NLS-1$

    public GXMenuDefinition () {
        super ("gx_menu"); //$NON-NLS-1$
    }

    @Override
    protected GXITransformData processOne (GXPatternHit hit) {
        GXMenuPatternHit menuPatternHit = (GXMenuPatternHit) hit;
        GXScreenPosition inputPosition = menuPatternHit.getInputPosition ();
        GXScreenRectangle[] regionsToHide = createRegionsToHide (menuPatternHit, m_elementsToShow);

        GXMenuItem[] items = getMenuItems (menuPatternHit);
        // The final flag is true only when the setting is SHOW_INPUT.
        return new GXMenuTransformData (regionsToHide, getStyle (),
                                                            inputPosition, items,
                                                            m_elementsToShow == SHOW_INPUT);
    }

    /**
     * Uses the hit as an evaluation context. For each item it sets the action and display
     * variables, evaluates the format, and overwrites the item's own text with the result. The
     * array is sized by getMenuItemsCount, so the item list must not yield more entries than that
     * count.
     */
    private GXMenuItem[] getMenuItems (GXMenuPatternHit menuPatternHit) {
        GXMenuItem[] reply = new GXMenuItem[menuPatternHit.getMenuItemsCount ()];
        Iterator<GXMenuItem> itemIterator = menuPatternHit.getMenuItems ().iterator ();
        int i = 0;
        while (itemIterator.hasNext ()) {
            GXMenuItem item = itemIterator.next ();
            menuPatternHit.setVariable ("action", item.getActionValue ()); //$NON-NLS-1$
            menuPatternHit.setVariable ("display", item.getText ()); //$NON-NLS-1$
            item.setText (menuPatternHit.evaluateText (m_displayFormat));
            reply[i] = item;
            i++;
        }
        return reply;
    }

    /**
     * Each item gets one rectangle from its action position to the last character of its text,
     * found by moving the text position by length minus one. For any setting other than
     * SHOW_INPUT, one extra slot holds the input field. For example, 3 items with SHOW_NONE give 4
     * rectangles, and with input length 2 the last one runs from the input position to one column
     * further.
     */
    public static GXScreenRectangle[] createRegionsToHide (GXMenuPatternHit menuPatternHit,
                                                           int showMenuSelectionInputField) {
        List<GXMenuItem> items = menuPatternHit.getMenuItems ();
        GXScreenRectangle regionsToHide[] = new GXScreenRectangle[(showMenuSelectionInputField == SHOW_INPUT) ? items.size ()
                : items.size () + 1];
        int i = 0;
        Iterator<GXMenuItem> itemIterator = items.iterator ();
        while (itemIterator.hasNext ()) {
            GXMenuItem item = itemIterator.next ();
            regionsToHide[i] = new GXScreenRectangle (item.getActionPosition (), item
                    .getTextPosition ().moveBy (item.getLength () - 1));
            i++;
        }
        // The extra slot is filled only when the array was sized to include it, which keeps index
        // items.size() in range.
        if (showMenuSelectionInputField != SHOW_INPUT) {
            regionsToHide[items.size ()] = new GXScreenRectangle (menuPatternHit.getInputPosition (),
                                                                  menuPatternHit
                                                                          .getInputPosition ()
                                                                          .moveBy (menuPatternHit
                                                                                  .getInputLength () - 1));
        }
        return regionsToHide;
    }

    // **************************************************************************************************************
    // * Getters/Setters
    // **************************************************************************************************************
    public String getDisplayFormat () {
        return m_displayFormat;
    }

    public void setDisplayFormat (String displayFormat) {
        m_displayFormat = displayFormat;
    }

    public int getElementsToShow () {
        return m_elementsToShow;
    }

    public void setElementsToShow (int showInput) {
        m_elementsToShow = showInput;
    }

    // **************************************************************************************************************
    // * copy methods
    // **************************************************************************************************************
    @Override
    public void copyInto (Object target) {
        // Copies the parent state first, then the format and setting; a String and an int need no
        // deep copy.
        super.copyInto (target);
        ((GXMenuDefinition) target).setDisplayFormat (getDisplayFormat ());
        ((GXMenuDefinition) target).setElementsToShow (getElementsToShow ());
    }

    // **************************************************************************************************************
    // * equals methods
    // **************************************************************************************************************
    @Override
    public boolean equals (Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GXMenuDefinition)) {
            return false;
        }
        GXMenuDefinition both = (GXMenuDefinition) obj;
        // Compares the parent state plus setting and format, the same fields hashCode uses.
        return new EqualsBuilder ().appendSuper (super.equals (obj))
                .append (getElementsToShow (), both.getElementsToShow ())
                .append (getDisplayFormat (), both.getDisplayFormat ()).isEquals ();
    }

    @Override
    public int hashCode () {
        return new HashCodeBuilder ().append (getElementsToShow ()).append (getDisplayFormat ())
                .appendSuper (super.hashCode ()).toHashCode ();
    }

}
