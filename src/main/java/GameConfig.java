public class GameConfig {
	/**
	 * Match lengths in milliseconds, indexed by the duration setting: 1, 3 and 5 minutes.
	 */
	public static final long[] timeLimits = {60000, 180000, 300000};
	public static final int[] speedLevels = {3, 5, 7, 9};
	public static final int[] ballIndexes = {0, 1, 1, 2};
}
