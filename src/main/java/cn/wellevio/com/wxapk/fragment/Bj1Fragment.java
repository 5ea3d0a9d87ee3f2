/*
 * Fills a three-column grid of wallpaper thumbnails through two chained requests. The first
 * fetches the image types; the second fetches page 1 of the first type, PAGE_SIZE entries, for the
 * stored role age and sex. The url list is the adapter's only data and is replaced as a whole when
 * a page arrives. A tapped thumbnail is downloaded on a worker thread into a temporary file, which
 * is renamed onto backgroundPath, and the result is reported by toast on the main thread.
 */
package cn.wellevio.com.wxapk.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nirvana.prd.sms.auth.Tokens;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import androidutil.DisplayUtils;
import androidutil.FileUtil;
import app.helper.ToastUtils;
import app.net.SmsCallback;
import app.remote.ApiClient;
import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.WallPaperImageData;
import cn.wellevio.com.wxapk.bean.WallPaperTypeImageWithSecondBean;
import cn.wellevio.com.wxapk.others.utils.SPUtil;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 推荐壁纸 page of BjszActivity: the first page of the server's first image-wallpaper type. A tapped
 * wallpaper is downloaded to the background image file MainActivity2 shows behind its pages.
 */
public class Bj1Fragment extends Fragment {
    /**
     * 21 entries fill exactly seven rows of the three-column grid.
     */
    public static final int PAGE_SIZE = 21;
    /**
     * The adapter reads this list and the second request's onSuccess rewrites it; each rewrite is
     * followed by notifyDataSetChanged.
     */
    private final List<String> urls = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    /** The file MainActivity2 reads as its background image. */
    public static String backgroundPath() {
        return FileUtil.getRootPath() + "/Apk.1安装器/.背景图.png";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bj1, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.rv_bj);
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        // Each cell is 180 dp tall, converted to pixels once and captured by the adapter; its
        // width is its grid column, through MATCH_PARENT.
        int height = DisplayUtils.dpToPx(requireContext(), 180);
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView imageView = new ImageView(parent.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass;
                // itemView is the ImageView itself, which onBindViewHolder casts back.
                return new RecyclerView.ViewHolder(imageView) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                String url = urls.get(position);
                Glide.with(holder.itemView).load(url).into((ImageView) holder.itemView);
                // The listener is set again on every bind, so a recycled cell saves the url it
                // shows now rather than one it showed earlier.
                holder.itemView.setOnClickListener(v -> saveBackground(url));
            }

            @Override
            public int getItemCount() {
                return urls.size();
            }
        };
        recyclerView.setAdapter(adapter);
        // The fetch runs each time the view is created, so a page whose view was destroyed reloads
        // when it comes back.
        loadWallpapers();
        return view;
    }

    private void loadWallpapers() {
        ApiClient.queryHdWallTypes(requireContext(), new SmsCallback<BaseBean<WallPaperTypeImageWithSecondBean>>() {
            @Override
            public Tokens onSuccess(BaseBean<WallPaperTypeImageWithSecondBean> result) {
                // The fragment may have been detached while the request was pending, and
                // requireContext would then throw. An empty or missing type list leaves the grid
                // empty and shows no message.
                if (!isAdded() || result.getData() == null || result.getData().getWallPaperTypeHdList() == null
                        || result.getData().getWallPaperTypeHdList().isEmpty()) {
                    return null;
                }
                // Only the first type's id is used, so the page always shows that type's
                // wallpapers.
                int typeId = result.getData().getWallPaperTypeHdList().get(0).getTypeHdId();
                SPUtil spUtil = SPUtil.getInstance(requireContext());
                ApiClient.queryHdWalls(requireContext(), typeId, 1, PAGE_SIZE, spUtil.getRoleAge(), spUtil.getSex(),
                        new SmsCallback<BaseBean<WallPaperImageData>>() {
                            @Override
                            public Tokens onSuccess(BaseBean<WallPaperImageData> page) {
                                // This is checked again because the second request is a separate
                                // wait, during which the fragment may have been detached.
                                if (!isAdded() || page.getData() == null || page.getData().getRows() == null) {
                                    return null;
                                }
                                // Clearing before the fill keeps a repeated load from appending
                                // duplicates.
                                urls.clear();
                                for (WallPaperImageData.WallPagerHdRowsItemData row : page.getData().getRows()) {
                                    urls.add(row.getUrl());
                                }
                                adapter.notifyDataSetChanged();
                                return null;
                            }

                            // Failures that arrive as a bean are dropped without a message; only
                            // message failures reach the user.
                            @Override
                            public void onBeanFailure(BaseBean baseBean) {
                            }

                            @Override
                            public void onMessageFailure(String message) {
                                showMessage(message);
                            }
                        });
                return null;
            }

            @Override
            public void onBeanFailure(BaseBean baseBean) {
            }

            @Override
            public void onMessageFailure(String message) {
                showMessage(message);
            }
        });
    }

    /**
     * The guard lets late callbacks arrive after detach without calling requireContext on a
     * detached fragment.
     */
    private void showMessage(String message) {
        if (isAdded()) {
            ToastUtils.show(requireContext(), message);
        }
    }

    /** Downloads url into the background image file, off the main thread. */
    private void saveBackground(String url) {
        // The handler is bound to the main looper explicitly, so the worker thread can post its
        // result back to the UI.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean saved = false;
            // try-with-resources closes the response even if writing fails. A non-success
            // response, or an exception, leaves saved false, and the failure toast is shown.
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                if (response.isSuccessful() && response.body() != null) {
                    File file = new File(backgroundPath());
                    // Creates the folder on the first save; if that fails, opening the stream
                    // throws and the exception is caught below.
                    file.getParentFile().mkdirs();
                    // The bytes go to a sibling .tmp file first, so an interrupted download never
                    // touches backgroundPath. Only a finished copy is moved into place by
                    // renameTo.
                    File tmp = new File(file.getPath() + ".tmp");
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        // Copies in 8 KB chunks until read returns -1 at end of stream.
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    }
                    saved = tmp.renameTo(file);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The value is copied into a final local so the posted lambda can capture it.
            final boolean ok = saved;
            main.post(() -> {
                // The result can arrive after the user has left the page; getString would throw if
                // the fragment were no longer attached.
                if (isAdded()) {
                    showMessage(getString(ok ? R.string.bg_set_success : R.string.setFailed));
                }
            });
        }).start();
    }
}
