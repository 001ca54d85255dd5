package ru.pelraro.mrgservice.coppa;

/**
 * Mutable holder for the server paths and the restrict flag of the COPPA flow. Nothing here
 * validates or defaults the values.
 */
public final class MRGSCOPPAParameters {

    /**
     * The path fields stay null and the flag stays false until a setter runs. The getters return
     * the fields exactly as stored.
     */
    private String checkFile;
    private String emailFile;
    private String birthdayFile;
    private String restrictFile;
    /**
     * Read through isRestrictEnabled and set independently of restrictFile, so the flag can be
     * true while the path is null.
     */
    private boolean isRestrictEnabled;

    /**
     * Get path for method for users's location.
     *
     * @return path.
     */
    public String getCheckFile() {
        return checkFile;
    }

    /**
     * Get path for method to send emails for confirmation of low age.
     *
     * @return path.
     */
    public String getEmailFile() {
        return emailFile;
    }

    /**
     * Get path for method of date of birth.
     *
     * @return path.
     */
    public String getBirthdayFile() {
        return birthdayFile;
    }

    /**
     * Get path for the profile transision file.
     *
     * @return path.
     */
    public String getRestrictFile() {
        return restrictFile;
    }

    /**
     * Get state of profile failover.
     *
     * @return boolean (true or false)
     */
    public boolean isRestrictEnabled() {
        return isRestrictEnabled;
    }

    /**
     * Set for method of getting user's location.
     *
     * @param checkFile the path to replace the default one.
     */
    public void setCheckFile(String checkFile) {
        this.checkFile = checkFile;
    }

    /**
     * Set path for method for sending emails for confirmation of low age.
     *
     * @param emailFile the path to replace the default one.
     */
    public void setEmailFile(String emailFile) {
        this.emailFile = emailFile;
    }

    /**
     * Set path for method of date of birth.
     *
     * @param birthdayFile the path to replace the default one.
     */
    public void setBirthdayFile(String birthdayFile) {
        this.birthdayFile = birthdayFile;
    }

    /**
     * Set the path to switch the profile.
     *
     * @param restrictFile the path to replace the default one.
     */
    public void setRestrictFile(String restrictFile) {
        this.restrictFile = restrictFile;
    }

    /**
     * Set if service profile switch.
     *
     * @param restrictEnabled true or false.
     */
    public void setRestrictEnabled(boolean restrictEnabled) {
        isRestrictEnabled = restrictEnabled;
    }
}
