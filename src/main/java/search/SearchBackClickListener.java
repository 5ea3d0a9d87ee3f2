package search;

/** Told when the search box's back button is pressed. */
public interface SearchBackClickListener {
    void onClickBack();
}
