// Stand-in for AdMob's com.google.android.gms.ads.AdRequest and its Builder.
// Callers build one with new AdRequest.Builder().build(); it carries no options.
package com.google.android.gms.ads;

public class AdRequest {

    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
