/*
 * Robolectric tests of the file manager screens. Files are planted under the emulated external
 * storage directory, and the tests check the item counts the screens' RecyclerView adapters show.
 * Screens that scan on a background thread show R.id.progress_bar while loading: settle polls
 * until it is hidden, running main-looper tasks between short sleeps, and open builds a screen and
 * settles it. Rows are tapped only after a manual measure and layout, because view holders exist
 * only once the list is laid out. Intents started by taps are read from the shadow activity, and
 * favourites are checked through PreferencesManager.
 */
package com.norvilin.file2.manager.explorer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvilin.file2.manager.explorer.App.activity.ApkActivity;
import com.norvilin.file2.manager.explorer.App.activity.DisplayImageActivity;
import com.norvilin.file2.manager.explorer.App.activity.DocumentActivity;
import com.norvilin.file2.manager.explorer.App.activity.FavouriteActivity;
import com.norvilin.file2.manager.explorer.App.activity.ImageActivity;
import com.norvilin.file2.manager.explorer.App.activity.MySearchActivity;
import com.norvilin.file2.manager.explorer.App.activity.OpenZipFileActivity;
import com.norvilin.file2.manager.explorer.App.activity.StorageActivity;
import com.norvilin.file2.manager.explorer.App.activity.VideoActivity;
import com.norvilin.file2.manager.explorer.App.activity.VideoPlayActivity;
import com.norvilin.file2.manager.explorer.App.activity.ZipActivity;
import com.norvilin.file2.manager.explorer.utils.Constant;
import com.norvilin.file2.manager.explorer.utils.PreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** J12: the file-manager screens list what storage holds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileManagerTest {

    /**
     * All these list screens share the R.id.recycler_view id.
     */
    private static RecyclerView list(android.app.Activity a) {
        return a.findViewById(R.id.recycler_view);
    }

    /** Lets the io thread finish and its result reach the main looper. */
    private static void settle(View progress) throws InterruptedException {
        // Up to 200 rounds of 10 ms, about 2 s, ending as soon as the bar is no longer VISIBLE. On
        // timeout it returns quietly, so the count assertion that follows reports the failure.
        for (int i = 0; i < 200 && progress.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            // Runs the background result once it has been posted to the main thread.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void internalStorageListsFoldersAndWalksIntoThem() {
        File docs = new File(Environment.getExternalStorageDirectory(), "Docs");
        docs.mkdirs();
        // mkdirs makes "a.txt" a folder, so Docs holds two folders. The storage root counts 1,
        // meaning Docs is its only entry here.
        new File(docs, "a.txt").mkdirs();
        new File(docs, "b").mkdirs();

        StorageActivity a = Robolectric.buildActivity(StorageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StorageActivity.class).putExtra("type", "Internal")).setup().get();
        RecyclerView rv = list(a);
        // Exact 1000 by 2000 specs give the list room, so a view holder exists for position 0.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 2000);
        assertEquals(1, rv.getAdapter().getItemCount());

        // No settle is needed: the counts are asserted straight after the click and the back
        // press, so this screen lists on the main thread. Walking into Docs shows 2, and going
        // back shows the root's 1.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(2, rv.getAdapter().getItemCount());
        a.onBackPressed();
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    @Test
    public void zipViewerListsTheArchiveEntries() throws Exception {
        File zip = new File(Environment.getExternalStorageDirectory(), "pack.zip");
        // Two entries are written, so the viewer should list 2.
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

    private static File plant(String name) throws Exception {
        // Every file goes into a Files folder and holds its own name as content, so none is empty.
        File f = new File(Environment.getExternalStorageDirectory(), "Files/" + name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), name.getBytes());
        return f;
    }

    private static <A extends Activity> A open(Class<A> screen) throws InterruptedException {
        A a = Robolectric.buildActivity(screen).setup().get();
        settle(a.findViewById(R.id.progress_bar));
        return a;
    }

    /** Lays the list out and taps (or long-presses) its first row. */
    private static void tapFirst(RecyclerView rv, boolean longPress) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 2000);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        if (longPress) {
            row.performLongClick();
        } else {
            row.performClick();
        }
    }

    @Test
    public void eachFamilyScreenListsItsOwnFilesAndOpensThem() throws Exception {
        // One file of each kind is planted; the pdf and txt together are the two documents counted
        // later.
        for (String name : new String[]{"shot.png", "clip.mp4", "paper.pdf", "notes.txt", "tool.apk", "pack.zip", "song.mp3"}) {
            plant(name);
        }
        // The static list is cleared before the image screen opens, so the screen does not start
        // from a list left by an earlier run in the process.
        Constant.imageList = null;
        ImageActivity images = open(ImageActivity.class);
        assertEquals(1, list(images).getAdapter().getItemCount());
        tapFirst(list(images), false);
        assertEquals(DisplayImageActivity.class.getName(), shadowOf(images).getNextStartedActivity().getComponent().getClassName());
        // The tap fills the static Constant.displayImageList that the display screen reads.
        assertEquals("shot.png", Constant.displayImageList.get(0).getFileName());

        VideoActivity videos = open(VideoActivity.class);
        assertEquals(1, list(videos).getAdapter().getItemCount());
        tapFirst(list(videos), false);
        Intent play = shadowOf(videos).getNextStartedActivity();
        // The play intent is fed to VideoPlayActivity, whose title must show the tapped file's
        // name.
        assertEquals("clip.mp4", ((TextView) Robolectric.buildActivity(VideoPlayActivity.class, play).setup().get().findViewById(R.id.txt_title)).getText().toString());

        DocumentActivity documents = Robolectric.buildActivity(DocumentActivity.class).setup().get();
        // The documents screen's first fragment has its own progress bar and list, so the settle
        // and count go through that fragment's view.
        View all = documents.getSupportFragmentManager().getFragments().get(0).getView();
        settle(all.findViewById(R.id.progress_bar));
        assertEquals(2, ((RecyclerView) all.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        assertEquals(1, list(open(ApkActivity.class)).getAdapter().getItemCount());
        ZipActivity zips = open(ZipActivity.class);
        assertEquals(1, list(zips).getAdapter().getItemCount());
        tapFirst(list(zips), false);
        assertEquals(OpenZipFileActivity.class.getName(), shadowOf(zips).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLongPressKeepsAFavouriteAndSearchFindsByName() throws Exception {
        File apk = plant("tool.apk");
        plant("notes.txt");
        ApkActivity apks = open(ApkActivity.class);
        // A long press on the apk row adds its path to the favourites stored through
        // PreferencesManager.
        tapFirst(list(apks), true);
        FavouriteActivity favourites = Robolectric.buildActivity(FavouriteActivity.class).setup().get();
        assertEquals(1, list(favourites).getAdapter().getItemCount());
        assertEquals(apk.getPath(), PreferencesManager.getFavouriteList(favourites).get(0));
        // A long press in the favourites list removes the entry, and the list drops to 0 without a
        // settle.
        tapFirst(list(favourites), true);
        assertEquals(0, list(favourites).getAdapter().getItemCount());

        MySearchActivity search = Robolectric.buildActivity(MySearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.edt_search)).setText("NOTES");
        settle(search.findViewById(R.id.progress_bar));
        assertEquals(1, list(search).getAdapter().getItemCount());
        ((EditText) search.findViewById(R.id.edt_search)).setText("nothing such");
        settle(search.findViewById(R.id.progress_bar));
        assertEquals(0, list(search).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_empty).getVisibility());
    }
}
