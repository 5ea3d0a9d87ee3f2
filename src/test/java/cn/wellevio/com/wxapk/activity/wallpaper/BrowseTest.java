/*
 * Exercises the video, image and parallax catalogs, the category screens and the two search
 * screens against a WallServer fed with the data written by startServer. Grids are expected to
 * show 21 rows on the first load and all 25 type-1 rows after one load-more. The public helpers
 * (startServer, waitUntil, grid, tapFirst) let other tests such as ImageWallpaperTest reach the
 * same grids. Answers come from the server's thread, so UI checks go through waitUntil, which
 * idles the main looper until a condition holds. Each test gets a fresh server in its own
 * temporary folder.
 */
package cn.wellevio.com.wxapk.activity.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.refresh.api.RefreshLayout;
import app.wallpaper.WallpaperConfig;
import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.adapter.wallpaper.CoupleRecyclerViewAdapter;
import cn.wellevio.com.wxapk.bean.WallPaperData;
import cn.wellevio.com.wxapk.bean.WallPaperImageData;
import cn.wellevio.com.wxapk.bean.WallPaperParallaxData;
import cn.wellevio.com.wxapk.show.ShowImageActivity;
import cn.wellevio.com.wxapk.show.ThreeDActivity;
import cn.wellevio.com.wxapk.show.VideoShowActivity;
import wallserver.WallServer;

/**
 * J15–J19: the three catalogs, the category screens and search, on the server replacement fed
 * with 25 rows of type 1 (second type 11), 3 of type 2 and 2 of type 10 per family; row i has i % 4 likes.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private WallServer server;

    @Before
    public void startServer() throws Exception {
        server = startServer(tmp.newFolder());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** Writes the test data into dir, starts the replacement there and points the app at it. */
    public static WallServer startServer(File dir) throws Exception {
        // Each map is keyed by family name; LinkedHashMap keeps insertion order in the written
        // JSON.
        Map<String, Object> types = new LinkedHashMap<>(), seconds = new LinkedHashMap<>(), rows = new LinkedHashMap<>();
        // detailId keeps counting across families: 1–30 for wall, 31–60 for wallHd and 61–90 for
        // wallLive, so ids are unique over all rows.
        int id = 1;
        for (String fam : new String[]{"wall", "wallHd", "wallLive"}) {
            types.put(fam, List.of(Map.of("id", 1, "name", "风景"), Map.of("id", 2, "name", "动漫"), Map.of("id", 10, "name", "精选")));
            seconds.put(fam, List.of(Map.of("id", 11, "name", "雪原", "first", 1)));
            List<Object> list = new ArrayList<>();
            // Live rows carry three comma-separated images, which the parallax test counts; the
            // other families carry one.
            String url = fam.equals("wallLive") ? "media/a.png,media/b.png,media/c.png" : "media/a.png";
            for (int i = 1; i <= 30; i++) {
                // Rows 1–25 get type 1, rows 26–28 type 2 and rows 29–30 type 10, giving 25, 3 and
                // 2 rows; only type-1 rows carry second type 11.
                int type = i <= 25 ? 1 : i <= 28 ? 2 : 10;
                // A name is its type's word plus the row number, so searching for a type's word
                // matches every row of that type.
                String name = (type == 1 ? "雪山" : type == 2 ? "海浪" : "星河") + i;
                // likeNum is i % 4, so among rows 1–25 the highest value is 3, reached first by
                // row 3 and again at 7, 11 and so on.
                list.add(Map.of("detailId", id++, "name", name, "typeId", type, "secondTypeIds", type == 1 ? List.of(11) : List.of(),
                        "url", url, "imageCover", "media/a.png", "createTime", "2024-01-01 10:00:00", "likeNum", i % 4));
            }
            rows.put(fam, list);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("types", types);
        data.put("secondTypes", seconds);
        data.put("rows", rows);
        data.put("banners", Collections.emptyList());
        data.put("newApps", Collections.emptyList());
        data.put("adDisabledChannels", Collections.emptyList());
        // The server is given this folder and reads data.json from it.
        Files.write(new File(dir, "data.json").toPath(), new Gson().toJson(data).getBytes(StandardCharsets.UTF_8));
        WallServer server = new WallServer(dir);
        // Setting baseUrl before any activity is built makes the app call this server.
        WallpaperConfig.baseUrl = server.start();
        return server;
    }

    /** Runs the main looper until the condition holds (answers arrive from the server's thread). */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of idling plus a 10 ms sleep, about 5 s of sleep in all.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checks once more after the loop, so a condition met on the last round still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The grid of the pager's page at position, once it shows count rows. */
    public static RecyclerView grid(FragmentActivity activity, int pagerId, int position, int count) throws InterruptedException {
        ViewPager pager = activity.findViewById(pagerId);
        // Waits in stages: first for a pager adapter with enough pages, then for the fragment's
        // view, then for the grid's adapter to hold exactly count items.
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > position);
        Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
        waitUntil(() -> fragment.getView() != null);
        RecyclerView grid = fragment.getView().findViewById(R.id.recyclerview);
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == count);
        return grid;
    }

    /** Taps the first cell and returns the viewer intent it starts. */
    public static Intent tapFirst(Activity activity, RecyclerView grid) {
        // Measuring and laying out the grid at 1080 x 1920 makes the RecyclerView create child
        // views; without a layout, getChildAt(0) has nothing to return.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(0).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Drags the grid's pull-to-refresh layout by dy pixels, lets go and lets the layout settle. */
    private static void drag(RecyclerView grid, int dy) {
        // The grid's parent is cast to RefreshLayout and laid out 20000 px tall before the touches
        // are sent.
        RefreshLayout layout = (RefreshLayout) grid.getParent();
        layout.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 1080, 20000);
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 1000, 0));
        // The drag is split into ten equal moves. For dy = -600 the finger goes 1000, 940 and so
        // on to 400, a pull up; dy = 600 pulls down.
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 500, 1000 + dy * i / 10f, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 500, 1000 + dy, 0));
        // Three seconds of looper time let the release and any load it starts run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static void loadMore(RecyclerView grid) {
        // A 600 px upward drag asks for the next page.
        drag(grid, -600);
    }

    @Test
    public void videoCatalogPagesThroughTypesAndOpensSearch() throws Exception {
        VideoWallActivity activity = Robolectric.buildActivity(VideoWallActivity.class).setup().get();
        RecyclerView grid = grid(activity, R.id.view_pager, 0, 21);
        Intent viewer = tapFirst(activity, grid);
        assertEquals(VideoShowActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(WallpaperConfig.requestCode1, viewer.getIntExtra("type", -1));
        ArrayList<WallPaperData.WallPagerRowsItemData> rows = viewer.getParcelableArrayListExtra("list");
        assertEquals(1, rows.get(0).getTypeId());

        // The first load-more brings all 25 type-1 rows; the second finds no more rows and shows
        // the last-page toast.
        loadMore(grid);
        waitUntil(() -> grid.getAdapter().getItemCount() == 25);
        loadMore(grid);
        assertEquals(activity.getString(R.string.last_page), ShadowToast.getTextOfLatestToast());
        // Pulling down refreshes the grid back to its first page of 21 rows.
        drag(grid, 600);
        waitUntil(() -> grid.getAdapter().getItemCount() == 21);

        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.tl_tab)).getChildAt(0)).getChildAt(1).performClick();
        // The click above selects the second tab, type 2, whose page holds all 3 of its rows.
        RecyclerView second = grid(activity, R.id.view_pager, 1, 3);
        rows = tapFirst(activity, second).getParcelableArrayListExtra("list");
        assertEquals(2, rows.get(0).getTypeId());

        activity.findViewById(R.id.et_search).performClick();
        assertEquals(SearchVideoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A failing call reaches the page as a message and leaves the rows shown.
        server.shutdown();
        // With the server stopped the refresh fails. The latest toast changes away from the
        // last-page text while the 3 rows stay.
        drag(second, 600);
        waitUntil(() -> !activity.getString(R.string.last_page).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, second.getAdapter().getItemCount());
    }

    @Test
    public void imageCatalogPagesAndOpensSearch() throws Exception {
        ImageWallActivity activity = Robolectric.buildActivity(ImageWallActivity.class).setup().get();
        RecyclerView grid = grid(activity, R.id.view_image_pager, 0, 21);
        Intent viewer = tapFirst(activity, grid);
        assertEquals(ShowImageActivity.class.getName(), viewer.getComponent().getClassName());
        ArrayList<WallPaperImageData.WallPagerHdRowsItemData> rows = viewer.getParcelableArrayListExtra("list");
        assertEquals(1, rows.get(0).getTypeHdId());
        loadMore(grid);
        waitUntil(() -> grid.getAdapter().getItemCount() == 25);

        activity.findViewById(R.id.et_search).performClick();
        assertEquals(ImageSearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void parallaxCatalogPages() throws Exception {
        ParallaxWallActivity activity = Robolectric.buildActivity(ParallaxWallActivity.class).setup().get();
        RecyclerView grid = grid(activity, R.id.view_live_pager, 0, 21);
        Intent viewer = tapFirst(activity, grid);
        assertEquals(ThreeDActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(WallpaperConfig.requestCode1, viewer.getIntExtra("type", -1));
        ArrayList<WallPaperParallaxData.WallPagerLiveRowsItemData> rows = viewer.getParcelableArrayListExtra("list");
        // Live rows hold three images in url, as seeded.
        assertEquals(3, rows.get(0).getUrl().split(",").length);
        loadMore(grid);
        waitUntil(() -> grid.getAdapter().getItemCount() == 25);
    }

    private static Intent category(Class<?> screen, int level, int typeId) {
        // Builds the intent the category screens read: tag 3, the level (1 with a first type, 2
        // with a second type), the type id and the header title.
        return new Intent().setClassName("cn.wellevio.com.wxapk", screen.getName()).putExtra("tag", 3)
                .putExtra(WallpaperConfig.wallpaperTypeLevelKey, level).putExtra(WallpaperConfig.wallpaperTypeKey, typeId)
                .putExtra(WallpaperConfig.headerNameKey, "分类");
    }

    @Test
    public void categoryScreensListFirstAndSecondLevel() throws Exception {
        // Level 1 with type 1 lists the 25 type-1 rows, 21 of them on the first page.
        WallpaperVideoActivity video = Robolectric.buildActivity(WallpaperVideoActivity.class, category(WallpaperVideoActivity.class, 1, 1)).setup().get();
        assertEquals("分类", ((TextView) video.findViewById(R.id.tv_header_title)).getText().toString());
        Intent viewer = tapFirst(video, grid(video, R.id.view_wallpaper_pager, 0, 21));
        assertEquals(WallpaperConfig.requestCode3, viewer.getIntExtra("type", -1));
        assertEquals(1, viewer.getIntExtra(WallpaperConfig.wallpaperTypeLevelKey, -1));
        // 精品 lists the most liked first (row 3 has 3 likes), 最新 the newest (row 25).
        ArrayList<WallPaperData.WallPagerRowsItemData> videoRows = viewer.getParcelableArrayListExtra("list");
        assertEquals(3, videoRows.get(0).getDetailId());
        ((ViewGroup) ((ViewGroup) video.findViewById(R.id.tl_wallpaper_tab)).getChildAt(0)).getChildAt(1).performClick();
        videoRows = tapFirst(video, grid(video, R.id.view_wallpaper_pager, 1, 21)).getParcelableArrayListExtra("list");
        assertEquals(25, videoRows.get(0).getDetailId());

        // Level 2 with type 11 selects the rows tagged with second type 11, which are exactly the
        // 25 type-1 rows.
        WallPaperImageActivity image = Robolectric.buildActivity(WallPaperImageActivity.class, category(WallPaperImageActivity.class, 2, 11)).setup().get();
        viewer = tapFirst(image, grid(image, R.id.view_wallpaper_hd_pager, 0, 21));
        assertEquals(ShowImageActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(2, viewer.getIntExtra(WallpaperConfig.wallpaperTypeLevelKey, -1));
        assertEquals(11, viewer.getIntExtra(WallpaperConfig.wallpaperTypeKey, -1));
        ArrayList<WallPaperImageData.WallPagerHdRowsItemData> rows = viewer.getParcelableArrayListExtra("list");
        // The second type id reaches the viewer as a string.
        assertEquals("11", rows.get(0).getSecTypeHdId());

        WallpaperParallaxActivity live = Robolectric.buildActivity(WallpaperParallaxActivity.class, category(WallpaperParallaxActivity.class, 2, 11)).setup().get();
        RecyclerView liveGrid = grid(live, R.id.view_wallpaper_live_pager, 0, 21);
        loadMore(liveGrid);
        waitUntil(() -> liveGrid.getAdapter().getItemCount() == 25);
        assertEquals(ThreeDActivity.class.getName(), tapFirst(live, liveGrid).getComponent().getClassName());
    }

    @Test
    public void category10GetsTwoColumns() throws Exception {
        // Type 10 has only 2 rows, and this category is shown two per row by
        // CoupleRecyclerViewAdapter.
        WallpaperVideoActivity video = Robolectric.buildActivity(WallpaperVideoActivity.class, category(WallpaperVideoActivity.class, 1, 10)).setup().get();
        RecyclerView grid = grid(video, R.id.view_wallpaper_pager, 0, 2);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertTrue(grid.getAdapter() instanceof CoupleRecyclerViewAdapter);
        assertEquals(VideoShowActivity.class.getName(), tapFirst(video, grid).getComponent().getClassName());
    }

    private static void search(Activity activity, String text) {
        // The text box is the second child of the search_view group.
        EditText box = (EditText) ((ViewGroup) activity.findViewById(R.id.search_view)).getChildAt(1);
        box.setText(text);
        // Submitting with the IME search action takes the same path as the keyboard's search key.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void newSearchAfterLoadMoreStartsAtPageOne() throws Exception {
        SearchVideoActivity videos = Robolectric.buildActivity(SearchVideoActivity.class).setup().get();
        // The type-1 word matches 25 rows, 21 on the first page.
        search(videos, "雪山");
        RecyclerView grid = videos.findViewById(R.id.recyclerview);
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 21);
        loadMore(grid);
        waitUntil(() -> grid.getAdapter().getItemCount() == 25);
        // A new query must restart at page one: type 2 has 3 matches, and the viewer's total extra
        // is 3, not a count left over from the earlier search.
        search(videos, "海浪");
        waitUntil(() -> grid.getAdapter().getItemCount() == 3);
        assertEquals(3, tapFirst(videos, grid).getIntExtra("total", -1));
    }

    @Test
    public void searchFindsByNameAndRefusesEmpty() throws Exception {
        SearchVideoActivity videos = Robolectric.buildActivity(SearchVideoActivity.class).setup().get();
        search(videos, "");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        search(videos, "海浪");
        RecyclerView grid = videos.findViewById(R.id.recyclerview);
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, videos.findViewById(R.id.ll_data).getVisibility());
        Intent viewer = tapFirst(videos, grid);
        assertEquals(WallpaperConfig.requestCode5, viewer.getIntExtra("type", -1));
        assertEquals("海浪", viewer.getStringExtra("searchContent"));
        // An empty query is refused again and the earlier results stay, so the viewer still gets
        // the last accepted query.
        search(videos, "");
        assertEquals("海浪", tapFirst(videos, grid).getStringExtra("searchContent"));

        ImageSearchActivity images = Robolectric.buildActivity(ImageSearchActivity.class).setup().get();
        // A word that appears in no name shows the no-data view.
        search(images, "没有这个");
        waitUntil(() -> images.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
        search(images, "星河");
        RecyclerView imageGrid = images.findViewById(R.id.recyclerview);
        waitUntil(() -> imageGrid.getAdapter() != null && imageGrid.getAdapter().getItemCount() == 2);
        // A later search that finds rows hides the no-data view again.
        assertFalse(images.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
        assertEquals(ShowImageActivity.class.getName(), tapFirst(images, imageGrid).getComponent().getClassName());
    }
}
