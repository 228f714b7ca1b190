package payinfo;

/** A payment handed over as one signed order string (pay type 1). */
public class PayInfo {
    public String payload;

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }
}
