/*
 * Lets the consent presenter set the description text for the selected app.
 */
package app.consent.ui;

public interface ConsentView {

    void setConsentDescription(String str);
}
