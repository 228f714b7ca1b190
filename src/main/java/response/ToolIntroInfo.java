package response;

/** How a prompt tool's chat opens: the assistant's greeting and the input hint. */
public class ToolIntroInfo {
    public String greeting;
    public String hint;

    public String getGreeting() {
        return greeting;
    }

    public String getHint() {
        return hint;
    }
}
