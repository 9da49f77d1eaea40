/*
 * A bounded FIFO that evicts its oldest element before adding a new one once it is full.
 */
package com.quavelor.library.utils.click;

import java.util.LinkedList;

/**
 * 固定长度的队列：超出长度时丢弃最早加入的元素
 */
public class LimitQueue<E> {
    private final int mLimit;
    private final LinkedList<E> mQueue = new LinkedList<>();

    public LimitQueue(int limit) {
        mLimit = limit;
    }

    public void offer(E e) {
        if (mQueue.size() >= mLimit) {
            mQueue.poll();
        }
        mQueue.offer(e);
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public LinkedList<E> getList() {
        return mQueue;
    }
}
