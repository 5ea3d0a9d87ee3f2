/*
 * Opens a zip archive as a browsable folder. onCreate wipes the scratch folder, unpacks the
 * archive into it on an io thread and then lists its top level. Folder taps and Back move
 * currentDir up and down inside that copy, and file taps open the unpacked file. The Extract
 * button runs the same unzip into a folder named after the archive and posts a CopyMoveEvent
 * before closing.
 */
package com.norvilin.file2.manager.explorer.App.activity;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.norvilin.file2.manager.explorer.App.BaseActivity;
import com.norvilin.file2.manager.explorer.R;
import com.norvilin.file2.manager.explorer.adapter.StorageAdapter;
import com.norvilin.file2.manager.explorer.databinding.ActivityOpenZipFileBinding;
import com.norvilin.file2.manager.explorer.event.CopyMoveEvent;
import com.norvilin.file2.manager.explorer.model.InternalStorageFilesModel;
import com.norvilin.file2.manager.explorer.utils.RxBus;
import com.norvilin.file2.manager.explorer.utils.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Shows the entries of the archive at the extra "ZipPath" (titled "ZipName"). The archive is
 * unpacked into <storage>/<app name>/.zipExtract, which is browsed like a folder, so an entry
 * opens like any file; "Extract" copies the whole archive into <storage>/<app name>/<zip name>.
 */
public class OpenZipFileActivity extends BaseActivity {

    private ActivityOpenZipFileBinding binding;
    private String zipName;
    private String zipPath;
    /**
     * Scratch folder shared by every archive opened here; it is deleted at the start of each open.
     */
    private File extractRoot;
    /**
     * Null until the first unpack finishes, which lets Back leave the screen during loading.
     */
    private File currentDir;
    private final ArrayList<InternalStorageFilesModel> entryList = new ArrayList<>();
    private StorageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOpenZipFileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        zipName = getIntent().getStringExtra("ZipName");
        zipPath = getIntent().getStringExtra("ZipPath");
        File appDir = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
        extractRoot = new File(appDir, ".zipExtract");
        binding.txtHeaderTitle.setText(zipName);
        binding.rvHeader.setVisibility(View.GONE);
        // Routed through onBackPressed, so the arrow walks up one folder inside the archive before
        // it leaves.
        binding.ivBack.setOnClickListener(v -> onBackPressed());
        binding.btnCancel.setOnClickListener(v -> finish());
        // Extraction goes to a separate folder beside the scratch one, so it survives the next
        // archive being opened.
        binding.btnExtract.setOnClickListener(v -> extractAll(new File(appDir, baseName(zipName))));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StorageAdapter(this, entryList, false);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((position, v) -> {
            File f = new File(entryList.get(position).getFilePath());
            if (f.isDirectory()) {
                showFolder(f);
            } else {
                StorageUtils.openFile(this, f);
            }
        });
        binding.progressBar.setVisibility(View.VISIBLE);
        Observable.fromCallable(() -> {
            // Clears what a previous archive left, so entries from it cannot show up in this
            // listing.
            StorageUtils.deleteFile(extractRoot, this);
            return unzip(new File(zipPath), extractRoot);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showFolder, e -> {
                    binding.progressBar.setVisibility(View.GONE);
                    binding.llEmpty.setVisibility(View.VISIBLE);
                    binding.llBottomOption.setVisibility(View.GONE);
                });
    }

    /**
     * Strips the last extension only: "photos.zip" gives "photos", "a.b.zip" gives "a.b", and
     * ".zip" (dot at index 0) is kept whole.
     */
    private static String baseName(String name) {
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** Writes every entry of the archive under target and returns target. */
    private static File unzip(File zip, File target) throws IOException {
        target.mkdirs();
        // The trailing separator makes the prefix test exact, so a sibling path such as
        // ".zipExtract2/x" does not pass for ".zipExtract".
        String targetPath = target.getCanonicalPath() + File.separator;
        try (ZipFile zipFile = new ZipFile(zip)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(target, entry.getName());
                // An entry whose name resolves outside target, for example one that climbs with
                // "../", is skipped and not written.
                if (!out.getCanonicalPath().startsWith(targetPath)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Archives may list a file without a separate entry for its folder, so the parent
                // folders are made here.
                out.getParentFile().mkdirs();
                try (InputStream in = zipFile.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    // Copies in 8 KB chunks until read returns -1 at the end of the entry.
                    while ((n = in.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                }
                // ZipEntry.getTime returns -1 when no time is stored, so the file keeps its write
                // time in that case.
                if (entry.getTime() > 0) {
                    out.setLastModified(entry.getTime());
                }
            }
        }
        return target;
    }

    private void showFolder(File dir) {
        currentDir = dir;
        // The path inside the archive is shown after its name: for ".../.zipExtract/docs" this
        // gives "/docs", and the title becomes "a.zip/docs"; at the root the suffix is empty.
        String inner = dir.getPath().substring(extractRoot.getPath().length());
        binding.txtHeaderTitle.setText(zipName + inner);
        entryList.clear();
        entryList.addAll(StorageUtils.toModels(StorageUtils.listFolder(dir), this));
        adapter.notifyDataSetChanged();
        binding.progressBar.setVisibility(View.GONE);
        binding.llEmpty.setVisibility(entryList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Unzips the whole archive again from the source file, not from the scratch copy; on failure
     * the screen stays open.
     */
    private void extractAll(File target) {
        binding.progressBar.setVisibility(View.VISIBLE);
        Observable.fromCallable(() -> unzip(new File(zipPath), target))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dir -> {
                    binding.progressBar.setVisibility(View.GONE);
                    ArrayList<File> extracted = new ArrayList<>();
                    extracted.add(dir);
                    // The event carries the one extracted folder and an empty list of strings.
                    RxBus.getInstance().post(new CopyMoveEvent(extracted, new ArrayList<String>()));
                    Toast.makeText(this, "Extracted to " + dir.getPath(), Toast.LENGTH_SHORT).show();
                    finish();
                }, e -> {
                    binding.progressBar.setVisibility(View.GONE);
                    Toast.makeText(this, "Extract failed", Toast.LENGTH_SHORT).show();
                });
    }

    @Override
    public void onBackPressed() {
        // Inside a subfolder, Back shows the parent; at the scratch root, or before loading
        // finishes, it closes the screen.
        if (currentDir != null && !currentDir.equals(extractRoot)) {
            showFolder(currentDir.getParentFile());
        } else {
            super.onBackPressed();
        }
    }
}
