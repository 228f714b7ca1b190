package dto;

/** A result with a code and the member expiry text. */
public class ResultResponse {
    public int code;
    public String text;

    public int getCode() {
        return code;
    }

    public String getText() {
        return text;
    }
}
