/*
 * A fragment that hosts an expandable list, an empty-state text and a progress bar from one
 * layout, and switches between them. The view fields stay null until onViewCreated runs, so
 * setListAdapter, setEmptyText and setListShown should be called only after the fragment's view
 * exists. The last two catch that case and print a stack trace instead of failing, while
 * setListAdapter does not.
 */
package com.zenrivia.carservice.framework.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenrivia.carservice.R;

public class ExpandableListFragment extends Fragment {

    private ExpandableListView mListView;
    private TextView mEmpty;
    private ProgressBar mProgress;

    public ExpandableListFragment() {
    }

    public ExpandableListView getListView() {
        return mListView;
    }

    public void setListAdapter(ExpandableListAdapter adapter) {
        // mListView is used directly, so calling this before onViewCreated throws
        // NullPointerException.
        mListView.setAdapter(adapter);
    }

    public void setEmptyText(CharSequence text) {
        try {
            if (null == mEmpty) {
                // This exception is caught just below, so without a view the call only prints a
                // stack trace and the text is not set.
                throw new IllegalStateException("未初始化");
            } else {
                mEmpty.setText(text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListShown(boolean shown) {
        try {
            if (null == mListView || null == mEmpty || null == mProgress) {
                throw new IllegalStateException("未初始化");
            } else {
                // true hides the progress bar, then shows the empty text when there is no adapter
                // or it has zero groups, and otherwise the list; for example, an adapter with
                // three groups makes the list visible. false hides the list and empty text and
                // shows only the progress bar.
                if (shown) {
                    mProgress.setVisibility(View.GONE);
                    ExpandableListAdapter adapter = mListView
                            .getExpandableListAdapter();
                    if (adapter == null || adapter.getGroupCount() == 0) {
                        mEmpty.setVisibility(View.VISIBLE);
                    } else {
                        mListView.setVisibility(View.VISIBLE);
                    }
                } else {
                    mListView.setVisibility(View.GONE);
                    mEmpty.setVisibility(View.GONE);
                    mProgress.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing false leaves the view unattached, because the fragment manager adds the returned
        // view to the container itself.
        return inflater.inflate(R.layout.carservice_expandable_list_main,
                container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the three views by id; until this runs, the guarded methods above do nothing but
        // print a stack trace.
        mListView = (ExpandableListView) view
                .findViewById(R.id.carservice_examined_apply_list_listview);
        mEmpty = (TextView) view
                .findViewById(R.id.carservice_examined_apply_list_empty);
        mProgress = (ProgressBar) view
                .findViewById(R.id.carservice_examined_apply_list_progress);
    }

}
