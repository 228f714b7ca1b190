/*
 * Turns a BufferedSource into a Flowable of Records, each with an optional key, an optional name
 * and a text value. parseNext reads line prefixes with Okio's select against LINE_DELIMITERS, and
 * the index that matches decides how the rest of the line is handled. Body lines build up in a
 * Buffer until a blank line ends the record. The key of the last emitted record is kept in
 * currentKey and becomes the starting key of the next record, while the name starts as null for
 * each record. emitRecords drives parseNext until it reports end of input, then completes the
 * emitter.
 */
package com.prisavia.ai.utils;

import java.io.EOFException;
import java.io.IOException;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;
import okio.Options;
import org.reactivestreams.Publisher;
import app.text.StringResolver;

public final class RecordParser {

    /**
     * Order matters: parseNext switches on the index of the matched option. Indexes 0 to 2 are
     * bare line endings, and the rest are prefixes whose meaning is set only by the case they
     * reach.
     */
    public static final Options LINE_DELIMITERS = Options.of(
            ByteString.encodeUtf8("\r\n"),
            ByteString.encodeUtf8("\r"),
            ByteString.encodeUtf8("\n"),
            ByteString.encodeUtf8(StringResolver.resolve("", "")),
            ByteString.encodeUtf8(StringResolver.resolve("", "")),
            ByteString.encodeUtf8(StringResolver.resolve("", "")),
            ByteString.encodeUtf8(StringResolver.resolve("", "")),
            ByteString.encodeUtf8(StringResolver.resolve("", "")),
            ByteString.encodeUtf8(StringResolver.resolve("", "")),
            ByteString.encodeUtf8(StringResolver.resolve("", "")),
            ByteString.encodeUtf8(StringResolver.resolve("", "")),
            ByteString.encodeUtf8(StringResolver.resolve("", "")),
            ByteString.encodeUtf8(StringResolver.resolve("", "")),
            ByteString.encodeUtf8(StringResolver.resolve("", "")),
            ByteString.encodeUtf8(StringResolver.resolve("", "")),
            ByteString.encodeUtf8(StringResolver.resolve("", "")),
            ByteString.encodeUtf8(StringResolver.resolve("", "")),
            ByteString.encodeUtf8(StringResolver.resolve("", "")),
            ByteString.encodeUtf8(StringResolver.resolve("", ""))
    );

    public static final ByteString CRLF = ByteString.encodeUtf8("\r\n");

    /**
     * Set only when a record is emitted, so a key seen in a record that emits nothing does not
     * carry over.
     */
    public String currentKey;

    /**
     * An empty buffer means no body line was read, so nothing is emitted. readBody and cases 4 to
     * 6 put a '\n' before each body line, so dropping the first one joins the lines with '\n':
     * "\na\nb" becomes "a\nb".
     */
    public final void emitRecord(String key, String name, Buffer lineBuffer, @NonNull FlowableEmitter<Record> emitter) throws EOFException {
        if (lineBuffer.size() == 0) return;
        currentKey = key;
        // Drop the newline written before the first chunk
        lineBuffer.skip(1);
        emitter.onNext(new Record(key, name, lineBuffer.readUtf8()));
    }

    public final long readLength(BufferedSource source) throws IOException {
        // Reads through the end of the line and throws EOFException if no line ending follows. A
        // value that does not parse as a long returns -1, and parseNext ignores the result either
        // way.
        String readString = source.readUtf8LineStrict();
        try {
            return Long.parseLong(readString);
        } catch (Exception e) {
            return -1;
        }
    }

    public final void readBody(BufferedSource source, Buffer lineBuffer) throws IOException {
        lineBuffer.writeByte('\n');
        // indexOfElement finds the first byte that is '\r' or '\n', so the body ends at whichever
        // line ending comes first. The select call that follows consumes that ending.
        long startIndexOfCRLF = source.indexOfElement(CRLF);
        source.read(lineBuffer, startIndexOfCRLF);
        source.select(LINE_DELIMITERS);
    }

    /**
     * Returns true after a blank line ends a record and false when an unmatched line has no line
     * ending left, which also covers exhausted input. Key and name lines whose value is empty
     * reset the field to null.
     */
    public final boolean parseNext(BufferedSource source, @NonNull FlowableEmitter<Record> emitter) throws IOException {
        long startIndexOfCRLF;
        String key = currentKey;
        String name = null;
        Buffer lineBuffer = new Buffer();
        while (true) {
            switch (source.select(LINE_DELIMITERS)) {
                case 0:
                case 1:
                case 2:
                    emitRecord(key, name, lineBuffer, emitter);
                    return true;
                case 3:
                    readBody(source, lineBuffer);
                    break;
                case 4:
                case 5:
                case 6:
                    lineBuffer.writeByte('\n');
                    break;
                case 7:
                case 8:
                    // The value is the rest of the line after the matched prefix.
                    key = source.readUtf8LineStrict();
                    if (key.isEmpty()) key = null;
                    break;
                case 9:
                case 10:
                case 11:
                    key = null;
                    break;
                case 12:
                case 13:
                    name = source.readUtf8LineStrict();
                    if (name.isEmpty()) name = null;
                    break;
                case 14:
                case 15:
                case 16:
                    name = null;
                    break;
                case 17:
                case 18:
                    readLength(source);
                    break;
                case -1:
                    // Unknown line: skip it up to the line end
                    startIndexOfCRLF = source.indexOfElement(CRLF);
                    if(startIndexOfCRLF != -1){
                        source.skip(startIndexOfCRLF);
                        source.select(LINE_DELIMITERS);
                        break;
                    }
                    return false;
                default:
                    throw new AssertionError();
            }
        }
    }

    public static class Record {

        public final String key;
        public final String value;
        public final String name;

        public Record(String key, String name, String value) {
            this.key = key;
            this.name = name;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Closing the source on cancel stops a blocked read when the subscriber disposes. An
     * IOException, including the EOFException from a strict line read at end of input, becomes
     * onError instead of being thrown.
     */
    private void emitRecords(BufferedSource source, FlowableEmitter<Record> emitter) throws IOException {
        emitter.setCancellable(source::close);
        try {
            while (parseNext(source, emitter)){}
            emitter.onComplete();
        }catch (IOException e) {
            emitter.onError(e);
        }finally {
            source.close();
        }
    }

    private Publisher<Record> createFlowable(BufferedSource source) {
        // BUFFER keeps every record in memory until the subscriber requests it. Each subscription
        // reads the same source and shares currentKey.
        return Flowable.create(emitter -> emitRecords(source, emitter), BackpressureStrategy.BUFFER);
    }

    /**
     * Lets a parser be passed wherever a function from source to Publisher is expected, for
     * example in flatMap.
     */
    public Function<BufferedSource, Publisher<Record>> asFunction() {
        return this::createFlowable;
    }
}
