/*
 * Opens a terminal connection, either by replaying a recorded trace or by an SSH password login
 * that starts a remote shell on a pseudo terminal. The login path hands the channel's streams to
 * the inherited telnet outbound machinery through its inputStream and outputStream fields.
 * initialize picks the path from the session config's replay flag and records any failure in the
 * session's connectError and connectErrorMessage. It returns 0 on success, 5037 on a replay
 * incompatibility, and otherwise -1. When the SSH channel closes, terminateCommunication
 * disconnects the client and then runs the superclass cleanup.
 */
package com.norsaro.emulation.tnvt;

import com.norsaro.emulation.GXTGeneralSession;
import com.norsaro.emulation.GXTPS;
import com.norsaro.emulation.GXTTelnetOutbound;
import com.norsaro.emulation.display.GXIDisplayHostConfig;
import com.norsaro.emulation.trace.GXTEmulationReplayer;
import com.norsaro.emulation.trace.GXTraceException;
import com.sshtools.j2ssh.SshClient;
import com.sshtools.j2ssh.authentication.PasswordAuthenticationClient;
import com.sshtools.j2ssh.connection.Channel;
import com.sshtools.j2ssh.connection.ChannelEventListener;
import com.sshtools.j2ssh.session.SessionChannelClient;
import com.sshtools.j2ssh.transport.IgnoreHostKeyVerification;

import java.net.UnknownHostException;

public class GXTSshCommHandler extends GXTTelnetOutbound {
    private String m_username;
    private String m_password;
    /**
     * Stays null until initSsh runs, so terminateCommunication before a connect only does the
     * superclass work.
     */
    private SshClient m_sshClient;

    public GXTSshCommHandler(String sessionType, GXTGeneralSession aSession, GXTPS ps, String username, String password) {
        super(sessionType, aSession, ps);
        this.m_sshClient = null;
        this.m_username = username;
        this.m_password = password;
    }

    @Override
    protected synchronized int initialize() {
        int rc = 0;
        // Cleared for the whole attempt and set back to true only when connectError is still 0 at
        // the end, so a failed attempt leaves the handler not restartable.
        this.isRestartable = false;
        try {
            if (this.m_session.getConfig().getIsReplayEnabled()) {
                rc = this.initializeReplayerConnection(rc);
            } else {
                this.initSsh();
            }
        } catch (GXTEmulationReplayer.GXIncomplatibilityException ex) {
            // Returns 5037 at once, skipping the -1 mapping and the ready-state step below, so the
            // caller can tell this case apart.
            rc = 5037;
            this.m_session.connectError = rc;
            this.m_session.connectErrorMessage = ex.getMessage();
            return rc;
        } catch (UnknownHostException e) {
            // Both SSH failure paths store 5002 and fall through, so the check below turns rc into
            // -1.
            this.m_session.connectError = 5002;
            this.m_session.connectErrorMessage = "Cannot connect Host: Unknown Host Address: " + this.m_session.getConfig().getHostAddress();
        } catch (Exception e) {
            this.m_session.connectError = 5002;
            this.m_session.connectErrorMessage = "Cannot connect Host: " + e.getMessage();
        }
        if (this.m_session.connectError == 0) {
        }
        // Decides on connectError, not on rc; a replayer error sets connectError inside
        // initializeReplayerConnection, so it also ends as -1.
        if (this.m_session.connectError == 0) {
            if (!this.m_session.getTNEnhanced()) {
                // The ready state is set here only for sessions that are not TN-enhanced; enhanced
                // sessions are left unchanged.
                this.m_session.oia.setReadyState(4);
            }
            this.isRestartable = true;
        } else {
            rc = -1;
        }
        return rc;
    }

    /**
     * Builds the replayer only when the session has none. The rc passed in (0 from initialize) is
     * then replaced by errorCode and, if that is 0, by replayStart. If a replayer already exists,
     * rc stays as passed in.
     */
    private int initializeReplayerConnection(int rc) throws GXTEmulationReplayer.GXIncomplatibilityException, GXTraceException {
        if (this.m_session.getReplayer() == null) {
            String m_terminalType = this.m_session.getConfig().getProtocol();
            String m_deviceType = this.m_session.getConfig().getDeviceType();
            // 0 for display host configs, 1 for any other config type.
            int type = (this.m_session.getConfig() instanceof GXIDisplayHostConfig) ? 0 : 1;
            int model = this.m_session.getConfig().getScreenModel();
            long delay = this.m_session.getConfig().getReplayDelay();
            String file = this.m_session.getConfig().getReplayFile();
            this.m_session.setReplayer(new GXTEmulationReplayer(this.m_session.getVersion(), m_deviceType, m_terminalType, delay, type, model, file, this.m_session.getRecorderContext(), this.m_session.protocolHandler.getSendDataAnalyzer()));
            rc = this.m_session.getReplayer().errorCode();
            if (rc == 0) {
                rc = this.m_session.getReplayer().replayStart();
            }
        }
        // Takes the socket from the replayer whether or not the start succeeded.
        this.socket = this.m_session.getReplayer().getSocket();
        if (rc != 0) {
            this.m_session.connectError = rc;
            this.m_session.connectErrorMessage = this.m_session.getReplayer().errorMessage();
        }
        return rc;
    }

    protected void initSsh() throws Exception {
        this.m_sshClient = new SshClient();
        this.m_sshClient.connect(this.m_session.getConfig().getHostAddress(), this.m_session.getConfig().getHostPort(), new IgnoreHostKeyVerification());
        PasswordAuthenticationClient pwdAuth = new PasswordAuthenticationClient();
        pwdAuth.setUsername(this.m_username);
        pwdAuth.setPassword(this.m_password);
        int result = this.m_sshClient.authenticate(pwdAuth);
        // 4 means the authentication completed
        if (result == 4) {
            final SessionChannelClient session = this.m_sshClient.openSessionChannel();
            // The streams are assigned before the pty and shell requests. If either request fails,
            // the exception reaches initialize, which records 5002.
            this.outputStream = session.getOutputStream();
            this.inputStream = session.getInputStream();
            this.m_isOutputStreamTerminated = false;
            int height = this.m_session.getConfig().getScreenHeight();
            int width = this.m_session.getConfig().getScreenWidth();
            String term = "vt100";
            // Picks the terminal type. A real device type of ANSI gives "ansi"; otherwise VT220-7
            // or VT220-8 gives "vt220"; anything else gives "vt100". For example, a null real
            // device type with VT220-8 gives "vt220". getDeviceType must not be null here; if it
            // is, the resulting exception is reported as 5002.
            if (this.m_session.getConfig().getRealDeviceType() != null && this.m_session.getConfig().getRealDeviceType().equalsIgnoreCase("ANSI")) {
                term = "ansi";
            } else if (this.m_session.getConfig().getDeviceType().equalsIgnoreCase("VT220-7") || this.m_session.getConfig().getDeviceType().equalsIgnoreCase("VT220-8")) {
                term = "vt220";
            }
            // Requests the screen size as columns by rows, with zero pixel sizes and an empty
            // modes string.
            if (!session.requestPseudoTerminal(term, width, height, 0, 0, "")) {
                throw new Exception("SSH pseudo terminal request failed");
            }
            if (!session.startShell()) {
                throw new Exception("SSH session open failed");
            }
            // Only the close event does work: it routes to terminateCommunication, which
            // disconnects the client and runs the superclass shutdown.
            session.addEventListener(new ChannelEventListener() {
                public void onChannelClose(Channel channel) {
                    GXTSshCommHandler.this.terminateCommunication();
                }

                public void onChannelEOF(Channel channel) {
                }

                public void onChannelOpen(Channel channel) {
                }

                public void onDataReceived(Channel channel, byte[] arg1) {
                }

                public void onDataSent(Channel channel, byte[] arg1) {
                }
            });
        } else {
            // Any result other than 4 disconnects first and then throws with the number appended,
            // for example "SSH authentication failed: 2".
            this.m_sshClient.disconnect();
            throw new Exception("SSH authentication failed: " + String.valueOf(result));
        }
    }

    @Override
    public void terminateCommunication() {
        if (this.m_sshClient != null) {
            this.m_sshClient.disconnect();
        }
        super.terminateCommunication();
    }
}
