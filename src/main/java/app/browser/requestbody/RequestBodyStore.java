/*
 * Passes request bodies from the thread that produces them to a thread waiting on the same request
 * id. startRequest registers a Condition, putBody stores the body with its content type and wakes
 * a waiter, awaitBody blocks until the body appears or its attempts run out, and cancelRequest
 * drops both entries. Every map access holds the single ReentrantLock, and every Condition is
 * created from that lock.
 */
package app.browser.requestbody;

import com.vk.superapp.core.utils.WebLogger;

import app.superapp.requests.RequestBodyProvider;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RequestBodyStore implements RequestBodyProvider {

  /**
   * Holds one condition per request id from startRequest until cancelRequest; awaitBody and
   * putBody leave it in place.
   */
  public final HashMap<String, Condition> conditions = new HashMap<>();

  /**
   * Stores the body as first and the content type as second, keyed by request id.
   */
  public final HashMap<String, Pair<String, String>> bodies = new HashMap<>();

  public final ReentrantLock lock = new ReentrantLock();

  @NotNull
  public String info = "";

  @Override
  @NotNull
  public String getInfo() {
    return this.info;
  }

  @Override
  public void startRequest(@NotNull String requestId) {
    Intrinsics.checkNotNullParameter(requestId, "requestId");
    lock.lock();
    try {
      conditions.put(requestId, lock.newCondition());
    } finally {
      lock.unlock();
    }
  }

  @Override
  public void cancelRequest(@NotNull String requestId) {
    Intrinsics.checkNotNullParameter(requestId, "requestId");
    lock.lock();
    try {
      bodies.remove(requestId);
      Condition condition = conditions.remove(requestId);
      if (condition != null) {
        condition.signal();
      }
    } finally {
      lock.unlock();
    }
  }

  @Override
  @Nullable
  public Pair<String, String> awaitBody(@NotNull String requestId) throws InterruptedException {
    Intrinsics.checkNotNullParameter(requestId, "requestId");
    lock.lock();
    Pair<String, String> result;
    try {
      Condition condition = conditions.get(requestId);
      Pair<String, String> body = null;
      // With no prior startRequest this returns null at once, even if putBody has already stored a
      // body.
      if (condition != null) {
        int attempts = 0;
        try {
          // Wait up to 10 times for the body to arrive
          while (!bodies.containsKey(requestId)) {
            if (attempts >= 10) {
              WebLogger.INSTANCE.debug("Missed body for - " + requestId);
              break;
            }

            // await releases the lock while waiting. Each timeout or wakeup counts as one attempt,
            // so 10 waits of 300 ms bound the wait to about 3000 ms.
            condition.await(300L, TimeUnit.MILLISECONDS);
            attempts += 1;
          }

          // Gives null when the attempts ran out before a body arrived.
          body = bodies.get(requestId);
        } finally {
          // Passes the wakeup on to one more thread waiting on this id, so a second awaitBody for
          // the same request is not left waiting.
          condition.signal();
        }

        result = body;
      } else {
        result = null;
      }
    } finally {
      lock.unlock();
    }

    return result;
  }

  @Override
  public void putBody(@NotNull String requestId, @NotNull String body, @NotNull String contentType) {
    Intrinsics.checkNotNullParameter(requestId, "requestId");
    Intrinsics.checkNotNullParameter(body, "body");
    Intrinsics.checkNotNullParameter(contentType, "contentType");
    lock.lock();

    try {
      // A second putBody for the same id replaces the earlier body and content type.
      bodies.put(requestId, new Pair<>(body, contentType));
      Condition condition = conditions.get(requestId);
      // With no registered condition the body is still stored, but awaitBody returns it only after
      // startRequest has run for that id.
      if (condition != null) {
        condition.signal();
      }
    } finally {
      lock.unlock();
    }
  }

  @Override
  public void setInfo(@NotNull String info) {
    Intrinsics.checkNotNullParameter(info, "<set-?>");
    this.info = info;
  }
}
