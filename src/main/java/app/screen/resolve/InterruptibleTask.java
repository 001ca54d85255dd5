/*
 * Cancellation handle for a blocking task. dispose and cancel behave alike: while running is set,
 * they mark the task cancelled and interrupt the worker thread if one is recorded. closeEmitter
 * ends the run, so later dispose or cancel calls do nothing. The state-changing methods are
 * synchronized, so an interrupt cannot race with clearing worker.
 */
package app.screen.resolve;

import io.reactivex.rxjava3.internal.disposables.CancellableDisposable;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Cancellable;

import kotlin.jvm.internal.Intrinsics;

public class InterruptibleTask implements Cancellable, Disposable {
   public boolean cancelled;
   public boolean running;
   public Thread worker;

   public final synchronized void closeEmitter(ObservableEmitter<?> e) {
      Intrinsics.checkNotNullParameter(e, "e");
      this.running = false;
      CancellableDisposable disposable = new CancellableDisposable(null);
      e.setDisposable(disposable);
      this.worker = null;
   }

   @Override
   public boolean isDisposed() {
      return this.cancelled;
   }

   @Override
   public synchronized void dispose() {
      if (this.running) {
         this.cancelled = true;
         Thread thread = this.worker;
         if (thread != null) {
            thread.interrupt();
         }
      }

   }

   @Override
   public synchronized void cancel() {
      if (this.running) {
         this.cancelled = true;
         Thread thread = this.worker;
         if (thread != null) {
            thread.interrupt();
         }
      }
   }
}
