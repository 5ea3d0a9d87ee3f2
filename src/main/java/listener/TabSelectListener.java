package listener;

/** Told when a tab of a SlidingTabLayout is picked, or picked again while already current. */
public interface TabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
