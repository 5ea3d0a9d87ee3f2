/*
 * Runs the favourites screen end to end against a local wall server. The test logs in, likes
 * detail 101 through the server, builds the like/collect screen and finds the live tab's list. It
 * then lays out the list, clicks the first row and checks the intent that opens the video viewer.
 * The helpers startServer, login, call and waitFor come from the show package's ViewersTest. The
 * server is shut down in the finally block, so a failing assertion does not leave it running.
 */
package cn.wellevio.com.wxapk.activity.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import static cn.wellevio.com.wxapk.show.ViewersTest.call;
import static cn.wellevio.com.wxapk.show.ViewersTest.login;
import static cn.wellevio.com.wxapk.show.ViewersTest.startServer;
import static cn.wellevio.com.wxapk.show.ViewersTest.waitFor;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;

import app.wallpaper.WallpaperConfig;
import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.bean.WallPaperData;
import cn.wellevio.com.wxapk.fragment.like.LiveLikeFragment;
import cn.wellevio.com.wxapk.show.VideoShowActivity;
import wallserver.WallServer;

/** J23: the favourites screen lists the user's liked wallpapers and opens them in the viewer. */
@RunWith(RobolectricTestRunner.class)
public class ViewersTest {

    @Test
    public void liveTabListsTheLikedVideoAndOpensIt() throws IOException {
        WallServer server = startServer();
        try {
            Application app = RuntimeEnvironment.getApplication();
            String userId = login(app);
            // The like is sent before the screen is built, so the list the screen loads already
            // holds detail 101.
            call("wall/like", "{\"userId\":" + userId + ",\"detailId\":101,\"status\":1}");
            LikeCollectActivity screen = Robolectric.buildActivity(LikeCollectActivity.class).setup().get();
            RecyclerView list = null;
            // Scans the attached fragments for the live tab. If none is attached, list stays null
            // and the later lines throw NullPointerException.
            for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof LiveLikeFragment) {
                    list = fragment.getView().findViewById(R.id.recyclerview);
                }
            }
            // Copied into an effectively final local so the lambda below can capture it.
            RecyclerView liked = list;
            // The adapter is filled asynchronously from the server, so the test polls until
            // exactly one row, the liked video, is present.
            waitFor(() -> liked.getAdapter() != null && liked.getAdapter().getItemCount() == 1);
            // Measuring and laying out the list at 1080 x 1920 gives row 0 a view holder to click.
            // Without these two calls findViewHolderForAdapterPosition(0) can return null.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            list.findViewHolderForAdapterPosition(0).itemView.performClick();

            Intent opened = shadowOf(screen).getNextStartedActivity();
            assertEquals(VideoShowActivity.class.getName(), opened.getComponent().getClassName());
            // The viewer receives requestCode2 as its type extra and the clicked rows as a
            // parcelable list.
            assertEquals(WallpaperConfig.requestCode2, opened.getIntExtra("type", -1));
            ArrayList<WallPaperData.WallPagerRowsItemData> rows = opened.getParcelableArrayListExtra("list");
            assertEquals(101, rows.get(0).getDetailId());
        } finally {
            server.shutdown();
        }
    }
}
