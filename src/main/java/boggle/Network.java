/*
 * Base class for the socket endpoints. Each send writes one object through a fresh
 * ObjectOutputStream, and each receipt reads one through a fresh filtering ObjectInputStream, so
 * every send must be matched by exactly one receipt on the peer. Subclasses decide through reset
 * whether a send failure propagates.
 */
package boggle;

import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.Socket;

public abstract class Network {
	protected Game game;
	protected Socket connection;
	
	protected static final int PORT_MAIN    = 42000;
	protected static final int PORT_SYNCHRO = 42001;
	
	/**
	 * Shared by all endpoints; the client connects both its main and sync sockets to this host.
	 */
	private static String host;
	
	public static String getHost() {
		return host;
	}
	
	protected abstract void reset(IOException e) throws IOException;
	
	public void send(Serializable msg) throws IOException {
		try {
			ObjectOutputStream out = new ObjectOutputStream(connection.getOutputStream());
			out.writeObject(msg);
			out.flush();
		} catch (IOException e) {
			reset(e);
		}
	}
	
	/**
	 * Returns null when a class cannot be found. Other IOExceptions, including a rejected class,
	 * reach the caller without passing through reset.
	 */
	public Object receipt() throws IOException {
		Object o = null;
		try {
			ObjectInputStream in = new ObjectInputStream(connection.getInputStream()) {
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					if(!isExpectedClass(desc.getName()))
						throw new InvalidClassException(desc.getName(), "unexpected class in stream");
					return super.resolveClass(desc);
				}
				
				@Override
				protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
					throw new InvalidClassException("unexpected proxy class in stream");
				}
				
				// Strips the array markers and the L...; wrapper, then accepts one-letter
				// primitive codes or the four listed packages. Example: "[[Lboggle.Dice;" becomes
				// "boggle.Dice", whose package "boggle" is accepted; a name without a dot gets
				// package "" and is refused.
				private boolean isExpectedClass(String name) {
					while(name.startsWith("[")) name = name.substring(1);
					if(name.length()==1) return true;
					if(name.startsWith("L") && name.endsWith(";")) name = name.substring(1, name.length()-1);
					int dot = name.lastIndexOf('.');
					String pkg = dot<0 ? "" : name.substring(0, dot);
					return pkg.equals("boggle") || pkg.equals("org.ardverk.collection")
						|| pkg.equals("java.lang") || pkg.equals("java.util");
				}
			};
			o = in.readObject();
		} catch (ClassNotFoundException e) { e.printStackTrace(); }
		return o;
	}
	
	public void disconnect() {
		try { connection.close(); } catch (IOException e) {} 
	}
	
	public static void setHost(String host) {
		Network.host = host;
	}
}
