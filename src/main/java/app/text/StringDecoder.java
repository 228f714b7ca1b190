package app.text;

/** The name some callers use for {@link StringResolver}; {@code decode} is inherited from it. */
public final class StringDecoder extends StringResolver {
}
