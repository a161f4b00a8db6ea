/*
 * Float-input ImageClassifier: it feeds 224×224 pixels as three normalized floats each, giving a
 * 602112-byte input buffer (224·224·3·4), and reads per-label scores from a one-row float array
 * after inference.
 */
package app.classifier;

import android.app.Activity;

import java.io.IOException;

public class FloatClassifier extends ImageClassifier {
    /** An array to hold inference results, to be feed into Tensorflow Lite as outputs. */
    public float[][] outputProbs = null;

    public FloatClassifier(Activity activity) throws IOException {
        super(activity);
        // Sized after super() has loaded the labels; if loading stopped early, the label count is
        // 0 and the row is empty.
        outputProbs = new float[1][getNumLabels()];
    }

    @Override
    public String getModelDirectory() {
        return ImageClassifierHelper.getFloatModelPath(activity);
    }

    @Override
    public String getModelName() {
        return "classifier_float.tflite";
    }

    @Override
    public int getNumBytesPerChannel() {
        return 4; // one float per channel
    }

    @Override
    public void addPixelValue(int pixelValue) {
        // Each channel maps to (c − 128) / 128, in red, green, blue order, e.g. 255 gives 0.992
        // and 0 gives −1.0.
        imgData.putFloat((((pixelValue >> 16) & 0xFF) - 128) / 128.0f);
        imgData.putFloat((((pixelValue >> 8) & 0xFF) - 128) / 128.0f);
        imgData.putFloat(((pixelValue & 0xFF) - 128) / 128.0f);
    }

    @Override
    public float getProbability(int labelIndex) {
        return outputProbs[0][labelIndex];
    }

    @Override
    public void runInference() {
        try {
            tflite.run(imgData, outputProbs);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalStateException("Inference failed", e);
        }
    }

    @Override
    public int getImageSizeX() {
        return 224;
    }

    @Override
    public int getImageSizeY() {
        return 224;
    }

    @Override
    public String getLabelFileName() {
        return "label.txt";
    }
}
