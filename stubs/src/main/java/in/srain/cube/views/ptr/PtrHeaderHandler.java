package in.srain.cube.views.ptr;

/**
 * Stands in for the header interface of the app's forked copy of ultra-ptr (served by no
 * registry): a refresh header that, beside the served PtrUIHandler callbacks, takes a style, a
 * slide listener and the key under which it keeps the last update time.
 */
public interface PtrHeaderHandler extends PtrUIHandler {
    void setHeaderStyle(HeaderStyle style);

    void setOnSlideListener(OnSlideListener listener);

    void setLastUpdateTimeKey(String key);

    void setLastUpdateTimeRelateObject(Object object);
}
