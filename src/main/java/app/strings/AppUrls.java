package app.strings;

import app.text.StringResolver;

/** The addresses of the app's web pages (agreement, privacy policy, membership terms); the texts are hidden. */
public interface AppUrls {
  /** The user agreement. */
  String USER_AGREEMENT = StringResolver.resolve("", "");
  /** The privacy policy. */
  String PRIVACY_POLICY = StringResolver.resolve("", "");
  /** The membership (auto-renewal) policy. */
  String MEMBER_POLICY_URL = StringResolver.resolve("", "");
  /** The membership service agreement. */
  String AGREEMENT_URL = StringResolver.resolve("", "");
  /** The user agreement, as the login screen names it. */
  String USER_TERMS_URL = USER_AGREEMENT;
  /** The privacy policy, as the login screen names it. */
  String PRIVACY_URL = PRIVACY_POLICY;
}
