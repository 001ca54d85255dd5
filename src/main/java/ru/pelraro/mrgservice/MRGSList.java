package ru.pelraro.mrgservice;

import java.util.ArrayList;

/**
 * The SDK's list of values of any type; MRGSJson turns JSON arrays into it.
 */
public class MRGSList extends ArrayList<Object> {

    public MRGSList() {
    }

    public MRGSList(int capacity) {
        super(capacity);
    }
}
