package com.norsaro.emulation.natux;

import com.norsaro.emulation_common.display.element.OutboundHostKey_Element;
import com.norsaro.emulation_common.display.protocols.natux.GXIOutboundHostKey;
import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXStringUtil;

/**
 * Combination of different hostkeys/pf number with a caption for each key.
 */
public class GXOutboundHostKey implements GXIOutboundHostKey, GXICopyable {

    /**
     * The STAC action for the selected key.
     */
    private int action;

    /**
     * The caption string of the action retrieved from outbound natux stream.
     */
    private String caption;

    /**
     * Creates an empty <code>GXOutboundHostKey</code> object.
     */
    public GXOutboundHostKey() {
        // Until the setters are called, the action is 0 and the caption is null.
        super();
    }

    /**
     * Creates an outbound host key object based on the XML data bean.
     * @param hostKeyElement the data bean to be converted
     */
    public GXOutboundHostKey(OutboundHostKey_Element hostKeyElement) {
        // The setters are package-private, so only this constructor, process and copyInto set
        // values from outside the package.
        this.setAction(hostKeyElement.getAction());
        this.setCaption(hostKeyElement.getCaption());
    }

    /**
     * Returns the action of this key, represented as a number.
     * @return action
     */
    public int getAction() {
        return action;
    }

    /**
     * Returns the caption of this KeyPF.
     * @return caption
     */
    public String getCaption() {
        return caption;
    }

    /**
     * Sets the map action (number) of the KeyPF.
     * @param act action to be set
     */
    void setAction(int act) {
        action = act;
    }

    /**
     * Sets the caption for this KeyPF.
     * @param caption caption to be set
     */
    void setCaption(String caption) {
        this.caption = caption;
    }

    /**
     * Returns this object as string representation.
     * @return key as string
     */
    public String toString() {
        return "action: " + action + " caption: [" + caption + "]";
    }

    /**
     * Builds up the Castor bound host key element and returns it.
     * @return the bound host key element
     */
    public OutboundHostKey_Element toXMLBindElement() {
        OutboundHostKey_Element ret = new OutboundHostKey_Element();
        ret.setAction(this.getAction());
        ret.setCaption(this.getCaption());
        return ret;
    }

    /**
     * Reverses the caption of the given host key for RTL.
     * @param hk key to be converted for RTL
     * @return converted host key
     */
    public static GXOutboundHostKey process(GXOutboundHostKey hk) {
        // The key passed in is changed in place, and calling this twice brings the caption back to
        // its original order.
        String orgCaption = hk.getCaption();
        hk.setCaption(GXStringUtil.reverseString(orgCaption));

        return hk;
    }

    /**
     * Copies all elements of this instance of <code>GXICopyable</code>
     * into the given target.
     * @param dest the target where to copy this object
     */
    public void copyInto(Object dest) {
        GXOutboundHostKey cs = (GXOutboundHostKey) dest;
        // The caption string is shared with the target, not copied.
        cs.setAction(this.action);
        cs.setCaption(this.caption);
    }
}
