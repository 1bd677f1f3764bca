package com.lorlelin.juju;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;

/**
 * The device's media store (the provider behind MediaStore, which Robolectric lacks), holding one
 * picture that a test puts on the device's storage, as the picture selector and Luban ask for it.
 */
public class DeviceMedia extends ContentProvider {
    private static File picture;

    /**
     * Saves the picture under the device's DCIM/Camera and makes it the media store's one picture. The
     * app's external cache goes under Android/data/ as on a device (Robolectric leaves that out), where
     * the picture selector takes compressed pictures from.
     */
    static File addPicture(String name, byte[] bytes) throws Exception {
        forgetTaps();
        ShadowEnvironment.setExternalStorageDirectory(Files.createDirectories(RuntimeEnvironment.getTempDirectory().createIfNotExists("Android").resolve("data")));
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        dir.mkdirs();
        picture = new File(dir, name);
        Files.write(picture.toPath(), bytes);
        Robolectric.setupContentProvider(DeviceMedia.class, "media");
        return picture;
    }

    /**
     * The selector's guard against a double tap keeps the last tap's time across tests, whose clocks
     * start anew: forgotten before and after a test that picks.
     */
    static void forgetTaps() throws ReflectiveOperationException {
        java.lang.reflect.Field lastTap = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        lastTap.setLong(null, Long.MIN_VALUE / 2);
    }

    /** In the picture selector that the screen started: ticks the device's picture and confirms. */
    static void pick(Activity from) throws InterruptedException {
        PictureSelectorSupporterActivity picker = Flows.start(from, PictureSelectorSupporterActivity.class);
        Idle.until(() -> MineJobsTest.layout(picker).findViewById(com.luck.picture.lib.R.id.btnCheck) != null, 10000);
        Flows.click(picker.findViewById(com.luck.picture.lib.R.id.btnCheck));
        Flows.click(picker.findViewById(com.luck.picture.lib.R.id.ps_complete_select));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = new String[projection.length];
        Object[] row = new Object[projection.length];
        for (int i = 0; i < projection.length; i++) {
            columns[i] = projection[i].replaceAll(".* AS ", "");
            row[i] = value(columns[i]);
        }
        MatrixCursor cursor = new MatrixCursor(columns);
        cursor.addRow(row);
        return cursor;
    }

    /** Every page but the first is empty: there is one picture. */
    @Override
    public Cursor query(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal signal) {
        Cursor all = query(uri, projection, null, null, null);
        return queryArgs != null && queryArgs.getInt(ContentResolver.QUERY_ARG_OFFSET) > 0 ? new MatrixCursor(all.getColumnNames()) : all;
    }

    private static Object value(String column) {
        switch (column) {
            case "_id":
            case "bucket_id":
            case "count":
                return 1;
            case "_data":
                return picture.getPath();
            case "mime_type":
                return "image/jpeg";
            case "_display_name":
                return picture.getName();
            case "bucket_display_name":
                return "Camera";
            case "_size":
                return picture.length();
            case "width":
            case "height":
                return 64;
            case "date_added":
                return picture.lastModified() / 1000;
            default:
                return 0;
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(picture, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
