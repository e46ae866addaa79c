/*
 * Tracks the application's load state and the repository state it receives as a listener, and
 * combines the two when asked for the repository state. The repository state is passed through
 * only while the application is loading, importing or loaded; in any other state NOT_AVAILABLE is
 * reported. Moving the application into LOADING or IMPORTING forces the repository state to
 * LOADING, and later repositoryStateChanged calls overwrite it. waitTillRepositoryIsAvailable
 * polls this combined state for a bounded time.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.util.GXLog;

import java.text.MessageFormat;

public class GXApplicationStateManager implements GXIRepositoryStateListener {
    private static final int NUMBER_OF_MS_TO_WAIT_FOR_INITIAL_SCREEN = 3000;
    private static final int NUMBER_OF_MS_IN_ITERATION_TO_WAIT_FOR_INITIAL_SCREEN = 100;

    private GXRepositoryState m_repositoryState = GXRepositoryState.NOT_AVAILABLE;

    private GXIApplicationContext.GXState m_state = GXIApplicationContext.GXState.UNLOADED;

    @Override
    public void repositoryStateChanged(GXRepositoryState state) {
        // Stored as given even while the application is unloaded; getRepositoryState hides it
        // until the application state allows it.
        m_repositoryState = state;
        logRepositoryState(state);
    }

    private void logRepositoryState(GXRepositoryState state) {
        switch (state) {
        case LOADING:
            GXLog.info(this, "******* Repository is loading ******* ");
            break;
        case LOADED:
            GXLog.info(this, "******* Repository was successfully loaded ******* ");
            break;
        case SYNCHRONIZING:
            GXLog.info(this, "******* Synchronizing repository ******* ");
            break;
        case NOT_SYNCHRONIZED:
            GXLog.warning(this, "******* Repository is not synchronized and will not be available until synchronizing ******* ");
            break;
        case NOT_AVAILABLE:
            GXLog.warning(this, "******* Repository is not available ******* ");
            break;
        default:
            break;
        }
    }

    public static enum GXRepositoryState {
        NOT_AVAILABLE, NOT_SYNCHRONIZED, SYNCHRONIZING, LOADING, LOADED;
        private static final long serialVersionUID = 1L;
    }

    public GXRepositoryState getRepositoryState() {
        switch (m_state) {
        case LOADED:
        case LOADING:
            //fall through
        case IMPORTING:
            return m_repositoryState;

        case ERROR:
        case UNLOADED:
            // Each call logs this warning, so the waiting loop below logs it on every poll.
            GXLog.warning(this, MessageFormat.format("Repository state is unavailable because the application state is: {0}", m_state));
            return GXRepositoryState.NOT_AVAILABLE;
        default:
            return GXRepositoryState.NOT_AVAILABLE;
        }
    }

    public boolean waitTillRepositoryIsAvailable() {
        if (getRepositoryState().equals(GXRepositoryState.NOT_AVAILABLE)) {

            int waitTime = 0;

            // Polls in 100 ms waits up to a limit of 3000 ms, so there are at most 30 waits. A
            // wait can return early on notifyAll, but waitTime still grows by a full 100 on each
            // pass.
            while (getRepositoryState().equals(GXRepositoryState.NOT_AVAILABLE) && waitTime < NUMBER_OF_MS_TO_WAIT_FOR_INITIAL_SCREEN) {
                synchronized (this) {
                    try {
                        this.wait(NUMBER_OF_MS_IN_ITERATION_TO_WAIT_FOR_INITIAL_SCREEN);

                        waitTime += NUMBER_OF_MS_IN_ITERATION_TO_WAIT_FOR_INITIAL_SCREEN;

                    } catch (InterruptedException ex) {

                        GXLog.exception(this, ex, ex.getMessage());
                        // An interrupt ends the loop at once by setting the counter to the limit.
                        waitTime = NUMBER_OF_MS_TO_WAIT_FOR_INITIAL_SCREEN;
                    }
                }
            }

            synchronized (this) {
                // Wakes any other thread waiting in this method so it rechecks the state.
                this.notifyAll();
            }

            return !getRepositoryState().equals(GXRepositoryState.NOT_AVAILABLE);
        }
        return true;

    }

    public GXIApplicationContext.GXState getApplicationState() {
        return m_state;
    }

    public void setApplicationState(GXIApplicationContext.GXState state) {
        this.m_state = state;

        switch (m_state) {
        case LOADING:
            // fall through

        case IMPORTING:
            this.m_repositoryState = GXRepositoryState.LOADING;
            break;

        default:
            break;
        }

    }

}
