package ru.pelraro.mrgservice;

import app.service.ServiceHost;

/**
 * The helpdesk client that MRGSSupportModule creates when it starts: the key and host the
 * support requests go out under, the theme of the helpdesk page, and the sign-in credentials sent
 * with an auth code request. The support screens reach the running client through
 * {@link #getMyComSupport()}.
 */
public class MRGSMyComSupport {

    /** Receives the answer of a support ticket request; called through TicketResponseTask. */
    public static volatile TicketResponseListener l;

    private final String sessionKey;
    /** The SDK server the module was started with. */
    private final ServiceHost host;
    private final Credential[] authentications = new Credential[0];
    /** Set once a support page has closed during this run. */
    private volatile boolean userHasInSupport;

    public MRGSMyComSupport(String sessionKey, ServiceHost host) {
        this.sessionKey = sessionKey;
        this.host = host;
    }

    /** The client of the started support module, or null while the module has not started. */
    public static MRGSMyComSupport getMyComSupport() {
        return MRGSSupportModule.support;
    }

    /**
     * The id the auth code is requested under: the SDK session key the module was started with.
     */
    public String getProjectId() {
        return sessionKey;
    }

    /** No custom user id is set in this app, so the support request carries the SDK's user id. */
    public String getCustomUserId() {
        return null;
    }

    /** The page follows the system day/night setting. */
    public WidgetTheme getWidgetTheme() {
        return WidgetTheme.SYSTEM;
    }

    /** The app adds no third-party sign-in credentials to support requests. */
    public Credential[] getAuthentications() {
        return authentications;
    }

    /** The helpdesk branch the page opens on; "" is the live helpdesk, which this app uses. */
    public String getSupportBranch() {
        return "";
    }

    /** Marks that the user has been in support during this run; set when a support page closes. */
    public void setUserHasInSupport() {
        userHasInSupport = true;
    }

    /** Colour scheme of the helpdesk page; SYSTEM resolves to LIGHT or DARK from the night mode. */
    public enum WidgetTheme {
        SYSTEM, LIGHT, DARK
    }

    /** A network the user is signed in with, by the short name the helpdesk knows it by. */
    public static class Network {
        public final String shortName;

        public Network(String shortName) {
            this.shortName = shortName;
        }
    }

    /** A sign-in token (b) of a network (a), sent with the auth code request. */
    public static class Credential {
        public final Network a;
        public final String b;

        public Credential(Network a, String b) {
            this.a = a;
            this.b = b;
        }
    }

    /** Receives the number of open tickets, or an error. */
    public interface TicketCallback {
        void onTickets(int ticketCount, MRGSError error);
    }

    /** Receives whether a ticket request succeeded. */
    public interface TicketResponseListener {
        void onTicketResponse(boolean success);
    }
}
