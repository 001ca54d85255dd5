/*
 * Captures output of the global java.util.logging logger into an in-memory byte buffer, one
 * formatted line per record. resetHandler swaps in a fresh buffer and handler and detaches the
 * previous handler, so this object keeps only one handler attached at a time.
 */
package app.service;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.StreamHandler;

public class LogCapture {
    public StreamHandler handler;
    public ByteArrayOutputStream buffer;
    public final Logger logger;

    public LogCapture() {
        this.logger = Logger.getLogger("global");
        resetHandler();
    }

    public static class LogFormatter extends Formatter {
        public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        @Override
        public String format(LogRecord logRecord) {
            StringBuffer sb = new StringBuffer(1000);

            long time = logRecord.getMillis();
            Date date = new Date(time);

            // Each line holds the date and time to the second, the thread id and the raw,
            // unformatted message, e.g. "<date> <time> 12: started".
            sb.append(dateFormat.format(date)).append(" ").append(logRecord.getThreadID()).append(": ").append(logRecord.getMessage()).append("\n");

            return sb.toString();
        }
    }

    public synchronized void resetHandler() {
        if (handler != null) {
            logger.removeHandler(handler);
        }
        buffer = new ByteArrayOutputStream();
        // StreamHandler buffers its writer, so records reach buffer only after handler.flush() or
        // close.
        handler = new StreamHandler(buffer, new LogFormatter());
        logger.setLevel(Level.ALL);
        logger.addHandler(handler);
    }
}
