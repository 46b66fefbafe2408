package com.raltavik.hds.tinkkaoyan;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;
import stubserver.Store;

/** The stub server in this test JVM, users made straight in its store, and waiting for replies. */
final class Stub {
    private static int nextPhone = 1;

    static Store store() throws Exception {
        return StubServer.ensureStarted().store;
    }

    /** A registered user who has done the pre-test. */
    static Store.User user(String nickname) throws Exception {
        Store store = store();
        synchronized (store) {
            Store.User u = store.newUser("139" + String.format("%08d", nextPhone++));
            u.nickname = nickname;
            u.password = "123456";
            u.newTest = 0;
            return u;
        }
    }

    /** Runs the main looper until the app has what it waited for from the server. */
    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(10);
        }
        fail("no reply from the stub server in time");
    }

    /** Stands in for the phone's gallery: content://gallery/PATH gives the picture's path (MediaStore's DATA) and bytes. */
    public static class Gallery extends ContentProvider {
        /** The address the gallery hands back for a picture the user chose. */
        static Uri uri(File picture) {
            Robolectric.setupContentProvider(Gallery.class, "gallery");
            return Uri.parse("content://gallery" + picture.getAbsolutePath());
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{uri.getPath()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
