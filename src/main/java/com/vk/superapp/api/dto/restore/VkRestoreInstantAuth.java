package com.vk.superapp.api.dto.restore;

/**
 * A sign-in waiting for the user's confirmation from another device: where and when it was
 * asked, its state and the account it is for.
 */
public final class VkRestoreInstantAuth {
    public final String device;
    /** Seconds since the epoch. */
    public final Long createdAt;
    public final String place;
    public final Status status;
    public final String firstName;
    public final String lastName;
    public final String photo;
    public final String city;

    public VkRestoreInstantAuth(String device, Long createdAt, String place, Status status, String firstName,
                                String lastName, String photo, String city) {
        this.device = device;
        this.createdAt = createdAt;
        this.place = place;
        this.status = status;
        this.firstName = firstName;
        this.lastName = lastName;
        this.photo = photo;
        this.city = city;
    }

    /** The state of the request, with the number the API gives it. */
    public enum Status {
        ALLOWED(1),
        DENIED(2),
        WAITING(0);

        public final int code;

        Status(int code) {
            this.code = code;
        }
    }
}
