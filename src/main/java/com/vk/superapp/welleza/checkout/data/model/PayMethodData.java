/*
 * The base type of every pay method. Each subclass supplies a method id, and instances sort by
 * their class's position in METHOD_ORDER, never by a field value. Subclasses call the constructor
 * that takes an ignored marker and pass null.
 */
package com.vk.superapp.welleza.checkout.data.model;

import java.io.Serializable;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class PayMethodData implements Serializable, Comparable<PayMethodData> {

    // The position of a class in this list decides the sort order of pay methods.
    public static final List<Class<? extends PayMethodData>> METHOD_ORDER = CollectionsKt.listOf((Class<? extends PayMethodData>[]) new Class[]{Cash.class, WelleZa.class, GooglePay.class, Card.class, NoWelleZa.class, AddCardMethod.class});

    public PayMethodData() {
    }

    @Override
    public int compareTo(PayMethodData payMethodData) {
        Intrinsics.checkNotNullParameter(payMethodData, "other");
        return Intrinsics.compare(METHOD_ORDER.indexOf(getClass()), METHOD_ORDER.indexOf(payMethodData.getClass()));
    }

    public PayMethodData(DefaultConstructorMarker marker) {
    }

    public abstract String getMethodId();
}
