package app.classifier;

import bolts.Task;
import com.syvitia.util2.LogUtils;

public class ClassifyTask implements Runnable {
    public final ImageClassifierHelper helper;

    public ClassifyTask(ImageClassifierHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        synchronized (ImageClassifierHelper.getLock(helper)) {
            if (ImageClassifierHelper.isScanning(helper)) {
                try {
                    ImageClassifierHelper.processNextItem(helper);
                } catch (Exception e) {
                    LogUtils.error("ImageClassifierHelper", e.getMessage());
                    e.printStackTrace();
                }
            }
        }
        if (ImageClassifierHelper.getPendingItems(helper) != null && ImageClassifierHelper.getPendingItems(helper).size() > 0) {
            ImageClassifierHelper.getBackgroundHandler(helper).post(ImageClassifierHelper.getScanTask(helper));
        } else {
            if (ImageClassifierHelper.getScanCallback(helper) != null) {
                Task.call(new CloseTask(this), Task.UI_THREAD_EXECUTOR);
            }
            ImageClassifierHelper.stopBackgroundThreadFor(helper);
        }
    }
}
