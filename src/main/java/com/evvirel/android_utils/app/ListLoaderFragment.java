package com.evvirel.android_utils.app;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.evvirel.android_utils.R;

/**
 * Subclass of {@link LoaderFragment} that integrates an {@link ListView} to manage the content.
 * 
 */
public class ListLoaderFragment extends LoaderFragment {

	private ListView _listView;
	private ImageView _imgEmpty;

	/**
	 * Called from LoaderFragment.onCreateView before the state containers are looked up. This
	 * layout must therefore also contain those containers.
	 */
	@Override
	protected View getMainView(LayoutInflater inflater, ViewGroup container) {
		View v = inflater.inflate(R.layout.fragment_list_loader, null);
		_listView = (ListView) v.findViewById(R.id.list);
		_imgEmpty = (ImageView) v.findViewById(R.id.imgEmpty);
		return v;
	}

	/**
	 * Get the list view.
	 */
	public ListView getListView() {
		// Null until the fragment's view has been created.
		return _listView;
	}

	/**
	 * Get the ListAdapter associated with this fragment's ListView.
	 */
	public ListAdapter getListAdapter() {
		// Needs the view to exist. Returns null when no adapter has been set.
		return _listView.getAdapter();
	}

	/**
	 * Provide the adapter for the list view.
	 */
	public void setListAdapter(ListAdapter adapter) {
		setListAdapter(adapter, true);
	}

	/**
	 * Provide the adapter for the list view.
	 */
	public void setListAdapter(ListAdapter adapter, boolean showEmpty) {
		_listView.setAdapter(adapter);
		// Only ever switches to the empty state. A non-empty adapter leaves the current state as
		// it is, so the caller must show the content.
		if (showEmpty) {
			// Do show empty view
			if (adapter != null && adapter.isEmpty()) {
				showEmpty();
			}
		}
	}

	public long getSelectedItemId() {
		return _listView.getSelectedItemId();
	}

	public int getSelectedItemPosition() {
		return _listView.getSelectedItemPosition();
	}

	public void setSelection(int position) {
		_listView.setSelection(position);
	}

	public void showEmptyOrContent() {
		// A missing adapter counts as empty.
		if (getListAdapter() == null || getListAdapter().isEmpty()) {
			showEmpty();
		} else {
			showContent();
		}
	}

	public void showEmptyOrContentNoAnimation() {
		if (getListAdapter() == null || getListAdapter().isEmpty()) {
			showEmptyNoAnimation();
		} else {
			showContentNoAnimation();
		}
	}

	public void setEmptyImage(Drawable drawable) {
		_imgEmpty.setImageDrawable(drawable);
	}

}
