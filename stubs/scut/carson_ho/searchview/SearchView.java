// Stand-in for the SearchView of scut.carson_ho.searchview (JCenter only, not served): a back
// button and a search box. The keyboard's search key tells the search listener the typed text;
// the back button tells the back listener.
package scut.carson_ho.searchview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import search.SearchBackClickListener;
import search.SearchViewClickListener;

public class SearchView extends LinearLayout {
    private final EditText editText;
    private final ImageView backButton;
    private SearchViewClickListener searchListener;
    private SearchBackClickListener backListener;

    public SearchView(Context context) {
        this(context, null);
    }

    /**
     * Only the LinearLayout gets attrs. The library's own SearchView attributes (hint text, text
     * colour and size, box height and colour) are never read, so the hint is always the fixed text
     * set below. This stub also keeps no search history: it has no history list, no saved records
     * and no clear button, so the only thing a search does is pass the typed text to the search
     * listener.
     */
    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);

        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        backButton.setPadding(pad, pad, pad, pad);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backListener != null) {
                    backListener.onClickBack();
                }
            }
        });
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setHint("搜索");
        editText.setHintTextColor(Color.GRAY);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN;
                if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
                    if (searchListener != null) {
                        searchListener.onClickSearch(editText.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setOnClickSearch(SearchViewClickListener listener) {
        this.searchListener = listener;
    }

    public void setOnClickBack(SearchBackClickListener listener) {
        this.backListener = listener;
    }
}
