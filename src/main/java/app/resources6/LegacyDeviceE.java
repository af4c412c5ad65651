package app.resources6;

/**
 * Navigation action ids of the scan error screen, read from the generated R.
 */
public final class LegacyDeviceE {
    public static final int action_ErrorFragment_to_ScanPreviewFragment = R.id.action_ErrorFragment_to_ScanPreviewFragment;
}
