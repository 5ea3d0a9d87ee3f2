/*
 * Robolectric tests of the video, image and parallax wallpaper viewers, run against a local
 * WallServer. The server is fed stub data copied to a temp directory and padded to ROWS rows per
 * family. Helpers fetch pages over HTTP with OkHttp and Gson, sign a user in and save the result
 * through SPUtil, and build viewer intents with the extras a list screen sends. waitFor polls
 * while advancing the paused main looper. WallpaperConfig.baseUrl is the static URL that both the
 * app and the helpers read. Each test starts its own server in setUp and shuts it down in
 * tearDown. The WallpaperManager shadow records the bitmap set, so the image test can check it.
 */
package cn.wellevio.com.wxapk.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.IWallpaperManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.wallpaper.WallpaperConfig;
import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.WallPaperData;
import cn.wellevio.com.wxapk.bean.WallPaperImageData;
import cn.wellevio.com.wxapk.bean.WallPaperParallaxData;
import cn.wellevio.com.wxapk.others.utils.SPUtil;
import cn.wellevio.com.wxapk.others.wallpaper.ParallelWallpaper;
import cn.wellevio.com.wxapk.others.wallpaper.VideoWallpaper;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import wallserver.WallServer;

/** J20–J22: the three wallpaper viewers against the server replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ViewersTest.WallpaperShadow.class)
public class ViewersTest {
    /**
     * Robolectric 4.18's own WallpaperManager shadow names API 36 classes that the SDK 35 runtime
     * lacks, so WallpaperManager can't load with it; this one keeps the wallpaper that is set.
     */
    @Implements(WallpaperManager.class)
    public static class WallpaperShadow {
        /**
         * Static, so tests can read what the app set without reaching the shadow instance. setUp
         * clears it, so a bitmap from an earlier test cannot satisfy an assertion.
         */
        public static Bitmap wallpaper;

        /**
         * Empty, so the real constructor body never runs and WallpaperManager can be created
         * without its system service.
         */
        @Implementation
        protected void __constructor__(IWallpaperManager service, Context context, Handler handler) {
        }

        /**
         * Only records the bitmap; crop, the backup flag and which are ignored and nothing is
         * written to disk.
         */
        @Implementation
        protected int setBitmap(Bitmap bitmap, Rect crop, boolean allowBackup, int which) {
            wallpaper = bitmap;
            return 1;
        }

        @Implementation
        protected void clear() {
            wallpaper = null;
        }
    }

    static final Gson GSON = new Gson();
    /**
     * 30 rows against pages of 21 leaves 9 rows on page 2. A viewer that fetches the next page
     * grows from 21 to 30.
     */
    public static final int ROWS = 30;
    WallServer server;
    Application app;

    /**
     * The served data with ROWS rows per family, so a viewer's pages of 21 have a page 2; the
     * images are ad-gated (adshowStatus 1), the others not.
     */
    /**
     * Builds and shows the screen while the server's answers wait (the server answers under its
     * own lock), so it is laid out before the first reply, as on a device; here the clock only
     * moves when told.
     */
    public static <A extends android.app.Activity> A open(WallServer server, Class<A> screen, Intent intent) {
        // Holding the server's monitor blocks its reply threads. Setup plus 100 ms of looper time
        // therefore finish before any answer can arrive.
        synchronized (server) {
            A activity = Robolectric.buildActivity(screen, intent).setup().get();
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return activity;
        }
    }

    /**
     * Loads stubs/wallserver/data.json, pads each family under "rows" to ROWS, and marks only
     * wallHd rows as ad-gated. It then writes the result and a copy of the media files into a new
     * temp directory, starts the server there, and points WallpaperConfig.baseUrl at it. Paths are
     * resolved against the working directory, so both stub paths must exist there.
     */
    public static WallServer startServer() throws IOException {
        File dir = Files.createTempDirectory("wallserver").toFile();
        JsonObject data = GSON.fromJson(new String(Files.readAllBytes(new File("stubs/wallserver/data.json").toPath()), StandardCharsets.UTF_8), JsonObject.class);
        for (String family : data.getAsJsonObject("rows").keySet()) {
            JsonArray rows = data.getAsJsonObject("rows").getAsJsonArray(family);
            int served = rows.size();
            // Cycles through the served rows to fill the array. Each family needs at least one
            // row, or i % served divides by zero.
            for (int i = served; i < ROWS; i++) {
                JsonObject copy = rows.get(i % served).deepCopy().getAsJsonObject();
                // Shifts the copy's detailId by 1000 for each full cycle. With 8 served rows,
                // index 8 copies row 0 with +1000 and index 17 copies row 1 with +2000.
                copy.addProperty("detailId", copy.get("detailId").getAsInt() + 1000 * (i / served));
                rows.add(copy);
            }
            for (JsonElement row : rows) {
                // Every row is rewritten, padded copies included: 1 for the wallHd family and 0
                // for all the others.
                row.getAsJsonObject().addProperty("adshowStatus", family.equals("wallHd") ? 1 : 0);
            }
        }
        Files.write(new File(dir, "data.json").toPath(), GSON.toJson(data).getBytes(StandardCharsets.UTF_8));
        File media = new File(dir, "media");
        media.mkdirs();
        // listFiles returns null if the media directory is missing. The copies cannot clash
        // because the target directory is new.
        for (File file : new File("stubs/wallserver/media").listFiles()) {
            Files.copy(file.toPath(), new File(media, file.getName()).toPath());
        }
        WallServer server = new WallServer(dir);
        // Helpers append paths such as "wall/like" directly to this URL, so it must end with a
        // slash.
        WallpaperConfig.baseUrl = server.start();
        return server;
    }

    /**
     * Sends a GET when json is null and a POST with a JSON body otherwise. The reply body is
     * parsed into a JsonObject, and try-with-resources closes the response.
     */
    public static JsonObject call(String path, String json) throws IOException {
        Request.Builder request = new Request.Builder().url(WallpaperConfig.baseUrl + path);
        if (json != null) {
            request.post(RequestBody.create(MediaType.parse("application/json"), json));
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return GSON.fromJson(response.body().string(), JsonObject.class);
        }
    }

    public static <T> BaseBean<T> page(String path, Type type) throws IOException {
        // getParameterized builds BaseBean<type> at runtime, so Gson fills data with the bean
        // asked for, such as WallPaperData.
        return GSON.fromJson(call(path, null), TypeToken.getParameterized(BaseBean.class, type).getType());
    }

    /** Signs a user in on the server and stores it the way the login screens do. */
    public static String login(Context context) throws IOException {
        // The reply carries the user id and token, which are stored the same way the login screens
        // store them.
        JsonObject user = call("user/login/one_click", "{\"token\":\"test\"}");
        SPUtil.getInstance(context).setUserId(user.get("userid").getAsString());
        SPUtil.getInstance(context).setToken(user.get("token").getAsString());
        return user.get("userid").getAsString();
    }

    /**
     * Waits up to 10 s of real time. Each round moves the fake main-looper clock 20 ms and then
     * sleeps 20 ms. Server replies arrive on other threads in real time, but their callbacks
     * posted to the main looper run only when the clock is advanced.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Rethrown unchecked, so callers and their lambdas need not declare
                // InterruptedException.
                throw new RuntimeException(e);
            }
        }
    }

    /** Clicks the button showing text in the latest dialog. */
    public static void clickDialogButton(String text) {
        // Only the most recent dialog is searched.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        View button = findButton(dialog.getWindow().getDecorView(), text);
        assertNotNull(text, button);
        button.performClick();
        // Runs the work the button's click posted.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first in child order, returning the first match or null. Only Button instances match,
     * so a plain TextView with the same text is skipped.
     */
    static View findButton(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findButton(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Builds the extras a list screen sends to a viewer: the rows, the start index, page 1, the
     * type code and the server's total.
     */
    static Intent viewer(Class<?> screen, ArrayList<? extends android.os.Parcelable> list, int index, int type, int total) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("index", index).putExtra("page", 1)
                .putExtra("type", type).putExtra("total", total).putExtra("selectFirstTypeNum", 0)
                .putExtra("selectFirstTypeHdNum", 0).putParcelableArrayListExtra("list", list);
    }

    /**
     * The like state is read from the resource the icon's drawable came from, compared with
     * R.drawable.im_image. The drawable must already be set, which is why callers wait for it
     * first.
     */
    static int liked(ImageView like) {
        return shadowOf(like.getDrawable()).getCreatedFromResId();
    }

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        WallpaperShadow.wallpaper = null;
        server = startServer();
        // Granting the media read permissions up front stops the viewers' file access from
        // stopping at a permission prompt.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO");
    }

    @After
    public void tearDown() throws IOException {
        server.shutdown();
    }

    @Test
    public void videoViewerPagesOnLikesCountsTheWatchAndSetsTheLiveWallpaper() throws IOException {
        String userId = login(app);
        Type data = WallPaperData.class;
        BaseBean<WallPaperData> first = page("wall/getWallPagerByType/0/1/21/2/2", data);
        ArrayList<WallPaperData.WallPagerRowsItemData> rows = new ArrayList<>(first.getData().getRows());
        // Index 20 is the last row of page 1, and opening the viewer there makes it fetch page 2.
        WallPaperData.WallPagerRowsItemData last = rows.get(20);
        VideoShowActivity viewer = open(server, VideoShowActivity.class,
                viewer(VideoShowActivity.class, rows, 20, WallpaperConfig.requestCode1, first.getData().getTotal()));
        ViewPager pager = viewer.findViewById(R.id.vvp);
        // Reaching 30 shows page 2's nine rows were appended to the 21 the viewer was given.
        waitFor(() -> pager.getAdapter().getCount() == ROWS);

        TextView count = viewer.findViewById(R.id.tv_like);
        ImageView like = viewer.findViewById(R.id.iv_like);
        waitFor(() -> like.getDrawable() != null);
        assertEquals(String.valueOf(last.getLikeNum()), count.getText().toString());
        like.performClick();
        // The shown count must rise by one, for example from 5 to 6.
        waitFor(() -> String.valueOf(last.getLikeNum() + 1).contentEquals(count.getText()));
        assertEquals(R.drawable.im_image, liked(like));

        BaseBean<WallPaperData> again = page("wall/getWallPagerByType/0/1/21/2/2", data);
        // Fetched again from the server: opening the viewer added one watch, and the click added
        // one like to the stored row.
        assertEquals(last.getWatchNum() + 1, again.getData().getRows().get(20).getWatchNum());
        assertEquals(last.getLikeNum() + 1, again.getData().getRows().get(20).getLikeNum());
        // The like's status shows on a new viewer, and the favourites list holds it.
        ImageView status = open(server, VideoShowActivity.class, viewer(VideoShowActivity.class, rows, 20,
                WallpaperConfig.requestCode1, first.getData().getTotal())).findViewById(R.id.iv_like);
        // A fresh viewer can only show the liked icon by reading the status back from the server.
        waitFor(() -> status.getDrawable() != null && liked(status) == R.drawable.im_image);
        assertEquals(last.getDetailId(), ViewersTest.<WallPaperData>page("wall/my_favorite/" + userId + "/1/21", data).getData().getRows().get(0).getDetailId());

        SPUtil prefs = SPUtil.getInstance(app);
        // Clearing the stored path means the wait below ends only once the set-background click
        // has stored a new file path.
        prefs.setVideoPath("");
        viewer.findViewById(R.id.iv_set_bg).performClick();
        waitFor(() -> !prefs.getVideoPath().isEmpty());
        assertTrue(new File(prefs.getVideoPath()).isFile());
        Intent live = shadowOf(viewer).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, live.getAction());
        assertEquals(VideoWallpaper.class.getName(), ((android.content.ComponentName) live
                .getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)).getClassName());
    }

    @Test
    public void videoViewerOpenedFromFavouritesLoadsTheirNextPage() throws IOException {
        String userId = login(app);
        // One page of ROWS returns all 30 rows, and liking each one gives the favourites list a
        // page 2 after its first 21.
        for (WallPaperData.WallPagerRowsItemData row : ViewersTest.<WallPaperData>page("wall/getWallPagerByType/0/1/" + ROWS + "/2/2", WallPaperData.class).getData().getRows()) {
            call("wall/like", "{\"userId\":" + userId + ",\"detailId\":" + row.getDetailId() + ",\"status\":1}");
        }
        BaseBean<WallPaperData> first = page("wall/my_favorite/" + userId + "/1/21", WallPaperData.class);
        ArrayList<WallPaperData.WallPagerRowsItemData> rows = new ArrayList<>(first.getData().getRows());
        VideoShowActivity viewer = open(server, VideoShowActivity.class,
                viewer(VideoShowActivity.class, rows, 20, WallpaperConfig.requestCode2, first.getData().getTotal()));
        ViewPager pager = viewer.findViewById(R.id.vvp);
        waitFor(() -> pager.getAdapter().getCount() == ROWS);
        // With the server gone, a viewer opened on the last row still shows the rows it was given.
        server.shutdown();
        // The viewer is opened with the server already shut down. The adapter should stay at the
        // 21 rows passed in, since the next page cannot load.
        ViewPager offline = open(server, VideoShowActivity.class, viewer(VideoShowActivity.class,
                new ArrayList<>(first.getData().getRows()), 20, WallpaperConfig.requestCode2, first.getData().getTotal())).findViewById(R.id.vvp);
        waitFor(() -> offline.getAdapter().getCount() == 21);
    }

    @Test
    public void imageViewerOpenedOnTheLastItemLoadsPageTwoAndSetsTheDownloadAsWallpaperAfterTheAdGate() throws IOException {
        BaseBean<WallPaperImageData> first = page("wallHd/getWallPagerHdByType/0/1/21/2/2", WallPaperImageData.class);
        ArrayList<WallPaperImageData.WallPagerHdRowsItemData> rows = new ArrayList<>(first.getData().getRows());
        ShowImageActivity viewer = open(server, ShowImageActivity.class,
                viewer(ShowImageActivity.class, rows, 20, WallpaperConfig.requestCode1, first.getData().getTotal()));
        ViewPager pager = viewer.findViewById(R.id.vvp);
        waitFor(() -> pager.getAdapter().getCount() == ROWS);

        viewer.findViewById(R.id.iv_download).performClick();
        // a non-member is asked to watch an ad; the ad stand-in has none, so the download goes on
        clickDialogButton(app.getString(R.string.sure));
        // The file name is the URL's last segment up to its first dot; for example ".../abc.x.jpg"
        // gives "abc". The download is saved as that name plus ".jpeg".
        String name = rows.get(20).getUrl().substring(rows.get(20).getUrl().lastIndexOf('/') + 1).split("\\.")[0];
        File saved = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name + ".jpeg");
        waitFor(saved::isFile);
        // After the download, a second dialog offers to set it as the wallpaper. Confirming it
        // reaches setBitmap, which the shadow records.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        clickDialogButton(app.getString(R.string.sure));
        assertNotNull(WallpaperShadow.wallpaper);
    }

    @Test
    public void parallaxViewerLikesAndSetsThreeDistinctLayersAsLiveWallpaper() throws IOException {
        // With no layers saved yet, the service still makes its engine.
        assertNotNull(Robolectric.setupService(ParallelWallpaper.class).onCreateEngine());
        BaseBean<WallPaperParallaxData> first = page("wallLive/getWallPagerLiveByType/0/1/21/2/2", WallPaperParallaxData.class);
        ArrayList<WallPaperParallaxData.WallPagerLiveRowsItemData> rows = new ArrayList<>(first.getData().getRows());
        // The controller is kept so the activity can be paused and resumed after sign-in.
        ActivityController<ThreeDActivity> controller = Robolectric.buildActivity(ThreeDActivity.class,
                viewer(ThreeDActivity.class, rows, 0, WallpaperConfig.requestCode1, first.getData().getTotal())).setup();
        ThreeDActivity viewer = controller.get();
        TextView count = viewer.findViewById(R.id.tv_like);
        ImageView like = viewer.findViewById(R.id.iv_like);
        waitFor(() -> like.getDrawable() != null);
        // Signed in while the viewer is open: back on it, the user's like status is asked for, and
        // the like is the user's.
        String userId = login(app);
        // Cleared so the wait below passes only once the resume has set the icon again.
        like.setImageDrawable(null);
        // Resuming makes the screen ask for the like status again, now with the stored user.
        controller.pause().resume();
        waitFor(() -> like.getDrawable() != null);
        like.performClick();
        waitFor(() -> String.valueOf(rows.get(0).getLikeNum() + 1).contentEquals(count.getText()));
        assertEquals(R.drawable.im_image, liked(like));
        assertEquals(rows.get(0).getDetailId(), ViewersTest.<WallPaperParallaxData>page("wallLive/my_favorite/" + userId + "/1/21",
                WallPaperParallaxData.class).getData().getRows().get(0).getDetailId());

        viewer.findViewById(R.id.iv_set_bg).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        clickDialogButton(app.getString(R.string.sure));
        Intent started = shadowOf(viewer).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, started.getAction());
        assertEquals(ParallelWallpaper.class.getName(), ((android.content.ComponentName) started
                .getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)).getClassName());
        SPUtil prefs = SPUtil.getInstance(app);
        // Only layers one and three are checked as files. Layer two is only required to differ in
        // path from the other two.
        assertTrue(new File(prefs.getFileOneUrl()).isFile() && new File(prefs.getFileThirdUrl()).isFile());
        assertNotEquals(prefs.getFileOneUrl(), prefs.getFileTwoUrl());
        assertNotEquals(prefs.getFileTwoUrl(), prefs.getFileThirdUrl());
    }
}
