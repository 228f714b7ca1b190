package model;

/** The last picture the image repository got, wrapped as its payload's text (the picture's address). */
public class ApiResult {
    public final Payload payload;

    public ApiResult(Payload payload) {
        this.payload = payload;
    }

    public Payload getPayload() {
        return payload;
    }

    /** The payload: one text. */
    public static class Payload {
        public final String text;

        public Payload(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }
}
