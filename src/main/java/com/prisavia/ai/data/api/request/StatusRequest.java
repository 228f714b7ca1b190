/*
 * A request body of four single-letter string fields and a value, set through a chained Builder; a
 * field never set stays null.
 */
package com.prisavia.ai.data.api.request;

/** A status query: the service's keys and the value asked about. */
public class StatusRequest {
    public String a;
    public String b;
    public String c;
    public String d;
    public String value;

    /** Builds a {@link StatusRequest}. */
    public static class Builder {
        private final StatusRequest request = new StatusRequest();

        public Builder withA(String a) {
            request.a = a;
            return this;
        }

        public Builder withB(String b) {
            request.b = b;
            return this;
        }

        public Builder withC(String c) {
            request.c = c;
            return this;
        }

        public Builder withD(String d) {
            request.d = d;
            return this;
        }

        public Builder withValue(String value) {
            request.value = value;
            return this;
        }

        public StatusRequest build() {
            // Returns the builder's own instance rather than a copy, so building twice yields one
            // object and any with call made afterwards alters it too.
            return request;
        }
    }
}
