/*
 * Wraps a FileChannel to copy bytes between the file and okio Buffers at absolute positions,
 * looping until the full count moves; neither method moves the channel's own position.
 */
package channel;

import java.io.IOException;
import java.nio.channels.FileChannel;

import kotlin.jvm.internal.Intrinsics;

import okio.Buffer;

import org.jetbrains.annotations.NotNull;

public final class FileChannelIo {

    @NotNull
    public final FileChannel channel;

    public FileChannelIo(@NotNull FileChannel fileChannel) {
        Intrinsics.checkNotNullParameter(fileChannel, "fileChannel");
        this.channel = fileChannel;
    }

    public final void readTo(long position, @NotNull Buffer sink, long byteCount) {
        try {
            long read;
            long remaining;
            Intrinsics.checkNotNullParameter(sink, "sink");
            // Negative counts throw IndexOutOfBoundsException; zero returns at once without
            // touching the channel.
            if (!(byteCount < 0)) {
                while (byteCount > 0) {
                    // transferTo may move fewer bytes than asked, so the loop advances: asking 10
                    // and getting 6 leaves position+6 and 4 to go.
                    read = this.channel.transferTo(position, byteCount, sink);
                    position += read;
                    remaining = byteCount - read;
                    byteCount = remaining;
                }
                return;
            }
            throw new IndexOutOfBoundsException();
        } catch (Throwable thrown) {
            // Checked errors, like IOException from the channel, leave unwrapped despite no throws
            // clause.
            throw sneakyThrow(thrown);
        }
    }

    public final void writeFrom(long position, @NotNull Buffer source, long byteCount) throws IOException {
        Intrinsics.checkNotNullParameter(source, "source");
        // The count must lie between 0 and the bytes the buffer holds.
        if (byteCount < 0 || byteCount > source.size()) {
            throw new IndexOutOfBoundsException();
        }
        while (byteCount > 0) {
            long transferFrom = this.channel.transferFrom(source, position, byteCount);
            position += transferFrom;
            byteCount -= transferFrom;
        }
    }

    // Rethrows any throwable without declaring it, so checked I/O errors pass through unchanged.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
