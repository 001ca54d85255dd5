package app.service;

import java.util.ArrayList;
import java.util.List;

public class ModuleList {
    /**
     * Starts empty, is not synchronized and does not check for duplicates.
     */
    public List<ModuleLifecycle> modules = new ArrayList<>();
}
