package com.github.sahasbhop.apngview.assist;

import com.github.sahasbhop.apngview.ApngDrawable;

/**
 * Stand-in for the APNG library's play listener (see ApngImageLoader): told when an animation has
 * played to its end or could not be played.
 */
public interface ApngListener {
    void onAnimationEnd(ApngDrawable apng);

    void onError(int errorCode);
}
