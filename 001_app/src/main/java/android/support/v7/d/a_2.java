/*
 * Holds six attribute identifiers in ev, together with index constants into it; the six index
 * constants are distinct and cover positions 0 through 5.
 */
package android.support.v7.d;

public final class a_2 {

	public static final class a_3 {
		
		public static final int Rt = 1;
		public static final int Ru = 0;
		public static final int Rv = 2;
		public static final int Rw = 4;
		public static final int Rx = 3;
		public static final int Ry = 5;
		
		public static final int[] ev = {
				16842948,
				16842993,
				2130772402,
				2130772403,
				2130772404,
				2130772405
		};
	}
}
