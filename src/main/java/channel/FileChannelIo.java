package channel;

import java.io.IOException;
import java.nio.channels.FileChannel;

import u26b.u6e5_2;

import u279.u2c8_2;

import uff7c.u2bc_2;

public final class FileChannelIo {

    @u2bc_2
    public final FileChannel channel;

    public FileChannelIo(@u2bc_2 FileChannel fileChannel) {
        u6e5_2.ms_ᐧ(fileChannel, "fileChannel");
        this.channel = fileChannel;
    }

    public final void readTo(long position, @u2bc_2 u2c8_2 sink, long byteCount) {
        try {
            long read;
            long remaining;
            u6e5_2.ms_ᐧ(sink, "sink");
            if (!(byteCount < 0)) {
                while (byteCount > 0) {
                    read = this.channel.transferTo(position, byteCount, sink);
                    position += read;
                    remaining = byteCount - read;
                    byteCount = remaining;
                }
                return;
            }
            throw new IndexOutOfBoundsException();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void writeFrom(long position, @u2bc_2 u2c8_2 source, long byteCount) throws IOException {
        u6e5_2.ms_ᐧ(source, "source");
        if (byteCount < 0 || byteCount > source.ms_ﭘ()) {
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
