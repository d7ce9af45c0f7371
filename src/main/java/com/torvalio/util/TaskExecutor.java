package com.torvalio.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background thread shared by the screens for short jobs.
 */
public class TaskExecutor {
	private static TaskExecutor instance;
	/**
	 * A single thread runs jobs one at a time in submission order, so a long job delays every
	 * later one.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor();

	public static synchronized TaskExecutor getInstance() {
		if (instance == null) {
			instance = new TaskExecutor();
		}
		return instance;
	}

	public void execute(Runnable task) {
		executor.execute(task);
	}
}
