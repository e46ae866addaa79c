package com.norsaro.emulation;

import com.norsaro.util.GXLog;

import java.util.Vector;

/**
 * Operator information area state for a session, kept as a 32-bit flag word where each bit is one
 * indicator. Mutators save the old word in previousState and then notify listeners through the
 * dispatcher.
 */
public class GXTOIA implements GXIOIA
{
	private GXTGeneralSession session;

	protected OIAEventDispatcher dispatcher; // for internal usage

	protected int			     state;
	protected int			     previousState;

	protected boolean		   lastCommCommandIsReceive;

	protected static final int STATE_NO_CHANGE = 0;
	protected static final int STATE_CONTROLLER_READY = ( 0x1 << 0 ); // 0
	protected static final int STATE_ONLINE = ( 0x1 << 1 ); // 1
	/**
	 * Shares bit 1 with STATE_ONLINE, so testing either name gives the same answer.
	 */
	protected static final int STATE_A_ONLINE = ( 0x1 << 1 ); // 1
	public static final int STATE_MY_JOB = ( 0x1 << 2 ); // 2
	protected static final int STATE_OP_SYS = ( 0x1 << 3 ); // 3
	protected static final int STATE_UNOWNED = ( 0x1 << 4 ); // 4
	protected static final int STATE_TIME = ( 0x1 << 5 ); // 5
	protected static final int STATE_SYS_LOCK = ( 0x1 << 6 ); // 6
	protected static final int STATE_COMM_CHECK = ( 0x1 << 7 ); // 7
	protected static final int STATE_PROG_CHECK = ( 0x1 << 8 ); // 8
	public static final int STATE_ELSEWHERE = ( 0x1 << 9 ); // 9
	public static final int STATE_FN_MINUS = ( 0x1 << 10 ); // 10
	protected static final int STATE_WHAT_KEY = ( 0x1 << 11 ); // 11
	protected static final int STATE_MORE_THAN = ( 0x1 << 12 ); // 12
	protected static final int STATE_SYM_MINUS = ( 0x1 << 13 ); // 13
	protected static final int STATE_INPUT_ERROR = ( 0x1 << 14 ); // 14
	/**
	 * Mask covering bits 5 through 14, from STATE_TIME up to STATE_INPUT_ERROR. Any of these bits
	 * being set means input is inhibited.
	 */
	protected static final int STATE_DO_NOT_ENTER = 0x7FE0; // bits 5-14
	/**
	 * Equals ~STATE_DO_NOT_ENTER. ANDing a state with it keeps every bit except the inhibit bits.
	 */
	protected static final int STATE_CLEAR_DO_NOT_ENTER = 0xFFFF801F; // all bits except 5-14
	protected static final int STATE_INSERT = ( 0x1 << 15 ); // 15
	protected static final int STATE_UPSHIFT = ( 0x1 << 16 ); // 16
	protected static final int STATE_APL = ( 0x1 << 17 ); // 17
	protected static final int STATE_DOWNSHIFT = ( 0x1 << 18 ); // 18 
	protected static final int STATE_CAPSLOCK = ( 0x1 << 19 ); // 19
	protected static final int STATE_NUMLOCK = ( 0x1 << 20 ); // 20
	protected static final int STATE_COMM_ERR_REM = ( 0x1 << 21 ); // 21
	protected static final int STATE_MSG_WAITING = ( 0x1 << 22 ); // 22
	protected static final int STATE_SCREEN_REVERSE = ( 0x1 << 23 ); // 23
	protected static final int STATE_LANGUAGE_LAYER = ( 0x1 << 24 ); // 24
	protected static final int STATE_CURSOR_DIRECTION = ( 0x1 << 25 ); // 25
	protected static final int STATE_AUTOREVERSE = ( 0x1 << 26 ); // 26
	protected static final int STATE_NUMFIELD = ( 0x1 << 27 ); // 27
	protected static final int STATE_AUTOPUSH = ( 0x1 << 28 ); // 28
	protected static final int STATE_AUTOSHAPE = ( 0x1 << 29 ); // 29
	protected static final int STATE_PUSH = ( 0x1 << 30 ); // 30
	/**
	 * Shares bit 30 with STATE_PUSH, so both names read and write the same flag.
	 */
	protected static final int STATE_B_ONLINE = ( 0x1 << 30 ); // 30
	/**
	 * Bit 31 is the int sign bit, so a state with this flag set is negative.
	 */
	protected static final int STATE_ENCRYPT = ( 0x1 << 31 ); // 31

	// data descriptor
	protected static final int LANGLAYER = 'G';

	// phase A of operator information line - phase B responses (informational
	// conditions)
	public static final int LOCKED_TYPE_TIME = 7;
	public static final int LOCKED_TYPE_SYSLOCK = 8;
	public static final int LOCKED_CHK_COMM = 9;
	public static final int LOCKED_PROG_CHK = 10;
	public static final int LOCKED_TYPE_WHAT_KEY = 11;
	public static final int LOCKED_TYPE_FN_MINUS = 12;
	public static final int LOCKED_TYPE_ELSEWHERE = 13;
	public static final int LOCKED_TYPE_MORE_THAN = 14;
	public static final int LOCKED_TYPE_SYM_MINUS = 15;
	public static final int LOCKED_TYPE_INPUT_ERROR = 55;

	// informational conditions grouped together
	protected static final int WAIT_FOR_INPUT = 1;
	protected static final int WAIT_FOR_SYS_AVAIL = 2;
	protected static final int WAIT_FOR_APP_AVAIL = 3;
	protected static final int WAIT_FOR_TRANSITION = 4;

	// printer specific messages
	protected static final int WAIT_FOR_PRINTER_READY = 10;
	protected static final int WAIT_FOR_PRINTER_EOJ = 11;
	protected static final int WAIT_FOR_PRINTER_BUSY = 12;

	private Vector m_oiaListeners;

	/**
	 * Constructor
	 * 
	 * @param aSession
	 */
	protected GXTOIA( GXTGeneralSession aSession )
	{
		session = aSession;
		dispatcher = new OIAEventDispatcher( "gxtOIAEvent", aSession );
		lastCommCommandIsReceive = false;
	}

	/**
	 * This method is for test purpose.
	 * 
	 * @return true, if current cursor is in the alphanumeric field.
	 */
	public boolean IsAlphanumeric()
	{
		GXTPS ps = session.ps;
		// The PS field checks are given cursor position minus one, one position lower than
		// getCursorPos returns.
		return ps.IsAlphanumericField( ps.getCursorPos() - 1 );
	}

	/**
	 * This method is for test purpose.
	 * 
	 * @return true, if current cursor is in the numeric field.
	 */
	public boolean IsNumeric()
	{
		GXTPS ps = session.ps;
		return ps.IsNumericField( ps.getCursorPos() - 1 );
	}

	/**
	 * @return true if the session is in insert mode
	 */
	public boolean IsInsertMode()
	{
		return ( ( state & STATE_INSERT ) == STATE_INSERT );
	}

	/**
	 * @return true if the comm error reminder is set
	 */
	public boolean IsCommErrorReminder()
	{
		return ( ( state & STATE_COMM_ERR_REM ) == STATE_COMM_ERR_REM );
	}

	/**
	 * @return true if the message waiting flag is set
	 */
	public boolean IsMessageWaiting()
	{
		return ( ( state & STATE_MSG_WAITING )
				== STATE_MSG_WAITING );
	}

	/**
	 * Checks for delayed input
	 * 
	 * @return 0 or the reason why input is inhibited
	 */
	protected int InputInhibited()
	{
		byte inhibit = 0;

		if ( ( state & STATE_TIME ) == STATE_TIME
				|| ( state & STATE_SYS_LOCK ) == STATE_SYS_LOCK )
		{
			inhibit = 1;
		}
		else if ( ( state & STATE_COMM_CHECK ) == STATE_COMM_CHECK )
		{
			inhibit = 2;
		}
		else if ( ( state & STATE_PROG_CHECK ) == STATE_PROG_CHECK )
		{
			inhibit = 3;
		}
		else if ( ( state & STATE_DO_NOT_ENTER ) != 0 )
		{
			inhibit = 5;
		}
		
		// When host type is 1 and the connection status is neither 1 nor 2, a buffered keystroke
		// or a missing pending read forces code 5. This overrides any code found above.
		if ( session.getConfig().getHostType() == 1
				&& session.getConnectionStatus() != 2
				&& session.getConnectionStatus() != 1 )
		{
			// 5250 only: keylock whilst connect
			if ( session.ps.isSendKeysBuffered() )
			{
				// 2. A keyboard buffer exists
				inhibit = 5;
			}

			if ( !session.ps.m_readPending )
			{
				// 1. no read pending
				inhibit = 5;
			}
		}
		
		return inhibit;
	}

	/* (non-Javadoc)
	 * @see com.norsaro.emulation.GXIOIA#addOIAListener(com.norsaro.emulation.GXIOIAListener)
	 */
	@Override
	public void addOIAListener( final GXIOIAListener oiaListener )
	{
			
		// The listener list is created lazily, so it stays null until the first listener is added.
		// Adding the same listener twice stores it twice and notifies it twice.
		if( m_oiaListeners == null ) {
			m_oiaListeners = new Vector();
		}

		m_oiaListeners.addElement( oiaListener );
	}
	
	/* (non-Javadoc)
	 * @see com.norsaro.emulation.GXIOIA#removeOIAListener(com.norsaro.emulation.GXIOIAListener)
	 */
	@Override
	public void removeOIAListener(final GXIOIAListener oiaListener) {
		if( m_oiaListeners != null ) {
			m_oiaListeners.removeElement( oiaListener );
		}
	}	
	
	protected void fireOIAChanged() {
		if( m_oiaListeners != null) {
			// size() is read again on every pass, so a listener removed during notification can
			// cause the next listener to be skipped.
			for( int i = 0; i< m_oiaListeners.size(); i++ ) {
				final GXIOIAListener listener = (GXIOIAListener)m_oiaListeners.elementAt( i );
				listener.onOIAChanged();			
			}
		}					
	}
	
	protected void fireEmulationDisposed() {
		if( m_oiaListeners != null) {
			for( int i = 0; i< m_oiaListeners.size(); i++ ) {
				final GXIOIAListener listener = (GXIOIAListener)m_oiaListeners.elementAt( i );				
				listener.onEmulationDisposed();				
			}
		}					
	}
	

	public int GetStatusFlags()
	{
		return state;
	}

	/* (non-Javadoc)
	 * @see com.norsaro.emulation.GXIOIA#isPrinterInUse()
	 */
	@Override
	public boolean isPrinterInUse()
	{
		// The printer predicates reuse display-oriented bits 23 to 29 as printer status: 23 ready,
		// 24 busy, 25 in use, 26 error, 27 paper out, 28 timed out, 29 cancelling.
		// setPrinterStatus writes these same bits.
		return ( ( state & STATE_CURSOR_DIRECTION ) == STATE_CURSOR_DIRECTION );
	}

	/* (non-Javadoc)
	 * @see com.norsaro.emulation.GXIOIA#isPrinterCancelling()
	 */
	@Override
	public boolean isPrinterCancelling()
	{
		return ( ( state & STATE_AUTOSHAPE ) == STATE_AUTOSHAPE );
	}

	/* (non-Javadoc)
	 * @see com.norsaro.emulation.GXIOIA#isPrinterTimedOut()
	 */
	@Override
	public boolean isPrinterTimedOut()
	{
		return ( ( state & STATE_AUTOPUSH ) == STATE_AUTOPUSH );
	}

	/* (non-Javadoc)
	 * @see com.norsaro.emulation.GXIOIA#isPrinterPaperOut()
	 */
	@Override
	public boolean isPrinterPaperOut()
	{
		return ( ( state & STATE_NUMFIELD ) == STATE_NUMFIELD );
	}

	/* (non-Javadoc)
	 * @see com.norsaro.emulation.GXIOIA#isPrinterError()
	 */
	@Override
	public boolean isPrinterError()
	{
		return ( ( state & STATE_AUTOREVERSE ) == STATE_AUTOREVERSE );
	}

	/* (non-Javadoc)
	 * @see com.norsaro.emulation.GXIOIA#isPrinterReady()
	 */
	@Override
	public boolean isPrinterReady()
	{
		// Ready is reported only when the busy bit is clear.
		return ( ( state & STATE_SCREEN_REVERSE ) == STATE_SCREEN_REVERSE
				&& !isPrinterBusy() );
	}
	
	/* (non-Javadoc)
	 * @see com.norsaro.emulation.GXIOIA#isPrinterBusy()
	 */
	@Override
	public boolean isPrinterBusy()
	{
		return ( ( state & STATE_LANGUAGE_LAYER ) == STATE_LANGUAGE_LAYER );
	}

	/**
	 * Dispatches an OIA event with the current state.
	 */
	protected void signalReadPending()
	{
		dispatcher.dispatchEvent( new GXTOIAEvent( this, state ) );
	}

	/* (non-Javadoc)
	 * @see com.norsaro.emulation.GXIOIA#isHostQuiet()
	 */
	@Override
	public boolean isHostQuiet()
	{
		return InputInhibited() == 0;
	}

	/**
	 * Sets the state to a value.
	 * 
	 * @param newState
	 *            The new state to be set.
	 */
	public synchronized void setReadyState( int newState )
	{
		previousState = state;
		state |= newState;

		dispatcher.dispatchEvent( new GXTOIAEvent( this, state ) );
	}

	/**
	 * Sets a way-to-lock state.
	 * 
	 * @param type
	 *            A constant specifying which way-to-lock state to be set.
	 * @see GXTOIA#LOCKED_TYPE_TIME
	 * @see GXTOIA#LOCKED_TYPE_SYSLOCK
	 * @see GXTOIA#LOCKED_CHK_COMM
	 * @see GXTOIA#LOCKED_PROG_CHK
	 * @see GXTOIA#LOCKED_TYPE_WHAT_KEY
	 * @see GXTOIA#LOCKED_TYPE_FN_MINUS
	 */
	public synchronized void setLockedState( int type )
	{
		// Type codes with no case here, such as LOCKED_TYPE_INPUT_ERROR, leave newState at 0, so
		// the call does nothing and sends no event.
		int newState = 0;

		switch ( type )
		{
			case LOCKED_TYPE_TIME :
				newState = STATE_TIME;
				break;

			case LOCKED_TYPE_SYSLOCK :
				newState = STATE_SYS_LOCK;
				break;

			case LOCKED_CHK_COMM :
				// A comm check also sets the comm error reminder, and setUnlockedState clears that
				// reminder later.
				newState = STATE_COMM_CHECK
						| STATE_COMM_ERR_REM;
				break;

			case LOCKED_PROG_CHK :
				newState = STATE_PROG_CHECK;
				break;

			case LOCKED_TYPE_WHAT_KEY :
				newState = STATE_WHAT_KEY;
				break;

			case LOCKED_TYPE_FN_MINUS :
				newState = STATE_FN_MINUS;
				break;

			case LOCKED_TYPE_ELSEWHERE :
				newState = STATE_ELSEWHERE;
				break;

			case LOCKED_TYPE_MORE_THAN :
				newState = STATE_MORE_THAN;
				break;

			case LOCKED_TYPE_SYM_MINUS :
				newState = STATE_SYM_MINUS;
				break;

			default :
			break;
		}

		if ( newState != STATE_NO_CHANGE )
		{
			previousState = state;

			// unset application locks
			state &= ~STATE_DO_NOT_ENTER;

			// set state
			state |= newState;

			// inform status display
			dispatcher.dispatchEvent( new GXTOIAEvent( this, state ) );
		}
	}

	/**
	 * Unsets any lock state which is set with
	 * <code>setLockedState()</code>.
	 */
	public synchronized void setUnlockedState()
	{
		// This is true only when some bit in 5 to 14 is set. Without that, no event is sent for
		// this part.
		if ( ( state & STATE_CLEAR_DO_NOT_ENTER ) != state )
		{
			// path only taken when previous state
			// was a lock state
			previousState = state;

			state &= ~( state & STATE_DO_NOT_ENTER );

			// inform status display
			dispatcher.dispatchEvent( new GXTOIAEvent( this, state ) );
		}
		
		// unset communication error reminder
		setState( STATE_COMM_ERR_REM, false );
	}

	/**
	 * Sets the message waiting mode
	 * 
	 * @param on
	 *            true = a delayed message is waiting, false = no messages are
	 *            waiting
	 */
	public synchronized void setMsgWaiting( boolean on )
	{
		setState( STATE_MSG_WAITING, on );
	}

	/**
	 * Sets the insert mode
	 * 
	 * @param on
	 *            true if this is insert
	 */
	public synchronized void setInsertMode( boolean on )
	{
		setState( STATE_INSERT, on );
	}

	/**
	 * Replaces the printer status bits (23-29) with the specified ones.
	 * 
	 * @param status
	 *            The printer status bits to set.
	 */
	public synchronized void setPrinterStatus( int status )
	{
		previousState = state;

		// clear printer status bits
		state &= 0xc07FFFFF;
		state |= status;

		// inform status display
		dispatcher.dispatchEvent( new GXTOIAEvent( this, state ) );
	}
	
	
	/**
	 * Turns the given bits on or off. It counts as a change only if not all bits are already set
	 * when turning on, or all bits are set when turning off, and only then are previousState saved
	 * and an event sent.
	 */
	private void setState(final int newState, final boolean flagOn) {
		boolean flagChange = false;
		if( (state & newState) != newState && flagOn ) {
			flagChange = true;
		} else if( (state & newState) == newState && flagOn == false ) {
			flagChange = true;
		}
		
		if( flagChange ) {
			previousState = state;
			state = (flagOn ? state | newState : state & ~newState );
			dispatcher.dispatchEvent( new GXTOIAEvent( this, state ) );
		}
	}

	/**
	 * Wakes up all threads waiting on this object.
	 */
	protected synchronized void wakeUp()
	{
		notifyAll();
	}

	@Override
	public int getStatusFlag()
	{
		return GetStatusFlags();
	}
	
	/**
	 * Delivers events to listeners synchronously on the caller's thread. After dispose, every
	 * later event is dropped.
	 */
	class OIAEventDispatcher
	{
		protected boolean	disposed	= false;

		public OIAEventDispatcher( String string, GXTGeneralSession session )
		{
		}

		protected void dispose()
		{
			// The stop event is sent before disposed is set, so listeners still get
			// onEmulationDisposed.
			dispatchEvent(new GXTStopEvent( GXTOIA.this, 1 ));
			disposed = true;
		}

		public void dispatchEvent(GXTEvent event) {
			if( disposed ) {
				return;
			}			
			
			try {
				if( event instanceof GXTOIAEvent ) {
					fireOIAChanged();
				} else if( event instanceof GXTStopEvent ) {
					fireEmulationDisposed();
				}
			} catch ( Exception e ) { 
				GXLog.warning( this, "processNotifyEvent error: " + e.toString() );
			}								
		}
	}
}
