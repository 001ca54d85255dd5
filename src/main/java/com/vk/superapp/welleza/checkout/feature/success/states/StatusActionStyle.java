/*
 * Visual style of an action on the status screen, including a style for having no action.
 */
package com.vk.superapp.welleza.checkout.feature.success.states;

public enum StatusActionStyle {
    PRIMARY,
    TERTIARY,
    NO_ACTION
}
