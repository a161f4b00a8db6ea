/*
 * Fixed integer resource IDs for a transparent value and four viewfinder values, referenced by
 * field name.
 */
package sdk.device;

public final class ScannerResIds {
    public static final int
            transparent = 0x7f060254,
            // viewfinder
            viewfinder_border = 0x7f06027b,
            viewfinder_laser = 0x7f06027c,
            viewfinder_mask = 0x7f06027d,
            viewfinder_tip_text = 0x7f06027e;
}
