/*
 * A Runnable that, when run, calls imzalaProcess on the EdysSign instance reached through its
 * enclosing EdysSign$4.
 */
package com.syberix.esign;

class EdysSign$4$1 implements Runnable {
    final /* synthetic */ EdysSign$4 this$1;
    
    EdysSign$4$1(final EdysSign$4 this$1) {
        this.this$1 = this$1;
    }
    
    @Override
    public void run() {
        this.this$1.this$0.imzalaProcess();
    }
}
