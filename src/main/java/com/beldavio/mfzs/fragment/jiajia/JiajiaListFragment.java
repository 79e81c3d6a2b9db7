package com.beldavio.mfzs.fragment.jiajia;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.api.ApiClient;
import com.beldavio.mfzs.task.TaskExecutor;

import java.util.ArrayList;

/**
 * One tab of the jiajia screen: the server's tips line over a paged list. Items stay in the
 * fragment, so coming back to the tab shows them without reloading.
 */
abstract class JiajiaListFragment extends Fragment {

    // ApiClient asks for pages of 10, so a shorter page is the last one.
    static final int PAGE_SIZE = 10;

    final ArrayList<Object> items = new ArrayList<Object>();
    TextView tipsView;
    ListView listView;
    JiajiaListAdapter adapter;
    // pages loaded so far, so also the next page to ask for (pages count from 0)
    private int page;
    private boolean loading;
    private boolean hasMore = true;

    /** Fetches one page; runs off the main thread. */
    abstract ArrayList load(ApiClient api, int page);

    /** The tips text the last load stored. */
    abstract String tips();

    /** Fills a jiajia_list_item row for the item. */
    abstract void bindItem(View row, Object item);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.jiajia_list, container, false);
        tipsView = (TextView) root.findViewById(R.id.jiajia_tips);
        listView = (ListView) root.findViewById(R.id.jiajia_list);
        adapter = new JiajiaListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new JiajiaScrollListener(this));
        if (items.isEmpty()) {
            loadMore();
        } else {
            tipsView.setText(tips());
        }
        return root;
    }

    /** Loads the next page unless one is loading or the last page has come. */
    void loadMore() {
        if (loading || !hasMore) {
            return;
        }
        loading = true;
        TaskExecutor.executeTask(new JiajiaListTask(getActivity().getApplicationContext(), this,
                new JiajiaListTaskListener(this)), new Object[]{page});
    }

    void showPage(ArrayList list) {
        loading = false;
        page++;
        hasMore = list.size() >= PAGE_SIZE;
        items.addAll(list);
        tipsView.setText(tips());
        adapter.notifyDataSetChanged();
    }

    void showLoadFailed() {
        loading = false;
        tipsView.setText(R.string.jiajia_load_failed);
    }
}
