package com.norsaro.util.authentication.ntauth;

import com.norsaro.util.authentication.GXIAuthenticationClient;
import com.norsaro.util.authentication.GXIAuthenticationManager;
import com.norsaro.util.authentication.GXIAuthenticationServer;
import com.norsaro.util.authentication.GXMember;

public class GXNTAuthenticationManager implements GXIAuthenticationManager {
	private static GXNTAuthenticationManager m_instance;
	private int m_managerHandle;

	/**
	 * Lazy singleton without synchronization; two threads calling this at once could each
	 * construct a manager and load the library.
	 */
	public static GXIAuthenticationManager instance() {
		if (m_instance == null) {
			m_instance = new GXNTAuthenticationManager();
		}
		return m_instance;
	}

	public String getManagerName() {
		return "NTAUTH";
	}

	protected GXNTAuthenticationManager() {

		try {
			// The native library must be loaded before any native method below is called; any load
			// failure becomes a RuntimeException carrying only its text.
			System.loadLibrary("GXNTAuthentication");
		} catch (Throwable e) {
			throw new RuntimeException(e.toString());
		}

		m_managerHandle = nativeNewMananger();
		// A zero handle from the native side means the manager could not be opened, so
		// construction fails instead of leaving an unusable instance.
		if (m_managerHandle == 0) {
			throw new RuntimeException("Could not open handle");
		}
	}

	/**
	 * Creates a server that can be used to process authentication requests.
	 * 
	 * @return the server
	 * @throws Exception
	 *             thrown if server could not be opened.
	 */
	public GXIAuthenticationServer newServer() throws Exception {

		// A zero handle means the server could not be opened.
		int handle = nativeNewServer(m_managerHandle);
		if (handle == 0) {
			throw new Exception("Could not open server handle");
		}
		return new GXNTAuthenticationServer(handle);
	}

	/**
	 * Creates a client that prepares outbound authentication data.
	 * 
	 * @return the Client object that can be used.
	 */
	public GXIAuthenticationClient newClient() {
		int handle = nativeNewClient(m_managerHandle);
		return new GXNTAuthenticationClient(handle);
	}

	protected native int nativeNewMananger();

	protected native int nativeNewServer(int managerHandle);

	protected native int nativeNewClient(int managerHandle);

	public static void main(String[] args) {
		try {
			GXIAuthenticationManager manager = GXNTAuthenticationManager.instance();
			GXIAuthenticationClient client = manager.newClient();
			GXIAuthenticationServer server = manager.newServer();

			client.acquireCredentials();

			// now do authentication until server is done
			byte[] inbound = null;
			byte[] outbound = null;
			boolean flagContinue = true;
			boolean success = false;
			// Each round feeds the server's reply back into the client, starting with null so the
			// client builds the first token.
			while (flagContinue) {

				outbound = client.prepareOutbound(inbound);
				inbound = server.processInbound(outbound);
				// state 0 means success; states 1 and 3 end the exchange, any other state continues it
				switch (server.getState()) {
				case STATE_AuthSuccess:
					success = true;
					flagContinue = false;
					break;
				case STATE_AuthFailed:
					flagContinue = false;
					break;
				case STATE_AuthError:
					flagContinue = false;
					break;
				}
			}
			if (success) {

				// get list of groups user belongs to
				String[] ownerGroups = server.getOwnerGroups();
				System.out.println("Owner Groups");
				System.out.println("-----------------------------------------");
				for (int i = 0; i < ownerGroups.length; i++) {
					System.out.println("Group: " + ownerGroups[i]);
				}
				System.out.println();

				// get list of ALL groups
				GXMember[] allGroups = server.getAllGroups();
				System.out.println("All Groups");
				System.out.println("-----------------------------------------");
				for (int i = 0; i < allGroups.length; i++) {
					System.out.println("Group: " + allGroups[i].getID());
				}
				System.out.println();

				// get list of ALL users
				GXMember[] allusers = server.getAllUsers();
				System.out.println("All Users");
				System.out.println("-----------------------------------------");
				for (int i = 0; i < allusers.length; i++) {
					System.out.println("user: " + allusers[i].getID());
				}
				System.out.println();

				String name = server.getUserId();
				System.out.println("USER ID: " + name);
			}

			// clean-up
			System.out.println();
			
			// Server and client each own their native handle and must be closed separately.
			server.close();
			client.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
