package app.soltavio;

import api.callback.ServerRepository;

/**
 * This Helper class is responsible for communicating with the server
 */

public class ServerCommHelper {

    private static final String TAG = "ServerCommHelper";

    private ServerRepository _serverRepo;

    /**
     * The repository comes from the caller and is not created here.
     */
    public ServerCommHelper(ServerRepository serverRepo) {
        _serverRepo = serverRepo;
    }
}
