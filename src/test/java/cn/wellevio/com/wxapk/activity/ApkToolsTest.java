/*
 * Robolectric tests that drive the APK.1 finder, the installer screen, the app manager and the two
 * chat-download folder screens through their real views and clicks. Each test plants files under
 * Robolectric's external storage, builds the activity, then uses settle to step the main looper
 * until work started on other threads has posted its results. Deletions go through a row's operate
 * icon, a popup menu and the static IosAlertDialog confirmation. StorageDocuments answers document
 * queries, file opens and deletes under the external-storage authority, so the folder screens can
 * list and delete through a granted tree URI. setUp clears the static dialog holders and
 * FileProvider's root cache before every test.
 */
package cn.wellevio.com.wxapk.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.function.BooleanSupplier;

import androidutil.LoadingDialogs;
import cn.wellevio.com.wxapk.R;
import dialog.IosAlertDialog;

/** J5–J9: the APK.1 finder, the installer, the app manager and the WeChat / QQ folders. */
@RunWith(RobolectricTestRunner.class)
public class ApkToolsTest {
    /**
     * Paths relative to external storage where the two chat screens and the finder look; plant
     * writes into these.
     */
    private static final String WX_DIR = "Android/data/com.tencent.mm/MicroMsg/Download";
    private static final String QQ_DIR = "Android/data/com.tencent.mobileqq/Tencent/QQfile_recv";

    /** Statics outlive a test's windows and storage folders: start each test without them. */
    @Before
    public void setUp() throws Exception {
        // Tests later press IosAlertDialog.instance.positiveButton, so an instance left by an
        // earlier test must not be the one found.
        IosAlertDialog.instance = null;
        LoadingDialogs.dialog = null;
        // FileProvider keeps its per-authority path roots in a private static map; roots cached in
        // one test would point at that test's storage, so the map is cleared through reflection.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * mkdirs also succeeds quietly when the folder exists; writing replaces any earlier file of
     * the same name.
     */
    private static File plant(String dir, String name, byte[] bytes) throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), dir);
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    private static byte[] plantedApk() throws Exception {
        // A real, parseable package kept next to this class in the test resources; the installer
        // tests need its name and version.
        try (InputStream in = ApkToolsTest.class.getResourceAsStream("planted.apk")) {
            return in.readAllBytes();
        }
    }

    /** Lets worker threads finish and their results reach the main looper. */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds, each sleeping 10 ms for other threads and advancing the main looper by
        // 50 ms: at most about 3 s of real time and 15 s of looper time before the final assertion
        // fails.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    private static void layout(View v) {
        // RecyclerView binds view holders only once measured and laid out; an exact 1000 × 2000
        // size leaves room for the rows, so findViewHolderForAdapterPosition returns non-null.
        v.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1000, 2000);
    }

    @Test
    public void apkOneListsTheChatDownloadsAndDeletesOne() throws Exception {
        // The finder reads the chat folder, so both storage permissions are granted before the
        // activity starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File a = plant(WX_DIR, "a.apk.1", new byte[]{1});
        // 1,572,864 bytes is 1.5 × 1,048,576, which the row is expected to show as "1.50MB";
        // note.txt has no .apk.1 ending and is expected to stay out, giving two rows.
        File b = plant(WX_DIR, "b.apk.1", new byte[1572864]);
        plant(WX_DIR, "note.txt", new byte[]{3});

        ApkOneActivity activity = Robolectric.buildActivity(ApkOneActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.reFileView);
        settle(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());

        layout(list);
        // The test does not fix the row order, so the size texts of both rows are joined and
        // searched together.
        String sizes = "";
        for (int i = 0; i < 2; i++) {
            sizes += ((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_file_time_and_size)).getText() + ";";
        }
        assertTrue(sizes, sizes.contains("1.50MB;"));
        // The third popup item followed by the confirm button deletes the file of row 0.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_operate).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menu_item3).performClick();
        IosAlertDialog.instance.positiveButton.performClick();

        assertEquals(1, list.getAdapter().getItemCount());
        // Whichever file row 0 showed, exactly one of the two must now be gone.
        assertTrue(a.exists() != b.exists());
    }

    @Test
    public void installerShowsAFileFromTheApkOneListAndInstallsIt() throws Exception {
        // Type 1 with a plain file URI is how the finder's rows open the installer; name and
        // version come from planted.apk's manifest.
        File apk = plant(WX_DIR, "planted.apk.1", plantedApk());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InstallerActivity.class)
                .putExtra("type", 1).setData(Uri.fromFile(apk));
        InstallerActivity activity = Robolectric.buildActivity(InstallerActivity.class, intent).setup().get();

        assertEquals("Planted App", ((TextView) activity.findViewById(R.id.tv_app_name)).getText().toString());
        assertEquals(activity.getString(R.string.version) + "1.2.3", ((TextView) activity.findViewById(R.id.tv_app_version)).getText().toString());

        activity.findViewById(R.id.bt_down).performClick();
        // The install intent must carry a content URI from the app's FileProvider authority, not
        // the file URI it was given.
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        assertEquals("cn.wellevio.com.wxapk.provider", install.getData().getAuthority());
    }

    @Test
    public void apkOneShowsTheEmptyViewWhenNothingWasDownloaded() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ApkOneActivity activity = Robolectric.buildActivity(ApkOneActivity.class).setup().get();
        View empty = activity.findViewById(R.id.tv_empty);
        // With nothing planted the empty view turns visible and the list container sw_re is
        // hidden.
        settle(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.sw_re).getVisibility());
    }

    @Test
    public void installerRefusesAFileThatIsNoApk() throws Exception {
        // Three bytes cannot be parsed as a package: the version field shows the error text, and
        // pressing install only shows a toast and starts no activity.
        File broken = plant(WX_DIR, "broken.apk.1", new byte[]{1, 2, 3});
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InstallerActivity.class)
                .putExtra("type", 1).setData(Uri.fromFile(broken));
        InstallerActivity activity = Robolectric.buildActivity(InstallerActivity.class, intent).setup().get();
        assertEquals("解析包出问题", ((TextView) activity.findViewById(R.id.tv_app_version)).getText().toString());

        activity.findViewById(R.id.bt_down).performClick();
        assertEquals("解析包出问题6", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static PackageInfo app(String packageName, String label, int flags, File source) {
        // The label is set through nonLocalizedLabel so no resources are needed, and sourceDir
        // points at a planted file so extraction and sharing copy real bytes.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        info.applicationInfo.sourceDir = source.getPath();
        return info;
    }

    private static int indexOf(java.util.List<ApplicationInfo> apps, String packageName) {
        // Linear search by package name; -1 means the package is absent.
        for (int i = 0; i < apps.size(); i++) {
            if (apps.get(i).packageName.equals(packageName)) {
                return i;
            }
        }
        return -1;
    }

    private static boolean holds(java.util.List<ApplicationInfo> apps, String packageName) {
        return indexOf(apps, packageName) >= 0;
    }

    @Test
    public void appManagerGroupsExtractsAndUninstallsTheRowShown() throws Exception {
        // All three apps share this 3-byte source file, which the extraction check compares
        // against.
        File source = plant("src", "base.apk", new byte[]{7, 8, 9});
        android.content.pm.PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(pm).installPackage(app("com.example.notes", "Notes", 0, source));
        shadowOf(pm).installPackage(app("com.example.maps", "Maps", 0, source));
        // FLAG_SYSTEM is expected to put this app in group 1 and keep it out of the user group.
        shadowOf(pm).installPackage(app("com.example.settings", "Settings", ApplicationInfo.FLAG_SYSTEM, source));

        AppManagerActivity activity = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        // Two groups are expected: group 0 user apps without the manager's own package, group 1
        // system apps.
        settle(() -> activity.mGroupItems.size() == 2);
        java.util.List<ApplicationInfo> user = activity.mGroupItems.get(0).getApps();
        assertTrue(holds(user, "com.example.notes") && holds(user, "com.example.maps"));
        assertFalse(holds(user, "com.example.settings") || holds(user, activity.getPackageName()));
        assertTrue(holds(activity.mGroupItems.get(1).getApps(), "com.example.settings"));

        // Extract (the preselected action) writes the APK under the app's label.
        activity.mAdapter.getChildView(0, indexOf(user, "com.example.notes"), false, null, activity.mRecyclerView).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The extracted file is named after the label, so Notes gives Notes.apk in this folder.
        File extracted = new File(Environment.getExternalStorageDirectory(), "Apk.1安装器/应用管理/安装包/Notes.apk");
        settle(extracted::exists);
        assertArrayEquals(new byte[]{7, 8, 9}, Files.readAllBytes(extracted.toPath()));

        // Uninstalling the only row left by the search removes that app, not the first row.
        String last = user.get(user.size() - 1).packageName;
        // last and other are two different user apps; the search keeps only last, so position 0 of
        // the filtered list differs from position 0 of the full list.
        String other = user.get(0).packageName;
        ((EditText) activity.findViewById(R.id.search)).setText(last.equals("com.example.notes") ? "Notes" : "Maps");
        // Clicking child 0 after the search must uninstall the app that row now shows; the checks
        // below prove the unfiltered first row survives.
        activity.mAdapter.getChildView(0, 0, false, null, activity.mRecyclerView).findViewById(R.id.app_child_uninstall).performClick();
        Intent uninstall = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.getAction());
        // A RESULT_OK reply to the uninstall request is expected to drop that app from group 0
        // straight away.
        shadowOf(activity).receiveResult(uninstall, Activity.RESULT_OK, null);
        assertFalse(holds(activity.mGroupItems.get(0).getApps(), last));
        assertTrue(holds(activity.mGroupItems.get(0).getApps(), other));
        assertNotEquals(last, other);

        // Sharing copies the APK while the main thread is free, then offers the copy.
        activity.shareInstaller(source.getPath());
        // The copy is polled without stepping the main looper, so it must be written on another
        // thread; only afterwards does settle let the chooser start.
        File copy = new File(activity.getExternalFilesDir("share_apk.apk"), "share_apk.apk");
        for (int i = 0; i < 300 && !copy.exists(); i++) {
            Thread.sleep(10);
        }
        assertTrue(copy.exists());
        settle(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    /** The external-storage documents provider's answers for one granted tree, over the test's storage. */
    public static class StorageDocuments extends ContentProvider {
        /**
         * Document ids take the form "primary:<path>"; cutting the prefix and resolving the rest
         * against external storage gives the file, e.g. "primary:Android/data/x/game.apk".
         */
        private static File file(Uri uri) {
            return new File(Environment.getExternalStorageDirectory(), DocumentsContract.getDocumentId(uri).substring("primary:".length()));
        }

        private static void row(MatrixCursor cursor, String documentId, File f) {
            cursor.newRow().add(Document.COLUMN_DOCUMENT_ID, documentId)
                    .add(Document.COLUMN_DISPLAY_NAME, f.getName())
                    .add(Document.COLUMN_MIME_TYPE, f.isDirectory() ? Document.MIME_TYPE_DIR : "application/octet-stream")
                    .add(Document.COLUMN_SIZE, f.length())
                    .add(Document.COLUMN_LAST_MODIFIED, f.lastModified());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The cursor holds exactly the columns the caller asked for.
            MatrixCursor cursor = new MatrixCursor(projection);
            String id = DocumentsContract.getDocumentId(uri);
            // Child listings end in "children"; each child gets the parent id plus "/" and its
            // name, so file() maps it back, and sorting by path keeps the row order fixed.
            if ("children".equals(uri.getLastPathSegment())) {
                File[] children = file(uri).listFiles();
                Arrays.sort(children);
                for (File child : children) {
                    row(cursor, id + "/" + child.getName(), child);
                }
            } else {
                row(cursor, id, file(uri));
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return file(uri).isDirectory() ? Document.MIME_TYPE_DIR : "application/octet-stream";
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The caller's mode string, such as "r" or "rw", is turned into open flags.
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Deletes through DocumentsContract arrive as this call with the document URI in the
            // extras; the file is removed and an empty Bundle is returned.
            if (DocumentsContract.METHOD_DELETE_DOCUMENT.equals(method)) {
                file((Uri) extras.getParcelable(DocumentsContract.EXTRA_URI)).delete();
            }
            return new Bundle();
        }

        @Override
        public boolean onCreate() {
            // Nothing to prepare; every answer is computed from storage when asked.
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The screens under test never insert, delete or update rows, so these change nothing.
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

    private static Uri grantedTree(String dir) {
        // Registers StorageDocuments under the external-storage documents authority, then builds a
        // tree URI whose id is "primary:" plus the folder, with Uri.encode turning each "/" into
        // %2F.
        Robolectric.buildContentProvider(StorageDocuments.class).create("com.android.externalstorage.documents");
        return Uri.parse("content://com.android.externalstorage.documents/tree/primary%3A" + Uri.encode(dir));
    }

    @Test
    public void weiXinListsTheGrantedFolderOnARepeatVisit() throws Exception {
        plant(WX_DIR, "game.apk", new byte[]{1});
        plant(WX_DIR, "report.pdf", new byte[]{2});
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeiXinDownloadActivity.class)
                .putExtra("treeUri", grantedTree(WX_DIR).toString()).putExtra("dataType", "String");
        WeiXinDownloadActivity activity = Robolectric.buildActivity(WeiXinDownloadActivity.class, intent).setup().get();
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.reFileView)).getAdapter().getItemCount());
    }

    @Test
    public void qqListsTheFolderJustGrantedAndDeletesTheFileFound() throws Exception {
        File photo = plant(QQ_DIR, "a_photo.jpg", new byte[]{1});
        File report = plant(QQ_DIR, "report.pdf", new byte[]{2});
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QQDownloadActivity.class)
                .setData(grantedTree(QQ_DIR)).putExtra("dataType", "data");
        QQDownloadActivity activity = Robolectric.buildActivity(QQDownloadActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.reFileView);
        assertEquals(2, list.getAdapter().getItemCount());

        // The search leaves report.pdf as the only row; deleting that row deletes report.pdf.
        ((EditText) activity.findViewById(R.id.search)).setText("REPORT");
        // Upper-case "REPORT" still finds report.pdf, so the search ignores case and leaves one
        // row.
        assertEquals(1, list.getAdapter().getItemCount());
        layout(list);
        assertEquals("report.pdf", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_file_name)).getText().toString());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_operate).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menu_item3).performClick();
        IosAlertDialog.instance.positiveButton.performClick();
        // Only the searched row's file is removed, through the provider's delete call, and the
        // list ends empty.
        assertFalse(report.exists());
        assertTrue(photo.exists());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
