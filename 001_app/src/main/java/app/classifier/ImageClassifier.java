package app.classifier;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;

import org.tensorflow.lite.Delegate;
import org.tensorflow.lite.Interpreter;
import org.tensorflow.lite.TensorFlowLite;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;

/**
 * Abstract Base Class for performing Image Classification.
 */
public abstract class ImageClassifier {
    /**
     * An instance of the driver class to run model inference with Tensorflow Lite.
     */
    public Interpreter tflite;
    /**
     * Options for configuring the Interpreter.
     */
    public final Interpreter.Options options = new Interpreter.Options();
    /**
     * Interpreter delegate; declared but never assigned here.
     */
    public Delegate gpuDelegate = null;
    /**
     * A ByteBuffer to hold image data, to be feed into Tensorflow Lite as inputs.
     */
    public ByteBuffer imgData = null;
    /**
     * An array sized three by the number of labels; allocated in the constructor.
     */
    public float[][] resultArray = null;
    /**
     * The loaded TensorFlow Lite model.
     */
    public MappedByteBuffer tfliteModel;
    /**
     * Priority queue that holds the three top categories.
     */
    public PriorityQueue<Map.Entry<String, Float>> sortedLabels =
            new PriorityQueue<>(
                    3,
                    new ScoreComparator(this));

    /**
     * Labels corresponding to the output of the vision model.
     */
    public List<String> labels;
    /**
     * An array to hold RGB values decoded from a image.
     */
    public int[] intValues = new int[getImageSizeX() * getImageSizeY()];
    public Activity activity;

    public ImageClassifier(Activity activity) throws IOException, UnsatisfiedLinkError {
        this.activity = activity;
        // Loading TFLite model.
        tfliteModel = loadModelFile(activity);
        try {
            if (TensorFlowLite.init()) {
                tflite = new Interpreter(tfliteModel, options);
            } else {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Loading label list.
        labels = loadLabelList(activity);

        // Pre-allocate buffer.
        imgData =
                ByteBuffer.allocateDirect(
                        1 * getImageSizeX() * getImageSizeY() * 3 * getNumBytesPerChannel());
        imgData.order(ByteOrder.nativeOrder());
        int[] shape = {3, getNumLabels()};
        resultArray = new float[shape[0]][shape[1]];

        Log.d("ImageClassifier", "Created a Tensorflow Lite Image Classifier.");
    }

    // Builds Resources over the assets of the package file at resPath.
    public static Resources loadResourcesFromPath(Context context, String resPath) {
        try {
            if (TextUtils.isEmpty(resPath)) {
                return null;
            }
            File file = new File(resPath);
            if (!file.exists()) {
                return null;
            }
            AssetManager assetManager = AssetManager.class.newInstance();
            Method addAssetPath = assetManager.getClass().getMethod("addAssetPath", String.class);
            addAssetPath.invoke(assetManager, resPath);
            Resources superRes = context.getResources();
            return new Resources(assetManager,
                    superRes.getDisplayMetrics(),
                    superRes.getConfiguration());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // Fill the input buffer with the image's pixels through addPixelValue.
    public final void convertBitmapToByteBuffer(Bitmap bitmap) {
        if (bitmap == null) return;
        if (bitmap.isRecycled()) return;
        if (imgData == null) return;

        imgData.clear();
        imgData.rewind();

        bitmap.getPixels(intValues, 0,
                bitmap.getWidth(), 0, 0,
                bitmap.getWidth(), bitmap.getHeight());

        long startTime = SystemClock.uptimeMillis();

        int pixel = 0;
        for (int i = 0; i < getImageSizeX(); ++i) {
            for (int j = 0; j < getImageSizeY(); ++j) {

                final int val = intValues[pixel++];
                addPixelValue(val);
            }
        }

        long endTime = SystemClock.uptimeMillis();
        Log.d("ImageClassifier", "Timecost to put values into ByteBuffer: " + (endTime - startTime));
    }

    public int getNumLabels() {
        return labels == null ? 0 : labels.size();
    }

    /**
     * Writes Image data into a {@code ByteBuffer}.
     */
    public abstract void addPixelValue(int pixelValue);

    /**
     * Classifies a bitmap, then writes the top labels and the inference time.
     */
    public void classifyFrame(Bitmap bitmap, HashMap<String, Float> scanResult,
                              SpannableStringBuilder stringBuffer) {
        if (tflite == null) {
            Log.e("ImageClassifier", "Image classifier has not been initialized; Skipped.");
            stringBuffer.append(new SpannableString("Uninitialized Classifier."));
            return;
        }
        convertBitmapToByteBuffer(bitmap);
        long startTime = SystemClock.uptimeMillis();
        runInference();
        long endTime = SystemClock.uptimeMillis();
        Log.d("ImageClassifier", "Timecost to run model inference: " + (endTime - startTime));

        // Print the results.
        printTopKLabels(scanResult, stringBuffer);
        stringBuffer.append(new SpannableString(String.valueOf(endTime - startTime) + " ms"));
    }

    /**
     * Get the name of the model file stored in Assets.
     */
    public abstract String getModelName();

    /**
     * Get the path of the package file whose assets hold the model and labels.
     */
    public abstract String getModelDirectory();

    /**
     * Get the name of the label file stored in Assets.
     */
    public abstract String getLabelFileName();

    /**
     * Get the width of input image.
     */
    public abstract int getImageSizeX();

    /**
     * Get the height of input image.
     */
    public abstract int getImageSizeY();

    /**
     * Get the number of bytes that is used to store a single color channel value.
     */
    public abstract int getNumBytesPerChannel();

    /**
     * Run inference using the prepared input in {@link #imgData}. Afterwards, the result will be
     * provided by getProbability().
     */
    public abstract void runInference();

    /**
     * Get the label prediction probability of the i-th category.
     * Note that it is a primitive.
     */
    public abstract float getProbability(int labelIndex);

    public final void recreateInterpreter() {
        try {
            if (tflite != null) {
                tflite.close();
                tflite = new Interpreter(tfliteModel, options);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setNumThreads(int numThreads) {
        options.setNumThreads(numThreads);
        recreateInterpreter();
    }

    /**
     * Closes tflite to release resources.
     */
    public void close() {
        try {
            if (tflite != null) {
                tflite.close();
            }
            tflite = null;
            tfliteModel = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads label list from Assets.
     */
    public final List<String> loadLabelList(Activity activity) throws IOException {
        List<String> labelList = new ArrayList<String>();
        Resources resources = loadResourcesFromPath(activity, getModelDirectory());
        if (resources == null) {
            return labelList;
        }
        BufferedReader reader =
                new BufferedReader(new InputStreamReader(resources.getAssets().open(getLabelFileName())));
        String line;
        while ((line = reader.readLine()) != null) {
            labelList.add(line);
        }
        reader.close();
        return labelList;
    }

    /**
     * Memory-map the model file in Assets.
     */
    public final MappedByteBuffer loadModelFile(Activity activity) throws IOException {
        Resources resources = loadResourcesFromPath(activity, getModelDirectory());
        if (resources == null) {
            return null;
        }
        AssetFileDescriptor fileDescriptor = resources.getAssets().openFd(getModelName());
        FileInputStream inputStream = new FileInputStream(fileDescriptor.getFileDescriptor());
        try {
            FileChannel fileChannel = inputStream.getChannel();
            long startOffset = fileDescriptor.getStartOffset();
            long declaredLength = fileDescriptor.getDeclaredLength();
            return fileChannel.map(FileChannel.MapMode.READ_ONLY, startOffset, declaredLength);
        } finally {
            inputStream.close();
            fileDescriptor.close();
        }
    }

    /**
     * Prints top-K labels, to be shown in UI as the results.
     */
    public final void printTopKLabels(HashMap<String, Float> scanResult,
                                      SpannableStringBuilder stringBuffer) {
        for (int i = 0; i < getNumLabels(); ++i) {
            sortedLabels.add(
                    new AbstractMap.SimpleEntry<>(labels.get(i), getProbability(i)));
            if (sortedLabels.size() > 3) {
                sortedLabels.poll();
            }
        }

        int size = sortedLabels.size();
        for (int i = 0; i < size; ++i) {
            Map.Entry<String, Float> label = sortedLabels.poll();
            String labelName = label.getKey();
            Float labelProb = label.getValue();
            scanResult.put(labelName, labelProb);
            stringBuffer.insert(0, new SpannableString(String.format("%s: %4.2f\n", labelName, labelProb)));
        }
    }
}
