package panel;

/** The tools' promotion panel; what the app uses of it is the highlighted link line under a template's result. */
public final class HeyToolPanel {

    private HeyToolPanel() {
    }

    /**
     * A line such as "... %s ..." whose {@code highlightText} fills the placeholder and opens the link
     * ({@code linkType}, {@code linkValue}) when tapped; {@code eventValue} names it in the analytics.
     */
    public static class HighlightData {
        public long templateId;
        public String eventValue;
        public String textFormat;
        public String highlightText;
        public int linkType;
        public String linkValue;

        public long getTemplateId() {
            return templateId;
        }

        public String getEventValue() {
            return eventValue;
        }

        public String getTextFormat() {
            return textFormat;
        }

        public String getHighlightText() {
            return highlightText;
        }

        public int getLinkType() {
            return linkType;
        }

        public String getLinkValue() {
            return linkValue;
        }
    }
}
