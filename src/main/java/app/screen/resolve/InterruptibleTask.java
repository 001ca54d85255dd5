package app.screen.resolve;

import io.reactivex.rxjava3.internal.disposables.CancellableDisposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate;

import m.c.a.b.l_2;
import m.c.a.c.Disposable;
import m.c.a.d.Cancellable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stops a blocking job by interrupting its worker thread. Both cancel and dispose do nothing
 * unless running is set.
 */
public class InterruptibleTask implements Cancellable, Disposable {
   public boolean cancelled;
   public boolean running;
   public Thread worker;

   /**
    * Clearing running first means a later dispose or cancel no longer interrupts the thread that
    * is closing.
    */
   public final void closeEmitter(l_2<?> e) {
      Intrinsics.checkNotNullParameter(e, "e");
      this.running = false;
      CancellableDisposable disposable = new CancellableDisposable(null);
      // The emitter must be an ObservableCreate.CreateEmitter; any other emitter throws
      // ClassCastException.
      DisposableHelper.d((ObservableCreate.CreateEmitter)e, disposable);
      this.worker = null;
   }

   @Override
   public boolean f() {
      return this.cancelled;
   }

   @Override
   public void dispose() {
      if (this.running) {
         this.cancelled = true;
         Thread thread = this.worker;
         if (thread != null) {
            thread.interrupt();
         }
      }

   }

   @Override
   public void cancel() {
      if (this.running) {
         this.cancelled = true;
         Thread thread = this.worker;
         if (thread != null) {
            thread.interrupt();
         }
      }
   }
}
