package com.vk.registration.funnels;

import com.vk.stat.scheme.SchemeStat;

/**
 * A form element of a sign-up screen whose interaction times the funnel reports; the times are
 * kept by RegistrationElementsTracker.
 */
public interface TrackingElement {

    /** Elements of the registration screens, each reported under its field name. */
    enum Registration implements TrackingElement {
        PHONE_NUMBER(SchemeStat.RegistrationFieldItem.Name.PHONE_NUMBER),
        SELECT_COUNTRY_NAME(SchemeStat.RegistrationFieldItem.Name.SELECT_COUNTRY_NAME),
        SEX(SchemeStat.RegistrationFieldItem.Name.SEX),
        BDAY(SchemeStat.RegistrationFieldItem.Name.BDAY),
        CAPTCHA(SchemeStat.RegistrationFieldItem.Name.CAPTCHA);

        private final SchemeStat.RegistrationFieldItem.Name fieldName;

        Registration(SchemeStat.RegistrationFieldItem.Name fieldName) {
            this.fieldName = fieldName;
        }

        public SchemeStat.RegistrationFieldItem.Name getFieldName() {
            return fieldName;
        }
    }
}
