package cn.wellevio.com.wxapk.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Fragment whose view is inflated from setContentView() and set up by init(); lazyLoad() runs
 * once the page is first shown to the user, and again after its view has been rebuilt.
 */
public abstract class LazyFragment extends Fragment {

    public View rootView;
    private boolean isLoaded;

    public abstract int setContentView();

    public abstract void init();

    public abstract void lazyLoad();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(setContentView(), container, false);
        init();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadIfShown();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // ViewPager marks the new page visible before it tells its page listeners, which set the
        // host's selected type; the load waits until they have run.
        if (isResumed() && rootView != null) {
            rootView.post(this::loadIfShown);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isLoaded = false;
    }

    private void loadIfShown() {
        if (!isLoaded && rootView != null && getUserVisibleHint() && !isHidden()) {
            isLoaded = true;
            lazyLoad();
        }
    }
}
