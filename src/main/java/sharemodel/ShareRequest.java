package sharemodel;

/** A share as the share dialog asks for it: its type (0 = the file, 1 = a link) and content. */
public class ShareRequest {
    public int shareType;
    public ShareContent content;
}
