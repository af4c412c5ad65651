package app.resources;

/**
 * Integer state codes, also the binding ids of SelectedDeviceBinding (STATE_IDLE as _all,
 * STATE_ACTIVE as its view model), and the id of its device.
 */
public class Codes {

    public final static int STATE_IDLE = 0;
    public final static int STATE_ACTIVE = 29;
    /** Data-binding variable id of SelectedDeviceBinding's device (as BR.device). */
    public final static int device = 11;
}
