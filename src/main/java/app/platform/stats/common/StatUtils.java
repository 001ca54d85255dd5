package app.platform.stats.common;

/**
 * Stat helpers of the mini-app host: whether the mini app now shown is a game, which its events
 * report as GAME rather than MINI_APP.
 */
public final class StatUtils {
    private static volatile boolean game;

    private StatUtils() {
    }

    public static boolean isGame() {
        return game;
    }

    public static void setGame(boolean isGame) {
        game = isGame;
    }
}
