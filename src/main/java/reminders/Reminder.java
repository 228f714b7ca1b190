package reminders;

import model.Membership;

/** A membership offer shown at start: renewal when the membership runs out soon, else an upgrade. */
public class Reminder {
    public Membership membership;
    public long startTime;
    public long endTime;
    public long expireTime;
    public long currentTime;
    public long remindDuration;
    public Content content;

    public Membership getMembership() {
        return membership;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public long getRemindDuration() {
        return remindDuration;
    }

    public Content getContent() {
        return content;
    }

    /** The offer's text. */
    public static class Content {
        public String text;

        public String getText() {
            return text;
        }
    }
}
