/*
 * Holds one compile-time int constant, players, for static access by callers.
 */
package app.resource.ids;

/**
 * 声明数组资源Id的常量类
 */
public final class ArrayIds
{
	public static final int players = 2131623944;
}
