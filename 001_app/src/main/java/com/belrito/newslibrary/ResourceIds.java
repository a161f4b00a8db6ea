/*
 * Holds attribute resource id arrays, one per styled attribute set, plus index constants for
 * reading entries out of them; the static initializer fills everything once, when Styleable is
 * first loaded. Each array lists its ids in ascending order, and an id's position in its array is
 * the index it is read back with. Inserting an id therefore shifts every later index in that
 * array.
 */
package com.belrito.newslibrary;

public final class ResourceIds {

  // Styled attribute id arrays; unnamed sets are named after the hex ids of their leading attributes.
  public static final class Styleable {
    /**
     * Position 0 in an attribute array; DEFAULT_ATTR_INDEX below holds the same value, so the two
     * read the same entry.
     */
    public static final int FIRST_ATTR_INDEX;
    public static final int DEFAULT_ATTR_INDEX;
    /**
     * Position 1, the second id of a set, such as 2130772013 in ATTRS_010100D4_7F01002D.
     */
    public static final int SECOND_ATTR_INDEX;
    /**
     * The array references are final but their elements stay writable, so a write into any of
     * these arrays changes the set for every reader.
     */
    public static final int[] ActionBar;
    public static final int[] ActionBarLayout;
    public static final int[] ActionMenuItemView;
    public static final int[] ActionMenuView;
    public static final int[] ActionMode;
    public static final int[] ActivityChooserView;
    /**
     * Unnamed sets take their first id written in hex: ATTRS_01010034 starts with 16842804, which
     * is 0x01010034.
     */
    public static final int[] ATTRS_010100F2;
    /**
     * Sets that share a first id also carry the second one. This set, ATTRS_010100D4_010100DD and
     * ATTRS_010100D4_7F01024A all start with 16842964, and their second ids 2130772013, 16842973
     * and 2130772554 give the second hex part.
     */
    public static final int[] ATTRS_010100D4_7F01002D;
    public static final int[] ATTRS_01010034;
    public static final int[] ATTRS_7F0100BD;
    public static final int[] ATTRS_7F010013;
    public static final int[] ATTRS_01010107;
    public static final int[] ATTRS_7F010108;
    public static final int[] ATTRS_7F010140;
    public static final int[] ATTRS_7F01002D;
    public static final int[] ATTRS_010100AF_01010120;
    public static final int[] ATTRS_010100B3;
    public static final int[] ATTRS_01010109;
    public static final int[] ATTRS_010100AF_010100C4;
    public static final int[] ATTRS_010100B3_010100F4;
    public static final int[] ATTRS_010102AC;
    public static final int[] ATTRS_0101000E;
    public static final int[] ATTRS_01010002;
    public static final int[] ATTRS_010100AE;
    public static final int[] ATTRS_010100D4_010100DD;
    public static final int[] ATTRS_01010176;
    public static final int[] ATTRS_7F0101A8;
    public static final int[] ATTRS_010100C4;
    public static final int[] ATTRS_7F0101C3;
    public static final int[] ATTRS_010100DA;
    public static final int[] ATTRS_0101011F;
    public static final int[] ATTRS_010100B2;
    public static final int[] ATTRS_01010124;
    public static final int[] ATTRS_7F01020E;
    public static final int[] ATTRS_01010095;
    public static final int[] ATTRS_0101009A;
    public static final int[] ATTRS_7F010227;
    public static final int[] ATTRS_010100AF_01010140;
    public static final int[] ATTRS_01010000;
    public static final int[] ATTRS_010100D4_7F01024A;
    public static final int[] ATTRS_010100D0;

    static {
        FIRST_ATTR_INDEX = 0;
        DEFAULT_ATTR_INDEX = 0;
        SECOND_ATTR_INDEX = 1;
        // ActionBar holds 29 ids, so its valid indexes run from 0 to 28, and SECOND_ATTR_INDEX
        // reads 2130771987 here.
        ActionBar = new int[]{2130771976, 2130771987, 2130771989, 2130771990, 2130771991, 2130771992, 2130771993,
                2130771994, 2130771995, 2130771996, 2130771997, 2130771998, 2130771999, 2130772000, 2130772001,
                2130772002, 2130772003, 2130772004, 2130772005, 2130772006, 2130772007, 2130772008, 2130772009,
                2130772010, 2130772011, 2130772012, 2130772013, 2130772014, 2130772080};
        // ActionBarLayout and ATTRS_010100B3 hold the same single id, 16842931, as two separate
        // arrays.
        ActionBarLayout = new int[]{16842931};
        ActionMenuItemView = new int[]{16843071};
        // An empty set: no index is valid for ActionMenuView.
        ActionMenuView = new int[0];
        // ActionMode repeats several ActionBar ids, starting with 2130771976, so changing such an
        // id means updating every set that lists it.
        ActionMode = new int[]{2130771976, 2130771992, 2130771993, 2130771997, 2130771999, 2130772015};
        ActivityChooserView = new int[]{2130772016, 2130772017};
        ATTRS_010100F2 = new int[]{16842994, 2130772018, 2130772019, 2130772020, 2130772021, 2130772022};
        ATTRS_010100D4_7F01002D = new int[]{16842964, 2130772013, 2130772023};
        ATTRS_01010034 = new int[]{16842804, 2130772032};
        ATTRS_7F0100BD = new int[]{2130772157};
        ATTRS_7F010013 = new int[]{2130771987, 2130772209, 2130772210, 2130772211, 2130772212, 2130772213, 2130772214,
                2130772215, 2130772216, 2130772217, 2130772218, 2130772219, 2130772220, 2130772221, 2130772222,
                2130772223};
        ATTRS_01010107 = new int[]{16843015, 2130772230, 2130772231};
        ATTRS_7F010108 = new int[]{2130772232, 2130772233};
        ATTRS_7F010140 = new int[]{2130772288, 2130772289, 2130772290, 2130772291, 2130772292, 2130772293, 2130772294,
                2130772295};
        // Ends with 2130772554 and 2130772555, the same two ids that follow 16842964 in
        // ATTRS_010100D4_7F01024A.
        ATTRS_7F01002D = new int[]{2130772013, 2130772305, 2130772306, 2130772307, 2130772308, 2130772309, 2130772554,
                2130772555};
        ATTRS_010100AF_01010120 = new int[]{16842927, 16843040, 2130772310, 2130772311};
        ATTRS_010100B3 = new int[]{16842931};
        ATTRS_01010109 = new int[]{16843017, 16843264, 2130772312};
        ATTRS_010100AF_010100C4 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130771996, 2130772336,
                2130772337, 2130772338};
        ATTRS_010100B3_010100F4 = new int[]{16842931, 16842996, 16842997, 16843137};
        ATTRS_010102AC = new int[]{16843436, 16843437};
        ATTRS_0101000E = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        ATTRS_01010002 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
                16843234, 16843235, 16843236, 16843237, 16843375, 2130772363, 2130772364, 2130772365, 2130772366};
        ATTRS_010100AE = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130772367,
                2130772368};
        ATTRS_010100D4_010100DD = new int[]{16842964, 16842973, 16843039, 2130772013, 2130772369, 2130772370,
                2130772371, 2130772372, 2130772373, 2130772374};
        ATTRS_01010176 = new int[]{16843126, 16843465, 2130772391};
        ATTRS_7F0101A8 = new int[]{2130772392};
        ATTRS_010100C4 = new int[]{16842948, 16842993, 2130772402, 2130772403, 2130772404, 2130772405};
        ATTRS_7F0101C3 = new int[]{2130772419};
        ATTRS_010100DA = new int[]{16842970, 16843039, 16843296, 16843364, 2130772421, 2130772422, 2130772423,
                2130772424, 2130772425, 2130772426, 2130772427, 2130772428, 2130772429, 2130772430, 2130772431,
                2130772432, 2130772433};
        ATTRS_0101011F = new int[]{16843039, 2130772013, 2130772482};
        ATTRS_010100B2 = new int[]{16842930, 16843126, 16843131, 16843362, 2130772014};
        ATTRS_01010124 = new int[]{16843044, 16843045, 16843074, 2130772483, 2130772484, 2130772485, 2130772486,
                2130772487, 2130772488, 2130772489, 2130772490, 2130772491, 2130772492, 2130772493};
        ATTRS_7F01020E = new int[]{2130772494, 2130772495, 2130772496, 2130772497, 2130772498, 2130772499, 2130772500,
                2130772501, 2130772502, 2130772503, 2130772504, 2130772505, 2130772506, 2130772507, 2130772508,
                2130772509};
        // Ends with 2130772032, the same id that closes ATTRS_01010034.
        ATTRS_01010095 = new int[]{16842901, 16842902, 16842903, 16842904, 16843105, 16843106, 16843107, 16843108,
                2130772032};
        ATTRS_0101009A = new int[]{16842906, 16843088, 2130772510, 2130772511, 2130772512, 2130772513, 2130772514,
                2130772515, 2130772516, 2130772517, 2130772518};
        ATTRS_7F010227 = new int[]{2130772519};
        ATTRS_010100AF_01010140 = new int[]{16842927, 16843072, 2130771987, 2130771991, 2130771995, 2130772007,
                2130772008, 2130772009, 2130772010, 2130772011, 2130772012, 2130772014, 2130772531, 2130772532,
                2130772533, 2130772534, 2130772535, 2130772536, 2130772537, 2130772538, 2130772539, 2130772540,
                2130772541, 2130772542, 2130772543, 2130772544, 2130772545, 2130772546, 2130772547};
        ATTRS_01010000 = new int[]{16842752, 16842970, 2130772551, 2130772552, 2130772553};
        ATTRS_010100D4_7F01024A = new int[]{16842964, 2130772554, 2130772555};
        ATTRS_010100D0 = new int[]{16842960, 16842994, 16842995};
    }
  }
}
