/*
 * Carries the membership products along with the user's member expiry and a text; each getter
 * returns its field as is, null when unset.
 */
package response;

import java.util.List;

import model.Membership;

/** The membership products with the user's member expiry. */
public class MembershipList {
    public List<Membership> memberships;
    public String expireDate;
    public String text;

    public List<Membership> getMemberships() {
        return memberships;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getText() {
        return text;
    }
}
