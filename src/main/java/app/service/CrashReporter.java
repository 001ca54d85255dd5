/*
 * Handles an uncaught exception by logging it and recording the name, priority, state and stack
 * trace of every live thread. It then builds a HandleException upload whose POST part holds the
 * message, the full backtrace and the failing thread's details. The upload reaches
 * MRGSTransferManager's sending buffer only when crash reports are enabled. After that, the
 * previous handler given to the constructor receives the same thread and exception.
 */
package app.service;

import java.io.PrintWriter;
import java.io.StringWriter;

import ru.pelraro.mrgservice.MRGSLog;
import ru.pelraro.mrgservice.MRGSMap;
import ru.pelraro.mrgservice.MRGSTransferManager;
import ru.pelraro.mrgservice.MRGService;
import app.util.text.MessageUtils;

public class CrashReporter implements Thread.UncaughtExceptionHandler {
   /**
    * Handler called after reporting; when it is null, nothing runs after the report.
    */
   public final Thread.UncaughtExceptionHandler defaultHandler;

   public CrashReporter(Thread.UncaughtExceptionHandler ueh) {
      this.defaultHandler = ueh;
   }

   @Override
   public void uncaughtException(final Thread te, final Throwable ex) {
      MRGSLog.error(MessageUtils.newBuilderString("[UncaughtException] ").append(ex.getLocalizedMessage()).toString(), ex);
      MRGSMap threadsMap = new MRGSMap();
      for (Thread t : Thread.getAllStackTraces().keySet()) {
         StackTraceElement[] arr = t.getStackTrace();
         String infoStack = "";

         for (StackTraceElement s : arr) {
            infoStack = infoStack + s + "\n";
         }

         MRGSMap t1 = new MRGSMap();
         t1.addObject("name", t.getName());
         t1.addObject("priority", t.getPriority());
         t1.addObject("state", t.getState().toString());
         t1.addObject("stackTrace", infoStack);
         // Entries are keyed by thread name, so among threads with the same name only the last one
         // visited keeps its entry.
         threadsMap.addObject(t.getName(), t1);
      }

      MRGSLog.c(threadsMap.toString());

      String content = "";
      StringWriter writer = new StringWriter();
      PrintWriter printWriter = new PrintWriter(writer);
      ex.printStackTrace(printWriter);
      content = writer.toString();
      MRGSMap params = new MRGSMap();
      params.addObject("ExceptionReason", ex.getMessage());
      params.addObject("ExceptionBacktrace", content);
      params.addObject("threadName", te.getName());
      params.addObject("threadPriority", te.getPriority());
      params.addObject("threadState", te.getState().toString());
      params.addObject("otherThreads", threadsMap);
      params.addObject("Reason", "UncaughtException");
      MRGSMap uploadData = new MRGSMap();
      uploadData.put("GET", new MRGSMap("action", "HandleException"));
      uploadData.put("POST", params);
      uploadData.put("SENDING_PARAMS", new MRGSMap("SEND_NOW", Boolean.FALSE));
      if(MRGService.options.crashReportsEnabled) {
         MRGSTransferManager.addToSendingBuffer(uploadData);
      }
      if (this.defaultHandler != null) {
         this.defaultHandler.uncaughtException(te, ex);
      }

   }
}
