/*
 * Required pair of an ACS URL and the form parameters to post to it for 3-D Secure. Equality
 * covers both fields.
 */
package com.vk.superapp.welleza.checkout.feature.threedspayment.models;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class PostData3DS implements Serializable {
    private final String acsUrl;
    private final PostParams3DS postData3DS;

    public PostData3DS(String acsUrl, PostParams3DS postParams3DS) {
        Intrinsics.checkNotNullParameter(acsUrl, "acsUrl");
        // Both fields are checked, so hashCode and toString can use them without null tests.
        Intrinsics.checkNotNullParameter(postParams3DS, "postData3DS");
        this.acsUrl = acsUrl;
        this.postData3DS = postParams3DS;
    }

    public final String getAcsUrl() {
        return this.acsUrl;
    }

    public final PostParams3DS getPostData3DS() {
        return this.postData3DS;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PostData3DS)) {
            return false;
        }
        PostData3DS other = (PostData3DS) obj;
        if (!Intrinsics.areEqual(this.acsUrl, other.acsUrl)) {
            return false;
        }
        return Intrinsics.areEqual(this.postData3DS, other.postData3DS);
    }

    @Override
    public int hashCode() {
        // The ACS URL hash times 31 plus the parameters' hash, which PostParams3DS builds from md,
        // paReq and termUrl.
        return this.postData3DS.hashCode() + (this.acsUrl.hashCode() * 31);
    }

    public String toString() {
        return "PostData3DS(acsUrl=" + this.acsUrl + ", postData3DS=" + this.postData3DS + ")";
    }
}
