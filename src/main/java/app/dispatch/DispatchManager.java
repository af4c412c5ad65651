package app.dispatch;

import transport.NullTransport;
import transport.SocketTransport;
import transport.Transport;

/**
 * Singleton that hands out a Transport according to dispatchType. The type starts as the socket
 * type, so createDispatcher builds a SocketTransport unless the type is changed.
 */
public class DispatchManager {

    /**
     * dispatch type that hands out the mock dispatcher
     */
    private static final String DISPATCH_TYPE_MOCK = "DISPATCH_TYPE_MOCK";

    /**
     * dispatch type that creates a socket dispatcher for every request
     */
    private static final String DISPATCH_TYPE_SOCKET = "DISPATCH_TYPE_SOCKET";

    /**
     * dispatch type. will allow to switch between different dispatchers
     */
    private String dispatchType = DISPATCH_TYPE_SOCKET;

    private static DispatchManager instance;


    /**
     * default socket timeout
     */
    private int timeoutSocket = 10000;


    /**
     * mock dispatcher
     */
    private NullTransport mockDispatch = new NullTransport();

    private DispatchManager() {

    }

    /**
     * Lazily creates the shared instance on the first call, and every later call returns that same
     * object.
     */
    public static DispatchManager getInstance() {
        if (instance == null) {
            instance = new DispatchManager();
        }

        return instance;
    }


    /**
     * The mock type returns the one shared NullTransport on every call. The socket type builds a
     * new SocketTransport for each call from the given source address and port. Any other type
     * throws IllegalArgumentException.
     */
    public Transport createDispatcher(String sourceIP, int sourcePort) throws IllegalArgumentException {
        Transport dispatcher;

        if (DISPATCH_TYPE_MOCK.equals(dispatchType)) {
            dispatcher = mockDispatch;
        } else if (DISPATCH_TYPE_SOCKET.equals(dispatchType)) {
            dispatcher = new SocketTransport(sourceIP, sourcePort);
        } else {
            throw new IllegalArgumentException("dispatchType is invalid");
        }

        return dispatcher;
    }


    public int getTimeoutSocket() {
        return timeoutSocket;
    }

    public void setTimeoutSocket(int timeoutSocket) {
        this.timeoutSocket = timeoutSocket;
    }
}
