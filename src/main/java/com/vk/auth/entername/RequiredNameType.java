package com.vk.auth.entername;

/**
 * Which name the sign-up asks for on the name screen: none, first and last name, or one full name.
 */
public enum RequiredNameType {
    WITHOUT_NAME,
    FIRST_AND_LAST_NAME,
    FULL_NAME
}
