package com.norvilin.file2.manager.explorer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norvilin.file2.manager.explorer.App.activity.OpenZipFileActivity;
import com.norvilin.file2.manager.explorer.App.activity.StorageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** J12: the file-manager screens list what storage holds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileManagerTest {

    private static RecyclerView list(android.app.Activity a) {
        return a.findViewById(R.id.recycler_view);
    }

    /** Lets the io thread finish and its result reach the main looper. */
    private static void settle(View progress) throws InterruptedException {
        for (int i = 0; i < 200 && progress.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void internalStorageListsFoldersAndWalksIntoThem() {
        File docs = new File(Environment.getExternalStorageDirectory(), "Docs");
        docs.mkdirs();
        new File(docs, "a.txt").mkdirs();
        new File(docs, "b").mkdirs();

        StorageActivity a = Robolectric.buildActivity(StorageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StorageActivity.class).putExtra("type", "Internal")).setup().get();
        RecyclerView rv = list(a);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 2000);
        assertEquals(1, rv.getAdapter().getItemCount());

        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(2, rv.getAdapter().getItemCount());
        a.onBackPressed();
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    @Test
    public void zipViewerListsTheArchiveEntries() throws Exception {
        File zip = new File(Environment.getExternalStorageDirectory(), "pack.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("one.txt"));
            out.write("1".getBytes());
            out.closeEntry();
            out.putNextEntry(new ZipEntry("two.txt"));
            out.write("2".getBytes());
            out.closeEntry();
        }
        OpenZipFileActivity a = Robolectric.buildActivity(OpenZipFileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OpenZipFileActivity.class)
                        .putExtra("ZipName", "pack.zip").putExtra("ZipPath", zip.getPath())).setup().get();
        settle(a.findViewById(R.id.progress_bar));
        assertEquals(2, list(a).getAdapter().getItemCount());
    }
}
