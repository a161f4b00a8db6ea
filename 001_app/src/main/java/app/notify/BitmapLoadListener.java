/*
 * Glide request listener that turns a finished image load into a push notification. On success the
 * loaded bitmap becomes the large icon. On failure the app icon is decoded and used instead, so
 * the payload is posted either way.
 */
package app.notify;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.push.PushRouteInfo;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvitia.android.pelvobex.R;

public class BitmapLoadListener implements RequestListener<Bitmap> {

    public final PushRouteInfo payload;
    public final SystemNotifier notifier;

    public BitmapLoadListener(SystemNotifier notifier, PushRouteInfo payload){
        this.notifier = notifier;
        this.payload = payload;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        Bitmap bitmap = BitmapFactory.decodeResource(notifier.mContext.getResources(), R.drawable.icon);
        notifier.showPushNotification(payload, bitmap);
        // Returning false lets Glide go on with its normal target handling after the notice is
        // posted.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        notifier.showPushNotification(payload, resource);
        return false;
    }
}
