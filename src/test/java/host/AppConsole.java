package host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command: runs the app under Robolectric as Android starts it and plays the host's part
 * from input lines (see {@link ConsoleSession}). Argument or system property start.input: a file of
 * lines; none or "-" reads standard input. Not a test: surefire's default includes skip this name.
 */
public final class AppConsole {
    private AppConsole() {
    }

    public static void main(String[] args) {
        if (args.length > 0 && !args[0].isEmpty()) {
            System.setProperty("start.input", args[0]);
        }
        Result result = new JUnitCore().run(ConsoleSession.class);
        for (Failure failure : result.getFailures()) {
            System.err.println("start failed: " + failure.getMessage());
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
