/*
 * Bounded FIFO backed by a LinkedList, where offer drops the oldest item once size reaches limit.
 * The get and getFirst/getLast calls throw as LinkedList does when the queue is empty.
 */
package com.syvitia.app.common.model;

import java.util.LinkedList;

public class LimitQueue<E> {

	public LinkedList<E> queue = new LinkedList<E>();

	public int limit;

	public LimitQueue(int limit) {
		this.limit = limit;

	}
	public void clear() { queue.clear(); }
    public E get(int location) { return queue.get(location); }
    public E getFirst() { return queue.getFirst(); }
    public E getLast() { return queue.getLast(); }
    public int getLimit() { return limit; }
    public int size() { return queue.size(); }
    /**
     * With limit 3 holding a,b,c, offer(d) polls a and leaves b,c,d. With limit 0 or less, each
     * offer polls first, so the queue keeps just one item.
     */
    public void offer(E o) {
    	if (queue.size() >= limit) {
    		queue.poll();
		}
        queue.offer(o);
    }
	
}
