/*
 * A Runnable that starts the opening reveal animation on the card's synthesis icon. Any exception
 * from starting the animation is logged instead of being thrown.
 */
package com.syvitia.android.fenbevo.ui.card.view;

import com.syvitia.util2.LogUtils;

public final class CardView$1 implements Runnable {
  final CardView cardView;
  
  public CardView$1(CardView cardView) {
    
    this.cardView = cardView;
  }

  @Override
  public final void run() {
    try {
        cardView.startCircularRevealAnimator(cardView.synthesisIcon, true);
    } catch (Exception e) {
        LogUtils.errorLink("startCircularevealAnimator " + e.getMessage());
    }
  }
}
