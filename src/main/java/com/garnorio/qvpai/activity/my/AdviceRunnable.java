/*
 * Runnable that keeps the AdviceActivity passed to its constructor; its run body is empty.
 */
package com.garnorio.qvpai.activity.my;

public class AdviceRunnable implements Runnable{
    private final AdviceActivity activity;
    public AdviceRunnable(AdviceActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
    }

}
