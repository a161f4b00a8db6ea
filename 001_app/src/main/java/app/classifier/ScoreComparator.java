/*
 * Orders label-score entries by ascending score, so ImageClassifier's size-three priority queue
 * polls its lowest score first and keeps the top three.
 */
package app.classifier;

import java.util.Comparator;
import java.util.Map;

public class ScoreComparator implements Comparator<Map.Entry<String, Float>> {
    public final ImageClassifier imageClassifier;

    public ScoreComparator(ImageClassifier imageClassifier) {
        this.imageClassifier = imageClassifier;
    }

    @Override
    public int compare(Map.Entry<String, Float> o1, Map.Entry<String, Float> o2) {
        return (o1.getValue()).compareTo(o2.getValue());
    }
}
