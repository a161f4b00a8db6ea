package app.classifier;

import android.app.Activity;

import java.io.IOException;

public class QuantizedImageClassifier extends ImageClassifier {

    /**
     * An array to hold inference results, to be feed into Tensorflow Lite as outputs. This isn't part
     * of the super class, because we need a primitive array here.
     */
    public byte[][] outputBuffer = null;

    public QuantizedImageClassifier(Activity context) throws IOException, UnsatisfiedLinkError {
        super(context);
        // One output row holds one byte per label.
        outputBuffer = new byte[1][getNumLabels()];
    }

    @Override
    public String getLabelFileName() {
        return "label.txt";
    }

    @Override
    public String getModelDirectory() {
        return ImageClassifierHelper.getModelPath(activity);
    }

    @Override
    public String getModelName() {
        return "classifier_quantized.tflite";
    }

    @Override
    public int getNumBytesPerChannel() {
        // Because we're using a quantized model.
        return 1;
    }

    @Override
    public void addPixelValue(int pixelValue) {

        // Alpha is dropped, and red, green and blue are written as one unsigned byte each, so a
        // 224x224 frame fills 150,528 bytes.
        imgData.put((byte) ((pixelValue >> 16) & 0xFF));
        imgData.put((byte) ((pixelValue >> 8) & 0xFF));
        imgData.put((byte) (pixelValue & 0xFF));
    }

    @Override
    public float getProbability(int labelIndex) {
        // & 0xff turns the signed byte back into 0–255. A byte of -1 reads as 255, which maps to
        // 1.0, and 128 maps to about 0.502.
        return (outputBuffer[0][labelIndex] & 0xff) / 255.0f;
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
    public void runInference() {
        tflite.run(imgData, outputBuffer);
    }
}
