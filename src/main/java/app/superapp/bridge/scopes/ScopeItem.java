package app.superapp.bridge.scopes;

/** A scope the scopes sheet asks the user for: its name and the text the sheet shows for it. */
public final class ScopeItem {
    public final String name;
    public final String description;

    public ScopeItem(String name, String description) {
        this.name = name;
        this.description = description;
    }
}
