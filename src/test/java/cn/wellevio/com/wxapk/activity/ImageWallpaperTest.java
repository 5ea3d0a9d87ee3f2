/*
 * Starts BrowseTest's data server in a temporary folder and builds ImageWallpaperActivity. It
 * waits until the first pager page's grid shows 21 rows, taps the first cell and checks the viewer
 * intent. The server is shut down in finally, so a failed assertion still stops it.
 */
package cn.wellevio.com.wxapk.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.activity.wallpaper.BrowseTest;
import cn.wellevio.com.wxapk.bean.WallPaperImageData;
import cn.wellevio.com.wxapk.show.ShowImageActivity;
import wallserver.WallServer;

/** J25: the HD wallpaper tabs load the image types and host the image grid. */
@RunWith(RobolectricTestRunner.class)
public class ImageWallpaperTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void hdTabsShowTheImageGrid() throws Exception {
        // startServer also points WallpaperConfig.baseUrl at the new server, so the activity built
        // next loads from it.
        WallServer server = BrowseTest.startServer(tmp.newFolder());
        try {
            ImageWallpaperActivity activity = Robolectric.buildActivity(ImageWallpaperActivity.class).setup().get();
            Intent viewer = BrowseTest.tapFirst(activity, BrowseTest.grid(activity, R.id.view_image_pager, 0, 21));
            assertEquals(ShowImageActivity.class.getName(), viewer.getComponent().getClassName());
            ArrayList<WallPaperImageData.WallPagerHdRowsItemData> rows = viewer.getParcelableArrayListExtra("list");
            // In the seeded data the first type has id 1, so the first tab's first row carries
            // that type.
            assertEquals(1, rows.get(0).getTypeHdId());
        } finally {
            server.shutdown();
        }
    }
}
