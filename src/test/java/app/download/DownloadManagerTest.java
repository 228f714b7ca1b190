/*
 * Checks the role pack's path from the server into the role's cache folder, and the unpacking that
 * follows. The first test points the app at a stub server, lets a task fetch the pack, and
 * compares the bytes against a separate fetch. It then waits for the task's completion value and
 * checks that asking again gives a fresh task. The unzip tests build archives with a helper and
 * check where the entries land.
 */
package app.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.api.ApiService2;
import app.config.AppInfo;
import app.di.NetworkModule;
import stubserver.StubServer;

/** The role pack: fetched from the server into the role's folder, then unpacked beside itself. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    /**
     * Each test gets a fresh directory, deleted once it ends.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void thePackLandsInTheRolesFolder() throws Exception {
        StubServer server = StubServer.start(0);
        try {
            AppInfo.setBaseUrl(server.baseUrl());
            ApiService2 api = NetworkModule.provideApi();
            DownloadManager manager = new DownloadManager(api);
            File dir = CacheFiles.getCacheDir(10001L, "pack");

            // Creating the task starts the download: the test starts nothing itself and only waits
            // for the file.
            DownloadManager.DownloadTask task = manager.getOrCreateTask("files/rolepack/10001.zip", dir, "pack");

            File pack = new File(dir, "pack");
            // The expected bytes come from the same api, so the test fixes no pack content of its
            // own.
            byte[] expected = api.fetch("files/rolepack/10001.zip").blockingGet().bytes();
            // Polls up to 100 times, 50 ms apart (about 5 seconds), and stops early once the file
            // is as long as expected.
            for (int i = 0; i < 100 && pack.length() < expected.length; i++) {
                Thread.sleep(50);
            }
            assertArrayEquals(expected, Files.readAllBytes(pack.toPath()));

            // "pack" is no checksum of it: the download is reported failed and asked for again it starts anew
            for (int i = 0; i < 100 && task.getCompletedData().getValue() == null; i++) {
                Thread.sleep(50);
                // The main looper runs posted work only when idled here, so without this call the
                // completion value would never arrive.
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(Boolean.FALSE, task.getCompletedData().getValue());
            // A failed task is not handed out again.
            assertNotSame(task, manager.getOrCreateTask("files/rolepack/10001.zip", dir, "pack"));
        } finally {
            // Put back in finally, so later tests never reach the stopped server.
            AppInfo.setBaseUrl(null);
            server.stop();
        }
    }

    @Test
    public void unzipWritesTheEntriesBesideThePack() throws Exception {
        // The entries are a file, a directory entry and a nested file.
        File zip = zip(folder.newFile("pack"), "1.png", "frames/", "frames/2.png");

        assertEquals(folder.getRoot(), DownloadManager.unzip(zip));
        assertEquals("1.png", new String(Files.readAllBytes(new File(folder.getRoot(), "1.png").toPath())));
        assertTrue(new File(folder.getRoot(), "frames/2.png").isFile());
    }

    @Test
    public void unzipRefusesAnEntryOutsideTheFolder() throws Exception {
        // The pack sits in "role", so "../escape.png" would land in the temporary root, which the
        // catch checks.
        File zip = zip(new File(folder.newFolder("role"), "pack"), "../escape.png");
        try {
            DownloadManager.unzip(zip);
            fail();
        } catch (IOException expected) {
            assertTrue(!new File(folder.getRoot(), "escape.png").exists());
        }
    }

    private static File zip(File file, String... names) throws IOException {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (String name : names) {
                out.putNextEntry(new ZipEntry(name));
                // Each entry holds its name after the last '/': "frames/2.png" holds "2.png",
                // "frames/" holds nothing.
                out.write(name.substring(name.lastIndexOf('/') + 1).getBytes());
            }
        }
        return file;
    }
}
