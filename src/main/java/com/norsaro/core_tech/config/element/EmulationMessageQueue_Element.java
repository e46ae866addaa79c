/*
 * Binds an EmulationMessageQueue XML element with two optional child elements, an Acceptor and a
 * Replay. Both are registered by reflection for content enumeration. Plain getters return the
 * child or null. The add methods create an empty child on demand, and a family of flattened
 * accessors reaches into nested Acceptor, SecuredConnector, KeyStore and Replay values by chaining
 * those add methods. Because of that chaining, even the flattened getters create any missing
 * intermediate children as a side effect, which changes what writeObjectData later emits.
 */
package com.norsaro.core_tech.config.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class EmulationMessageQueue_Element extends GXXmlbindAbstractElement {

  private static final long serialVersionUID = 1L;

  private static String m__classname = "EmulationMessageQueue";

  /**
   * Static initializers run in textual order, so this holds getAcceptor before getReplay, matching
   * the order used by writeObjectData.
   */
  private static Vector m_contentGetMethods = new Vector();

  public EmulationMessageQueue_Element() {
  }

  // debug ctor
  public EmulationMessageQueue_Element(boolean isTest) {
    if (!isTest) {
      throw new IllegalArgumentException("Called debug ctor not in test context!");
    }

    GXRandom randomizer = GXRandom.instance();

    // Each child is built with its own test constructor on a coin flip and is otherwise left null.
    if (randomizer.nextBoolean()) {
      m_Acceptor = new Acceptor_Element(true);
    }

    if (randomizer.nextBoolean()) {
      m_Replay = new Replay_Element(true);
    }
  }

  public boolean equals(Object other) {
    if (!(other instanceof EmulationMessageQueue_Element)) {
      return false;
    }

    EmulationMessageQueue_Element otherElement = (EmulationMessageQueue_Element)other;

    // Each child is compared null-safely: two missing children are equal, and a missing child
    // never equals a present one.
    return (getAcceptor() == null ? (otherElement.getAcceptor() == null) : getAcceptor().equals(otherElement.getAcceptor()) ) &&
           (getReplay() == null ? (otherElement.getReplay() == null) : getReplay().equals(otherElement.getReplay()) ) ;
  }

  public EmulationMessageQueue_Element clone(boolean isDeep) {
    EmulationMessageQueue_Element out = new EmulationMessageQueue_Element();

    // A deep copy clones each present child and leaves absent ones null. A shallow copy shares the
    // same child objects with the original.
    if (isDeep) {
      if (m_Acceptor != null) {
        out.setAcceptor(m_Acceptor.clone(true));
      }
    } else {
      out.setAcceptor(m_Acceptor);
    }

    if (isDeep) {
      if (m_Replay != null) {
        out.setReplay(m_Replay.clone(true));
      }
    } else {
      out.setReplay(m_Replay);
    }

    return out;
  }

  public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {
    // Children are written in Acceptor then Replay order, and each may be null when absent.
    serializationHandler.writeChildObject("Acceptor", m_Acceptor);
    serializationHandler.writeChildObject("Replay", m_Replay);
  }

  public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {
    m_Acceptor = (Acceptor_Element)deserializationHandler.readChildObject("Acceptor", Acceptor_Element.class);
    m_Replay = (Replay_Element)deserializationHandler.readChildObject("Replay", Replay_Element.class);
  }

  public String toString(int depth) {
    StringBuffer stringBuf = new StringBuffer();

    for (int i = 0; i<depth; ++i) {
      stringBuf.append("\t");
    }

    stringBuf.append("EmulationMessageQueue" + "\n");
    ++depth;

    // Absent children are skipped, so only the header line appears when neither is set.
    if (getAcceptor() != null) {
      stringBuf.append(getAcceptor().toString(depth));
    }

    if (getReplay() != null) {
      stringBuf.append(getReplay().toString(depth));
    }

    return stringBuf.toString();
  }

  // Element Acceptor
  private Acceptor_Element m_Acceptor;

  static {
    try {
      // Reflection failures are swallowed here, leaving the method unregistered.
      m_contentGetMethods.addElement(EmulationMessageQueue_Element.class.getMethod("getAcceptor", null));
    } catch (Exception e) {}
  }

  public void setAcceptor(Acceptor_Element Acceptor) {
    m_Acceptor = Acceptor;
  }

  public Acceptor_Element getAcceptor() {
    return m_Acceptor;
  }

  /**
   * Creates an empty Acceptor only when none exists. Otherwise it returns the existing one, so
   * repeated calls never replace configured values.
   */
  public Acceptor_Element addAcceptor() {
    if (getAcceptor() == null) {
      setAcceptor(new Acceptor_Element());
    }

    return m_Acceptor;
  }

  public void setAcceptorPort(String Port) {
    addAcceptor().setPort(Port);
  }

  public String getAcceptorPort() {
    // Reading through addAcceptor creates an Acceptor if it is missing. A later write will then
    // emit an Acceptor child that was not there before.
    return addAcceptor().getPort();
  }

  public void setAcceptorType(String Type) {
    addAcceptor().setType(Type);
  }

  public String getAcceptorType() {
    return addAcceptor().getType();
  }

  public void setAcceptorIsSecured(boolean IsSecured) {
    addAcceptor().setIsSecured(IsSecured);
  }

  public boolean getAcceptorIsSecured() {
    return addAcceptor().getIsSecured();
  }

  public void setAcceptorIsEnabled(boolean IsEnabled) {
    addAcceptor().setIsEnabled(IsEnabled);
  }

  public boolean getAcceptorIsEnabled() {
    return addAcceptor().getIsEnabled();
  }

  public void setAcceptorSecuredConnectorRequiresClientAuth(boolean RequiresClientAuth) {
    // This builds the chain down to SecuredConnector, creating the Acceptor and the connector as
    // needed before setting the flag.
    addAcceptorSecuredConnector().setRequiresClientAuth(RequiresClientAuth);
  }

  public boolean getAcceptorSecuredConnectorRequiresClientAuth() {
    return addAcceptorSecuredConnector().getRequiresClientAuth();
  }

  public void setAcceptorSecuredConnector(SecuredConnector_Element SecuredConnector) {
    addAcceptor().setSecuredConnector(SecuredConnector);
  }

  public SecuredConnector_Element getAcceptorSecuredConnector() {
    // Unlike the add-based accessors, this creates nothing and returns null when the Acceptor is
    // absent.
    Acceptor_Element Acceptor = getAcceptor();
    return Acceptor != null ? Acceptor.getSecuredConnector() : null;
  }

  public SecuredConnector_Element addAcceptorSecuredConnector() {
    return addAcceptor().addSecuredConnector();
  }

  public void setAcceptorSecuredConnectorKeyStoreFileName(String FileName) {
    addAcceptorSecuredConnectorKeyStore().setFileName(FileName);
  }

  public String getAcceptorSecuredConnectorKeyStoreFileName() {
    return addAcceptorSecuredConnectorKeyStore().getFileName();
  }

  public void setAcceptorSecuredConnectorKeyStorePassword(String Password) {
    addAcceptorSecuredConnectorKeyStore().setPassword(Password);
  }

  public String getAcceptorSecuredConnectorKeyStorePassword() {
    return addAcceptorSecuredConnectorKeyStore().getPassword();
  }

  public void setAcceptorSecuredConnectorKeyStore(KeyStore_Element KeyStore) {
    addAcceptorSecuredConnector().setKeyStore(KeyStore);
  }

  public KeyStore_Element getAcceptorSecuredConnectorKeyStore() {
    // Also non-creating: it returns null if either the Acceptor or its SecuredConnector is
    // missing.
    SecuredConnector_Element SecuredConnector = getAcceptorSecuredConnector();
    return SecuredConnector != null ? SecuredConnector.getKeyStore() : null;
  }

  public KeyStore_Element addAcceptorSecuredConnectorKeyStore() {
    // Creates every missing level in order: Acceptor, then SecuredConnector, then KeyStore.
    return addAcceptorSecuredConnector().addKeyStore();
  }

  // Element Replay
  private Replay_Element m_Replay;

  static {
    try {
      m_contentGetMethods.addElement(EmulationMessageQueue_Element.class.getMethod("getReplay", null));
    } catch (Exception e) {}
  }

  public void setReplay(Replay_Element Replay) {
    m_Replay = Replay;
  }

  public Replay_Element getReplay() {
    return m_Replay;
  }

  public Replay_Element addReplay() {
    // Lazily creates the Replay child the same way addAcceptor does.
    if (getReplay() == null) {
      setReplay(new Replay_Element());
    }

    return m_Replay;
  }

  public void setReplayDelay(long Delay) {
    addReplay().setDelay(Delay);
  }

  public long getReplayDelay() {
    // Like the Acceptor getters, this materializes an empty Replay when none exists before reading
    // its delay.
    return addReplay().getDelay();
  }

  public void setReplayFilename(String Filename) {
    addReplay().setFilename(Filename);
  }

  public String getReplayFilename() {
    return addReplay().getFilename();
  }

  public void setReplayActive(String Active) {
    addReplay().setActive(Active);
  }

  public String getReplayActive() {
    return addReplay().getActive();
  }

  public String ___get_XmlElementName() {
    return m__classname;
  }

  public Enumeration ___getContentGetMethods() {
    return m_contentGetMethods.elements();
  }

}
