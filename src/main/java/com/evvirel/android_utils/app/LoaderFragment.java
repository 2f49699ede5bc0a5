package com.evvirel.android_utils.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvirel.android_utils.R;

/**
 * A fragment that can internal load the information, manage the multiple states and show a empty view if the master fragment has no content.
 * 
 * Only one {@link State} can be displayed in one time.
 * <ul>
 * <li>{@link State#LOADING}: To display a glass with a loading progress bar.</li>
 * <li>{@link State#EMPTY}: To display the empty fragment.</li>
 * <li>{@link State#ERROR}: To display a error screen.</li>
 * <li>{@link State#CONTENT}: To display the main content.</li>
 * <li>{@link State#HIDDEN}: To hide all the fragments.</li>
 * </ul>
 * Before display any state call {@link #onCreateContentView(LayoutInflater, ViewGroup, Bundle)} to instantiate the content.
 * 
 */
public class LoaderFragment extends BaseFragment {

	/**
	 * Only one state is shown at a time. HIDDEN has no container of its own.
	 */
	private static enum State {
		HIDDEN,
		CONTENT,
		LOADING,
		EMPTY,
		ERROR;
	}

	private FrameLayout _contentContainer;
	private FrameLayout _loadingContainer;
	private FrameLayout _emptyContainer;
	private FrameLayout _errorContainer;

	/**
	 * Because the start state is HIDDEN, the first transition hides no container. Any container
	 * the layout leaves visible stays visible.
	 */
	private State _state = State.HIDDEN;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Subclasses may supply their own layout here. It must contain all four container ids, or
		// the fields below stay null.
		View v = getMainView(inflater, container);

		_loadingContainer = (FrameLayout) v.findViewById(R.id.loading_container);
		_errorContainer = (FrameLayout) v.findViewById(R.id.error_container);
		_emptyContainer = (FrameLayout) v.findViewById(R.id.empty_container);
		_contentContainer = (FrameLayout) v.findViewById(R.id.content_container);

		// The content is added to the content container. A null result adds nothing.
		View controllerContent = onCreateContentView(inflater, _contentContainer, savedInstanceState);
		if (controllerContent != null) _contentContainer.addView(controllerContent);

		// Every newly created view opens on the loading state, without animation.
		showLoadingNoAnimation();
		return v;
	}

	/**
	 * Create the content to display on {@link State#CONTENT}. This method is called from {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}.
	 * 
	 * @return A View with the content.
	 */
	public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// By default there is no content. Override this to fill the content container.
		return null;
	}

	/**
	 * Inflate the main layout holding the state containers.
	 */
	protected View getMainView(LayoutInflater inflater, ViewGroup container) {
		// Inflated without a parent, so layout parameters on the root of the XML are not applied.
		View v = inflater.inflate(R.layout.fragment_loader, null);
		return v;
	}

	public void setLoadingText(String text) {
		// These text and visibility setters need onCreateView to have run, because the containers
		// are null before that.
		TextView textView = (TextView) _loadingContainer.findViewById(R.id.loading_text);
		textView.setText(text);
	}

	public void setErrorText(String text) {
		TextView textView = (TextView) _errorContainer.findViewById(R.id.error_text);
		textView.setText(text);
	}

	public void setEmptyText(String text) {
		TextView textView = (TextView) _emptyContainer.findViewById(R.id.empty_text);
		textView.setText(text);
	}

	public void setLoadingText(int resId) {
		TextView textView = (TextView) _loadingContainer.findViewById(R.id.loading_text);
		textView.setText(resId);
	}

	public void setErrorText(int resId) {
		TextView textView = (TextView) _errorContainer.findViewById(R.id.error_text);
		textView.setText(resId);
	}

	public void setEmptyText(int resId) {
		TextView textView = (TextView) _emptyContainer.findViewById(R.id.empty_text);
		textView.setText(resId);
	}

	public void setLoadingTextVisible(boolean visible) {
		TextView textView = (TextView) _loadingContainer.findViewById(R.id.loading_text);
		textView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setLoadingProgressVisible(boolean visible) {
		ProgressBar progressBar = (ProgressBar) _loadingContainer.findViewById(R.id.loading_progress);
		progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Hide all the containers with animation.
	 */
	public void hideAll() {
		updateState(State.HIDDEN, true);
	}

	/**
	 * Hide all the containers without animation.
	 */
	public void hideAllNoAnimation() {
		updateState(State.HIDDEN, false);
	}

	public void showContent() {
		updateState(State.CONTENT, true);
	}

	public void showContentNoAnimation() {
		updateState(State.CONTENT, false);
	}

	public void showLoading() {
		updateState(State.LOADING, true);
	}

	public void showLoadingNoAnimation() {
		updateState(State.LOADING, false);
	}

	public void showEmpty() {
		updateState(State.EMPTY, true);
	}

	public void showEmptyNoAnimation() {
		updateState(State.EMPTY, false);
	}

	public void showError() {
		updateState(State.ERROR, true);
	}

	public void showErrorNoAnimation() {
		updateState(State.ERROR, false);
	}

	/**
	 * Synchronized around _state. The view changes themselves still have to run on the UI thread.
	 */
	private synchronized void updateState(State newState, boolean animation) {
		// Asking for the state already shown does nothing, so no animation is restarted.
		if (_state != newState) {
			View show = getContainerByState(newState);
			View hide = getContainerByState(_state);

			// The new container is shown before the old one is hidden, so both fades run together.
			// HIDDEN maps to no container, so that side is skipped.
			show(show, animation);
			hide(hide, animation);

			_state = newState;
		}
	}

	private void hide(View v, boolean animation) {
		if (v != null) {
			if (animation) {
				Animation animationFadeOut = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
				v.startAnimation(animationFadeOut);
			}

			// Visibility is set whether or not an animation plays, so the state is final even if
			// the fade is cut short.
			v.setVisibility(View.GONE);
		}
	}

	private void show(View v, boolean animation) {
		if (v != null) {
			if (animation) {
				Animation animationFadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
				v.startAnimation(animationFadeIn);
			}

			v.setVisibility(View.VISIBLE);
		}
	}

	private View getContainerByState(State state) {
		View returnView = null;
		switch (state) {
		case HIDDEN:
			returnView = null;
			break;
		case CONTENT:
			returnView = _contentContainer;
			break;
		case LOADING:
			returnView = _loadingContainer;
			break;
		case EMPTY:
			returnView = _emptyContainer;
			break;
		case ERROR:
			returnView = _errorContainer;
			break;
		default:
			// Reached only if a state is added to the enum without a case here.
			throw new UnsupportedOperationException("Non implemented State");
		}
		return returnView;
	}

}
