/*
 * Screen request that carries an ordered list of wait conditions and writes it after the base
 * request's state when externalized. The list is created on the first addWaitCondition call, so a
 * request with no conditions keeps it null.
 */
package com.norsaro.applinx.baseobject;

import com.norsaro.util.GXSerializationUtils;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

public class GXGetScreenRequest extends com.norsaro.applinx.baseobject.GXAbstractRequest {
    private static final long serialVersionUID = 1L;

    private Vector m_waitConditions;


    public void addWaitCondition( com.norsaro.applinx.baseobject.GXIWaitCondition waitCondition ) {
        if ( m_waitConditions == null ) {
            m_waitConditions = new Vector();
        }
        m_waitConditions.addElement( waitCondition );
    }

    /**
     * Returns null rather than an empty array when no condition was ever added, otherwise a new
     * array in insertion order.
     */
    public GXIWaitCondition[] getWaitCoditions() {
        if ( m_waitConditions == null ) {
            return null;
        }

        final GXIWaitCondition[] waitConditions = new GXIWaitCondition[ m_waitConditions.size() ];
        m_waitConditions.copyInto( waitConditions );
        return waitConditions;
    }


    //------------------------------------------------
    // Serialization
    //------------------------------------------------

    /**
     * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Reads base state first, then the list, matching the order writeExternal uses; a
        // different order would misread the stream.
        super.readExternal( in );
        m_waitConditions = (Vector) GXSerializationUtils.readObject( in );
    }

    /**
     * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal( out );
        GXSerializationUtils.writeObject( m_waitConditions, out );
    }

}
