/*
 * Base class giving subclasses two flags, active and paused, both false at creation.
 */
package app.service;

public abstract class StateFlags {
   public boolean active = false;
   public boolean paused = false;
}
