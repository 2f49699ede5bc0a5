/*
 * Loader fragment whose main view holds a sticky-header list, a container above the list and a top
 * message bar that can be dismissed. getMainView inflates the layout and caches each of these
 * views, so every other method here needs it to have run first. Setting an adapter through
 * setListAdapter can trigger the inherited empty state. The showEmptyOrContent pair choose between
 * the inherited empty and content states from the current adapter. The close icon routes its
 * clicks to onClick, which hides the message bar.
 */
package com.evvirel.suitevent.ui.bases;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvirel.android_utils.app.LoaderFragment;
import com.evvirel.suitevent.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/***
 * Fragmento que carga una lista con cabecera.
 */
public class ListWithHeaderLoaderFragment extends LoaderFragment implements View.OnClickListener {

    private StickyListHeadersListView _listView;
    private LinearLayout _headerListView;//Area sobre la lista
    /**
     * Stored through setHeaderPosition and read back through getHeaderPosition; nothing in this
     * class applies it to the list.
     */
    private int selectedPos = 0;

    private RelativeLayout _layoutTopMessage;

    private ImageView _imgTopMessageClose;

    private TextView _txtTopMessage;
    /**
     * Saved in getMainView and exposed to subclasses; null before that call.
     */
    protected LayoutInflater inflater;

    /***
     * Inicializa la vista
     * @param inflater
     * @param container
     * @return
     */
    @Override
    protected View getMainView(LayoutInflater inflater, ViewGroup container) {
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.fragment_list_with_header_loader, null);
        _listView = (StickyListHeadersListView) view.findViewById(R.id.list);
        _headerListView = (LinearLayout) view.findViewById(R.id.header_list);
        _layoutTopMessage = (RelativeLayout) view.findViewById(R.id.layoutTopMsg);
        _txtTopMessage = (TextView) view.findViewById(R.id.txtTopMessage);
        _imgTopMessageClose = (ImageView)view.findViewById(R.id.imgCloseTopMsg);
        // This fragment is the close icon's click listener; onClick matches the icon's id and
        // hides the message bar.
        _imgTopMessageClose.setOnClickListener(this);
        return view;
    }

    /***
     * Obtiene la vista de cabecera
     * @return
     */
    public LinearLayout getHeaderListView() {
        return _headerListView;
    }

    /***
     * Obtiene la vista de lista
     * @return
     */
    public StickyListHeadersListView getListView() {
        return _listView;
    }

    /***
     * Obtiene la posicion de cabecera
     * @return
     */
    public int getHeaderPosition() {
        return selectedPos;
    }

    /***
     * Establece la posicion de la cabecera
     * @param position
     */
    public void setHeaderPosition(int position) {
        selectedPos = position;
    }


    /***
     * Obtiene el adaptador de la lista
     * @return
     */
    public ListAdapter getListAdapter() {
        return _listView.getAdapter();
    }


    public void setListAdapter(StickyListHeadersAdapter adapter) {
        setListAdapter(adapter, true);
    }

    /***
     * Establece el adaptador de la lista
     * @param adapter
     */
    public void setListAdapter(StickyListHeadersAdapter adapter, boolean showEmpty) {
        _listView.setAdapter(adapter);
        // Only an empty adapter with showEmpty true changes state here. A non-empty adapter does
        // not switch to the content state, so callers must show the content themselves.
        if (showEmpty && adapter != null && adapter.isEmpty()) {
            showEmpty();
        }
    }

    /***
     * Establece la seleccion de la lista en una posicion
     * @param position
     */
    public void setSelection(int position) {
        _listView.setSelection(position);
    }

    public void showTopMessage(boolean _show){
        _layoutTopMessage.setVisibility(_show ? View.VISIBLE : View.GONE);
    }

    public void setTopMessageText(String text){
        _txtTopMessage.setText(text);
    }

    public void showEmptyOrContent(){
        // A null adapter counts as empty, so a list with no adapter shows the empty state.
        if(getListAdapter()==null||getListAdapter().isEmpty()){
            showEmpty();
        }else {
            showContent();
        }
    }

    /**
     * Makes the same choice as showEmptyOrContent, but uses the inherited no-animation variants.
     */
    public void showEmptyOrContentNoAnimation(){
        if(getListAdapter()==null||getListAdapter().isEmpty()){
            showEmptyNoAnimation();
        }else {
            showContentNoAnimation();
        }
    }

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.imgCloseTopMsg){
            showTopMessage(false);
        }
    }
}
