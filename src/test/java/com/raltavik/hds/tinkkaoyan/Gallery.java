/*
 * Serves picked pictures to the app under test: pick() records a file under a new content Uri of
 * the media authority, registers a provider for that authority with Robolectric's resolver, and
 * returns the Intent a gallery sends back. The app can then resolve the Uri by querying its DATA
 * column for the file path or by opening it as a read-only stream, and both look the path up in
 * the static map.
 */
package com.raltavik.hds.tinkkaoyan;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for the host's gallery app: a picked picture comes back as a media Uri whose DATA column names its file. */
final class Gallery extends ContentProvider {
    /**
     * Static, so every provider instance registered by pick() sees each file picked so far;
     * entries are never removed.
     */
    private static final Map<Uri, String> files = new HashMap<>();

    /** The result the gallery gives for the picture in this file. */
    static Intent pick(File file) {
        // Ids count up from the map size, e.g. the third pick gets .../media/3.
        Uri uri = Uri.parse("content://media/external/images/media/" + (files.size() + 1));
        files.put(uri, file.getAbsolutePath());
        ShadowContentResolver.registerProviderInternal("media", new Gallery());
        return new Intent().setData(uri);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // Projection, selection and order are ignored: always one row, with a null path for an
        // unknown Uri.
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        cursor.addRow(new Object[]{files.get(uri)});
        return cursor;
    }

    @Override
    public android.os.ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
        return android.os.ParcelFileDescriptor.open(new File(files.get(uri)), android.os.ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        // Every Uri reports JPEG, whatever the file holds.
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writes are not supported: insert returns null, and delete and update report zero rows.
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
