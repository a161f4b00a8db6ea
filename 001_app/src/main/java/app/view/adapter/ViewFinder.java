/*
 * Caches the child views of each row view in a SparseArray keyed by view ID and stored in the
 * row's default tag. As a result, findView runs findViewById once per ID for as long as the row is
 * reused.
 */
package app.view.adapter;

import android.util.SparseArray;
import android.view.View;

import app.imageshow.glide.ViewTags;

//视图查询器
public class ViewFinder {

    //（在适配器）获取视图控件
    @SuppressWarnings("unchecked")
    public static<T extends View> T findView(View convertView, int id){
        SparseArray<Object> cachedViews = getViewCache(convertView);

        // A null result is stored but reads as a miss, so an absent ID is searched again on every
        // call.
        Object view = cachedViews.get(id);
        if(view != null){
            return (T)view;
        }
        View targetView = convertView.findViewById(id);
        cachedViews.put(id, targetView);

        return (T)targetView;
    }

    @SuppressWarnings("unchecked")
    public static SparseArray<Object> getViewCache(View convertView){
        SparseArray<Object> cachedViews;
        Object o = ViewTags.getDefaultTag(convertView);
        if(o == null) {
            cachedViews = new SparseArray<>();
            ViewTags.setDefaultTag(convertView, cachedViews);
        }else{
            cachedViews = (SparseArray<Object>)o;
        }
        return cachedViews;
    }

}
