/*
 * Presents a loader-managed list with a search bar that filters it as the user types. getMainView
 * inflates the layout, keeps the list, field and bar, and attaches a text watcher that passes each
 * change to the adapter's filter. The show flag records whether the bar is open; showSearch flips
 * it and animates the bar between nothing and the theme's action bar height.
 */
package com.evvirel.android_utils.app;

import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.evvirel.android_utils.R;
import com.evvirel.android_utils.widgets.ClearableEditText;
import com.evvirel.android_utils.widgets.FilterableListAdapter;

/**
 * Subclass of {@link LoaderFragment} that integrates an {@link ListView } with a search field to manage the content.
 * 
 */
public class SearcheableListLoaderFragment extends LoaderFragment {

	private ClearableEditText _editText;
	private ListView _listView;
	/**
	 * Whether the search bar counts as open; it starts false, so the bar is hidden on creation,
	 * and only showSearch changes it.
	 */
	private Boolean show = false;
	private RelativeLayout _searchBg;

	@Override
	protected View getMainView(LayoutInflater inflater, ViewGroup container) {
		View v = inflater.inflate(R.layout.fragment_searcheable_list_loader, null);
		_listView = (ListView) v.findViewById(R.id.list);
		_editText = (ClearableEditText) v.findViewById(R.id.editText);
		_searchBg = (RelativeLayout) v.findViewById(R.id.layoutSearch);
		setSearch();
		return v;
	}

	private void setSearch() {
		if (!show) {
			_searchBg.setVisibility(View.GONE);
		} else {
			_searchBg.setVisibility(View.VISIBLE);
		}
		_editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Requires the list's adapter to be a FilterableListAdapter, since getListAdapter
				// casts to it; with no adapter or no filter the typed text is ignored.
				if (getListAdapter() != null && getListAdapter().getFilter() != null) {
					getListAdapter().getFilter().filter(s);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * Get the list view.
	 */
	public ListView getListView() {
		return _listView;
	}

	/**
	 * Get the ListAdapter associated with this fragment's ListView.
	 */
	public FilterableListAdapter getListAdapter() {
		return (FilterableListAdapter) _listView.getAdapter();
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

	public ClearableEditText getEditText() {
		return _editText;
	}

	public RelativeLayout getSearchBg() {
		return _searchBg;
	}

	public void showEmptyOrContent() {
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

	/**
	 * Each call toggles: a closed bar expands, an open one collapses, and the flag is flipped
	 * after the animation starts.
	 */
	public void showSearch() {
		if (!show) {
			expand(_searchBg);
		} else {
			collapse(_searchBg);
		}
		show = !show;
	}

	public static void expand(final View v) {
		TypedArray styled = v.getContext().getTheme().obtainStyledAttributes(new int[] { android.R.attr.actionBarSize });
		// The target height is the theme's action bar size in pixels, or 0 when the theme does not
		// define it.
		final int targetHeight = (int) styled.getDimension(0, 0);
		styled.recycle();
		// Starting at 1 pixel and visible lets the bar grow from almost nothing instead of jumping
		// to its old height.
		v.getLayoutParams().height = 1;
		v.setVisibility(View.VISIBLE);
		Animation a = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				// For a 112 px target, half way gives 56 px; the final frame sets the exact target
				// so rounding cannot leave it short.
				v.getLayoutParams().height = interpolatedTime == 1 ? targetHeight : (int) (targetHeight * interpolatedTime);
				v.requestLayout();
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};

		a.setDuration(500);
		v.startAnimation(a);
	}

	public static void collapse(final View v) {
		// Shrinks from the currently measured height, so a bar that was never laid out collapses
		// from 0.
		final int initialHeight = v.getMeasuredHeight();

		Animation a = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				if (interpolatedTime == 1) {
					v.setVisibility(View.GONE);
				} else {
					// For 112 px at 0.25 this gives 112 - 28 = 84 px; the last frame hides the
					// view instead of setting height 0.
					v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
					v.requestLayout();
				}
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};

		a.setDuration(500);
		v.startAnimation(a);
	}

}
