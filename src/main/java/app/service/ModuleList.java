package app.service;

import java.util.ArrayList;
import java.util.List;

public class ModuleList {
    /**
     * Starts empty, is not synchronized and does not check for duplicates.
     */
    public List<ModuleLifecycle> modules = new ArrayList<>();

    /** The modules that hear the application's and each activity's start. */
    public List<ModuleLifecycleListener> startListeners = new ArrayList<>();
}
