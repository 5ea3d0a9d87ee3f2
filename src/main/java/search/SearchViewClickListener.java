package search;

/** Told the text of the search box when the user searches. */
public interface SearchViewClickListener {
    void onClickSearch(String content);
}
