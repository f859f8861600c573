// Plain stand-in for the User Messaging Platform (consent service, not rebuilt): only the members this project calls.
package com.google.android.ump;

public class ConsentRequestParameters {
    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
