/*
 * Shows and hides a LoadingView found by ID inside a given root view.
 */
package app.ui.loading;

import android.view.View;

import com.pelvobex.appres.view.pageloading.LoadingView;

import app.res.strings.ViewIds;

public class PageLoadingBinder {

    public View view;
    public LoadingView loadingView;

    public PageLoadingBinder(View view) {this.view = view;}

    /**
     * The lookup is retried on each show until it succeeds; until then hide does nothing.
     */
    public void show(){
        if(loadingView == null){
            loadingView = (LoadingView) view.findViewById(ViewIds.id_loading);
        }
        if(loadingView == null){
            return;
        }
        loadingView.show();
    }

    public void hide(){
        if(loadingView == null){
            return;
        }
        loadingView.hide();
    }


}
