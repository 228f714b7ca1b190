/*
 * A request body of four single-letter string fields and a value, filled through a chained
 * Builder; any field left unset stays null.
 */
package com.prisavia.ai.data.api.request;

/** A detail query: the service's keys and the value asked about. */
public class DetailRequest {
    public String b;
    public String d;
    public String e;
    public String g;
    public String value;

    /** Builds a {@link DetailRequest}. */
    public static class Builder {
        private final DetailRequest request = new DetailRequest();

        public Builder withB(String b) {
            request.b = b;
            return this;
        }

        public Builder withD(String d) {
            request.d = d;
            return this;
        }

        public Builder withE(String e) {
            request.e = e;
            return this;
        }

        public Builder withG(String g) {
            request.g = g;
            return this;
        }

        public Builder withValue(String value) {
            request.value = value;
            return this;
        }

        public DetailRequest build() {
            // Hands out the one instance the builder fills, not a copy: a second build returns the
            // same object, and later with calls still change it.
            return request;
        }
    }
}
