/*
 * Holds a process-wide queue of frame payloads added by FrameParser. enqueue and dequeue each spin
 * while the other's volatile flag is set, and dequeue returns null when the queue is empty.
 */
package br.com.talverel.resources;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class Outbox {
	public static Queue queue = new ConcurrentLinkedQueue();
	private static volatile boolean pushing = false;
	private static volatile boolean polling = false;
	public Outbox() {
	}

	public static boolean enqueue(byte buf[]) {
		if (polling) {
			while (polling) {
				;
			}
		}

		pushing = true;
		boolean isQueued = queue.offer(buf);
		pushing = false;
		return isQueued;
	}

	public static byte[] dequeue() {
		byte buf[] = null;
		polling = true;
		if (pushing) {
			while (pushing) {
				;
			}
		}

		synchronized (queue) {
			if (queue.size() > 0)
				buf = (byte[]) queue.poll();
		}

		polling = false;
		return buf;
	}
}
